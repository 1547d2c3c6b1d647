// Stand-in for the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads;

/**
 * Lacks the real SDK's other callbacks, such as onAdFailedToShowFullScreenContent.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
