// Stand-in for the INKA NCG2 DRM SDK: a DRM error with its error code.
package com.inka.ncg2;

public class Ncg2Exception extends Exception {
    private final int errorCode;

    public Ncg2Exception(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
