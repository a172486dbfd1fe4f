/*
 * Extends BasePlayerAdapter to pick a player holder per view type and to connect each PlayerHolder
 * to the orientation listener and to a Callback supplied by the host. On bind, after the base
 * binding, a PlayerHolder gets the orientation listener and a more-live listener that forwards to
 * showMoreLiveDialog. When the holder reports needRequestData, the adapter asks the callback to
 * load data for the item's resource_id. The callback is optional, so until setCallback runs these
 * forwards do nothing.
 */
package com.tortemex.newvideo.business.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.tortemex.newvideo.business.live.viewholder.BasePlayerHolder
import com.tortemex.newvideo.business.live.viewholder.EmptyPlayerHolder
import com.tortemex.newvideo.business.live.viewholder.LivePlayerHolder
import com.tortemex.newvideo.business.live.viewholder.PlaybackPlayerHolder
import com.tortemex.newvideo.business.live.viewholder.PlayerHolder
import com.tortemex.newvideo.business.live.viewholder.UnAuthPlayerHolder
import com.tortemex.newvideo.databinding.ItemBusinessLiveBinding
import com.tortemex.newvideo.videoplayer.interfaces.POrientationEventListener

class PlayerAdapter(context: Context, val orientationListener: POrientationEventListener) : BasePlayerAdapter(context) {

    private var callback: Callback? = null

    /**
     * The more-live listener reads the field when it is clicked, so a callback set later also
     * reaches rows that are already bound.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun bindContentViewHolder(viewHolder: BasePlayerHolder, position: Int) {
        super.bindContentViewHolder(viewHolder, position)
        (viewHolder as? PlayerHolder)?.apply {
            this.setOrientationEventListener1(orientationListener)
            setOnMoreLiveListener { this@PlayerAdapter.callback?.showMoreLiveDialog() }

            if (needRequestData()) {
                // This runs on every bind while needRequestData is true, so rebinding the same row
                // can request its data again.
                this@PlayerAdapter.callback?.requestData((items[position]).resource_id, position)
            }
        }
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): BasePlayerHolder {
        val binding = ItemBusinessLiveBinding.inflate(LayoutInflater.from(context), parent, false)
        // 1: live, 2: playback, 3: unauthorized, otherwise empty
        return when (viewType) {
            1 -> LivePlayerHolder(binding)
            2 -> PlaybackPlayerHolder(binding)
            3 -> UnAuthPlayerHolder(binding)
            else -> EmptyPlayerHolder(binding)
        }
    }

    /**
     * Implemented by the host: showMoreLiveDialog runs on a holder's more-live action, and
     * requestData runs when a bound holder still needs its content.
     */
    interface Callback {
        fun showMoreLiveDialog()
        fun requestData(id: String, position: Int)
    }
}
