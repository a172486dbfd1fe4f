/*
 * Drives autoplay for the video holders in one RecyclerView. Two scroll listeners are added at
 * construction. The first hands this manager to each visible player holder once scrolling settles
 * and toggles the center start indicator on hot-point holders. The second is an
 * AutoPlayScrollListener whose count-down callback moves playback to a new holder and whose
 * release callback stops it. currentVH is the holder that owns playback. Page visibility changes
 * either pause at once or resume after a delay, gated by canAutoPlay.
 */
package com.tortemex.newvideo.common

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.network.NetUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerManager
import com.tortemex.newvideo.videoplayer.player.AutoPlayScrollListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class PlayerViewHolderPlayManager(private val recyclerView: RecyclerView) {
    /**
     * The holder currently playing, or null. It can also be replaced from outside through
     * setCurrentVH.
     */
    private var currentVH: BasePlayerViewHolder? = null
    private var scrollPlayListener = AutoPlayScrollListener()
    val playSetting = PlayerViewHolderPlaySetting()
    /**
     * The pending delayed resume from onPageShow. It is disposed before a new one is scheduled and
     * when the page hides.
     */
    private var playDelayDisposable: Disposable? = null

    fun setCurrentVH(currentVH: BasePlayerViewHolder?) {
        this.currentVH = currentVH
    }

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    for (index in 0 until recyclerView.childCount) {
                        val vh = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))
                        if (vh is BasePlayerViewHolder) {
                            vh.setPlayManager(this@PlayerViewHolderPlayManager)
                        }
                    }
                }
                // This runs on every scroll state change, not only on idle, and shows the
                // indicator exactly when autoplay is not allowed.
                setListCenterStartVisibility(!canAutoPlay())
            }
        })
        recyclerView.addOnScrollListener(scrollPlayListener)
        scrollPlayListener.setOnCountDown { viewHolder, index ->
            if (viewHolder is BasePlayerViewHolder) {
                // The previous holder is released before the new one starts, so two holders do not
                // play at once.
                currentVH?.releasePlayer()
                viewHolder.playVideo()
                currentVH = viewHolder
                // This keeps the scroll listener's current holder in step with currentVH.
                scrollPlayListener.setCurrentViewHolder(viewHolder)
            }
        }
        scrollPlayListener.setOnRelease {
            currentVH?.releasePlayer()
            currentVH = null
        }
    }

    fun setListCenterStartVisibility(isDisplay: Boolean) {
        for (index in 0 until recyclerView.childCount) {
            val vh = recyclerView.getChildViewHolder(recyclerView.getChildAt(index))
            if (vh is CommonHotPointViewHolder) {
                vh.setCenterStartVisibility(isDisplay)
            }
        }
    }

    // 页面显示时延迟恢复播放，隐藏时暂停播放
    fun onPageShow(pageShow: Boolean) {
        // Without a current holder there is nothing to pause or resume.
        val viewHolder = currentVH ?: return
        if (pageShow) {
            playDelayDisposable?.dispose()
            // The 500 ms delay runs on RxJava's computation scheduler and the result is observed
            // on the main thread. A hide inside that window disposes it, so playback does not
            // restart. playerIsPause is read from the holder captured here, but the actions go to
            // whichever holder is currentVH when the delay ends.
            playDelayDisposable = Observable.just(true).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                if (canAutoPlay()) {
                    setListCenterStartVisibility(false)
                    if (viewHolder.playerIsPause()) {
                        resumePlayer()
                    } else {
                        playVideo()
                    }
                } else {
                    setListCenterStartVisibility(true)
                    releasePlayer()
                }
            }
        } else {
            playDelayDisposable?.dispose()
            pausePlayer()
        }
    }

    private fun playVideo() {
        currentVH?.playVideo()
    }

    private fun releasePlayer() {
        currentVH?.releasePlayer()
    }

    private fun pausePlayer() {
        currentVH?.pausePlayer()
    }

    private fun resumePlayer() {
        currentVH?.resumePlayer()
    }

    // 自动播放设置
    fun canAutoPlay(): Boolean {
        // Autoplay needs all three: no audio service running, either cellular autoplay set to 1 or
        // a Wi-Fi connection, and no floating window player running.
        return !AudioPlayService.isRunning() && (SharePreUtils.getInstance().playerAutoplayCelluar == 1 || NetUtils.isWifi(IfengApplication.getAppContext())) && !FloatingWindowPlayerManager.getInstance().floatingIsRunning()
    }
}
