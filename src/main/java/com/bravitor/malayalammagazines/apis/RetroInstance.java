/*
 * Builds a fresh client on every call, so "api.url" is read anew and a value set before the client
 * is made takes effect. Callbacks are posted to the main looper, so under Robolectric they run
 * only when that looper is idled.
 */
package com.bravitor.malayalammagazines.apis;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API client, at the base URL of the setting "api.url", answering on the main thread.
 */
public class RetroInstance {
    public static Retrofit getRetroClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "http://apps.example/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
