/*
 * Vibrates the device for a fixed 200 ms or a caller-given duration, doing nothing when the
 * context or the vibrator service is null.
 */
package com.tortemex.newvideo.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Vibrator;

public class VibratorUtils {
    /**
     * 让手机震动，需要 android.permission.VIBRATE 权限
     */
    public static void shockYou(Context context) {

        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).build());
            }
        }
    }

    /**
     * time is the vibration length in milliseconds, with the same null checks as shockYou.
     */
    public static void shockYouShort(Context context, long time) {

        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(time, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN).build());
            }
        }
    }
}
