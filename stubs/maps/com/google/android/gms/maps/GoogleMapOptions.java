/*
 * Stand-in for Google's maps (Google Play services): the real library needs Play services on the
 * device and is a renderer; this plain version keeps only the members the app calls.
 */
package com.google.android.gms.maps;

public final class GoogleMapOptions {

    private boolean mZOrderOnTop = false;

    public GoogleMapOptions zOrderOnTop(boolean zOrderOnTop) {
        mZOrderOnTop = zOrderOnTop;
        return this;
    }
}
