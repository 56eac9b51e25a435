/*
 * Posts one notification that shows a file name on a fixed high-importance channel. Tapping it
 * sends a broadcast to NotificationReceiver carrying the file id. Because the notification id (1)
 * and the request code (0) are fixed, each call replaces the earlier notification and its
 * PendingIntent extras.
 */
package com.bridenia.wishes.ruyiku.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.receiver.NotificationReceiver;

public class MyNotifiycation {
    /**
     * Fetched again on every call to creatNotification.
     */
    private NotificationManager notificationManager;
    /**
     * NotificationChannel needs API 26 or later, so below it the channel is skipped. Creating a
     * channel with an existing id again is allowed and keeps the existing channel.
     */
    public void creatNotification(Context mContext,String name,int fileId){
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("\u0f61\u0f72\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d", "\u0f61\u0f72\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("\u0f61\u0f72\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d");
            channel.enableLights(true);//设置提示灯
            channel.setLightColor(Color.RED);//设置提示灯颜色
            channel.enableVibration(true);
            // Alternating millisecond durations, starting with a 100 ms wait before the first
            // vibration.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 100});//设置震动模式
            notificationManager.createNotificationChannel(channel);
        }
        Intent buttonIntent = new Intent(mContext, NotificationReceiver.class);
        // NotificationReceiver gets this id as the extra "id".
        buttonIntent.putExtra("id", fileId);
//get PendingIntent: the extras of this call replace those of an earlier notification
        PendingIntent intent = PendingIntent.getBroadcast(mContext, 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // This channel id must equal the one passed to NotificationChannel above, or on API 26+
        // the notification has no channel.
        Notification  notification1 = new NotificationCompat.Builder(mContext, "\u0f61\u0f72\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d")
                .setContentTitle("\u0f61\u0f72\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f58\u0f5b\u0f7c\u0f51\u0f0d")
                .setContentText(name)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.app_logo)
                .setContentIntent(intent)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_logo))
                .build();
        // Id 1 is shared by all calls, so only the most recent file's notification is shown.
        notificationManager.notify(1, notification1);
    }
}
