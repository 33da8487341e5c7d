/*
 * Lazily builds a single Retrofit-backed APIService, with OkHttp timeouts, Gson conversion and
 * RxJava 2 call adaptation, and hands it out through getInstance. The base URL comes from the
 * system property "myx.baseUrl" if it is set, and from DEFAULT_BASE_URL otherwise.
 */
package com.soltenia.myx.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * The one Retrofit client of the app. Its base URL is a setting: the system property
 * "myx.baseUrl", or the server's address by default.
 */
public class RetrofitClient {
    public static final String DEFAULT_BASE_URL = "http://app.example/pinter/index.php/";
    private static RetrofitClient instance;
    private final APIService api;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // getBaseUrl is read only here, so changing the property after the first getInstance has
        // no effect. Retrofit rejects a base URL that does not end in "/".
        api = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public static String getBaseUrl() {
        return System.getProperty("myx.baseUrl", DEFAULT_BASE_URL);
    }

    /**
     * synchronized, so two threads making the first call at the same time still create only one
     * instance.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public APIService getApi() {
        return api;
    }

    /**
     * Returns the same object as getApi.
     */
    public APIService getApiService() {
        return api;
    }
}
