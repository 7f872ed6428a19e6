/*
 * Stand-in for the Unity Ads SDK (the real SDK can't be had here). A video readies later on the
 * main looper; a shown one plays to its end at once, and the next one readies itself later again.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
    public enum FinishState {
        COMPLETED,
        SKIPPED,
        ERROR
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT
    }

    private static final String TAG = "UnityAds";
    private static final String PLACEMENT = "video";
    private static String gameId = "";
    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, String id, IUnityAdsListener unityAdsListener) {
        gameId = id;
        listener = unityAdsListener;
        Log.i(TAG, "initialize " + id);
        prepareVideo();
    }

    private static void prepareVideo() {
        Log.i(TAG, PLACEMENT + " load");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gameId == null || gameId.isEmpty()) {
                Log.i(TAG, PLACEMENT + " failed: no game id");
                listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
            } else {
                ready = true;
                Log.i(TAG, PLACEMENT + " ready");
                listener.onUnityAdsReady(PLACEMENT);
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        Log.i(TAG, PLACEMENT + " shown");
        listener.onUnityAdsStart(PLACEMENT);
        Log.i(TAG, PLACEMENT + " closed");
        listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
        prepareVideo();
    }
}
