/*
 * Keeps one app-open ad cached and shows it each time the process comes back to the foreground.
 * The constructor registers the same instance for two kinds of event: activity callbacks, which
 * record the last activity to start, and process lifecycle events. On ON_START it shows the cached
 * ad on that activity or, when none is cached, starts a load and shows nothing. Dismissal clears
 * the cache and loads the next ad, so the first foreground only fetches and each later one shows
 * what the previous fetch produced.
 */
package com.bravitor.malayalammagazines;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad whenever the app comes to the foreground.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    private Application myApplication;

    /**
     * Called once at process start. The two registrations keep the instance reachable, so the
     * caller need not hold it.
     */
    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // With nothing cached the ad is only requested here; it can appear at the next ON_START,
        // never at this one.
        if (this.appOpenAd == null) {
            fetchAd();
            return;
        }
        // The callback must be set before show. Clearing appOpenAd on dismissal stops the next
        // ON_START from showing the used ad again, and the fetch refills the cache for that start.
        this.appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AppOpenManager.this.appOpenAd = null;
                fetchAd();
            }
        });
        this.appOpenAd.show(this.currentActivity);
    }

    /**
     * Asynchronous: appOpenAd is set only when a load succeeds. A failed load leaves it null, and
     * the next ON_START requests again.
     */
    private void fetchAd() {
        AppOpenAd.load(this.myApplication, "ca-app-pub-3940256099942544/9257395921", new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The activity that the next show call uses.
        this.currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
