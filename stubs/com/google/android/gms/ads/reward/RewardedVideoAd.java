/*
 * Stand-in for the AdMob SDK's rewarded video (the real SDK can't be had here). A load answers
 * later on the main looper; a shown video plays to its reward at once and must be loaded again.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private static final String TAG = "AdMob";
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i(TAG, "reward video load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                Log.i(TAG, "reward video failed: no ad unit id");
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                }
            } else {
                loaded = true;
                Log.i(TAG, "reward video ready");
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Here every callback, the reward included, runs at once inside show(); the real SDK calls
     * them later, while the full-screen video plays, and gives the reward only for a watched
     * video.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i(TAG, "reward video shown");
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {
        });
        Log.i(TAG, "reward video closed");
        listener.onRewardedVideoAdClosed();
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void pause(Context context) {
        Log.i(TAG, "reward video pause");
    }

    public void resume(Context context) {
        Log.i(TAG, "reward video resume");
    }

    public void destroy(Context context) {
        Log.i(TAG, "reward video destroy");
    }
}
