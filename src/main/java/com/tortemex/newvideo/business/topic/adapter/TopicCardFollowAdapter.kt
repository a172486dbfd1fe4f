/*
 * Shows followed topics as a RecyclerView list that can end with an extra "more" row. getItemCount
 * reserves one slot past the topic list unless hideMore is set, and getItemViewContentType marks
 * that last slot with VIEW_TYPE_MORE so that getContentViewHolder inflates a different layout for
 * it. Topic rows are filled in bindContentViewHolder. The more row needs no data and sets its
 * click once, at creation, to open TopicSquareActivity.
 */
package com.tortemex.newvideo.business.topic.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.topic.TopicInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.topic.activity.TopicSquareActivity
import com.tortemex.newvideo.databinding.ItemTopicCardFollowBinding
import com.tortemex.newvideo.databinding.ItemTopicCardMoreBinding
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.TextImageView

class TopicCardFollowAdapter (val mContext: Activity) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, TopicInfo>(mContext){

    /**
     * Type code for the trailing more row; topic rows use -2, so the two must differ.
     */
    private val VIEW_TYPE_MORE = 0x201
    private var hideMore = false

    override fun getItemCount(): Int {
        // With hideMore false, three topics give a count of four, and position 3 is the more row
        // rather than an index into items.
        return if(hideMore) items.size else items.size + 1
    }

    fun setHideMore(hideMore: Boolean) {
        // Only stores the flag; getItemCount and getItemViewContentType read it the next time the
        // list queries them.
        this.hideMore = hideMore
    }

    override fun getItemViewContentType(position: Int): Int {
        return if (hideMore) {
            -2
        } else {
            // The more row is always the last position, so its position follows the current item
            // count.
            if (position == itemCount - 1) {
                VIEW_TYPE_MORE
            } else {
                -2
            }
        }
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == VIEW_TYPE_MORE) {
            MoreTopicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_card_more, parent, false))
        }else {
            NormalItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_card_follow, parent, false))
        }
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is TopicCardFollowAdapter.NormalItemViewHolder) {
            // Only positions below items.size get a normal holder, so the index is in range; the
            // more row is skipped because it holds no topic.
            items[position].let { viewHolder.bindData(it) }
        }
    }

    class NormalItemViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val viewBinding = ItemTopicCardFollowBinding.bind(containerView)
        val tvTopicCardTitle: TextImageView = viewBinding.tvTopicCardTitle
        val tv_participate: TextView = viewBinding.tvParticipate

        fun bindData (topicFocusBean: TopicInfo) {
            tvTopicCardTitle.setData("#${topicFocusBean._id}", topicFocusBean.medals.map { it.icon }.toList(), null, null)
            // Listeners are set again on each bind, so a recycled holder opens the topic it
            // currently shows.
            tv_participate.setOnClickListener {
               IntentUtils.startFeedEditActivityFromTopic(itemView.context, topicFocusBean._id)
            }
            // 点击跳转：跳转到话题页面
            itemView.setOnClickListener(View.OnClickListener {
                IntentUtils.startTopicCenterActivity(itemView.context, topicFocusBean)
            })
        }
    }

    class MoreTopicViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val viewBinding = ItemTopicCardMoreBinding.bind(containerView)
        val tv_more_topic: TextView = viewBinding.tvMoreTopic

        init {
            tv_more_topic.setOnClickListener {
                containerView.context.startActivity(Intent(containerView.context,
                    TopicSquareActivity::class.java))
            }
        }
    }
}
