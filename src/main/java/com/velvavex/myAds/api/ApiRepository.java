package com.velvavex.myAds.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The server's address and the Retrofit client that calls it.
 */
public class ApiRepository {

    public static final String DEFAULT_BASE_URL = "https://api.offers.example/";

    public final ApiService apiService;

    public ApiRepository() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** The server's address: the JVM system property api.base.url, else the real server. */
    public static String baseUrl() {
        return System.getProperty("api.base.url", DEFAULT_BASE_URL);
    }

    /** The given url of the real server, pointed at baseUrl(). */
    public static String serverUrl(String url) {
        return url.startsWith(DEFAULT_BASE_URL) ? baseUrl() + url.substring(DEFAULT_BASE_URL.length()) : url;
    }

    public <T> void enqueueCall(Call<T> call, Callback<T> callback) {
        call.enqueue(callback);
    }
}
