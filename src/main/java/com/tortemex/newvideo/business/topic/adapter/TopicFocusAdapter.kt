/*
 * Fills a RecyclerView list with TopicInfo rows, and supplies the empty and network-error rows
 * through the base adapter's hooks. For each row, bindContentViewHolder shows either the shortened
 * id and brief or, once a search key is stored, the full text with every literal match coloured.
 * It then sets the medal view's margin. Depending on selectMode, it shows either a check mark for
 * the selected topic or a follow button. Row taps are passed to the listener stored by
 * setOnTopicItemClickListener.
 */
package com.tortemex.newvideo.business.topic.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.topic.TopicInfo
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemTopicFocusBinding
import com.tortemex.newvideo.utils.hasValue
import io.reactivex.disposables.CompositeDisposable

/**
 * selectId marks the single row that gets the check mark in selectMode; searchKey drives both the
 * highlighting and the empty-view message.
 */
class TopicFocusAdapter(val mContext: Context, private val compositeDisposable: CompositeDisposable, private val selectId: String?, private var selectMode: Boolean,private var searchKey: String?) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, TopicInfo>(mContext) {

    private var onTopicItemClickListener: OnTopicItemClickListener? = null

    fun setOnTopicItemClickListener(onTopicItemClickListener: OnTopicItemClickListener) {
        this.onTopicItemClickListener = onTopicItemClickListener
    }


    /**
     * Only stores the key; rows already bound keep their old text until they are bound again.
     */
    fun setSearchString(searchKey:String?) {
        this.searchKey = searchKey
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ItemViewHolder
        val info = items[position]

        GlideLoadUtils.loadCircleImage(mContext, info.icon, holder.ivTopicFocusHeader, R.drawable.icon_label_label)
        // The "#" counts toward the 10-character limit, e.g. id "abcdefghijk" becomes
        // "#abcdefghijk" (12 chars), which is cut to "#abcdefghi...".
        var id = "#${info._id}"
        var brief = info.brief

        if(id.hasValue() && id.length>10){
            id = id.substring(0, 10)+"..."
        }

        if(brief.hasValue() && brief.length>14){
            brief = brief.substring(0, 14)+"..."
        }

        // With a key, the title shows the full id without "#", and both texts skip the truncation
        // above so match positions line up with the original strings.
        if (searchKey.isNullOrEmpty()) {
            holder.tvTopicFocusTitle.text = id
            holder.tvTopicFocusDes.text = brief
        } else {
            // The search key is highlighted as literal text
            Regex(Regex.escape(searchKey!!)).run {
                val chatStr = info._id

                val titleStyle = SpannableString(info._id)
                // findAll returns non-overlapping matches, and range.last is inclusive, so +1
                // gives the exclusive span end; key "ab" in "xaby" colours indices 1 to 3.
                findAll(chatStr).forEach {
                    titleStyle.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_elnonor)),
                        it.range.first,
                        it.range.last + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                holder.tvTopicFocusTitle.text = titleStyle

                // An empty or missing brief sets an empty description, so a recycled row does not
                // keep another topic's text.
                if (brief.hasValue()) {
                    val contentStyle = SpannableString(info.brief)
                    findAll(info.brief).forEach {
                        contentStyle.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_elnonor)),
                            it.range.first,
                            it.range.last + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    holder.tvTopicFocusDes.text = contentStyle
                } else {
                    holder.tvTopicFocusDes.text = ""
                }
            }
        }


        // Without medals the end margin is dropped to 0; otherwise the layout's original margin,
        // kept in the holder, is put back.
        if (info.medals.isNullOrEmpty()) {
            holder.ivTopicFocusLevel.apply {
                val params = layoutParams as RelativeLayout.LayoutParams
                params.marginEnd = 0
                layoutParams = params
            }
            holder.ivTopicFocusLevel.setData(info.medals)
        } else {
            holder.ivTopicFocusLevel.apply {
                val params = layoutParams as RelativeLayout.LayoutParams
                params.marginEnd = holder.levelMarginEnd
                layoutParams = params
            }
            holder.ivTopicFocusLevel.setData(info.medals)
        }
        // Selection mode never shows the follow button, only the check mark on the row whose id
        // equals selectId.
        if (selectMode){
            holder.btTopicFocus.visibility=View.GONE
            holder.iv_selected.visibility=if (info._id==selectId)View.VISIBLE else View.GONE
        } else {
            // The button shows only when follow details exist and neither subscribe nor marker
            // equals 1.
            if (info.favors_detail !=null && (info.favors_detail.subscribe != 1&& info.favors_detail.marker != 1)) {
                holder.btTopicFocus.visibility = View.VISIBLE
            } else {
                holder.btTopicFocus.visibility = View.GONE
            }

            holder.btTopicFocus.setStyleTheme(5)
            holder.btTopicFocus.setSubscribeInfo(info)

            // Set on every bind, as a recycled holder may still carry button state from another
            // topic.
            holder.btTopicFocus.isEnabled=true
            holder.btTopicFocus.setCancelSubscribeEnable(false)
        }

        // The position is captured at bind time, and a listener must be set before any row is
        // clicked.
        holder.itemView.setOnClickListener {
            onTopicItemClickListener!!.itemClick(position, info)
        }
    }

    override fun getEmptyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_network_empty, parent, false)
        // When a search is active, the empty message is formatted with the key; otherwise the
        // layout's own text stays.
        if (searchKey.hasValue()) {
            val tvEmpty = inflate.findViewById<TextView>(R.id.tvEmpty1)
            tvEmpty.text = context.resources.getString(R.string.search_not_found, searchKey)
        }
        return EmptyViewHolder(inflate)
    }

    override fun getNetworkErrorViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false)
        return NetWorkErrorViewHolder(inflate)
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_focus, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Every content row returns the same type, so all of them use ItemViewHolder.
     */
    override fun getItemViewContentType(position: Int): Int {
        return -2
    }


    class ItemViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val viewBinding = ItemTopicFocusBinding.bind(containerView)
        val ivTopicFocusHeader = viewBinding.ivTopicFocusHeader
        val tvTopicFocusTitle = viewBinding.tvTopicFocusTitle
        val tvTopicFocusDes = viewBinding.tvTopicFocusDes
        val ivTopicFocusLevel = viewBinding.ivTopicFocusLevel
        /**
         * Read once at creation, before any bind changes it, so binds can restore the margin after
         * a medal-less row set it to 0.
         */
        val levelMarginEnd = (ivTopicFocusLevel.layoutParams as RelativeLayout.LayoutParams).marginEnd
        val btTopicFocus = viewBinding.btTopicFocus
        val iv_selected = viewBinding.ivSelected
    }

    interface OnTopicItemClickListener {
        fun itemClick(position: Int, bean: TopicInfo)
    }
}
