/*
 * Adapts a Tencent TXVodPlayer to the ijk AbstractMediaPlayer interface, so callers drive it
 * through the usual media player calls. setDataSource only stores a path, prepareAsync reports
 * prepared at once, and start() passes the path to startVodPlay, or resumes if the player was
 * paused. The inner listener turns SDK event numbers into the base class's notify callbacks.
 * isIdle stays true until event 2013; a seek requested before then is held in needSeekPosition and
 * replayed on that event. SDK positions arrive in seconds and are converted to milliseconds here.
 */
package com.tortemex.newvideo.videoplayer.player

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import com.elnonor.log.AppLogUtils
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import java.io.FileDescriptor
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.MediaInfo
import tv.danmaku.ijk.media.player.misc.ITrackInfo

class TxCoreVodPlayer(context: Context) : AbstractMediaPlayer() {

    private val mTXVodPlayer: TXVodPlayer = TXVodPlayer(context)
    private var videoWidth = 0
    private var videoHeight = 0
    private var dataSource: String? = null
    /**
     * Holds a pending seek target in milliseconds, where 0 means none is pending, so an early
     * request to seek to 0 is not replayed.
     */
    private var needSeekPosition = 0L
    /**
     * isIdle is true at construction and after release or an error, and false only after event
     * 2013; seekTo uses it to decide whether to defer.
     */
    private var isIdle = true;
    /**
     * Set by pause() and cleared by resumePlay() and release(); start() uses it to choose between
     * resume and a fresh startVodPlay.
     */
    private var isPause = false;

    init {
        mTXVodPlayer.setVodListener(MyITXVodPlayListener())
    }

    override fun setDataSource(context: Context, uri: Uri?) {
        uri?.let {
            setDataSource(it.toString())
        }
    }

    /**
     * A descriptor is not stored, so a later start() uses any earlier path, or does nothing if
     * none was set.
     */
    override fun setDataSource(fd: FileDescriptor?) {
    }

    /**
     * The headers are dropped and only the URI string is kept.
     */
    override fun setDataSource(context: Context, uri: Uri?, headers: MutableMap<String, String>?) {
        setDataSource(context, uri)
    }

    override fun setDataSource(path: String?) {
        dataSource = path
    }

    override fun getDataSource(): String? {
        return dataSource
    }

    override fun prepareAsync() {
        // 播放在调用 start 时才开始，所以此处需要发送回调
        notifyOnPrepared()
    }

    /**
     * A null or empty path makes start() do nothing.
     */
    override fun start() {
        dataSource?.let {
            if (it.isEmpty()) {
                return
            }
            if (isPause) {
                resumePlay()
            } else {
                mTXVodPlayer.startVodPlay(it)
            }

        }
    }

    private fun resumePlay() {
        isPause = false
        mTXVodPlayer.resume()
    }

    override fun pause() {
        isPause = true
        mTXVodPlayer.pause()
    }

    override fun stop() {
        // Unlike release(), this leaves isIdle and isPause unchanged.
        mTXVodPlayer.stopPlay(false)

    }

    override fun getVideoWidth(): Int {
        return videoWidth
    }

    override fun getVideoHeight(): Int {
        return videoHeight
    }

    override fun isPlaying(): Boolean {
        AppLogUtils.d("TxCoreVodPlayer", "isPlaying ${mTXVodPlayer.isPlaying}")
        return mTXVodPlayer.isPlaying
    }

    override fun seekTo(msec: Long) {
        // 准备完成前先记下位置，准备完成后再跳转
        if (isIdle) {
            needSeekPosition = msec;
        } else {
            // The SDK seeks in whole seconds, so 1500 ms becomes seek(1) and the sub-second part
            // is lost.
            mTXVodPlayer.seek((msec / 1000).toInt())
        }

    }

    override fun getCurrentPosition(): Long {
        // 秒转换为毫秒
        return mTXVodPlayer.currentPlaybackTime.toLong() * 1000
    }

    override fun getDuration(): Long {
        // toLong() runs before the scaling, so a fractional value such as 12.8 gives 12000.
        return mTXVodPlayer.duration.toLong() * 1000
    }

    override fun release() {
        mTXVodPlayer.stopPlay(false)
        // Later seeks are stored until the next 2013 event; dataSource is kept.
        isIdle = true
        isPause = false
    }

    override fun reset() {
        // reset behaves exactly like release: playback stops and both flags return to their
        // initial values, while the same TXVodPlayer instance is kept.
        release()
    }

