/*
 * Provides the floating-window control layer over a video player: a Lottie play/pause button, a
 * top bar, loading, error and completed panels, and a bottom progress bar. onPlayStateChanged
 * switches these panels for each player state code. Taps go through onClick, which drives the
 * player and sends a button-click analytics event tagged with gaLocationPage. The top bar, centre
 * button and shadow are shown by setTopBottomVisible and hidden again by a CountDownTimer. A
 * static flag, shared by every instance, records whether the Lottie button was last played
 * forward, so the same animation is not replayed.
 */
package com.tortemex.newvideo.videoplayer.floatwindow;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.interfaces.INiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.BasePlayer;
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController;
import com.tortemex.newvideo.widget.PlayerSoundbarView;

/**
 * 播放器的控制层实现类.根据项目需求,实现控制层的UI效果.子类也可以根据自己的需求,随意更改UI效果.
 */
public class FloatingWindowController extends NiceVideoPlayerController implements View.OnClickListener {
    /**
     * Lottie speed multiplier; the sign chooses the direction, with a positive value playing the
     * play-to-pause animation forward and the negated value playing it back.
     */
    public static float PLAY_LOTTIE_SPEED = 4.0f;
    /**
     * Static, so it is shared by every controller instance. It is true after the forward animation
     * has played in state 3 and is cleared in states 2 and 4.
     */
    public static boolean LOTTIE_PLAY_FLAG = false;
    protected LottieAnimationView mCenterStart;
    protected ImageView mImage;
    public ImageView mBack;
    public RelativeLayout mTop;
    protected ImageView mFullScreen;
    protected LinearLayout mLoading;
    protected LinearLayout mError;
    private View lyCompleteReplay;
    private TextView mRetry;
    protected ViewGroup mCompleted;
    protected SeekBar mBottomSeekBar;
    protected View viewShadow;

    protected boolean topBottomVisible;
    private CountDownTimer mDismissTopBottomCountDownTimer;

    protected BaseInfo currentPlayingVideoInfo;
    protected MaterialInfo materialInfo;

    private String gaLocationPage = "floating_view";
    private boolean isLive = false;

    /**
     * isLive must be stored before initView runs, because initView reads it to hide the seek bar.
     * Touch gestures are turned off here, and getCanDoTouchEvent also returns false.
     */
    public FloatingWindowController(Context context, boolean isLive) {
        super(context);
        this.isLive = isLive;
        setDoubleTapChangePlayState(true);
        canDoTouchEvent = false;
        initView();
    }

    public BasePlayer getPlayer() {
        return basePlayer;
    }

    public void setGaLocationPage(String gaLocationPage) {
        this.gaLocationPage = gaLocationPage;
    }

    private OnWindowUIClickListener onWindowUIClickListener;

    public void setOnWindowUIClickListener(OnWindowUIClickListener onWindowUIClickListener) {
        this.onWindowUIClickListener = onWindowUIClickListener;
    }

    public void initView() {
        // Inflates with attachToRoot true, so the layout becomes a child of this controller before
        // the findViewById lookups below.
        LayoutInflater.from(getContext()).inflate(R.layout.player_floating_window_controller, this, true);
        mCenterStart = findViewById(R.id.center_start);
        mImage = findViewById(R.id.image);
        mTop = findViewById(R.id.top);
        mBack = findViewById(R.id.back);
        mFullScreen = findViewById(R.id.full_screen);
        mLoading = findViewById(R.id.loading);
        mError = findViewById(R.id.error);
        mRetry = findViewById(R.id.retry);
        mCompleted = findViewById(R.id.completed);
        lyCompleteReplay = findViewById(R.id.lyCompleteReplay);
        viewShadow = findViewById(R.id.view_shadow);
        mBottomSeekBar = findViewById(R.id.bottom_seek);

        mCenterStart.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        mRetry.setOnClickListener(this);
        lyCompleteReplay.setOnClickListener(this);
        // 跟随播放器的行为状态改变控制器的行为状态
        setDoSomething(() -> topBottomVisible = false);

        // 把整个控制台添加点击事件,防止点击到视频流播放暂停
        this.setOnClickListener(this);
        // Live streams have no meaningful progress, so the bar is hidden and tagged with
        // view_hidden.
        if (isLive) {
            mBottomSeekBar.setTag(R.id.view_hidden, true);
            mBottomSeekBar.setVisibility(View.GONE);
        }

    }

    public ImageView getCenterStart() {
        return mCenterStart;
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }

