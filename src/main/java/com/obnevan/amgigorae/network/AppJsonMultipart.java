/*
 * Sends a multipart form POST to one URL and turns the reply into a JSONObject. The constructor
 * resets the shared error fields in AppConst, gathers app and device details, builds an
 * OkHttpClient and fills the form body. getJSONObject then sends that body, unpacks gzip when
 * asked, reads the text as UTF-8 and parses it. None of the steps throw a failure back to the
 * caller: each one sets AppConst.http_connect_error_code (and sometimes the name) and leaves a
 * null result.
 */
package com.obnevan.amgigorae.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class AppJsonMultipart {
    private String NEWLINE = "\n";

    private String appVer;
    private String osVer;
    private String deviceId;
    private String deviceName;
    private String getUrlPost;
    MultipartBody.Builder requestBody;
    OkHttpClient client;
    Request request;

    public AppJsonMultipart(String urlPost, ArrayList<String> typeVars, ArrayList<String> colVars, ArrayList<Object> valVars) {
        // Resetting here means an error code read after getJSONObject comes only from this
        // request's steps.
        AppConst.http_connect_error_code = 0;
        AppConst.http_connect_error_name = "";

        getUrlPost = urlPost;

        try {
            Context context = MyMultiDexApp.getAppContext();

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVer = packageInfo.versionName;
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // If the package lookup or the device id lookup throws, both values fall back to fixed
            // strings together.
            appVer = "9.0.0";
            deviceId = "device_id_error";
        }
        osVer = Build.VERSION.RELEASE;
        deviceName = Build.MODEL;

        // The connect timeout is 7 seconds, while the write and read timeouts are 10 minutes each
        // (600000 ms), so slow large uploads and replies are not cut off.
        client = new OkHttpClient.Builder()
                        .connectTimeout(7000, TimeUnit.MILLISECONDS)
                        .writeTimeout(600000, TimeUnit.MILLISECONDS)
                        .readTimeout(600000, TimeUnit.MILLISECONDS)
                        .build();

        // This call must stay after appVer, osVer, deviceId and deviceName are set, because
        // nvpsAdd copies them into the body.
        nvpsAdd(typeVars, colVars, valVars);
    }

    private void nvpsAdd(ArrayList<String> typeVars,ArrayList<String> colVars, ArrayList<Object> valVars) {
        requestBody = new MultipartBody.Builder();

        // The loop runs over colVars.size(), so typeVars and valVars need at least that many
        // entries. Entry i of each list describes the same field.
        for (int i = 0; i < colVars.size(); i++) {
            if (valVars.get(i) == null) {
                // A null value is replaced with "" in the caller's own list.
                valVars.set(i, "");
            }

            // Only "string" and "file" add a part. Any other type skips that field without error.
            if (typeVars.get(i).equals("string")) {
                requestBody.addFormDataPart(colVars.get(i), (String)valVars.get(i));
            } else if (typeVars.get(i).equals("file")) {
                // For a file field, the value is used both as the part's filename and as the path
                // to read, and it is always sent as image/png.
                requestBody.addFormDataPart(colVars.get(i), (String) valVars.get(i)
                        , RequestBody.create(MediaType.parse("image/png"), new File((String) valVars.get(i))));
            }
        }

        requestBody.addFormDataPart("app_ver", appVer);
        requestBody.addFormDataPart("os_ver", osVer);
        requestBody.addFormDataPart("device_id", deviceId);
        requestBody.addFormDataPart("device_name", deviceName);
        requestBody.addFormDataPart("device_type", "0");

        // login_key is sent only when a key is set; an empty key leaves the field out.
        if (AppConst.loginKey.length() != 0)
            requestBody.addFormDataPart("login_key", AppConst.loginKey);

        requestBody.setType(MultipartBody.FORM);
    }

    public JSONObject getJSONObject() throws IOException {
        String jsonStr = null;
        InputStream in = null;
        try
        {
            // Because Accept-Encoding is set by hand, OkHttp does not unzip the reply itself, so
            // the Content-Encoding check below does it instead.
            request = new Request.Builder().header("Accept-Encoding", "gzip")
                    .url(getUrlPost)
                    .post(requestBody.build())
                    .build();

            Response response = client.newCall(request).execute();

            if (response.code() != 200) {
                AppConst.http_connect_error_code = AppConst.http_error_statuscode_no_200;
                AppConst.http_connect_error_name = " HTTP error code : " + String.valueOf(response.code());
                response.close();
                // This exception is caught by the general catch below, which sets the code to
                // http_error_etc and puts this message in the name, replacing the values set just
                // above.
                throw new RuntimeException("Failed : HTTP error code : " + response.code());
            }

            in = response.body().byteStream();
            String encoding = response.header("Content-Encoding");
            if (encoding != null && encoding.equalsIgnoreCase("gzip"))
            {
                in = new GZIPInputStream(in);
            }

            BufferedReader reader = getBufferedReader(in);

            jsonStr = makeJsonString(reader);

            // On success the stream is closed here and then again in finally. On failure only the
            // finally close runs.
            if (in != null) {
                in.close();
            }
        }
        catch(ConnectTimeoutException e)
        {
            AppConst.http_connect_error_code = AppConst.http_error_connect_timeout;
        }
        catch(SocketTimeoutException e)
        {
            AppConst.http_connect_error_code = AppConst.http_error_so_timeout;
        }
        catch(SocketException e)
        {
            AppConst.http_connect_error_code = AppConst.http_error_connect_timeout;
        }
        catch(Exception e)
        {
            AppConst.http_connect_error_code = AppConst.http_error_etc;
            AppConst.http_connect_error_name = String.valueOf(e.getMessage());
        }
        finally
        {
            if (in != null) {
                try { in.close(); } catch (IOException ignored) { }
            }
        }

        // If any step above failed, jsonStr is still null and null is returned.
        JSONObject jsonObj = null;
        // When reading fails, or the body has no lines, jsonStr stays null and no parse is tried.
        if (jsonStr != null)
            jsonObj = makeJsonObject(jsonStr);
        return jsonObj;
    }

    /**
     * Joins the lines and ends each with a newline: lines "a" and "b" give "a\nb\n". An empty body
     * leaves result null. If a read fails partway, the lines read so far are returned.
     */
    private String makeJsonString(BufferedReader reader) {
        StringBuilder sb = new StringBuilder();
        String line = null;
        String result = null;
        try {
            while ((line = reader.readLine()) != null)
            {
                sb.append(line + NEWLINE);
                result = sb.toString();
            }
        } catch (IOException e) {
            AppConst.http_connect_error_code = AppConst.http_error_data_to_string;
        } catch (OutOfMemoryError e) {
            AppConst.http_connect_error_code = AppConst.http_error_json_out_of_memory;
        } catch (Exception e) {
            AppConst.http_connect_error_code = AppConst.http_error_etc;
            AppConst.http_connect_error_name = e.getMessage().toString();
        }
        return result;
    }

    /**
     * Returns null after setting the error code when the text is not a JSON object, so callers
     * check for null rather than catch.
     */
    public JSONObject makeJsonObject(String json) {
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(json);
            return jObj;
        } catch (JSONException e) {
            AppConst.http_connect_error_code = AppConst.http_error_make_json_object;
        } catch (Exception e) {
            AppConst.http_connect_error_code = AppConst.http_error_etc;
            AppConst.http_connect_error_name = e.getMessage().toString();
        }
        return null;
    }

    /**
     * Reads the bytes as UTF-8. If creating the reader fails, it returns null and sets the error
     * code.
     */
    private BufferedReader getBufferedReader(InputStream inputStream) {
        BufferedReader rd = null;
        try {
            rd = new BufferedReader(
                    new InputStreamReader(inputStream, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            AppConst.http_connect_error_code = AppConst.http_error_buffered_reader;
        } catch (Exception e) {
            AppConst.http_connect_error_code = AppConst.http_error_etc;
            AppConst.http_connect_error_name = e.getMessage().toString();
        }
        return rd;
    }
}
