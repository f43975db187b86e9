// Stand-in for Play services: the result code the stand-in GoogleApiAvailabilityLight answers.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
