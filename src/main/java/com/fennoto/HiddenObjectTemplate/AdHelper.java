/*
 * Shows interstitial and rewarded-video ads from several SDKs through one instance that is tied to
 * an activity and driven from the Unity side. The Load methods create each provider's ads and
 * start loading them. The Show methods then walk a caller-supplied string of provider digit codes
 * and try one provider per character. Whenever a provider has nothing ready, they call themselves
 * again with a negative index to move on to the next character. Rewarded-video results go back to
 * Unity as RewardVideoCompleted messages carrying "true" or "false". Lifecycle and back-button
 * calls are forwarded to Chartboost and the AdMob video once LoadAdMobRewardVideo has set
 * isAdsLoaded.
 */
package com.fennoto.HiddenObjectTemplate;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;

class AdHelper
{
    private InterstitialAd adMobInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Lets Chartboost request and display an interstitial at any location; every other callback
     * does nothing.
     */
    private ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
        @Override
        public boolean shouldRequestInterstitial(String location) {
            return true;
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            return true;
        }

        @Override
        public void didDisplayInterstitial(String location) {
        }

        @Override
        public void didCacheInterstitial(String location) {
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        }

        @Override
        public void didDismissInterstitial(String location) {
        }

        @Override
        public void didCloseInterstitial(String location) {
        }

