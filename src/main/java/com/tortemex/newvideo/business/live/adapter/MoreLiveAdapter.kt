/*
 * Shows a list of LiveInfo items, each bound into a MoreLiveHolder inflated from
 * ItemMoreLiveBinding. Tapping a row first passes its position to the constructor's callback, then
 * sends a click event built from the item and the holder's current status.
 */
package com.tortemex.newvideo.business.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.LiveInfo
import com.elnonor.firebase.GAResourceClickSender
import com.tortemex.newvideo.business.live.viewholder.MoreLiveHolder
import com.tortemex.newvideo.databinding.ItemMoreLiveBinding

class MoreLiveAdapter(context: Context, private val callback: (Int) -> Unit) :
    BaseEmptyRecyclerViewAdapter<MoreLiveHolder, LiveInfo>(context) {

    override fun getContentViewHolder(parent: ViewGroup, p1: Int): MoreLiveHolder {
        return MoreLiveHolder(ItemMoreLiveBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun bindContentViewHolder(holder: MoreLiveHolder, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener {
            callback.invoke(position)
            // The event carries the item's base info, the fixed id "state_of_live" and the
            // holder's status text as its title, and is sent by fireBiuBiu.
            GAResourceClickSender()
                .setBaseInfo(items[position])
                .addFsDataId("state_of_live")
                .addFsDataTitle(holder.getStatus())
                .fireBiuBiu()
        }
    }

    override fun getItemViewContentType(position: Int): Int {
        // Every content row reports the same type, -2, so getContentViewHolder ignores its type
        // argument and always builds a MoreLiveHolder.
        return -2
    }
}
