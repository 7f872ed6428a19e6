/*
 * Turns an alarm broadcast into a notification that opens the Unity player activity, with the text
 * picked at random from three message resources. A broadcast whose action does not equal the
 * package name, ignoring case, posts nothing.
 */
package com.fennoto.HiddenObjectTemplate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    private CharSequence notificationMessage;

    @Override
    public void onReceive(Context context, Intent intent) {

        // randInt includes both ends, so 0..2 matches exactly the three cases below and
        // notificationMessage is always set before it is used.
        final int randomNumber = randInt(0,2);

        Log.e("onReceive","randomNumber je: " + randomNumber);

        switch (randomNumber){
            case 0 : {notificationMessage = context.getString(R.string.notification_message_1); break;}
            case 1 : {notificationMessage = context.getString(R.string.notification_message_2); break;}
            case 2 : {notificationMessage = context.getString(R.string.notification_message_3); break;}
        }

        // Only alarms scheduled by this app carry the package name as action
        if(intent.getAction().equalsIgnoreCase(context.getPackageName()))
        {
            Intent resultIntent = new Intent(context, UnityPlayerActivity.class);
            // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TASK
            // makes a tap open a fresh task.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);

            final NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.app_icon))
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(notificationMessage)
                    .setVibrate(new long[] {0, 1000, 0})
                    .setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(notificationMessage));
            builder.setContentIntent(resultPendingIntent);
            // Using a fixed id means each new alarm replaces the previous notification instead of
            // adding another.
            mNM.notify(1250, builder.build());

        }
    }

    /**
     * With min 0 and max 2 the call is nextInt(3), which gives 0 to 2, and adding min keeps that
     * range. max must not be below min, because nextInt throws on a bound that is not positive.
     */
    public int randInt(int min, int max) {

        // NOTE: Usually this should be a field rather than a method
        // variable so that it is not re-seeded every call.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }
}
