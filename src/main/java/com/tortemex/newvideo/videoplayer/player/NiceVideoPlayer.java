/*
 * Hosts an IMediaPlayer inside a black FrameLayout container and keeps its play state in
 * mCurrentState using the NiceVideoPlayerState constants. start() works only from STATE_IDLE and
 * builds the audio manager, media player and texture view, while openMediaPlayer() attaches the
 * listeners, sets the data source and surface, seeks and calls prepareAsync. The listener
 * callbacks and the control methods (restart, pause) move the state, and each change goes through
 * onPlayStateChanged, which informs the controller and any registered state listener. release()
 * saves the play position, leaves full-screen or tiny-window mode and frees everything through
 * releasePlayer(), which returns the state to STATE_IDLE.
 */
package com.tortemex.newvideo.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.videoplayer.PlayPositionSharePre;
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController;
import com.tortemex.newvideo.videoplayer.utils.LogUtil;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 一个极简的视频播放器
 */
public class NiceVideoPlayer extends BasePlayer {
    /**
     * When true, openMediaPlayer seeks to the position PlayPositionSharePre saved for mUrl before
     * preparing.
     */
    private boolean continueFromLastPosition = true;
    private Context mContext;
    private String mTitle;
    private String mTime;
    /**
     * Zero means no explicit seek; the value is kept until the next start(long) and is applied on
     * every openMediaPlayer call.
     */
    private long skipToPosition; //播放开始位置
    /**
     * Written by the buffering-update listener and only read back by getBufferPercentage().
     */
    private int mBufferPercentage;// 缓冲百分比

