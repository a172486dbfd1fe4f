package com.tortemex.newvideo.videoplayer.floatwindow

import android.content.Context
import android.os.Build
import android.provider.Settings

object FloatingWindowUtils {

    /**
     * Whether the app may draw over other apps (always granted before Android 6).
     */
    @JvmStatic
    fun checkOverlaysPermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }
}
