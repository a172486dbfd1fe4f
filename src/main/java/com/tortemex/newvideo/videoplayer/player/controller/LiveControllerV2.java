/*
 * A live-stream player controller built on TxVideoPlayerController. It adds a PlayerStateView
 * overlay and a small full-screen button that shows only while the player is in normal (not
 * full-screen) mode. Each play-state change is first forwarded to the overlay. After that, the
 * controls, progress and slow-hint timers, and the centre Lottie animation are adjusted for the
 * new state, and mPlayState is recorded. setTopBottomVisible shows controls differently in
 * full-screen and normal modes, and arms or cancels the auto-dismiss timer. setLiveState passes
 * live info to the overlay.
 */
package com.tortemex.newvideo.videoplayer.player.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elnonor.core.bean.LiveInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.live.player.PlayerStateView;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.AutoStopManager;
import com.tortemex.newvideo.videoplayer.bean.VideoViewType;

public class LiveControllerV2 extends TxVideoPlayerController {

    private final ImageView ivLiveNormalFullScreen;
    View emptyView;
    private Context mContext;
    private PlayerStateView mStatusView;

    public LiveControllerV2(Context context) {
        this(context, VideoViewType.LIVE);
        setCanChangePosition(false);
    }

    public LiveControllerV2(Context context, VideoViewType videoViewType) {
        super(context, videoViewType);

        mContext = context;

        mStatusView = new PlayerStateView(context, null);
        mStatusView.setNormalViewParams(this);

        ivLiveNormalFullScreen = findViewById(R.id.iv_live_normal_full_screen);
        // The button delegates to mFullScreen, so entering full screen goes through the base
        // controller's own handler rather than a separate path.
        ivLiveNormalFullScreen.setOnClickListener(v -> {
            mFullScreen.performClick();
        });

        // The overlay fills the ly_custom_status container and starts hidden; PlayerStateView
        // decides when to show itself.
        RelativeLayout.LayoutParams fl_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((FrameLayout) findViewById(R.id.ly_custom_status)).addView(mStatusView, fl_params);
        mStatusView.setVisibility(GONE);
        setCanChangePosition(false);
        // Tapping the overlay restarts playback only when the player is in its error state; any
        // other tap is ignored.
        mStatusView.setOnClickListener(v -> {
            if (mNiceVideoPlayer.isError()) {
                mNiceVideoPlayer.restart();
            }
        });

    }

