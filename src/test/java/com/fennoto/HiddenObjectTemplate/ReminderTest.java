/*
 * Robolectric tests for the reminders. They check that startAlarm schedules one alarm on the boot
 * clock two hours ahead and two daily wall-clock alarms on the hour at 16 and 18, and that calling
 * it twice still leaves three. They also fire an alarm and check the notification it posts: the
 * app name as title, one of three message strings as text, and a tap intent that opens
 * UnityPlayerActivity. A broadcast with any other action must post nothing, and randInt must reach
 * both ends of its range.
 */
package com.fennoto.HiddenObjectTemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Test
    public void startAlarmSchedulesOnceInTwoHoursAndDailyAt16And18() {
        // Taken before scheduling, so every daily trigger can be checked to fall after it.
        long before = System.currentTimeMillis();
        new AlarmService(app).startAlarm(0);
        // A second call replaces the three alarms instead of adding more.
        new AlarmService(app).startAlarm(0);

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(3, scheduled.size());
        List<Integer> dailyHours = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            if (alarm.getType() == AlarmManager.ELAPSED_REALTIME_WAKEUP) {
                // Exact equality holds because Robolectric's clock stands still unless a test
                // advances it.
                assertEquals(SystemClock.elapsedRealtime() + 2 * 60 * 60 * 1000, alarm.getTriggerAtMs());
                // An interval of zero means this alarm fires once and does not repeat.
                assertEquals(0, alarm.getIntervalMs());
                continue;
            }
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // Never in the past, and at most a day ahead (25 hours, for a change of daylight saving).
            assertTrue(alarm.getTriggerAtMs() > before);
            assertTrue(alarm.getTriggerAtMs() < before + 25 * 60 * 60 * 1000);
            Calendar first = Calendar.getInstance();
            first.setTimeInMillis(alarm.getTriggerAtMs());
            // Each daily alarm must fall exactly on the hour.
            assertEquals(0, first.get(Calendar.MINUTE));
            dailyHours.add(first.get(Calendar.HOUR_OF_DAY));
        }
        // The set check alone would pass with two alarms at the same hour; the size check rules
        // that out, so there is exactly one alarm at 16 and one at 18.
        assertEquals(Set.of(16, 18), new HashSet<>(dailyHours));
        assertEquals(2, dailyHours.size());
    }

    @Test
    public void firedAlarmPostsReminderThatOpensTheGame() {
        new AlarmService(app).startAlarm(0);
        // The first alarm in the list is fired, whichever kind it is; the idle lets the broadcast
        // reach the receiver before notification 1250 is read.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf(notifications).getNotification(1250);
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(List.of(app.getString(R.string.notification_message_1), app.getString(R.string.notification_message_2),
                app.getString(R.string.notification_message_3))
                .contains(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        // The saved intent is the one the notification's tap sends; its target class must be the
        // game's activity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(UnityPlayerActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void broadcastWithAnotherActionPostsNothing() {
        // Calling the receiver directly with an unknown action shows that it checks the action
        // before it posts anything.
        new AlarmReceiver().onReceive(app, new Intent("another.action"));
        assertNull(shadowOf(notifications).getNotification(1250));
    }

    @Test
    public void randIntReachesBothEnds() {
        Set<Integer> seen = new HashSet<>();
        // If the three values are equally likely, 300 draws miss one of them with a chance of
        // about 3 × (2/3)^300, near 5 × 10^-53.
        for (int i = 0; i < 300; i++) {
            seen.add(new AlarmReceiver().randInt(0, 2));
        }
        assertEquals(Set.of(0, 1, 2), seen);
    }
}
