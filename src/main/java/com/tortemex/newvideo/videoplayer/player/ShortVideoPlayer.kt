/*
 * Wraps a media player in a full-size frame so that a short video plays in a loop on a texture
 * surface, and reports each change of playback state to an attached controller. start() always
 * tears down any earlier player first. It then registers this view with NiceVideoPlayerManager and
 * builds the audio manager, media player and texture view again from scratch. openMediaPlayer()
 * wires six listeners, sets the data source and surface, and prepares asynchronously. The listener
 * lambdas then move the shared mCurrentState and push every change to mController. releasePlayer()
 * frees every native resource and returns the state to idle.
 */
package com.tortemex.newvideo.videoplayer.player

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.ViewGroup
import android.widget.FrameLayout

import com.elnonor.player.TxCoreVodPlayer
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.videoplayer.NiceVideoPlayerManager
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController
import com.tortemex.newvideo.videoplayer.utils.LogUtil

import java.io.IOException

import tv.danmaku.ijk.media.player.IMediaPlayer

class ShortVideoPlayer @kotlin.jvm.JvmOverloads constructor(context: Context, attributeSet: AttributeSet?, defaultStyle: Int = 0) : BasePlayer(context, attributeSet, defaultStyle) {

    /**
     * Last percent given by the buffering-update listener, returned as is by
     * getBufferPercentage(); stays 0 until the first update arrives.
     */
    private var mBufferPercentage: Int = 0
    private var mHeaders: Map<String, String>? = null
    private var continueFromLastPosition = true

    init {
        // The container holds both the texture view and the controller at full size; setController
        // and releasePlayer add and remove children from it, so it must exist before either runs.
        mContainer = FrameLayout(context).apply {
            setBackgroundColor(-16777216)
        }

        var params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(mContainer, params)

    }

    constructor(context: Context) : this(context, null)

    /**
     * Clears skipToPosition so that a seek requested for a previous URL is not applied when the
     * new one opens.
     */
    override fun setUp(url: String?, headers: Map<String, String>?) {
        super.setUp(url, headers)
        skipToPosition = 0
        mHeaders = headers
    }

    /**
     * Removes the old controller view before swapping, so only one controller overlays the video;
     * the new one is reset and bound to this player before being added on top.
     */
    override fun setController(controller: NiceVideoPlayerController) {
        super.setController(controller)
        mContainer!!.removeView(mController)
        mController = controller
        mController?.reset()
        mController?.setNiceVideoPlayer(this)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mContainer!!.addView(mController, params)
    }

    override fun continueFromLastPosition(continueFromLastPosition: Boolean) {
        this@ShortVideoPlayer.continueFromLastPosition = continueFromLastPosition
    }

    override fun setSpeed(speed: Float) {
        mMediaPlayer?.setSpeed(speed)
    }

