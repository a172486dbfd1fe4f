/*
 * Renders recommendation tiles whose look comes from each item's template_data. Binding sets the
 * title, then reads the skin manager: with an external skin it uses the dark colour, dark
 * background colour and dark background image, otherwise the regular ones. Last, it narrows the
 * tiles when the list holds at most two items. Clicks report the item and its bound position.
 */
package com.tortemex.newvideo.common.v6.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.hasValue
import com.elnonor.utils.setCornerDrawable
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.databinding.ItemHomeRecommendBinding

class CommonRecommendAdapter(context: Context): BaseEmptyRecyclerViewAdapter<CommonRecommendAdapter.ViewHolder, BaseInfo>(context) {
    override fun getContentViewHolder(parent: ViewGroup,viewType: Int): ViewHolder {
        val binding = ItemHomeRecommendBinding.inflate(LayoutInflater.from(parent.context) , parent, false)
        return ViewHolder(binding)
    }

    override fun bindContentViewHolder(viewHolder: ViewHolder, position: Int) {
        val info = items[position]

        viewHolder.bindData(info)

        viewHolder.itemView.setOnClickListener {
            onItemViewDataClick.onItemViewClick(it,info,position)
        }
    }

    override fun getItemViewContentType(position: Int): Int {
        return -2
    }

    inner class ViewHolder(val binding: ItemHomeRecommendBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindData(baseInfo: BaseInfo) {
            val template_data = baseInfo.template_data
            binding.tvTitle.text = baseInfo.title
            // Each field is applied only when it has a value, so a skipped field leaves whatever a
            // previous bind set on this recycled holder.
            if (SkinManager.getInstance().isExternalSkin()) {
                if (template_data.darkColor.hasValue()) {
                    // A malformed colour string makes parseColor throw; the exception is printed
                    // and the title keeps its current colour.
                    try {
                        val c = Color.parseColor(template_data.darkColor)
                        binding.tvTitle.setTextColor(c)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (template_data.darkBackgroundColor.hasValue()) {
                    try {
                        // The root gets a rounded fill of the parsed colour with a corner value of
                        // 6f; a bad string leaves the background as it was.
                        setCornerDrawable(binding.root,Color.parseColor(template_data.darkBackgroundColor),6f)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                //设置背景图片
                if (template_data.darkBackgroundUrl.hasValue()) {
                    GlideLoadUtils.loadImage(context,template_data.darkBackgroundUrl,binding.ivCover)
                }

            } else {
                if (template_data.color.hasValue()) {
                    try {
                        val c = Color.parseColor(template_data.color)
                        binding.tvTitle.setTextColor(c)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (template_data.backgroundColor.hasValue()) {
                    try {
                        setCornerDrawable(binding.root,Color.parseColor(template_data.backgroundColor),6f)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (template_data.backgroundUrl.hasValue()) {
                    GlideLoadUtils.loadImage(context, template_data.backgroundUrl, binding.ivCover)
                }
            }
            // With one or two items the tiles are sized so that two fit across. The margin is 8dp
            // in pixels and the width is (windowWidth - 5 * margin) / 2. For example, a 1080 px
            // window at 24 px per 8dp gives (1080 - 120) / 2 = 480 px. With more items the width
            // is not changed here.
            if(items.hasValue() && items.size <=2){
                val margin = DisplayUtils.convertDipToPixel(itemView.context, 8f)
                val width = (DisplayUtils.getWindowWidth() - margin * 5) / 2
                binding.root.layoutParams.width = width
            }
        }
    }
}