    @Override
    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }

    @Override
    public void setNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        super.setNiceVideoPlayer(niceVideoPlayer);
        // Stops any hide timer still pending from the previous player.
        cancelDismissTopBottomTimer();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        AppLogUtils.INSTANCE.d("danma playState " + playState);
        switch (playState) {
            // Each branch only changes the views it names, so panels set by an earlier state stay
            // as they were unless a later state resets them.
            case -1:
                mImage.setVisibility(View.GONE);
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                mTop.setVisibility(View.VISIBLE);
                mError.setVisibility(View.VISIBLE);
                break;
            case 1:
                mError.setVisibility(View.GONE);
                mCompleted.setVisibility(View.GONE);
                mTop.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.GONE);
                break;
            case 2:
                mImage.setVisibility(View.GONE);
                LOTTIE_PLAY_FLAG = false;
                break;
            // Starts progress updates and reapplies the speed held by basePlayer to the player.
            // The forward animation plays only when the flag is false, so repeated calls do not
            // replay it.
            case 3:
                startUpdateProgressTimer();
                mImage.setVisibility(View.GONE);
                mNiceVideoPlayer.setSpeed(basePlayer.getVideoPlaySpeed());
                mLoading.setVisibility(View.GONE);
                if (!LOTTIE_PLAY_FLAG) {
                    mCenterStart.setSpeed(PLAY_LOTTIE_SPEED);
                    mCenterStart.playAnimation();
                    LOTTIE_PLAY_FLAG = true;
                }
                break;
            // Plays the animation backward to return the button to its play icon and clears the
            // flag, so the next state 3 plays it forward again.
            case 4:
                cancelUpdateProgressTimer();
                mImage.setVisibility(View.GONE);
                mLoading.setVisibility(View.GONE);
                mCenterStart.setSpeed(-PLAY_LOTTIE_SPEED);
                mCenterStart.playAnimation();
                LOTTIE_PLAY_FLAG = false;
                break;
            case 6:
                mImage.setVisibility(View.GONE);
                mLoading.setVisibility(View.VISIBLE);
                break;
            case 7:
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                break;
        }
    }

    @Override
    public void onPlayModeChanged(int playMode) {
        AppLogUtils.INSTANCE.d("danma playMode " + playMode);
        super.onPlayModeChanged(playMode);
        // Any mode change shows the controls for the default 3000 ms span before they hide.
        startDismissTopBottomTimer();
    }

    @Override
    public void reset() {
        topBottomVisible = false;
        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();

        mBottomSeekBar.setProgress(0);
        mBottomSeekBar.setSecondaryProgress(0);

        mCenterStart.setVisibility(View.VISIBLE);
        mImage.setVisibility(View.VISIBLE);
        mTop.setVisibility(View.VISIBLE);

        mLoading.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        mCompleted.setVisibility(View.GONE);
        // If the button was left in its pause pose, it is animated back. The flag is not cleared
        // here.
        if (LOTTIE_PLAY_FLAG) {
            mCenterStart.setSpeed(-PLAY_LOTTIE_SPEED);
            mCenterStart.playAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) { // 返回
            if (onWindowUIClickListener != null) {
                onWindowUIClickListener.onBackClick();
            }
            new GAButtonClickSender()
                    .addFsID("back_button")
                    .addFsTitle("後退按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == mCenterStart) { // 开始
            // Checked in this order: idle starts playback, playing or buffering-while-playing
            // pauses, and paused or buffering-while-paused restarts. Whatever the branch, the hide
            // timer is restarted afterwards.
            if (mNiceVideoPlayer.isIdle()) {
                mNiceVideoPlayer.start();
                new GAButtonClickSender()
                        .addFsID("play_button")
                        .addFsTitle("播放器中間播放按鈕")
                        .addFsLocationPage(gaLocationPage)
                        .addFsLocationModule("player")
                        .fireBiuBiu();
            } else if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isBufferingPlaying()) {
                mNiceVideoPlayer.pause();
                new GAButtonClickSender()
                        .addFsID("pause_button")
                        .addFsTitle("播放器中間暫停按鈕")
                        .addFsLocationPage(gaLocationPage)
                        .addFsLocationModule("player")
                        .fireBiuBiu();
            } else if (mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPaused()) {
                mNiceVideoPlayer.restart();
                new GAButtonClickSender()
                        .addFsID("play_button")
                        .addFsTitle("播放器中間播放按鈕")
                        .addFsLocationPage(gaLocationPage)
                        .addFsLocationModule("player")
                        .fireBiuBiu();
            }
            startDismissTopBottomTimer();
        } else if (v == mFullScreen) { // 全屏
            if (onWindowUIClickListener != null) {
                onWindowUIClickListener.onFullScreenClick();
            }
            new GAButtonClickSender()
                    .addFsID("fullScreen_button")
                    .addFsTitle("全屏按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == mRetry) // 重试
        {
            mNiceVideoPlayer.restart();
            new GAButtonClickSender()
                    .addFsID("retry_button")
                    .addFsTitle("播放錯誤重新嘗試播放按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == lyCompleteReplay) { // 重新开始
            mNiceVideoPlayer.restart();
            new GAButtonClickSender()
                    .addFsID("complete_replay_button")
                    .addFsTitle("播放完成_重新播放按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == this) {

            if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPlaying() || mNiceVideoPlayer.isBufferingPaused()) {
                setTopBottomVisible(!topBottomVisible);
            }
        }
    }

    public void setTopBottomVisible(boolean visible) {
        setTopBottomVisible(visible, false);
    }

    /**
     * Stores the new state first, so the hide timer's callback and the next tap toggle read the
     * current value.
     */
    public void setTopBottomVisible(boolean topBottomVisible, boolean shortly) {
        Log.d("startDismissTopBottom", topBottomVisible + " " + shortly);
        int visibility = topBottomVisible ? View.VISIBLE : View.GONE;
        this.topBottomVisible = topBottomVisible;
        // In full screen, hiding also removes the bottom seek bar, but showing does not bring it
        // back.
        if (mNiceVideoPlayer.isFullScreen()) {
            if (topBottomVisible) {
                mTop.setVisibility(View.VISIBLE);

                mCenterStart.setVisibility(View.VISIBLE);
                viewShadow.setVisibility(View.VISIBLE);
            } else {
                mBottomSeekBar.setVisibility(View.GONE);
                mTop.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.GONE);
                viewShadow.setVisibility(View.GONE);
            }
        } else {
            mTop.setVisibility(visibility);
            mCenterStart.setVisibility(visibility);
            viewShadow.setVisibility(visibility);
        }

        // A shown overlay always gets a hide timer, 1000 ms when shortly is true and 3000 ms
        // otherwise. Hiding cancels any pending timer.
        if (topBottomVisible) {
            if (shortly) {
                startDismissTopBottomTimer(1000);
            } else {
                startDismissTopBottomTimer();
            }
        } else {
            cancelDismissTopBottomTimer();
        }
    }

    protected void startDismissTopBottomTimer() {
        startDismissTopBottomTimer(3000);
    }

    /**
     * The previous timer is cancelled first, so only one countdown is pending at a time. The tick
     * interval is 1000 ms, onTick does nothing, and only onFinish acts by hiding the overlay.
     */
    protected void startDismissTopBottomTimer(long millisInFuture) {
        Log.d("startDismissTopBottom", millisInFuture + "");
        cancelDismissTopBottomTimer();
        mDismissTopBottomCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                setTopBottomVisible(false);
            }
        };
        mDismissTopBottomCountDownTimer.start();
    }

    protected void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
            mDismissTopBottomCountDownTimer = null;
        }
    }

    @Override
    protected void updateProgress() {
        // Progress is a whole-number percentage, truncated by the int cast. For example, a
        // position of 30000 with a duration of 120000 gives 30000 * 100.0 / 120000 = 25.
        int posPecentage = (int) (mNiceVideoPlayer.getCurrentPosition() * 100.0f / mNiceVideoPlayer.getDuration());

        mBottomSeekBar.setProgress(posPecentage);
        Log.d("updateProgress", posPecentage + "");
    }

    public BaseInfo getCurrentPlayingVideoInfo() {
        return currentPlayingVideoInfo;
    }

    public void setCurrentPlayingVideoInfo(BaseInfo info) {
        currentPlayingVideoInfo = info;
    }

    public interface OnWindowUIClickListener {
        void onBackClick();

        void onFullScreenClick();
    }

    public void setMaterialInfo(MaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
    }

    /**
     * Runs the same path as a real tap on the centre button, including the analytics event.
     */
    public void onCenterStartClick() {
        mCenterStart.performClick();
    }

    @Override
    public boolean getCanDoTouchEvent() {
        return false;
    }

    /**
     * The gesture feedback hooks for volume, brightness and seeking are left empty, because this
     * controller turns touch gestures off.
     */
    @Override
    protected void showChangeVolume(int newVolumeProgress) {

    }

    @Override
    protected void hideChangeVolume() {

    }

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {

    }

    @Override
    protected void hideChangeBrightness() {

    }

    @Override
    protected void showChangePosition(long newPositionProgress, int newPositionPercentage) {

    }

    @Override
    protected void hideChangePosition() {

    }


    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setLenght(long length) {

    }

    /**
     * Returns null, so callers get no sound bar view from this controller.
     */
    @Override
    public PlayerSoundbarView getPlayerSoundbarView() {
        return null;
    }


}
