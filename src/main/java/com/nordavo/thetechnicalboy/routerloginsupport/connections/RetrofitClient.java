/*
 * Hands out ApiInterface instances backed by one cached Retrofit, which is rebuilt only when a
 * caller asks for a different base URL.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.connections;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

public class RetrofitClient {
    private static Retrofit retrofit;

    /**
     * Answers are delivered on the main thread, so the callers may touch their views.
     */
    public static ApiInterface getClient(String baseUrl) {
        // The cache is compared by the parsed URL's text, so a base URL written differently from
        // its normal form rebuilds Retrofit on every call; Retrofit rejects a base URL that lacks
        // the trailing slash.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit.create(ApiInterface.class);
    }
}
