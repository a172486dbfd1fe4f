/*
 * Fills the shared text rows of a list item. These are a title with an optional type badge, then a
 * left label, a middle source text and a publish time joined by separators. Subclasses supply the
 * four TextViews and may override checkBox, bindData and setTimeTextValue. bindData runs the
 * setters in a fixed order because each later row needs to know whether an earlier one showed
 * text, so it can decide whether to add the " · " prefix. The title color also shows whether the
 * item is marked as read in history.
 */
package com.tortemex.newvideo.ui.viewholder

import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.TopInfo
import com.tortemex.newvideo.utils.TextViewSpannableUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.video.core.utils.DateUtils

abstract class BaseCommonViewHolder(itemView: View, val mLevel: Int =  LEVEL_1) : RecyclerView.ViewHolder(itemView) {
    /**
     * Null unless a subclass provides a selection box in its layout.
     */
    open val checkBox: CheckBox?
        get() = null

    abstract val baseInfoLeftTextView: TextView

    abstract val baseInfoMiddleTextView: TextView

    abstract val timeTextView: TextView

    abstract val titleTextView: TextView

    /**
     * The middle value is computed first but applied only after the left row is set, because its
     * separator depends on the left result. For example, a TopInfo with source "A" shows middle "
     * · A", and the time row also gets " · " before the formatted date.
     */
    open fun bindData(data: BaseInfo, mSearchKey: String? = null) {
        setTitleValue(data, mSearchKey)
        val middleTextValue = getMiddleTextValue(data)
        val hasLeftTextValue = setBaseInfoLeftTextValue(data)
        setBaseInfoMiddleTextValue(hasLeftTextValue, middleTextValue)
        setTimeTextValue(middleTextValue.hasValue(), hasLeftTextValue, data)
    }

