/*
 * Base activity that adds an optional swipe-right-to-close gesture, a back-key policy, an
 * auto-rotate settings watcher and a shared loading/error status overlay. Touches pass through
 * dispatchTouchEvent, which feeds a lazily built GestureDetector. A qualifying scroll or fling
 * calls rightSlipFinish and sets a flag that makes every later event consumed. On key-up, back
 * goes first to the player manager in landscape, then to portrait switching, and in portrait
 * optionally to a two-press toast confirmation. Subclasses must assign the four status views
 * before calling updateViewStatus, and must call startObserver and stopObserver themselves to
 * activate the watcher created in onCreate.
 */
package com.tortemex.newvideo.ui.basic;

import android.content.ContentResolver;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.ScreenSwitchUtils;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.ToastUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseFragmentActivity extends BaseActivity {

    /**
     * Initialised during construction, so an overriding getLoggerTag runs before the subclass's
     * own fields are set and must not rely on them.
     */
    protected final Logger logger = LoggerFactory.getLogger(getLoggerTag());

    protected Class getLoggerTag() {
        return this.getClass();
    }

    protected final String TAG = getClass().getSimpleName();

    protected ImageView mImageViewStatus;

    protected TextView mTextViewStatus;

    protected RelativeLayout mStatusView;

    protected RelativeLayout mRlStatus;

    protected Status currentStatus;

    protected Animation mAnimation;

    private static final int INVALID_VAL = -1;

    private GestureDetector mGestureDetector;

    /**
     * Fling speed threshold, compared against GestureDetector velocities, which are in pixels per
     * second.
     */
    public static final int SNAP_VELOCITY = 1200;

    public RotationObserver mRotationObserver;

    private boolean isSlide = false;

    /**
     * Guards rightSlipFinish so finish() is requested at most once, even if both a scroll and a
     * fling qualify.
     */
    boolean isFinished = false;

    private static final int COLOR_DEFAULT = Color.parseColor("#7f000000");
    private boolean withToast = false;
    private long startTime;
    private static final int DOUBLE_INTERVAL = 2500;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is built on the main thread here, so onChange callbacks arrive on the main
        // looper; nothing is observed until startObserver is called.
        mRotationObserver = new RotationObserver(new Handler());
    }

    public void setStatusViewColor(int color) {
        // Window.setStatusBarColor exists only from API 21, so older devices and the INVALID_VAL
        // sentinel both skip the call; the flag is needed for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && color != INVALID_VAL) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    protected void enableExitWithSlip(boolean isSlide) {
        this.isSlide = isSlide;
        mGestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            // X position that the current rightward drag is measured from; reset on every down and
            // on every scroll step that is more vertical than horizontal.
            float tempX;

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    // The threshold is two fifths of the window width using integer arithmetic.
                    // For example, 1080 px wide gives 432 px, so a mostly horizontal drag reaching
                    // 432 px right of tempX closes the activity.
                    if (e2.getX() - tempX > DisplayUtils.getWindowWidth() * 2 / 5) {
                        rightSlipFinish();
                        isIntercept = true;
                        return true;
                    }
                } else {
                    // A vertical-dominant step moves the baseline, so a drag that wanders up or
                    // down must cover the full distance again from its new start.
                    tempX = e2.getX();
                }
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onDown(MotionEvent e) {
                tempX = e.getX();
                // This result becomes the detector's return for the down event, which onTouchEvent
                // hands back to the framework.
                return e.getPressure() < 1.5;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Portrait only. The fling must move right, with horizontal speed above 1200 px/s,
                // vertical speed below 1200 px/s and horizontal above vertical. For example, vx
                // 1500 and vy 300 closes the activity, while vx 1500 and vy 1300 does not.
                if (!isLandScape() && e1 != null && e2 != null && (e1.getX() - e2.getX()) < 0f && velocityX > SNAP_VELOCITY && Math.abs(velocityY) < SNAP_VELOCITY && velocityX > Math.abs(velocityY)) {
                    rightSlipFinish();
                    isIntercept = true;
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }
        });

    }

    public boolean isLandScape() {
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void rightSlipFinish() {
        if (!isFinished) {
            finish();
            isFinished = true;
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (isSlide && mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private GestureDetector getGestureDetector() {
        if (mGestureDetector == null) {
            // Passing the current isSlide leaves the flag unchanged, so this only builds the
            // detector; dispatchTouchEvent therefore always has one to feed.
            enableExitWithSlip(isSlide);
        }
        return mGestureDetector;
    }

    /**
     * Set once a swipe has closed the activity; nothing resets it, so dispatchTouchEvent swallows
     * every later touch.
     */
    private boolean isIntercept = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees events before any child view: for every event when slide-exit is on,
        // or per event when isExit accepts it. Its return value is ignored here; only isIntercept
        // decides consumption.
        if (getGestureDetector() != null && (isSlide || isExit(ev))) {
            getGestureDetector().onTouchEvent(ev);
        }

        if (isIntercept) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hook for subclasses to run swipe detection on selected events while isSlide is off; the
     * default never does.
     */
    protected boolean isExit(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape back never reaches super. False is returned when the player manager
            // handled it; otherwise the key is consumed and switches the screen to portrait.
            if (isLandScape()) {
                if (NiceVideoPlayerManager.instance().onBackPressd()) {
                    return false;
                }
                toPortrait();
            } else {
                // With toast mode on, back is consumed and counted by exitWithToastHint instead of
                // reaching super.
                if (withToast) {
                    exitWithToastHint();
                } else {
                    return super.onKeyUp(keyCode, event);
                }
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 竖屏
     */
    public void toPortrait() {
        if (isLandScape()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // SENSOR_PORTRAIT also lets the sensor pick upside-down portrait; releases before
                // API 9 fall back to fixed portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * 默认两次back退出当前页面(toast提示)的形式
     */
    protected void exitWithToastHint() {
        // startTime is zero until the first press, so that press only shows the hint. A second
        // press within 2500 ms calls exit(), and a later one restarts the window. For example,
        // presses at 0, 3000 and 4000 ms show the hint, show it again, then exit.
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
            ToastUtils.getInstance().showShortToast(R.string.common_toast_text_quit_app);
        } else {
            long now = System.currentTimeMillis();
            if ((now-startTime) < DOUBLE_INTERVAL) {
                exit();
            } else {
                startTime = now;
                ToastUtils.getInstance().showShortToast(R.string.common_toast_text_quit_app);
            }
        }
    }

    protected void exit() {
        finish();
    }

    protected void setExitWithToast(boolean withToast) {
        this.withToast = withToast;
    }

    /**
     * 自动旋转设置监听
     */
    public class RotationObserver extends ContentObserver {

        /**
         * Resolver of the enclosing activity, captured when onCreate builds the observer and used
         * for both registering and unregistering.
         */
        ContentResolver mResolver;

        public RotationObserver(Handler handler) {
            super(handler);
            mResolver = getContentResolver();
        }

        //自动旋转设置改变时调用
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            setScreenOrientation();
        }

        private void setScreenOrientation() {
            try {
                // Re-reads the system value on every change: 1 (auto-rotate on) starts
                // ScreenSwitchUtils and any other value stops it. A missing setting is only
                // printed.
                int finalMode = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                if (finalMode == 1) {
                    ScreenSwitchUtils.init(BaseFragmentActivity.this).start();
                } else {
                    ScreenSwitchUtils.init(BaseFragmentActivity.this).stop();
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }

        public void startObserver() {
            // Passing false limits notifications to the exact auto-rotate setting URI, not
            // descendant URIs.
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }

    /**
     * 更新状态提示
     *
     * @param status 新的界面状态
     */
    protected void updateViewStatus(Status status) {
        // Repeating the current status does nothing, so a running animation is not restarted.
        // FIRST, REFRESH and LOAD_MORE only record the status and log, leaving the views as they
        // were.
        if (currentStatus != status) {
            currentStatus = status;
            logger.debug("in updateViewStatus {}", status.toString());
            switch (status) {
                case LOADING:
                    mStatusView.setVisibility(View.VISIBLE);
                    mRlStatus.setVisibility(View.VISIBLE);
                    mImageViewStatus.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.common_loading));
                    // A new rotate animation is loaded on each entry into LOADING; the other
                    // states clear it only if one was ever loaded.
                    mAnimation = AnimationUtils.loadAnimation(this, R.anim.common_rotate_anim);
                    mImageViewStatus.startAnimation(mAnimation);
                    mTextViewStatus.setText(R.string.common_onloading);
                    break;
                case REQUEST_NET_SUCCESS:
                    if (mAnimation != null) {
                        mImageViewStatus.clearAnimation();
                    }
                    mStatusView.setVisibility(View.GONE);
                    break;
                case REQUEST_NET_FAIL:
                    if (mAnimation != null) {
                        mImageViewStatus.clearAnimation();
                    }
                    mStatusView.setVisibility(View.VISIBLE);
                    mRlStatus.setVisibility(View.VISIBLE);
                    mImageViewStatus.setImageResource(R.drawable.common_net_err);
                    mTextViewStatus.setText(R.string.common_net_useless_try_again);
                    break;
                case DATA_ERROR:
                    if (mAnimation != null) {
                        mImageViewStatus.clearAnimation();
                    }
                    mStatusView.setVisibility(View.VISIBLE);
                    mRlStatus.setVisibility(View.VISIBLE);
                    mImageViewStatus.setImageResource(R.drawable.common_net_err);
                    mTextViewStatus.setText(getString(R.string.common_load_data_error));
                    break;
            }
        }
    }
}
