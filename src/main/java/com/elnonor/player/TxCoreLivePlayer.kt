/*
 * Adapts a V2TXLivePlayer to the ijk AbstractMediaPlayer interface so live streams play behind the
 * same player API. setDataSource stores the URL, prepareAsync reports prepared at once, and start
 * either opens the stream or resumes it depending on the isPause flag. Video renders to a
 * TextureView given through setTextureView. The inner observer turns SDK callbacks into ijk info,
 * error and size notifications. Position, duration, seeking and looping are not tracked and report
 * zero or false.
 */
package com.elnonor.player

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

import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.MediaInfo
import tv.danmaku.ijk.media.player.misc.ITrackInfo

/**
 * 腾讯kit 直播播放器
 */

class TxCoreLivePlayer(context: Context) : AbstractMediaPlayer() {
    private var mLivePlayer: V2TXLivePlayer = V2TXLivePlayerImpl(context)
    private var videoHeight: Int = 0
    private var videoWidth: Int = 0
    /**
     * Last volume passed to setVolume, restored by mute(false); it starts at 100.
     */
    private var currentVolume = 100
    private var dataSource :String?= null
    /**
     * True between pause() and the next start(). setDataSource and stop clear it, so the following
     * start() opens the stream afresh.
     */
    private var isPause = false
    init {
        mLivePlayer.setObserver(MyPlayerObserver())
        mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
        // Passes a fixed Referer header to the SDK through its setHeaders property, for every
        // stream this player opens.
        mLivePlayer.setProperty("setHeaders","{\"headers\": [{\"key\": \"Referer\",\"value\": \"stream.example\"}]}")
    }

    override fun setDataSource(context: Context?, uri: Uri?) {
        if (uri == null) {
            return
        }
        setDataSource(uri.toString())
    }

    /**
     * The headers map is ignored; only the header set in init applies.
     */
    override fun setDataSource(context: Context?, uri: Uri?, headers: MutableMap<String, String>?) {
        setDataSource(context, uri)
    }

    /**
     * Only stores the path; nothing connects until start().
     */
    override fun setDataSource(path: String?) {
         dataSource = path
         isPause = false
    }

    override fun getDataSource():String?{
        return dataSource;
    }

    override fun prepareAsync() {
        // Reports prepared immediately without touching the stream, so a caller that starts on
        // onPrepared reaches start() at once. Loading is signalled later by the observer.
        notifyOnPrepared()
    }

    override fun start() {
        val localDataSource = dataSource ;
        // A null or empty source makes start() a no-op. Otherwise, a paused player resumes audio
        // and video on the existing connection, and an unpaused one opens the stored URL with
        // startLivePlay.
        if (localDataSource.isNullOrEmpty()){
            return
        }
        if (isPause){
            resumePlay()
        }else {
            // 开始播放
            mLivePlayer.startLivePlay(localDataSource)
        }
    }

    /**
     * 恢复播放
     */
    private fun resumePlay(){
        AppLogUtils.d("TxCoreLivePlayer--->","resumePlay:")
        isPause = false
        mLivePlayer.resumeAudio()
        mLivePlayer.resumeVideo()
    }

    override fun pause() {
        AppLogUtils.d("TxCoreLivePlayer--->","pause:")
        isPause = true
        mLivePlayer.pauseVideo()
        mLivePlayer.pauseAudio()
    }

    override fun stop() {
        isPause = false
        mLivePlayer.stopPlay()
    }

    /**
     * No playback position or duration is tracked for the live stream here, so both read as 0.
     */
    override fun getCurrentPosition(): Long {
        return 0;
    }

    override fun getDuration(): Long {
        return 0;
    }

    override fun getVideoWidth(): Int {
        return videoWidth
    }

    override fun getVideoHeight(): Int {
        return videoHeight
    }

    override fun isPlaying(): Boolean {
         AppLogUtils.d("TxCoreLivePlayer--->","isPlaying:"+ mLivePlayer.isPlaying)
        // The SDK reports playing as an Int, where 1 means playing. The isPause check makes a
        // paused stream read as not playing.
        return mLivePlayer.isPlaying == 1 && !isPause
    }

    override fun isPlayable(): Boolean {
        return false
    }

    override fun seekTo(msec: Long) {

    }

    override fun release() {
        mLivePlayer.stopPlay()
    }

    override fun reset() {
    }

    override fun setLooping(isLooping: Boolean) {

    }

    override fun isLooping(): Boolean {
        return false
    }

