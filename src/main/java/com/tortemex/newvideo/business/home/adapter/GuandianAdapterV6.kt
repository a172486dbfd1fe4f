/*
 * Adds a V6 holder for view type 4101 and makes article rows open the article detail screen with
 * all loaded articles, starting at the tapped one.
 */
package com.tortemex.newvideo.business.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.core.bean.ArticleInfo
import com.elnonor.core.bean.BaseInfo
import com.google.gson.Gson
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.follow.viewholder.FollowActionBigPicViewHolderV6
import com.tortemex.newvideo.business.follow.viewholder.FollowActionTextViewHolder
import com.tortemex.newvideo.utils.IntentUtils

class GuandianAdapterV6(context: Context, categoryId: String) :
    GuandianAdapter(context, categoryId) {

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 4101 is inflated from item_follow_text_view_v6, and every other type uses the
        // parent's holder.
        return if (viewType == 4101) {
            FollowActionBigPicViewHolderV6(LayoutInflater.from(context).inflate(R.layout.item_follow_text_view_v6, parent, false))
        } else {
            super.getContentViewHolder(parent, viewType)
        }
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        super.bindContentViewHolder(viewHolder, position)

        val baseInfo = items[position]
        if (baseInfo.resource_type == "article") {
            viewHolder.itemView.setOnClickListener {
                val items = items.filter {
                    it.resource_type == "article"
                }.map {
                    // Round-tripping through JSON turns each BaseInfo into an ArticleInfo.
                    val g = Gson()
                    g.fromJson(g.toJson(it), ArticleInfo::class.java)
                }
                // This is the index within the filtered article list, not the adapter position.
                // For example, tapping the third row when the first row is not an article gives
                // index 1.
                val index = items.indexOfFirst { it._id == baseInfo._id }

                IntentUtils.toArticleDetailActivity(context, items, index)
            }

            if (viewHolder is FollowActionTextViewHolder) {
                // Tapping the title forwards to the row's click, so both open the same detail
                // screen.
                viewHolder.mFollowContentTitleTv.setOnClickListener {
                    viewHolder.itemView.performClick()
                }
            }
        }
    }
}
