/*
 * Schedules three broadcasts to AlarmReceiver: one two hours from now, and two inexact daily
 * repeats at 16:00 and 18:00 local time. Each uses its own request code (0, 1 or 2), so the three
 * pending intents stay distinct. Calling startAlarm again therefore replaces the existing alarms
 * rather than adding more.
 */
package com.fennoto.HiddenObjectTemplate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;

class AlarmService {
    private Context context;

    public AlarmService(Context context) {
        this.context = context;
    }

    public void startAlarm(int numberOfStarts) {
        //Scheduling once, two hours from now
        Intent intent_2h = new Intent(context, AlarmReceiver.class);
        // Uses the package name as the action so that the action check in AlarmReceiver accepts
        // the broadcast.
        intent_2h.setAction(context.getPackageName());
        PendingIntent mAlarmSender = PendingIntent.getBroadcast(context, 0, intent_2h, 0);//grupisem sve pending intente sa requestcode = 0
        AlarmManager am_2h = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //after two hours
        am_2h.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 120 * 60 * 1000, mAlarmSender);

        //Scheduling daily at 16:00h
        Intent intent_16h = new Intent(context, AlarmReceiver.class);
        intent_16h.setAction(context.getPackageName());
        mAlarmSender = PendingIntent.getBroadcast(context, 1, intent_16h, 0);//grupisem sve pending intente sa requestcode = 1
        AlarmManager am_16h = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar_16h = Calendar.getInstance();
        calendar_16h.setTimeInMillis(System.currentTimeMillis());
        calendar_16h.set(Calendar.HOUR_OF_DAY, 16);
        calendar_16h.set(Calendar.MINUTE, 0);
        calendar_16h.set(Calendar.SECOND, 0);
        // If it is already 16:00 or later, the first run moves to tomorrow. At 17:30, today's
        // 16:00 has passed, so the first alarm is tomorrow at 16:00; at 15:59 it stays today.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 16) {
            calendar_16h.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Inexact repeating lets the system batch daily wakeups, so delivery may drift from the
        // set time.
        am_16h.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar_16h.getTimeInMillis(), AlarmManager.INTERVAL_DAY, mAlarmSender);

        //Scheduling daily at 18:00h
        Intent intent_18h = new Intent(context, AlarmReceiver.class);
        intent_18h.setAction(context.getPackageName());
        mAlarmSender = PendingIntent.getBroadcast(context, 2, intent_18h, 0);//grupisem sve pending intente sa requestcode = 2
        AlarmManager am_18h = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar_18h = Calendar.getInstance();
        calendar_18h.setTimeInMillis(System.currentTimeMillis());
        calendar_18h.set(Calendar.HOUR_OF_DAY, 18);
        calendar_18h.set(Calendar.MINUTE, 0);
        calendar_18h.set(Calendar.SECOND, 0);
        // Applies the same rollover rule as the 16:00 alarm, using hour 18.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 18) {
            calendar_18h.add(Calendar.DAY_OF_MONTH, 1);
        }
        am_18h.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar_18h.getTimeInMillis(), AlarmManager.INTERVAL_DAY, mAlarmSender);
    }
}
