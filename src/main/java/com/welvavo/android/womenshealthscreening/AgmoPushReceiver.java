/*
 * Turns each incoming push message into a status-bar notification. onMessage logs every extra,
 * takes the "Title" extra as the message text and passes it with all extras to sendNotification.
 * sendNotification builds a notification whose tap opens the splash screen carrying those extras.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.norrolor.mobilecms.pnad.GCMReceiver;

public class AgmoPushReceiver extends GCMReceiver {
    @Override
    protected void onMessage(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Stays empty when no "Title" extra is sent, which gives a notification with a blank text
        // line.
        String messagetxt = "";

        for (String key : bundle.keySet()) {
            Log.d("MCMS", "key=" + key + " " + bundle.getString(key));
        }

        if (bundle.containsKey("Title")) {
            messagetxt = bundle.getString("Title");
        }

        sendNotification(context, messagetxt, bundle);

    }

    private void sendNotification(Context context, String messagetxt, Bundle bundle) {
        // The fixed ID 0 means a new push replaces the notification still showing. With
        // FLAG_UPDATE_CURRENT, the same pending intent is reused and carries the newest extras.
        int notificationID = 0;

        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        Intent intent = new Intent(context, SplashScreenActivity.class);
        // Every push extra is forwarded, so the splash screen receives the full message payload.
        intent.putExtras(bundle);

        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationID,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(this.getResources().getString(R.string.app_name))
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setTicker(messagetxt)
                .setContentText(messagetxt)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE
                        | NotificationCompat.DEFAULT_LIGHTS);

        Notification notification = builder.build();
        mNotificationManager.notify(notificationID, notification);
    }
}