        @Override
        public void didClickInterstitial(String location) {
        }
    };
    private com.facebook.ads.RewardedVideoAd facebookRewardedVideoAd;
    private RewardedVideoAd adMobRewardVideo;
    private AdRequest adRequest;
    /**
     * Gates the lifecycle forwarding below and is set only at the end of LoadAdMobRewardVideo, so
     * onPause and onResume reach adMobRewardVideo only after it has been assigned.
     */
    private boolean isAdsLoaded = false;
    private boolean isFacebookInitiated = false;
    private static AdHelper mInstance = null;
    private Activity mContext;
    private long startTime;
    /**
     * Holds the provider codes for the current interstitial walk, one character per provider, and
     * the index being tried. Both are kept between calls so that a provider that fails can resume
     * the walk at the next character.
     */
    private String adsProvidersListInterstitial = "";
    private int currentProviderInterstitial = 0;
    /**
     * Holds the same walk state for rewarded videos, kept apart from the interstitial walk so the
     * two do not disturb each other.
     */
    private String adsProvidersListVideo = "";
    private int currentProviderVideo = 0;

    private AdHelper(Activity activity) {
        mContext = activity;
    }

    /**
     * Creates the instance on first use and otherwise rebinds it to the given activity, so later
     * SDK calls use the activity passed most recently. It synchronizes on the class, as does the
     * block in onDestroy that clears it.
     */
    static synchronized AdHelper getInstance(Activity activity)
    {
        if(mInstance == null)
        {
            mInstance = new AdHelper(activity);
        }
        mInstance.mContext = activity;
        return mInstance;
    }

    void LoadInterstitials()
    {
        adMobInterstitial = new InterstitialAd(mContext);
        // This one request is reused for every AdMob load in this class, including the rewarded
        // video, so adRequest is set only once this method has run.
        adRequest = new AdRequest.Builder().build();
        adMobInterstitial.setAdUnitId(mContext.getString(R.string.interstitial_ad_unit_id));
        adMobInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Starts loading the next ad as soon as one closes, so a later
                // ShowAdMobInterstitial can find one ready.
                adMobInterstitial.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        adMobInterstitial.loadAd(adRequest);

        facebookInterstitial = new com.facebook.ads.InterstitialAd(mContext, mContext.getString(R.string.facebook_interstitial_id));
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads after dismissal so that the next ShowFacebookInterstitial can find a
                // loaded ad.
                facebookInterstitial.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("fbInterstitialError",facebookInterstitial.getClass().getSimpleName() + " - fb interstitial nije ucitan error = " + adError.getErrorMessage());

                // When Facebook reports an error, the AdMob interstitial is rebuilt with a
                // listener that behaves the same way and a fresh load is started. This replaces
                // the object created at the top of this method.
                adMobInterstitial = new InterstitialAd(mContext);
                adMobInterstitial.setAdUnitId(mContext.getString(R.string.interstitial_ad_unit_id));
                adMobInterstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        adMobInterstitial.loadAd(adRequest);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
                adMobInterstitial.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("fbInterstitial", facebookInterstitial.getClass().getSimpleName()+ " - onAdLoaded "+ad.toString());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitial.loadAd();




    }
    /**
     * Index 0 starts a new walk over adsProviders, and any other index ignores that argument and
     * moves one character on. For example, with "21" the first call tries AdMob; if nothing is
     * loaded, ShowAdMobInterstitial calls back with -1, the index becomes 1 and Facebook is tried.
     * Once the index reaches the string length, nothing is shown. Unknown codes fall back to
     * Facebook.
     */
    public void ShowInterstitial(String adsProviders, int adProvider)
    {
        if(adProvider == 0) {
            adsProvidersListInterstitial = adsProviders;
            currentProviderInterstitial = adProvider;
        }
        else
            currentProviderInterstitial++;


        if(currentProviderInterstitial < adsProvidersListInterstitial.length())
        {
            switch (adsProvidersListInterstitial.charAt(currentProviderInterstitial))
            {
                case '1':
                    ShowFacebookInterstitial();
                    break;
                case '2':
                    ShowAdMobInterstitial();
                    break;
                case '3':
                    ShowChartboost(1);
                    break;
                case '4':
                    ShowChartboost(2);
                    break;
                default:
                    ShowFacebookInterstitial();
                    break;
            }
        }
    }
    void ShowFacebookInterstitial()
    {
        facebookInterstitial.loadAd();
        // Shows the ad only if isAdLoaded reports one ready; otherwise the walk moves on to the
        // next provider code.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        }else
        {
            ShowInterstitial("", -1);
        }

    }
    void ShowAdMobInterstitial()
    {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        }else
        {
            ShowInterstitial("", -1);
        }

    }
    void LoadChartboost()
    {
        // Starts the SDK with the app id and signature from resources and registers the delegate
        // above. The cache, show and lifecycle calls that follow go through this setup.
        Chartboost.startWithAppId(mContext, mContext.getString(R.string.chartboost_id), mContext.getString(R.string.chartboost_signature));
        Chartboost.setDelegate(chartboostDelegate);
        Chartboost.onCreate(mContext);
    }
    void CacheChartboost()
    {
        Chartboost.cacheInterstitial("Quit");
        Chartboost.cacheInterstitial("Default");
    }
    /**
     * Type 1 uses the "Quit" location and type 2 uses "Default". A location with nothing cached
     * gets a cache request for later, and the interstitial walk moves on. Any other type does
     * nothing, so the walk stops there.
     */
    void ShowChartboost(int type)
    {
        if(type == 1) {
            if (Chartboost.hasInterstitial("Quit")) {
                Chartboost.showInterstitial("Quit");
            } else {
                Chartboost.cacheInterstitial("Quit");
                ShowInterstitial("", -1);
            }
        }else if(type == 2)
        {
            if (Chartboost.hasInterstitial("Default")) {
                Chartboost.showInterstitial("Default");
            } else {
                Chartboost.cacheInterstitial("Default");
                ShowInterstitial("", -1);
            }
        }
    }

    void LoadFacebookRewardVideo()
    {
        facebookRewardedVideoAd = new com.facebook.ads.RewardedVideoAd(mContext, mContext.getString(R.string.facebook_rewardVideo_id));
        // Only completion and close are handled: completion reports a reward to Unity, and close
        // starts loading the next video.
        RewardedVideoAdListener facebookRewardVideoListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }


            @Override
            public void onRewardedVideoCompleted() {
                try {
                    // Catching UnsatisfiedLinkError keeps the callback from crashing when the
                    // native library behind UnitySendMessage is not linked.
                    UnityPlayer.UnitySendMessage( "RewardVideoManager", "RewardVideoCompleted", "true" );
                } catch(UnsatisfiedLinkError e) {}
            }

            @Override
            public void onRewardedVideoClosed() {
                facebookRewardedVideoAd.loadAd();
            }
        };

        facebookRewardedVideoAd.setAdListener(facebookRewardVideoListener);
        facebookRewardedVideoAd.loadAd();
    }
    void LoadUnityAds()
    {
        IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady (String placementId){
            }

            @Override
            public void onUnityAdsStart (String placementId){
            }

            @Override
            public void onUnityAdsFinish (String placementId, UnityAds.FinishState finishState){
                // Every finish state other than SKIPPED counts as a reward, and that includes an
                // error finish.
                if (finishState != UnityAds.FinishState.SKIPPED){
                    try {
                        UnityPlayer.UnitySendMessage( "RewardVideoManager", "RewardVideoCompleted", "true" );
                    } catch(UnsatisfiedLinkError e) {}

                } else {
                    // User skipped ad - do not give any reward!
                    try {
                        UnityPlayer.UnitySendMessage( "RewardVideoManager", "RewardVideoCompleted", "false" );
                    } catch(UnsatisfiedLinkError e) {}
                }
            }

            @Override
            public void onUnityAdsError (UnityAds.UnityAdsError unityAdsError, String message){
            }
        };
        UnityAds.initialize(mContext, mContext.getString(R.string.unity_ads_id), unityAdsListener);
    }

    /**
     * Skips the request while a video is already loaded, so repeated calls after a close or a
     * failed watch do not start a second load.
     */
    private void loadRewardedVideoAd() {
        if (!adMobRewardVideo.isLoaded()) {
            adMobRewardVideo.loadAd(mContext.getString(R.string.reward_video_ad_unit_id),
                    adRequest);
        }
    }
    void LoadAdMobRewardVideo()
    {
        adMobRewardVideo = MobileAds.getRewardedVideoAdInstance(mContext);
        loadRewardedVideoAd();
        adMobRewardVideo.setRewardedVideoAdListener(new com.google.android.gms.ads.reward.RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem reward) {
                UnityPlayer.UnitySendMessage( "RewardVideoManager", "RewardVideoCompleted", "true" );
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Leaving the application through the ad is reported to Unity as no reward.
                UnityPlayer.UnitySendMessage( "RewardVideoManager", "RewardVideoCompleted", "false" );

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
            }
        });
        // Runs after LoadChartboost at the start, so the lifecycle calls now find both loaded.
        isAdsLoaded = true;
    }
    /**
     * Walks the video codes the same way ShowInterstitial does: 1 and unknown codes try Facebook,
     * 2 tries Unity Ads and 6 tries AdMob. Facebook is skipped when its id resource is empty. When
     * the index passes the end, Unity is told there is no reward; for example, codes "12" with
     * neither provider ready end in a "false" message after the second fallback.
     */
    public void ShowVideo(String adsProviders, int adProvider)
    {
        if(adProvider == 0) {
            adsProvidersListVideo = adsProviders;
            currentProviderVideo = adProvider;
        }
        else
            currentProviderVideo++;

        if(currentProviderVideo < adsProvidersListVideo.length())
        {
            switch (adsProvidersListVideo.charAt(currentProviderVideo))
            {
                case '1':
                    if(!mContext.getString(R.string.facebook_rewardVideo_id).equals("")) {
                        WatchFacebookVideo();
                    }else ShowVideo("", -1);
                    break;
                case '2':
                    WatchUnityAdsVideo();
                    break;
                case '6':
                    WatchAdMobVideo();
                    break;
                default:
                    if(!mContext.getString(R.string.facebook_rewardVideo_id).equals("")) {
                        WatchFacebookVideo();
                    }else ShowVideo("", -1);
                    break;
            }
        }
        else  UnityPlayer.UnitySendMessage( "RewardVideoManager", "RewardVideoCompleted", "false" );
    }
    void WatchFacebookVideo()
    {
        if (facebookRewardedVideoAd != null && facebookRewardedVideoAd.isAdLoaded()) {
            facebookRewardedVideoAd.show();
        }else
        {
            ShowVideo("", -1);
        }
    }
    void WatchUnityAdsVideo()
    {
        if(UnityAds.isReady())
        {
            UnityAds.show(mContext);
        }
        else
            ShowVideo("",-1);
    }
    /**
     * Unlike the other Watch methods, this one does not fall back to the next provider. With
     * nothing loaded it reports no reward and requests a new load, which ends the walk.
     */
    void WatchAdMobVideo()
    {
        if (adMobRewardVideo.isLoaded()) {
            adMobRewardVideo.show();
        }else
        {
            UnityPlayer.UnitySendMessage( "RewardVideoManager", "RewardVideoCompleted", "false" );
            loadRewardedVideoAd();
        }
    }
    void onStart()
    {
        Chartboost.onStart(mContext);
    }
    void onStop()
    {
        Chartboost.onStop(mContext);
    }
    /**
     * Lifecycle calls reach Chartboost and the AdMob video only while isAdsLoaded is true. A
     * finishing activity also lets go of the shared instance, so it does not outlive the activity.
     */
    void onDestroy()
    {
        if (isAdsLoaded) {
            Chartboost.onDestroy(mContext);
            if (adMobRewardVideo != null)
                adMobRewardVideo.destroy(mContext);
        }
        synchronized (AdHelper.class) {
            if (mInstance == this && mContext.isFinishing())
                mInstance = null;
        }
    }
    void onPause()
    {
        if (isAdsLoaded) {

            Chartboost.onPause(mContext);
            adMobRewardVideo.pause(mContext);
        }
    }
    void onResume()
    {
        if (isAdsLoaded) {
            Chartboost.onResume(mContext);
            adMobRewardVideo.resume(mContext);

        }
    }
    /**
     * Chartboost gets the back press first. The activity handles it only when Chartboost did not,
     * or when the ads are not loaded yet.
     */
    void onBackPressed()
    {
        if (isAdsLoaded) {
            if (!Chartboost.onBackPressed())
                mContext.onBackPressed();
        }
        else mContext.onBackPressed();
    }
}