    /**
     * For ticker, live and special resources, a drawable badge with a text tag is built and the
     * title is appended after it; any other type gets the bare title. When a search key is
     * present, the title is parsed as HTML rather than set as plain text.
     */
    fun setTitleValue(data: BaseInfo, mSearchKey: String? = null) {
        val title = titleTextView
        when (data.resource_type) {
            "ticker" -> {//快讯
                val ss = TextViewSpannableUtils.setImageSpannable("快讯 ",
                        ContextCompat.getDrawable(itemView.context, R.drawable.mark_ticker))
                if (mSearchKey.hasValue()) {
                    ss.append(Html.fromHtml(data.title))
                } else {
                    ss.append(data.title)
                }
                title.text = ss
            }
            "live" -> {//视频直播
                val ss = TextViewSpannableUtils.setImageSpannable("直播 ",
                        ContextCompat.getDrawable(itemView.context, R.drawable.mark_live))
                if (mSearchKey.hasValue()) {
                    ss.append(Html.fromHtml(data.title))
                } else {
                    ss.append(data.title)
                }
                title.text = ss
            }
            "special" -> {
                val ss = TextViewSpannableUtils.setImageSpannable("專題 ", ContextCompat.getDrawable(itemView.context,
                        R.drawable.mark_special))
                if (mSearchKey.hasValue()) {
                    ss.append(Html.fromHtml(data.title))
                } else {
                    ss.append(data.title)
                }
                title.text = ss
            }
            else -> if (mSearchKey.hasValue()) {
                title.text = Html.fromHtml(data.title)
            } else {
                title.text = data.title
            }
        }
        // A history value of 1 dims the title to the tertiary color, the same color toRedState
        // uses. Otherwise the title resets to primary, which undoes the dimming left on a recycled
        // holder.
        if (data.favors_detail != null && data.favors_detail.history == 1) {
            title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary))
        } else {
            title.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
        }
    }

    //是否存在左文本控件的值
    fun setBaseInfoLeftTextValue(data: BaseInfo): Boolean {
        // Returns whether any label was written; the middle and time rows use this to choose their
        // separator.
        val baseInfoLeftTextView = baseInfoLeftTextView
        val ss = SpannableStringBuilder()
        // TopInfo items always get the pinned label in the accent color, and their marks are not
        // consulted.
        if (data is TopInfo) {
            ss.clear()
            ss.append("置顶")
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.color_elnonor))
            ss.setSpan(colorSpan, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            if (data.marks.hasValue()) {
                // Only the first mark is checked; values other than 1 and 2 leave the label empty,
                // so the method returns false.
                when (data.marks[0]) {
                    1 //凤凰独家：1
                    -> if (ss.isNotEmpty()) {
                        ss.append(" · 獨家")
                        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#FFEB3832"))
                        ss.setSpan(colorSpan1, 5, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        ss.append("獨家")
                        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#FFEB3832"))
                        ss.setSpan(colorSpan1, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    2 //原创：2
                    -> if (ss.isNotEmpty()) {
                        ss.append(" · 原創")
                        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#FFEB3832"))
                        ss.setSpan(colorSpan1, 5, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        ss.append("原創")
                        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#FFEB3832"))
                        ss.setSpan(colorSpan1, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        // Assigned even when empty, so a recycled holder never keeps an old label.
        baseInfoLeftTextView.text = ss
        return ss.isNotEmpty()
    }

    //中间文本控件内容设置
    fun setBaseInfoMiddleTextValue(hasLeftTextValue: Boolean, mMiddleTextValue: String?) {
        val baseInfoMiddleTextView = baseInfoMiddleTextView
        // The separator is added only when both rows have text, e.g. a left label plus middle "A"
        // gives " · A". A null middle value clears the view.
        if (mMiddleTextValue.hasValue() && hasLeftTextValue) {
            baseInfoMiddleTextView.text = " · " + mMiddleTextValue
        } else {
            baseInfoMiddleTextView.text = mMiddleTextValue
        }
    }

    open fun setTimeTextValue(hasMiddleTextValue: Boolean, hasLeftTextValue: Boolean, data: BaseInfo) {
        // Scheduled time is preferred over modified time, which is preferred over created time; if
        // none has a value, the row is hidden.
        val publishTime = when {
            data.scheduled_time.hasValue() -> data.scheduled_time
            data.modified_time.hasValue() -> data.modified_time
            data.created_time.hasValue() -> data.created_time
            else -> ""
        }

        if (publishTime == "") {
            timeTextView.visibility = View.GONE
            return
        }
        timeTextView.visibility = View.VISIBLE

        val timeTextView = timeTextView
        // A separator is added when either the middle or the left row has text. If date formatting
        // throws, the text is cleared but the view stays visible.
        try {
            //文本控件显示逻辑
            if (hasMiddleTextValue) {
                timeTextView.text = " · " + DateUtils.DateFormatToTodayNoHourMin(publishTime)
            } else {
                if (hasLeftTextValue) {
                    timeTextView.text = " · " + DateUtils.DateFormatToTodayNoHourMin(publishTime)
                } else {
                    timeTextView.text = DateUtils.DateFormatToTodayNoHourMin(publishTime)
                }
            }
        } catch (e: Exception) {
            timeTextView.text = null
        }

    }

    //变为浅灰色
    fun toRedState() {
        // Uses the same tertiary color that setTitleValue applies to items in history;
        // toUnRedState restores the primary color.
        titleTextView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary))

    }

    //变为黑色
    fun toUnRedState() {
        titleTextView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
    }

    /**
     * Picks one string by precedence: subscription name, then the first label with a # prefix,
     * then source, otherwise null. For example, no subscription name and labels ["tech"] gives
     * "#tech".
     */
    fun getMiddleTextValue(data: BaseInfo): String? {
        return when {
            data.subscription_name.hasValue() -> {
                data.subscription_name
            }
            data.labels.hasValue() -> {
                "#" + data.labels[0]
            }
            data.source.hasValue() -> data.source
            else -> null
        }
    }

    /**
     * Values for the mLevel constructor parameter, which defaults to LEVEL_1.
     */
    companion object {
        const val LEVEL_1 = 1
        const val LEVEL_2 = 2
    }

}
