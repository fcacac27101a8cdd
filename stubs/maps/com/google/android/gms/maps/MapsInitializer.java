/*
 * Stand-in for Google's maps (Google Play services): the real library needs Play services on the
 * device and is a renderer; this plain version keeps only the members the app calls.
 */
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

    /** Nothing to load in the stand-in. */
    public static int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
