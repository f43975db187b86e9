// Stand-in for the INKA NCG2 DRM SDK: the DRM error for a modified licence database file.
package com.inka.ncg2;

public class Ncg2ModifiedDBFileInoException extends Ncg2Exception {
    public Ncg2ModifiedDBFileInoException(String message, int errorCode) {
        super(message, errorCode);
    }
}
