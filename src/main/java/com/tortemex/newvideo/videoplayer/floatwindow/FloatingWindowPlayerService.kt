/*
 * Foreground service that hosts the floating player view. onStartCommand reads the Builder that
 * the manager stored under the intent's uuid. It creates and attaches the view once, plays the
 * Builder, then promotes itself to foreground with a silent, low-importance notification.
 * onDestroy detaches the view, and removing the task stops the service. Every start returns
 * START_NOT_STICKY, so the system does not recreate the service after killing it.
 */
package com.tortemex.newvideo.videoplayer.floatwindow

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue

/**
 * Description: 悬浮窗Service
 */
class FloatingWindowPlayerService : Service() {

    companion object {
        private const val NOTIFY_ID = 151519491
    }

    private var floatWindowPlayerView: FloatingWindowPlayerView? = null
    /**
     * Set in onCreate, which runs before any onStartCommand.
     */
    private lateinit var notificationManager: NotificationManager

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("WindowPlayerService", "onStartCommand")
        val uuid: String? = intent?.getStringExtra("uuid")
        // With no uuid, view setup is skipped but the service still goes to foreground below.
        if (hasValue(uuid)) {
            val buildInfoMap = IntentUtils.getIntentValue(uuid)
            val builder = buildInfoMap?.get("builder")

            // A lost or wrong-typed entry stops the service before it reaches startForeground.
            if (builder == null || builder !is FloatingWindowPlayerManager.Builder) {
                Log.w("WindowPlayerService", "Builder data lost, stopping service")
                stopSelf()
                return START_NOT_STICKY
            }
            // Only the first start creates and attaches the view; later starts reuse it and only
            // call play with the new Builder.
            initFloatView(builder)
            floatWindowPlayerView?.play(builder)
        }
        try {
            // From API 34 the media-playback foreground type is passed explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    NOTIFY_ID,
                    createNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            } else {
                startForeground(NOTIFY_ID, createNotification())
            }
        } catch (e: Exception) {
            // A failure is only logged; the service keeps running without foreground status.
            Log.e("WindowPlayerService", "startForeground failed: ${e.message}")
        }
        return START_NOT_STICKY
    }

    /**
     * 配置前台服务通知
     */
    private fun createNotification(): Notification {
        val channelID = "FengshowAudio_V3.1.0.3"
        // Channels exist only from Android O; creating one with an existing id again is allowed by
        // NotificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建 NotificationChannel
            val channel = NotificationChannel(channelID, "Fengshow_V3.1.0.3", NotificationManager.IMPORTANCE_LOW)
            // No sound and no badge, so the persistent notification stays unobtrusive.
            channel.setSound(null, null)
            channel.setShowBadge(false)
            channel.description = getString(R.string.app_name)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.floating_window_play_service_title))
            .setSmallIcon(R.drawable.svg_icon_elrerex)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setChannelId(channelID)
            .setOngoing(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        return builder.build()
    }

    private fun initFloatView(build: FloatingWindowPlayerManager.Builder) {
        Log.d("WindowPlayerService", "initFloatView")
        // The null check keeps repeated starts from adding a second view.
        if (floatWindowPlayerView == null) {
            floatWindowPlayerView = FloatingWindowPlayerView(this)
            Log.d("WindowPlayerService", "new floatWindowPlayerView")
            floatWindowPlayerView?.attach(build)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("WindowPlayerService", "onDestroy")
        // The view is detached before the reference is dropped.
        floatWindowPlayerView?.detach()
        floatWindowPlayerView = null
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.d("WindowPlayerService", "onTaskRemoved")
        // Stopping here leads to onDestroy, which detaches the floating view.
        stopSelf()
    }
}
