// Stand-in for the INKA NCG2 DRM SDK: the DRM error for a licence or content request that failed.
package com.inka.ncg2;

public class Ncg2HttpException extends Ncg2Exception {
    public Ncg2HttpException(String message, int errorCode) {
        super(message, errorCode);
    }
}
