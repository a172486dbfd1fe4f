/*
 * Binds TopicFocusBean items into item_topic_focus rows, and supplies the empty and network-error
 * views that the base adapter asks for. Each bind does the same steps in order. It loads the icon,
 * then fills the title and description: these are shortened when there is no search key, or shown
 * in full with every match of the key coloured. It then adjusts the medal view's end margin and
 * sets the medals. Last, it either marks the row matching selectId (select mode) or sets up the
 * follow button with the shared CompositeDisposable. searchKey is read both by binding and by the
 * empty view.
 */
package com.tortemex.newvideo.topic.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.topic.bean.TopicFocusBean
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.widget.ConnerCheckTextView

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_topic_focus.*

/**
 * 话题页 关注Adapter
 */
class TopicFocusAdapter(val mContext: Context, private val compositeDisposable: CompositeDisposable,
                        private val selectId: String?, private var selectMode: Boolean, private var searchKey: String?)
    : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, TopicFocusBean>(mContext) {
    // Must be set before any row is clicked, because the row click handler dereferences it with
    // !!.
    private var onTopicItemClickListener: OnTopicItemClickListener? = null
    fun setOnTopicItemClickListener(onTopicItemClickListener: OnTopicItemClickListener) {
        this.onTopicItemClickListener = onTopicItemClickListener
    }

    // Only stores the key; rows and the empty view pick it up the next time they are bound or
    // created.
    fun setSearchString(searchKey: String?) {
        this.searchKey = searchKey
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ItemViewHolder
        val topicFocusBean = items[position]

        GlideLoadUtils.loadCircleImage(mContext, topicFocusBean.icon, holder.ivTopicFocusHeader,R.drawable.icon_label_label)
        // Without a search key the title is "#" plus the id, cut to 10 characters plus "...", so
        // "#abcdefghijk" (12 chars) becomes "#abcdefghi...".
        var subHeadStr = "#${topicFocusBean._id}"
        var desStr = topicFocusBean.brief
        if (hasValue(subHeadStr) && subHeadStr.length > 10) {
            subHeadStr = subHeadStr.substring(0, 10) + "..."
        }
        // The brief is cut the same way at 14 characters.
        if (hasValue(desStr) && desStr.length > 14) {
            desStr = desStr.substring(0, 14) + "..."
        }
        if (searchKey.isNullOrEmpty()) {
            holder.tvTopicFocusTitle.text = subHeadStr
            holder.tvTopicFocusDes.text = desStr
        } else {
            // highlight every occurrence of the search key
            val p = Regex(Regex.escape(searchKey!!))
            val spannableString = SpannableString(topicFocusBean._id)

            for (result in p.findAll(topicFocusBean._id)) {
                // setSpan's end is exclusive, so the end is range.last + 1. For key "ab" in
                // "xabyab", spans cover [1,3) and [4,6).
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_elnonor)), result.range.first, result.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.tvTopicFocusTitle!!.text = spannableString

            // The check uses the truncated desStr, but the spans are applied to the full,
            // untruncated brief.
            if (hasValue(desStr)) {
                val spannableStringDes = SpannableString(topicFocusBean.brief)
                for (result in p.findAll(topicFocusBean.brief)) {
                    spannableStringDes.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_elnonor)), result.range.first, result.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.tvTopicFocusDes!!.text = spannableStringDes
            } else {
                holder.tvTopicFocusDes!!.text = ""
            }

        }


        // Rows are recycled, so the margin is set on every bind. It is 0 when there are no medals,
        // and otherwise restored to the value captured when the holder was created.
        if (topicFocusBean.medals.isNullOrEmpty()) {
            val params = holder.ivTopicFocusLevel!!.layoutParams as RelativeLayout.LayoutParams
            params.marginEnd = 0;//右方的边距
            holder.ivTopicFocusLevel!!.layoutParams = params
        } else {
            val params = holder.ivTopicFocusLevel!!.layoutParams as RelativeLayout.LayoutParams
            params.marginEnd = holder.levelMarginEnd
            holder.ivTopicFocusLevel!!.layoutParams = params
        }
        holder.ivTopicFocusLevel!!.setData(topicFocusBean.medals)
        // In select mode the follow button is always hidden, and the check mark shows only on the
        // row whose id equals selectId.
        if (selectMode) {
            holder.btTopicFocus.visibility = View.GONE
            holder.iv_selected.visibility = if(topicFocusBean._id == selectId)  View.VISIBLE else View.GONE
        }else {
            // The follow button is shown only when favors_detail exists and neither subscribe nor
            // marker is 1.
            if (topicFocusBean.favors_detail != null && topicFocusBean.favors_detail?.subscribe != 1 && topicFocusBean.favors_detail?.marker  != 1) {
                holder.btTopicFocus.visibility = View.VISIBLE
            } else {
                holder.btTopicFocus.visibility = View.GONE
            }
            holder.btTopicFocus.setCheckDrawableColor(ContextCompat.getColor(context, R.color.color_background_secondary))
            holder.btTopicFocus.setCheckTextColor(ContextCompat.getColor(context, R.color.color_text_tertiary))
            holder.btTopicFocus.setData(topicFocusBean)
            holder.btTopicFocus.setFavorsDetailBean(topicFocusBean.favors_detail)
            // The button is re-enabled on each bind, and the listener below disables it after the
            // first check change. This allows one toggle per bind.
            holder.btTopicFocus.isEnabled = true
            holder.btTopicFocus.setCompositeDisposable(compositeDisposable)
            holder.btTopicFocus.setCheckTextListener(object : ConnerCheckTextView.CheckTextListener{
                override fun onCheckChange(isCheck: Boolean) {
                    holder.btTopicFocus.isEnabled = false
                }
            })
        }
        holder.itemView.setOnClickListener {
            // The position is the one captured at bind time, not re-read when the click happens.
            onTopicItemClickListener!!.itemClick(position, topicFocusBean)
        }

    }

    /**
     * 无数据
     */
    override fun getEmptyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.view_network_empty, parent, false)
        // When a search key is present, the first empty-state line is replaced with a message
        // naming that key.
        if (hasValue(searchKey)) {
            val emptyTextViewFirst = v.findViewById<TextView>(R.id.tvEmpty1)
            emptyTextViewFirst.text = "暫無關於${searchKey}的內容"
        }
        return BaseEmptyRecyclerViewAdapter.EmptyViewHolder(v)
    }

    /**
     * 无网
     */
    override fun getNetworkErrorViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false)
        return BaseEmptyRecyclerViewAdapter.NetWorkErrorViewHolder(v)
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_topic_focus, parent, false)
        return ItemViewHolder(v)
    }

    override fun getItemViewContentType(position: Int): Int {
        // Every content position reports the same type, so one holder layout serves all content
        // rows.
        return 2
    }

    class ItemViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),LayoutContainer {
        /**
         * Captures the layout's original end margin once per holder, so bind can restore it after
         * setting it to 0 for a medal-less row.
         */
        val levelMarginEnd = (ivTopicFocusLevel!!.layoutParams as RelativeLayout.LayoutParams).marginEnd
    }


    interface OnTopicItemClickListener {
        fun itemClick(position: Int, topicFocusBean: TopicFocusBean)
    }


}
