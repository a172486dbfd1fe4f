/*
 * Built on BaseEmptyRecyclerViewAdapter, which supplies the items list and the onItemViewDataClick
 * hook; this class only creates and binds content rows. Every content row uses one view holder
 * that fills its fields from a CommentNotificationInfo. The click listener is set again on each
 * bind, so it always carries the current item and position.
 */
package com.tortemex.newvideo.business.message.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.databinding.ItemMessageCenterCommentBinding
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show

/**
 * Rows of the comment-notification list: who replied, the reply, the comment it answers and the
 * resource. A row tap goes to onItemViewDataClick with the notification.
 */
class CommentAdapter(context: Context) :
    BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, CommentNotificationInfo>(context) {

    /**
     * Every content row returns the same view type, since all of them share one layout.
     */
    override fun getItemViewContentType(position: Int): Int = -2

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CommentViewHolder(ItemMessageCenterCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentViewHolder) {
            val item = items[position]
            holder.bindData(item)
            holder.itemView.setOnClickListener {
                onItemViewDataClick?.onItemViewClick(it, item, position)
            }
        }
    }

    private class CommentViewHolder(private val viewBinding: ItemMessageCenterCommentBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bindData(item: CommentNotificationInfo) {
            viewBinding.ivCommenterAvatar.setData(item.creator_icon ?: "")
            viewBinding.tvCommenterNickname.text = item.creator_name
            viewBinding.tvReplyContent.text = item.content
            viewBinding.tvReplyTime.text = DateUtils.formatNotificationTime(item.created_time)
            // The answered comment shows only when the notification carries it.
            val target = item.target
            if (target != null && target.content.hasValue()) {
                viewBinding.lyOriginalComment.show()
                viewBinding.tvOriginalComment.text = target.content
            } else {
                // Holders are recycled, so hiding is needed; without it a row with no target would
                // still show the previous row's quoted comment.
                viewBinding.lyOriginalComment.hide()
            }
            // The nested resource takes precedence. The flat resource_title and resource_cover are
            // used when resource, or the field inside it, is null.
            val title = item.resource?.title ?: item.resource_title
            val cover = item.resource?.cover ?: item.resource_cover
            viewBinding.tvResourceTitle.text = title
            if (cover.hasValue()) {
                GlideLoadUtils.loadImage(viewBinding.ivResourceCover.context, ImageUrlUtils.ImageUrl_128(cover), viewBinding.ivResourceCover)
            } else {
                // Clearing the drawable keeps a recycled row from showing an earlier row's cover
                // when this notification has none.
                viewBinding.ivResourceCover.setImageDrawable(null)
            }
        }
    }
}
