/*
 * Robolectric tests that start UnityPlayerActivity, then call the AdHelper from getInstance the
 * way the game does, and judge the outcome by log lines. The ad network classes log each load,
 * ready, show and close, and UnityPlayer logs each message sent to the game. A load answers only
 * on a later main-looper turn, so a test must idle the looper before it can see a network ready.
 * Tests that compare shows or answers clear the log first, so lines from the start don't count.
 */
package com.fennoto.HiddenObjectTemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The start, and AdHelper called the way the game calls it. The ad networks log what they do. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;
    private AdHelper game;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so onCreate has already asked for every load and
        // set the alarms; idle() then runs the posted load answers so each network reports ready.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        idle();
        game = AdHelper.getInstance(activity);
    }

    @Test
    public void startShowsGameLoadsNetworksAndSchedulesReminders() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(logs().containsAll(List.of("AdMob interstitial ready", "AdMob reward video ready",
                "Facebook interstitial ready", "Facebook reward video ready", "Chartboost interstitial ready Quit",
                "Chartboost interstitial ready Default", "UnityAds video ready")));
        // The activity's single startAlarm(0) call leaves three alarms scheduled.
        assertEquals(3, shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    public void interstitialChainFallsThroughToTheFirstReadyNetwork() {
        ShadowLog.clear();
        // All four calls get the same list; a shown ad is no longer loaded, so each call moves on
        // to the next network, and the fourth finds every network empty.
        for (int i = 0; i < 4; i++) {
            game.ShowInterstitial("213", 0);
        }
        assertEquals(List.of("AdMob interstitial shown", "Facebook interstitial shown",
                "Chartboost interstitial shown Quit"), matching(" shown"));
        // The fourth call found Chartboost empty and asked it for a new "Quit".
        assertEquals("Chartboost interstitial load Quit", logs().get(logs().size() - 1));

        // Clearing first means the ready lines below can only come from the loads asked again
        // after each show, which answer once the looper is idled.
        ShadowLog.clear();
        idle();
        assertTrue(logs().containsAll(List.of("AdMob interstitial ready", "Facebook interstitial ready",
                "Chartboost interstitial ready Quit")));
    }

    @Test
    public void otherInterstitialCodesShowChartboostDefaultOrFacebook() {
        ShadowLog.clear();
        game.ShowInterstitial("4", 0);
        game.ShowInterstitial("x", 0);
        assertEquals(List.of("Chartboost interstitial shown Default", "Facebook interstitial shown"), matching(" shown"));
    }

    @Test
    public void videoChainRewardsUntilNothingIsLoaded() {
        ShadowLog.clear();
        for (int i = 0; i < 4; i++) {
            // Three calls use up the three loaded videos. UnityAds asks for its next video right
            // after its show, but that answer waits for a looper turn, so the fourth call finds
            // nothing loaded.
            game.ShowVideo("126", 0);
        }
        assertEquals(List.of("Facebook reward video shown", "UnityAds video shown", "AdMob reward video shown"),
                matching(" shown"));
        // The game is told once per call: "true" after each of the three videos and "false" when
        // none was loaded.
        assertEquals(List.of("true", "true", "true", "false"), rewards());
        // After the "false", a new AdMob load is asked.
        assertTrue(logs().get(logs().size() - 1).startsWith("AdMob reward video load"));
    }

    @Test
    public void emptyVideoListAnswersFalseAtOnce() {
        ShadowLog.clear();
        game.ShowVideo("", 0);
        assertEquals(List.of("false"), rewards());
        assertEquals(List.of(), matching(" shown"));
    }

    @Test
    public void lifecycleAndBackPressReachChartboostFirst() {
        // The log was not cleared in this test, so these start and resume lines are the ones
        // setup() wrote in launch.
        assertTrue(logs().containsAll(List.of("Chartboost onStart", "Chartboost onResume", "AdMob reward video resume")));
        game.ShowInterstitial("3", 0);
        // Chartboost handles the first back press by closing its open interstitial, so the
        // activity keeps running; the second finds nothing open and the activity finishes.
        game.onBackPressed();
        assertTrue(logs().contains("Chartboost interstitial closed Quit"));
        assertFalse(activity.isFinishing());
        game.onBackPressed();
        assertTrue(activity.isFinishing());

        // Runs the rest of the lifecycle so pause, stop and destroy reach the networks.
        controller.pause().stop().destroy();
        assertTrue(logs().containsAll(List.of("Chartboost onPause", "AdMob reward video pause", "Chartboost onStop",
                "Chartboost onDestroy", "AdMob reward video destroy")));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every log line so far, as "tag message". */
    private static List<String> logs() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            lines.add(item.tag + " " + item.msg);
        }
        return lines;
    }

    private static List<String> matching(String part) {
        List<String> lines = new ArrayList<>();
        for (String line : logs()) {
            if (line.contains(part)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** What the game's RewardVideoManager was told. */
    private static List<String> rewards() {
        List<String> answers = new ArrayList<>();
        // For the line "Unity RewardVideoManager.RewardVideoCompleted(true)", the text after the
        // first '(' up to the last character is "true".
        for (String line : matching("Unity RewardVideoManager.RewardVideoCompleted(")) {
            answers.add(line.substring(line.indexOf('(') + 1, line.length() - 1));
        }
        return answers;
    }
}
