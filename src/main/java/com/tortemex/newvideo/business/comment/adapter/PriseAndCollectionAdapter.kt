/*
 * RecyclerView adapter that shows `CommentInfo` items as message rows, with placeholder handling
 * inherited from `BaseEmptyRecyclerViewAdapter`. `getContentViewHolder` inflates each row, and the
 * holder styles its panel once at creation. `bindContentViewHolder` then picks the label text and
 * which views are visible from the constructor's `type` string and the row position.
 * `editPlaceHolderView` restyles the base placeholder when the list is empty.
 */
package com.tortemex.newvideo.business.comment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.commonui.FengUserAvatar
import com.elnonor.core.bean.User
import com.elnonor.core.bean.comment.CommentInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.setCornerDrawable
import com.makeramen.roundedimageview.RoundedImageView

import kotlinx.android.extensions.LayoutContainer

class PriseAndCollectionAdapter(context: Context, private val type: String) : BaseEmptyRecyclerViewAdapter<PriseAndCollectionAdapter.MineCommentViewHolder, CommentInfo>(context) {

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): MineCommentViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_prise_and_collection, parent, false)
        return MineCommentViewHolder(containerView = inflate)
    }

    class MineCommentViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Runs once per holder creation, not per bind, so recycled rows keep the skin colour that
         * was read when they were inflated.
         */
        init {
            containerView.findViewById<LinearLayout>(R.id.ly_opus).let {
                it.setCornerDrawable(SkinManager.getInstance().getColor(R.color.color_background_secondary), 4f)
            }
        }
    }


    override fun bindContentViewHolder(viewHolder: MineCommentViewHolder, position: Int) {
        // Throws if the entry at this position is null.
        val data = items[position]!!
        // `User.getIcon()` takes no item argument, so the avatar does not vary by position.
        viewHolder.containerView.findViewById<FengUserAvatar>(R.id.iv_comment_head).setData(User.getIcon(), 1)
        // Only an exact match on this string shows the reply text. Any other `type` hides it and
        // uses the other label.
        if (type == "CommentActivity") {
            viewHolder.containerView.findViewById<TextView>(R.id.reply_your_comment).text = "回復了你的作品"
            viewHolder.containerView.findViewById<TextView>(R.id.tv_reply_comment).visibility = View.VISIBLE //评论的内容
        } else {
            viewHolder.containerView.findViewById<TextView>(R.id.reply_your_comment).text = "贊了你的作品"
            viewHolder.containerView.findViewById<TextView>(R.id.tv_reply_comment).visibility = View.GONE
        }
        // Row 2 overrides the label chosen above. Both branches set `iv_avatar`'s visibility
        // explicitly, because a recycled holder may carry the hidden state from row 2.
        if (position == 2) {
            viewHolder.containerView.findViewById<TextView>(R.id.reply_your_comment).text = "回復了你的評論"
            viewHolder.containerView.findViewById<RoundedImageView>(R.id.iv_avatar).visibility = View.GONE
        } else {
            viewHolder.containerView.findViewById<RoundedImageView>(R.id.iv_avatar).visibility = View.VISIBLE
        }
        // A listener is attached only if one exists at bind time. It reports the position captured
        // during this bind.
        if (onItemViewClick != null) {
            viewHolder.itemView.setOnClickListener { v ->
                onItemViewClick.onItemViewClick(v, position)
            }
        }
    }

    override fun editPlaceHolderView(placeHolderView: View) {
        super.editPlaceHolderView(placeHolderView)
        // Only the `EMPTY` state gets restyled. All other states keep the base placeholder as-is.
        when (dataState) {
            RecyclerviewState.EMPTY -> {
                placeHolderView.findViewById<TextView>(R.id.item_data_nodata_text).apply {
                    setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary))
                    textSize = 20f
                    text = "暫無消息"
                }
            }
            else -> {}
        }
    }

    /**
     * Returns -2 for every position, so all content rows share one view type.
     */
    override fun getItemViewContentType(position: Int): Int {
        return -2
    }
}
