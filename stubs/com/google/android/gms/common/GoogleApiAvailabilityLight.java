// Stand-in for Play services: the stand-ins of the Play-services libraries are part of the app, so
// they are always available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailabilityLight {
    private static final GoogleApiAvailabilityLight sInstance = new GoogleApiAvailabilityLight();

    public static GoogleApiAvailabilityLight getInstance() {
        return sInstance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** Nothing can be installed to resolve an error here. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }
}
