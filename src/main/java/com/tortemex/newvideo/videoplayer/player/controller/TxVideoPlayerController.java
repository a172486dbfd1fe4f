/*
 * Runs the on-screen controls laid over a video player. It inflates one layout, sends every button
 * to a single click handler, and resizes that layout when the player reports normal, full-screen
 * or tiny-window mode. State changes arrive through onPlayStateChanged, which switches the
 * loading, error and completion overlays, plays the play/pause Lottie animation forward or in
 * reverse and, when playback completes, opens the auto-stop screen or counts down to the next
 * video. Speed, clarity, subtitle, subtitle-style and auto-stop choices share one selection panel,
 * and each choice sets its own listener on it just before showing it. Subtitles come from storage
 * or a download cache and are drawn by a 500 ms polling timer, while seek drags freeze progress
 * updates and, in full screen, fetch preview frames on one worker thread. Most methods use
 * mNiceVideoPlayer and basePlayer without null checks, so a player has to be attached first.
 */
package com.tortemex.newvideo.videoplayer.player.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.LiveInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.SubTitleInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.core.bean.VideoSpeed;
import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.RxLogin;
import com.tortemex.newvideo.business.live.activity.BusinessLiveActivity;
import com.tortemex.newvideo.business.live.activity.TvLiveDetailActivity;
import com.tortemex.newvideo.downloader.FileDownloadListenerImpl;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.utils.ConfigUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.PermissionsCompat;
import com.tortemex.newvideo.utils.UrlReplaceUtils;
import com.tortemex.newvideo.utils.ViewUtil;
import com.tortemex.newvideo.videoplayer.AutoStopManager;
import com.tortemex.newvideo.videoplayer.bean.Clarity;
import com.tortemex.newvideo.videoplayer.bean.VideoViewType;
import com.tortemex.newvideo.videoplayer.floatwindow.RxFloatingWindowPermission;
import com.tortemex.newvideo.videoplayer.interfaces.INiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.CustomInterface.OnPlayCallBack;
import com.tortemex.newvideo.videoplayer.player.BasePlayer;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.tortemex.newvideo.videoplayer.utils.NiceUtil;
import com.tortemex.newvideo.videoplayer.widget.ChangeClarityDialog;
import com.tortemex.newvideo.videoplayer.widget.NiceTextureView;
import com.tortemex.newvideo.videoplayer.widget.VideoFullSettingView;
import com.tortemex.newvideo.videoplayer.widget.VideoSettingSelectView;
import com.tortemex.newvideo.videoplayer.widget.VideoSlowHintView;
import com.tortemex.newvideo.widget.GuideUtils;
import com.tortemex.newvideo.widget.PlayerSoundbarView;
import com.tortemex.newvideo.widget.SharedGenderV6;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elrerex.subtitle.PlayerSubTitleProxy;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 播放器控制器v2版本
 */
public class TxVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ChangeClarityDialog.OnClarityChangedListener {
    /**
     * Static, so every controller instance shares it. It is true once the forward play animation
     * has run, which keeps repeated PLAYING events from replaying it. Pause, completion and
     * PREPARED set it back to false.
     */
    public static boolean LOTTIE_PLAY_FLAG = false;
    /**
     * Lottie speed for the center button: positive runs the play animation forward, and the
     * negated value runs it backward for pause and completion.
     */
    public static float PLAYLOTTIE_SPEED = 4f;
    /**
     * SharedPreferences key that becomes true once the first full-screen guide overlay has been
     * tapped away, so the guide shows only once.
     */
    private final String FIRST_TIME_SHOW_SHARE_VIDEO_CONTROLLER_GUIDE = "first_time_show_share_video_controller_guide";
    /**
     * Countdown length in seconds before the next video starts. The interval emits this value plus
     * one ticks, so 3 shows 3, 2, 1, 0 and then plays the next video.
     */
    private final int AUTP_PLAY_NEXT_TIME = 3;
    public LinearLayout mTop;//顶部栏
    protected LinearLayout lyTopAction;// 上面的部分
    public ImageView mBack;//返回
    protected LottieAnimationView mCenterStart;//中间播放按钮
    protected ImageView mScreenShot;//截图按钮
    protected ImageView mLockScreen;//锁屏按钮，切换全屏时才显示
    private ImageButton btNormalPlayNext;//上下个的播放按钮
    private ImageButton btNormalPlayPrevious;
    private LinearLayout btFullPlayPrevious;//上下个的播放按钮(全屏)
    private LinearLayout btFullPlayNext;
    protected TextView mTitle;//标题
    private ImageView mbtTinyClose;
    private ImageView mbtTinyFullScreen;
    protected ImageView mSoundOrVideo;
    public ImageView ivMore;//更多
    protected ImageView mTv;//切换tv按钮
    protected LinearLayout mBottom;//底部播放按钮和静音一栏
    private LinearLayout mChangeBrightness;//改变亮度控件
    private ProgressBar mChangeBrightnessProgress;
    private LinearLayout mChangeVolume;//改变音量控件
    private ProgressBar mChangeVolumeProgress;
    private TextView mLoadText;
    protected ImageView mFullScreen;//全屏
    protected TextView mPosition;//当前位置
    protected TextView mDuration;//总时间
    public LinearLayout llBottomCenterControlArea;//底部中间控制区布局
    public View viewBottomBlur;//底部模糊效果
    public View viewTopBlur1;//顶部模糊效果
    public View viewTopBlur2;
    protected SeekBar mSeek;//播放进度条
    /**
     * Thin progress bar kept in sync with mSeek. The layout methods mostly keep it GONE, and
     * setViewShow can reveal it while the screen is locked.
     */
    protected SeekBar mBottomSeekBar;
    // 改变播放位置顶部的播放位置
    private TextView mChangePositionCurrent;
    private View lyCompleteReplay;//视频播放完成后重新播放
    private View lyCompletePlayNext;//播放下一个
    protected TextView mAutoPlay;//自动播放下一条
    protected TextView btClarity;//切换清晰度
    protected TextView btVideoSpeed;//切换播放速度
    private RelativeLayout lyFullAction;
    private View lyPlayNormalAction;
    protected ImageView mImage;//封面图片
    /**
     * Frame shown in the drag preview. The UI thread owns it, and it is recycled whenever a newer
     * frame replaces it or the preview closes, so it must not be used after either.
     */
    private Bitmap videoFrameBitmap;//视频帧
    protected LinearLayout mLoading;//加载框
    protected LinearLayout mError;//错误框
    private TextView mRetry;//点击重试
    protected ViewGroup mCompleted;//播放完成
    private TextView mTvVolumeTips;//音量提示
    private TextView mSubTitle;//字幕
    /**
     * Parses a subtitle file and answers which cue text belongs to a playback position. The
     * polling timer queries it every 500 ms.
     */
    private PlayerSubTitleProxy playerSubTitleProxy;
    private PlayerSoundbarView playerSoundbarView;
    private ImageView ivFullPlayNext;
    private ImageView ivFullPlayPrevious;
    private ImageView btSubTitle;//字幕设置
    private ImageView btSubTitleStyle;//字幕样式设置
    public VideoFullSettingView viewFullSetting;
    /**
     * One panel serves five settings. Each show method overwrites its values and click listener,
     * so only the most recently opened setting receives item clicks.
     */
    private VideoSettingSelectView viewSettingValue;//全屏播放弹出的选择设置
    protected View viewShadow;//上下阴影
    private VideoSlowHintView viewSlowHint;
    public FrameLayout chatViewParent;//聊天布局
    protected OnSharedPress onSharedPress;//分享按钮点击回调
    protected boolean isScreenLock;//屏幕是否锁定
    protected boolean topBottomVisible;//顶部底部是否出现
    private OnPlayTvMode onPlayTvMode;//切换tv回调
    private final List<VideoSpeed> mVideoSpeeds;//支持的播放速度
    /**
     * Position in clarityList of the active clarity. setClarityViewValue updates it, and the
     * slow-buffering hint treats index 0 as the choice that needs no hint.
     */
    protected int currentClarityIndex;//当前的清晰度
    private int videoSpeedIndex;//当前的播放速度
    private OnPlaySoundMode onPlayTypeChange;
    protected BaseInfo currentPlayingVideoInfo;
    private List<SubTitleInfo> subTitleInfoList;
    private SubTitleInfo currentSubTitle;
    protected MaterialInfo materialInfo;
    protected List<Clarity> clarityList;
    protected OnPlayCallBack mOnPlayNextPreviousCallBack;
    private RoundedImageView ivVideoFrame;
    private RelativeLayout guideLayout;
    private ImageView ivVideoFrameLoading;
    private TextView tvLandsChangePositionCurrent;
    private TextView tvPlayNext;
    private TextView tvPlayPrevious;
    private Runnable volumeTipsRunnable;
    /**
     * Created lazily on the frame-preview worker thread and reused across drags. It is released
     * and set to null in onDetachedFromWindow.
     */
    private MediaMetadataRetriever metadataRetriever;
    /**
     * URL the retriever was last pointed at. The retriever calls setDataSource again only when the
     * material's SD video URL changes.
     */
    private String mediaMetadataRetrieverUrl;
    /**
     * Single-thread executor for preview frames. It is built at the first full-screen drag and
     * shut down with shutdownNow when the drag ends.
     */
    private ThreadPoolExecutor videoFrameRequestPool;
    /**
     * Progress percent of the last frame the worker finished. It is volatile because the worker
     * writes it and the UI thread compares against it.
     */
    private volatile long videoFrameBitmapPosition;


    /**
     * Holds the permission requests from checkWritePermission and is cleared in reset.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Uses the VIDEO_DETAIL scene when the caller does not pick one.
     */
    public TxVideoPlayerController(Context context) {
        this(context, VideoViewType.VIDEO_DETAIL);
    }

    /**
     * videoViewType and the speed list are assigned before initView, because initView's scene
     * switch and its live flag read videoViewType. Calling initView earlier would see a null type.
     */
    public TxVideoPlayerController(Context context, VideoViewType videoViewType) {
        super(context);
        setDoubleTapChangePlayState(true);
        mVideoSpeeds = getVideoSpeedList();
        this.videoViewType = videoViewType;
        initView();
    }


    protected VideoViewType videoViewType;//视频控制器的场景，根据不同的场景来设置不同的显示样式

    public List<SubTitleInfo> getSubTitleInfoList() {
        return subTitleInfoList;
    }

    public SubTitleInfo getCurrentSubTitle() {
        return currentSubTitle;
    }

    private String gaLocationPage;

    public BasePlayer getPlayer() {
        return basePlayer;
    }

    /**
     * Forwards the analytics page name to both settings views, which initView has already created,
     * so this works as soon as construction ends.
     */
    public void setGaLocationPage(String gaLocationPage) {
        this.gaLocationPage = gaLocationPage;
        viewFullSetting.setGaLocationPage(gaLocationPage);
        viewSettingValue.setGaLocationPage(gaLocationPage);
    }


