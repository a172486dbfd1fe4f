/*
 * Lists VideoInfo rows in a left-image, right-text layout on top of BaseEmptyRecyclerViewAdapter,
 * which supplies the empty and network-error states. isVideoDetail sets the content view type, and
 * that type picks LEVEL_1 or LEVEL_2 for the holder. selectedPosition marks one row as playing
 * with a highlight color and an animation. The error row wires its retry button to
 * onRefreshCallback, while other rows go through the base class to bindContentViewHolder. Changing
 * isVideoDetail or selectedPosition affects only rows bound afterwards.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.VideoInfo
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.common.BaseCommonViewHolder
import com.tortemex.newvideo.common.CommonLeftImageRightTextViewHolder
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding

class VideoHorizontalAdapter(context: Context) :
    BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, VideoInfo>(context) {
    /**
     * -1 matches no position, so no row is highlighted until a caller sets a real index.
     */
    var selectedPosition = -1
    var isVideoDetail = false
    var onRefreshCallback: OnRefreshCallback? = null

    override fun getItemViewContentType(position: Int): Int {
        // The returned type reaches getContentViewHolder as viewType and selects the holder level
        // there.
        return if (isVideoDetail) CONTENT_VIEW_FROM_VIDEODETAIL else BaseEmptyRecyclerViewAdapter.CONTENT_VIEW
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches inflate the same binding and differ only in level: LEVEL_1 for video
        // detail, LEVEL_2 otherwise.
        return if (viewType ==
            CONTENT_VIEW_FROM_VIDEODETAIL
        ) {
            (CommonLeftImageRightTextViewHolder(
                ItemCommonLeftImageRightTextBinding.inflate(
                    LayoutInflater.from(context), parent, false
                ), BaseCommonViewHolder.LEVEL_1
            ))
        } else (CommonLeftImageRightTextViewHolder(
            ItemCommonLeftImageRightTextBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            ), BaseCommonViewHolder.LEVEL_2
        ))
    }

    override fun getNetworkErrorViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return super.getNetworkErrorViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The error row is handled here rather than in the base class so its button can call
        // onRefreshCallback. With no callback set, a tap does nothing.
        val itemViewType = getItemViewType(position)
        // 网络错误状态视图
        if (itemViewType == BaseEmptyRecyclerViewAdapter.NETWORK_ERROR_VIEW) {
            (viewHolder.itemView.findViewById<View>(R.id.item_data_network_error_button) as TextView)
                .setOnClickListener {
                    if (onRefreshCallback != null) {
                        onRefreshCallback!!.retry()
                    }
                }
        } else {
            // Empty and content rows go to the base class, which calls bindContentViewHolder for
            // content rows.
            super.onBindViewHolder(viewHolder, position)
        }
    }


    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommonLeftImageRightTextViewHolder) {
            val data = items!!
            // Assumes both the list and the element at this position are non-null; either being
            // null throws.
            val item = data[position]!!
            holder.bindData(item)

            // 如果选中的位置是当前的位置，则设置选中的颜色
            if (selectedPosition == position) {
                // Both branches set the color and the animation view's visibility, so a recycled
                // row does not keep another row's highlight. The selected color comes from app
                // resources, the normal one from SkinManager.
                holder.getTitleTextView().setTextColor(
                    ContextCompat.getColor(
                        IfengApplication.getInstance(), R.color.color_elnonor
                    )
                )
                holder.lottieVideoPlaying.visibility =
                    View.VISIBLE
                holder.lottieVideoPlaying.playAnimation()
            } else {
                holder.getTitleTextView()
                    .setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
                holder.lottieVideoPlaying.visibility =
                    View.GONE
            }
            holder.itemView.setOnClickListener { v ->
                sendClickGAEvent(item, position)
                // Unlike the program cover adapter, this checks for a listener. The click event is
                // sent even when none is set.
                if (onItemViewDataClick != null) {
                    onItemViewDataClick.onItemViewClick(v, item, position)
                }
            }
        }
    }

    interface OnRefreshCallback {
        fun retry()
    }

    companion object {
        /**
         * Content view type for the video detail case, returned by getItemViewContentType and
         * matched in getContentViewHolder. It must not equal any view type the base adapter uses.
         */
        const val CONTENT_VIEW_FROM_VIDEODETAIL = 120
    }
}
