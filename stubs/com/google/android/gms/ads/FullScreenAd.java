// Stand-in for the Google Mobile Ads SDK (not served): loads always succeed, ads close at once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    protected static <AdT> void load(AdT ad, String adUnitId, AdLoadCallback<AdT> callback) {
        Log.d("Ads", "load " + ad.getClass().getSimpleName() + " " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity only reaches the log here; the real SDK shows the ad over it.
     */
    public void show(Activity activity) {
        Log.d("Ads", "show " + getClass().getSimpleName() + " on " + activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            this.callback.onAdShowedFullScreenContent();
            this.callback.onAdDismissedFullScreenContent();
        });
    }
}
