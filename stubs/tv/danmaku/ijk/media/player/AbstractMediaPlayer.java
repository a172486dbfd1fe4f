// Stand-in for ijkplayer-java (tv.danmaku.ijk.media.player.AbstractMediaPlayer, not served): keeps
// the listeners and hands the notify* calls of a concrete player (the app's TxCore*Player
// adapters) to them.
package tv.danmaku.ijk.media.player;

import android.content.Context;

import java.io.FileDescriptor;

public abstract class AbstractMediaPlayer implements IMediaPlayer {
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    protected final void notifyOnPrepared() {
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
    }

    protected final void notifyOnCompletion() {
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }

    protected final void notifyOnBufferingUpdate(int percent) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    protected final boolean notifyOnError(int what, int extra) {
        return mOnErrorListener != null && mOnErrorListener.onError(this, what, extra);
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        return mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra);
    }

    /** Takes the engine's progress reports (the audio service saves and broadcasts them). */
    public interface OnProgressListener {
        void onProgress(int positionMs);
    }

    private OnProgressListener mOnProgressListener;

    public final void setOnProgressListener(OnProgressListener listener) {
        mOnProgressListener = listener;
    }

    /**
     * A progress report from the engine, handed to the progress listener if one is set.
     */
    protected void notifyProgressChange(int positionMs) {
        if (mOnProgressListener != null) {
            mOnProgressListener.onProgress(positionMs);
        }
    }

    /**
     * Any call throws, so playing from a file descriptor is refused here; ijkplayer's
     * IjkMediaPlayer can play from one.
     */
    @Override
    public void setDataSource(FileDescriptor fd) {
        throw new UnsupportedOperationException("This player plays URLs only");
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    /**
     * An empty body: the mode is ignored and no wake lock is taken, unlike ijkplayer's
     * IjkMediaPlayer, which holds one while playing.
     */
    @Override
    public void setWakeMode(Context context, int mode) {
    }
}
