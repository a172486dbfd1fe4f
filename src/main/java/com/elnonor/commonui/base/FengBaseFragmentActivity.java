/*
 * Base activity that adds two optional ways to leave a screen on top of FengBaseActivity: a
 * rightward swipe or fling, and a press-back-twice confirmation. Every touch first passes through
 * dispatchTouchEvent, which feeds a lazily built GestureDetector. When a gesture qualifies, its
 * listener calls rightSlipFinish and sets isIntercept, and from then on dispatch consumes every
 * event. The back key runs through onKeyUp into exitWithToastHint, which keeps the time of the
 * previous press in startTime. Subclasses turn these on with enableExitWithSlip and
 * setExitWithToast, and can let single events reach the detector by overriding isExit.
 */
package com.elnonor.commonui.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.elnonor.commonui.R;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.DisplayUtils;

/**
 * 封装activity
 */
public class FengBaseFragmentActivity extends FengBaseActivity {
    /**
     * Minimum horizontal fling speed, in pixels per second as GestureDetector reports it. The same
     * value is also the ceiling for vertical speed.
     */
    public static final int SNAP_VELOCITY = 1200;
    private static final int INVALID_VAL = -1;
    private static final int COLOR_DEFAULT = Color.parseColor("#7f000000");
    /**
     * Simple name of the runtime class, so each subclass gets its own tag rather than this base
     * class name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Window in milliseconds in which a second back press exits.
     */
    public final static int DOUBLE_INTERVAL = 2500;
    private GestureDetector mGestureDetector;
    /**
     * 是否开启右滑退出
     */
    private boolean isSlide = false;
    /**
     * Set once a gesture has closed the activity. Nothing in this class clears it, so after that
     * dispatchTouchEvent consumes every remaining event.
     */
    private boolean isIntercept = false;
    /**
     * 是否已经因右滑而关闭
     */
    boolean isFinished = false;

    protected Class getLoggerTag() {
        return this.getClass();
    }

    /**
     * 控制是否点两次退出
     */
    private boolean withToast = false;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A color equal to INVALID_VAL leaves the status bar untouched. The window flag has to be
     * added for setStatusBarColor to take effect.
     */
    public void setStatusViewColor(int color) {
        if (color != INVALID_VAL) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 状态栏背景图
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Stores the flag and builds a new detector even when isSlide is false, which is what lets
     * getGestureDetector call this just to create one.
     */
    protected void enableExitWithSlip(boolean isSlide) {
        this.isSlide = isSlide;
        mGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            // X position that horizontal travel is measured from. It is set on down and moved to
            // the current finger position while the scroll is mostly vertical.
            float tempX;

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceX) <= Math.abs(distanceY)) {
                    tempX = e2.getX();
                    return false;
                } else {
                    // Closes once the finger is more than two fifths of the window width to the
                    // right of tempX. With a width of 1080 the limit is 432, so tempX 100 and e2
                    // at 540 closes the screen.
                    if (e2.getX() - tempX > DisplayUtils.getWindowWidth() * 2 / 5) {
                        /*
                         * 设置isIntercept, 拦截后续的MotionEvent
                         **/
                        rightSlipFinish();
                        isIntercept = true;
                        return true;

                    }
                    return false;
                }
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                tempX = motionEvent.getX();
                return motionEvent.getPressure() < 1.5;
            }

            @Override
            public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
                // Flings never close the screen in landscape. In portrait the finger must move
                // right and horizontal speed must exceed 1200. Vertical speed must also stay under
                // 1200 and below the horizontal speed: velocityX 1500 with velocityY 400
                // qualifies, but velocityY -1300 does not.
                if (isLandScape()) {
                    return false;
                } else if ((motionEvent1 != null && motionEvent2 != null)
                        && ((motionEvent1.getX() - motionEvent2.getX() < 0) && velocityX > SNAP_VELOCITY && Math.abs(velocityY) < SNAP_VELOCITY && velocityX > Math.abs(velocityY))) {
                    rightSlipFinish();
                    isIntercept = true;
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }
        });
    }

    /**
     * 当前是否横屏
     */
    public boolean isLandScape() {
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void rightSlipFinish() {
        // Guard so that several qualifying gestures call finish() only once.
        if (!isFinished) {
            finish();
            isFinished = true;
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (isSlide && mGestureDetector != null && mGestureDetector.onTouchEvent(event))
            return true;
        else
            return super.onTouchEvent(event);
    }

    /**
     * Creates the detector on first use, using the current value of isSlide.
     */
    private GestureDetector getGestureDetector() {
        if (mGestureDetector == null) {
            enableExitWithSlip(isSlide);
        }
        return mGestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // With sliding on, every event goes to the detector. Otherwise only events for which
        // isExit returns true do, and by default that is none.
        if (getGestureDetector() != null) {
            if (isSlide) {
                getGestureDetector().onTouchEvent(ev);
            } else if (isExit(ev)) {
                getGestureDetector().onTouchEvent(ev);
            }
        }

        if (isIntercept) {
            // 拦截事件
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Hook for subclasses: returning true for an event feeds it to the detector even when sliding
     * is off.
     */
    protected boolean isExit(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back in landscape, or with the hint turned off, falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isLandScape()) {
            if (withToast) {
                exitWithToastHint();
                return true;//消费掉全局back事件
            } else {
                return super.onKeyUp(keyCode, event);
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }


    public void toPortrait() {
        if (isLandScape()) {
            // Sensor portrait lets the device pick either upright or reversed portrait. Nothing
            // happens if the screen is already portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }


    /**
     * A press within 2500 ms of the recorded one exits. A later press becomes the new start and
     * shows the hint again. Presses 1800 ms apart exit; presses 3000 ms apart only restart the
     * window.
     */
    protected void exitWithToastHint() {
        if (startTime <= 0) {//第一次按下时间
            startTime = System.currentTimeMillis();
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_quitapp));
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - startTime < DOUBLE_INTERVAL) {//前后点击返回事件间隔小于2.5秒时，退出App，否则更新开始点击时间
                exit();
            } else {
                startTime = currentTime;
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_quitapp));
            }
        }
    }

    /**
     * The default closes only this activity.
     */
    protected void exit() {
        finish();
    }

    protected void setExitWithToast(boolean withToast) {
        this.withToast = withToast;
    }
}
