/*
 * Fills a list of likes or replies on the user's own works, driven by the type string given to the
 * constructor: "CommentActivity" gives reply rows and any other value gives like rows. The base
 * empty-aware adapter calls getContentViewHolder and bindContentViewHolder for content rows, and
 * editPlaceHolderView for the placeholder.
 */
package com.tortemex.newvideo.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.comment.CommentInfo
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.widget.FengUserAvatar
import com.makeramen.roundedimageview.RoundedImageView

import kotlinx.android.extensions.LayoutContainer

/**
 * Each content row reports view type 2, and rows are bound by position from the base class's items
 * list.
 */
class PriseAndCollectionAdapter(context: Context, private val type: String) : BaseEmptyRecyclerViewAdapter<PriseAndCollectionAdapter.MineCommentViewHolder, CommentInfo>(context) {
    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): MineCommentViewHolder {
        return MineCommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_prise_and_collection, parent, false))
    }

    override fun bindContentViewHolder(viewHolder: MineCommentViewHolder, position: Int) {
        val userInfo = items[position] as CommentInfo
        // The avatar is filled from User.getIcon(), not from the row's CommentInfo.
        viewHolder.containerView.findViewById<FengUserAvatar>(R.id.iv_comment_head).setData(User.getIcon(), 1)
        // Only the exact string "CommentActivity" selects the reply wording and shows
        // tv_reply_comment; any other type selects the like wording and hides it.
        if (type == "CommentActivity") {
            viewHolder.containerView.findViewById<TextView>(R.id.reply_your_comment).text = "回復了你的作品"
            viewHolder.containerView.findViewById<TextView>(R.id.tv_reply_comment).visibility = View.VISIBLE
        } else {
            viewHolder.containerView.findViewById<TextView>(R.id.reply_your_comment).text = "贊了你的作品"
            viewHolder.containerView.findViewById<TextView>(R.id.tv_reply_comment).visibility = View.GONE
        }
        // Runs after the type branch, so the row at position 2 always gets this third wording and
        // a hidden iv_avatar, whatever the type is.
        if (position == 2) {
            viewHolder.containerView.findViewById<TextView>(R.id.reply_your_comment).text = "回復了你的評論"
            viewHolder.containerView.findViewById<RoundedImageView>(R.id.iv_avatar).visibility = View.GONE
        } else {
            viewHolder.containerView.findViewById<RoundedImageView>(R.id.iv_avatar).visibility = View.VISIBLE
        }
        // The lambda keeps the position from bind time, and no listener is set while
        // onItemViewClick is null.
        if (onItemViewClick != null) {
            viewHolder.itemView.setOnClickListener { v: View -> onItemViewClick.onItemViewClick(v, position) }
        }
    }

    override fun getItemViewContentType(position: Int): Int {
        return 2
    }

    /**
     * The text settings are made after super returns, so they are the last ones applied, and only
     * while the data state is EMPTY.
     */
    override fun editPlaceHolderView(placeHolderView: View) {
        super.editPlaceHolderView(placeHolderView)
        if (dataState == State.EMPTY) {
            val itemDataNoDataText = placeHolderView.findViewById<TextView>(R.id.item_data_nodata_text)
            itemDataNoDataText.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary))
            itemDataNoDataText.textSize = 20f
            itemDataNoDataText.text = "暫無消息"
        }
    }

    /**
     * The rounded background on ly_opus is set once when the holder is created, since it does not
     * depend on any row's data.
     */
    class MineCommentViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            containerView.findViewById<LinearLayout>(R.id.ly_opus).setCornerDrawable(SkinManager.getInstance().getColor(R.color.color_background_secondary), 4f)
        }
    }
}
