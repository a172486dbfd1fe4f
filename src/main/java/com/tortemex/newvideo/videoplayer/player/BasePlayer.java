/*
 * An abstract FrameLayout video player view that holds the state its concrete players share: the
 * media player, the audio manager, the texture view and its surface, integer mode and state codes,
 * and playback preferences read from SharePreUtils when an instance is created. Subclasses supply
 * openMediaPlayer and most playback calls. The TextureView callbacks here call openMediaPlayer
 * once, when the first surface becomes available. Display modes are switched by moving mContainer
 * between this view, the activity content view and a tiny-window container. Call initTextureView
 * before addTextureView, and set mContainer and mController before any mode switch, because those
 * methods use them without null checks.
 */
package com.tortemex.newvideo.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.network.NetUtils;
import com.elnonor.player.TxCoreVodPlayer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.utils.ConfigUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerManager;
import com.tortemex.newvideo.videoplayer.interfaces.INiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;
import com.tortemex.newvideo.videoplayer.utils.LogUtil;
import com.tortemex.newvideo.videoplayer.utils.NiceUtil;
import com.tortemex.newvideo.videoplayer.widget.NiceTextureView;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放器基类
 */
public abstract class BasePlayer extends FrameLayout implements INiceVideoPlayer, NiceVideoPlayerState, TextureView.SurfaceTextureListener {

    /**
     * The single view that every mode switch detaches and reattaches, so it must never be added to
     * two parents at once.
     */
    protected FrameLayout mContainer;   //盛放播放控制器和视频播放view的容器

    protected NiceTextureView mTextureView; //播放view
    /**
     * Kept across texture view recreation so the same surface can be given back to a new
     * TextureView; its non-null value also decides what onSurfaceTextureDestroyed returns.
     */
    protected SurfaceTexture mSurfaceTexture;
    protected Surface mSurface;

    /**
     * Created lazily as a TxCoreVodPlayer by initMediaPlayer; every delegating method below
     * null-checks it and does nothing, or returns 0, until then.
     */
    protected IMediaPlayer mMediaPlayer; //实际播放者
    protected AudioManager mAudioManager;

    protected String mUrl;  //url
    protected BaseInfo statisticsInfo;
    protected float videoPlaySpeed = 1.0f;
    /**
     * These three preferences are read once, when the instance is constructed, so later preference
     * changes reach this player only through the setters.
     */
    protected String subtitleId = SharePreUtils.getInstance().getPlayerSubtitleLanguage();
    protected int subtitleStyle = SharePreUtils.getInstance().getPlayerSubtitleStyle();
    protected String clarityId = SharePreUtils.getInstance().getPlayerQuality();
    protected long skipToPosition = 0;
    protected Object page = null;

    protected NiceVideoPlayerController mController = null; // 播放控制器
    protected boolean savePosition = true; // 等于true则保存播放位置
    protected boolean uploadPlayDuration = false; // 等于true则上传播放时长

    protected OnResetVideoViewListener onResetVideoViewListener = null;
    protected float lastVideoRatio = 0f;
    protected PlayerStateChangeListener playerStateChangeListener = null;

    // 模式：10 普通，11 全屏，12 小窗，13 悬浮窗
    protected int mCurrentMode = 10;
    /**
     * Set from mCurrentMode just before entering full screen, so
     * exitFullScreenByRequestedOrientation can tell whether to go back to the tiny window.
     */
    protected int mLastMode = 10;
    // 状态：-1 错误，0 空闲，1 准备中，2 已准备，3 播放中，4 暂停，5 缓冲播放，6 缓冲暂停，7 完成
    protected int mCurrentState = 0;

    /**
     * Computed once at construction and used only as a prefix on log lines, so the messages of
     * different player instances can be told apart.
     */
    protected final int hashCode = hashCode();

    protected boolean isMute = false;

    protected boolean isPlayingAds = false;

    protected int playMode = 2000;  //播放形式 2000 video, 2001 audio

    public boolean isPlayingAds() {
        return isPlayingAds;
    }

    public BaseInfo getStatisticsInfo() {
        return statisticsInfo;
    }

    public void setPlayMode(int playMode) {
        setPlayMode(playMode, true);
    }