    /**
     * Because release() runs first and leaves mCurrentState at 0, the setup branch runs whenever
     * mUrl is non-empty, so every call rebuilds the player even if one was playing.
     */
    override fun start() {
        super.start()
        Log.d("ShortVideoPlayer", "start")
        release()
        AudioPlayService.release(context)
        // 0：空闲状态
        if (mCurrentState == 0 && !TextUtils.isEmpty(mUrl)) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(context, this@ShortVideoPlayer)
            Log.d("ShortVideoPlayer", "start123123")
            initAudioManager()
            initMediaPlayer()
            initTextureView()
            addTextureView()
        }
        if (mController == null) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(context, this@ShortVideoPlayer)
        }
    }

    /**
     * Stores the seek target that openMediaPlayer applies and then clears.
     */
    override fun start(position: Long) {
        skipToPosition = position
        start()
    }

    /**
     * Paused (4) resumes to playing (3) and buffering-paused (6) to buffering-playing (5) on the
     * same player; completed or error resets the player and reopens the same URL; any other state
     * only logs.
     */
    override fun restart() {
        super.restart()
        AudioPlayService.release(context)
        // 4：暂停，6：缓冲中暂停，7：播放完成，-1：出错
        if (mCurrentState == 4) {
            mMediaPlayer!!.start()
            mCurrentState = 3
            if (mController != null) {
                mController!!.onPlayStateChanged(mCurrentState)
            }
            Log.d("ShortVideoPlayer", "STATE_PLAYING")
        } else if (mCurrentState == 6) {
            mMediaPlayer!!.start()
            mCurrentState = 5
            if (mController != null) {
                mController!!.onPlayStateChanged(mCurrentState)
            }
            Log.d("ShortVideoPlayer", "STATE_BUFFERING_PLAYING")
        } else if (mCurrentState == 7 || mCurrentState == -1) {
            mMediaPlayer!!.reset()
            openMediaPlayer()
        } else {
            Log.d("ShortVideoPlayer", "NiceVideoPlayer在mCurrentState == $mCurrentState" + "时不能调用restart()方法.")
        }
    }

    /**
     * Does nothing without a player, so calling it before start() leaves the state unchanged.
     */
    override fun pause() {
        Log.d("ShortVideoPlayer", "shortVideo pause == ")
        if (mMediaPlayer == null) return
        mMediaPlayer?.pause()
        // The paused state is set only when a player exists.
        mCurrentState = 4
        if (mController != null) {
            mController!!.onPlayStateChanged(mCurrentState)
        }
    }

    override fun getBufferPercentage() = mBufferPercentage

    /**
     * Full-screen and tiny-window changes are not supported here: the entry methods do nothing and
     * the exit methods report true without changing any view.
     */
    override fun enterFullScreen() {

    }

    override fun exitFullScreen() = true

    override fun enterTinyWindow() {

    }

    override fun exitTinyWindow() = true

    override fun requestScreenOrientation(requestOrientation: Int) {

    }

    override fun enterFullScreenByRequestedOrientation(requestedOrientation: Int) {

    }

    /**
     * Creates the player only once per lifecycle and sets it to loop; releasePlayer nulls it so
     * the next start() builds a new one.
     */
    override fun initMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = TxCoreVodPlayer(context)
            mMediaPlayer!!.isLooping = true
        }
    }

    /**
     * Returns without doing anything if initMediaPlayer has not run; keeps the screen on until
     * completion or release.
     */
    override fun openMediaPlayer() {
        mMediaPlayer ?: return
        mMediaPlayer ?: return
        // 屏幕常亮
        mContainer!!.keepScreenOn = true
        // 设置监听
        mMediaPlayer!!.setOnPreparedListener(mOnPreparedListener)
        mMediaPlayer!!.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener)
        mMediaPlayer!!.setOnCompletionListener(mOnCompletionListener)
        mMediaPlayer!!.setOnErrorListener(mOnErrorListener)
        mMediaPlayer!!.setOnInfoListener(mOnInfoListener)
        mMediaPlayer!!.setOnBufferingUpdateListener(mOnBufferingUpdateListener)
        // 设置dataSource
        try {
            mMediaPlayer!!.reset()
            mMediaPlayer!!.setDataSource(context.applicationContext, Uri.parse(mUrl))
            // The Surface is built from mSurfaceTexture once and reused until releasePlayer clears
            // both.
            if (mSurface == null) {
                mSurface = Surface(mSurfaceTexture)
            }
            mMediaPlayer!!.setSurface(mSurface)
            Log.d("ShortVideoPlayer", "onPrepared ——> STATE_PREPARED ")
            // A non-zero target is applied before prepareAsync and then zeroed, so it is used only
            // once; for example, start(5000) seeks to 5000 on the next open only.
            if (skipToPosition != 0L) {
                mMediaPlayer!!.seekTo(skipToPosition)
                skipToPosition = 0
            }
            mMediaPlayer!!.prepareAsync()
            // Local file URLs skip the preparing notification; the controller first hears about
            // them when rendering starts.
            if (!mUrl!!.startsWith("file://")) {
                mCurrentState = 1
                if (mController != null) {
                    mController!!.onPlayStateChanged(mCurrentState)
                }
            }
            Log.d("ShortVideoPlayer", "STATE_PREPARING")
        } catch (e: IOException) {
            e.printStackTrace()
            LogUtil.e("打开播放器发生错误", e)
            mCurrentState = -1
            mController?.onPlayStateChanged(mCurrentState)
        }

    }

    /**
     * Abandons audio focus and releases the player, surface and texture before nulling them, then
     * detaches the texture view; afterwards only start() can play again.
     */
    override fun releasePlayer() {
        Log.d("ShortVideoPlayer", "releasePlayer")
        // 释放播放器
        if (mAudioManager != null) {
            mAudioManager?.abandonAudioFocus(null)
        }
        if (mMediaPlayer != null) {
            mMediaPlayer?.release()
        }
        if (mSurface != null) {
            mSurface!!.release()
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture!!.release()
        }
        mAudioManager = null
        mMediaPlayer = null
        mSurface = null
        mSurfaceTexture = null
        // 释放TextureView
        if (mTextureView != null) {
            mContainer!!.removeView(mTextureView)
        }
        // 改变状态
        mCurrentState = 0
    }

    /**
     * Resets the controller after the player is torn down, so its display matches the idle state.
     */
    override fun release() {
        Log.d("ShortVideoPlayer", "release")
        mCurrentMode = 10
        releasePlayer()
        mController?.reset()

    }

    /**
     * Playback starts as soon as preparation finishes; the prepared state is published only for
     * non-file URLs, like the preparing state.
     */
    private val mOnPreparedListener = IMediaPlayer.OnPreparedListener { mediaPlayer ->
        if (!mUrl!!.startsWith("file://")) {
            mCurrentState = 2
            if (mController != null) {
                mController!!.onPlayStateChanged(mCurrentState)
            }
        }
        mediaPlayer.start()
    }

    private val mOnVideoSizeChangedListener = IMediaPlayer.OnVideoSizeChangedListener { _, width, height, _, _ ->
        Log.d("ShortVideoPlayer", "onVideoSizeChanged ——> width：$width， height：$height")
        // Resizes the texture view to the new video dimensions.
        mTextureView!!.adaptVideoSize(width, height)
    }

    /**
     * Turns keep-screen-on off, so the display may sleep once playback ends.
     */
    private val mOnCompletionListener = IMediaPlayer.OnCompletionListener {
        mCurrentState = 7
        if (mController != null) {
            mController!!.onPlayStateChanged(mCurrentState)
        }
        Log.d("ShortVideoPlayer", "onCompletion ——> STATE_COMPLETED")
        mContainer!!.keepScreenOn = false
    }

    private val mOnErrorListener = IMediaPlayer.OnErrorListener { _, what, extra ->
        if (what != -38 && what != Int.MIN_VALUE && extra != -38 && extra != Int.MIN_VALUE) {
            mCurrentState = -1
            if (mController != null) {
                mController!!.onPlayStateChanged(mCurrentState)
            }
            Log.d("ShortVideoPlayer", "onError ——> STATE_ERROR ———— what：$what, extra: $extra")
        }
        true
    }

    private val mOnInfoListener = IMediaPlayer.OnInfoListener { _, what, extra ->
        when (what) {
            // Logged as buffering start: paused or already buffering-paused becomes 6, anything
            // else becomes 5; for example, 3 (playing) becomes 5.
            701 -> {
                // 播放器开始缓冲数据
                if (mCurrentState == 4 || mCurrentState == 6) {
                    mCurrentState = 6
                    Log.d("ShortVideoPlayer", "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED")
                } else {
                    mCurrentState = 5
                    Log.d("ShortVideoPlayer", "onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING")
                }
                if (mController != null) {
                    mController!!.onPlayStateChanged(mCurrentState)
                }
            }

            702 -> {// 填充缓冲区后，MediaPlayer恢复播放/暂停
                // Logged as buffering end: 5 returns to 3 and 6 returns to 4; other states are
                // left unchanged.
                if (mCurrentState == 5) {
                    mCurrentState = 3
                    if (mController != null) {
                        mController!!.onPlayStateChanged(mCurrentState)
                    }
                    Log.d("ShortVideoPlayer", "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING")
                }
                if (mCurrentState == 6) {
                    mCurrentState = 4
                    if (mController != null) {
                        mController!!.onPlayStateChanged(mCurrentState)
                    }
                    Log.d("ShortVideoPlayer", "onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED")
                }
            }

            // Logged as rendering start; this is the point where file URLs, which skip the
            // preparing states, first reach playing.
            3 -> {// 视频开始渲染
                mCurrentState = 3
                if (mController != null) {
                    mController!!.onPlayStateChanged(mCurrentState)
                }
                Log.d("ShortVideoPlayer", "onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING")
            }

            801 -> {
                Log.d("ShortVideoPlayer", "视频不能seekTo，为直播视频")
            }
            // Rotates the texture view by the angle in extra, if the view exists.
            10001 -> {
                if (mTextureView != null) {
                    mTextureView!!.rotation = extra.toFloat()
                    Log.d("ShortVideoPlayer", "视频旋转角度：$extra")
                }
            }

            else -> {
                Log.d("ShortVideoPlayer", "onInfo ——> what：$what")
            }
        }
        true
    }

    private val mOnBufferingUpdateListener = IMediaPlayer.OnBufferingUpdateListener { _, percent ->
        mBufferPercentage = percent
    }

}
