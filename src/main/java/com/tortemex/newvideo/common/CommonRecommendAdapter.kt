/*
 * Shows a row of recommendation tiles, each styled by its own template_data: title color, rounded
 * background color and background image. These come from the dark fields when SkinManager reports
 * an external skin and from the normal fields otherwise. When the list holds at most two items,
 * each tile gets a fixed width so the tiles split the screen.
 */
package com.tortemex.newvideo.common

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.databinding.ItemHomeRecommendBinding
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.setCornerDrawable

class CommonRecommendAdapter(context: Context) :
    BaseEmptyRecyclerViewAdapter<CommonRecommendAdapter.ViewHolder, BaseInfo>(context) {


    override fun bindContentViewHolder(viewHolder: ViewHolder, position: Int) {
        val data = items[position]
        viewHolder.bindData(data)
        viewHolder.itemView.setOnClickListener {
            onItemViewDataClick.onItemViewClick(
                it,
                data,
                position
            )
        }
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHomeRecommendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * All content rows share one type, so one ViewHolder class serves every position.
     */
    override fun getItemViewContentType(position: Int): Int {
        return -2
    }

    inner class ViewHolder(val binding: ItemHomeRecommendBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(baseInfo: BaseInfo) {
          // Styling fields are read from the item's template_data, not from the adapter.
          val moduleInfo =  baseInfo.template_data
            binding.tvTitle.text = baseInfo.title

            if (SkinManager.getInstance().isExternalSkin) {
                // 日夜间模式的文字颜色
                if (hasValue(moduleInfo.darkColor)) {
                    // Color.parseColor throws on a malformed string, and the catch only logs it,
                    // so the title keeps its existing color.
                    try {
                        binding.tvTitle.setTextColor(Color.parseColor(moduleInfo.darkColor))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                // 日夜间模式的背景色
                if (hasValue(moduleInfo.darkBackgroundColor)) {
                    try {
                        // The background is replaced by a drawable in the parsed color, with 6f
                        // passed as the corner value. A bad color leaves the current background in
                        // place.
                        setCornerDrawable(
                            binding.root,
                            Color.parseColor(moduleInfo.darkBackgroundColor), 6f
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // 日夜间模式的背景图
                if (hasValue(moduleInfo.darkBackgroundUrl)) {
                    // The URL is passed to Glide as given, without the ImageUrlUtils conversion
                    // the program adapter applies, using the adapter's context.
                    GlideLoadUtils.loadImage(context, moduleInfo.darkBackgroundUrl, binding.ivCover)
                }

            } else {
                // 普通模式的文字颜色
                if (hasValue(moduleInfo.color)) {
                    try {
                        binding.tvTitle.setTextColor(Color.parseColor(moduleInfo.color))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // 普通模式的背景色
                if (hasValue(moduleInfo.backgroundColor)) {
                    try {
                        setCornerDrawable(
                            binding.root,
                            Color.parseColor(moduleInfo.backgroundColor), 6f
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // 普通模式的背景图
                if (hasValue(moduleInfo.backgroundUrl)) {
                    GlideLoadUtils.loadImage(context, moduleInfo.backgroundUrl, binding.ivCover)
                }
            }

            // This checks the adapter's whole item list, not this item. For one or two items the
            // width is (window width − 5 × 8dp) / 2; for example, a 1080px window at 3px per dp
            // gives (1080 − 120) / 2 = 480px. Larger lists leave the layout's width untouched.
            if (hasValue(items) && items.size <= 2) {
                //不超过两个时设置固定宽度
                val spaceHorizontal = DisplayUtils.convertDipToPixel(itemView.context, 8f)
                var itemWidth = (DisplayUtils.getWindowWidth() - spaceHorizontal * 5) / 2
                val layoutParams = binding.root.layoutParams
                layoutParams.width = itemWidth
            }
        }
    }
}
