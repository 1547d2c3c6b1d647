/*
 * Wraps one Mobile Ads interstitial so that only every period-th request shows it. The constructor
 * starts the first load, and the load callback stores the ad or clears it on failure. show either
 * displays the loaded ad or calls the listener at once. After the ad is dismissed, the next one is
 * loaded before the listener is told. Callers continue their work inside the listener in both
 * cases.
 */
package com.bravitor.malayalammagazines;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdHelper {
    private Activity activity;
    private String adUnitId;
    /**
     * Counts show calls since the last displayed ad. It keeps rising while no ad is loaded, so the
     * first call after a load shows the ad.
     */
    private int counter;
    private Listener listener;
    private InterstitialAd mInterstitialAd;
    private int period;

    public interface Listener {
        void InterstitialAdClosed();
    }

    public InterstitialAdHelper(Activity activity, String adUnitId, int period) {
        this.period = period;
        this.activity = activity;
        this.adUnitId = adUnitId;
        loadAd();
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this.activity, this.adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                InterstitialAdHelper.this.mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                InterstitialAdHelper.this.mInterstitialAd = null;
            }
        });
    }

    /** Shows an ad every {@code period} calls when one is loaded; otherwise reports closed right away. */
    public void show(final Listener listener) {
        this.listener = listener;
        this.counter++;
        // With period 3, the first two calls only report closed. The third call shows the ad if
        // one is loaded and resets the count to 0.
        if (this.counter >= this.period && this.mInterstitialAd != null) {
            this.counter = 0;
            this.mInterstitialAd.show(this.activity);
            this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared once the ad is on screen, so the same ad object is never shown
                    // twice.
                    InterstitialAdHelper.this.mInterstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    InterstitialAdHelper.this.mInterstitialAd = null;
                    // The next load starts before the listener runs, so the following show has a
                    // chance to find an ad ready.
                    InterstitialAdHelper.this.loadAd();
                    listener.InterstitialAdClosed();
                }
            });
        } else {
            // No ad is due or none is loaded, so the listener runs synchronously inside show.
            listener.InterstitialAdClosed();
        }
    }
}
