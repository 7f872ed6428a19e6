/*
 * Stand-in for the Facebook Audience Network SDK (the real SDK can't be had here): what its
 * interstitial and rewarded video share. A load answers later on the main looper; a shown ad
 * plays at once and must be loaded again.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

abstract class PlacementAd<L extends AdListener> implements Ad {
    static final String TAG = "Facebook";
    final String kind;
    private final String placementId;
    L listener;
    private boolean loaded;

    PlacementAd(String kind, String placementId) {
        this.kind = kind;
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(TAG, kind + " load " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                Log.i(TAG, kind + " failed: no placement id");
                if (listener != null) {
                    listener.onError(this, new AdError("No placement id"));
                }
            } else {
                loaded = true;
                Log.i(TAG, kind + " ready");
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i(TAG, kind + " shown");
        play();
    }

    /** Runs the listener's callbacks of one whole showing, up to its close. */
    abstract void play();
}
