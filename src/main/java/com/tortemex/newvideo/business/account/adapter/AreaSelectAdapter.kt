/*
 * Lists area entries given as strings and shows each one as a name and a code, with a check image
 * on the entry equal to selectArea. Each row is inflated from item_area into an
 * AreaItemViewHolder, and a click on a row is passed to the base class's onItemViewClick with that
 * row's position.
 */
package com.tortemex.newvideo.business.account.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.R
import com.elrerex.subtitle.utils.Log

class AreaSelectAdapter(mContext: Context, private val selectArea: String) :
    BaseEmptyRecyclerViewAdapter<AreaItemViewHolder, String>(mContext) {

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): AreaItemViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_area, parent, false)
        return AreaItemViewHolder(inflate)
    }

    override fun bindContentViewHolder(viewHolder: AreaItemViewHolder, position: Int) {
        val item = items[position]
        // Items are formatted as "name-code"
        val split = item.split("-")
        // split[1] needs at least one "-" in the item, and any part after a second "-" is not
        // shown; for example, "A-B-1" shows "A" and "B".
        viewHolder.tvAreaName.text = split[0]
        viewHolder.tvAreaCode.text = split[1]
        Log.d("item--->:" + item)
        Log.d("item--->:" + selectArea)
        // Selection compares the whole "name-code" string, so selectArea must be in the same
        // format.
        if (item == selectArea) {
            viewHolder.ivSelected.visibility = View.VISIBLE
        } else {
            viewHolder.ivSelected.visibility = View.GONE
        }
        viewHolder.itemView.setOnClickListener {
            onItemViewClick.onItemViewClick(it, position)
        }
    }

    override fun getItemViewContentType(position: Int): Int {
        return -2
    }
}
