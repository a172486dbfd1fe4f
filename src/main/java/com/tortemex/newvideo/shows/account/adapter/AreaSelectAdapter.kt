/*
 * Shows a list of area strings, splitting each into a name and a code, and marks the row equal to
 * the selected area with a check image. Row clicks are passed to the inherited click listener by
 * position.
 */
package com.tortemex.newvideo.shows.account.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tortemex.newvideo.R
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.elrerex.subtitle.utils.Log
import kotlinx.android.synthetic.main.item_area.*

class AreaSelectAdapter(mContext: Context,private val selectArea: String) : BaseEmptyRecyclerViewAdapter<AreaItemViewHolder,String>(mContext) {

    override fun getContentViewHolder(parent: ViewGroup?, viewType: Int): AreaItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_area, parent, false)
        return AreaItemViewHolder(view)
    }

    override fun bindContentViewHolder(viewHolder: AreaItemViewHolder, position: Int) {
        val item: String = items[position]
        // item format: "name-code"
        val split = item.split("-")
        //bind data in viewHolder
        viewHolder.tv_area_name.text = split[0]
        // Each item needs at least one dash, because split[1] is read. For example, "A-12" shows
        // the name "A" and the code "12".
        viewHolder.tv_area_code.text = split[1]
        Log.d("item--->:${item}")
        Log.d("item--->:${selectArea}")
        // The whole string is compared, so selectArea must use the same name-code form as the
        // items to match.
        if (item == selectArea){
            viewHolder.iv_selected.visibility = View.VISIBLE
        }else{
            viewHolder.iv_selected.visibility = View.GONE
        }
        // The click reports the position captured when the row was bound.
        viewHolder.itemView.setOnClickListener {
            onItemViewClick.onItemViewClick(it, position)
        }

    }
    // Every content row reports view type 2.
    override fun getItemViewContentType(position: Int): Int {
        return 2
    }
}
