/*
 * Sorts a list of LiveInfo items into four holder kinds for a RecyclerView. getItemViewType picks
 * a kind for each item from live_type, live_status, region_unauthorized and trailer.
 * onCreateViewHolder turns that kind into a holder through the abstract factory methods that
 * subclasses supply, and onBindViewHolder passes the item and its position to that holder's bind.
 * The adapter keeps its own mutable copy of the list. Neither addData nor setData notifies the
 * RecyclerView, so refreshing the view is left to the caller.
 */
package com.tortemex.newvideo.business.live.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.core.bean.LiveInfo
import com.tortemex.newvideo.utils.hasValue

abstract class BaseLiveAdapter(list: List<LiveInfo>) : RecyclerView.Adapter<BaseLiveHolder>() {
    /**
     * getData returns this same object, so items appended later by addData show up through a list
     * the caller already holds; setData swaps in a new object instead.
     */
    private var data: MutableList<LiveInfo>

    fun getData(): List<LiveInfo> {
        return data
    }

    fun addData(list: List<LiveInfo>) {
        data.addAll(list)
    }

    fun setData(list: List<LiveInfo>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        data = list.toMutableList()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: BaseLiveHolder, position: Int) {
        holder.bind(data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseLiveHolder {
        // Any other viewType, including EMPTY_PLAYER, gets the empty holder.
        return when (viewType) {
            LIVE_PLAYER -> createLivePlayerHolder(parent)
            NICE_PLAYER -> createNicePlayerHolder(parent)
            UN_AUTH_PLAYER -> createUnAuthPlayerHolder(parent)
            else -> createEmptyPlayerHolder(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a "business" item with live_status 2 and region_unauthorized false gives
        // LIVE_PLAYER. A "business" item with status 1 and no trailer, or with any other status
        // such as 3, falls through to EMPTY_PLAYER.
        val liveInfo = getData()[position]
        if ("business" == liveInfo.live_type) {
            if (4 == liveInfo.live_status) {
                return if (!liveInfo.region_unauthorized) NICE_PLAYER else UN_AUTH_PLAYER
            } else if (2 == liveInfo.live_status) {
                return if (!liveInfo.region_unauthorized) LIVE_PLAYER else UN_AUTH_PLAYER
            } else if (1 == liveInfo.live_status) {
                if (hasValue(liveInfo.trailer)) {
                    return NICE_PLAYER
                }
            }
        } else {
            return if (!liveInfo.region_unauthorized) LIVE_PLAYER else UN_AUTH_PLAYER
        }
        return EMPTY_PLAYER
    }

    abstract fun createEmptyPlayerHolder(parent: ViewGroup): BaseLiveHolder
    abstract fun createLivePlayerHolder(parent: ViewGroup): BaseLiveHolder
    abstract fun createNicePlayerHolder(parent: ViewGroup): BaseLiveHolder
    abstract fun createUnAuthPlayerHolder(parent: ViewGroup): BaseLiveHolder

    companion object {
        const val EMPTY_PLAYER = 0
        const val LIVE_PLAYER = 1
        const val NICE_PLAYER = 2
        const val UN_AUTH_PLAYER = 3
    }

    init {
        // Runs after the property declaration, giving data its first value as a copy of the
        // constructor list.
        data = list.toMutableList()
    }
}
