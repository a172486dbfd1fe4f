/*
 * Plays video on a TextureView and exposes it through MediaController.MediaPlayerControl.
 * openVideo builds a MediaPlayer only when both a URI and a SurfaceTexture exist, so the call to
 * it from setVideoURI is skipped until both are present. currentState tracks the player,
 * targetState records what the caller last asked for, and start, pause and seek requests made
 * before playback is ready are stored in fields. Package-level listener classes receive this view
 * and change it through the static helpers. Audio is muted unless setVolume(true) is called.
 */
package com.ab.ads.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.RequiresApi;

import com.ab.ads.cache.VideoCacheHelper;
import com.bellalor.commonlib.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class ABTextureVideoView extends TextureView implements MediaController.MediaPlayerControl {
    private Uri videoUri;
    private Map<String, String> headers;
    /**
     * The values used in this class are -1 (error), 0 (idle or released), 1 (preparing), 3
     * (started) and 4 (paused). isInPlaybackState accepts any value other than -1, 0 and 1,
     * including values set by the listener classes.
     */
    int currentState = 0;
    /**
     * Holds the state the caller last requested (3 after start, 4 after pause).
     * releasePlayer(false) keeps it so that a request survives a reopen.
     */
    int targetState = 0;
    MediaPlayer mediaPlayer = null;
    MediaController mediaController;
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnPreparedListener preparedListener;
    int bufferPercentage;
    SurfaceTexture surfaceTexture;
    MediaPlayer.OnErrorListener errorListener;
    MediaPlayer.OnInfoListener infoListener;
    /**
     * A seek requested while the player cannot seek is kept here; it is reset to 0 whenever a new
     * URI is set.
     */
    int seekWhenPrepared;
    boolean canPause;
    boolean canSeekBackward;
    boolean canSeekForward;
    private int audioSessionId;
    private Context appContext;
    /**
     * Starts false, so start() plays at volume 0 until setVolume(true) is called.
     */
    private boolean volumeEnabled = false;

    // size
    int videoWidth;
    int videoHeight;
    /**
     * These hold the size from before the most recent size callback; they are written in
     * updateVideoSize.
     */
    int lastVideoWidth;
    int lastVideoHeight;

    /**
     * The listener objects are created once per view and attached to every MediaPlayer that
     * openVideo creates.
     */
    MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new VideoSizeChangedListener(this);

    MediaPlayer.OnPreparedListener internalPreparedListener = new PreparedListener(this);

    private MediaPlayer.OnCompletionListener internalCompletionListener = new CompletionListener(this);

    private MediaPlayer.OnInfoListener internalInfoListener = new InfoListener(this);

    private MediaPlayer.OnErrorListener internalErrorListener = new ErrorListener(this);

    private MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new BufferingUpdateListener(this);

    private SurfaceTextureListener internalSurfaceTextureListener = new SurfaceTextureListenerAdapter(this);

    // Helpers used by the listener classes of this package
    static boolean enableSeekForward(ABTextureVideoView view) {
        view.canSeekForward = true;
        return true;
    }

    static void releaseAndClearTarget(ABTextureVideoView view) {
        view.releasePlayer(true);
    }

    /**
     * Layout is requested only when the size actually changes. For example, two 1280x720 callbacks
     * in a row relayout once, while the previous size is recorded on every call.
     */
    static void updateVideoSize(ABTextureVideoView view, int width, int height) {
        view.lastVideoWidth = view.videoWidth;
        view.lastVideoHeight = view.videoHeight;
        if (view.videoWidth != width || view.videoHeight != height) {
            view.videoWidth = width;
            view.videoHeight = height;
            view.requestLayout();
        }
    }

    public ABTextureVideoView(Context context) {
        this(context, null);
    }

    public ABTextureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ABTextureVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initVideoView();
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ABTextureVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVideoView();
    }

    /**
     * When the video size is known, the view is fitted to the video's aspect ratio within the
     * measure specs. Integer.MIN_VALUE here equals MeasureSpec.AT_MOST. For example, a 1920x1080
     * video with EXACTLY 1000x1000 fails 1920*1000 < 1080*1000, so height becomes 1080*1000/1920 =
     * 562, giving 1000x562. With an unknown size of 0x0, the default sizes from getDefaultSize are
     * used.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            width = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                if (this.videoWidth * height < this.videoHeight * width) {
                    width = this.videoWidth * height / this.videoHeight;
                } else if (this.videoWidth * height > this.videoHeight * width) {
                    height = this.videoHeight * width / this.videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                int scaledHeight = this.videoHeight * width / this.videoWidth;
                // Under EXACTLY width, the scaled height is used unless an AT_MOST height is
                // smaller than it.
                if (heightSpecMode != Integer.MIN_VALUE || scaledHeight <= height) {
                    height = scaledHeight;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                int scaledWidth = this.videoWidth * height / this.videoHeight;
                if (widthSpecMode != Integer.MIN_VALUE || scaledWidth <= width) {
                    width = scaledWidth;
                }
            } else {
                // With neither dimension exact, it starts from the video's natural size and
                // shrinks to fit AT_MOST bounds. For example, 1920x1080 under AT_MOST 1000x1000:
                // 1080 > 1000 gives scaledWidth 1920*1000/1080 = 1777 with height 1000. Then 1777
                // > 1000 gives height 1080*1000/1920 = 562 with width 1000.
                int scaledWidth = this.videoWidth;
                int scaledHeight = this.videoHeight;
                if (heightSpecMode == Integer.MIN_VALUE && scaledHeight > height) {
                    scaledWidth = this.videoWidth * height / this.videoHeight;
                } else {
                    height = scaledHeight;
                }
                if (widthSpecMode == Integer.MIN_VALUE && scaledWidth > width) {
                    height = this.videoHeight * width / this.videoWidth;
                } else {
                    width = scaledWidth;
                }
            }
        }

        this.setMeasuredDimension(width, height);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return ABTextureVideoView.class.getName();
    }

    public void setVideoPath(String path) {
        this.setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.setVideoUriInternal(uri);
    }

    /**
     * A cached file from VideoCacheHelper is played when one exists; otherwise the network URL is
     * streamed.
     */
    public final void setVideoPathWithCache(String url, String fileName, Context context) {
        File f = VideoCacheHelper.getCachedFile(url, fileName, context);
        if (f == null) {
            setVideoUriInternal(Uri.parse(url));
            LogUtils.e("使用网络进行播放视频", true);
        } else {
            setVideoUriInternal(Uri.fromFile(f));
            LogUtils.e("使用缓存进行播放视频", true);
        }
    }

    /**
     * Clears headers and any pending seek from the previous video before reopening. If the surface
     * is not ready yet, openVideo does nothing.
     */
    private void setVideoUriInternal(Uri uri) {
        this.videoUri = uri;
        this.headers = null;
        this.seekWhenPrepared = 0;
        this.openVideo();
        this.requestLayout();
        this.invalidate();
    }

    /**
     * Unlike releasePlayer, this calls stop before releasing and always clears both states. It
     * does nothing when no player exists.
     */
    public final void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.currentState = 0;
            this.targetState = 0;
            AudioManager am = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);
            // Passing null matches the null listener given to requestAudioFocus in openVideo.
            am.abandonAudioFocus(null);
        }
    }

    /**
     * Requires both a URI and a surface texture. The old player is released with the target state
     * kept, so a start or pause requested earlier still applies to the new player.
     */
    final void openVideo() {
        if (this.videoUri != null && this.surfaceTexture != null) {
            this.releasePlayer(false);
            // Request audio focus for playback 获取AUDIOFOCUS_GAIN音频焦点
            AudioManager am = (AudioManager) this.appContext.getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            try {
                this.mediaPlayer = new MediaPlayer();
                this.getContext();
                // The first player's audio session id is stored, and each later player is put on
                // that same session.
                if (this.audioSessionId != 0) {
                    this.mediaPlayer.setAudioSessionId(this.audioSessionId);
                } else {
                    this.audioSessionId = this.mediaPlayer.getAudioSessionId();
                }

                this.mediaPlayer.setOnPreparedListener(this.internalPreparedListener);
                this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeChangedListener);
                this.mediaPlayer.setOnCompletionListener(this.internalCompletionListener);
                this.mediaPlayer.setOnErrorListener(this.internalErrorListener);
                this.mediaPlayer.setOnInfoListener(this.internalInfoListener);
                this.mediaPlayer.setOnBufferingUpdateListener(this.internalBufferingListener);
                this.bufferPercentage = 0;
                this.mediaPlayer.setDataSource(this.appContext, this.videoUri, this.headers);
                Surface surface = new Surface(this.surfaceTexture);
                this.mediaPlayer.setSurface(surface);
                surface.release();
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.mediaPlayer.setScreenOnWhilePlaying(true);
                // Preparation runs asynchronously; currentState stays at 1, which
                // isInPlaybackState rejects, until the listener classes advance it.
                this.mediaPlayer.prepareAsync();
                this.currentState = 1;
                this.attachMediaController();
            } catch (IOException e) {
                Log.w("[cwww][TextureVideoView]", "Unable to open content: " + this.videoUri, e);
                this.currentState = -1;
                this.targetState = -1;
                // Open failures are sent through the same internal error listener as playback
                // errors, with what = 1 (MEDIA_ERROR_UNKNOWN) and extra 0. mediaPlayer may still
                // refer to the player that failed.
                this.internalErrorListener.onError(this.mediaPlayer, 1, 0);
            } catch (IllegalArgumentException e) {
                Log.w("[cwww][TextureVideoView]", "Unable to open content: " + this.videoUri, e);
                this.currentState = -1;
                this.targetState = -1;
                this.internalErrorListener.onError(this.mediaPlayer, 1, 0);
            }

        }
    }

    /**
     * The previous controller is hidden before it is replaced.
     */
    public void setMediaController(MediaController controller) {
        if (this.mediaController != null) {
            this.mediaController.hide();
        }

        this.mediaController = controller;
        this.attachMediaController();
    }

    private void attachMediaController() {
        if (this.mediaPlayer != null && this.mediaController != null) {
            this.mediaController.setMediaPlayer(this);
            // The controller is anchored to the parent view when there is one, and it is enabled
            // only once playback is possible.
            View anchorView = this.getParent() instanceof View ? (View) this.getParent() : this;
            this.mediaController.setAnchorView(anchorView);
            this.mediaController.setEnabled(this.isInPlaybackState());
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        this.preparedListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        this.completionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        this.errorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        this.infoListener = l;
    }

    /**
     * When called with false, targetState is kept so that a pending start or pause carries over to
     * the next player. The audio focus taken in openVideo is given back here.
     */
    final void releasePlayer(boolean cleartargetstate) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.currentState = 0;
            if (cleartargetstate) {
                this.targetState = 0;
            }

            // Release the audio focus for reuse 释放掉焦点资源
            AudioManager am = (AudioManager) this.appContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (this.isInPlaybackState() && this.mediaController != null) {
            this.toggleMediaController();
        }

        // Returning false leaves the trackball event unconsumed even after the controller is
        // toggled.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, menu and call keys fall through to super, so the system still handles them
        // during playback.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL;
        if (this.isInPlaybackState() && isKeyCodeSupported && this.mediaController != null) {
            // The headset hook and play/pause keys toggle between playing and paused. Play only
            // starts playback, stop and pause only pause, and other keys toggle the controller's
            // visibility.
            if (keyCode != KeyEvent.KEYCODE_HEADSETHOOK && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    if (!this.mediaPlayer.isPlaying()) {
                        this.start();
                        this.mediaController.hide();
                    }

                    return true;
                } else if (keyCode != KeyEvent.KEYCODE_MEDIA_STOP && keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    this.toggleMediaController();
                    return super.onKeyDown(keyCode, event);
                } else {
                    if (this.mediaPlayer.isPlaying()) {
                        this.pause();
                        this.mediaController.show();
                    }

                    return true;
                }
            } else {
                if (this.mediaPlayer.isPlaying()) {
                    this.pause();
                    this.mediaController.show();
                } else {
                    this.start();
                    this.mediaController.hide();
                }

                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * targetState is set even when the player cannot start yet, so the request is recorded. The
     * volume is reapplied on each start because playback is muted by default.
     */
    @Override
    public void start() {
        if (this.isInPlaybackState()) {
            this.mediaPlayer.start();
            if (this.volumeEnabled) {
                this.mediaPlayer.setVolume(1.0f, 1.0f);
            } else {
                this.mediaPlayer.setVolume(0.0f, 0.0f);
            }

            this.currentState = 3;
        }

        this.targetState = 3;
    }

    @Override
    public void pause() {
        if (this.isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.currentState = 4;
        }

        this.targetState = 4;
    }

    /**
     * Restarts playback only from the paused state (4); any other state is left unchanged.
     */
    public final void resume() {
        if (this.currentState == 4) {
            this.start();
        }

    }

    /**
     * The flag is always stored, but it only takes effect right away while the player is playing;
     * otherwise it applies at the next start().
     */
    public void setVolume(boolean on) {
        this.volumeEnabled = on;
        if (this.isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            if (on) {
                this.mediaPlayer.setVolume(1.0f, 1.0f);
            } else {
                this.mediaPlayer.setVolume(0.0f, 0.0f);
            }
        }

    }

    /**
     * Builds a new player for the current URI, but only if the surface texture is available.
     */
    public final void reload() {
        this.openVideo();
    }

    @Override
    public int getDuration() {
        // Returns -1 while no playable player exists, for example during preparation.
        return this.isInPlaybackState() ? this.mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return this.isInPlaybackState() ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Outside a playable state, the position is kept in seekWhenPrepared instead of being sent to
     * the player.
     */
    @Override
    public void seekTo(int msec) {
        if (this.isInPlaybackState()) {
            this.mediaPlayer.seekTo(msec);
            this.seekWhenPrepared = 0;
        } else {
            this.seekWhenPrepared = msec;
        }

    }

    @Override
    public boolean isPlaying() {
        return this.isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return this.mediaPlayer != null ? this.bufferPercentage : 0;
    }

    private boolean isInPlaybackState() {
        return this.mediaPlayer != null && this.currentState != -1 && this.currentState != 0 && this.currentState != 1;
    }

    @Override
    public boolean canPause() {
        return this.canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return this.canSeekBackward;
    }

    @Override
    public boolean canSeekForward() {
        return this.canSeekForward;
    }

    /**
     * When no player has been created yet, a temporary MediaPlayer is created only to obtain a
     * session id. It is released right away, and the id is cached so that openVideo attaches later
     * players to it.
     */
    @Override
    public int getAudioSessionId() {
        if (this.audioSessionId == 0) {
            MediaPlayer tempPlayer = new MediaPlayer();
            this.audioSessionId = tempPlayer.getAudioSessionId();
            tempPlayer.release();
        }

        return this.audioSessionId;
    }

    private void toggleMediaController() {
        if (this.mediaController.isShowing()) {
            this.mediaController.hide();
        } else {
            this.mediaController.show();
        }

    }

    /**
     * Focus is requested so that onKeyDown receives media keys. The listener installed here
     * receives the TextureView's surface texture callbacks.
     */
    private void initVideoView() {
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        this.currentState = 0;
        this.targetState = 0;
        this.appContext = this.getContext();
        this.setSurfaceTextureListener(this.internalSurfaceTextureListener);
    }

}