    /**
     * Always stores the mode; when networkUpdate is true it also uploads a ConfigureInfo with
     * "audio" for 2001 or "video" for 2000, and any other code uploads one with no player mode
     * set.
     */
    public void setPlayMode(int playMode, boolean networkUpdate) {
        this.playMode = playMode;
        if (networkUpdate) {
            ConfigureInfo configureInfo = new ConfigureInfo();
            if (playMode == 2001) {
                configureInfo.setPlayer_mode("audio");
            } else if (playMode == 2000) {
                configureInfo.setPlayer_mode("video");
            }
            configureInfo.uploadConfig();
        }
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Any saved value other than "audio", including null, maps to 2000 (video).
     */
    public int getSettingPlayMode() {
        if ("audio".equals(SharePreUtils.getInstance().getPlayerMode())) {
            return 2001;
        }
        return 2000;
    }

    public float getVideoPlaySpeed() {
        return videoPlaySpeed;
    }

    public void setVideoPlaySpeed(float videoPlaySpeed) {
        this.videoPlaySpeed = videoPlaySpeed;
    }

    public String getSubtitleId() {
        return subtitleId;
    }

    public void setSubtitleId(String subtitleId) {
        this.subtitleId = subtitleId;
    }

    public int getSubtitleStyle() {
        return subtitleStyle;
    }

    public void setSubtitleStyle(int subtitleStyle) {
        this.subtitleStyle = subtitleStyle;
    }

    public String getClarityId() {
        return clarityId;
    }

    public void setClarityId(String clarityId) {
        this.clarityId = clarityId;
    }

    public long getSkipToPosition() {
        return skipToPosition;
    }

    public void setSkipToPosition(long skipToPosition) {
        this.skipToPosition = skipToPosition;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public NiceVideoPlayerController getController() {
        return mController;
    }

    public boolean isSavePosition() {
        return savePosition;
    }

    public void setSavePosition(boolean savePosition) {
        this.savePosition = savePosition;
    }

    public boolean isUploadPlayDuration() {
        return uploadPlayDuration;
    }

    public void setUploadPlayDuration(boolean uploadPlayDuration) {
        this.uploadPlayDuration = uploadPlayDuration;
    }

    public OnResetVideoViewListener getOnResetVideoViewListener() {
        return onResetVideoViewListener;
    }

    public void setOnResetVideoViewListener(OnResetVideoViewListener onResetVideoViewListener) {
        this.onResetVideoViewListener = onResetVideoViewListener;
    }

    public float getLastVideoRatio() {
        return lastVideoRatio;
    }

    public void setLastVideoRatio(float lastVideoRatio) {
        this.lastVideoRatio = lastVideoRatio;
    }

    public PlayerStateChangeListener getPlayerStateChangeListener() {
        return playerStateChangeListener;
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener playerStateChangeListener) {
        this.playerStateChangeListener = playerStateChangeListener;
    }

    public BasePlayer(Context context) {
        this(context, null);
    }

    public BasePlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calling it repeatedly is harmless, because the player is created only while the field is
     * null.
     */
    protected void initMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new TxCoreVodPlayer(getContext());
        }
    }

    protected void initAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // Audio focus is requested only on the first call, and the null listener means
            // focus-change callbacks are not received.
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void setUp(String url, Map<String, String> headers) {
        // Only the URL is stored, after host replacement; the headers are ignored at this level.
        mUrl = ConfigUtils.video_host_replace(url);  // 视频地址替换
    }

    public void setUp(BaseInfo info, MaterialInfo material) {
    }

    @Override
    public void start() {
        // Starting playback anywhere except in floating-window mode (13) stops the floating-window
        // player first.
        if (mCurrentMode != 13) {
            new FloatingWindowPlayerManager.Builder(getContext()).stop();
        }
    }

    @Override
    public void start(long position) {

    }

    @Override
    public void restart() {
        if (mCurrentMode != 13) {
            new FloatingWindowPlayerManager.Builder(getContext()).stop();
        }
    }

    public abstract void openMediaPlayer();

    @Override
    public void seekTo(long pos) {
        if (mMediaPlayer != null) {
            // Delegates to the player; the call is dropped silently if no player has been created
            // yet.
            mMediaPlayer.seekTo(pos);
        }
    }

    @Override
    public void continueFromLastPosition(boolean report) {
    }

    @Override
    public void savePlayPosition() {

    }

    @Override
    public void pause() {
    }

