/*
 * A runnable walk through the game's flow that prints what happens instead of checking it. It
 * starts the activity, runs the posted ad loads, then calls the interstitial chain once for each
 * character of its list and the video chain once more than that. After a back press it prints each
 * scheduled alarm with its first time and its repeat. Last, it fires the first alarm and prints
 * the title and text of the reminder that this posts. Setting ShadowLog.stream sends each log line
 * to standard output as it is written.
 */
package com.fennoto.HiddenObjectTemplate;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;

/**
 * The README's start command, not a test: Android launches the game's activity, then the game's
 * C# scripts (the engine's side) call AdHelper's chains and its back press. The provider lists
 * come from -Dinterstitials (default 213) and -Dvideos (default 126).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AdHelper game = AdHelper.getInstance(activity);
        String interstitials = System.getProperty("interstitials", "213");
        for (int i = 0; i < interstitials.length(); i++) {
            // The list is passed whole each time; the loop only sets how many calls are made.
            game.ShowInterstitial(interstitials, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        String videos = System.getProperty("videos", "126");
        // The <= makes one call more than the list has entries, so with the default "126" there
        // are four calls, and the last can find no video loaded.
        for (int i = 0; i <= videos.length(); i++) {
            game.ShowVideo(videos, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        game.onBackPressed();

        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean elapsed = alarm.getType() == AlarmManager.ELAPSED_REALTIME_WAKEUP;
            // An ELAPSED_REALTIME alarm counts from boot, so it is turned into wall time by adding
            // the time left to now. For example, a trigger at elapsedRealtime() + 7,200,000 prints
            // as two hours from now.
            long first = elapsed
                    ? System.currentTimeMillis() + alarm.getTriggerAtMs() - SystemClock.elapsedRealtime()
                    : alarm.getTriggerAtMs();
            System.out.println("alarm: " + (elapsed ? "ELAPSED_REALTIME_WAKEUP" : "RTC_WAKEUP")
                    + ", first at " + new Date(first)
                    + (alarm.getIntervalMs() == 0 ? ", once" : ", repeats every " + alarm.getIntervalMs() + " ms"));
        }
        // Firing only queues the broadcast; the idle that follows delivers it so the notification
        // exists before 1250 is read.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(1250);
        System.out.println("notification 1250: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