    /**
     * Binds every child view, installs listeners, and then applies scene rules. Some scenes hide
     * controls outright with GONE. Others tag controls with view_hidden, so that later setViewShow
     * calls hide them while untagged controls reappear.
     */
    public void initView() {
        // The tag only has to be non-null. setViewShow checks the tag for null and never reads its
        // value.
        Boolean hidden = true;
        LayoutInflater.from(getContext()).inflate(R.layout.tx_video_controller_v2, this, true);
        mCenterStart = findViewById(R.id.center_start);
        mImage = findViewById(R.id.image);
        mTop = findViewById(R.id.top);
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        lyTopAction = findViewById(R.id.lyTopAction);
        mbtTinyClose = findViewById(R.id.bt_tiny_close);
        mbtTinyFullScreen = findViewById(R.id.bt_tiny_full_screen);
        mScreenShot = findViewById(R.id.iv_screenshot);
        mLockScreen = findViewById(R.id.iv_lock_screen);
        mBottom = findViewById(R.id.bottom);
        mPosition = findViewById(R.id.position);
        mDuration = findViewById(R.id.duration);
        mSeek = findViewById(R.id.seek);
        mBottomSeekBar = findViewById(R.id.bottom_seek);
        mFullScreen = findViewById(R.id.full_screen);
        btClarity = findViewById(R.id.bt_clarity);
        btVideoSpeed = findViewById(R.id.bt_video_speed);
        llBottomCenterControlArea = findViewById(R.id.ll_bottom_center_control_area);
        viewBottomBlur = findViewById(R.id.view_bottom_blur);
        viewTopBlur1 = findViewById(R.id.view_top_blur1);
        viewTopBlur2 = findViewById(R.id.view_top_blur2);
        mLoading = findViewById(R.id.loading);
        mLoadText = findViewById(R.id.load_text);
        mChangePositionCurrent = findViewById(R.id.change_position_current);
        mError = findViewById(R.id.error);
        mRetry = findViewById(R.id.retry);
        mCompleted = findViewById(R.id.completed);
        lyCompleteReplay = findViewById(R.id.lyCompleteReplay);
        lyCompletePlayNext = findViewById(R.id.lyCompletePlayNext);
        mAutoPlay = findViewById(R.id.auto_play);
        mSoundOrVideo = findViewById(R.id.sound_or_video);

        ivMore = findViewById(R.id.iv_more);
        mTv = findViewById(R.id.tv);
        mSubTitle = findViewById(R.id.subTitle);
        //设置字幕最大宽度
        mSubTitle.setMaxWidth(getResources().getDisplayMetrics().widthPixels / 100 * 600);
        btNormalPlayPrevious = findViewById(R.id.btNormalPlayPrevious);
        btNormalPlayNext = findViewById(R.id.btNormalPlayNext);
        btFullPlayPrevious = findViewById(R.id.btFullPlayPrevious);
        btFullPlayNext = findViewById(R.id.btFullPlayNext);
        ivFullPlayNext = findViewById(R.id.ivFullPlayNext);
        ivFullPlayPrevious = findViewById(R.id.ivFullPlayPrevious);
        lyFullAction = findViewById(R.id.lyFullAction);
        viewShadow = findViewById(R.id.view_shadow);
        lyPlayNormalAction = findViewById(R.id.lyPlayNormalAction);
        viewSettingValue = findViewById(R.id.view_setting_value);
        viewSlowHint = findViewById(R.id.view_slow_hint);
        viewFullSetting = findViewById(R.id.view_full_setting);
        btSubTitle = findViewById(R.id.bt_sub_title);
        btSubTitleStyle = findViewById(R.id.bt_subtitle_style);
        playerSoundbarView = findViewById(R.id.view_volume);
        tvPlayNext = findViewById(R.id.tvPlayNext);
        tvPlayPrevious = findViewById(R.id.tvPlayPrevious);
        ivVideoFrame = findViewById(R.id.iv_video_frame);
        // Rounded 6 dp background placed behind the seek-preview frame, so the box is visible
        // while the frame is still loading.
        ivVideoFrame.setBackground(ViewUtil.createCornerDrawable(getContext(), 6, ContextCompat.getColor(getContext(), R.color.color_text_secondary)));
        ivVideoFrameLoading = findViewById(R.id.iv_video_frame_loading);
        tvLandsChangePositionCurrent = findViewById(R.id.landscape_change_position_current);
        chatViewParent = findViewById(R.id.ly_player_controller_chat_parent);
        mChangeBrightness = findViewById(R.id.change_brightness);
        mChangeBrightnessProgress = findViewById(R.id.change_brightness_progress);
        mChangeVolume = findViewById(R.id.change_volume);
        mChangeVolumeProgress = findViewById(R.id.change_volume_progress);
        mTvVolumeTips = findViewById(R.id.tv_volume_tips);
        //字幕加载代理
        playerSubTitleProxy = new PlayerSubTitleProxy();
        mbtTinyClose.setOnClickListener(this);
        mbtTinyFullScreen.setOnClickListener(this);
        mCenterStart.setOnClickListener(this);
        mBack.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        mTv.setOnClickListener(this);
        mSoundOrVideo.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        btClarity.setOnClickListener(this);
        btVideoSpeed.setOnClickListener(this);
        mRetry.setOnClickListener(this);
        lyCompletePlayNext.setOnClickListener(this);
        lyCompleteReplay.setOnClickListener(this);
        mSeek.setOnSeekBarChangeListener(this);
        mLockScreen.setOnClickListener(this);
        mScreenShot.setOnClickListener(this);

        btNormalPlayPrevious.setOnClickListener(this);
        btNormalPlayNext.setOnClickListener(this);
        btFullPlayPrevious.setOnClickListener(this);
        btFullPlayNext.setOnClickListener(this);
        btSubTitle.setOnClickListener(this);
        btSubTitleStyle.setOnClickListener(this);
        // A double tap flips play state in the base controller, and the bars are then marked
        // hidden so the next single tap shows them again instead of hiding them.
        setDoSomething(new DoSomething() {
            @Override
            public void whenDoubleClick() {
                topBottomVisible = false;
            }
        });
        // The slow-buffering hint's confirm button switches to the first entry in clarityList and
        // closes the hint. With no clarity list it does nothing, and the hint stays open.
        viewSlowHint.setClickListener(new VideoSlowHintView.OnClickListener() {
            @Override
            public void onConfirm() {
                if (clarityList == null || clarityList.isEmpty()) return;
                //切换清晰度
                onVideoClarityChange(clarityList.get(0));
                //关闭提示
                closeSettingView(viewSlowHint);
            }

            @Override
            public void onCloseClick() {
                closeSettingView(viewSlowHint);
            }
        });
        // Live, live playback and business live scenes tell the full-screen settings view it is
        // showing live content.
        viewFullSetting.setLive(videoViewType == VideoViewType.LIVE || videoViewType == VideoViewType.LIVE_PLAYBACK || videoViewType == VideoViewType.BUSINESS_LIVE);
        viewFullSetting.setClickListener(new VideoFullSettingView.ClickListener() {
            @Override
            public void onAutoStopSelect() {
                showAutoStopView();
            }

            @Override
            public void onTinyWindowSelect() {
                // Full screen is left first, then a 500 ms delay passes before the overlay
                // permission request and the screen change.
                basePlayer.exitFullScreen();
                postDelayed(() -> {
                    RxFloatingWindowPermission rxFloatingWindowPermission = new RxFloatingWindowPermission(getContext());
                    rxFloatingWindowPermission.request(hasPermission -> {
                        AppLogUtils.INSTANCE.d("FloatWindowPlayerManager","hasPermission:"+hasPermission);
                        if (hasPermission) {
                            // The two live activities send the user to the home tab and every
                            // other host goes to the program tab. The float window opens only
                            // after that navigation has been started, and only when the overlay
                            // permission was granted.
                            if (getContext() instanceof BusinessLiveActivity || getContext() instanceof TvLiveDetailActivity) {
                                IntentUtils.startMainTabActivityToHome(getContext());
                            } else {
                                IntentUtils.startMainTabActivityToProgram(getContext());
                            }
                            //跳转页面后再开窗
                            basePlayer.enterFloatWindow();
                        }
                        // The Kotlin callback type expects Unit as its return value.
                        return Unit.INSTANCE;
                    });
                }, 500);
            }
        });


        //设置监听
        setOnClickListener(this);

        // Scene rules. Tagged views stay hidden through every later setViewShow call, and views
        // set to GONE here stay hidden until some layout method sets them visible again. Scenes
        // with no case, such as VIDEO_DETAIL, keep every control.
        switch (videoViewType) {
            case BUSINESS_VIDEO:
                btSubTitle.setVisibility(GONE);
                btSubTitleStyle.setVisibility(GONE);
                setAudioShouldShow(false);
                lyCompletePlayNext.setVisibility(GONE);
                break;
            case BUSINESS_LIVE:
                // Business live has no timeline, so both seek bars and both time labels are tagged
                // hidden.
                mBottomSeekBar.setTag(R.id.view_hidden, hidden);
                mSeek.setTag(R.id.view_hidden, hidden);
                mDuration.setTag(R.id.view_hidden, hidden);
                mPosition.setTag(R.id.view_hidden, hidden);
                btSubTitle.setVisibility(GONE);
                btSubTitleStyle.setVisibility(GONE);
                btVideoSpeed.setVisibility(GONE);
                setAudioShouldShow(false);
                lyCompletePlayNext.setVisibility(GONE);
                break;
            case LIVE:
                ivMore.setTag(R.id.view_hidden, hidden);
                mBack.setTag(R.id.view_hidden, hidden);

                mScreenShot.setTag(R.id.view_hidden, hidden);
                mBottomSeekBar.setTag(R.id.view_hidden, hidden);
                mSeek.setTag(R.id.view_hidden, hidden);
                mDuration.setTag(R.id.view_hidden, hidden);
                mPosition.setTag(R.id.view_hidden, hidden);
                btSubTitle.setVisibility(GONE);
                btSubTitleStyle.setVisibility(GONE);
                btVideoSpeed.setVisibility(GONE);
                lyCompletePlayNext.setVisibility(GONE);
                setAudioShouldShow(true);
                break;
            case LIVE_PLAYBACK:
                btSubTitle.setVisibility(GONE);
                btSubTitleStyle.setVisibility(GONE);
                mScreenShot.setTag(R.id.view_hidden, hidden);
                break;
            case ARTICLE:
                ivMore.setTag(R.id.view_hidden, hidden);
                mBack.setTag(R.id.view_hidden, hidden);
                mTv.setTag(R.id.view_hidden, hidden);
                mScreenShot.setTag(R.id.view_hidden, hidden);
                btSubTitle.setVisibility(GONE);
                btSubTitleStyle.setVisibility(GONE);
                lyCompletePlayNext.setVisibility(GONE);
                setAudioShouldShow(true);
                break;
            case HOTPOINT:
                mBack.setTag(R.id.view_hidden, hidden);
                mTv.setTag(R.id.view_hidden, hidden);
                setAudioShouldShow(false);
                btSubTitle.setVisibility(GONE);
                btSubTitleStyle.setVisibility(GONE);
                break;
            case LOCAL_VIDEO:
                mScreenShot.setTag(R.id.view_hidden, hidden);//隐藏截屏按钮
                setAudioShouldShow(false);
                mTv.setTag(R.id.view_hidden, hidden);//隐藏Tv按钮
                btClarity.setVisibility(GONE);//隐藏清晰度按钮
                ivMore.setTag(R.id.view_hidden, hidden);//隐藏更多按钮
                break;
        }
    }

