/*
 * Stand-in for the AdMob SDK's interstitial (the real SDK can't be had here). A load answers later
 * on the main looper; a shown ad opens and closes at once and must be loaded again.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "AdMob";
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private String adUnitId = "";
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "interstitial load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.i(TAG, "interstitial failed: no ad unit id");
                adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded = true;
                Log.i(TAG, "interstitial ready");
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i(TAG, "interstitial shown");
        adListener.onAdOpened();
        Log.i(TAG, "interstitial closed");
        adListener.onAdClosed();
    }
}
