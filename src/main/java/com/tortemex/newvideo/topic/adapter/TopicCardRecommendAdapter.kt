/*
 * Shows recommended topics as cards, each with an icon, a brief, three formatted counters, a title
 * with medal icons and two click targets. Every content position uses the single type 2 and one
 * layout. ItemViewHolder keeps no view references, so bindContentViewHolder looks up each child
 * view by id on every bind. Empty and network-error states get this adapter's own layouts through
 * the overridden holder factories.
 */
package com.tortemex.newvideo.topic.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.counter.CounterObservableSources
import com.tortemex.newvideo.lelink.Logger
import com.tortemex.newvideo.topic.bean.TopicFocusBean
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.DarkRoundedImageView
import com.tortemex.newvideo.widget.TextImageView

import kotlinx.android.extensions.LayoutContainer

class TopicCardRecommendAdapter(val mContext: Activity) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, TopicFocusBean>(mContext) {

    override fun bindContentViewHolder(itemViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (itemViewHolder is ItemViewHolder) {
            val topicFocusBean = items[position]
            // Loads the topic icon as a circular image into the card header.
            GlideLoadUtils.loadCircleImage(mContext, topicFocusBean.icon, itemViewHolder.containerView.findViewById<DarkRoundedImageView>(R.id.imgTopicCardHeader), R.drawable.icon_label_label)
            itemViewHolder.containerView.findViewById<TextView>(R.id.tvTopicCardBrief).text = topicFocusBean.brief
            // The fans, published and views labels come from counter.subscribe, counter.dynamic
            // and counter.read, each turned into display text by counterNumber2String with the
            // flag set to true.
            itemViewHolder.containerView.findViewById<TextView>(R.id.tv_count_fans).text = CounterObservableSources.counterNumber2String(topicFocusBean.counter.subscribe, true, context)
            itemViewHolder.containerView.findViewById<TextView>(R.id.tv_count_public).text = CounterObservableSources.counterNumber2String(topicFocusBean.counter.dynamic, true, context)
            itemViewHolder.containerView.findViewById<TextView>(R.id.tv_count_look).text = CounterObservableSources.counterNumber2String(topicFocusBean.counter.read, true, context)
            // Tapping the edit area opens the feed editor for this topic's id, while tapping
            // anywhere else on the card opens the topic center with the whole bean.
            itemViewHolder.containerView.findViewById<RelativeLayout>(R.id.rl_TopicCardEdit).setOnClickListener {
                IntentUtils.startFeedEditActivityFromTopic(mContext, topicFocusBean!!._id)
            }
            itemViewHolder.itemView.setOnClickListener {
                IntentUtils.startTopicCenterActivity(mContext, topicFocusBean)
            }
            // medals is mapped null-safely here, so a topic without medals passes null icons to
            // setData.
            itemViewHolder.containerView.findViewById<TextImageView>(R.id.tvTopicCardTitle).setData("#" + topicFocusBean._id, topicFocusBean.medals?.map { it.icon }, null, null)
        }
    }

    override fun getContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_card_recommend, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * There is only one content type, matching the single layout that getContentViewHolder
     * inflates.
     */
    override fun getItemViewContentType(position: Int): Int = 2

    override fun getEmptyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger.d("TopicCardAdapter", "getEmptyViewHolder")
        val view = LayoutInflater.from(context).inflate(R.layout.view_network_empty, parent, false)
        return BaseEmptyRecyclerViewAdapter.EmptyViewHolder(view)
    }

    override fun getNetworkErrorViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false)
        return BaseEmptyRecyclerViewAdapter.NetWorkErrorViewHolder(view)
    }

    /**
     * Callback for item taps that receives the position and a possibly null topic.
     */
    interface OnTopicItemClickListener {
        fun itemClick(position: Int, bean: TopicFocusBean?)
    }

    /**
     * Holds only the inflated card view; bindContentViewHolder finds each child view by id every
     * time it binds.
     */
    class ItemViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
