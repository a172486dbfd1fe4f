/*
 * Base for player list adapters: each LiveInfo item is bound by handing it and its position to the
 * holder's bind, and getItemViewType picks one of four player kinds so subclasses can create the
 * matching holder.
 */
package com.tortemex.newvideo.business.live.adapter

import android.content.Context

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.LiveInfo
import com.elnonor.utils.hasValue
import com.tortemex.newvideo.business.live.viewholder.BasePlayerHolder

abstract class BasePlayerAdapter(context: Context) : BaseEmptyRecyclerViewAdapter<BasePlayerHolder, LiveInfo>(context) {
    companion object {
        const val LIVE_PLAYER = 1
        const val PLAYBACK_PLAYER = 2
        const val UN_AUTH_PLAYER = 3
        const val EMPTY_PLAYER = 4
    }

    override fun getItemViewContentType(position: Int): Int {
        return 0
    }

    override fun bindContentViewHolder(viewHolder: BasePlayerHolder, position: Int) {
        val data = items[position]
        viewHolder.bind(data, position)
    }

    /**
     * The region check comes first, so an unauthorized item gets UN_AUTH_PLAYER even when its
     * live_status is 2.
     */
    override fun getItemViewType(position: Int): Int {
        val data = items[position]
        return if (data.region_unauthorized) {
            UN_AUTH_PLAYER
        } else when (data.live_status) {
            2 -> LIVE_PLAYER
            else -> {
                // Example: status 1 whose trailer passes hasValue gets PLAYBACK_PLAYER, while
                // status 1 without one, or status 3, gets EMPTY_PLAYER.
                if (data.live_status == 4 || (data.live_status == 1 && data.trailer.hasValue())) {
                    PLAYBACK_PLAYER
                } else {
                    EMPTY_PLAYER
                }
            }
        }
    }
}
