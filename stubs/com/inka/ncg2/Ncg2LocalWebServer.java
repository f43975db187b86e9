// Stand-in for the INKA NCG2 DRM SDK: the local web server that would serve decrypted content. The
// stand-in holds no licence, so it refuses every playback address; its settings are only kept.
package com.inka.ncg2;

public class Ncg2LocalWebServer {
    public interface WebServerListener {
        enum PlayerState {
            ReadyToPlay
        }

        void onNotification(int notifyCode, String notifyMsg);

        void onError(int errorCode, String errorMessage);

        PlayerState onCheckPlayerStatus(String uri);
    }

    private boolean mUserAgentChecking;
    private boolean mMultipleConnectDetection;
    private WebServerListener mWebServerListener;

    Ncg2LocalWebServer() {
    }

    public String addHttpLiveStreamUrlForPlayback(String url) throws Ncg2Exception {
        throw new Ncg2Exception("no licence for " + url, Ncg2Agent.ERROR_LICENSE_INVALID);
    }

    public String addProgressiveDownloadUrlForPlayback(String url) throws Ncg2Exception {
        throw new Ncg2Exception("no licence for " + url, Ncg2Agent.ERROR_LICENSE_INVALID);
    }

    public String addLocalFilePathForPlayback(String path, String remoteUrl, long fileSize) throws Ncg2Exception {
        throw new Ncg2Exception("no licence for " + path, Ncg2Agent.ERROR_LICENSE_INVALID);
    }

    public void clearPlaybackUrls() {
    }

    public void setEnableUserAgentChecking(boolean enable) {
        mUserAgentChecking = enable;
    }

    public void setEnableMultipleConnectDetection(boolean enable) {
        mMultipleConnectDetection = enable;
    }

    public void setWebServerListener(WebServerListener listener) {
        mWebServerListener = listener;
    }
}
