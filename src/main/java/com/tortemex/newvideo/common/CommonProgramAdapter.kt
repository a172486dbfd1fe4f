/*
 * Shows a horizontal row of program cards. Each item gets its title, a date and a 360-size cover
 * image, and a tap is passed to the click listener with the item and its position. The date
 * prefers a ProgramInfo's latest update time and otherwise falls back to the modified time.
 */
package com.tortemex.newvideo.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.elnonor.utils.hasValue
import com.tortemex.newvideo.databinding.ItemHomeProgramBinding

/**
 * 节目列表adapter(横向)
 */
class CommonProgramAdapter(context: Context) :
    BaseEmptyRecyclerViewAdapter<CommonProgramAdapter.ViewHolder, BaseInfo>(context) {

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHomeProgramBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * The listener is read at click time with a safe call, so taps do nothing until one is set.
     * The position reported is the one captured when the row was bound.
     */
    override fun bindContentViewHolder(viewHolder: ViewHolder, position: Int) {
        val data = items[position]
        viewHolder.bindData(data)
        viewHolder.itemView.setOnClickListener {
            onItemViewDataClick?.onItemViewClick(it, data, position)
        }
    }

    /**
     * Every content row returns the same type, so getContentViewHolder ignores viewType.
     */
    override fun getItemViewContentType(position: Int): Int {
        return -2
    }


    inner class ViewHolder(private val binding: ItemHomeProgramBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(baseInfo: BaseInfo) {
            binding.tvTitle.text = baseInfo.subscription_name
            // Only ProgramInfo carries latestUpdatedTime; other BaseInfo items always show
            // modified_time.
            if (baseInfo is ProgramInfo) {
                if (hasValue(baseInfo.latestUpdatedTime)) {
                    binding.tvDate.text = DateUtils.DateFormatToYMD(baseInfo.latestUpdatedTime)
                } else {
                    binding.tvDate.text = DateUtils.DateFormatToYMD(baseInfo.modified_time)
                }
            } else {
                binding.tvDate.text = DateUtils.DateFormatToYMD(baseInfo.modified_time)
            }
            GlideLoadUtils.loadImage(
                itemView.context,
                ImageUrlUtils.ImageUrl_360(baseInfo.cover),
                binding.ivCover
            )
        }

    }

}