    override fun setSurface(surface: Surface?) {

    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {

    }

    override fun setVolume(leftVolume: Int, rightVolume: Int) {
        // Only the left value is kept, and it is not sent to the SDK here; it takes effect the
        // next time mute(false) runs.
        currentVolume = leftVolume
    }

    override fun getAudioSessionId(): Int {
        return 0;
    }

    override fun getMediaInfo(): MediaInfo? {
        return null
    }

    override fun getTrackInfo(): Array<ITrackInfo>? {
        return null;
    }

    override fun setAudioStreamType(streamtype: Int) {

    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {

    }

    override fun mute(mute: Boolean) {
        if (mute){
            /**
             * 将音量值设置为0，使直播流中的音频静音。
             */
            mLivePlayer.setPlayoutVolume(0)
        }else {
            mLivePlayer.setPlayoutVolume(currentVolume)
        }
    }

    override fun getVideoSarNum(): Int {
        return 0
    }

    override fun getVideoSarDen(): Int {
        return 0
    }

    override fun setLogEnabled(enable: Boolean) {
    }

    /**
     * This is the only way this class gives the SDK a render target, since setSurface and
     * setDisplay do nothing.
     */
    fun setTextureView(textureView: TextureView) {
        mLivePlayer.setRenderView(textureView)
    }

    override fun setSpeed(speed: Float) {

    }

    private fun notifyOnVideoSizeChanged(
        videoWidth: Int,
        videoHeight: Int
    ) {
        // Caches the size for getVideoWidth and getVideoHeight before notifying listeners, passing
        // 0 for both sample aspect ratio terms.
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
        notifyOnVideoSizeChanged(videoWidth, videoHeight, 0, 0)
    }

    private inner class MyPlayerObserver : V2TXLivePlayerObserver() {
        override fun onConnected(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onConnected(player, extraInfo)
            AppLogUtils.d("TxCoreLivePlayer"," MyPlayerObserver onConnected")
        }

        override fun onVideoLoading(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onVideoLoading(player, extraInfo)
            AppLogUtils.d("TxCoreLivePlayer","MyPlayerObserver onVideoLoading")
        }

        override fun onVideoPlaying(
            player: V2TXLivePlayer?,
            firstPlay: Boolean,
            extraInfo: Bundle?
        ) {
            super.onVideoPlaying(player, firstPlay, extraInfo)
            AppLogUtils.d("TxCoreLivePlayer","MyPlayerObserver onVideoPlaying firstPlay:$firstPlay")
            // The first video frame is reported as MEDIA_INFO_VIDEO_RENDERING_START.
            // onAudioPlaying sends the same code, so audio playing also signals rendering start.
            notifyOnInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
        }

        override fun onAudioLoading(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onAudioLoading(player, extraInfo)
            AppLogUtils.d("TxCoreLivePlayer","MyPlayerObserver onAudioLoading")
            // Audio loading reaches listeners as buffering start.
            notifyOnInfo(IMediaPlayer.MEDIA_INFO_BUFFERING_START, 0)
        }

        override fun onAudioPlaying(
            player: V2TXLivePlayer?,
            firstPlay: Boolean,
            extraInfo: Bundle?
        ) {
            super.onAudioPlaying(player, firstPlay, extraInfo)
            notifyOnInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
            AppLogUtils.d("TxCoreLivePlayer","MyPlayerObserver onAudioPlaying firstPlay:$firstPlay")
        }

        override fun onError(player: V2TXLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
            super.onError(player, code, msg, extraInfo)
            // The SDK error code becomes the ijk what value, with 0 as extra.
            notifyOnError(code,0)
            AppLogUtils.d("TxCoreLivePlayer","MyPlayerObserver onError")
        }

        override fun onWarning(
            player: V2TXLivePlayer?,
            code: Int,
            msg: String?,
            extraInfo: Bundle?
        ) {
            super.onWarning(player, code, msg, extraInfo)
            AppLogUtils.d("TxCoreLivePlayer","MyPlayerObserver onWarning code:$code msg:$msg")
        }

        /**
         * 统计信息更新
         */
        override fun onStatisticsUpdate(
            player: V2TXLivePlayer?,
            statistics: V2TXLiveDef.V2TXLivePlayerStatistics
        ) {
            super.onStatisticsUpdate(player, statistics)
        }

        override fun onVideoResolutionChanged(
            player: V2TXLivePlayer?,
            width: Int,
            height: Int
        ) {
            super.onVideoResolutionChanged(player, width, height)
            AppLogUtils.d("TxCoreLivePlayer"," MyPlayerObserver  onVideoResolutionChanged width $width  height $height ")
            // SDK resolution changes refresh the cached size and notify listeners.
            notifyOnVideoSizeChanged(width, height)
        }

    }
}
