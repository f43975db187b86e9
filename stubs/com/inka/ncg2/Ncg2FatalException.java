// Stand-in for the INKA NCG2 DRM SDK: the DRM error for a fatal DRM error.
package com.inka.ncg2;

public class Ncg2FatalException extends Ncg2Exception {
    public Ncg2FatalException(String message, int errorCode) {
        super(message, errorCode);
    }
}
