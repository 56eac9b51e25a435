/*
 * Handles a tap on a notification by opening NoAuthActivity in a new task and cancelling
 * notification 1. It also stores a ready-made AudioPlayActivity intent in the static
 * IdAuthVerifyActivity.INTENT_LIVE, carrying the notification's "id" extra (-1 when absent) and
 * type "live".
 */
package com.bridenia.wishes.ruyiku.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bridenia.wishes.ruyiku.ui.AudioPlayActivity;
import com.bridenia.wishes.ruyiku.ui.devingidine.IdAuthVerifyActivity;
import com.bridenia.wishes.ruyiku.ui.devingidine.NoAuthActivity;

public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// 用户点击了通知
		context.startActivity(new Intent(context, NoAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		// The intent is only stored here, not started.
		IdAuthVerifyActivity.INTENT_LIVE = new Intent(context, AudioPlayActivity.class).putExtra("id", intent.getIntExtra("id",-1)).putExtra("type", "live").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(1);
	}
}
