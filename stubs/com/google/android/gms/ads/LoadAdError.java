// Stand-in for the Google Mobile Ads SDK (not served).
package com.google.android.gms.ads;

public class LoadAdError {
}
