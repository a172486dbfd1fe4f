/*
 * Drives the audio-mode player overlay. It lays out cover art, play/pause, seek and speed controls
 * for normal or full-screen mode. It forwards user actions to AudioPlayService through its static
 * helpers, and redraws itself from service broadcasts passed into updateState. Shared state ties
 * these paths together: playState holds the last command received, isTracking holds back incoming
 * progress while the user drags the seek bar or swipes, and duration and currentProgress feed both
 * swipe seeking and completion. Two infinite rotation animators are started and paused at
 * construction, so later calls normally just resume or pause them; once release ends them,
 * startRotation starts them again. On completion it releases the player, opens the sleep screen,
 * or shows a replay/next overlay with a three-step countdown.
 */
package com.tortemex.newvideo.videoplayer.player.controller;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.core.bean.VideoSpeed;
import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.utils.ElnoNorGlideLoadUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.videoplayer.AutoStopManager;
import com.tortemex.newvideo.videoplayer.bean.VideoViewType;
import com.tortemex.newvideo.videoplayer.CustomInterface.OnPlayCallBack;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.tortemex.newvideo.videoplayer.interfaces.INiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.utils.NiceUtil;
import com.tortemex.newvideo.videoplayer.widget.VideoFullSettingView;
import com.tortemex.newvideo.videoplayer.widget.VideoSettingSelectView;
import com.tortemex.newvideo.widget.PlayerSoundbarView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click listener for every control and for the whole view, and handles tap,
 * double-tap and horizontal swipe gestures in onTouch.
 */
public class SoundModeController extends BaseSoundPlayerController implements View.OnClickListener, View.OnTouchListener {

    private LinearLayout mBottom;

    private OnBackPress onBackPress;

    private OnSharedPress onSharedPress;

    private OnPlayVideoMode onPlayVideoMode;

    private LottieAnimationView mStartOrPause;

    private ProgressBar mProgressBar;

    private ImageView mFullScreen;

    private LinearLayout bottomProgressView;

    /**
     * Set when a RELEASE broadcast arrives; the next seek-bar drop then calls start(true) and
     * clears it.
     */
    private Boolean isReleased = false;

    private ImageView mBack;

    /**
     * Last position applied from the service or from a committed seek, in seek-bar units; swipe
     * seeking offsets from this value.
     */
    private int currentProgress;

    private TextView mBottomDuration;

    private CountDownTimer mDismissTopBottomCountDownTimer;

    /**
     * True while a settings panel slide is marked running, so showSettingView and closeSettingView
     * ignore calls that would overlap it.
     */
    private boolean isAnimPlaying = false;

    /**
     * True while the user drags the seek bar or swipes; PROGRESS broadcasts are then dropped and
     * setAudioProgress leaves the bars alone, so the user's position is not overwritten.
     */
    private boolean isTracking;

    /**
     * Turned off for LIVE in init, which disables swipe seeking in onTouch.
     */
    private boolean canChangePosition = true;

    /**
     * Spins the small cover used in normal mode, while the Big animator spins the full-screen
     * cover; both are driven together, so whichever cover is visible turns.
     */
    private ObjectAnimator mRotationAnimator;

    private ObjectAnimator mRotationAnimatorBig;

    private boolean isTopBottomShow;

    /**
     * Current visibility of the top bar, bottom bar and play button; a single tap in onTouch flips
     * it.
     */
    private boolean topBottomVisible = true;

    private View view_round_bg;

    private ImageView mCover;

    private LinearLayout mVideoListLayout;

    private ImageView ivMore;

    private TextView mBottomPosition;

    private SeekBar mBottomSeek;

    private TextView tv_speed;

    private TextView tv_title;

    private LinearLayout btFullPlayNext;

    private LinearLayout btFullPlayPrevious;

    public RelativeLayout mTop;

    /**
     * Length in seek-bar units. It is set by setDuration and by PROGRESS broadcasts, clamps swipe
     * seeking and fills the bar on completion.
     */
    private long duration;

    private OnPlayCallBack mOnPlayCallBack;

    private ImageView mCoverBig;

    private TextView tv_exit;

    private ViewGroup lyComplete;

    private ViewGroup lyReplay;

    private ViewGroup lyAutoPlayNext;

    private VideoSettingSelectView viewSettingValue;

    private VideoFullSettingView viewFullSetting;

    /**
     * Index into mVideoSpeeds of the active speed; init sets it to 2 and setNiceVideoPlayer
     * replaces it when the player's speed matches an entry.
     */
    private int currentVideoSpeedIndex;

    private List<VideoSpeed> mVideoSpeeds;

    /**
     * Time of the previous ACTION_DOWN; a new press within 300 ms of it counts as a double tap.
     */
    private long tagTime = 0;

    /**
     * Countdown length for the auto-play-next overlay; intervalRange emits this many plus one
     * ticks, one second apart.
     */
    private final int AUTP_PLAY_NEXT_TIME = 3;

    private BaseInfo currentPlayingVideoInfo;

    private VideoViewType videoViewType;

    /**
     * Subscription of the running next-item countdown; it is disposed before a new one starts, on
     * cancel and in reset.
     */
    protected Disposable mCountdownDisposable;

    private TextView tvAutoPlayNext;

    /**
     * Horizontal travel in pixels that a move must exceed before onTouch treats it as a seek
     * swipe.
     */
    private int triggerWidth = 80;

    private PlayerSoundbarView playerSoundbarView;

    private ImageView mSoundBackground;

    private View mMainLayout;

    private View view_shadow;

    private RelativeLayout lyFullAction;

    private float mDownX;

    /**
     * Target position computed during a swipe, committed on ACTION_UP through showChangePosition.
     */
    private int newProgress;

    /**
     * Last command value received in updateState, starting as RELEASE; the play button and start()
     * branch on it.
     */
    private int playState = AudioPlayService.AudioCommand.RELEASE.value;

