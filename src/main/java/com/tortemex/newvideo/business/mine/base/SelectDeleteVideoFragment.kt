/*
 * Gives the select-and-delete list a two-column grid, a spacing decoration and the resource type
 * "video", plus an adapter whose rows show a video resource. When the adapter is attached, it sets
 * how many columns each row spans, based on the row's view type. Each row shows or hides a
 * checkbox and its shadow for select mode, and the checkbox's selected state follows the row.
 * Concrete subclasses still supply the view model.
 */
package com.tortemex.newvideo.business.mine.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.databinding.ItemHisotryVideoLiveV6Binding
import com.tortemex.newvideo.widget.decoration.GridLayoutItemDecoration

/**
 * des: [SelectDeleteBaseFragment]的视频类型实现
 */
abstract class SelectDeleteVideoFragment : SelectDeleteBaseFragment() {

    override fun requestInitAdapter(): BaseAdapter {
        return VideoAdapter(requireContext())
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // The column count of 2 must match the count passed to the decoration and the spans used
        // by the adapter's span lookup.
        return GridLayoutManager(requireContext(), 2)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Both sizes are converted from dp to pixels for the current display. The 16 dp value is
        // passed three times and the 7 dp value once.
        val left = DisplayUtils.convertDipToPixel(context, 16f)
        val top = DisplayUtils.convertDipToPixel(context, 7f)

        // The final argument, 2, is the same column count as the grid layout manager.
        return GridLayoutItemDecoration(
            0,
            top,
            left,
            0,
            left,
            left,
            2
        )
    }

    override fun getResourceType(): String {
        return "video"
    }

    private class VideoAdapter(context: Context) : BaseAdapter(context) {

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // The cast needs the RecyclerView to use a GridLayoutManager, which getLayoutManager
            // supplies. Any other layout manager would throw here.
            val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 类型为 -2 的条目只占一列，其余条目占满整行
                    return if (getItemViewType(position) == -2) {
                        1
                    } else {
                        // With the span count of 2, a row of type -2 takes half the width, so two
                        // sit side by side, while every other row takes both columns.
                        gridLayoutManager.spanCount
                    }
                }
            }
        }

        /**
         * 视频类ViewHolder
         */
        class VideoViewHolder(private val viewBinding: ItemHisotryVideoLiveV6Binding) :
            BaseViewHolder(viewBinding.root) {

            constructor(context: Context, viewGroup: ViewGroup) : this(
                ItemHisotryVideoLiveV6Binding.inflate(LayoutInflater.from(context), viewGroup, false)
            )

            override fun bindData(baseInfo: BaseInfo) {
                // The time display type is set before bindData, so the binding uses it.
                viewBinding.resourceView.setTimeDisplayType(1)
                viewBinding.resourceView.bindData(baseInfo)
            }

            override fun toSelectMode() {
                // The shadow and the checkbox are always shown and hidden together.
                viewBinding.checkboxShadow.visibility = View.VISIBLE
                viewBinding.checkbox.visibility = View.VISIBLE
            }

            override fun toNormalMode() {
                viewBinding.checkboxShadow.visibility = View.GONE
                viewBinding.checkbox.visibility = View.GONE
            }

            override fun toSelectState(isSelect: Boolean) {
                viewBinding.checkbox.isSelected = isSelect
            }
        }

        override fun getContentViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
            return VideoViewHolder(context, parent)
        }
    }
}
