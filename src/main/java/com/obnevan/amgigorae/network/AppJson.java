/*
 * Posts form-encoded requests with OkHttp and parses the reply body into a JSONObject. The
 * constructor picks the client setup, collects device details and builds the form body;
 * getJSONObject then sends it and reads the response through getBufferedReader, makeJsonString and
 * makeJsonObject. Failures are not thrown: each step writes a code, and sometimes a message, into
 * the static AppConst.http_connect_error_code and http_connect_error_name fields, and returns
 * null. Callers should check for a null result and then read those shared fields.
 */
package com.obnevan.amgigorae.network;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Create one instance per request, because the constructor fixes both the URL and the form body
 * that getJSONObject posts.
 */
public class AppJson {
    private OkHttpClient client;

    private String getUrlPost;

    private Request request;
    private FormBody.Builder requestBody;


    private String NEWLINE = "\n";


    private String appVer;
    private String deviceId;
    private String osVer;
    private String deviceName;


    /**
     * TimeOut is the connect timeout and SoTimeOut is used for both reading and writing, all in
     * milliseconds, so 5000 means five seconds. nvpColumn and nvpValue are matched by index and
     * must be the same length.
     */
    public AppJson(String urlPost, ArrayList<String> nvpColumn, ArrayList<Object> nvpValue, int TimeOut, int SoTimeOut) {
        //<editor-fold desc="http client">
        AppConst.http_connect_error_code = 0;
        AppConst.http_connect_error_name = "";

        getUrlPost = urlPost;
        // Only the one exact URL string gets a client with an explicit TLS socket factory. Every
        // other URL gets a client with plain timeouts.
        if (urlPost.equals("https://api.sample.example/do.php/")) {
            try {
                // Trust manager backed by the platform's default trust store
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);

                // Takes the first trust manager the factory returns and uses it both to initialise
                // the SSLContext and when calling sslSocketFactory, so the two agree.
                final X509TrustManager tm = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{tm}, new SecureRandom());
                final SSLSocketFactory sslSocketFactory1 = sslContext.getSocketFactory();

                client = new OkHttpClient.Builder()
                        .connectTimeout(TimeOut, TimeUnit.MILLISECONDS)
                        .writeTimeout(SoTimeOut, TimeUnit.MILLISECONDS)
                        .readTimeout(SoTimeOut, TimeUnit.MILLISECONDS)
                        .sslSocketFactory(sslSocketFactory1, tm)
                        .build();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            client = new OkHttpClient.Builder()
                    .connectTimeout(TimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(SoTimeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(SoTimeOut, TimeUnit.MILLISECONDS)
                    .build();
        }

        //</editor-fold>

        try {
            Context context = MyMultiDexApp.getAppContext();

            // The fallbacks in the catch block apply only if this context lookup throws.
            appVer = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        } catch (Exception e) {
            appVer = "9.0.0";
            deviceId = "device_id_error";
        }

        osVer = Build.VERSION.RELEASE;
        deviceName = Build.MODEL;


        // Must run after appVer, deviceId, osVer and deviceName are set above, because nvpsAdd
        // appends those fields to the form body.
        nvpsAdd(nvpColumn, nvpValue);


    }


    /**
     * Returns null when the request, the reading of the body or the JSON parse fails. Which step
     * failed is recorded in AppConst.http_connect_error_code.
     */
    public JSONObject getJSONObject() throws IOException {
        JSONObject jsonObject = null;
        String Response = null;
        Response response = null;

        try {
            request = new Request.Builder()

                    .header("Accept-Encoding", "gzip")
                    .url(getUrlPost)
                    .post(requestBody.build())

                    .build();

            response = client.newCall(request).execute();

            // Only 200 counts as success; any other status, including other 2xx codes, becomes
            // http_error_statuscode_no_200.
            if (response.code() != 200) {
                AppConst.http_connect_error_code = AppConst.http_error_statuscode_no_200;
                AppConst.http_connect_error_name = " HTTP error code : " + String.valueOf(response.code());
                throw new RuntimeException("Failed : HTTP error code : " + response.code());
            }

            InputStream inputStream = response.body().byteStream();
            String contentEncoding = response.header("Content-Encoding");

            // Example: with a "Content-Encoding: GZIP" header the match ignores case, so the
            // stream is wrapped and decompressed. With no header the raw stream is read.
            if (null != contentEncoding && contentEncoding.equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            Response = makeJsonString(getBufferedReader(inputStream));

            if (inputStream != null)
                inputStream.close();
        } catch (ConnectTimeoutException e) {
            AppConst.http_connect_error_code = AppConst.http_error_connect_timeout;
        } catch (SocketTimeoutException e) {
            AppConst.http_connect_error_code = AppConst.http_error_so_timeout;
        } catch (SocketException e) {
            // Any other SocketException is reported with the same code as a connect timeout.
            AppConst.http_connect_error_code = AppConst.http_error_connect_timeout;
        } catch (Exception e) {
            AppConst.http_connect_error_code = AppConst.http_error_etc;
            AppConst.http_connect_error_name = String.valueOf(e.getMessage());
        } finally {
            // Closing in finally releases the connection on both success and failure.
            if (response != null)
                response.close();
        }

        if (Response != null)
            jsonObject = makeJsonObject(Response);

        return jsonObject;
    }

    /**
     * Every line is re-joined with a newline, so a one-line body {"a":1} becomes {"a":1} followed
     * by "\n". If the body has no lines, resultString stays null and getJSONObject returns null.
     */
    private String makeJsonString(BufferedReader bufferedReader) {

        String temp;
        StringBuilder recvString = new StringBuilder();
        String resultString = null;

        try {
            while ((temp = bufferedReader.readLine()) != null) {
                recvString.append(temp + NEWLINE);
                resultString = recvString.toString();
            }

        } catch (IOException e) {
            AppConst.http_connect_error_code = AppConst.http_error_data_to_string;
        } catch (OutOfMemoryError e) {
            AppConst.http_connect_error_code = AppConst.http_error_json_out_of_memory;
        } catch (Exception e) {
            AppConst.http_connect_error_code = AppConst.http_error_etc;
            AppConst.http_connect_error_name = e.getMessage().toString();
        }
        return resultString;
    }

    public JSONObject makeJsonObject(String resultData) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(resultData);
        } catch (JSONException e) {
            AppConst.http_connect_error_code = AppConst.http_error_make_json_object;
        } catch (Exception e) {
            AppConst.http_connect_error_code = AppConst.http_error_etc;
            AppConst.http_connect_error_name = e.getMessage().toString();
        }
        return jsonObject;
    }

