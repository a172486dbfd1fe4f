/*
 * Shows and updates the foreground media notification for AudioPlayService. makeNotification
 * creates a silent low-importance channel on Android O and later and builds a notification tied to
 * a new media session from AudioServiceMediaSessionManager. It puts the service in the foreground,
 * then loads the cover with Glide to add artwork once it arrives. The builder and the last
 * notification are kept so that updatePlayState can swap the single action between play and pause
 * and re-post under the same NOTIFY_ID. release cancels that notification and ends the session.
 */
package com.tortemex.newvideo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;

public class AudioServiceNotificationManager {
    private Context context;


    /**
     * Looked up once from the service in the constructor.
     */
    private final NotificationManager notificationManager;
    private final AudioServiceMediaSessionManager audioServiceMediaSessionManager;

    /**
     * One shared id, so startForeground and every notify call replace the same notification
     * instead of adding new ones.
     */
    public final static int NOTIFY_ID = 151519490;

    public final static String MEDIA_SESSION_TAG = "media_session_tag";

    public static final String CHANNEL_NAME = "Fengshow_V3.1.0.3";
    public static final String CHANNEL_ID = "FengshowAudio_V3.1.0.3";

    /**
     * Set by makeNotification; updatePlayState returns early while it is null.
     */
    private NotificationCompat.Builder builder;
    /**
     * Latest built notification; release sets it to null, which makes a late cover load skip
     * posting.
     */
    private Notification notification;

    private AudioPlayService audioPlayService;

    public static AudioServiceNotificationManager createManager(AudioPlayService audioPlayService) {
        return new AudioServiceNotificationManager(audioPlayService);
    }

    private AudioServiceNotificationManager(AudioPlayService audioPlayService) {
        this.audioPlayService = audioPlayService;
        this.context = audioPlayService;
        notificationManager = (NotificationManager) audioPlayService.getSystemService(Context.NOTIFICATION_SERVICE);
        audioServiceMediaSessionManager = AudioServiceMediaSessionManager.createManager(audioPlayService);
    }

    public void makeNotification(BaseInfo playingInfo, Intent intent) {
        // With no item nothing is shown, so the service is not put in the foreground by this call.
        if (playingInfo == null) {
            return;
        }
        String name = context.getString(R.string.app_name);
        // Channels exist only from API 26; creating the same id again keeps one channel. Clearing
        // the sound and hiding the badge keep repeated updates quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.setShowBadge(false);
            channel.setDescription(name);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }

        // Tapping the notification opens the given activity intent; makePendingIntentFlag adds
        // FLAG_IMMUTABLE to FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, makePendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentTitle(playingInfo.title)
                .setContentText(playingInfo.subscription_name)
                .setSmallIcon(R.drawable.svg_icon_elrerex)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
                .setChannelId(CHANNEL_ID)
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent);

        // Every call builds a new session and releases the previous one; MediaStyle links the
        // notification to the new session's token.
        MediaSessionCompat mediaSession = audioServiceMediaSessionManager.createMediaSession(playingInfo, MEDIA_SESSION_TAG);
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        mediaStyle.setMediaSession(mediaSession.getSessionToken());
        builder.setStyle(mediaStyle);

        // A new notification always starts with the play action; updatePlayState switches it
        // later.
        setPlayAction(builder);

        this.builder = builder;
        notification = builder.build();
        // startForeground both gives the service foreground status and shows the notification
        // right away.
        audioPlayService.startForeground(NOTIFY_ID, notification);

        Glide.with(context).asBitmap()
                .load(ImageUrlUtils.ImageUrl_750(playingInfo.cover))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        Log.d("FsMediaSessionManager", "onResourceReady");
                        // The image can arrive after release has cleared notification, in which
                        // case nothing is posted.
                        if (notification == null) {
                            return;
                        }
                        // From TIRAMISU (API 33) the artwork goes into the session metadata and
                        // the existing notification is re-posted. Older versions set it as the
                        // large icon and rebuild the notification.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            audioServiceMediaSessionManager.updateMediaMetadata(playingInfo, resource);
                            notificationManager.notify(NOTIFY_ID, notification);
                        } else {
                            builder.setLargeIcon(resource);
                            notification = builder.build();
                            notificationManager.notify(NOTIFY_ID, notification);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        Log.d("FsMediaSessionManager", "onLoadCleared");
                    }
                });
    }

    public void updatePlayState(int playState, long progress) {
        if (builder == null) {
            return;
        }
        // State 3 shows the pause action and any other state shows play, so the button offers the
        // change away from the current state.
        if (playState == 3) {
            setPauseAction(builder);
        } else {
            setPlayAction(builder);
        }
        // The session gets the same state and position, keeping system media controls and the
        // notification in step.
        audioServiceMediaSessionManager.updateProgressAndPlayState(playState, progress);
        notification = builder.build();
        notificationManager.notify(NOTIFY_ID, notification);
    }

    private void setPlayAction(NotificationCompat.Builder builder) {
        if (builder == null) {
            return;
        }
        // Clearing first keeps the notification at exactly one action button.
        builder.clearActions();
        // The action starts AudioPlayService with a "command" extra holding the START value.
        Intent intent = new Intent(context, AudioPlayService.class).putExtra("command", AudioPlayService.AudioCommand.START.value);
        // Request code 0 with FLAG_UPDATE_CURRENT means play and pause share one PendingIntent
        // slot, and each call replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, makePendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationCompat.Action playAction = new NotificationCompat.Action(
                R.drawable.svg_icon_play_in_circle, "start", pendingIntent
        );
        builder.addAction(playAction);

    }


    private void setPauseAction(NotificationCompat.Builder builder) {
        if (builder == null) {
            return;
        }
        builder.clearActions();
        // Same as the play action, but it carries the PAUSE value and the pause icon.
        Intent intent = new Intent(context, AudioPlayService.class).putExtra("command", AudioPlayService.AudioCommand.PAUSE.value);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, makePendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationCompat.Action playAction = new NotificationCompat.Action(
                R.drawable.svg_icon_pause_in_circle, "pause", pendingIntent
        );
        builder.addAction(playAction);

    }

    /**
     * Removes the notification, releases the media session and drops references. This instance
     * cannot build notifications afterwards.
     */
    public void release() {
        notificationManager.cancel(NOTIFY_ID);
        audioServiceMediaSessionManager.release();
        context = null;
        audioPlayService = null;
        notification = null;
    }

    /**
     * Always adds FLAG_IMMUTABLE, which PendingIntents need from API 31; for example
     * FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE.
     */
    private int makePendingIntentFlag(int flags) {
        return flags | PendingIntent.FLAG_IMMUTABLE;
    }
}
