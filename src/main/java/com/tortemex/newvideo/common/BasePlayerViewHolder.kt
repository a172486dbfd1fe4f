/*
 * Contract for view holders that host a player driven through a PlayerViewHolderPlayManager.
 */
package com.tortemex.newvideo.common

/**
 * 全子类化播放模块
 */
interface BasePlayerViewHolder {

    fun setPlayManager(playManager: PlayerViewHolderPlayManager)

    fun pausePlayer()

    fun resumePlayer()

    fun playVideo()

    fun releasePlayer()

    fun playerIsPause(): Boolean
}