    override fun setWakeMode(context: Context?, mode: Int) {
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
    }

    override fun getVideoSarNum(): Int {
        return 0
    }

    override fun getVideoSarDen(): Int {
        return 0
    }

    override fun setVolume(leftVolum: Int, rightVolum: Int) {
        mTXVodPlayer.setAudioPlayoutVolume(leftVolum);
    }

    override fun setAudioStreamType(streamtype: Int) {
    }

    override fun setKeepInBackground(keepInBackground: Boolean) {
    }

    override fun mute(mute: Boolean) {
        mTXVodPlayer.setMute(mute)
    }

    override fun setLooping(isLoop: Boolean) {
        mTXVodPlayer.isLoop = isLoop
    }

    override fun isLooping(): Boolean {
        return mTXVodPlayer.isLoop
    }

    override fun isPlayable(): Boolean {
        return false
    }

    override fun setDisplay(sh: SurfaceHolder?) {
    }

    override fun setSurface(surface: Surface) {
        mTXVodPlayer.setSurface(surface)
    }

    override fun setLogEnabled(enable: Boolean) {
    }

    override fun getAudioSessionId(): Int {
        return 0
    }

    override fun getTrackInfo(): Array<ITrackInfo>? {
        return null;
    }

    override fun getMediaInfo(): MediaInfo? {
        return null
    }

    /**
     * Marks the player idle, so seeks made after an error are held rather than sent, then reports
     * the code with an extra value of 0.
     */
    fun notifyOnError(code: Int) {
        isIdle = true
        notifyOnError(code, 0)
    }

    //region - listener
    private inner class MyITXVodPlayListener : ITXVodPlayListener {

        override fun onPlayEvent(vodPlayer: TXVodPlayer, event: Int, param: Bundle) {
            if (event == 2013) {// 播放器准备就绪
                isIdle = false
                if (needSeekPosition != 0L) {
                    // isIdle was cleared just above, so this seekTo call goes straight to the SDK
                    // instead of storing the position again.
                    seekTo(needSeekPosition)
                    needSeekPosition = 0L
                }
            } else if (event == 2004) {
                // IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START
                notifyOnInfo(3, 0)
            } else if (event == 2005) {

                // These keys are in milliseconds, unlike the second-based getters above.
                val duration = param.getInt("EVT_PLAY_DURATION_MS")
                val progress = param.getInt("EVT_PLAY_PROGRESS_MS")

                notifyProgressChange(progress)
                // Bundle.getInt returns 0 for a missing key, so an event without both keys does
                // not reach stop().
                if (progress > duration) {
                    // For example, a duration of 60000 with progress 60100 stops playback.
                    stop()
                }
            } else if (event == 2006) {
                notifyOnCompletion()
            } else if (event == -2301 || event == -2303) {
                // This resolves to the one-argument method of this class, so the negative event
                // number becomes the error code and isIdle is set.
                notifyOnError(event)
            } else if (event == 2007) {
                // IMediaPlayer.MEDIA_INFO_BUFFERING_START
                notifyOnInfo(701, 0)
            } else if (event == 2014) {
                // IMediaPlayer.MEDIA_INFO_BUFFERING_END
                notifyOnInfo(702, 0)
            } else if (event == 2009) {
                // The size is read from the player and cached through the private overload below,
                // so that getVideoWidth and getVideoHeight return it.
                notifyOnVideoSizeChanged(vodPlayer.width, vodPlayer.height)
            }
            // Every event is logged after handling, including numbers that none of the branches
            // above handle.
            AppLogUtils.d("TxCoreVodPlayer", "MyITXVodPlayListener onPlayEvent:${event}")
        }

        override fun onNetStatus(vodPlayer: TXVodPlayer, param: Bundle?) {
        }

    }
    //endregion

    override fun setSpeed(speed: Float) {
        // The speed factor is passed to the SDK unchanged.
        mTXVodPlayer.setRate(speed)
    }

    fun setTextureView(mTextureView: TextureView) {
        // 腾讯不使用这个
    }

    private fun notifyOnVideoSizeChanged(width: Int, height: Int) {
        // The size is cached before listeners are notified, so a listener that queries it sees the
        // new values; both SAR arguments are 0, matching getVideoSarNum and getVideoSarDen.
        this.videoHeight = height
        this.videoWidth = width
        notifyOnVideoSizeChanged(width, height, 0, 0)
    }
}
