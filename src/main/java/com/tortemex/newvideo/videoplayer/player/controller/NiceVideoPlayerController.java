/*
 * Turns touch gestures on the player surface into seeking, screen brightness and media volume
 * changes, and runs a loop that refreshes progress about once a second. Subclasses supply the
 * visible UI through the abstract show/hide hooks and updateProgress. setNiceVideoPlayer must be
 * called before touches arrive, since onTouch uses the player without a null check. Each gesture
 * keeps its own state: ACTION_DOWN clears the mode flags, the first ACTION_MOVE past THRESHOLD
 * picks one mode, and ACTION_UP or ACTION_CANCEL commits the seek or hides the indicator. It can
 * also post configureInfo as JSON and step the media volume up or down with a sound bar.
 */
package com.tortemex.newvideo.videoplayer.player.controller;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elnonor.core.bean.SubTitleInfo;
import com.elnonor.log.AppLogUtils;
import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.videoplayer.bean.Clarity;
import com.tortemex.newvideo.videoplayer.interfaces.INiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.BasePlayer;
import com.tortemex.newvideo.videoplayer.utils.NiceUtil;
import com.tortemex.newvideo.widget.PlayerSoundbarView;

import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class NiceVideoPlayerController extends FrameLayout implements View.OnTouchListener {

    protected OnBackPress onBackPress;

    // 滑动进度条得到的新位置，和当前播放位置是有区别的
    private long mNewPosition;
    /**
     * Player position when the horizontal drag was recognised; the seek target is measured from
     * this value, not from the live position.
     */
    private long mGestureDownPosition;
    /**
     * System volume read when a vertical drag on the right half was recognised; each move adds its
     * delta to this value.
     */
    private int mGestureDownVolume;

    /**
     * Holds the starting brightness of the most recent brightness gesture; -1 only means no
     * brightness gesture has started yet.
     */
    private float mGestureDownBrightness = -1; // 初始化为-1

    /**
     * At most one of these three flags is set per gesture: all are cleared on ACTION_DOWN, and one
     * is chosen on the first move past THRESHOLD.
     */
    private boolean mNeedChangePosition;
    private boolean mNeedChangeVolume;
    private boolean mNeedChangeBrightness;

    private static final long PROGRESS_UPDATE_INTERVAL = 1000L;
    /**
     * Minimum drag in pixels on either axis before a mode is chosen; the horizontal axis is
     * checked first, so a move of 30,30 becomes a seek.
     */
    private static final int THRESHOLD = 30;

    /**
     * Touch-down coordinates; every move delta is measured from here, not from the previous move
     * event.
     */
    private float mDownX;
    private float mDownY;

    protected INiceVideoPlayer mNiceVideoPlayer;
    protected ConfigureInfo configureInfo;
    protected BasePlayer basePlayer;
    /**
     * audioManager and maxVolume are used only by showVolumeView; the swipe gesture uses the
     * player's own volume methods instead.
     */
    private final AudioManager audioManager;
    private final int maxVolume;
    /**
     * When false, onTouch returns false at once, so neither gestures nor double taps are handled.
     */
    public boolean canDoTouchEvent = true;

    /**
     * Bound to the main looper so updateProgress and savePlayPosition run on the UI thread.
     */
    private final Handler mProgressHandler = new Handler(Looper.getMainLooper());
    private final ProgressRunnable mProgressRunnable = new ProgressRunnable(this);
    private Context mContext;
    protected ControllerListener controllerListener;
    private boolean canChangePosition = true;

    private boolean enableLandscapeChangeVolume = true;
    private boolean enableLandscapeChangeBrightness = true;
    private boolean enablePortraitChangeVolume = false;
    private boolean enablePortraitChangeBrightness = false;
    private boolean doubleTapChangePlayState = false;

    /**
     * Time of the previous ACTION_DOWN, used only when doubleTapChangePlayState is on.
     */
    private long tagTime = 0L;

    public DoSomething doSomething;

    public interface OnPlayModeChangeListener {
        void onFullModeChange();

        void onNormalModeChange();
    }

    private OnPlayModeChangeListener onPlayModeChangeListener;



    public NiceVideoPlayerController(Context context) {
        super(context);
        mContext = context;
        setOnTouchListener(this);
        configureInfo = new ConfigureInfo();
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Cached once at construction; showVolumeView uses it as the sound bar's maximum.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    }

    /**
     * Must be set before any touch is handled. basePlayer changes only when the player is a
     * BasePlayer, and the progress loop uses it to save the position each tick.
     */
    public void setNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        this.mNiceVideoPlayer = niceVideoPlayer;
        if(niceVideoPlayer instanceof BasePlayer) {
            basePlayer = (BasePlayer)niceVideoPlayer;
        }

    }

    public void setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void setOnBackPress(OnBackPress onBackPress) {
        this.onBackPress = onBackPress;
    }

    public interface OnBackPress {
        void onBack();

    }

    /**
     * Serialises configureInfo with Gson and posts it on the io scheduler. The response is ignored
     * and errors are only printed, so callers get no result.
     */
    protected void uploadConfig () {
        Gson gson = new Gson ();
        String json = gson.toJson (configureInfo);
        RequestBody body = RequestBody.create (MediaType.parse ("application/json; charset=UTF-8"), json);
        UserApi.getInstance ()
                .postUserConfigure (body)
                .subscribeOn (Schedulers.io ())
                .subscribe (userRegister -> {

                }, throwable -> {
                    throwable.printStackTrace ();
                });
    }

    /**
     * 设置双击是否控制播放和暂停
     *
     * @param doubleTapChangePlayState 是否控制
     */
    public void setDoubleTapChangePlayState(boolean doubleTapChangePlayState) {
        this.doubleTapChangePlayState = doubleTapChangePlayState;
    }

    /**
     * 设置是否允许全屏下滑动改变音量，默认开启
     *
     * @param enableLandscapeChangeVolume true or false.
     */
    public void setEnableLandscapeChangeVolume(boolean enableLandscapeChangeVolume) {
        this.enableLandscapeChangeVolume = enableLandscapeChangeVolume;
    }

    /**
     * 设置是否允许全屏下滑动改变亮度，默认开启
     *
     * @param enableLandscapeChangeBrightness true or false.
     */
    public void setEnableLandscapeChangeBrightness(boolean enableLandscapeChangeBrightness) {
        this.enableLandscapeChangeBrightness = enableLandscapeChangeBrightness;
    }

    /**
     * 设置是否允许小窗口下滑动改变音量，默认关闭
     *
     * @param enablePortraitChangeVolume true or false.
     */
    public void setEnablePortraitChangeVolume(boolean enablePortraitChangeVolume) {
        this.enablePortraitChangeVolume = enablePortraitChangeVolume;
    }

    /**
     * 设置是否允许小窗口下滑动改变亮度，默认关闭
     *
     * @param enablePortraitChangeBrightness true or false.
     */
    public void setEnablePortraitChangeBrightness(boolean enablePortraitChangeBrightness) {
        this.enablePortraitChangeBrightness = enablePortraitChangeBrightness;
    }

    /**
     * 设置是否可以滑动调节进度，默认可以
     *
     */
    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }

    public void setOnPlayModeChangeListener(OnPlayModeChangeListener onPlayModeChangeListener) {
        this.onPlayModeChangeListener = onPlayModeChangeListener;
    }

    public OnPlayModeChangeListener getOnPlayModeChangeListener() {
        return onPlayModeChangeListener;
    }

    /**
     * 开始更新进度的计时器。
     */
    protected void startUpdateProgressTimer() {
        // 防止重复
        cancelUpdateProgressTimer();
        // The runnable reposts itself, so removing it first keeps a single one-second chain; the
        // first tick runs on the next loop pass, not after a delay.
        mProgressHandler.post(mProgressRunnable);
    }

    /**
     * 取消更新进度的计时器。
     */
    protected void cancelUpdateProgressTimer() {
        // Stops the loop, because each run reposts this same runnable instance.
        mProgressHandler.removeCallbacks(mProgressRunnable);
    }

    /**
     * A static class with a weak reference, so a pending post does not keep the controller alive.
     */
    private static class ProgressRunnable implements Runnable {

        private final WeakReference<NiceVideoPlayerController> mControllerRef;

        ProgressRunnable(NiceVideoPlayerController controller) {
            mControllerRef = new WeakReference<>(controller);
        }

        @Override
        public void run() {
            NiceVideoPlayerController controller = mControllerRef.get();
            // If the controller has been collected, returning without reposting ends the loop.
            if (controller == null) {
                return;
            }
            controller.updateProgress();
            if(controller.basePlayer != null) {
                controller.basePlayer.savePlayPosition();
            }
            // Reposts only after the update and save have run, so ticks are spaced about one
            // second apart.
            controller.mProgressHandler.postDelayed(this, PROGRESS_UPDATE_INTERVAL);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loop stops on detach and restarts only when startUpdateProgressTimer is called
        // again.
        cancelUpdateProgressTimer();
    }

    public abstract void setImage(int resId);

    public abstract void setTitle(String title);

    public abstract void setLenght(long length);

    public abstract void reset();

    public void setClarityList(List<Clarity> clarityList) {
    }

    public void setClarityViewValue(String clarity) {
    }

    // 根据当前播放状态更改UI
    public abstract void onPlayStateChanged(int playState);

    // 根据当前播放模式更改UI
    public void onPlayModeChanged(int play_mode) {
        AppLogUtils.INSTANCE.d("danma playMode " + play_mode);
        // The listener is told 10 as normal mode and 11 as full mode; any other value is only
        // logged.
        switch (play_mode) {
            case 10:
                if(onPlayModeChangeListener != null) {
                    onPlayModeChangeListener.onNormalModeChange();
                }
                break;
            case 11:
                if(onPlayModeChangeListener != null) {
                    onPlayModeChangeListener.onFullModeChange();
                }
                break;
        }
    }

    // 系统音量变化的监听在这里控制
    // 亮度是Activity控制，不用管
    public void onSystemVolumeChange() {
    }

    public void setDoSomething(DoSomething doSomething) {
        this.doSomething = doSomething;
    }

    public boolean getCanDoTouchEvent() {
        return canDoTouchEvent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppLogUtils.INSTANCE.d("NiceVideoController", "onTouch canDoTouchEvent = " + canDoTouchEvent);
        if (!getCanDoTouchEvent()) {
            return false;
        }
        // The state is checked on every event, so entering one of these states mid-gesture ends
        // it; any open indicator is hidden and the event is not consumed.
        if (mNiceVideoPlayer.isIdle()
                || mNiceVideoPlayer.isError()
                || mNiceVideoPlayer.isPreparing()
                || mNiceVideoPlayer.isPrepared()
                || mNiceVideoPlayer.isCompleted()) {
            // 在这些状态下，不响应slide手势
            hideChangeBrightness();
            hideChangeVolume();
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 初始化数据
                mDownX = x;
                mDownY = y;
                mNeedChangePosition = false;
                mNeedChangeVolume = false;
                mNeedChangeBrightness = false;
                // Two downs within 300 ms toggle between pause and play. tagTime is updated on
                // every down, so downs at 0, 250 and 500 ms toggle twice.
                if (doubleTapChangePlayState) {
                    long tempTime = System.currentTimeMillis();
                    if (tempTime - tagTime <= 300) {
                        if (mNiceVideoPlayer.isPaused()) {
                            mNiceVideoPlayer.restart();
                        } else if (mNiceVideoPlayer.isPlaying()) {
                            mNiceVideoPlayer.pause();
                        }
                        if(doSomething != null) {
                            doSomething.whenDoubleClick();
                        }
                    }
                    tagTime = tempTime;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                // The mode is chosen once per gesture; later moves keep that mode even if the drag
                // changes direction.
                if (!mNeedChangePosition && !mNeedChangeVolume && !mNeedChangeBrightness) {
                    if (absDeltaX >= THRESHOLD) {
                        // The flag is set even when seeking is blocked, so that gesture cannot
                        // switch to volume or brightness.
                        if (canChangePosition && !mNiceVideoPlayer.isTinyWindow()) {
                            cancelUpdateProgressTimer();
                        }
                        mNeedChangePosition = true;
                        mGestureDownPosition = mNiceVideoPlayer.getCurrentPosition();
                    } else if (absDeltaY >= THRESHOLD) {
                        // The half is decided by the down X, not the current X.
                        if (mDownX < getWidth() * 0.5f) {
                            // 左侧改变亮度
                            mNeedChangeBrightness = true;
                            // The first gesture starts from the system setting (0..1); later ones
                            // start from the window value left by earlier gestures, or from the
                            // system setting while the window has none.
                            if (mGestureDownBrightness == -1) {
                                mGestureDownBrightness = getActivityBrightness(mContext);
                            } else {
                                mGestureDownBrightness = NiceUtil.scanForActivity(mContext).getWindow().getAttributes().screenBrightness;
                            }
                            // A negative window value means the window sets no brightness of its
                            // own, so the system setting is used instead.
                            if (mGestureDownBrightness < 0) {
                                mGestureDownBrightness = getActivityBrightness(mContext);
                            }
                        } else {
                            // 右侧改变声音
                            mNeedChangeVolume = true;
                            mGestureDownVolume = mNiceVideoPlayer.getSystemVolume();
                        }
                    }
                }
                if (mNeedChangePosition && canChangePosition && !mNiceVideoPlayer.isTinyWindow()) {
                    // 滑动处理快进快退
                    long duration = mNiceVideoPlayer.getDuration();
                    // Dragging the full width moves by one whole duration. With duration 600000,
                    // width 1000, start 60000 and deltaX 250, the target is 210000 and the
                    // progress is 35. A duration of 0 makes the float division NaN, which casts to
                    // progress 0.
                    long toPosition = (long) (mGestureDownPosition + duration * deltaX / getWidth());
                    // 从0到视频时长之间
                    mNewPosition = Math.max(0, Math.min(duration, toPosition));
                    int newPositionProgress = (int) (100f * mNewPosition / duration);
                    showChangePosition(duration, newPositionProgress);
                    // Stops parent views from taking over the drag; ACTION_UP clears it again.
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                // If the enable flag for the current mode is off, nothing is consumed and the
                // event falls through to return false.
                if (mNeedChangeBrightness && ((enableLandscapeChangeBrightness && mNiceVideoPlayer.isFullScreen()) || (enablePortraitChangeBrightness && mNiceVideoPlayer.isNormal()))) {
                    // Negated so an upward drag raises brightness; a full view height changes it
                    // by 3 before clamping. With height 600, a drag up of 100 adds 0.5.
                    deltaY = -deltaY;
                    float deltaBrightness = deltaY * 3 / getHeight();
                    float newBrightness = mGestureDownBrightness + deltaBrightness;
                    // 从0到1之间
                    newBrightness = Math.max(0, Math.min(newBrightness, 1));
                    float newBrightnessPercentage = newBrightness;
                    // Only this activity's window attribute changes; the system brightness setting
                    // is left alone.
                    WindowManager.LayoutParams params = NiceUtil.scanForActivity(mContext).getWindow().getAttributes();
                    params.screenBrightness = newBrightnessPercentage;
                    NiceUtil.scanForActivity(mContext).getWindow().setAttributes(params);
                    int newBrightnessProgress = (int) (100f * newBrightnessPercentage);
                    showChangeBrightness(newBrightnessProgress);
                    return true;
                }
                if (mNeedChangeVolume && ((enableLandscapeChangeVolume && mNiceVideoPlayer.isFullScreen()) || (enablePortraitChangeVolume && mNiceVideoPlayer.isNormal()))) {
                    deltaY = -deltaY;
                    int maxVolume = mNiceVideoPlayer.getSystemMaxVolume();
                    // The delta is truncated toward zero: with max 15, height 600 and an upward
                    // drag of 100, 15*100*3/600 = 7.5 gives +7.
                    int deltaVolume = (int) (maxVolume * deltaY * 3 / getHeight());
                    int newVolume = mGestureDownVolume + deltaVolume;
                    newVolume = Math.max(0, Math.min(maxVolume, newVolume));
                    mNiceVideoPlayer.setSystemVolume(newVolume);
                    int newVolumeProgress = (int) (100f * newVolume / maxVolume);
                    showChangeVolume(newVolumeProgress);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The seek is applied only on release or cancel, using the clamped position from
                // the last move. It also restarts the progress loop that was stopped when the drag
                // began.
                if (mNeedChangePosition && !mNiceVideoPlayer.isTinyWindow() && canChangePosition) {
                    mNiceVideoPlayer.seekTo(mNewPosition);
                    hideChangePosition();
                    requestDisallowInterceptTouchEvent(false);
                    startUpdateProgressTimer();
                    return true;
                }
                // The new brightness stays on the window after release; only the indicator is
                // hidden.
                if (mNeedChangeBrightness) {
                    hideChangeBrightness();
                    return true;
                }
                if (mNeedChangeVolume) {
                    hideChangeVolume();
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 获取系统亮度，取值0~1
     *
     * @param activity
     */
    public float getActivityBrightness(Context activity) {
        // Divides the system brightness setting by the device maximum, so 128 of 255 gives about
        // 0.5. Returns 0 if the setting is missing.
        float mgetBrightness = 0;
        ContentResolver cr = activity.getContentResolver();
        try {
            int systemBrightness = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
            mgetBrightness = (float) systemBrightness / (float) getBrightnessMax();
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return mgetBrightness;
    }

    private int getBrightnessMax() {
        try {
            Resources system = Resources.getSystem();
            // Looks up the framework's maximum brightness resource by name; 255 is used if the
            // lookup finds nothing or throws.
            int resId = system.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");

            return resId != 0 ? system.getInteger(resId) : 255;
        } catch (Exception e) {
            e.printStackTrace();
            return 255;
        }
    }

    /**
     * onTouch calls these hooks with progress values from 0 to 100.
     */
    protected abstract void showChangePosition(long duration, int newPositionProgress);

    protected abstract void hideChangePosition();

    protected abstract void showChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    protected abstract void showChangeBrightness(int newBrightnessProgress);

    protected abstract void hideChangeBrightness();

    /**
     * Called on the main thread on every tick of the progress loop.
     */
    protected abstract void updateProgress();

    public abstract ImageView imageView();

    public interface DoSomething {
        void whenDoubleClick();
    }

    /**
     * isAdd is unboxed, so it must not be null. The volume is moved one step with an audible
     * sound, then the icon is chosen by fraction of the maximum: with max 15, volume 10 (0.667)
     * shows icon 3 and 5 (0.333) shows icon 2.
     */
    public void showVolumeView(Boolean isAdd) {
        // The base getPlayerSoundbarView returns null, so this does nothing unless a subclass
        // provides a bar.
        if (getPlayerSoundbarView() == null) {
            return;
        }
        PlayerSoundbarView playerSoundbarView = getPlayerSoundbarView();
        playerSoundbarView.setProgressMax(maxVolume);
        if (isAdd) {
            playerSoundbarView.setVisibility(VISIBLE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
        } else {
            playerSoundbarView.setVisibility(VISIBLE);
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
        }
        int progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        playerSoundbarView.setProgressDismiss(progress);
        if ((float) progress / (float) maxVolume > 0.66) {
            playerSoundbarView.setDrawableRes(R.drawable.icon_volume_3);
        } else if ((float) progress / (float) maxVolume > 0.33) {
            playerSoundbarView.setDrawableRes(R.drawable.icon_volume_2);
        } else if ((float) progress / (float) maxVolume > 0) {
            playerSoundbarView.setDrawableRes(R.drawable.icon_volume_1);
        } else {
            playerSoundbarView.setDrawableRes(R.drawable.icon_volume_0);
        }
    }

    public PlayerSoundbarView getPlayerSoundbarView() {
        return null;
    }

    public void setSubTitle(List<SubTitleInfo> subTitleList, int liveType) {

    }
}
