package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads interstitial: there is no ad server. loadAd posts the load to
 * the main looper, where the ad counts as loaded and the listener's onAdLoaded() is called. show()
 * shows nothing and only notes that it was asked.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;
    private boolean showAsked;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always loads on the next looper turn; a real ad asks a server and may fail.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Whether an ad has loaded.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows no full-screen ad.
     */
    public void show() {
        showAsked = true;
    }
}
