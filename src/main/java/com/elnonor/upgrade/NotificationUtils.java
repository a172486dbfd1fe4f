package com.elnonor.upgrade;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationUtils {
	private static final String CHANNEL_ID = "upgrade";
	private static final String CHANNEL_NAME = "应用更新";

	public static Notification creatNotification(Context context, NotificationManager notificationManager,
			PendingIntent contentIntent, String content, String title, String ticker, int iconId, long when,
			int defaults, boolean isOngoing) {
		Notification.Builder builder = new Notification.Builder(context);
		builder.setContentText(content);
		builder.setContentTitle(title);
		builder.setContentIntent(contentIntent);
		builder.setTicker(ticker);
		builder.setWhen(when);
		builder.setSmallIcon(iconId);
		builder.setDefaults(defaults);
		builder.setAutoCancel(isOngoing);

		// Channels exist only from API 26. Registering an id that already exists does not change
		// its importance, so whichever method first registers "upgrade" fixes the importance for
		// both.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
					NotificationManager.IMPORTANCE_MIN);
			notificationManager.createNotificationChannel(notificationChannel);
			builder.setChannelId(CHANNEL_ID);
		}

		return builder.getNotification();
	}
	/**
	 * On API 31 and later this ORs one extra bit into the caller's flags. Below that, the flags
	 * pass through unchanged.
	 */
	public static int makePendingIntentFlag(int currentFlag) {
		int flag = currentFlag;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			flag |= PendingIntent.FLAG_MUTABLE;
		}
		return flag;
	}
	/**
	 * Picks the factory by exact class. Any other class, including a subclass such as a concrete
	 * Service, returns null. A null t throws.
	 */
	public static PendingIntent createPintent(Context context, Intent intent,
											  int requestCode, int falg, Class t) {
		PendingIntent pd = null;
		if (t.equals(Activity.class)) {
			pd = PendingIntent.getActivity(context, requestCode, intent, makePendingIntentFlag(falg));
		} else if (t.equals(Service.class)) {
			pd = PendingIntent.getService(context, requestCode, intent, makePendingIntentFlag(falg));
		}
		else if (t.equals(BroadcastReceiver.class)) {
			pd = PendingIntent.getBroadcast(context, requestCode, intent, makePendingIntentFlag(falg));
		}
		return pd;
	}
	/**
	 * 创建下载时的Notification
	 * 
	 * @param context
	 * @param notificationManager
	 * @param remoteView
	 * @param url
	 */
	public static Notification createProgressNotification(Context context, NotificationManager notificationManager,
			RemoteViews remoteView, String url) {
		// This importance only takes effect if this call is the first to register the "upgrade"
		// channel.
		int importance = NotificationManager.IMPORTANCE_LOW;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
			notificationManager.createNotificationChannel(notificationChannel);
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
		builder.setWhen(System.currentTimeMillis());
		builder.setContentText(url);
		builder.setSmallIcon(R.drawable.ic_launcher);
		builder.setCustomBigContentView(remoteView);
		builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
		// The notification is ongoing and not auto-cancelled, so the user cannot dismiss it. The
		// caller must cancel it when the download ends.
		builder.setAutoCancel(false);
		builder.setOngoing(true);
		return builder.build();
	}

}
