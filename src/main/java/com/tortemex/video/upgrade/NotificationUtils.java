/*
 * Builds the notifications and PendingIntents used by the upgrade classes. From Android 8.0, every
 * notification built here goes to one minimum-importance channel with id "upgrade".
 */
package com.tortemex.video.upgrade;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("rawtypes")
public class NotificationUtils {
    
    private static final Logger logger = LoggerFactory.getLogger(NotificationUtils.class);
    @SuppressWarnings("deprecation")
    public static Notification creatNotification(Context context, NotificationManager manager,
            PendingIntent contentIntent, String contentText, String contentTitle, String ticker,
            int drawbleId, long when, int defaults, boolean autoCancel) {
        // The deprecated Builder(Context) and getNotification are used, so the channel is attached
        // separately below.
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentText(contentText);
        builder.setContentTitle(contentTitle);
        builder.setContentIntent(contentIntent);
        builder.setTicker(ticker);
        builder.setWhen(when);
        builder.setSmallIcon(drawbleId);
        builder.setDefaults(defaults);
        builder.setAutoCancel(autoCancel);
        //Android 8.0适配，通知显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String id = "upgrade";
            // Re-creating a channel with an existing id is allowed and keeps the user's importance
            // setting, so this runs on every call.
            NotificationChannel mChannel = new NotificationChannel(id, "应用更新", NotificationManager.IMPORTANCE_MIN);
            manager.createNotificationChannel(mChannel);
            builder.setChannelId(id);
        }
        return builder.getNotification();
    }
    
    /**
     * Picks the PendingIntent factory by exact class: Activity.class, Service.class or
     * BroadcastReceiver.class. Any other class, including a subclass of these, returns null.
     */
    public static PendingIntent createPintent(Context context, Intent intent, int requestCode, int flags, Class targetClass) {
        PendingIntent contentIntent = null;
        
        if (targetClass.equals(Activity.class)) {
            contentIntent = PendingIntent.getActivity(context, requestCode, intent, flags);
        } else if (targetClass.equals(Service.class)) {
            contentIntent = PendingIntent.getService(context, requestCode, intent, flags);
        } else if (targetClass.equals(BroadcastReceiver.class)) {
            contentIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
        }
        
        return contentIntent;
    }
}
