/*
 * Activity base that adds swipe-right-to-close, back-key handling and lifecycle logging on top of
 * BaseActivity. dispatchTouchEvent feeds touches to a GestureDetector built on first use. A long
 * horizontal drag, or a fast rightward fling in portrait, calls rightSlipFinish and sets
 * isIntercept, after which every later event is swallowed. The back key first turns a landscape
 * screen back to portrait. When setExitWithToast(true) has been called, it then needs two presses
 * within DOUBLE_INTERVAL milliseconds to finish. Pause, stop and destroy are logged under the
 * LifeListener tag.
 */
package com.tortemex.newvideo.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommonStatusViewV2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseFragmentActivity extends BaseActivity {

    private static final int COLOR_DEFAULT = Color.parseColor("#7f000000");

    /**
     * Computed once when the class loads, from the window width at that time; a drag must go
     * further than two fifths of it. Example: a width of 1080 px gives 1080*2/5 = 432 px.
     */
    private static final int minWindowWidth = DisplayUtils.getWindowWidth() * 2 / 5;
    /**
     * Milliseconds allowed between two back presses for exitWithToastHint to exit.
     */
    private static final int DOUBLE_INTERVAL = 2500;

    /**
     * Minimum rightward fling velocity, in pixels per second as GestureDetector reports it, for a
     * swipe to close the screen; the vertical velocity must stay below this value.
     */
    public final static int SNAP_VELOCITY = 1200;
    private static final int INVALID_VAL = -1;

    private GestureDetector mGestureDetector;
    private long startTime;
    protected CommonStatusViewV2 mStatusView;

    /**
     * getLoggerTag is called while fields are initialised, before any subclass fields are set, so
     * an override must not read subclass fields.
     */
    protected final Logger logger = LoggerFactory.getLogger(getLoggerTag());
    protected final String TAG = getClass().getSimpleName();

    protected Class getLoggerTag() {
        return getClass();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusViewColor(int color) {
        // INVALID_VAL (-1) leaves the bar unchanged. Because -1 is also opaque white as an ARGB
        // int, white cannot be set through this method.
        if (color != INVALID_VAL) {

            // The window must draw the system bar backgrounds for setStatusBarColor to take
            // effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }

    }

    private boolean isSlide = false;
    private boolean isIntercept = false;


    protected void enableExitWithSlip(boolean enable) {
        isSlide = enable;
        // Each call replaces the earlier detector. Its listener keeps tempX as the x position
        // where the current horizontal drag started.
        mGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            float tempX;

            @Override
            public boolean onDown(MotionEvent e) {
                tempX = e.getX();
                return e.getPressure() < 1.5;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                    float distanceX, float distanceY) {
                // A mostly vertical step resets the start x to the current point, so only an
                // unbroken horizontal run counts. Example: with a 432 px threshold, a finger
                // moving right from x=100 closes the screen once it passes x=532 without a
                // vertical step.
                if (Math.abs(distanceX) <= Math.abs(distanceY)) {
                    tempX = e2.getX();
                } else if (e2.getX() - tempX > minWindowWidth) {
                    rightSlipFinish();
                    // Setting isIntercept makes dispatchTouchEvent consume every later event while
                    // the activity finishes.
                    isIntercept = true;
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) { }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                // Flings are ignored in landscape, and flings with a null start or end event are
                // skipped.
                if (!isLandScape() && null != e1 && null != e2) {
                    // 右滑 判断滑动方向和速度，即松手的时候x轴坐标大于按下的
                    if (e1.getX() - e2.getX() < 0.0f && velocityX > SNAP_VELOCITY && Math.abs(velocityY) < SNAP_VELOCITY
                            && velocityX > Math.abs(velocityY))
                    {
                        rightSlipFinish();
                        isIntercept = true;
                        return true;
                    }

                }
                return false;
            }
        });
    }

    public boolean isLandScape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    boolean isFinished = false;

    public void rightSlipFinish() {
        // The flag stops finish from being called twice when both the scroll path and the fling
        // path fire during one gesture.
        if (!isFinished) {
            finish();
            isFinished = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While slide-to-close is on, touches that reach the activity itself are consumed and not
        // passed to the parent.
        if (mGestureDetector != null && isSlide) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private GestureDetector getGestureDetector() {
        if (mGestureDetector == null) {
            // Built on first touch with the current isSlide value, so a detector exists even if
            // enableExitWithSlip was never called. It only receives events when isSlide or isExit
            // allows.
            enableExitWithSlip(isSlide);
        }
        return mGestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getGestureDetector() != null && (isSlide || isExit(ev))) {
            getGestureDetector().onTouchEvent(ev);
        }
        // isIntercept is never cleared in this class, so after a swipe-to-close every event is
        // consumed before it reaches any view.
        if (isIntercept) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    protected boolean isExit(MotionEvent ev) {
        return false;
    }

    private boolean withToast = false;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //处理返回。横屏时先切换竖屏
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, back is consumed here and switches the screen to portrait.
            if (isLandScape()) {
                toPortrait();
            } else {
                if (withToast) {
                    //若设置了退出提醒，在退出前给出提醒
                    exitWithToastHint();
                } else {
                    return super.onKeyUp(keyCode, event);
                }
            }

            // Returning true marks the back key as consumed in both the landscape path and the
            // toast-hint path.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void toPortrait() {
        if (isLandScape()) {
            // SENSOR_PORTRAIT lets the sensor choose between normal and upside-down portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * 检测双击退出
     */
    protected void exitWithToastHint() {
        // A startTime of zero means there was no earlier press, so the first press only records
        // the time and shows the hint.
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_quitapp));
        } else {
            long tempTime = System.currentTimeMillis();

            // Example: presses at 1000 ms and 3000 ms are 2000 ms apart, which is under 2500, so
            // the activity exits. A press 3000 ms after the last one instead restarts the timer
            // and shows the hint again.
            if ((tempTime - startTime) < DOUBLE_INTERVAL) {
                exit();
            } else {
                startTime = tempTime;
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_quitapp));
            }
        }
    }

    protected void exit() {
        finish();
    }

    protected void setExitWithToast(boolean exitWithToast) {
        withToast = exitWithToast;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLogUtils.INSTANCE.d("LifeListener", TAG + "--onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLogUtils.INSTANCE.d("LifeListener", TAG + "--onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogUtils.INSTANCE.d("LifeListener", TAG + "--onDestroy");
    }

    protected void updateViewStatus(Status status) {
        // mStatusView is never assigned in this class, so this does nothing unless a subclass sets
        // it.
        if (mStatusView != null) {
            mStatusView.changeStatus(status);
        }
    }

}
