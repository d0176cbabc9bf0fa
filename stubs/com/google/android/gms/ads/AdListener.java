package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener. a() is called when an interstitial has loaded.
 */
public class AdListener {
    public void a() {
    }
}