    /**
     * Hides the loading view and shows the clarity button with a 2 dp left margin. It also pins
     * the bottom centre control area to the parent's end edge.
     */
    @Override
    public void initView() {
        super.initView();
        mLoading.setVisibility(GONE);
        btClarity.setVisibility(VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btClarity.getLayoutParams();
        layoutParams.setMargins(DisplayUtils.convertDipToPixel(getContext(), 2.0F), 0, 0, 0);
        btClarity.setLayoutParams(layoutParams);
        emptyView = new View(getContext());
        RelativeLayout.LayoutParams rlPrams = (RelativeLayout.LayoutParams) llBottomCenterControlArea.getLayoutParams();
        rlPrams.addRule(RelativeLayout.ALIGN_PARENT_END);
        llBottomCenterControlArea.setLayoutParams(rlPrams);
    }

    /**
     * In full screen it exits first and waits 500 ms before opening login, giving the exit time to
     * run. Otherwise login opens at once.
     */
    private void startLoginActivity() {
        if (getPlayer().isFullScreen()) {
            getPlayer().exitFullScreen();
            postDelayed(() -> IntentUtils.startLoginActivity(mContext), 500);
        } else {
            IntentUtils.startLoginActivity(mContext);
        }
    }

    /**
     * Besides hiding the normal-mode extras, the small full-screen button is hidden while the
     * player is idle and offered otherwise, still subject to setFullScreenVisibility's normal-mode
     * check.
     */
    @Override
    public void setNormalViewParams() {
        super.setNormalViewParams();
        mTv.setVisibility(GONE);
        mSoundOrVideo.setVisibility(View.GONE);
        viewBottomBlur.setVisibility(View.GONE);
        viewTopBlur1.setVisibility(View.GONE);
        viewTopBlur2.setVisibility(View.GONE);
        mBack.setVisibility(GONE);
        if(mNiceVideoPlayer.isIdle()) {
            setFullScreenVisibility(GONE);
        } else {
            setFullScreenVisibility(VISIBLE);
        }
    }

    /**
     * The normal-mode full-screen button is hidden here because the player is already full screen,
     * and the blur layers are shown.
     */
    @Override
    public void setFullScreenViewParams() {
        super.setFullScreenViewParams();
        ivMore.setVisibility(View.VISIBLE);
        btVideoSpeed.setVisibility(GONE);
        ivLiveNormalFullScreen.setVisibility(View.GONE);
        viewShadow.setVisibility(View.GONE);
        viewBottomBlur.setVisibility(View.VISIBLE);
        viewTopBlur1.setVisibility(View.VISIBLE);
        viewTopBlur2.setVisibility(View.VISIBLE);
    }

    /**
     * visible2 is used only in the normal-mode branch, where the centre start button is the only
     * control that follows visible. The top and bottom bars and the blurs stay hidden in that
     * mode.
     */
    @Override
    public void setTopBottomVisible(boolean visible, boolean forceLong) {
        int visible2 = visible ? View.VISIBLE : View.GONE;
        topBottomVisible = visible;
        AppLogUtils.INSTANCE.e("setTopBottomVisible isfullscreent = " + mNiceVideoPlayer.isFullScreen());
        if (mNiceVideoPlayer.isFullScreen()) {
            viewShadow.setVisibility(View.GONE);
            if (visible) {
                mLockScreen.setVisibility(View.VISIBLE);
                // With the screen locked, only the lock button is shown and the bottom seek bar is
                // hidden. The top and bottom bars are left untouched.
                if (isScreenLock) {
                    setViewShow(mBottomSeekBar, View.GONE);
                } else {
                    mTop.setVisibility(View.VISIBLE);
                    mBottom.setVisibility(View.VISIBLE);
                    setViewShow(mScreenShot, GONE);
                    mCenterStart.setVisibility(View.VISIBLE);
                    viewBottomBlur.setVisibility(View.VISIBLE);
                    viewTopBlur1.setVisibility(View.VISIBLE);
                    viewTopBlur2.setVisibility(View.VISIBLE);
                    lyTopAction.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(VISIBLE);
                }
            } else {
                mLockScreen.setVisibility(View.GONE);
                mBottomSeekBar.setVisibility(View.GONE);
                mTop.setVisibility(View.GONE);
                mBottom.setVisibility(View.GONE);
                mScreenShot.setVisibility(View.GONE);

                mCenterStart.setVisibility(View.GONE);
                viewShadow.setVisibility(View.GONE);
                viewBottomBlur.setVisibility(View.GONE);
                viewTopBlur1.setVisibility(View.GONE);
                viewTopBlur2.setVisibility(View.GONE);
            }
        } else {
            viewBottomBlur.setVisibility(View.GONE);
            viewTopBlur1.setVisibility(View.GONE);
            viewTopBlur2.setVisibility(View.GONE);
            mTop.setVisibility(View.GONE);
            mBottom.setVisibility(View.GONE);
            mCenterStart.setVisibility(visible2);
            viewShadow.setVisibility(View.GONE);
            lyTopAction.setVisibility(GONE);
        }
        // When controls are shown, a dismiss timer starts: with forceLong it gets an explicit 1000
        // ms, otherwise the base default. Hiding cancels any pending timer.
        if (visible) {
            if (forceLong) {
                startDismissTopBottomTimer(1000L);
            } else {
                startDismissTopBottomTimer();
            }
        } else {
            cancelDismissTopBottomTimer();
        }
    }

    /**
     * The overlay is updated before the switch, so it sees every state, including state 7 whose
     * branches may return early.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        AppLogUtils.INSTANCE.d("danma playState " + playState);
        setStatusViewPlayChange(playState);
        switch (playState) {
            case -1:
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                // After hiding top and bottom controls, the top bar is brought back in full screen
                // only.
                if(mNiceVideoPlayer.isFullScreen()) {
                    mTop.setVisibility(VISIBLE);
                }
                cancelSlowHintTimer();
                break;
            case 0:
                setFullScreenVisibility(View.GONE);
                mCenterStart.setVisibility(VISIBLE);
                cancelSlowHintTimer();
                break;
            case 2:
                startUpdateProgressTimer();
                cancelSlowHintTimer();
                setTopBottomVisible(true, true);
                // Resetting LOTTIE_PLAY_FLAG lets the next state 3 play the forward animation
                // again.
                LOTTIE_PLAY_FLAG = false;
                break;
            case 3:
                mNiceVideoPlayer.setSpeed(basePlayer.getVideoPlaySpeed());
                // The flag makes the forward animation play once per cycle; states 2, 4 and 7
                // reset it.
                if (!LOTTIE_PLAY_FLAG) {
                    mCenterStart.setSpeed(PLAYLOTTIE_SPEED);
                    mCenterStart.playAnimation();
                    LOTTIE_PLAY_FLAG = true;
                }
                cancelSlowHintTimer();
                break;
            case 1:
                setFullScreenVisibility(View.VISIBLE);
                mImage.setVisibility(View.GONE);
                mError.setVisibility(GONE);
                mCompleted.setVisibility(GONE);
                mTop.setVisibility(GONE);
                mBottom.setVisibility(GONE);
                mLockScreen.setVisibility(GONE);
                mCenterStart.setVisibility(GONE);
                cancelSlowHintTimer();
                break;
            case 4:
                // A negative speed plays the centre Lottie animation in reverse.
                mCenterStart.setSpeed(-PLAYLOTTIE_SPEED);
                mCenterStart.playAnimation();
                LOTTIE_PLAY_FLAG = false;
                break;
            case 5:
                startSlowHintTimer();
                break;
            case 7:
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                cancelSlowHintTimer();
                mCenterStart.setSpeed(-PLAYLOTTIE_SPEED);
                mCenterStart.setVisibility(VISIBLE);
                LOTTIE_PLAY_FLAG = false;
                mTop.setVisibility(VISIBLE);
                mTitle.setVisibility(View.INVISIBLE);
                lyTopAction.setVisibility(GONE);
                // Auto-stop time decides the outcome. At -1, the player is released and the sleep
                // screen opens. Above 0, on business video or live types, the same happens.
                // Otherwise, with no next/previous callback, the player is simply released. These
                // early returns skip the final mPlayState assignment.
                if (AutoStopManager.Companion.getInstance().getAutoStopTime() == -1) {
                    mNiceVideoPlayer.release();
                    IntentUtils.startVideoAutoStopSleepActivity(getContext());
                    return;
                }
                if (AutoStopManager.Companion.getInstance().getAutoStopTime() > 0 &&
                        (videoViewType == VideoViewType.BUSINESS_VIDEO || videoViewType == VideoViewType.BUSINESS_LIVE)) {
                    IntentUtils.startVideoAutoStopSleepActivity(getContext());
                    mNiceVideoPlayer.release();
                    return;
                } else if (mOnPlayNextPreviousCallBack == null) {
                    mNiceVideoPlayer.release();
                    return;
                } else {
                    // With a next/previous callback, the next item auto-plays on Wi-Fi or when
                    // player_autoplay_celluar is 1. Otherwise only the auto-play label is set to
                    // the localised "next" text.
                    if (NetUtils.isWifi(getContext()) || configureInfo.getPlayer_autoplay_celluar() == 1) {
                        createAutoPlayNextTask();
                    } else {
                        mAutoPlay.setText(LanguageUtils.getInstance().getString(R.string.player_player_Next));
                    }
                }
                break;
        }
        mPlayState = playState;
    }

    /**
     * liveInfo must not be null: only mStatusView is null-checked, and live_status is read
     * directly. A live_status of 3 also hides the centre start button.
     */
    public void setLiveState(LiveInfo liveInfo) {
        if (null != mStatusView) {
            mStatusView.onLiveStatus(liveInfo);
        }
        if (liveInfo.live_status == 3) {
            mCenterStart.setVisibility(View.GONE);
        }
    }

    private void setStatusViewPlayChange(int playState) {
        if (null != mStatusView) {
            mStatusView.onPlayStateChanged(playState);
        }
    }

    /**
     * Shows the button only when asked for VISIBLE and the player is in normal mode; every other
     * value hides it. For example, VISIBLE while full screen still hides it.
     */
    private void setFullScreenVisibility(int visibility) {
        if(visibility == VISIBLE && mNiceVideoPlayer.isNormal()) {
            ivLiveNormalFullScreen.setVisibility(View.VISIBLE);
        } else {
            ivLiveNormalFullScreen.setVisibility(GONE);
        }
    }
}
