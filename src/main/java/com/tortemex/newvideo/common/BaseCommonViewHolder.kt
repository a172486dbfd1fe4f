/*
 * Binds the shared title line and the bottom info line for list items of several resource types;
 * subclasses only supply the concrete TextViews and, optionally, a CheckBox. bindData runs a fixed
 * sequence: title, compute the middle value, left text, middle text, then time. Each step after
 * the title receives whether the earlier segments have content, so the " · " separator appears
 * only between segments that are present. Read state comes from favors_detail.history and picks
 * the title colour from the skin manager. Every setter writes its view even when the value is
 * empty, which clears text left over from a recycled item.
 */
package com.tortemex.newvideo.common

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.TopInfo
import com.elnonor.language.getLocalString
import com.elnonor.utils.DateUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.TextViewSpannableUtils

/**
 * 视频，文章，专题，直播，快讯等数据共同展示的布局
 */
abstract class BaseCommonViewHolder(itemView: View, val mLevel: Int = LEVEL_1) : RecyclerView.ViewHolder(itemView) {
    /**
     * Display levels passed in the constructor as mLevel; subclasses use them to adjust layout,
     * for example a smaller title at LEVEL_2.
     */
    companion object {
        //一级
        const val LEVEL_1 = 1

        //二级
        const val LEVEL_2 = 2
    }

    /**
     * 标题textView
     */
    abstract fun getTitleTextView(): TextView

    /**
     * 在标题右边显示的时间textView
     */
    abstract fun getTimeTextView(): TextView

    /**
     * 位于底部显示的左边的第二个textView
     */
    abstract fun getBaseInfoMiddleTextView(): TextView

    /**
     * 位于底部显示的左边的第一个textView
     */
    abstract fun getBaseInfoLeftTextView(): TextView

    /**
     * 点击状态响应的CheckBox
     */
    open fun getCheckBox(): CheckBox? {
        // The default null means this holder has no selection checkbox.
        return null
    }

    /**
     * bindData
     * @param data BaseInfo 数据实体
     * @param searchKey String? 搜索关键字
     */
    open fun bindData(data: BaseInfo, searchKey: String? = null) {
        //标题赋值
        setTitleValue(data, searchKey)
        //底部第二个数据赋值/中间
        val middleTextValue = getMiddleTextValue(data)
        //底部第一个数据赋值/最左边计算中置顶
        val hasLeftValue = setBaseInfoLeftTextValue(data)
        //底部第二个数据赋值/中间
        setBaseInfoMiddleTextValue(hasLeftValue, middleTextValue)
        //时间赋值
        setTimeTextValue(hasValue(middleTextValue), hasLeftValue, data)
    }


