/*
 * Switches a video player between fullscreen and inline based on device tilt read from the
 * accelerometer. OrientationSensorListener turns each sensor event into an angle from 0 to 359 (or
 * -1) and posts it to mHandler, which enters or exits fullscreen on INiceVideoPlayer, throttled to
 * one switch per second. toggleScreen forces an orientation by hand: it swaps the first listener
 * for OrientationSensorListener1, which waits until the physical tilt matches the forced state and
 * then swaps the listeners back. One shared instance is created by init and keeps the latest
 * Activity passed to it.
 */
package com.tortemex.newvideo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.tortemex.newvideo.videoplayer.interfaces.INiceVideoPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScreenSwitchUtils {

    Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * volatile makes the double-checked locking in init publish a fully constructed object.
     */
    private volatile static ScreenSwitchUtils mInstance;

    /**
     * Tracks the orientation last forced by toggleScreen, not the physical tilt;
     * OrientationSensorListener1 compares the tilt with it.
     */
    private boolean isPortrait = true;
    private SensorManager sm;
    private Sensor sensor;
    private OrientationSensorListener listener;

    private SensorManager sm1;
    private Sensor sensor1;
    private OrientationSensorListener1 listener1;

    /**
     * Static and kept between calls, so if the setting is missing getRotationStatus returns the
     * previous value (0 at first).
     */
    private static int status;
    private Activity mActivity;

    protected INiceVideoPlayer mNiceVideoPlayer;

    /**
     * Time of the last automatic fullscreen change; mHandler ignores messages less than 1000 ms
     * after it.
     */
    private long switchTime;

    /**
     * The sensors are bound on first creation only; later calls just replace mActivity when the
     * context is an Activity.
     */
    public static ScreenSwitchUtils init(Context context) {
        if (null == mInstance ) {
            synchronized (ScreenSwitchUtils.class) {
                if (null == mInstance) {
                    mInstance = new ScreenSwitchUtils(context);
                }
            }
        }
        if (context instanceof Activity) {
            mInstance.mActivity = (Activity) context;
        }

        return mInstance;
    }

    public void setINiceVideoPlayer (INiceVideoPlayer iNiceVideoPlayer) {
        mNiceVideoPlayer = iNiceVideoPlayer;
    }

    /**
     * Unregisters both listeners; callbacks stop and mHandler returns early while mNiceVideoPlayer
     * is null.
     */
    public void stop () {
        mNiceVideoPlayer = null;
        sm.unregisterListener(listener);
        sm1.unregisterListener(listener1);
    }

    /**
     * mHandler is a field initializer, so it already exists when this constructor passes it to the
     * first listener.
     */
    private ScreenSwitchUtils(Context context) {
        sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new OrientationSensorListener(mHandler);

        // A second manager and sensor reference for OrientationSensorListener1, so each listener
        // is registered and unregistered on its own.
        sm1 = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor1 = sm1.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener1 = new OrientationSensorListener1();
    }

    /**
     * Needs mActivity set by init with an Activity. Stops automatic switching until
     * OrientationSensorListener1 sees the device tilted to match the new orientation.
     */
    public void toggleScreen() {
        sm.unregisterListener(listener);
        sm1.registerListener(listener1, sensor1, SensorManager.SENSOR_DELAY_UI);

        if (isPortrait) {
            isPortrait = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            isPortrait = true;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    /**
     * Reads the system auto-rotate setting; the value is whatever Settings stores, kept in the
     * static status field.
     */
    public static int getRotationStatus(Context context) {
        try {
            status = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return status;
    }

    public class OrientationSensorListener implements SensorEventListener {
        public static final int ORIENTATION_UNKNOWN = -1;
        private static final int _DATA_X = 0;
        private static final int _DATA_Y = 1;
        private static final int _DATA_Z = 2;

        private Handler rotateHandler;

        public OrientationSensorListener(Handler handler) {
            rotateHandler = handler;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        /**
         * Derives the device's roll angle from gravity and posts it to rotateHandler as arg1 of
         * message 888.
         */
        @Override
        public void onSensorChanged(SensorEvent event) {
            float X = -event.values[_DATA_X];
            float Y = -event.values[_DATA_Y];
            float Z = -event.values[_DATA_Z];
            // When the device lies flat, Z dominates and orientation stays -1, which matches no
            // window in mHandler.
            float magnitude = X * X + Y * Y;
            int orientation = ORIENTATION_UNKNOWN;
            // Don't trust the angle if the magnitude is small compared to the z
            // value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                // Example: values x = -9.8, y = 0 give X = 9.8, angle 0, orientation 90; x = 9.8
                // gives angle 180 and -90, normalized to 270.
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            if (rotateHandler != null) {
                Message msg = rotateHandler.obtainMessage(888, orientation, 0);
                msg.sendToTarget();
            }
        }
    }


    /**
     * Created with no Looper argument, so it runs on the thread that first calls init.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 888) {
                // 避免切换全屏太快
                if (System.currentTimeMillis() - switchTime < 1000) {
                    // Drops readings that arrive within one second of the last automatic switch,
                    // so a wobble does not toggle fullscreen back and forth.
                    return;
                }
                int orientation = msg.arg1;
                //反向横向
                 if ((orientation > 85 && orientation < 95)) {
                    // Angles between 85 and 95 map to reverse landscape; inside fullscreen only
                    // the requested orientation changes.
                    if (mNiceVideoPlayer == null) {
                        return;
                    }
                    if (!mNiceVideoPlayer.isFullScreen()) {
                        switchTime = System.currentTimeMillis();
                        mNiceVideoPlayer.enterFullScreenByRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else {
                        mNiceVideoPlayer.requestScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                     ZLog.d("orientation > 85 && orientation < 95");
                     //反向竖向 不处理
                } else if (orientation > 135 && orientation < 225) {
                     //正向横向
                } else if (orientation > 265 && orientation < 275) {
                    // Angles between 265 and 275 enter normal fullscreen, or set landscape if
                    // already fullscreen; readings from 135 to 225 fall through with no action.
                    if (mNiceVideoPlayer == null) {
                        return;
                    }
                    if (!mNiceVideoPlayer.isFullScreen()) {
                        switchTime = System.currentTimeMillis();
                        mNiceVideoPlayer.enterFullScreen();
                    } else {
                        mNiceVideoPlayer.requestScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    ZLog.d("orientation > 265 && orientation < 275");
                     //正向竖向
                } else if ((orientation > 355 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                    // Near-upright readings (above 355 or 1 to 44) leave fullscreen; exactly 0 or
                    // -1 matches no window.
                    if (mNiceVideoPlayer == null) {
                        return;
                    }
                    if (mNiceVideoPlayer.isFullScreen()) {
                        switchTime = System.currentTimeMillis();
                        mNiceVideoPlayer.exitFullScreen();
                    }
                }
            }
        }
    };


    public void start() {

    }

    /**
     * Registered by toggleScreen; it computes the same angle but only decides when to hand control
     * back to OrientationSensorListener.
     */
    public class OrientationSensorListener1 implements SensorEventListener {
        public static final int ORIENTATION_UNKNOWN = -1;
        private static final int _DATA_X = 0;
        private static final int _DATA_Y = 1;
        private static final int _DATA_Z = 2;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float X = -event.values[_DATA_X];
            float Y = -event.values[_DATA_Y];
            float Z = -event.values[_DATA_Z];
            float magnitude = X * X + Y * Y;
            int orientation = -1;
            // Don't trust the angle if the magnitude is small compared to the z
            // value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                orientation = 90 - Math.round(angle);
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            // After a forced landscape, a tilt between 225 and 315 restores automatic switching
            // and removes this listener.
            if (orientation > 225 && orientation < 315) {
                if (!isPortrait) {
                    sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
                    sm1.unregisterListener(listener1);
                }
            } else if (((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45))) {
                // After a forced portrait, a near-upright tilt (316 to 359 or 1 to 44) does the
                // same.
                if (isPortrait) {
                    sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
                    sm1.unregisterListener(listener1);
                }
            }
        }
    }
}
