/*
 * Lays out what a RecyclerView row that hosts a video player must provide: the player, a
 * controller built from a LiveInfo, a check on whether data must be requested, and binding to a
 * list position.
 */
package com.tortemex.newvideo.business.live.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.videoplayer.player.BasePlayer
import com.tortemex.newvideo.videoplayer.player.controller.NiceVideoPlayerController

/**
 *
 * 抽象的player holder
 */
abstract class BasePlayerHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    abstract val player: BasePlayer

    abstract fun needRequestData(): Boolean

    /**
     * 当[player] 不包含状态view时需为此播放器，创建UI controller
     */
    abstract fun createDefaultController(liveInfo: LiveInfo): NiceVideoPlayerController

    /**
     * Subclasses receive the row's LiveInfo together with the adapter position it is bound at.
     */
    abstract fun bind(liveInfo: LiveInfo, position: Int)
}
