/*
 * Stand-in for the Chartboost SDK (the real SDK can't be had here). Interstitials are cached per
 * location, later on the main looper; a shown one stays open until the back press closes it.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final String TAG = "Chartboost";
    private static final Set<String> cachedLocations = new HashSet<>();
    private static String appId = "";
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static String openLocation;

    /**
     * The signature is ignored here and no id is checked until a load; the real SDK starts with
     * both the app id and the app signature.
     */
    public static void startWithAppId(Activity activity, String id, String signature) {
        appId = id;
        Log.i(TAG, "started with app id " + id);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void cacheInterstitial(String location) {
        if (!delegate.shouldRequestInterstitial(location)) {
            return;
        }
        Log.i(TAG, "interstitial load " + location);
        // The cache needs no network here and, with an app id set, always succeeds on the next
        // main-looper turn; the real SDK fetches the ad over the network and can fail for other
        // reasons.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                Log.i(TAG, "interstitial failed " + location + ": no app id");
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_APP_ID);
            } else {
                cachedLocations.add(location);
                Log.i(TAG, "interstitial ready " + location);
                delegate.didCacheInterstitial(location);
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return cachedLocations.contains(location);
    }

    public static void showInterstitial(String location) {
        if (!delegate.shouldDisplayInterstitial(location)) {
            return;
        }
        if (cachedLocations.remove(location)) {
            openLocation = location;
            Log.i(TAG, "interstitial shown " + location);
            delegate.didDisplayInterstitial(location);
        } else {
            Log.i(TAG, "interstitial failed " + location + ": nothing cached");
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_CACHED);
        }
    }

    /** Closes the open interstitial and returns true, or returns false when none is open. */
    public static boolean onBackPressed() {
        if (openLocation == null) {
            return false;
        }
        String location = openLocation;
        openLocation = null;
        Log.i(TAG, "interstitial closed " + location);
        delegate.didDismissInterstitial(location);
        delegate.didCloseInterstitial(location);
        return true;
    }
}