    /**
     * Layout for the inline player: a 52 dp center button, 12 sp time and loading text, and most
     * top-bar and full-screen-only controls hidden. The previous/next buttons appear only in the
     * HOTPOINT scene.
     */
    public void setNormalViewParams() {
        int padding6 = DisplayUtils.convertDipToPixel(getContext(), 6);
        int paddingStart16 = DisplayUtils.convertDipToPixel(getContext(), 16);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTop.getLayoutParams(); // 初始化顶部导航条的合适播放器的边距；
        layoutParams.setMargins(padding6, 0, padding6, 0); // margin to normal, match parent.
        mTop.setLayoutParams(layoutParams);
        mTitle.setVisibility(INVISIBLE);
        RelativeLayout.LayoutParams centerStartLayoutParams = (RelativeLayout.LayoutParams) mCenterStart.getLayoutParams();
        centerStartLayoutParams.height = DisplayUtils.convertDipToPixel(getContext(), 52);
        centerStartLayoutParams.width = DisplayUtils.convertDipToPixel(getContext(), 52);
        mCenterStart.setLayoutParams(centerStartLayoutParams);
        mPosition.setTextSize(12f);
        mDuration.setTextSize(12f);
        lyFullAction.setVisibility(GONE); // 全屏时右上角切换工具条 内容设置
        mFullScreen.setVisibility(VISIBLE); // 全屏时进度条位置的切换全屏按钮，普通时显示这个按钮
        LinearLayout.LayoutParams progressTextParams = (LinearLayout.LayoutParams) mLoadText.getLayoutParams(); // 全屏时和普通的适配
        progressTextParams.topMargin = DisplayUtils.convertDipToPixel(getContext(), 12);
        mLoadText.setLayoutParams(progressTextParams);
        mLoadText.setTextSize(12f);
        //热点预览视频有上下一个按钮
        if (videoViewType == VideoViewType.HOTPOINT) {
            // Inline HOTPOINT players get the small previous/next buttons and hide the full-screen
            // versions. The action row then uses 6 dp margins on both sides instead of 16/6.
            btNormalPlayNext.setVisibility(VISIBLE);
            btNormalPlayPrevious.setVisibility(VISIBLE);
            btFullPlayNext.setVisibility(GONE);
            btFullPlayPrevious.setVisibility(GONE);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) lyPlayNormalAction.getLayoutParams();
            layoutParams1.setMarginStart(padding6);
            layoutParams1.setMarginEnd(padding6);
            lyPlayNormalAction.setLayoutParams(layoutParams1);
        } else {
            btNormalPlayNext.setVisibility(GONE);
            btNormalPlayPrevious.setVisibility(GONE);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) lyPlayNormalAction.getLayoutParams();
            layoutParams1.setMarginStart(paddingStart16);
            layoutParams1.setMarginEnd(padding6);
            lyPlayNormalAction.setLayoutParams(layoutParams1);
        }
        mLockScreen.setVisibility(GONE); // 非全屏不显示锁定屏幕按钮
        mSubTitle.setTextSize(13f);
        //顺便也适配一下字幕最大宽度
        mSubTitle.setMaxWidth(getResources().getDisplayMetrics().widthPixels / 100 * 600);
        RelativeLayout.LayoutParams subTitleLayoutParams = (RelativeLayout.LayoutParams) mSubTitle.getLayoutParams();
        subTitleLayoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        // The selected state records whether the scene allows the audio toggle
        // (setAudioShouldShow), so the toggle reappears here only when it was allowed.
        if (mSoundOrVideo.isSelected()) {
            mSoundOrVideo.setVisibility(VISIBLE);
        }

        // Untagged controls become VISIBLE, and tagged ones take the given visibility. For
        // example, mBack is GONE here in the LIVE scene but visible in VIDEO_DETAIL.
        setViewShow(mBack, GONE);
        setViewShow(mTv, GONE);
        setViewShow(ivMore, GONE);
        setViewShow(mSeek, View.INVISIBLE);
        setViewShow(mPosition, GONE);
        setViewShow(mDuration, GONE);
        mBack.setImageResource(R.drawable.icon_back_v2_white);
        mScreenShot.setVisibility(GONE);
        playerSoundbarView.setVisibility(GONE);
        viewFullSetting.setVisibility(GONE);
        chatViewParent.setVisibility(GONE);
        viewSettingValue.setVisibility(GONE);
        mBottomSeekBar.setVisibility(GONE);
        mbtTinyClose.setVisibility(GONE);
        mbtTinyFullScreen.setVisibility(GONE);

    }

    /**
     * Layout for full screen: 50 dp side and 22 dp top margins on the top bar, a 68 dp center
     * button, 16 sp loading text, and the right-hand tool bar and lock button shown. The
     * previous/next buttons in the full-screen bar appear only in the HOTPOINT scene.
     */
    public void setFullScreenViewParams() {

        int normalPadding = DisplayUtils.convertDipToPixel(getContext(), 60);//边距统一为60dp
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTop.getLayoutParams(); // 设置导航条边框为固定值;
        layoutParams.setMargins(DisplayUtils.convertDipToPixel(getContext(), 50), DisplayUtils.convertDipToPixel(getContext(), 22), DisplayUtils.convertDipToPixel(getContext(), 50), 0);
        mTop.setLayoutParams(layoutParams);
        mTitle.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams centerStartLayoutParams = (RelativeLayout.LayoutParams) mCenterStart.getLayoutParams(); // 全屏时，中间开始的位置适配
        centerStartLayoutParams.height = DisplayUtils.convertDipToPixel(getContext(), 68);
        centerStartLayoutParams.width = DisplayUtils.convertDipToPixel(getContext(), 68);
        mCenterStart.setLayoutParams(centerStartLayoutParams);
        mPosition.setTextSize(12f);
        mDuration.setTextSize(12f);
        //全屏时上下个的按钮
        btNormalPlayNext.setVisibility(GONE);
        btNormalPlayPrevious.setVisibility(GONE);
        mFullScreen.setVisibility(GONE); // 下面的进度条中的切换全屏按钮隐藏
        LinearLayout.LayoutParams progressTextParams = (LinearLayout.LayoutParams) mLoadText.getLayoutParams(); // 全屏时和普通的适配
        progressTextParams.topMargin = DisplayUtils.convertDipToPixel(getContext(), 20);
        mLoadText.setLayoutParams(progressTextParams);
        mLoadText.setTextSize(16);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) lyPlayNormalAction.getLayoutParams();
        layoutParams1.setMarginStart(normalPadding);
        layoutParams1.setMarginEnd(normalPadding);
        lyPlayNormalAction.setLayoutParams(layoutParams1);
        lyFullAction.setVisibility(VISIBLE);//全屏时显示顶栏
        //全屏时显示锁定屏幕按钮
        mLockScreen.setVisibility(VISIBLE);
        //设置字幕大小和位置
        mSubTitle.setTextSize(24f);
        //顺便也适配一下字幕最大宽度
        mSubTitle.setMaxWidth(getResources().getDisplayMetrics().widthPixels / 100 * 600);
        RelativeLayout.LayoutParams subTitleLayoutParams = (RelativeLayout.LayoutParams) mSubTitle.getLayoutParams();
        // Keeps subtitles clear of the bottom bar by lifting them to 80% of its height. For
        // example, a 60 px bar gives a 48 px margin.
        subTitleLayoutParams.bottomMargin = (int) (mBottom.getLayoutParams().height * 0.8F);
        if (mSoundOrVideo.isSelected()) {
            mSoundOrVideo.setVisibility(VISIBLE);
        }
        // mScreenShot is never set selected in this class, so this shows it only when other code
        // has selected it.
        if (mScreenShot.isSelected()) {
            mScreenShot.setVisibility(VISIBLE);
        }
        btNormalPlayNext.setVisibility(GONE);
        btNormalPlayPrevious.setVisibility(GONE);
        if (videoViewType == VideoViewType.HOTPOINT) {
            btFullPlayNext.setVisibility(VISIBLE);
            btFullPlayPrevious.setVisibility(VISIBLE);
        } else {
            btFullPlayNext.setVisibility(GONE);
            btFullPlayPrevious.setVisibility(GONE);
        }
        // Same tag rule as the normal layout. In LIVE, LOCAL_VIDEO and the other scenes that tag
        // them, these controls stay hidden in full screen.
        setViewShow(mTv, GONE);
        setViewShow(ivMore, GONE);
        setViewShow(mSeek, INVISIBLE);
        setViewShow(mPosition, GONE);
        setViewShow(mDuration, GONE);
        setViewShow(mScreenShot, GONE);
        mBottomSeekBar.setVisibility(GONE);
        mBack.setVisibility(VISIBLE);
        mBack.setImageResource(R.drawable.icon_back_v2_white);
        mbtTinyClose.setVisibility(GONE);
        mbtTinyFullScreen.setVisibility(GONE);
    }

    //切换为小窗口时
    public void setTinyScreenViewParams() {
        // Tiny-window layout: a 44 dp center button and almost every control hidden, with only the
        // close and expand buttons shown.
        int padding = DisplayUtils.convertDipToPixel(getContext(), 6);
        int paddingStart16 = DisplayUtils.convertDipToPixel(getContext(), 16);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lyPlayNormalAction.getLayoutParams();
        layoutParams.setMarginStart(paddingStart16);
        layoutParams.setMarginEnd(padding);
        lyPlayNormalAction.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) mTop.getLayoutParams(); // 初始化顶部导航条的合适播放器的边距；
        topLayoutParams.setMargins(0, 0, 0, 0); // margin
        mTop.setLayoutParams(topLayoutParams);
        RelativeLayout.LayoutParams centerStartLayoutParams = (RelativeLayout.LayoutParams) mCenterStart.getLayoutParams();
        centerStartLayoutParams.width = centerStartLayoutParams.height = DisplayUtils.convertDipToPixel(getContext(), 44);
        mCenterStart.setLayoutParams(centerStartLayoutParams);
        ivMore.setVisibility(GONE);
        mSoundOrVideo.setVisibility(GONE);
        mTitle.setVisibility(INVISIBLE);
        mTv.setVisibility(GONE);
        mSeek.setVisibility(INVISIBLE);
        lyFullAction.setVisibility(GONE); // 全屏时右上角切换工具条 内容设置
        mLockScreen.setVisibility(GONE); // 非全屏不显示锁定屏幕按钮
        mScreenShot.setVisibility(GONE);
        btNormalPlayPrevious.setVisibility(GONE);
        btNormalPlayNext.setVisibility(GONE);
        mPosition.setVisibility(GONE);
        mDuration.setVisibility(GONE);
        mBack.setVisibility(GONE);
        mFullScreen.setVisibility(GONE); // 下面的进度条中的切换全屏按钮隐藏
        setViewShow(mBottomSeekBar, GONE);

        mbtTinyClose.setVisibility(VISIBLE);
        mbtTinyFullScreen.setVisibility(VISIBLE);
    }

    /**
     * The runnable is created once and reused, so removeCallbacks can cancel a pending hide. In
     * full screen this only pushes an already visible tip's hide back to 2 s. Otherwise it shows
     * the tip and hides it after 3 s.
     */
    public void showVolumeTips() {
        if (volumeTipsRunnable == null) {
            volumeTipsRunnable = () -> mTvVolumeTips.setVisibility(View.GONE);
        }
        if (mNiceVideoPlayer.isFullScreen()) {
            if (mTvVolumeTips.getVisibility() == View.VISIBLE) {
                mTvVolumeTips.removeCallbacks(volumeTipsRunnable);
                mTvVolumeTips.postDelayed(volumeTipsRunnable, 2000);
            }
        } else {
            mTvVolumeTips.setVisibility(View.VISIBLE);
            mTvVolumeTips.postDelayed(volumeTipsRunnable, 3000);
        }
    }

    /**
     * Cancels the pending hide and hides the tip at once. It is called when the player returns to
     * normal mode.
     */
    private void hideVolumeTips() {
        if (mTvVolumeTips.getVisibility() == View.VISIBLE) {
            mTvVolumeTips.removeCallbacks(volumeTipsRunnable);
            mTvVolumeTips.setVisibility(View.GONE);
        }
    }

    /**
     * Untagged views are always made VISIBLE, whatever visibility is passed. Only views tagged
     * with view_hidden take the passed visibility.
     */
    protected void setViewShow(View view, final int shadow) {
        if (view.getTag(R.id.view_hidden) == null) {
            //没有hidden标记
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(shadow);
        }
    }


    /**
     * Opens the shared panel with the auto-stop labels and the current index. A chosen row maps
     * through the parallel value array to minutes.
     */
    private void showAutoStopView() {
        viewSettingValue.setValue(viewFullSetting.getAutoStopKeyArray(),
                viewFullSetting.getAutoStopIndex(),
                5);
        viewSettingValue.setClickListener(new VideoSettingSelectView.OnClickListener() {
            @Override
            public void onItemClick(int select) {
                // The select index is used for both the key array and the value array, so the two
                // arrays must have the same length.
                setAutoStop(viewFullSetting.getAutoStopValueArray()[select]);
            }

            @Override
            public void onCloseClick() {
                viewSettingValue.dismiss();
            }
        });
        viewSettingValue.show();
    }

    /**
     * Lists speed names in the order of the resource arrays and marks the current index.
     */
    private void showVideoSpeedView() {
        String[] values = new String[mVideoSpeeds.size()];
        for (int i = 0; i < mVideoSpeeds.size(); i++) {
            values[i] = mVideoSpeeds.get(i).speedName;
        }
        viewSettingValue.setValue(values, videoSpeedIndex, 1);
        viewSettingValue.setClickListener(new VideoSettingSelectView.OnClickListener() {
            @Override
            public void onItemClick(int select) {
                setVideoSpeed(select);
            }

            @Override
            public void onCloseClick() {
                viewSettingValue.dismiss();
            }
        });
        viewSettingValue.show();
    }

    /**
     * Pushes the speed to the live player and to basePlayer, which keeps it for later playback.
     * The index must lie inside mVideoSpeeds.
     */
    public void setVideoSpeed(int index) {
        VideoSpeed itemObj = mVideoSpeeds.get(index);
        btVideoSpeed.setText(itemObj.speedName);
        // The live player gets the new rate now, and basePlayer stores it. onPlayStateChanged
        // applies the stored value again at every PLAYING event.
        mNiceVideoPlayer.setSpeed(itemObj.speed);
        basePlayer.setVideoPlaySpeed(itemObj.speed);
        videoSpeedIndex = index;
    }

    public List<VideoSpeed> getVideoSpeed() {
        return mVideoSpeeds;
    }

    public int getCurrentVideoSpeedIndex() {
        return videoSpeedIndex;
    }

    @Override
    public void setClarityList(List<Clarity> clarityList) {
        this.clarityList = clarityList;
    }

    /**
     * Does nothing without clarities. Otherwise it lists each clarity's grade and marks
     * currentClarityIndex.
     */
    public void showClarityView() {
        if (ListUtils.isEmpty(clarityList)) return;
        String[] values = new String[clarityList.size()];
        for (int i = 0; i < clarityList.size(); i++) {
            values[i] = clarityList.get(i).grade;
        }
        viewSettingValue.setValue(values, currentClarityIndex, 2);
        viewSettingValue.setClickListener(new VideoSettingSelectView.OnClickListener() {
            @Override
            public void onItemClick(int select) {
                onVideoClarityChange(clarityList.get(select));
            }

            @Override
            public void onCloseClick() {
                viewSettingValue.dismiss();
            }
        });
        viewSettingValue.show();
    }

    /**
     * FHD needs a signed-in user. Full screen is left first, and after 500 ms the login flow
     * starts. The clarity applies only if login succeeds, and a failed or cancelled login changes
     * nothing.
     */
    public void onVideoClarityChange(Clarity clarity) {
        if (clarity.p.equals("FHD") && !User.isLogin()) {
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            }
            postDelayed(() -> {
                new RxLogin(this).login().subscribe(isLogin -> {
                    if (isLogin) doClarityChange(clarity);
                });
            }, 500);
        } else {
            doClarityChange(clarity);
        }
    }

    /**
     * Records the clarity on basePlayer, updates the button, shows a toast, saves the preferred
     * quality to config, and then restarts the player at the same position so the new stream
     * loads.
     */
    private void doClarityChange(Clarity clarity) {
        basePlayer.setClarityId(clarity.p);
        setClarityViewValue(clarity.p);
        ToastUtils.getInstance().showShortToast(String.format(LanguageUtils.getInstance().getString(R.string.toast_player_changeQuality_android), clarity.grade), mNiceVideoPlayer.isFullScreen());
        configureInfo.setPlayer_quality(clarity.p);
        configureInfo.uploadConfig();
        // The position is read before releasePlayer. After release the player could no longer
        // report where playback was.
        long position = mNiceVideoPlayer.getCurrentPosition();
        mNiceVideoPlayer.releasePlayer();
        mNiceVideoPlayer.start(position);
    }

    /**
     * Matches by clarity id and stops at the first match. An unknown id leaves the index and the
     * button text unchanged.
     */
    @Override
    public void setClarityViewValue(String clarityId) {
        if (clarityList == null || clarityList.isEmpty()) return;
        for (int i = 0; i < clarityList.size(); i++) {
            Clarity clarity = clarityList.get(i);
            if (clarity.p.equals(clarityId)) {
                currentClarityIndex = i;
                btClarity.setText(clarity.grade);
                break;
            }
        }
    }

    /**
     * Slides the view up from the bottom by the controller's height over 500 ms.
     */
    public void showSettingView(ViewGroup viewGroup) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
        translateAnimation.setDuration(500);
        viewGroup.startAnimation(translateAnimation);
        viewGroup.setVisibility(VISIBLE);
    }

    /**
     * The view is marked GONE before the slide-down animation starts. Clicks stop at once while
     * the animation still plays.
     */
    public void closeSettingView(ViewGroup viewGroup) {
        Log.d("closeSettingValueView", "getHeight:" + getHeight());
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, getHeight());
        translateAnimation.setDuration(500);
        viewGroup.setVisibility(GONE);
        viewGroup.startAnimation(translateAnimation);
    }

    /**
     * Lists the subtitle titles and marks the one whose id equals basePlayer's stored subtitle id.
     * If none matches, the position passed is -1.
     */
    public void showSubtitleView() {
        if (ListUtils.isEmpty(subTitleInfoList)) return;
        String[] values = new String[subTitleInfoList.size()];
        SubTitleInfo subTitleInfo;
        int currentPosition = -1;
        for (int i = 0; i < subTitleInfoList.size(); i++) {
            subTitleInfo = subTitleInfoList.get(i);
            values[i] = subTitleInfo.title;
            // The loop does not break, so if several entries share the stored id, the last one is
            // marked.
            if (subTitleInfo._id.equals(basePlayer.getSubtitleId())) {
                currentPosition = i;
            }
        }
        viewSettingValue.setValue(values, currentPosition, 3);
        viewSettingValue.setClickListener(new VideoSettingSelectView.OnClickListener() {
            @Override
            public void onItemClick(int select) {
                loadSubTitle(subTitleInfoList.get(select));
            }

            @Override
            public void onCloseClick() {
                viewSettingValue.dismiss();
            }
        });
        viewSettingValue.show();
    }

    /**
     * Labels come from a resource array, and the current position is basePlayer's stored style
     * index.
     */
    public void showSubtitleStyleView() {
        String[] values = getContext().getResources().getStringArray(R.array.settings_subtitle_style);
        int currentPosition = basePlayer.getSubtitleStyle();
        viewSettingValue.setValue(values, currentPosition, 4);
        viewSettingValue.setClickListener(new VideoSettingSelectView.OnClickListener() {
            @Override
            public void onItemClick(int select) {
                changeSubtitleStyleText(select);
            }

            @Override
            public void onCloseClick() {
                viewSettingValue.dismiss();
            }
        });
        viewSettingValue.show();
    }

    /**
     * 字幕样式：0，无背景; 1，文字背景
     */
    public void changeSubtitleStyleText(int subtitleStyle) {
        // The style is stored on basePlayer even for values other than 0 and 1, but the background
        // changes only for those two.
        basePlayer.setSubtitleStyle(subtitleStyle);
        if (subtitleStyle == 0) {
            mSubTitle.setBackground(null);
        } else if (subtitleStyle == 1) {
            mSubTitle.setBackgroundResource(R.drawable.bg_subtitle);
        }
    }

    /**
     * Always adds a "close" entry when the list has none, so a list holding only that entry means
     * there are no real subtitles. The input list itself gets the entry appended.
     */
    @Override
    public void setSubTitle(List<SubTitleInfo> subTitleList, final int defaultPosition) {
        // A null or empty input becomes a new list, which then holds only the close entry and
        // hides both subtitle buttons.
        if (subTitleList == null || subTitleList.isEmpty()) subTitleList = new ArrayList<>();
        //设置一个关闭选项
        boolean isExist = false;
        for (SubTitleInfo info : subTitleList) {
            if (info._id.equals("close")) {
                isExist = true;
                break;
            }
        }
        // Checking first for an existing "close" entry keeps a list passed in again from gaining a
        // second one.
        if (!isExist) {
            SubTitleInfo closeSubTitle = new SubTitleInfo();
            closeSubTitle._id = "close";
            closeSubTitle.title = LanguageUtils.getInstance().getString(R.string.player_common_close);
            subTitleList.add(closeSubTitle);
        }
        this.subTitleInfoList = subTitleList;
        // The stored subtitle id is matched first, and the zhhk track is the fallback. If neither
        // exists, loadSubTitle receives null and hides subtitles.
        currentSubTitle = findSubTitle(subTitleList, basePlayer.getSubtitleId());
        // A size of 1 means only the close entry is present, so the subtitle and style buttons are
        // hidden.
        if (subTitleList.size() == 1) {
            btSubTitle.setVisibility(GONE);
            btSubTitleStyle.setVisibility(GONE);
        } else {
            btSubTitle.setVisibility(VISIBLE);
            btSubTitleStyle.setVisibility(VISIBLE);
        }
        loadSubTitle(currentSubTitle);
    }

    /**
     * Returns the entry whose id equals subTitle. If there is none, it returns the last entry with
     * id "zhhk", or null. subTitle must not be null.
     */
    private SubTitleInfo findSubTitle(List<SubTitleInfo> mSubTitle, String subTitle) {
        SubTitleInfo zhhkSubTitle = null;
        for (SubTitleInfo info : mSubTitle) {
            if ("zhhk".equals(info._id)) {
                zhhkSubTitle = info;
            }
            if (subTitle.equals(info._id)) {
                return info;
            }
        }
        return zhhkSubTitle;
    }

    /**
     * 加载字幕
     */
    public void loadSubTitle(final SubTitleInfo subTitleInfo) {
        // Cleared first, so it stays null for the null and close cases. It is set again only once
        // a real track begins loading, and mode changes then reload whatever remains.
        currentSubTitle = null;
        // A null track hides the text and style button and stops polling. The stored subtitle id
        // stays as it was.
        if (subTitleInfo == null) {
            mSubTitle.setVisibility(GONE);
            btSubTitleStyle.setVisibility(GONE);
            stopSubTitleTimer();
            return;
        }
        // Choosing close stores "close" as the subtitle id, so findSubTitle picks close again on
        // the next setSubTitle.
        if (subTitleInfo._id.equals("close")) {
            //关闭字幕
            mSubTitle.setVisibility(GONE);
            btSubTitleStyle.setVisibility(GONE);
            basePlayer.setSubtitleId(subTitleInfo._id);//备份
            stopSubTitleTimer();
            return;
        }
        basePlayer.setSubtitleId(subTitleInfo._id);//备份
        btSubTitleStyle.setVisibility(VISIBLE);
        mSubTitle.setVisibility(VISIBLE);
        //加载字幕,本地优先
        if (playerSubTitleProxy != null) {
            currentSubTitle = subTitleInfo;
            // A URL starting with /storage is treated as a local file and parsed directly, without
            // the cache.
            if (subTitleInfo.url.startsWith("/storage")) {
                playerSubTitleProxy.clearSubTitle();
                playerSubTitleProxy.loaderSubTitle(subTitleInfo.url);
                startSubTitleTimer();
            } else {
                //先判断本地有没有对应文件
                String externalCacheDir = getContext().getExternalCacheDir().getAbsolutePath();
                String subTitleDir = externalCacheDir + "/subtitle";
                // The cache name ends with "_" plus the subtitle id, keeping tracks of one video
                // apart. A last segment without a '.' is kept whole.
                int slashIndex = subTitleInfo.url.lastIndexOf("/");
                int dotIndex = subTitleInfo.url.lastIndexOf(".");
                String destPath = subTitleDir + subTitleInfo.url.substring(slashIndex, dotIndex > slashIndex ? dotIndex - 1 : subTitleInfo.url.length()) + "_" + subTitleInfo._id + ".srt";
                File srtFile = new File(destPath);
                // A cached copy is loaded at once, and the track's url is rewritten to the local
                // path so later loads skip this lookup.
                if (srtFile.exists()) {
                    com.elrerex.subtitle.utils.Log.d("srtFile exist------>");
                    subTitleInfo.url = destPath;
                    playerSubTitleProxy.clearSubTitle();
                    playerSubTitleProxy.loaderSubTitle(subTitleInfo.url);
                    startSubTitleTimer();
                } else {
                    // The URL goes through UrlReplaceUtils before download, and the result is
                    // written to destPath with up to 3 automatic retries. On success the track's
                    // url becomes the cached path and polling starts. On error only a toast
                    // appears.
                    String destUrl = UrlReplaceUtils.replaceSubTitleUrl(subTitleInfo.url);
                    BaseDownloadTask task = FileDownloader.getImpl().create(destUrl)
                            .setPath(destPath)
                            .setAutoRetryTimes(3)
                            .setListener(new FileDownloadListenerImpl() {
                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    super.completed(task);
                                    subTitleInfo.url = destPath;
                                    playerSubTitleProxy.clearSubTitle();
                                    playerSubTitleProxy.loaderSubTitle(subTitleInfo.url);
                                    startSubTitleTimer();
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    super.error(task, e);
                                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_player_downloadsubtitlefail));
                                }
                            });
                    // Drops any earlier download record and partial file for this task id and
                    // path, so each load starts a fresh download.
                    FileDownloader.getImpl().clear(task.getId(), destPath);
                    task.start();
                }
            }
        }
    }

    /**
     * Drops the parsed cues. A running poll then finds no text and hides the subtitle.
     */
    public void releaseSubTitle() {
        playerSubTitleProxy.clearSubTitle();
    }

    /**
     * Handle of the 500 ms subtitle poll. Disposing it clears and hides the subtitle view.
     */
    private Disposable subTitleIntervalDisposable;

    //开启字幕刷新定时器
    private void startSubTitleTimer() {
        // Stops any earlier poll first, so at most one timer ever writes to mSubTitle.
        stopSubTitleTimer();
        // Ticks every 500 ms and runs on the main thread because it touches views. Each tick asks
        // the proxy for the cue at the current position and hides the view when the text is empty.
        // For example, at 12,300 ms the cue covering that time is shown until a later tick finds
        // none.
        subTitleIntervalDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    AppLogUtils.INSTANCE.d("subtitle dispose");
                    //终止时，清除字幕，字幕消失
                    mSubTitle.setText("");
                    mSubTitle.setVisibility(GONE);
                })
                .subscribe(aLong -> {
                    // The visibility checks keep setVisibility from being called again when the
                    // state has not changed.
                    if (mNiceVideoPlayer != null && playerSubTitleProxy != null) {
                        long currentPos = mNiceVideoPlayer.getCurrentPosition();
                        String subTitle = playerSubTitleProxy.getCurrentSubTitle(currentPos);
                        if (TextUtils.isEmpty(subTitle)) {
                            if (mSubTitle.getVisibility() != GONE) {
                                mSubTitle.setVisibility(GONE);
                            }
                        } else {
                            if (mSubTitle.getVisibility() != VISIBLE) {
                                mSubTitle.setVisibility(VISIBLE);
                            }
                            mSubTitle.setText(subTitle);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    //停止字幕定时器
    public void stopSubTitleTimer() {
        // Disposing runs the doOnDispose step, so stopping always blanks and hides the subtitle.
        if (subTitleIntervalDisposable != null && !subTitleIntervalDisposable.isDisposed()) {
            subTitleIntervalDisposable.dispose();
        }
    }

    //设置分享按钮监听事件
    public void setOnSharedPress(OnSharedPress onSharedPress) {
        this.onSharedPress = onSharedPress;
    }

    //音频按钮
    public ImageView getAudioImageView() {
        return mSoundOrVideo;
    }

    //投屏按钮
    public ImageView getTv() {
        return mTv;
    }

    //设置标题
    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    //中间按钮
    public ImageView getCenterStart() {
        return mCenterStart;
    }

    //上下阴影
    public View getViewShadow() {
        return viewShadow;
    }

    @Override
    public ImageView imageView() {
        return mImage;
    }

    @Override
    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }

    /**
     * basePlayer is read right after the base call. Subtitle style and speed are restored from it,
     * and then the layout for the player's current mode is applied.
     */
    @Override
    public void setNiceVideoPlayer(INiceVideoPlayer player) {
        super.setNiceVideoPlayer(player);
        changeSubtitleStyleText(basePlayer.getSubtitleStyle());
        setCurrentVideoSpeedText(basePlayer.getVideoPlaySpeed());
        if (player.isFullScreen()) {
            setFullScreenViewParams();
        } else if (player.isNormal()) {
            setNormalViewParams();
        }
        cancelDismissTopBottomTimer();//播放器切换时，全屏或窗口，重置下topBottom状态
    }

    /**
     * Hands the minutes and basePlayer's page to the AutoStopManager singleton.
     */
    public void setAutoStop(int minutes) {
        AutoStopManager.Companion.getInstance().startAutoStop(minutes, basePlayer.getPage());
    }

    /**
     * Finds the speed by exact float equality. The loop does not break, so the last match wins. A
     * speed not in the list leaves the label and the index unchanged.
     */
    public void setCurrentVideoSpeedText(float speed) {
        VideoSpeed videoSpeed;
        for (int i = 0; i < mVideoSpeeds.size(); i++) {
            videoSpeed = mVideoSpeeds.get(i);
            if (videoSpeed.speed == speed) {
                btVideoSpeed.setText(videoSpeed.speedName);
                videoSpeedIndex = i;
            }
        }
    }

    /**
     * A detach while in full screen leaves subtitle polling running. A windowed detach stops it.
     * The slow-hint timer is always cancelled.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //只有窗口播放时，才隐藏字幕定时器
        if (mNiceVideoPlayer != null && !mNiceVideoPlayer.isFullScreen()) {
            stopSubTitleTimer();
        }
        cancelSlowHintTimer();
        // Releases the frame retriever and forgets its URL, so the next preview creates a new
        // retriever and sets the data source again.
        if (metadataRetriever != null) {
            try {
                metadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            metadataRetriever = null;
            mediaMetadataRetrieverUrl = null;
        }
        AppLogUtils.INSTANCE.d("tx controller onDetachedFromWindow");
    }

    //播放状态变化
    @Override
    public void onPlayStateChanged(int playState) {
        // State codes: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering while
        // playing, 6 buffering while paused, 7 completed, -1 error. The value is copied to
        // mPlayState after the switch.
        AppLogUtils.INSTANCE.d("danma playState "+ playState);
        // Every state except buffering cancels the slow-buffering hint timer, so the hint can only
        // appear after 3 s of continuous buffering while playing.
        switch (playState) {
            case 0: // 空闲
                cancelSlowHintTimer();
                break;
            case 1: // 准备中
                mImage.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                mError.setVisibility(GONE);
                mCompleted.setVisibility(GONE);
                mTop.setVisibility(GONE);
                mBottom.setVisibility(GONE);
                mLockScreen.setVisibility(GONE);
                cancelSlowHintTimer();
                break;
            case 2: // 准备完成
                cancelSlowHintTimer();
                setTopBottomVisible(true, true);
                // Bars are shown with the fast 1 s dismissal. The flag is cleared so the first
                // PLAYING event plays the forward animation.
                LOTTIE_PLAY_FLAG = false;
                break;
            case 3: // 播放中
                startUpdateProgressTimer();
                // The stored speed is applied again each time playback starts or resumes, so a
                // restarted or reloaded stream keeps the chosen rate.
                mNiceVideoPlayer.setSpeed(basePlayer.getVideoPlaySpeed());
                mLoading.setVisibility(GONE);
                // The flag stops resumes after buffering from replaying the forward animation.
                if (!LOTTIE_PLAY_FLAG) {
                    mCenterStart.setSpeed(PLAYLOTTIE_SPEED);
                    mCenterStart.playAnimation();
                    LOTTIE_PLAY_FLAG = true;
                }
                cancelSlowHintTimer();
                break;
            case 4: // 暂停
                cancelUpdateProgressTimer();
                mLoading.setVisibility(GONE);
                // A negative speed plays the Lottie animation in reverse, which turns the button
                // back to its play form.
                mCenterStart.setSpeed(-PLAYLOTTIE_SPEED);
                mCenterStart.playAnimation();
                LOTTIE_PLAY_FLAG = false;
                break;
            case 5: // 播放中缓冲
                mLoading.setVisibility(VISIBLE);
                // Only buffering during playback starts the hint timer. Buffering while paused
                // shows the spinner alone.
                startSlowHintTimer();
                break;
            case 6: // 暂停中缓冲
                mLoading.setVisibility(VISIBLE);
                break;
            case -1: // 出错
                cancelUpdateProgressTimer();
                // On error the bars and their dismiss timer go away, but the top bar stays, so the
                // back button can still be reached.
                setTopBottomVisible(false);
                mTop.setVisibility(VISIBLE);
                mError.setVisibility(VISIBLE);
                stopSubTitleTimer();
                cancelSlowHintTimer();
                break;
            case 7: // 播放完成
                cancelUpdateProgressTimer();
                setTopBottomVisible(false);
                mCompleted.setVisibility(VISIBLE);
                cancelSlowHintTimer();
                mCenterStart.setSpeed(-PLAYLOTTIE_SPEED);
                mCenterStart.playAnimation();
                LOTTIE_PLAY_FLAG = false;
                stopSubTitleTimer();
                mTop.setVisibility(VISIBLE);
                mTitle.setVisibility(INVISIBLE);
                lyTopAction.setVisibility(GONE);

                // An auto-stop time of -1 always opens the sleep screen and skips the next-video
                // logic. The return also skips the mPlayState update at the end.
                if (AutoStopManager.Companion.getInstance().getAutoStopTime() == -1) {
                    IntentUtils.startVideoAutoStopSleepActivity(getContext());
                    return;
                }
                // A positive auto-stop time opens the sleep screen only in the business video and
                // business live scenes. Other scenes go on to the next-video logic.
                if (AutoStopManager.Companion.getInstance().getAutoStopTime() > 0) {
                    if ((videoViewType == VideoViewType.BUSINESS_VIDEO) || (videoViewType == VideoViewType.BUSINESS_LIVE)) {
                        IntentUtils.startVideoAutoStopSleepActivity(getContext());
                        return;
                    }
                }

                // Without a next/previous callback the completion overlay stays up with no
                // countdown.
                if (mOnPlayNextPreviousCallBack == null) return;
                // The countdown runs on Wi-Fi, or on cellular when the config's
                // autoplay-on-cellular value is 1. Otherwise the overlay only shows the static
                // "next" label.
                if (NetUtils.isWifi(getContext()) || configureInfo.getPlayer_autoplay_celluar() == 1) {
                    createAutoPlayNextTask();
                } else {
                    mAutoPlay.setText(LanguageUtils.getInstance().getString(R.string.player_player_Next));
                }
                break;
        }
        // Assigned only when the switch finishes without returning.
        mPlayState = playState;
    }

    /**
     * Cancels any running countdown, then starts a new one that updates the label once a second
     * and calls playNext when it completes.
     */
    protected void createAutoPlayNextTask() {
        cancelAutoPlayNextTask();

        // intervalRange(0, 4, 0, 1000 ms) emits 0, 1, 2, 3 at 0, 1, 2 and 3 s, and the label shows
        // 3 - n, that is 3, 2, 1, 0. Completion after the last tick calls playNext, and disposing
        // earlier stops it from firing.
        mAutoPlayNextDisposable = Observable.intervalRange(0, AUTP_PLAY_NEXT_TIME + 1, 0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mAutoPlay.setText(String.format(LanguageUtils.getInstance().getString(R.string.player_player_Nextsec), AUTP_PLAY_NEXT_TIME - aLong));
                }, Throwable::printStackTrace, this::playNext);
    }

    /**
     * Countdown handle. Replay, the complete-next button, a new countdown and reset dispose it.
     */
    protected Disposable mAutoPlayNextDisposable;

    /**
     * Safe to call when no countdown exists, and disposing an already finished one has no effect.
     */
    public void cancelAutoPlayNextTask() {

        if (mAutoPlayNextDisposable != null) {
            mAutoPlayNextDisposable.dispose();
        }
    }

    /**
     * Switches the enabled state of all three next buttons together and greys the full-screen
     * label when disabled.
     */
    public void setPlayNextEnable(boolean enable) {
        btNormalPlayNext.setEnabled(enable);
        ivFullPlayNext.setEnabled(enable);
        btFullPlayNext.setEnabled(enable);
        if (enable) {
            tvPlayNext.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_primary_dark));
        } else {
            tvPlayNext.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_assistant_dark));
        }
    }

    /**
     * Same as the next-button toggle, for the previous buttons.
     */
    public void setPlayPreviousEnable(boolean enable) {
        btNormalPlayPrevious.setEnabled(enable);
        ivFullPlayPrevious.setEnabled(enable);
        btFullPlayPrevious.setEnabled(enable);

        if (enable) {
            tvPlayPrevious.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_primary_dark));
        } else {
            tvPlayPrevious.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_assistant_dark));
        }
    }

    public void playPrevious() {
        if (mOnPlayNextPreviousCallBack != null) {
            mOnPlayNextPreviousCallBack.playPreviousVideo();
        }
    }

    /**
     * Hides the completion overlay before asking the callback for the next video. Without a
     * callback it only hides the overlay.
     */
    public void playNext() {
        mCompleted.setVisibility(GONE);
        if (mOnPlayNextPreviousCallBack != null) {
            mOnPlayNextPreviousCallBack.playNextVideo();
        }
    }

    /**
     * The selected flag remembers the choice, so the normal and full-screen layouts can show the
     * toggle again later.
     */
    public void setAudioShouldShow(boolean audioShouldShow) {
        mSoundOrVideo.setSelected(audioShouldShow);
        if (audioShouldShow) {
            mSoundOrVideo.setVisibility(VISIBLE);

        } else {
            mSoundOrVideo.setVisibility(GONE);
        }
    }


    /**
     * The guide is added as a full-size child only while the preference is false. Tapping it hides
     * it and sets the preference, so it is not added again.
     */
    private void showShareGuideVideoController() {
        if (!SharePreUtils.getInstance().getBoolean(FIRST_TIME_SHOW_SHARE_VIDEO_CONTROLLER_GUIDE, false)) {
            guideLayout = GuideUtils.makeVideoControllerGuideView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.addView(guideLayout, layoutParams);
            guideLayout.setOnClickListener(v -> {
                guideLayout.setVisibility(GONE);
                SharePreUtils.getInstance().setBoolean(FIRST_TIME_SHOW_SHARE_VIDEO_CONTROLLER_GUIDE, true);
            });
        }
    }


    //切换模式状态，主要做一些切换全屏或窗口之间的UI机制
    @Override
    public void onPlayModeChanged(int playMode) {
        // Runs the base handling first, then applies the layout for 10 normal, 11 full screen or
        // 12 tiny window.
        AppLogUtils.INSTANCE.d("danma playMode "+ playMode);
        super.onPlayModeChanged(playMode);
        switch (playMode) {
            case 10: // 普通
                setNormalViewParams();
                //切换normal模式时，要把全屏的引导关闭
                if (guideLayout != null) {
                    // The guide is hidden and its reference dropped, so a later full-screen entry
                    // adds a new one if the preference is still false.
                    guideLayout.setVisibility(GONE);
                    guideLayout = null;
                }
                // Reloading the current track restarts polling and redraws the subtitle with the
                // text size of the new layout. A null track hides it.
                loadSubTitle(currentSubTitle);
                hideVolumeTips();
                break;
            case 11: // 全屏
                setFullScreenViewParams();
                // Full screen reloads the subtitle and, the first time, adds the guide overlay.
                // showVolumeTips only extends a tip that is already visible.
                loadSubTitle(currentSubTitle);
                showShareGuideVideoController();
                showVolumeTips();
                break;
            case 12: // 小窗
                setTinyScreenViewParams();
                break;
        }
        startDismissTopBottomTimer();//切换模式后，开启topBottom定时器
    }

    /**
     * Returns the controls to the idle look: progress zeroed, cover and center button shown,
     * overlays hidden. It also stops the countdown, progress updates, dismiss and slow-hint
     * timers, subtitle polling, card generation and pending permission requests.
     */
    @Override
    public void reset() {
        cancelAutoPlayNextTask();
        topBottomVisible = false;
        cancelUpdateProgressTimer();
        cancelDismissTopBottomTimer();
        cancelSlowHintTimer();
        mSeek.setProgress(0);
        mSeek.setSecondaryProgress(0);
        mBottomSeekBar.setProgress(0);
        mBottomSeekBar.setSecondaryProgress(0);
        mCenterStart.setVisibility(VISIBLE);
        mImage.setVisibility(VISIBLE);
        mBottom.setVisibility(GONE);
        mTop.setVisibility(VISIBLE);
        mLoading.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        mCompleted.setVisibility(View.GONE);
        // If the forward animation last ran, it is played in reverse so the button shows play
        // again. The flag itself is left unchanged here.
        if (LOTTIE_PLAY_FLAG) {
            mCenterStart.setSpeed(-PLAYLOTTIE_SPEED);
            mCenterStart.playAnimation();
        }
        lyTopAction.setVisibility(GONE);
        mLockScreen.setVisibility(GONE);
        mScreenShot.setVisibility(GONE);
        stopSubTitleTimer();
        if (makeCardDisposable != null) {
            makeCardDisposable.dispose();
        }
        // clear disposes the pending permission requests but leaves the container usable for later
        // ones.
        disposable.clear();
    }

    private Disposable makeCardDisposable = null;//生成分享卡片

    /**
     * One handler for every button and for taps on the controller itself. Most branches also send
     * an analytics click event with the location page.
     */
    @Override
    public void onClick(View v) {
        if (v == mTv) {
            // Playback pauses before casting. In full screen the cast callback waits 500 ms after
            // the exit request.
            mNiceVideoPlayer.pause();
            if (onPlayTvMode != null) {
                if (mNiceVideoPlayer.isFullScreen()) {
                    mNiceVideoPlayer.exitFullScreen();
                    postDelayed(() -> {
                        onPlayTvMode.onPlayTv();
                    }, 500);
                } else {
                    onPlayTvMode.onPlayTv();
                }
            }
            new GAButtonClickSender()
                    .addFsID("cast_button")
                    .addFsTitle("投屏按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == mSoundOrVideo) {
            // The audio switch stops with a toast when the material or the live info has no SD
            // audio URL.
            if (materialInfo != null && TextUtils.isEmpty(materialInfo.getUrl_audio_sd())) {
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_player_audioNone));
                return;
            }
            if (currentPlayingVideoInfo instanceof LiveInfo && TextUtils.isEmpty(((LiveInfo) currentPlayingVideoInfo).getUrl_audio_sd())) {
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_player_audioNone));
                return;
            }
            // Full screen is left before the callback, which then receives the full-screen state
            // read after that request.
            if (mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreen();
            }
            if (onPlayTypeChange != null) {
                onPlayTypeChange.onPlaySound(mNiceVideoPlayer.isFullScreen());
            }
            new GAButtonClickSender()
                    .addFsID("audio_button")
                    .addFsTitle("切換音頻按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == ivMore) {
            // Outside full screen the more button calls the share callback. In full screen it
            // opens the settings panel and hides the bars.
            if (onSharedPress != null && mNiceVideoPlayer != null && !mNiceVideoPlayer.isFullScreen()) {
                onSharedPress.onShared();
            } else if (mNiceVideoPlayer != null && mNiceVideoPlayer.isFullScreen()) {
                viewFullSetting.showView(videoViewType);
                setTopBottomVisible(false);
            }
            new GAButtonClickSender()
                    .addFsID("more_button")
                    .addFsTitle("更多按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == mBack || v == mbtTinyClose) {
            // Back steps out one level: full screen to normal, tiny window to normal, and only
            // from normal does it reach the back callback.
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
        } else if (v == mCenterStart) {
            // The center button starts from idle, pauses while playing or buffering, and resumes
            // from paused. Any other state only restarts the dismiss timer.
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
            // Any tap on the center button restarts the 3 s auto-hide of the bars.
            startDismissTopBottomTimer();
        } else if (v == mFullScreen || v == mbtTinyFullScreen) {
            // Only normal and tiny-window players enter full screen. A tap in full screen only
            // sends the analytics event.
            if (mNiceVideoPlayer.isNormal() || mNiceVideoPlayer.isTinyWindow()) {
                mNiceVideoPlayer.enterFullScreen();
            }
            new GAButtonClickSender()
                    .addFsID("fullScreen_button")
                    .addFsTitle("全屏按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == btClarity) {
            setTopBottomVisible(false);//隐藏顶栏及底栏
            showClarityView();
            new GAButtonClickSender()
                    .addFsID("definition_button")
                    .addFsTitle("清晰度設置按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == btVideoSpeed) {
            setTopBottomVisible(false);//隐藏顶栏及底栏
            showVideoSpeedView();
            new GAButtonClickSender()
                    .addFsID("rate_button")
                    .addFsTitle("倍速設置按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == mScreenShot) {
            makeScreenShot();
            new GAButtonClickSender()
                    .addFsID("screenshot_button")
                    .addFsTitle("截圖分享按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == mLockScreen) {
            //锁定或解锁屏幕
            isScreenLock = !isScreenLock;
            // The lock flag flips before setTopBottomVisible runs. Locking therefore shows only
            // the lock button, and unlocking shows the full bars.
            setTopBottomVisible(true);
            // Locking also hides the top bar, bottom bar, center button and screenshot button at
            // once, and unlocking hides the thin seek bar.
            if (isScreenLock) {
                mLockScreen.setImageResource(R.drawable.icon_lock_screen);
                setViewShow(mBottomSeekBar, GONE);
                mTop.setVisibility(GONE);
                mBottom.setVisibility(GONE);
                mCenterStart.setVisibility(GONE);
                mScreenShot.setVisibility(GONE);
            } else {
                mLockScreen.setImageResource(R.drawable.icon_unlock_screen);
                mBottomSeekBar.setVisibility(GONE);
            }

            // The listener hears the new lock state.
            if (controllerListener != null) {
                controllerListener.onLockScreen(isScreenLock);
            }
            new GAButtonClickSender()
                    .addFsID("lock_button")
                    .addFsTitle("鎖屏按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == mRetry) {
            mNiceVideoPlayer.restart();
            new GAButtonClickSender()
                    .addFsID("retry_button")
                    .addFsTitle("播放錯誤重新嘗試播放按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == lyCompleteReplay) {
            // Replay stops the countdown first, so playNext cannot fire after the restart.
            if (mAutoPlayNextDisposable != null && !mAutoPlayNextDisposable.isDisposed()) {
                mAutoPlayNextDisposable.dispose();
            }
            mNiceVideoPlayer.restart();
            new GAButtonClickSender()
                    .addFsID("complete_replay_button")
                    .addFsTitle("播放完成_重新播放按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == lyCompletePlayNext) {
            if (mAutoPlayNextDisposable != null && !mAutoPlayNextDisposable.isDisposed()) {
                mAutoPlayNextDisposable.dispose();
            }
            if (mOnPlayNextPreviousCallBack != null) {
                mOnPlayNextPreviousCallBack.playNextVideo();
            }
            new GAButtonClickSender()
                    .addFsID("complete_play_next_button")
                    .addFsTitle("播放完成_播放下一個按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == this) {
            // Taps on the controller are ignored while the settings panel is open, so they cannot
            // toggle the bars under it.
            if (viewSettingValue.getVisibility() == VISIBLE) {
                return;
            }
            // Bars toggle only in playing, paused or buffering states. Taps while idle, preparing,
            // completed or in error do nothing.
            if (mNiceVideoPlayer.isPlaying() || mNiceVideoPlayer.isPaused() || mNiceVideoPlayer.isBufferingPlaying() || mNiceVideoPlayer.isBufferingPaused()) {
                setTopBottomVisible(!topBottomVisible);
            }
        } else if (v == btFullPlayNext || v == btNormalPlayNext) {
            playNext();
            new GAButtonClickSender()
                    .addFsID("play_next_button")
                    .addFsTitle("播放下一個按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == btFullPlayPrevious || v == btNormalPlayPrevious) {
            playPrevious();
            new GAButtonClickSender()
                    .addFsID("play_previous_button")
                    .addFsTitle("播放上一個按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        } else if (v == btSubTitle) {
            new GAButtonClickSender()
                    .addFsID("subtitle_button")
                    .addFsTitle("字幕設置按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
            // A list of one or fewer holds at most the close entry, so the user gets a toast
            // instead of the panel.
            if (subTitleInfoList == null || subTitleInfoList.size() <= 1) {
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_player_noSubtitle), mNiceVideoPlayer.isFullScreen());
                return;
            }
            setTopBottomVisible(false);//隐藏顶栏及底栏
            showSubtitleView();
        } else if (v == btSubTitleStyle) {
            new GAButtonClickSender()
                    .addFsID("subtitle_button")
                    .addFsTitle("字幕設置按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
            setTopBottomVisible(false);//隐藏顶栏及底栏
            showSubtitleStyleView();
        }
    }

    /**
     * 截图分享，生成分享卡片
     */
    public void makeScreenShot() {
        // Without write permission the request is sent and the method stops. Nothing resumes after
        // a grant, so the user has to tap the screenshot button again.
        if (checkWritePermission() != 0) return;
        ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_share_cardcreating));
        setTopBottomVisible(false);//隐藏顶栏及底栏
        // Playback is paused, so the position read below and the frame grabbed from the texture
        // match.
        mNiceVideoPlayer.pause();
        long position = mNiceVideoPlayer.getCurrentPosition();
        if (currentPlayingVideoInfo instanceof VideoInfo) {
            makeVideoCard(((VideoInfo) currentPlayingVideoInfo), position);
        } else if (currentPlayingVideoInfo instanceof LiveInfo) {
            makeBusinessLiveCard(((LiveInfo) currentPlayingVideoInfo), position);
        }


    }

    /**
     * 视频截图分享
     */
    private void makeVideoCard(VideoInfo videoInfo, long position) {
        // The frame is taken from the TextureView, which exists only when basePlayer is a
        // NiceVideoPlayerV3.
        NiceTextureView textureView = null;
        if (basePlayer instanceof NiceVideoPlayerV3) {
            textureView = ((NiceVideoPlayerV3) basePlayer).getmTextureView();
        }
        // At position 0 the card is built from the video info alone. Otherwise a frame is
        // required, and without a texture view no card is started.
        if (position == 0) {
            SharedGenderV6.startShareCardActivity(getContext(), videoInfo);
        } else {
            if (textureView != null) {
                SharedGenderV6.startShareCardActivity(getContext(), videoInfo, null, null, textureView.getBitmap());
            }
        }

    }

    //直播截图分享
    private void makeBusinessLiveCard(LiveInfo liveInfo, long position) {
        // Same flow as the video card, using LiveInfo.
        NiceTextureView textureView = null;
        if (basePlayer instanceof NiceVideoPlayerV3) {
            textureView = ((NiceVideoPlayerV3) basePlayer).getmTextureView();
        }
        if (position == 0) {
            SharedGenderV6.startShareCardActivity(getContext(), liveInfo);
        } else {
            if (textureView != null) {
                SharedGenderV6.startShareCardActivity(getContext(), liveInfo, null, null, textureView.getBitmap());
            }
        }
    }

    /**
     * Returns 0 when writing may go ahead and -1 when permission is missing. On API levels below
     * 23 the permission is granted at install, so it always returns 0.
     */
    private int checkWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int isGranted = PermissionsCompat.INSTANCE.checkWriteExternalPermission(getContext());
            if (isGranted != PackageManager.PERMISSION_GRANTED) {
                if (getContext() instanceof Activity) {
                    RxPermissions rxPermissions = new RxPermissions(((FragmentActivity) getContext()));
                    rxPermissions.setLogging(true);
                    disposable.add(rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(aBoolean -> {

                            }, Throwable::printStackTrace));
                }
                // Returns -1 even when a request was just sent, because the result arrives later
                // through the ignored subscriber.
                return -1;
            } else {
                return isGranted;
            }
        } else {
            return 0;
        }
    }

    /**
     * Dialog path: it uses the clarity's own videoUrl and restarts at the same position. It
     * updates neither basePlayer's clarity id nor currentClarityIndex.
     */
    @Override
    public void onClarityChanged(int clarityIndex) {
        Clarity clarity = clarityList.get(clarityIndex);
        btClarity.setText(clarity.grade);

        long currentPosition = mNiceVideoPlayer.getCurrentPosition();
        mNiceVideoPlayer.releasePlayer();
        mNiceVideoPlayer.setUp(clarity.videoUrl, null);
        mNiceVideoPlayer.start(currentPosition);
    }

    /**
     * Dismissing the clarity dialog without a choice brings the bars back with the normal 3 s
     * auto-hide.
     */
    @Override
    public void onClarityNotChanged() {
        setTopBottomVisible(true);
    }

    /**
     * Hides the bars and then shows only the center button. The reverse speed is set, but no
     * animation is started here.
     */
    public void showCenterStart() {
        setTopBottomVisible(false);
        mCenterStart.setSpeed(-PLAYLOTTIE_SPEED);
        mCenterStart.setVisibility(VISIBLE);
    }

    @Override
    public void setLenght(long time) {
    }

    /**
     * Last state copied at the end of onPlayStateChanged, starting at -1.
     */
    protected int mPlayState = -1;

    /**
     * Shorthand that uses the normal 3 s auto-hide when showing.
     */
    public void setTopBottomVisible(boolean visible) {
        setTopBottomVisible(visible, false);
    }

    /**
     * Showing restarts the auto-hide timer (1 s when isFastDismiss, otherwise 3 s), and hiding
     * cancels it. In full screen with the lock on, showing reveals only the lock button and the
     * thin seek bar.
     */
    public void setTopBottomVisible(boolean visible, boolean isFastDismiss) {
        Log.d("startDismissTopBottom", "" + visible + " " + isFastDismiss);
        int visibility = visible ? View.VISIBLE : View.GONE;
        topBottomVisible = visible;
        // Full screen keeps the lock button visible whenever the bars show. The screenshot button
        // follows the tag rule, so it appears only in scenes that did not tag it.
        if (mNiceVideoPlayer.isFullScreen()) {
            if (visible) {
                mLockScreen.setVisibility(VISIBLE);
                // setViewShow shows the thin seek bar unless its scene tagged it. LIVE and
                // BUSINESS_LIVE keep it GONE.
                if (isScreenLock) {
                    setViewShow(mBottomSeekBar, GONE);
                } else {
                    mTop.setVisibility(visibility);
                    mBottom.setVisibility(visibility);
                    setViewShow(mScreenShot, GONE);
                    mCenterStart.setVisibility(visibility);
                    viewShadow.setVisibility(visibility);
                    lyTopAction.setVisibility(visibility);
                    mTitle.setVisibility(visibility);
                }

            } else {
                mLockScreen.setVisibility(GONE);
                mBottomSeekBar.setVisibility(GONE);
                mTop.setVisibility(GONE);
                mBottom.setVisibility(GONE);
                mScreenShot.setVisibility(GONE);
                mCenterStart.setVisibility(GONE);
                viewShadow.setVisibility(GONE);
            }
        } else {
            mTop.setVisibility(visibility);
            mBottom.setVisibility(visibility);
            mCenterStart.setVisibility(visibility);
            viewShadow.setVisibility(visibility);
            lyTopAction.setVisibility(visibility);
        }
        // Hiding cancels the timer, so a pending dismissal cannot fire after the bars are already
        // hidden.
        if (visible) {
            if (isFastDismiss) {
                startDismissTopBottomTimer(1000);
            } else {
                startDismissTopBottomTimer();
            }
        } else {
            cancelDismissTopBottomTimer();
        }
    }

    /**
     * Only one dismiss timer exists at a time. Starting a new one cancels the old one.
     */
    private CountDownTimer mDismissTopBottomCountDownTimer;

    /**
     * onFinish hides the bars, which then cancels and clears this timer through
     * cancelDismissTopBottomTimer.
     */
    protected void startDismissTopBottomTimer(long delay) {
        Log.d("startDismissTopBottom", "" + delay);
        cancelDismissTopBottomTimer();
        // The 1000 ms tick interval is unused, because only the finish callback matters.
        mDismissTopBottomCountDownTimer = new CountDownTimer(delay, 1000) {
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

    /**
     * Default 3 s auto-hide for the bars.
     */
    protected void startDismissTopBottomTimer() {
        startDismissTopBottomTimer(3000);
    }

    /**
     * Setting the field to null lets this be called repeatedly with no effect.
     */
    protected void cancelDismissTopBottomTimer() {
        if (mDismissTopBottomCountDownTimer != null) {
            mDismissTopBottomCountDownTimer.cancel();
            mDismissTopBottomCountDownTimer = null;
        }
    }

    /**
     * Pending slow-buffering hint timer. It is null when no timer is pending, and onFinish sets it
     * back to null.
     */
    private CountDownTimer showSlowHintTimer;

    /**
     * Skipped at LD clarity, while the hint is already showing, or while a timer is pending, so
     * overlapping buffering events do not stack timers.
     */
    public void startSlowHintTimer() {
        if (basePlayer.getClarityId().equals("LD")) return;
        if (viewSlowHint.getVisibility() == VISIBLE) return;
        if (showSlowHintTimer != null) return;
        showSlowHintTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // After 3 s the hint appears only in full screen and only when the current clarity
                // is not the first entry.
                if (currentClarityIndex != 0 && mNiceVideoPlayer.isFullScreen()) {
                    showSettingView(viewSlowHint);
                }
                // Cleared so the next buffering event can start a new timer.
                showSlowHintTimer = null;
            }
        }.start();
    }

    /**
     * Cancelling and clearing lets a later buffering event start a new timer.
     */
    public void cancelSlowHintTimer() {
        if (showSlowHintTimer != null) {
            showSlowHintTimer.cancel();
            showSlowHintTimer = null;
        }
    }

    /**
     * Only user drags are handled. Programmatic setProgress calls from updateProgress are ignored
     * here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stops the bars from auto-hiding mid-drag and marks repositioning, which freezes
        // updateProgress until the drag ends.
        if (fromUser) {
            cancelDismissTopBottomTimer();
            showChangePosition(mNiceVideoPlayer.getDuration(), seekBar.getProgress(), true);
            // The seek bar and both time labels are forced visible, even where setViewShow left
            // them hidden, while the user drags.
            seekBar.setVisibility(VISIBLE);
            mDuration.setVisibility(VISIBLE);
            mPosition.setVisibility(VISIBLE);
        }
    }

    /**
     * Only sends an analytics event. The drag itself is handled in the other two callbacks.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        new GAButtonClickSender()
                .addFsID("slider_button")
                .addFsTitle("進度條拖動")
                .addFsLocationPage(gaLocationPage)
                .addFsLocationModule("player")
                .fireBiuBiu();
    }

    /**
     * Resumes a paused player before seeking, so the seek lands in playback.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mNiceVideoPlayer.isBufferingPaused() || mNiceVideoPlayer.isPaused()) {
            mNiceVideoPlayer.restart();
        }
        // The progress is a percentage. For example, a duration of 120,000 ms and progress 40 give
        // a seek to 48,000 ms.
        final long position = (long) (mNiceVideoPlayer.getDuration() * seekBar.getProgress() / 100f);
        mNiceVideoPlayer.seekTo(position);
        hideChangePosition();
        setTopBottomVisible(false);

    }

    /**
     * 显示进度变化时的画面，底部进度和视频帧预览
     */
    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {
        // Gesture seeks (fromUser false) hide the whole bottom bar in full screen, while seek-bar
        // drags keep it.
        showChangePosition(duration, newPositionProgress, false);
    }

    /**
     * Builds the "new/total" time text with the new time coloured, shows it as a small label in
     * normal mode, and in full screen shows the large label plus a preview frame. Both seek bars
     * and the position label follow the new percentage.
     */
    protected void showChangePosition(long duration, int newPositionProgress, boolean fromUser) {
        if (mCenterStart.getVisibility() == VISIBLE) {
            mCenterStart.setVisibility(GONE);
        }
        // Marks repositioning only for drags. updateProgress then skips its ticks, so the thumb
        // does not jump back.
        if (fromUser) {
            isChangeVideoPositioning = true;
        }
        // Same percent-to-ms conversion as the seek: a duration of 300,000 ms at 25 gives 75,000
        // ms.
        long newPosition = (long) (duration * newPositionProgress / 100f);
        String newPositionText = NiceUtil.formatTime(newPosition);
        String totalPositionText = NiceUtil.formatTime(duration);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(newPositionText + "/" + totalPositionText);
        // Only the new-time part, up to the slash, gets the accent colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_elnonor)), 0, newPositionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tiny-window players get no position text and no preview, only the progress updates
        // below.
        if (mNiceVideoPlayer.isNormal()) {
            mChangePositionCurrent.setVisibility(VISIBLE);
            mChangePositionCurrent.setText(spannableStringBuilder);
        } else if (mNiceVideoPlayer.isFullScreen()) {
            mLockScreen.setVisibility(GONE);
            mBottomSeekBar.setVisibility(GONE);
            mTop.setVisibility(GONE);
            // A drag leaves the bottom bar in place and makes the right-hand tool bar INVISIBLE,
            // which keeps its space. A gesture hides the bottom bar instead.
            if (fromUser) {
                lyFullAction.setVisibility(INVISIBLE);
            } else {
                mBottom.setVisibility(GONE);
            }
            mScreenShot.setVisibility(GONE);
            mCenterStart.setVisibility(GONE);
            viewShadow.setVisibility(GONE);

            ivVideoFrame.setVisibility(VISIBLE);
            tvLandsChangePositionCurrent.setVisibility(VISIBLE);
            tvLandsChangePositionCurrent.setVisibility(VISIBLE);
            tvLandsChangePositionCurrent.setText(spannableStringBuilder);
            viewShadow.setVisibility(VISIBLE);

            // The preview frame is requested only in full screen.
            createBitMapForTime(newPositionProgress);
        }
        mSeek.setProgress(newPositionProgress);
        mPosition.setText(NiceUtil.formatTime(newPosition));
        mBottomSeekBar.setProgress(newPositionProgress);
    }


    /**
     * Ends a seek. It resets the preview state, recycles the frame bitmap, resumes a paused
     * player, and shuts the frame executor down with shutdownNow so queued requests are dropped.
     */
    @Override
    protected void hideChangePosition() {
        // Reset so the first request of the next drag is not skipped as a repeat, unless that
        // request is also at 0.
        videoFrameBitmapPosition = 0L;
        mBottom.setVisibility(GONE);
        if (mNiceVideoPlayer.isFullScreen()) {
            lyFullAction.setVisibility(VISIBLE);
        }
        viewShadow.setVisibility(GONE);
        isChangeVideoPositioning = false;

        ivVideoFrame.setVisibility(GONE);
        ivVideoFrameLoading.setVisibility(GONE);
        tvLandsChangePositionCurrent.setVisibility(GONE);

        ivVideoFrame.setImageDrawable(null);
        if (videoFrameBitmap != null) {
            videoFrameBitmap.recycle();
            videoFrameBitmap = null;
        }
        mChangePositionCurrent.setVisibility(GONE);
        // Playback resumes even when it was paused before the drag began.
        if (mNiceVideoPlayer.isPaused()) {
            mNiceVideoPlayer.restart();
        }

        // A new executor, with an empty queue, is built at the next full-screen drag.
        if (videoFrameRequestPool != null) {
            videoFrameRequestPool.shutdownNow();
            videoFrameRequestPool = null;
        }
    }

    /**
     * 拖动进度期间不更新进度
     */
    @Override
    protected void updateProgress() {
        // Skipped during a drag, so timer ticks cannot move the thumb the user is holding.
        if (isChangeVideoPositioning) return;
        long position = mNiceVideoPlayer.getCurrentPosition();
        long duration = mNiceVideoPlayer.getDuration();
        int bufferPercentage = mNiceVideoPlayer.getBufferPercentage();
        Log.d("updateProgress", "bufferPercentage:" + bufferPercentage);
        mSeek.setSecondaryProgress(bufferPercentage);
        // Float math, so a zero duration does not throw. For example, 30,000 ms of a 120,000 ms
        // video gives 25.
        int progress = (int) (100f * position / duration);
        mSeek.setProgress(progress);
        Log.d("updateProgress", "progress:" + progress);
        mPosition.setText(NiceUtil.formatTime(position));
        mDuration.setText(NiceUtil.formatTime(duration));
        mBottomSeekBar.setSecondaryProgress(bufferPercentage);
        mBottomSeekBar.setProgress(progress);
    }


    /**
     * Shows the volume overlay with the given progress value. hideChangeVolume removes it.
     */
    @Override
    protected void showChangeVolume(int newVolumeProgress) {
        mChangeVolume.setVisibility(VISIBLE);
        mChangeVolumeProgress.setProgress(newVolumeProgress);
    }

    @Override
    protected void hideChangeVolume() {
        mChangeVolume.setVisibility(GONE);
    }

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {
        mChangeBrightness.setVisibility(VISIBLE);
        mChangeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    @Override
    protected void hideChangeBrightness() {
        mChangeBrightness.setVisibility(GONE);
    }

    public void setOnPlayTypeChange(OnPlaySoundMode onPlaySoundMode) {
        onPlayTypeChange = onPlaySoundMode;
    }

    public void setOnPlayTv(OnPlayTvMode onPlayTvMode) {
        this.onPlayTvMode = onPlayTvMode;
    }

    public void showView4DownloadVideo() {
        lyFullAction.setVisibility(GONE);
    }


    public BaseInfo getCurrentPlayingVideoInfo() {
        return currentPlayingVideoInfo;
    }

    public void setCurrentPlayingVideoInfo(BaseInfo currentPlayingVideoInfo) {
        this.currentPlayingVideoInfo = currentPlayingVideoInfo;
        viewFullSetting.setBaseInfo(currentPlayingVideoInfo);
    }


    public void setMaterialInfo(MaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
    }

    public void setOnVideoDetailAutoPlayListener(OnPlayCallBack listener) {
        mOnPlayNextPreviousCallBack = listener;
    }

    /**
     * Returns false while the screen lock is on.
     */
    @Override
    public boolean getCanDoTouchEvent() {
        return !isScreenLock;
    }

    //分享按钮点击回调
    public interface OnSharedPress {
        void onShared();
    }

    /**
     * Called by the cast button after playback is paused. In full screen the call waits 500 ms
     * after the exit request.
     */
    public interface OnPlayTvMode {
        void onPlayTv();
    }

    /**
     * Receives the full-screen state read after the controller has asked to leave full screen.
     */
    public interface OnPlaySoundMode {
        void onPlaySound(boolean isFullScreen);
    }

    /**
     * Runs the same play/pause/resume logic and analytics as a real tap on the center button.
     */
    public void onCenterStartClick() {
        mCenterStart.performClick();
    }

    /**
     * Pairs the display-name array with the value array by index, so the value array needs at
     * least as many entries and each entry must parse as a float, or construction fails.
     */
    private List<VideoSpeed> getVideoSpeedList() {
        List<VideoSpeed> videoSpeeds = new ArrayList<>();
        String[] values = getResources().getStringArray(R.array.settings_video_speed);
        String[] speedValues = getResources().getStringArray(R.array.settings_video_speed_value);
        String value;
        String speedValue;
        for (int index = 0; index < values.length; index++) {
            value = values[index];
            speedValue = speedValues[index];
            // For example, a name "1.5x" paired with the value "1.5" yields VideoSpeed("1.5x",
            // 1.5f).
            videoSpeeds.add(new VideoSpeed(value, Float.parseFloat(speedValue)));
        }
        return videoSpeeds;
    }

    @Override
    public PlayerSoundbarView getPlayerSoundbarView() {
        return playerSoundbarView;
    }

    /**
     * Fetches a preview frame for a progress percentage from the material's SD video on a worker
     * thread. It needs materialInfo, and without it no preview appears.
     */
    private void createBitMapForTime(long newProgress) {
        if (materialInfo == null) {
            return;
        }
        // One thread with a queue that keeps only the newest waiting request. During a fast drag
        // each new offer replaces the one still waiting, while the running fetch goes on.
        if (videoFrameRequestPool == null) {
            // 队列只保留最新的一个请求
            videoFrameRequestPool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>() {
                @Override
                public boolean offer(Runnable runnable) {
                    // If one request is already waiting, it is dropped before the new one is
                    // queued, so the queue never holds more than one.
                    if (this.size() == 1) {
                        this.clear();
                    }
                    return super.offer(runnable);
                }
            });
        }
        // Repeats the last finished percentage, so a jitter that reports the same value does not
        // start another fetch.
        if (newProgress == videoFrameBitmapPosition) {
            return;
        } else if (Math.abs(newProgress - videoFrameBitmapPosition) > 1) {
            // A jump of more than one percent clears the old frame and shows the spinner. Moves of
            // one percent keep the old frame until the new one arrives.
            if (videoFrameBitmap != null) {
                videoFrameBitmap.recycle();
                videoFrameBitmap = null;
            }
            ivVideoFrame.setImageDrawable(null);
            ivVideoFrameLoading.setVisibility(VISIBLE);
        }
        // The latest requested percentage. Workers compare against it to drop frames that went
        // stale while they were decoding.
        requestFrameProgress = newProgress;
        videoFrameRequestPool.submit(() -> {
            try {
                if (materialInfo == null) {
                    return;
                }
                if (metadataRetriever == null) {
                    metadataRetriever = new MediaMetadataRetriever();
                }
                // setDataSource runs again only when the SD URL after host replacement differs
                // from the last one, so repeat drags reuse the open source.
                if (mediaMetadataRetrieverUrl == null || !mediaMetadataRetrieverUrl.equals(ConfigUtils.video_host_replace(materialInfo.getUrl_video_sd()))) {
                    mediaMetadataRetrieverUrl = ConfigUtils.video_host_replace(materialInfo.getUrl_video_sd());
                    metadataRetriever.setDataSource(mediaMetadataRetrieverUrl, new HashMap<>());
                }
                System.currentTimeMillis();
                //按16:9的比例来缩放
                Bitmap videoFrameBitmap;
                // API 27 and later can decode a 400x225 scaled frame, which keeps the bitmap
                // small. Earlier versions decode at full size.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    // The time is in microseconds: duration ms × percent × 10. For example, a
                    // 200,000 ms video at 25 gives 50,000,000 µs, which is 50 s or 25% of the
                    // video.
                    videoFrameBitmap = metadataRetriever.getScaledFrameAtTime(mNiceVideoPlayer.getDuration() * newProgress * 10, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 800 / 2, 450 / 2);
                } else {
                    videoFrameBitmap = metadataRetriever.getFrameAtTime(mNiceVideoPlayer.getDuration() * newProgress * 10, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                }
                if (videoFrameBitmap != null) {
                    // The frame is shown only if the latest request is still within one percent of
                    // it. Otherwise it is recycled at once, so a slow fetch cannot overwrite a
                    // newer position.
                    if (Math.abs(requestFrameProgress - newProgress) <= 1) {
                        setVideoFrame(videoFrameBitmap);
                    } else {
                        videoFrameBitmap.recycle();
                    }
                }
                // Recorded even when no frame came back, so the same percentage is not requested
                // again until the value changes.
                videoFrameBitmapPosition = newProgress;

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Posts to the UI thread, hides the spinner, recycles the frame being replaced, and keeps the
     * new bitmap so hideChangePosition can recycle it later.
     */
    private void setVideoFrame(Bitmap bitmap) {
        post(() -> {
            ivVideoFrameLoading.setVisibility(GONE);
            if (videoFrameBitmap != null) {
                videoFrameBitmap.recycle();
            }
            ivVideoFrame.setImageBitmap(bitmap);
            videoFrameBitmap = bitmap;
        });
    }

    /**
     * Written on the UI thread for each preview request and read by the worker when a decode
     * finishes.
     */
    private long requestFrameProgress = 0;

    /**
     * True from a seek-bar drag until hideChangePosition. While it is set, updateProgress does
     * nothing.
     */
    private boolean isChangeVideoPositioning = false;
}
