/*
 * Shows BaseInfo items as program cluster cards, using an adapter base that also covers an empty
 * state. Content rows are inflated from ItemProgramClusterBinding and all report view type -2.
 * Each bind fills the title, date and cover, then installs a click listener that reports the item
 * and its bound position.
 */
package com.tortemex.newvideo.common.v6.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.hasValue
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.databinding.ItemProgramClusterBinding

class CommonProgramClusterItemAdapter(context: Context): BaseEmptyRecyclerViewAdapter<CommonProgramClusterItemAdapter.ViewHolder, BaseInfo>(context) {

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemProgramClusterBinding.inflate(LayoutInflater.from(context),parent, false)
        return ViewHolder(binding)
    }

    override fun bindContentViewHolder(viewHolder: ViewHolder, position: Int) {
        val info = items[position]
        viewHolder.bindData(info)
        viewHolder.itemView.setOnClickListener {
            onItemViewDataClick?.onItemViewClick(it,info,position)
        }
    }

    override fun getItemViewContentType(position: Int): Int {
        // Every content row shares the single type -2, so all content rows use the same holder
        // layout.
        return -2
    }

    inner class ViewHolder(private val binding: ItemProgramClusterBinding): RecyclerView.ViewHolder(binding.root){

        fun bindData(baseInfo: BaseInfo) {
            binding.tvTitle.text = baseInfo.subscription_name
            // A ProgramInfo uses its latest update time; any other item, or a ProgramInfo whose
            // latestUpdatedTime has no value, falls back to modified_time, so the date line is set
            // either way.
            if(baseInfo is ProgramInfo && baseInfo.latestUpdatedTime.hasValue()){
                binding.tvDate.text = DateUtils.DateFormatToYMD(baseInfo.latestUpdatedTime)
            }else{
                binding.tvDate.text = DateUtils.DateFormatToYMD(baseInfo.modified_time)
            }
            // The cover URL goes through ImageUrl_360 before Glide loads it into ivCover.
            GlideLoadUtils.loadImage(itemView.context,ImageUrlUtils.ImageUrl_360(baseInfo.cover),binding.ivCover)
        }
    }
}