    /**
     * Playback starts as soon as preparation ends, so STATE_PREPARED is short-lived; STATE_PLAYING
     * is reported later by onInfo when video rendering starts.
     */
    private final IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            onPlayStateChanged(mCurrentState);
            LogUtil.d("onPrepared ——> STATE_PREPARED");
            mp.start();
        }
    };

    private final IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int i2, int i3) {
            LogUtil.d("onVideoSizeChanged ——> width：" + width + "， height：" + height);
            mTextureView.adaptVideoSize(width, height);
        }
    };

    private final IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            mCurrentState = STATE_COMPLETED;
            onPlayStateChanged(mCurrentState);
            LogUtil.d("onCompletion ——> STATE_COMPLETED");
            // Undoes the keep-screen-on flag that openMediaPlayer turns on.
            mContainer.setKeepScreenOn(false); // 清除屏幕常亮
        }
    };

    private final IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            // -38 与 Integer.MIN_VALUE 不作为播放错误处理
            if (what != -38
                    && what != Integer.MIN_VALUE
                    && extra != -38
                    && extra != Integer.MIN_VALUE) {
                mCurrentState = STATE_ERROR;
                onPlayStateChanged(mCurrentState);
                LogUtil.d("onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
            }
            // Returns true for every error, including the ignored codes, so the player treats each
            // error as handled.
            return true;
        }
    };

    private final IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mCurrentState = STATE_PLAYING;
                onPlayStateChanged(mCurrentState);
                LogUtil.d("onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // Buffering keeps the paused/playing side of the current state: STATE_PAUSED
                // becomes STATE_BUFFERING_PAUSED, while any other state (for example
                // STATE_PLAYING) becomes STATE_BUFFERING_PLAYING.
                if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                    mCurrentState = STATE_BUFFERING_PAUSED;
                    LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                } else {
                    mCurrentState = STATE_BUFFERING_PLAYING;
                    LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                }
                onPlayStateChanged(mCurrentState);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                // Buffering end restores the matching non-buffering state; in any other state the
                // event changes nothing. The second check cannot also match, because STATE_PLAYING
                // is not a buffering state.
                if (mCurrentState == STATE_BUFFERING_PLAYING) {
                    mCurrentState = STATE_PLAYING;
                    onPlayStateChanged(mCurrentState);
                    LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
                }
                if (mCurrentState == STATE_BUFFERING_PAUSED) {
                    mCurrentState = STATE_PAUSED;
                    onPlayStateChanged(mCurrentState);
                    LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
                if (mTextureView != null) {
                    // extra carries the rotation in degrees, which is applied to the texture view.
                    mTextureView.setRotation(extra);
                    LogUtil.d("视频旋转角度：" + extra);
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
                LogUtil.d("视频不能seekTo，为直播视频");
            } else {
                LogUtil.d("onInfo ——> what：" + what);
            }
            return true;
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mBufferPercentage = percent;
        }
    };

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The container fills this view; the controller and texture view are later added inside
        // it, so removing them never touches the outer layout.
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.addView(mContainer, params);
    }

    @Override
    public void setUp(String url, Map<String, String> headers) {
        super.setUp(url, headers);
    }

    /**
     * releasePlayer() resets the state to STATE_IDLE first; without it start() would refuse to run
     * for a second URL.
     */
    public void play(String url) {
        releasePlayer();
        setUp(url, null);
        start();
    }

    /**
     * 创建MediaPlayer
     */
    @Override
    public void openMediaPlayer() {
        // 屏幕常亮
        mContainer.setKeepScreenOn(true);
        // 设置监听
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        // Listeners must be attached before prepareAsync, or the prepared callback that starts
        // playback could be missed.
        mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);

        try {
            // An IOException from setDataSource skips the seeks and prepareAsync and lands in the
            // catch block as STATE_ERROR.
            mMediaPlayer.setDataSource(mContext.getApplicationContext(), Uri.parse(mUrl));
            // The Surface is created once from mSurfaceTexture and reused on restart;
            // mSurfaceTexture must already be set at this point, and releasePlayer() clears both.
            if (mSurface == null) {
                mSurface = new Surface(mSurfaceTexture);
            }
            mMediaPlayer.setSurface(mSurface);
            // The saved position is applied first and skipToPosition second, so an explicit skip
            // wins: saved 30000 ms with skip 5000 ms ends at 5000 ms.
            if (continueFromLastPosition) {
                long savedPlayPosition = PlayPositionSharePre.getInstance().getPlayPosition(mUrl);
                mMediaPlayer.seekTo(savedPlayPosition);
            }
            if (skipToPosition != 0) {
                mMediaPlayer.seekTo(skipToPosition);
            }
            // Preparation runs asynchronously; the flow continues in mOnPreparedListener, which
            // starts playback.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            onPlayStateChanged(mCurrentState);
        } catch (IOException e) {
            e.printStackTrace();
            mContainer.setKeepScreenOn(false);
            mCurrentState = STATE_ERROR;
            onPlayStateChanged(mCurrentState);
        }
        LogUtil.d("STATE_PREPARING");
    }

    /**
     * 播放状态改变
     *
     * @param playState
     */
    public void onPlayStateChanged(int playState) {
        // Stores the state again, so callers that only pass a state still update mCurrentState;
        // the controller is told before the external listener.
        mCurrentState = playState;
        if (mController != null) {
            mController.onPlayStateChanged(playState);
        }
        PlayerStateChangeListener listener = getPlayerStateChangeListener();
        if (listener != null) {
            listener.onPlayerStateChange(playState);
        }
    }

    /**
     * 设置播放速度
     *
     * @param speed
     */
    @Override
    public void setSpeed(float speed) {
        // Without a media player the speed is dropped rather than stored for later.
        if (mMediaPlayer != null)
            mMediaPlayer.setSpeed(speed);
    }

    /**
     * 是否从上一次的位置继续播放
     *
     * @param continueFromLastPosition
     */
    @Override
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }


    /**
     * 开始播放
     */
    @Override
    public void start() {
        // AudioPlayService is released before any state check, so even a refused start stops it.
        AudioPlayService.release(getContext());
        // Nothing happens unless the player is idle and has a non-empty URL; otherwise the call is
        // only logged.
        if (mCurrentState == STATE_IDLE && !TextUtils.isEmpty(mUrl)) {
            initAudioManager();
            initMediaPlayer();
            initTextureView();
            addTextureView();
        } else {
            LogUtil.d("NiceVideoPlayer只有在mCurrentState == STATE_IDLE时才能调用start方法.");
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void start(long skipToPosition) {
        // The position is stored before start(), because openMediaPlayer reads it from the field.
        this.skipToPosition = skipToPosition;
        start();
    }

    /**
     * 重新播放：播放器出错或者播放完成状态时，调用该方法重新播放，相比start()方法，简化了一些初始化工作。
     */
    @Override
    public void restart() {
        AudioPlayService.release(getContext());
        // A pause resumes directly, and a buffering pause resumes into STATE_BUFFERING_PLAYING.
        // After completion or an error the same player is reset and reopened, which seeks again by
        // the same rules as a first open.
        if (mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            onPlayStateChanged(mCurrentState);
            LogUtil.d("STATE_PLAYING");
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            mMediaPlayer.start();
            mCurrentState = STATE_BUFFERING_PLAYING;
            onPlayStateChanged(mCurrentState);
            LogUtil.d("STATE_BUFFERING_PLAYING");
        } else if (mCurrentState == STATE_COMPLETED || mCurrentState == STATE_ERROR) {
            mMediaPlayer.reset();
            openMediaPlayer();
        } else {
            LogUtil.d("NiceVideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        // Only the two playing states can be paused; the second check sees the state left by the
        // first, but STATE_PAUSED never matches it.
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
            onPlayStateChanged(mCurrentState);
            LogUtil.d("STATE_PAUSED");
        }
        if (mCurrentState == STATE_BUFFERING_PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_BUFFERING_PAUSED;
            onPlayStateChanged(mCurrentState);
            LogUtil.d("STATE_BUFFERING_PAUSED");
        }
    }

    /**
     * 设置控制器
     */
    @Override
    public void setController(NiceVideoPlayerController controller) {
        // The previous controller is detached, and the new one is reset and bound to this player
        // before it is laid over the video.
        mContainer.removeView(mController);
        mController = controller;
        mController.reset();
        mController.setNiceVideoPlayer(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mContainer.addView(mController, params);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTime(String time) {
        mTime = time;
    }

    /**
     * 释放播放器
     */
    @Override
    public void releasePlayer() {
        // Resources are freed in order: audio focus, media player, texture view, then the Surface
        // before the SurfaceTexture it wraps. The state returns to STATE_IDLE so start() can run
        // again.
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mContainer.removeView(mTextureView);

        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        mCurrentState = STATE_IDLE;
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    @Override
    public void release() {
        // 保存播放位置
        if (isPlaying() || isBufferingPlaying() || isBufferingPaused() || isPaused()) {
            PlayPositionSharePre.getInstance().savePlayPosition(mUrl, getCurrentPosition());
        } else if (isCompleted()) {
            PlayPositionSharePre.getInstance().savePlayPosition(mUrl, 0);
        }
        // 退出全屏或小窗口
        if (isFullScreen()) {
            exitFullScreen();
        }
        if (isTinyWindow()) {
            exitTinyWindow();
        }
        // The mode is forced back to normal even if neither exit call ran.
        mCurrentMode = MODE_NORMAL;

        // 释放播放器
        releasePlayer();
        // 恢复控制器
        if (mController != null) {
            // The controller is reset but stays attached, so the same controller can serve the
            // next play.
            mController.reset();
        }
        Runtime.getRuntime().gc();
    }
}
