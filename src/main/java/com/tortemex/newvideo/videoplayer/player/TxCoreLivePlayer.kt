/*
 * Adapts a Tencent live-stream player to the ijk AbstractMediaPlayer interface, so it can be
 * driven like the other players. Playback calls are forwarded to V2TXLivePlayer. An inner observer
 * turns that player's callbacks into the base class's notifyOn* events: info codes for the first
 * frame and for buffering, errors and size changes. isPause and dataSource are shared between
 * start, pause, stop and setDataSource, so start either resumes a paused stream or opens a new
 * one. Seeking, position, duration, looping and most settings are empty or return fixed values.
 */
package com.tortemex.newvideo.videoplayer.player

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import com.elnonor.log.AppLogUtils
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import java.io.FileDescriptor
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.MediaInfo
import tv.danmaku.ijk.media.player.misc.ITrackInfo

/**
 *
 * 腾讯直播播放器
 *
 */
class TxCoreLivePlayer(context: Context) : AbstractMediaPlayer() {


    /**腾讯播放器*/
    private var mLivePlayer: V2TXLivePlayer = V2TXLivePlayerImpl(context)
    /**数据源*/
    private var dataSource: String? = null

    /**
     * Set only from onVideoResolutionChanged; both stay 0 until the stream reports its resolution.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**当前音量大小*/
    private var currentVolume = 100
    /**是否暂停了*/
    private var isPause = false
    /**缓冲*/
    private var lastJitterBufferDelay = Int.MAX_VALUE

    /**
     * Registers the callback bridge before any playback starts and makes the picture fit inside
     * the render view.
     */
    init {
        mLivePlayer.setObserver(MyPlayerObserver())
        mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
    }

    /**
     * Each override calls super first, then logs or forwards the event to the listeners of
     * AbstractMediaPlayer.
     */
    private inner class MyPlayerObserver : V2TXLivePlayerObserver() {

        override fun onConnected(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onConnected(player, extraInfo)
            AppLogUtils.d("TxCoreLivePlayer", " MyPlayerObserver onConnected")
        }

        override fun onVideoLoading(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onVideoLoading(player, extraInfo)
            AppLogUtils.d("TxCoreLivePlayer", "MyPlayerObserver onVideoLoading")
        }

        override fun onVideoPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
            super.onVideoPlaying(player, firstPlay, extraInfo)

            // Code 3 is sent only on the first video frame; later onVideoPlaying calls only log.
            if (firstPlay) {
                notifyOnInfo(3, 0)
            }
            AppLogUtils.d("TxCoreLivePlayer", "MyPlayerObserver onVideoPlaying firstPlay:$firstPlay")
        }

        override fun onAudioLoading(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onAudioLoading(player, extraInfo)
            AppLogUtils.d("TxCoreLivePlayer", "MyPlayerObserver onAudioLoading")
        }

