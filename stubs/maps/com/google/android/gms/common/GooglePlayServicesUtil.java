/*
 * Stand-in for Google's maps (Google Play services): the real library needs Play services on the
 * device and is a renderer; this plain version keeps only the members the app calls.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

    /** The stand-in needs no Play services, so it is always available. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle("Google Play services: " + errorCode);
        return dialog;
    }
}
