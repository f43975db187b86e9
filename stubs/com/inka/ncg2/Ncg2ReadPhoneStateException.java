// Stand-in for the INKA NCG2 DRM SDK: the DRM error for a missing phone-state permission.
package com.inka.ncg2;

public class Ncg2ReadPhoneStateException extends Ncg2Exception {
    public Ncg2ReadPhoneStateException(String message, int errorCode) {
        super(message, errorCode);
    }
}
