/*
 * Stand-in for Google's maps (Google Play services): the real library needs Play services on the
 * device and is a renderer; this plain version keeps only the members the app calls.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