    /**
     * 标题赋值
     * @param data BaseInfo 数据实体
     * @param searchKey String? 搜索关键字
     */
    fun setTitleValue(data: BaseInfo, searchKey: String? = null) {
        // For live, ticker and special items, an image span labelled with the type comes before
        // the title. Any other type shows the plain title.
        val titleTextView = getTitleTextView()
        when (data.resource_type) {
            "live" -> {
                //直播
                val span = TextViewSpannableUtils.setImageSpannable(
                        "直播 ", ContextCompat.getDrawable(itemView.context, R.drawable.mark_live)
                )
                // With a non-empty searchKey the title is parsed as HTML, so markup inside it
                // renders as styling; otherwise the title text is set as is.
                if (hasValue(searchKey)) {
                    span.append(Html.fromHtml(data.title))
                } else {
                    span.append(data.title)
                }
                titleTextView.text = span
            }
            "ticker" -> {
                //快讯
                val span = TextViewSpannableUtils.setImageSpannable(
                        "快讯 ", ContextCompat.getDrawable(itemView.context, R.drawable.mark_ticker)
                )
                if (hasValue(searchKey)) {
                    span.append(Html.fromHtml(data.title))
                } else {
                    span.append(data.title)
                }
                titleTextView.text = span
            }
            "special" -> {
                //专题
                val span = TextViewSpannableUtils.setImageSpannable(
                        "專題 ", ContextCompat.getDrawable(itemView.context, R.drawable.mark_special)
                )
                if (hasValue(searchKey)) {
                    span.append(Html.fromHtml(data.title))
                } else {
                    span.append(data.title)
                }
                titleTextView.text = span
            }
            else -> {
                //video、article
                if (hasValue(searchKey)) {
                    titleTextView.text = Html.fromHtml(data.title)
                } else {
                    titleTextView.text = data.title
                }
            }
        }
        // 已读
        if (data.favors_detail != null && data.favors_detail.history == 1) {
            // This branch is reached only when favors_detail is non-null with history == 1,
            // marking the item as read. Every other case, including a null favors_detail, falls to
            // the primary colour. Both branches set a colour because a recycled view would
            // otherwise keep the previous item's colour.
            titleTextView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary))
        } else {
            titleTextView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
        }
    }

    /**
     * 第一个底部文字的处理（包括置顶)
     * @param data BaseInfo 数据
     * @return Boolean 是否有值
     */
    fun setBaseInfoLeftTextValue(data: BaseInfo): Boolean {
        // TopInfo items show "置顶" tinted with color_elnonor across the whole text. Other items
        // show the exclusive or original label in red when the first mark is 1 or 2; any other
        // mark leaves the text empty.
        val baseInfoLeftTextView = getBaseInfoLeftTextView()

        // A fresh builder is created on each call, so text from a previous bind is never appended
        // to.
        val builder = SpannableStringBuilder()
        if (data is TopInfo) {
            builder.apply {
                clear()
                append("置顶")
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.color_elnonor)),
                    0,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // 先显示 排他\原创
            if (hasValue(data.marks)) {
                // Only the first mark is read: for marks [2, 1], only the original label is shown.
                when (data.marks?.get(0)) {
                    1 -> if (builder.isNotEmpty()) {
                        builder.append(" \u00B7 " + getLocalString(R.string.home_article_exclusive1))
                        builder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFEB3832")),
                            5,
                            builder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        builder.append(getLocalString(R.string.home_article_exclusive1))
                        builder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFEB3832")),
                            0,
                            builder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    2 -> if (builder.isNotEmpty()) {
                        builder.append(" \u00B7 " + getLocalString(R.string.home_article_original1))
                        builder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFEB3832")),
                            5,
                            builder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        builder.append(getLocalString(R.string.home_article_original1))
                        builder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFEB3832")),
                            0,
                            builder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }

        baseInfoLeftTextView.text = builder
        // The returned flag decides whether the middle and time segments get a leading separator.
        return builder.isNotEmpty()
    }

    /**
     * 底部第二个textview赋值，即 订阅名/标签/来源
     * @param hasLeftValue Boolean 是否有第一个textview值
     * @param value String? 真正的值
     */
    fun setBaseInfoMiddleTextValue(hasLeftValue: Boolean, value: String?) {
        val baseInfoMiddleTextView = getBaseInfoMiddleTextView()

        // Example: with left text present and value "Tech", the view shows " · Tech". Without left
        // text it shows "Tech"; with a null value the view is cleared.
        if (hasValue(value) && hasLeftValue) {
            baseInfoMiddleTextView.text = " · $value"
        } else {
            baseInfoMiddleTextView.text = value
        }
    }

    /**
     * 获取底部第二个textview赋值，即 订阅名/标签/来源的值
     * @param data BaseInfo 数据实体
     * @return String? 订阅名/标签/来源的值
     */
    fun getMiddleTextValue(data: BaseInfo): String? {
        // Priority is subscription_name, then the first label prefixed with "#", then source.
        // Example: with no subscription name and labels ["news", "tv"], the result is "#news".
        return when {
            hasValue(data.subscription_name) -> data.subscription_name
            hasValue(data.labels) -> "#${data.labels[0]}"
            hasValue(data.source) -> data.source
            else -> null
        }
    }

    /**
     * 时间赋值
     * @param hasMiddleValue Boolean 第二个textView是否有值
     * @param hasLeftValue Boolean 第一个textView是否有值
     * @param data BaseInfo 数据实体
     */
    open fun setTimeTextValue(hasMiddleValue: Boolean, hasLeftValue: Boolean, data: BaseInfo) {
        //获取时间值
        val time = when {
            // Priority is scheduled, then modified, then created time; with none of them, time is
            // an empty string.
            hasValue(data.scheduled_time) -> data.scheduled_time
            hasValue(data.modified_time) -> data.modified_time
            hasValue(data.created_time) -> data.created_time
            else -> ""
        }

        if (time.equals("")) {
            // With no time at all, the view is hidden rather than left blank, so it takes no space
            // in the row.
            getTimeTextView().visibility = View.GONE
        } else {
            getTimeTextView().visibility = View.VISIBLE
            val timeTextView = getTimeTextView()
            // If the date cannot be formatted, the text is cleared but the view stays visible.
            try {
                // A separator is added when anything comes before the time. Example: left text
                // only gives " · <date>"; with neither segment, the bare date is shown.
                if (hasMiddleValue) {
                    timeTextView.text = " · ${DateUtils.DateFormatToTodayNoHourMin(time)}"
                } else {
                    if (!hasLeftValue) {
                        timeTextView.text = DateUtils.DateFormatToTodayNoHourMin(time)
                    } else {
                        timeTextView.text = " · ${DateUtils.DateFormatToTodayNoHourMin(time)}"
                    }
                }
            } catch (e: Exception) {
                //转化时间异常
                timeTextView.text = null
            }
        }
    }

    /**
     * 已读
     */
    fun toRedState() {
        // Applies the same tertiary colour that setTitleValue uses for read items, without
        // rebinding the whole row.
        getTitleTextView().setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary))
    }

    /**
     * 未读
     */
    fun toUnRedState() {
        // Restores the primary title colour that setTitleValue uses for unread items.
        getTitleTextView().setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
    }
}
