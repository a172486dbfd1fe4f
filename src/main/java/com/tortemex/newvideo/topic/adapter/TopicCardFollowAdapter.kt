/*
 * Shows the topics the user follows as cards, with an optional trailing "more" card that opens the
 * topic square. getItemCount and getItemViewContentType must agree. When hideMore is false, the
 * count is one larger than items and only the last position gets VIEW_TYPE_MORE, so content
 * positions still index items directly. bindContentViewHolder fills only topic holders, because
 * the "more" holder wires its click once in init.
 */
package com.tortemex.newvideo.topic.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.topic.TopicSquareActivity
import com.tortemex.newvideo.topic.bean.TopicFocusBean
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.TextImageView

import kotlinx.android.extensions.LayoutContainer

class TopicCardFollowAdapter(val mContext: Activity) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, TopicFocusBean>(mContext) {
    /**
     * Any value works as long as it differs from the content type 2 that topic cards use.
     */
    private val VIEW_TYPE_MORE = 513
    /**
     * Changing this changes both the item count and the view type of the last position, so the
     * list needs a refresh afterwards.
     */
    var hideMore: Boolean = false

    // One extra trailing "more" item unless it is hidden
    override fun getItemCount(): Int = if (hideMore) items.size else items.size + 1

    override fun getItemViewContentType(position: Int): Int = if (hideMore) {
        2
    } else {
        // With three topics the count is 4, so position 3 becomes the "more" card and positions 0
        // to 2 map to items[0] to items[2].
        if (position == itemCount - 1)
            VIEW_TYPE_MORE
        else
            2
    }

    override fun getContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_MORE -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_card_more, parent, false)
                MoreTopicViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_card_follow, parent, false)
                NormalItemViewHolder(view)
            }
        }
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is NormalItemViewHolder -> viewHolder.bindData(items[position] as TopicFocusBean)
        }
    }

    class NormalItemViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bindData(topicFocusBean: TopicFocusBean) {
            // The title shows the topic id with a "#" prefix plus its medal icons. Both listeners
            // are reassigned on each bind, so a recycled holder always acts on the topic it
            // currently shows.
            containerView.findViewById<TextImageView>(R.id.tvTopicCardTitle).setData("#" + topicFocusBean._id, topicFocusBean.medals.map { it.icon }, null, null)
            containerView.findViewById<TextView>(R.id.tv_participate).setOnClickListener {
                IntentUtils.startFeedEditActivityFromTopic(containerView.context, topicFocusBean._id)
            }
            itemView.setOnClickListener {
                IntentUtils.startTopicCenterActivity(containerView.context, topicFocusBean)
            }
        }
    }

    class MoreTopicViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            containerView.findViewById<TextView>(R.id.tv_more_topic).setOnClickListener {
                containerView.context.startActivity(Intent(containerView.context, TopicSquareActivity::class.java))
            }
        }
    }
}
