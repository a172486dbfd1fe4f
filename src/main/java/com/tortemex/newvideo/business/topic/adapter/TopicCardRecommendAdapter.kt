/*
 * Fills a RecyclerView with recommended topic cards, each showing an icon, a title with medal
 * icons, a brief and three formatted counters. Every content row uses the same view type. The
 * adapter supplies its own layouts for the empty and network-error states that
 * BaseEmptyRecyclerViewAdapter can show. bindContentViewHolder fills views that ItemViewHolder
 * looks up once from its binding. Clicks on the edit area and on the whole card start screens
 * through IntentUtils with the topic's _id or with the whole TopicInfo.
 */
package com.tortemex.newvideo.business.topic.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.topic.TopicInfo
import com.elnonor.network.request.CounterObservableSources
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemTopicCardRecommendBinding
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.widget.DarkRoundedImageView
import com.tortemex.newvideo.widget.TextImageView

class TopicCardRecommendAdapter(val mContext: Activity) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, TopicInfo>(mContext) {
    override fun getItemViewContentType(position: Int): Int {
        // All topic cards share one view type, so any ItemViewHolder can be recycled for any
        // position.
        return -2
    }

    override fun getEmptyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The empty state reuses view_network_empty, inflated against the parent but not attached,
        // as RecyclerView requires of its holders.
        return BaseEmptyRecyclerViewAdapter.EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.view_network_empty, parent, false))
    }

    override fun getNetworkErrorViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseEmptyRecyclerViewAdapter.NetWorkErrorViewHolder(LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false))
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_card_recommend, parent, false))
    }

    /**
     * Callback shape taking a row position and its topic.
     */
    interface OnTopicItemClickListener {
        fun itemClick(position: Int, bean: TopicInfo)
    }

    override fun bindContentViewHolder(itemViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (itemViewHolder is ItemViewHolder) {
            items[position].let { topicFocusBean ->
                GlideLoadUtils.loadCircleImage(mContext, topicFocusBean.icon, itemViewHolder.imgTopicCardHeader, R.drawable.icon_label_label)
                itemViewHolder.tvTopicCardBrief.text = topicFocusBean.brief
                // The subscribe, dynamic and read counts all go through counterNumber2String with
                // the same flag and context, so the three share one format.
                itemViewHolder.tv_count_fans.text = CounterObservableSources.counterNumber2String(topicFocusBean.counter.subscribe, true , context)
                itemViewHolder.tv_count_public.text = CounterObservableSources.counterNumber2String(topicFocusBean.counter.dynamic, true, context)
                itemViewHolder.tv_count_look.text = CounterObservableSources.counterNumber2String(topicFocusBean.counter.read, true, context)
                // Listeners are replaced on every bind, so a recycled card always acts on the
                // topic it now shows.
                itemViewHolder.rl_TopicCardEdit.setOnClickListener({
                    IntentUtils.startFeedEditActivityFromTopic(mContext, topicFocusBean._id)
                })
                // 点击跳转：跳转到话题页面
                itemViewHolder.itemView.setOnClickListener(View.OnClickListener {
                    IntentUtils.startTopicCenterActivity(mContext, topicFocusBean)
                })
                // Medals may be null here; the safe calls then pass null to setData instead of a
                // list.
                itemViewHolder.tvTopicCardTitle.setData("#${topicFocusBean._id}", topicFocusBean.medals?.map { it.icon }?.toList(), null, null)
            }
        }
    }

    /**
     * Holds the card's views, taken from the view binding once when the holder is created so that
     * binding does not search the layout again.
     */
    class ItemViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        val viewBinding = ItemTopicCardRecommendBinding.bind(containerView)
        val imgTopicCardHeader: DarkRoundedImageView = viewBinding.imgTopicCardHeader
        val tvTopicCardTitle: TextImageView = viewBinding.tvTopicCardTitle
        val tvTopicCardBrief: TextView = viewBinding.tvTopicCardBrief
        val tv_count_fans: TextView = viewBinding.tvCountFans
        val tv_count_public: TextView = viewBinding.tvCountPublic
        val tv_count_look: TextView = viewBinding.tvCountLook
        val rl_TopicCardEdit: RelativeLayout = viewBinding.rlTopicCardEdit

    }


}
