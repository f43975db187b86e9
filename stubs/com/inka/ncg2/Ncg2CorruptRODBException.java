// Stand-in for the INKA NCG2 DRM SDK: the DRM error for a corrupt licence database.
package com.inka.ncg2;

public class Ncg2CorruptRODBException extends Ncg2Exception {
    public Ncg2CorruptRODBException(String message, int errorCode) {
        super(message, errorCode);
    }
}