    private BufferedReader getBufferedReader(InputStream inputStream) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            AppConst.http_connect_error_code = AppConst.http_error_buffered_reader;
        } catch (Exception e) {
            AppConst.http_connect_error_code = AppConst.http_error_etc;
            AppConst.http_connect_error_name = e.getMessage().toString();
        }
        return bufferedReader;
    }


    private void nvpsAdd(ArrayList<String> i_col, ArrayList<Object> i_value) {
        requestBody = new FormBody.Builder();

        for (int i = 0; i < i_col.size(); i++) {
            // A null value is replaced with an empty string in the caller's own list. Each value
            // must be a String, because the cast on the next line throws for any other type.
            if (i_value.get(i) == null) {
                i_value.set(i, "");
            }
            requestBody.add(i_col.get(i), (String) i_value.get(i));
        }


        // These common device fields are added after the caller's pairs, so they come last in the
        // form body.
        requestBody.add("app_ver", appVer);
        requestBody.add("os_ver", osVer);
        requestBody.add("device_id", deviceId);
        requestBody.add("device_name", deviceName);
        requestBody.add("device_type", "0");//안드로이드


        if (AppConst.loginKey.length() != 0) {
            //로그인 키값이 있으면.
            requestBody.add("login_key", AppConst.loginKey);
        }
    }


}