    /**
     * Page name attached to every button-click analytics event sent from onClick.
     */
    private String gaLocationPage;

    /**
     * Defaults to the video detail type with the top and bottom bars shown.
     */
    public SoundModeController(Context context) {
        this(context, VideoViewType.VIDEO_DETAIL);
    }

    public SoundModeController(Context context, VideoViewType videoViewType) {
        this(context, videoViewType, true);
    }

    /**
     * mVideoSpeeds is filled before init so it is ready for setNiceVideoPlayer and the speed
     * picker; isTopShow decides whether init shows the bars and starts the auto-hide timer.
     */
    public SoundModeController(Context context, VideoViewType videoViewType, boolean isTopShow) {
        super(context);
        setDoubleTapChangePlayState(true);
        this.videoViewType = videoViewType;
        mVideoSpeeds = getVideoSpeedList();

        this.isTopBottomShow = isTopShow;

        init();
    }


    /**
     * Inflates the layout into this view and binds the widgets. It then prepares the rotation
     * animators and listeners, and applies the visibility rules for the view type.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mMainLayout = inflater.inflate(R.layout.controller_sound_mode, this, true);
        view_shadow = findViewById(R.id.view_blur);
        mBack = findViewById(R.id.controller_sound_back);
        tv_title = findViewById(com.elnonor.video.R.id.tv_title);
        ivMore = findViewById(R.id.iv_more);
        mCover = findViewById(R.id.iv_program_cover);
        mCoverBig = findViewById(R.id.iv_program_cover_big);
        tv_exit = findViewById(R.id.tv_exit);
        mStartOrPause = findViewById(R.id.controller_sound_playOrPause);
        mProgressBar = findViewById(R.id.controller_sound_miniSeek);
        view_round_bg = findViewById(R.id.view_round_bg);
        mBottom = findViewById(R.id.ll_bottom);
        bottomProgressView = findViewById(R.id.controller_sound_bottom);
        lyFullAction = findViewById(R.id.lyFullAction);
        mBottomPosition = findViewById(R.id.controller_sound_bottomPosition);
        mBottomDuration = findViewById(R.id.controller_sound_bottomDuration);
        mBottomSeek = findViewById(R.id.controller_sound_bottomSeek);
        mFullScreen = findViewById(R.id.full_screen);

        mSoundBackground = findViewById(R.id.controller_sound_bg);
        // Shows a blurred copy of the default artwork until setCover loads a real one.
        ElnoNorGlideLoadUtils.loadBlurImage(getContext(), R.drawable.icon_sound_player, mSoundBackground, 25, 3);

        tv_speed = findViewById(R.id.tvVideoSpeed);
        btFullPlayPrevious = findViewById(R.id.btFullPlayPrevious);
        btFullPlayNext = findViewById(R.id.btFullPlayNext);
        mTop = findViewById(R.id.top);

        viewFullSetting = findViewById(R.id.view_full_setting);
        viewSettingValue = findViewById(R.id.view_setting_value);

        mVideoListLayout = findViewById(R.id.btVideoList);
        // Default speed index, used until setNiceVideoPlayer finds the player's current speed in
        // the list.
        currentVideoSpeedIndex = 2;
        lyComplete = findViewById(R.id.lyCompleted);
        lyReplay = findViewById(R.id.lyCompleteReplay);
        lyAutoPlayNext = findViewById(R.id.lyCompletePlayNext);
        tvAutoPlayNext = findViewById(R.id.auto_play);

        playerSoundbarView = findViewById(R.id.view_volume);

        // Placeholder maximum; setDuration replaces both maxima with the real duration, so bar
        // progress and playback position share one unit.
        mProgressBar.setMax(10000);
        mBottomSeek.setMax(10000);
        mRotationAnimator = ObjectAnimator.ofFloat(mCover, "rotation", 0f, 360.0f);
        mRotationAnimator.setDuration(10000);
        mRotationAnimator.setInterpolator(new LinearInterpolator());
        mRotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // Starting and then pausing at once leaves each animator paused at its start value, so
        // startRotation only has to resume it.
        mRotationAnimator.start();
        mRotationAnimator.pause();

        mRotationAnimatorBig = ObjectAnimator.ofFloat(mCoverBig, "rotation", 0f, 360.0f);
        mRotationAnimatorBig.setDuration(10000);
        mRotationAnimatorBig.setInterpolator(new LinearInterpolator());
        mRotationAnimatorBig.setRepeatCount(ValueAnimator.INFINITE);
        mRotationAnimatorBig.setRepeatMode(ObjectAnimator.RESTART);
        mRotationAnimatorBig.start();
        mRotationAnimatorBig.pause();

        mFullScreen.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        btFullPlayNext.setOnClickListener(this);
        btFullPlayPrevious.setOnClickListener(this);
        tv_speed.setOnClickListener(this);
        tv_exit.setOnClickListener(this);

        mStartOrPause.setOnClickListener(this);
        mBack.setOnClickListener(this);
        lyComplete.setOnClickListener(this);
        lyReplay.setOnClickListener(this);
        lyAutoPlayNext.setOnClickListener(this);
        setOnClickListener(this);

        mBottomSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here; service-driven updates set the text in
                // setAudioProgress.
                if (fromUser) {
                    mBottomPosition.setText(NiceUtil.formatTime(progress * 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Keeps the controls on screen for the whole drag; onStopTrackingTouch restarts
                // the timer.
                cancelDismissTopBottomTimer();
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Mirrors the drop point onto the mini bar, then asks the service to seek through
                // showChangePosition.
                mProgressBar.setProgress(progress);
                showChangePosition(duration, progress);
                // After a RELEASE broadcast, playState is RELEASE unless a later command arrived,
                // so start(true) hands this seek-bar position to the player and starts it;
                // clearing the flag makes later drags only seek.
                if (isReleased) {
                    start(true);
                    isReleased = false;
                }
                startDismissTopBottomTimer();
                isTracking = false;
            }
        });
        // Live streams get the live variant of the full-screen settings panel.
        viewFullSetting.setLive(videoViewType == VideoViewType.LIVE);
        viewFullSetting.setClickListener(new VideoFullSettingView.ClickListener() {
            @Override
            public void onAutoStopSelect() {
                showAutoStopView();
            }

            @Override
            public void onTinyWindowSelect() {

            }
        });

        // Applies the constructor's isTopShow; showing also starts the 3-second auto-hide timer.
        setTopBottomVisible(isTopBottomShow);

        // Tagging a view with view_hidden lets setViewShow hide it, while untagged views are
        // forced visible there. LIVE also drops the time and speed widgets and turns off
        // canChangePosition, which gates swipe seeking in onTouch.
        if (videoViewType == VideoViewType.ARTICLE) {
            //界面隐藏更多
            ivMore.setTag(R.id.view_hidden, true);
            mBack.setTag(R.id.view_hidden, true);
        } else if (videoViewType == VideoViewType.LIVE) {
            //界面隐藏时间显示
            ivMore.setTag(R.id.view_hidden, true);
            mBack.setTag(R.id.view_hidden, true);
            mBottomDuration.setVisibility(View.GONE);
            mBottomPosition.setVisibility(View.GONE);
            mBottomSeek.setVisibility(INVISIBLE);
            tv_speed.setVisibility(View.GONE);
            canChangePosition = false;
        }
    }

    /**
     * Stores the analytics page and passes it to both settings panels so their own events carry it
     * too.
     */
    public void setGaLocationPage(String gaLocationPage) {
        this.gaLocationPage = gaLocationPage;
        viewFullSetting.setGaLocationPage(gaLocationPage);
        viewSettingValue.setGaLocationPage(gaLocationPage);
    }