    @Override
    public void setSystemVolume(int pos) {
        if (mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, pos, 0);
        }
    }

    @Override
    public void setPlayerVolume(int pos) {
        if (mMediaPlayer != null) {
            // The same value is passed for both the left and right channels.
            mMediaPlayer.setVolume(pos, pos);
        }
    }

    @Override
    public void setMute(boolean isMute) {
        if (mMediaPlayer != null) {
            mMediaPlayer.mute(isMute);
        }
        // The flag is recorded even when no player exists, so isMute still reports the requested
        // state.
        this.isMute = isMute;
    }

    public boolean isMute() {
        return isMute;
    }

    @Override
    public void setSpeed(float speed) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public boolean isIdle() {
        // These checks compare mCurrentState against the codes listed above the field; for
        // example, 5 and 6 are separate buffering states, so isPlaying is false while buffering.
        return mCurrentState == 0;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == 1;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == 2;
    }

    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == 5;
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == 6;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState == 3;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == 4;
    }

    @Override
    public boolean isError() {
        return mCurrentState == -1;
    }

    @Override
    public boolean isCompleted() {
        return mCurrentState == 7;
    }

    @Override
    public boolean isFullScreen() {
        return mCurrentMode == 11;
    }

    @Override
    public boolean isTinyWindow() {
        return mCurrentMode == 12;
    }

    @Override
    public boolean isNormal() {
        return mCurrentMode == 10;
    }

    @Override
    public boolean isFloatingWindow(){ return mCurrentMode == 13;}

    @Override
    public int getSystemMaxVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//STREAM_MUSIC ：music volume.
        } else {
            // Returns 0 until initAudioManager has run.
            return 0;
        }
    }

    @Override
    public int getSystemVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        return (mMediaPlayer != null) ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return (mMediaPlayer != null) ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        // The base class reports no buffering progress, and snapHost below returns no bitmap.
        return 0;
    }
    @Override
    public Bitmap snapHost() {
        return null;
    }

    @Override
    public void releaseOutScreenChange() {

    }


    @Override
    public void enterFullScreen() {
        // Defaults to landscape.
        enterFullScreenByRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void enterFullScreenByRequestedOrientation(int orientation) {
        // If the player is already full screen, only the orientation may change, and the container
        // is not moved again.
        if (mCurrentMode == 11) {
            // 已经全屏时只调整屏幕方向
            if (getContext() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) getContext();
                // The orientation is requested again only when it differs from the requested one.
                if (activity.getRequestedOrientation() != orientation) {
                    activity.setRequestedOrientation(orientation);
                }
            }
            return;
        }
        // Saved before the mode changes; for example, going from tiny window (12) to full screen
        // records 12 here.
        mLastMode = mCurrentMode;
        if( getContext() instanceof BaseActivity){
            Context context = getContext();
            BaseActivity activity = (BaseActivity) context;
            activity.setRequestedOrientation(orientation);
            activity.setFullScreen();
        }
        ViewGroup contentView = (ViewGroup) NiceUtil.scanForActivity(getContext()).findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) mContainer.getParent();
        if (parent != null) {
            // An Android view can have only one parent, so the container is detached before it is
            // added to the content view.
            parent.removeView(mContainer);
        }
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentView.addView(mContainer, params);
        mCurrentMode = 11;
        // Dereferenced without a null check, so a controller must already be set.
        mController.onPlayModeChanged(mCurrentMode);
        LogUtil.d(hashCode + " MODE_FULL_SCREEN");
    }

    @Override
    public void requestScreenOrientation(int requestOrientation){
        Activity activity  = NiceUtil.scanForActivity(getContext());
        // The orientation is set only when it differs from the one already requested.
        if(activity.getRequestedOrientation() == requestOrientation){
            return;
        }
        activity.setRequestedOrientation(requestOrientation);
    }

    @Override
    public boolean exitFullScreen() {
        if (mController != null) {
            if (mController instanceof TxVideoPlayerController) {
                // With a TxVideoPlayerController that reports touch as disabled, exiting is
                // refused, and the caller gets the same false it would get when not in full
                // screen.
                if (!mController.getCanDoTouchEvent()) {
                    return false;
                }
            }
        }
        return exitFullScreenByRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public boolean exitFullScreenByRequestedOrientation(int orientation) {
        if (mCurrentMode == 11) {

            Activity activity = NiceUtil.scanForActivity(getContext());
            activity.setRequestedOrientation(orientation);
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.exitFullScreen();
            }
            ViewGroup parent = (ViewGroup) mContainer.getParent();
            if (parent != null) {
                parent.removeView(mContainer);
            }
            // Trace: tiny window, then full screen, leaves mLastMode at 12; if the state is still
            // 3 (playing) on exit, the container goes back to the tiny window. Otherwise, for
            // example when paused, it returns to this view in normal mode.
            if (mLastMode == 12 && isPlaying()) {
                enterTinyWindow();
            } else {
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(mContainer, params);
                mCurrentMode = 10;
                mController.onPlayModeChanged(mCurrentMode);
                LogUtil.d(hashCode + " MODE_NORMAL");
            }
            return true;
        }
        return false;
    }

    @Override
    public void enterTinyWindow() {
        // The tiny window is the view R.id.ly_player_tiny in the hosting activity; if the layout
        // has no such view, nothing changes and the mode stays as it was.
        if (mCurrentMode == 12) return;
        Activity activity = NiceUtil.scanForActivity(getContext());
        ViewGroup smallContainer = (ViewGroup) activity.findViewById(R.id.ly_player_tiny);
        if(smallContainer == null){
            return;
        }
        ViewGroup parent = (ViewGroup) mContainer.getParent();
        if (parent != null) {
            parent.removeView(mContainer);
        }
        // The tiny container is made visible before the player is added to it, and exitTinyWindow
        // hides it again.
        smallContainer.setVisibility(VISIBLE);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        smallContainer.addView(mContainer, params);
        mCurrentMode = 12;
        mController.onPlayModeChanged(mCurrentMode);
        LogUtil.d(hashCode + " MODE_TINY_WINDOW");
    }

    @Override
    public boolean exitTinyWindow() {
        if (mCurrentMode == 12) {
            // Reattaching the container is posted to this view's message queue, while the mode,
            // the controller notification and the tiny container's visibility change immediately.
            post(() -> {
                ViewGroup parent = (ViewGroup) mContainer.getParent();
                if (parent != null) {
                    parent.removeView(mContainer);
                }
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(mContainer, params);
            });
            mCurrentMode = 10;
            mController.onPlayModeChanged(mCurrentMode);
            LogUtil.d(hashCode + " MODE_NORMAL");
            Activity activity = NiceUtil.scanForActivity(getContext());
            ViewGroup smallContainer = (ViewGroup) activity.findViewById(R.id.ly_player_tiny);
            if(smallContainer != null){
                smallContainer.setVisibility(GONE);
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean enterFloatWindow() {
        // Only the mode code changes; no views are moved, and start and restart stop skipping the
        // floating-player shutdown from now on.
        mCurrentMode = 13;
        return true;
    }

    public boolean startFloatWindowPlayer() {
       return startFloatWindowPlayer(null);
    }

    public boolean startFloatWindowPlayer(FloatingWindowStartListener listener) {
        // The base implementation never starts a floating window and ignores the listener.
        return false;
    }

    /**
     * Receives a FloatingWindowPlayerManager.Builder; nothing in this class invokes it.
     */
    public interface FloatingWindowStartListener{
        void onStartBefore(FloatingWindowPlayerManager.Builder builder);
    }

    @Override
    public void release() {
    }

    @Override
    public void releasePlayer() {

    }

    public String getUrl() {
        return mUrl;
    }

    public boolean autoStart() {
        // Never auto-starts while the audio playback service is running.
        if (AudioPlayService.isRunning()) {
            return false;
        }
        // Example: on mobile data with the cellular-autoplay preference at 0, this returns false
        // without starting; on Wi-Fi it starts regardless of that preference.
        if (NetUtils.isWifi(getContext()) || SharePreUtils.getInstance().getPlayerAutoplayCelluar() == 1) {
            start();
            return true;
        }
        return false;
    }

    @Override
    public void setController(NiceVideoPlayerController controller) {

    }

    protected void initTextureView() {
        LogUtil.d(hashCode + " initTextureView");
        // A previous texture view is removed from the container before being replaced; the new one
        // is not shown until addTextureView adds it.
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
        }
        mTextureView = new NiceTextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
    }

    protected void addTextureView() {
        LogUtil.d(hashCode + " addTextureView");
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        // Index 0 puts the video beneath any other children of the container.
        mContainer.addView(mTextureView, 0, params);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        LogUtil.d(hashCode + " onSurfaceTextureAvailable");
        // The first available surface opens the player. Later callbacks, such as when a new
        // texture view is created, get the stored texture set back so the same surface keeps being
        // used.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            openMediaPlayer();
        } else {
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false while a texture is held tells TextureView not to release it, so it can
        // be reused; true is returned only when nothing is held.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public interface OnResetVideoViewListener {
        /**
         * This class only stores the listener; the meaning of resetId and parm is set by whoever
         * calls it.
         */
        void resetView(int resetId, int parm);
    }

    public interface PlayerStateChangeListener {
        /**
         * This class only stores the listener; the state values it receives come from the code
         * that calls it.
         */
        void onPlayerStateChange(int state);
    }
}
