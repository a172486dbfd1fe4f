/*
 * Adapts a TXVodPlayer to the ijk AbstractMediaPlayer contract so callers can drive it like any
 * IMediaPlayer. Calls come in through the overrides, which forward to the wrapped player, and the
 * inner listener turns its integer play events back into the base class's notify callbacks. The
 * isIdle and isPause flags link the two paths: the listener sets them on prepare, completion and
 * error, and start and seekTo read them to choose between starting, resuming or only recording a
 * start time. setDataSource must come before prepareAsync or start, since both return silently
 * while no source is stored.
 */
package com.elnonor.player

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import com.elnonor.log.AppLogUtils
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.MediaInfo
import tv.danmaku.ijk.media.player.misc.ITrackInfo

class TxCoreVodPlayer(context: Context) : AbstractMediaPlayer() {

     /**
      * Created with the adapter and configured once in init; the overrides forward to this
      * instance.
      */
     private val mTXVodPlayer: TXVodPlayer = TXVodPlayer(context)
     private var dataSource: String? = null
     /**
      * Set by pause and by the prepared event, so the first start after preparing resumes instead
      * of starting again.
      */
     private var isPause = false
     /**
      * True until the prepared event, and set back on completion, error and release so the next
      * start begins a new play.
      */
     private var isIdle = true
     /**
      * Cached by the size-change event; the getters read these fields, not the wrapped player.
      */
     private var videoHeight = 0
     private var videoWidth = 0


      init {
          val config = TXVodPlayConfig()
          // The 2005 branch below turns each progress event into progress and buffering updates.
          config.setProgressInterval(1000)
          mTXVodPlayer.setConfig(config)
          mTXVodPlayer.setVodListener(MyITXVodPlayListener())
          // With auto-play off, the listener treats the loaded state as paused, and start resumes
          // it.
          mTXVodPlayer.setAutoPlay(false)
      }

    override fun setDataSource(context: Context?, uri: Uri?) {
        if (uri == null) {
            return
        }
        setDataSource(uri.toString())
    }

    override fun setDisplay(holder: SurfaceHolder?) {

    }