    @Override
    public void setNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        super.setNiceVideoPlayer(niceVideoPlayer);
        String[] speedKeyArray = new String[mVideoSpeeds.size()];
        for (int i = 0; i < mVideoSpeeds.size(); i++) {
            speedKeyArray[i] = mVideoSpeeds.get(i).speedName;
            if (mVideoSpeeds.get(i).speed == basePlayer.getVideoPlaySpeed()) {
                currentVideoSpeedIndex = i;
            }
        }
        tv_speed.setText(speedKeyArray[currentVideoSpeedIndex]);
        if (niceVideoPlayer.isFullScreen()) {
            setFullScreenViewParams();
        } else {
            setNormalViewParams();
        }
    }

    /**
     * Compact layout: small play button and cover, hidden title and full-screen action row,
     * full-screen button shown, and margins that depend on whether the type is ARTICLE.
     */
    public void setNormalViewParams() {
        int sp6 = DisplayUtils.convertDipToPixel(getContext(), 6);
        int sp16 = DisplayUtils.convertDipToPixel(getContext(), 16);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTop.getLayoutParams();
        layoutParams.setMargins(sp6, 0, sp6, 0);
        mTop.setLayoutParams(layoutParams);
        tv_title.setVisibility(View.INVISIBLE);

        layoutParams = (ConstraintLayout.LayoutParams) mStartOrPause.getLayoutParams();
        layoutParams.height = DisplayUtils.convertDipToPixel(getContext(), 52.0f);
        layoutParams.width = DisplayUtils.convertDipToPixel(getContext(), 52.0f);
        mStartOrPause.setLayoutParams(layoutParams);

        mBottomPosition.setTextSize(12);
        mBottomDuration.setTextSize(12);
        lyFullAction.setVisibility(GONE);
        mFullScreen.setVisibility(VISIBLE);

        layoutParams = (ConstraintLayout.LayoutParams) view_round_bg.getLayoutParams();
        layoutParams.height = DisplayUtils.convertDipToPixel(getContext(), 96.0f);
        layoutParams.width = DisplayUtils.convertDipToPixel(getContext(), 96.0f);
        if (videoViewType == VideoViewType.ARTICLE) {
            layoutParams.leftMargin = DisplayUtils.convertDipToPixel(getContext(), 35.0f);
        } else {
            layoutParams.leftMargin = DisplayUtils.convertDipToPixel(getContext(), 48.0f);
        }
        view_round_bg.setLayoutParams(layoutParams);

        mCoverBig.setVisibility(View.INVISIBLE);
        mCover.setVisibility(View.VISIBLE);

        layoutParams = (ConstraintLayout.LayoutParams) tv_exit.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (videoViewType == VideoViewType.ARTICLE) {
            layoutParams.rightMargin = DisplayUtils.convertDipToPixel(getContext(), 19f);
        } else {
            layoutParams.rightMargin = DisplayUtils.convertDipToPixel(getContext(), 27f);
        }
        tv_exit.setLayoutParams(layoutParams);
        tv_exit.setTextSize(14);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bottomProgressView.getLayoutParams();
        linearParams.setMarginStart(sp16);
        linearParams.setMarginEnd(sp6);
        bottomProgressView.setLayoutParams(linearParams);

        mBack.setImageResource(R.mipmap.icon_back_v2_white);
        // For untagged views setViewShow ignores GONE and shows them, so back and more stay
        // visible except for the ARTICLE and LIVE types tagged in init.
        setViewShow(mBack, View.GONE);
        setViewShow(ivMore, View.GONE);
        if (playerSoundbarView != null) {
            playerSoundbarView.setVisibility(View.GONE);
        }
        viewFullSetting.setVisibility(View.GONE);
    }

    /**
     * Full-screen layout: larger play button, big cover, title and previous/next action row, wider
     * margins and no full-screen button. Back is shown whatever its tag.
     */
    public void setFullScreenViewParams() {
        int sp60 = DisplayUtils.convertDipToPixel(getContext(), 60);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTop.getLayoutParams();
        layoutParams.setMargins(DisplayUtils.convertDipToPixel(getContext(), 50)
                , DisplayUtils.convertDipToPixel(getContext(), 22)
                , DisplayUtils.convertDipToPixel(getContext(), 60)
                , 0);
        mTop.setLayoutParams(layoutParams);
        tv_title.setVisibility(View.VISIBLE);

        layoutParams = (ConstraintLayout.LayoutParams) mStartOrPause.getLayoutParams();
        layoutParams.height = DisplayUtils.convertDipToPixel(getContext(), 68.0f);
        layoutParams.width = DisplayUtils.convertDipToPixel(getContext(), 68.0f);
        mStartOrPause.setLayoutParams(layoutParams);

        mBottomPosition.setTextSize(12);
        mBottomDuration.setTextSize(12);

        layoutParams = (ConstraintLayout.LayoutParams) view_round_bg.getLayoutParams();
        layoutParams.height = DisplayUtils.convertDipToPixel(getContext(), 160.0f);
        layoutParams.width = DisplayUtils.convertDipToPixel(getContext(), 160.0f);
        layoutParams.leftMargin = DisplayUtils.convertDipToPixel(getContext(), 149.0f);
        view_round_bg.setLayoutParams(layoutParams);

        mCover.setVisibility(View.INVISIBLE);
        mCoverBig.setVisibility(View.VISIBLE);

        layoutParams = (ConstraintLayout.LayoutParams) tv_exit.getLayoutParams();
        layoutParams.height = DisplayUtils.convertDipToPixel(getContext(), 48.0f);
        layoutParams.width = DisplayUtils.convertDipToPixel(getContext(), 160.0f);
        layoutParams.rightMargin = DisplayUtils.convertDipToPixel(getContext(), 149f);
        tv_exit.setLayoutParams(layoutParams);
        tv_exit.setTextSize(16);

        mFullScreen.setVisibility(View.GONE);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bottomProgressView.getLayoutParams();
        linearParams.setMarginStart(sp60);
        linearParams.setMarginEnd(sp60);
        bottomProgressView.setLayoutParams(linearParams);

        lyFullAction.setVisibility(VISIBLE);

        mBack.setVisibility(VISIBLE);

        // LIVE shows more directly, bypassing its view_hidden tag; other types go through
        // setViewShow, which hides it only for the tagged ARTICLE type.
        if (videoViewType == VideoViewType.LIVE) {
            ivMore.setVisibility(VISIBLE);
        } else {
            setViewShow(ivMore, View.GONE);
        }
    }

    /**
     * Applies vis only to views tagged with view_hidden; any untagged view is made VISIBLE
     * whatever vis is. Example: setViewShow(ivMore, GONE) hides it for ARTICLE but shows it for
     * VIDEO_DETAIL.
     */
    private void setViewShow(View view, int vis) {
        Object hidden = view.getTag(R.id.view_hidden);
        if (hidden == null) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(vis);
        }
    }

    /**
     * Only sets the seek bar's selected state; its visibility is not changed.
     */
    public void setSeekBarShouldShow(boolean shouldShow) {
        mBottomSeek.setSelected(shouldShow);
    }

    /**
     * 设置顶部底部控制条的显示和隐藏
     */
    public void setTopBottomVisible(boolean visible) {
        // Showing restarts the auto-hide timer, so each call with true keeps the bars for another
        // 3 seconds; hiding cancels the timer so a pending onFinish does not run.
        int visi = visible ? View.VISIBLE : View.GONE;
        topBottomVisible = visible;
        if (visible) {
            startDismissTopBottomTimer();
        } else {
            cancelDismissTopBottomTimer();
        }
        mTop.setVisibility(visi);
        mBottom.setVisibility(visi);
        mStartOrPause.setVisibility(visi);
    }

    /**
     * Opens the speed picker on the current selection. Picking an entry updates the label, the
     * audio service and the player speed together, the same steps as setVideoSpeed.
     */
    private void showVideoSpeedView() {
        String[] speedKeyArray = new String[mVideoSpeeds.size()];
        for (int i = 0; i < mVideoSpeeds.size(); i++) {
            speedKeyArray[i] = mVideoSpeeds.get(i).speedName;
        }
        viewSettingValue.setValue(speedKeyArray, currentVideoSpeedIndex, 1);
        viewSettingValue.setClickListener(new VideoSettingSelectView.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                VideoSpeed speed = mVideoSpeeds.get(position);
                tv_speed.setText(speed.speedName);
                AudioPlayService.setSpeed(getContext(), speed.speed);
                basePlayer.setVideoPlaySpeed(speed.speed);
                currentVideoSpeedIndex = position;
            }

            @Override
            public void onCloseClick() {
                viewSettingValue.dismiss();
            }
        });
        viewSettingValue.show();
    }

    /**
     * Reuses the same picker for auto-stop choices. Labels and the current index come from the
     * full-screen settings view, and the chosen position is mapped through its value array before
     * going to setAutoStop.
     */
    private void showAutoStopView() {
        viewSettingValue.setValue(viewFullSetting.getAutoStopKeyArray(), viewFullSetting.getAutoStopIndex(), 5);
        viewSettingValue.setClickListener(new VideoSettingSelectView.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                setAutoStop(viewFullSetting.getAutoStopValueArray()[position]);
            }

            @Override
            public void onCloseClick() {
                viewSettingValue.dismiss();
            }
        });
        viewSettingValue.show();
    }

    public int getCurrentVideoSpeedIndex() {
        return currentVideoSpeedIndex;
    }

    public List<VideoSpeed> getVideoSpeed() {
        return mVideoSpeeds;
    }

    /***
     * 设置当前播放的视频信息
     * @param info
     */
    public void setCurrentPlayingVideoInfo(BaseInfo info) {
        // Reference comparison: only a different object resets the seek bar to 0, so passing the
        // same info again keeps the position.
        if (currentPlayingVideoInfo != info) {
            mBottomSeek.setProgress(0);
        }
        currentPlayingVideoInfo = info;
        viewFullSetting.setBaseInfo(info);
    }

    /**
     * 开启top、bottom自动消失的timer
     */
    private void startDismissTopBottomTimer() {
        // Cancelling first means repeated calls restart one 3-second countdown instead of
        // stacking; the timer is built once and reused.
        cancelDismissTopBottomTimer();
        if (mDismissTopBottomCountDownTimer == null) {
            // The interval equals the total, so onTick does no work and only onFinish matters.
            mDismissTopBottomCountDownTimer = new CountDownTimer(3000L, 3000L) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }
        mDismissTopBottomCountDownTimer.start();
    }

    /**
     * 取消top、bottom自动消失的timer
     */
    private void cancelDismissTopBottomTimer() {
        // Null until the first startDismissTopBottomTimer call.
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
        }
    }

    /**
     * Called for the EMPTY_URL command; hides the play button and the progress row.
     */
    public void showNoResource() {
        this.mStartOrPause.setVisibility(GONE);
        bottomProgressView.setVisibility(GONE);
    }

    /**
     * Always starts the cover rotation; only with sendCommand does it also start sound. When the
     * last command was RELEASE, the player itself is started, and a NiceVideoPlayerV3 first gets
     * the seek-bar progress times 1000 (progress 45 gives 45000). Otherwise AudioPlayService is
     * asked to start.
     */
    public void start(boolean sendCommand) {
        startRotation();
        if (!sendCommand) return;
        if (playState == AudioPlayService.AudioCommand.RELEASE.value) {
            if (mNiceVideoPlayer instanceof NiceVideoPlayerV3) {
                ((NiceVideoPlayerV3) mNiceVideoPlayer).setPosition(mBottomSeek.getProgress() * 1000);
                LogUtil.Le("SoundMode", "" + mBottomSeek.getProgress());
            }
            mNiceVideoPlayer.start();
        } else {
            AudioPlayService.start(getContext());
        }
    }

    /**
     * Stops the rotation locally; the service is told to pause only when sendCommand is true, so
     * the view can be updated without sending a command.
     */
    public void pause(boolean sendCommand) {
        stopRotation();
        if (sendCommand) {
            AudioPlayService.pause(getContext());
        }
    }

    @Override
    public void setImage(int imageResource) {

    }

    /**
     * Stores progress as the base for swipe seeking in every case, but moves the bars and label
     * only while no drag or swipe is in progress.
     */
    public void setAudioProgress(int progress) {
        if (!isTracking) {
            mProgressBar.setProgress(progress);
            mBottomSeek.setProgress(progress);
            // The label is fed progress times 1000; progress 75 is formatted from 75000.
            mBottomPosition.setText(NiceUtil.formatTime(progress * 1000));
        }
        currentProgress = progress;
    }

    /**
     * Drives the Lottie play/pause icon: it plays backwards from the last frame when paused and
     * forwards from frame 0 when playing. If the icon is mid-animation or already at the target
     * end, nothing happens, so repeated PROGRESS broadcasts do not restart it.
     */
    public void setPlayingStatus(boolean isPlayingStatus) {
        if (!isPlayingStatus && mStartOrPause.getFrame() == mStartOrPause.getMaxFrame()) {
            mStartOrPause.setSpeed(-TxVideoPlayerController.PLAYLOTTIE_SPEED);
            mStartOrPause.playAnimation();
        } else if (isPlayingStatus && mStartOrPause.getFrame() == 0) {
            mStartOrPause.setSpeed(TxVideoPlayerController.PLAYLOTTIE_SPEED);
            mStartOrPause.playAnimation();
        }
    }

    public void playPrevious() {
        if (mOnPlayCallBack != null) {
            mOnPlayCallBack.playPreviousVideo();
        }
    }

    /**
     * Reads the mini bar, which holds the last progress applied by setAudioProgress or by a
     * seek-bar drop.
     */
    public int getProgress() {
        return mProgressBar.getProgress();
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public void setLenght(long length) {

    }

    /**
     * Sets both maxima to the duration so bar positions equal time units directly; the label uses
     * the duration times 1000, as the other time texts here do.
     */
    public void setDuration(long duration) {
        this.duration = duration;
        mBottomSeek.setMax((int) duration);
        mProgressBar.setMax((int) duration);
        mBottomDuration.setText(NiceUtil.formatTime((int) duration * 1000));
    }

    @Override
    protected void updateProgress() {

    }

    /**
     * 设置封面及模糊背景
     *
     * @param url
     */
    public void setCover(String url) {
        // Null or empty URLs leave the current artwork. Both covers load the same image because
        // only one is visible per mode; the background is blurred from a URL derived by
        // ImageUrlUtils.ImageUrl_360.
        if (url != null && !url.equals("")) {
            ElnoNorGlideLoadUtils.loadFengCircleImage(getContext(), url, mCover);
            ElnoNorGlideLoadUtils.loadFengCircleImage(getContext(), url, mCoverBig);
            ElnoNorGlideLoadUtils.loadBlurImage(getContext(), ImageUrlUtils.ImageUrl_360(url), mSoundBackground, R.drawable.icon_sound_player, 25, 3);
        }
    }

    /**
     * 设置显示
     *
     * @param to
     */
    public void showSettingView(final ViewGroup to) {
        // Ignored while a slide is marked running. Otherwise the panel slides up from this view's
        // height to its place over 500 ms, and the listener clears isAnimPlaying at the end.
        if (isAnimPlaying) {
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, getHeight(), Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        to.startAnimation(translateAnimation);
        to.setVisibility(VISIBLE);
    }

    /**
     * 隐藏弹框
     *
     * @param fromView
     */
    public void closeSettingView(final ViewGroup fromView) {
        // Ignored while a slide is marked running. fromView is set GONE before its 500 ms downward
        // slide starts.
        if (isAnimPlaying) {
            return;
        }
        Log.d("closeSettingValueView", "getHeight:" + getHeight());
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, getHeight());
        translateAnimation.setDuration(500);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fromView.setVisibility(GONE);
        fromView.startAnimation(translateAnimation);
    }

    /**
     * Sets the same field as setOnVideoDetailAutoPlayListener. Without it, completion just
     * releases the player and previous/next do nothing.
     */
    public void setOnPlayCallBack(OnPlayCallBack cb) {
        this.mOnPlayCallBack = cb;
    }

    /**
     * Replaces any running countdown. intervalRange(0, 4, 0, 1000 ms) emits 0 to 3, the first at
     * once and then one each second, so the label reads 3, 2, 1, 0 and onComplete calls playNext
     * about three seconds later. Ticks are observed on the main thread because they touch views.
     */
    private void updateAutoTimeAndAutoPlay() {
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
        }
        mCountdownDisposable = Observable.intervalRange(0, AUTP_PLAY_NEXT_TIME + 1, 0, AUTP_PLAY_NEXT_TIME == 0 ? 0 : 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    tvAutoPlayNext.setText(getContext().getResources().getString(R.string.player_player_Nextsec, AUTP_PLAY_NEXT_TIME - count));
                }, Throwable::printStackTrace, this::playNext);
    }

    /**
     * Disposes the countdown before hiding the overlay so playNext cannot fire afterwards.
     */
    private void cancelAutoPlayTask() {
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
        }
        hideComplete();
    }

    /**
     * Hides the completion overlay before asking the callback for the next item; with no callback
     * only the overlay is hidden.
     */
    private void playNext() {
        hideComplete();
        if (mOnPlayCallBack != null) {
            mOnPlayCallBack.playNextVideo();
        }
    }

    /**
     * Undoes what the completion branch of updateState shows. It hides the overlay and top bar,
     * restores the title in full screen, and sets the more button by type. mNiceVideoPlayer must
     * already be set.
     */
    private void hideComplete() {
        lyComplete.setVisibility(GONE);
        mTop.setVisibility(GONE);
        if (mNiceVideoPlayer.isFullScreen()) {
            tv_title.setVisibility(VISIBLE);
        }
        if (videoViewType == VideoViewType.LIVE) {
            ivMore.setVisibility(VISIBLE);
        } else {
            setViewShow(ivMore, View.GONE);
        }
    }

    /**
     * 根据播放服务的广播更新状态
     */
    public void updateState(Intent intent) {
        // Broadcasts about another item are dropped by comparing _id with currentPlayingVideoInfo,
        // which must be set for that check. Intents with no info, or with a payload that is not a
        // VideoInfo, are processed.
        if (intent.hasExtra("info") && intent.getParcelableExtra("info") instanceof VideoInfo) {
            LogUtil.Le("SoundModeController", "返回的是 VideoInfo");
            VideoInfo info = intent.getParcelableExtra("info");
            if (!currentPlayingVideoInfo._id.equals(info._id)) {
                return;
            }
        }
        // A missing command reads as RELEASE. playState is stored before any branch, so it changes
        // even when a PROGRESS broadcast is then skipped during tracking.
        int command = intent.getIntExtra("command", AudioPlayService.AudioCommand.RELEASE.value);
        Log.d("SoundModeController", "command is " + command);
        playState = command;
        // PLAY_AUDIO only records playState; no view changes.
        if (command == AudioPlayService.AudioCommand.PLAY_AUDIO.value) {

        } else if (command == AudioPlayService.AudioCommand.START.value) {
            startRotation();
            setPlayingStatus(true);
        } else if (command == AudioPlayService.AudioCommand.PAUSE.value) {
            stopRotation();
            setPlayingStatus(false);
        } else if (command == AudioPlayService.AudioCommand.PROGRESS.value) {
            // Ignored during a drag or swipe so the user's position is not overwritten.
            if (isTracking) {
                return;
            }
            int progress = intent.getIntExtra("filter_key_progress", 0);
            // Only the duration field changes here; the bar maxima stay as setDuration set them.
            duration = intent.getIntExtra("filter_key_duration", 0);
            Log.d("SoundModeController", "progress is " + progress);
            this.setAudioProgress(progress);
            // Each progress tick also reasserts the playing look; startRotation and
            // setPlayingStatus change nothing when already in that state.
            startRotation();
            setPlayingStatus(true);
        } else if (command == AudioPlayService.AudioCommand.COMPLETE.value) {
            //播放完成 调用停止动画
            stopRotation();
            setPlayingStatus(false);
            // Fills the bars to the end by passing the duration as progress.
            setAudioProgress((int) duration);
            if (AutoStopManager.Companion.getInstance().getAutoStopTime() == -1) { // 播完当前即停止：释放播放器并跳转睡眠页
                mNiceVideoPlayer.release();
                IntentUtils.startVideoAutoStopSleepActivity(getContext());
            } else if (AutoStopManager.Companion.getInstance().getAutoStopTime() > 0 && (videoViewType == VideoViewType.BUSINESS_VIDEO || videoViewType == VideoViewType.BUSINESS_LIVE)) { // 业务视频且已设定定时关闭
                IntentUtils.startVideoAutoStopSleepActivity(getContext());
                mNiceVideoPlayer.release();

            } else if (mOnPlayCallBack == null) { //视频详情=null
                mNiceVideoPlayer.release();
            } else {
                // Otherwise the completion overlay replaces the controls. The next-item countdown
                // starts on its own only on Wi-Fi or when the configuration's cellular autoplay
                // value is 1; otherwise the button shows static text.
                setTopBottomVisible(false);
                lyComplete.setVisibility(VISIBLE);
                mTop.setVisibility(VISIBLE);
                tv_title.setVisibility(GONE);
                ivMore.setVisibility(GONE);
                if (NetUtils.isWifi(getContext()) || configureInfo.getPlayer_autoplay_celluar() == 1) {
                    updateAutoTimeAndAutoPlay();
                } else {
                    tvAutoPlayNext.setText(LanguageUtils.getInstance().getString(R.string.player_player_Next));
                }
            }
        } else if (command == AudioPlayService.AudioCommand.EMPTY_URL.value) {
            showNoResource();
        } else if (command == AudioPlayService.AudioCommand.RELEASE.value) {
            //释放 调用停止动画
            isReleased = true;
            // isReleased makes the next seek-bar drop restart playback. release() ends the
            // animators, so the next startRotation starts them again rather than resuming.
            release();
            setPlayingStatus(false);
        }

    }

    @Override
    public void startRotation() {

        if (!mRotationAnimator.isStarted()) {
            mRotationAnimator.start();
        }
        if (!mRotationAnimatorBig.isStarted()) {
            mRotationAnimatorBig.start();
        }
        if (mRotationAnimator.isPaused()) {
            mRotationAnimator.resume();
        }

        if (mRotationAnimatorBig.isPaused()) {
            mRotationAnimatorBig.resume();
        }
    }

    /**
     * Pauses in place, so the cover keeps its angle and later resumes from there.
     */
    public void stopRotation() {
        if (mRotationAnimator != null) {
            mRotationAnimator.pause();
        }
        if (mRotationAnimatorBig != null) {
            mRotationAnimatorBig.pause();
        }
    }

    /**
     * Ends both animators; unlike pause, a later startRotation restarts them instead of resuming.
     */
    public void release() {
        if (mRotationAnimator != null) {
            mRotationAnimator.end();
        }

        if (mRotationAnimatorBig != null) {
            mRotationAnimatorBig.end();
        }
    }

    public void setOnPlayVideoMode(OnPlayVideoMode onPlayVideoMode) {
        this.onPlayVideoMode = onPlayVideoMode;
    }

    public void setOnBackPress(OnBackPress onBackPress) {
        this.onBackPress = onBackPress;
    }

    @Override
    protected void hideChangePosition() {

    }

    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {
        currentProgress = newPositionProgress;
        Context context = getContext();
        long newPosition = newPositionProgress * 1000;
        AudioPlayService.seek(context, newPosition);
        mBottomPosition.setText(NiceUtil.formatTime(newPosition));
    }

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

    /**
     * Null or empty titles keep the previous text.
     */
    @Override
    public void setTitle(String title) {
        if (title != null && !title.equals("")) {
            tv_title.setText(title);
        }
    }

    @Override
    public ImageView imageView() {
        return mCover;
    }

    public TextView getTvExit() {
        return tv_exit;
    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    /**
     * Mode 10 applies the compact layout and 11 the full-screen one; other modes leave the layout
     * as it is.
     */
    @Override
    public void onPlayModeChanged(int playMode) {
        AppLogUtils.INSTANCE.d("danma playMode " + playMode);
        super.onPlayModeChanged(playMode);
        switch (playMode) {
            case 10: // 普通模式
                setNormalViewParams();
                break;
            case 11: // 全屏模式
                setFullScreenViewParams();
                break;
        }
    }

    @Override
    public void reset() {
        // Only stops a pending next-item countdown; views are not touched.
        if (mCountdownDisposable != null) mCountdownDisposable.dispose();
    }

    @Override
    public PlayerSoundbarView getPlayerSoundbarView() {
        return playerSoundbarView;
    }

    public interface OnBackPress {
        void onBack();
    }

    public interface OnSharedPress {
        void onShared();
    }


    public interface OnPlayVideoMode {
        void playVideo();
    }

    /**
     * Each handled control also sends a button analytics event tagged with gaLocationPage, whether
     * or not its action ran.
     */
    @Override
    public void onClick(View view) {
        if (view == mFullScreen) {
            // Full screen is entered only from normal or tiny-window mode.
            if (mNiceVideoPlayer.isNormal() || mNiceVideoPlayer.isTinyWindow()) {
                mNiceVideoPlayer.enterFullScreen();
            }
            new GAButtonClickSender()
                    .addFsID("fullScreen_button")
                    .addFsTitle("全屏按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (view == ivMore) {
            // Outside full screen, when a share listener is set, more triggers sharing; in full
            // screen it opens the settings panel for the current item and hides the controls.
            if (onSharedPress != null && mNiceVideoPlayer != null && !mNiceVideoPlayer.isFullScreen()) {
                onSharedPress.onShared();
            } else if (mNiceVideoPlayer != null && mNiceVideoPlayer.isFullScreen()) {
                if (currentPlayingVideoInfo != null) {
                    viewFullSetting.setBaseInfo(currentPlayingVideoInfo);
                }
                viewFullSetting.showView();
                viewFullSetting.hideTinyWindow();
                setTopBottomVisible(false);
            }
            new GAButtonClickSender()
                    .addFsID("more_button")
                    .addFsTitle("更多按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (view == btFullPlayNext) {
            playNext();
            new GAButtonClickSender()
                    .addFsID("play_next_button")
                    .addFsTitle("播放下一個按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (view == btFullPlayPrevious) {
            playPrevious();
            new GAButtonClickSender()
                    .addFsID("play_previous_button")
                    .addFsTitle("播放上一個按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (view == tv_speed) {
            setTopBottomVisible(false);
            showVideoSpeedView();
            new GAButtonClickSender()
                    .addFsID("rate_button")
                    .addFsTitle("倍速設置按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (view == tv_exit) {
            exAudioMode();
            new GAButtonClickSender()
                    .addFsID("changeToVideo_button")
                    .addFsTitle("退出音頻模式按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (view == mStartOrPause) {
            // Starts when the last command was PAUSE or RELEASE and pauses otherwise; playState
            // changes only when the next broadcast arrives, so a second press before then repeats
            // the same action. Showing the controls afterwards restarts the auto-hide timer.
            if (playState == AudioPlayService.AudioCommand.PAUSE.value || playState == AudioPlayService.AudioCommand.RELEASE.value) {
                start(true);
                new GAButtonClickSender()
                        .addFsID("play_button")
                        .addFsTitle("播放器中間播放按鈕")
                        .addFsLocationPage(gaLocationPage)
                        .addFsLocationModule("player")
                        .fireBiuBiu();
            } else {
                pause(true);
                new GAButtonClickSender()
                        .addFsID("pause_button")
                        .addFsTitle("播放器中間暫停按鈕")
                        .addFsLocationPage(gaLocationPage)
                        .addFsLocationModule("player")
                        .fireBiuBiu();
            }
            setTopBottomVisible(true);
        } else if (view == mBack) {
            // Back leaves full screen first, then tiny window, and reaches the onBackPress
            // listener only from normal mode.
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            } else if (mNiceVideoPlayer.isTinyWindow()) {
                mNiceVideoPlayer.exitTinyWindow();
            } else {
                if (onBackPress != null) {
                    onBackPress.onBack();
                }
            }
            new GAButtonClickSender()
                    .addFsID("back_button")
                    .addFsTitle("後退按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (view == lyReplay) {
            // Replay cancels the countdown and then starts the player directly, not through
            // start().
            cancelAutoPlayTask();
            mNiceVideoPlayer.start();
            new GAButtonClickSender()
                    .addFsID("complete_replay_button")
                    .addFsTitle("播放完成_重新播放按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (view == lyAutoPlayNext) {
            // Without a callback the overlay stays up and only the event is sent.
            if (mOnPlayCallBack != null) {
                cancelAutoPlayTask();
                mOnPlayCallBack.playNextVideo();
            }
            new GAButtonClickSender()
                    .addFsID("complete_play_next_button")
                    .addFsTitle("播放完成_播放下一個按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        }
    }

    @Override
    public void exAudioMode() {
        if (onPlayVideoMode != null) {
            onPlayVideoMode.playVideo();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                long tag = System.currentTimeMillis();
                // Example: presses at 1000 ms and 1250 ms are 250 ms apart, so the second toggles
                // playback, while the first has already flipped the controls' visibility.
                if (tag - tagTime <= 300) {
                    Log.d("NiceVideoController", "切换状态");
                    if (mRotationAnimator != null && mRotationAnimator.isPaused()) {
                        Log.d("NiceVideoController", "start");
                        start(true);
                    } else {
                        Log.d("NiceVideoController", "pause");
                        pause(true);
                    }
                    setTopBottomVisible(true);
                } else {
                    setTopBottomVisible(!topBottomVisible);
                }
                tagTime = tag;
                break;
            case MotionEvent.ACTION_MOVE:
                float differX = x - mDownX;
                if (canChangePosition && Math.abs(differX) > triggerWidth) {
                    isTracking = true;
                    // Swipe distance as a share of the view width maps to the same share of the
                    // duration. Example: width 1000, differX 200, duration 300 and currentProgress
                    // 100 give percent 0.2 and newProgress 160; the result is clamped to 0 through
                    // duration.
                    float percent = differX / getWidth();
                    newProgress = currentProgress + (int) (duration * percent);
                    if (newProgress > duration) {
                        newProgress = (int) duration;
                    } else if (newProgress < 0) {
                        newProgress = 0;
                    }
                    mBottomSeek.setProgress(newProgress);
                    mBottomPosition.setText(NiceUtil.formatTime(newProgress * 1000));
                    Log.d("soundModeController", "  x " + x + "duration " + duration + " currentProgress " + currentProgress + " percent " + percent + " newProgress " + newProgress);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a swipe that passed the threshold seeks; isTracking is cleared on every
                // ACTION_UP, so progress broadcasts resume.
                if (isTracking) {
                    showChangePosition(duration, newProgress);
                }
                isTracking = false;
                break;
        }
        return true;
    }


    public void setOnSharedPress(OnSharedPress onSharedPress) {
        this.onSharedPress = onSharedPress;
    }

    /**
     * Sets the same callback as setOnPlayCallBack.
     */
    public void setOnVideoDetailAutoPlayListener(OnPlayCallBack mAutoPlayListener) {
        this.mOnPlayCallBack = mAutoPlayListener;
    }

    /**
     * Pairs the speed label array with the speed value array by index; each value must parse as a
     * float, and the value array must be at least as long as the label array.
     */
    private List<VideoSpeed> getVideoSpeedList() {
        List<VideoSpeed> videoSpeeds = new ArrayList<>();
        String[] speedKeyArray = getResources().getStringArray(R.array.settings_video_speed);
        String[] speedValueArray = getResources().getStringArray(R.array.settings_video_speed_value);
        for (int i = 0; i < speedKeyArray.length; i++) {
            videoSpeeds.add(new VideoSpeed(speedKeyArray[i], Float.parseFloat(speedValueArray[i])));
        }
        return videoSpeeds;
    }

    /**
     * Passes the chosen time to AutoStopManager along with the player's page; updateState reads
     * the stored time back on completion.
     */
    public void setAutoStop(int autoStopTime) {
        AutoStopManager.Companion.getInstance().startAutoStop(autoStopTime, basePlayer.getPage());
    }

    /**
     * Same effect as choosing a speed in the picker; index must lie within mVideoSpeeds.
     */
    public void setVideoSpeed(int index) {
        VideoSpeed speed = mVideoSpeeds.get(index);
        tv_speed.setText(speed.speedName);
        AudioPlayService.setSpeed(getContext(), speed.speed);
        basePlayer.setVideoPlaySpeed(speed.speed);
        currentVideoSpeedIndex = index;
    }
    public void setBackShouldShow(boolean shouldShow){

    }
    public void setMoreShouldShow(boolean shouldShow){

    }
    public void setVideoSpeedShouldShow(boolean shouldShow){

    }


}
