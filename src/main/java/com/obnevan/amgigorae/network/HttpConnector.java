package com.obnevan.amgigorae.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit for one server base URL (ending in "/"), with Gson turning replies into
 * JsonResponseData. Timeouts are in milliseconds; the read timeout also bounds writing the
 * request. Callbacks run on the main thread, as Retrofit does on a device (off a device it would
 * run them on OkHttp's threads, where the callers' view updates fail).
 */
public class HttpConnector {
    private Retrofit mRetrofit;

    public HttpConnector(String baseUrl, int connectTimeout, int readTimeout) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
