package com.fennoto.HiddenObjectTemplate;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's activity: shows the Unity view, loads the ads and schedules the reminders. Its
 * lifecycle goes on to AdHelper. The game itself calls AdHelper's onBackPressed on its back key.
 */
public class UnityPlayerActivity extends Activity {
    private AdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));

        adHelper = AdHelper.getInstance(this);
        // LoadInterstitials builds the AdRequest that the AdMob video load uses, so it goes first.
        adHelper.LoadInterstitials();
        adHelper.LoadChartboost();
        adHelper.CacheChartboost();
        adHelper.LoadFacebookRewardVideo();
        adHelper.LoadUnityAds();
        adHelper.LoadAdMobRewardVideo();

        new AlarmService(this).startAlarm(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        adHelper.onStart();
    }

    @Override
    protected void onStop() {
        adHelper.onStop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        adHelper.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adHelper.onResume();
    }

    @Override
    protected void onDestroy() {
        adHelper.onDestroy();
        super.onDestroy();
    }
}
