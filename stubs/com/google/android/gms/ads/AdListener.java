package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener. onAdLoaded() is called when an interstitial has
 * loaded.
 */
public class AdListener {
    public void onAdLoaded() {
    }
}
