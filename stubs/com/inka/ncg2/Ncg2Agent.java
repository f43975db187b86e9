// Stand-in for the INKA NCG2 DRM SDK. The DRM is a licence check and its licence server can't be
// reached here, so this stand-in always refuses: it holds no licence (checkLicenseValid answers
// NotExistLicense), acquiring one fails with Ncg2HttpException, and its local web server serves no
// protected content. It never decrypts anything.
package com.inka.ncg2;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class Ncg2Agent {
    // Error codes as the app's own DRM error table names them.
    static final int ERROR_HTTP_FAILURE = 0xff004001;
    static final int ERROR_LICENSE_INVALID = 0xff003000;

    public enum OfflineSupportPolicy {
        OfflineSupport
    }

    public enum LicenseValidation {
        ValidLicense, NotExistLicense, ScreenRecorderDetected, ExternalDeviceDisallowed,
        RootedDeviceDisallowed, ExpiredLicense, ExceededPlayCount, DeviceTimeModified,
        OfflineNotSupported, OfflineStatusTooLong;

        /** Details of a detection; the stand-in detects nothing. */
        public HashMap getExtraData() {
            return null;
        }
    }

    private final Ncg2LocalWebServer mLocalWebServer = new Ncg2LocalWebServer();
    private boolean mInitialized;

    Ncg2Agent() {
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public void init(Context context, OfflineSupportPolicy policy) throws Ncg2Exception {
        mInitialized = true;
    }

    public Ncg2LocalWebServer getLocalWebServer() {
        return mLocalWebServer;
    }

    /** NCG content is told by its ".ncg" file name. */
    public boolean isNcgContent(String path) throws Ncg2Exception {
        String p = Uri.parse(path).getPath();
        return p != null && p.toLowerCase().endsWith(".ncg");
    }

    public LicenseValidation checkLicenseValid(String path) throws Ncg2Exception {
        return LicenseValidation.NotExistLicense;
    }

    public void acquireLicenseByPath(String path, String userId, String orderId) throws Ncg2Exception {
        throw new Ncg2HttpException("the licence server can't be reached", ERROR_HTTP_FAILURE);
    }

    public void updateSecureTime() throws Ncg2Exception {
        throw new Ncg2HttpException("the time server can't be reached", ERROR_HTTP_FAILURE);
    }

    /** The stand-in writes no licence database file, so there is none to remove. */
    public void removeRODBFile(Context context) {
    }
}