        override fun onAudioPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
            super.onAudioPlaying(player, firstPlay, extraInfo)
            // Audio sends the same code, so a stream with both tracks can send code 3 twice.
            if (firstPlay) {
                notifyOnInfo(3, 0)
            }
            AppLogUtils.d("TxCoreLivePlayer", "MyPlayerObserver onAudioPlaying firstPlay:$firstPlay")
        }


        override fun onError(player: V2TXLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
            super.onError(player, code, msg, extraInfo)
            // The Tencent error code reaches listeners as the what value, with extra always 0.
            notifyOnError(code, 0)
            AppLogUtils.d("TxCoreLivePlayer", "MyPlayerObserver onError")
        }

        override fun onWarning(player: V2TXLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
            super.onWarning(player, code, msg, extraInfo)
            AppLogUtils.d("TxCoreLivePlayer", "MyPlayerObserver onWarning code:$code msg:$msg")

        }

        override fun onStatisticsUpdate(player: V2TXLivePlayer?, statistics: V2TXLiveDef.V2TXLivePlayerStatistics) {
            super.onStatisticsUpdate(player, statistics)
            AppLogUtils.d("TxCoreLivePlayer", "MyPlayerObserver  onStatisticsUpdate jitterBufferDelay：" + statistics.jitterBufferDelay + " videoPacketLoss:" + statistics.videoPacketLoss + "videoBlockRate:" + statistics.videoBlockRate)
            // Uses the jitter buffer delay as the buffering signal. Below 100, 701 is sent on
            // every such update. At 100 or more, 702 is sent only if the previous update was below
            // 100. For example, delays 80, 60, 150, 200 send 701, 701, 702 and then nothing.
            if (statistics.jitterBufferDelay < 100) {
                //开始缓冲
                notifyOnInfo(701, 0)
            } else {
                // 结束缓冲
                if (lastJitterBufferDelay < 100) {
                    notifyOnInfo(702, 0)
                }
            }
            // Starts at Int.MAX_VALUE, so a first update at 100 or more sends no 702.
            lastJitterBufferDelay = statistics.jitterBufferDelay
        }

        override fun onVideoResolutionChanged(player: V2TXLivePlayer?, width: Int, height: Int) {
            super.onVideoResolutionChanged(player, width, height)
            AppLogUtils.d("TxCoreLivePlayer", " MyPlayerObserver  onVideoResolutionChanged width $width  height $height ")

            // Goes through the private overload, which also stores the size for getVideoWidth and
            // getVideoHeight.
            notifyOnVideoSizeChanged(width, height)

        }
    }

    /**
     * Pauses both tracks and sets isPause, so the next start resumes instead of reopening the
     * stream.
     */
    override fun pause() {
        AppLogUtils.d("TxCoreLivePlayer--->", "pause:")
        isPause = true
        mLivePlayer.pauseVideo()
        mLivePlayer.pauseAudio()
    }

    override fun setAudioStreamType(streamtype: Int) {
    }


    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
    }

    override fun getVideoWidth(): Int {
        return videoWidth
    }

    override fun getVideoHeight(): Int {
        return videoHeight
    }

    override fun isPlaying(): Boolean {
        AppLogUtils.d("TxCoreLivePlayer--->", "isPlaying:${mLivePlayer.isPlaying()}")
        // The Tencent call returns an Int compared with 1; isPause also forces false, so a paused
        // stream counts as not playing.
        return mLivePlayer.isPlaying() == 1 && !isPause
    }

    override fun seekTo(msec: Long) {
    }


    /**
     * No position or duration is tracked for the live stream; both getters return 0.
     */
    override fun getCurrentPosition(): Long {
        return 0
    }

    override fun getDuration(): Long {
        return 0
    }

    /**
     * Only stops the stream; the Tencent player object is kept and isPause is not cleared.
     */
    override fun release() {
        mLivePlayer.stopPlay()
    }

    override fun setWakeMode(context: Context?, mode: Int) {
    }

    override fun setSurface(surface: Surface?) {
    }

    override fun setDataSource(fd: FileDescriptor?) {
    }

    /**
     * A new source clears isPause, so the following start calls startLivePlay rather than
     * resuming.
     */
    override fun setDataSource(path: String?) {
        dataSource = path
        isPause = false
    }

    override fun getDataSource(): String? {
        return dataSource
    }

    /**
     * Does nothing without a source; otherwise it resumes after a pause or starts the live stream
     * from dataSource.
     */
    override fun start() {
        if (dataSource.isNullOrEmpty()) return
        if (isPause) {
            resumePlay()
        } else {
            mLivePlayer.startLivePlay(dataSource)
        }
    }

    /**
     * 恢复播放
     */
    private fun resumePlay() {
        AppLogUtils.d("TxCoreLivePlayer--->", "resumePlay:")
        isPause = false
        mLivePlayer.resumeAudio()
        mLivePlayer.resumeVideo()
    }

    /**
     * Clears isPause, so the next start opens the stream again instead of resuming.
     */
    override fun stop() {
        isPause = false
        mLivePlayer.stopPlay()
    }

    override fun getMediaInfo(): MediaInfo? {
        return null
    }

    override fun setLooping(looping: Boolean) {
    }

    override fun isLooping(): Boolean {
        return false
    }

    override fun isPlayable(): Boolean {
        return false
    }

    override fun getAudioSessionId(): Int {
        return 0
    }

    override fun setLogEnabled(enable: Boolean) {
    }

    override fun setKeepInBackground(keepInBackground: Boolean) {
    }

    override fun setSpeed(speed: Float) {
    }

    override fun reset() {
    }


    /**
     * Only the left value is stored, and it reaches the player only when mute(false) is called.
     */
    override fun setVolume(leftVolume: Int, rightVolume: Int) {
        currentVolume = leftVolume
    }


    override fun getVideoSarNum(): Int {
        return 0
    }

    override fun getVideoSarDen(): Int {
        return 0
    }

    /**
     * Video is rendered only through this TextureView, because setSurface and setDisplay are
     * empty, so this must be called to show a picture.
     */
    fun setTextureView(textureView: TextureView) {
        mLivePlayer.setRenderView(textureView)
    }

    private fun notifyOnVideoSizeChanged(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        notifyOnVideoSizeChanged(width, height, 0, 0)
    }

    /**
     * No real preparation takes place: prepared is reported at once, and the stream is opened only
     * by start.
     */
    override fun prepareAsync() {
        notifyOnPrepared()
    }

    override fun getTrackInfo(): Array<ITrackInfo?>? {
        return null
    }


    override fun setDisplay(sh: SurfaceHolder?) {
    }


    /**
     * A null uri is ignored; otherwise the uri's string becomes the source through
     * setDataSource(String).
     */
    override fun setDataSource(context: Context?, uri: Uri?) {
        if (uri == null) return
        setDataSource(uri.toString())

    }

    /**
     * Headers are dropped; only the uri is used.
     */
    override fun setDataSource(context: Context?, uri: Uri?, headers: MutableMap<String, String>?) {
        setDataSource(context, uri)
    }


    /**
     * Muting sets the playout volume to 0; unmuting restores the last value given to setVolume,
     * which starts at 100.
     */
    override fun mute(mute: Boolean) {
        if (mute) {
            mLivePlayer.setPlayoutVolume(0)
        } else {
            mLivePlayer.setPlayoutVolume(currentVolume)

        }
    }


}