    override fun setAudioStreamType(streamtype: Int) {

    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {

    }

    /**
     * Headers are dropped; only the URI's string form is kept.
     */
    override fun setDataSource(
        context: Context?,
        uri: Uri?,
        headers: MutableMap<String, String>?
    ) {
        setDataSource(context, uri)
    }

    override fun setLogEnabled(enable: Boolean) {

    }

    /**
     * Only stores the path; nothing loads until prepareAsync or start.
     */
    override fun setDataSource(path: String?) {
        this.dataSource = path
    }

    override fun getDataSource(): String? {
        return dataSource
    }

    override fun prepareAsync() {
        if (dataSource.isNullOrEmpty()) return

        // Loading ends in the listener's 2013 branch, which updates the flags and calls
        // notifyOnPrepared.
        mTXVodPlayer.startVodPlay(dataSource)
    }

    override fun start() {
        if (dataSource.isNullOrEmpty()) return
        // After prepare isPause is true, so start resumes the loaded stream; startVodPlay runs
        // only while idle, and when neither flag is set, as during playback, nothing happens.
        if (isPause) {
            resumePlay()
        } else if (isIdle) {
            mTXVodPlayer.startVodPlay(dataSource)
        }
    }

    /**
     * 恢复播放
     */
    private fun resumePlay() {
        isPause = false
        mTXVodPlayer.resume()
    }

    override fun pause() {
        isPause = true
        mTXVodPlayer.pause()
    }

    override fun stop() {
        // Unlike release, stop leaves isIdle and isPause unchanged.
        mTXVodPlayer.stopPlay(false)
    }

    override fun getVideoWidth(): Int {
        return videoWidth
    }

    override fun getVideoHeight(): Int {
        return videoHeight
    }

    override fun isPlaying(): Boolean {
        return mTXVodPlayer.isPlaying
    }

    override fun seekTo(msec: Long) {
        // Before preparing, the position becomes a fractional start time; afterwards it seeks in
        // whole seconds, so 2500 ms gives 2.5 before preparing but 2 after.
        if (isIdle) {
            mTXVodPlayer.setStartTime(msec / 1000f)
        } else {
            mTXVodPlayer.seek((msec / 1000).toInt())
        }

    }

    override fun getCurrentPosition(): Long {
        // The wrapped value is truncated before the multiply, so 12.7 reads as 12000.
        return mTXVodPlayer.currentPlaybackTime.toLong() * 1000L
    }

    override fun getDuration(): Long {
        return mTXVodPlayer.duration.toLong() * 1000L
    }

    override fun release() {
        mTXVodPlayer.stopPlay(false)
        isIdle = true
        isPause = false
    }

    override fun reset() {
        // reset does exactly what release does.
        release()
    }

    override fun setVolume(leftVolum: Int, rightVolum: Int) {
        mTXVodPlayer.setAudioPlayoutVolume(leftVolum)
    }

    override fun getMediaInfo(): MediaInfo? {
        return null
    }

    override fun getTrackInfo(): Array<ITrackInfo>? {
        return null
    }

    override fun getVideoSarNum(): Int {
        return 0
    }

    override fun getVideoSarDen(): Int {
        return 0
    }

    override fun getAudioSessionId(): Int {
        return 0
    }

    override fun isPlayable(): Boolean {
        return false
    }

    override fun mute(b: Boolean) {
        mTXVodPlayer.setMute(b)
    }

    override fun setLooping(looping: Boolean) {
        mTXVodPlayer.isLoop = looping
    }

    override fun isLooping(): Boolean {
        return mTXVodPlayer.isLoop
    }

    override fun setSurface(surface: Surface?) {
        mTXVodPlayer.setSurface(surface)
    }

    /**
     * Marks the player idle so the next start begins a new play, then reports the code with an
     * extra of 0.
     */
    fun notifyOnError(errorCode: Int){
        isIdle = true
        notifyOnError(errorCode,0)
    }

    override fun setSpeed(speed: Float) {
        mTXVodPlayer.setRate(speed)

    }

    /**
     * Caches the size for the getters before telling listeners, with both sample-aspect values 0.
     */
    private fun notifyOnVideoSizeChanged(width:Int,height:Int){
        videoHeight = height
        videoWidth = width
        notifyOnVideoSizeChanged(width,height,0, 0)
    }

    private inner class MyITXVodPlayListener : ITXVodPlayListener {
        override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
            AppLogUtils.d("TxCoreVodPlayer","MyITXVodPlayListener onPlayEvent:$event")
            // Any negative event is reported as an error and ends handling here.
            if (event < 0) {  //出错
                notifyOnError(event)
                return
            }
            //腾讯播放器事件码
            when (event) {
                2004 -> notifyOnInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
                // The player leaves idle and counts as paused, so start resumes it.
                2013 -> {
                    isIdle = false
                    isPause = true//prepare相当于暂停
                    notifyOnPrepared()
                }
                2005 -> {
                    AppLogUtils.d("TxCoreVodPlayer","VOD_PLAY_EVT_PLAY_PROGRESS:$param")

                    val currentTime = param.getInt("EVT_PLAY_PROGRESS_MS")
                    notifyProgressChange(currentTime)

                    //缓冲进度
                    val playDuration = param.getInt("EVT_PLAY_DURATION")
                    // Buffered share as a whole percent: 30000 playable of 120000 gives 0.25,
                    // times 100, rounded to 25; skipped when the total is 0 so nothing divides by
                    // zero.
                    if (playDuration > 0) {
                        val bufferTime =
                            param.getInt("EVT_PLAYABLE_DURATION") / playDuration.toDouble()
                        val rint = Math.rint(bufferTime * 100).toInt()
                        notifyOnBufferingUpdate(rint)
                    }

                }
                2006 -> {
                    // Back to idle so start replays, with the start time reset to 0 so the new
                    // play begins at the beginning.
                    isIdle = true
                    notifyOnCompletion()
                    mTXVodPlayer.setStartTime(0f)
                }
                2007 -> notifyOnInfo(
                    IMediaPlayer.MEDIA_INFO_BUFFERING_START,
                    0
                )
                2014 -> notifyOnInfo(
                    IMediaPlayer.MEDIA_INFO_BUFFERING_END,
                    0
                )
                -2301, -2303 -> notifyOnError(event)
                // The size is read from the player itself, not the event bundle.
                2009 -> notifyOnVideoSizeChanged(player.width, player.height)
            }
            AppLogUtils.d("TxCoreVodPlayer", "MyITXVodPlayListener onPlayEvent:$event")
        }

        override fun onNetStatus(player: TXVodPlayer, param: Bundle?) {

        }
    }
}
