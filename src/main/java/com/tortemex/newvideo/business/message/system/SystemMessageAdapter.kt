/*
 * Turns a list of system notifications into three kinds of rows: plain text, text with a cover
 * image, and a fallback for unknown types. Each item's numeric type maps to a view-type code. That
 * code picks which binding and holder to build, and binding goes through the shared abstract
 * holder. The holder parses the content as HTML, replaces each link with a themed clickable span,
 * and sends taps to one of three openers chosen by URL prefix. Card backgrounds are set once when
 * a holder is created, while the time, text, cover and click listener are reset on every bind.
 */
package com.tortemex.newvideo.business.message.system

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.route.RouteManagerProvider
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemMessageSystemTextBinding
import com.tortemex.newvideo.databinding.ItemMessageSystemTextImgBinding
import com.tortemex.newvideo.databinding.ItemMessageSystemUnSupportBinding
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.utils.show

class SystemMessageAdapter(context: Context) :
    BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, SystemNotificationInfo>(context) {

    /**
     * View-type codes returned by getItemViewContentType and switched on by getContentViewHolder.
     */
    companion object {
        const val UN_SUPPORT = 100
        const val TEXT = 101
        const val TEXT_IMG = 102
    }

    /**
     * Example: an item with type 2 yields 102, which builds a text-and-image holder; type 0 or 7
     * falls through to 100, the unsupported row.
     */
    override fun getItemViewContentType(position: Int): Int {
        return when (items[position].type) {
            1 -> TEXT
            2 -> TEXT_IMG
            else -> UN_SUPPORT
        }
    }

    /**
     * Every branch inflates with attachToParent false, so RecyclerView adds the row itself; any
     * code other than 101 or 102 gets the unsupported layout.
     */
    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TEXT -> {
                val viewBinding =
                    ItemMessageSystemTextBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                SystemMessageViewHolder(viewBinding)
            }
            TEXT_IMG -> {
                val viewBinding =
                    ItemMessageSystemTextImgBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                SystemMessageTextImgViewHolder(viewBinding)
            }
            else -> {
                val viewBinding =
                    ItemMessageSystemUnSupportBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                UnSupportViewHolder(viewBinding)
            }
        }
    }

    override fun bindContentViewHolder(
        viewholder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Only holders deriving from BaseMessageViewHolder are bound; any other holder is left as
        // created.
        if (viewholder is BaseMessageViewHolder) {
            viewholder.bindData(items[position])
        }
    }

    override fun getNoMoreViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // A bare View with an empty bindData, so this row shows nothing even when it reaches
        // bindContentViewHolder.
        return object : BaseMessageViewHolder(View(context)) {
            override fun bindData(item: SystemNotificationInfo) {
            }
        }
    }

    abstract class BaseMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A null or blank time clears the text, so a recycled row never keeps the previous item's
         * time.
         */
        fun setTime(tvTime: TextView, createTime: String?) {
            if (createTime.hasValue()) {
                tvTime.text = DateUtils.formatNotificationTime(createTime)
            } else {
                tvTime.text = ""
            }
        }

        fun setTextContentValue(tvContent: TextView, content: String?) {
            // Null or empty content clears the view and skips HTML parsing.
            if (content.isNullOrEmpty()) {
                tvContent.text = ""
                return
            }
            val spanned = Html.fromHtml(content)
            val style = SpannableStringBuilder(spanned)
            // Links in the parsed HTML arrive as URLSpan; each one is swapped for a ClickableSpan
            // over the same range, so taps go through openResourceUrl instead of the default URL
            // handling.
            val urlSpans = style.getSpans(0, style.length, URLSpan::class.java)
            urlSpans?.forEach { span ->
                val url = span.url
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openResourceUrl(url, tvContent.context)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Keeps the base link styling, then forces the app's link colour and an
                        // underline.
                        super.updateDrawState(ds)
                        ds.color =
                            ContextCompat.getColor(tvContent.context, R.color.color_elnonor)
                        ds.isUnderlineText = true
                    }
                }
                val start = style.getSpanStart(span)
                val end = style.getSpanEnd(span)
                // The new span is set before the old one is removed, using the old span's start
                // and end, so the linked text range stays the same.
                style.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                style.removeSpan(span)
            }
            // Without LinkMovementMethod the TextView would not pass touches to the clickable
            // spans.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.setText(style)
            tvContent.linksClickable = true
        }

        fun openResourceUrl(url: String?, context: Context) {
            if (url.isNullOrEmpty()) {
                return
            }

            if (url.startsWith("elnonor://")) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            } else if (url.startsWith("mfengshows://")) {
                RouteManagerProvider.getInstance().route.openActivity(url, context)
            } else {
                IntentUtils.startWebViewActivity(context, url, "")
            }
        }

        abstract fun bindData(item: SystemNotificationInfo)
    }

    private class UnSupportViewHolder(private val viewBinding: ItemMessageSystemUnSupportBinding) :
        BaseMessageViewHolder(viewBinding.root) {
        /**
         * The card colour is read from the skin manager and applied once, at creation rather than
         * per bind; this holder then binds only the time.
         */
        init {
            val tvContent = viewBinding.tvContent
            val skinManager = SkinManager.getInstance()
            val backgroundCardColor = skinManager.getColor( R.color.color_background_card)
            tvContent.setCornerDrawable(backgroundCardColor,8f)
        }

        override fun bindData(item: SystemNotificationInfo) {
            val tvTime = viewBinding.tvTime
                setTime(tvTime, item.created_time)
        }

    }
    private class SystemMessageViewHolder(private val viewBinding: ItemMessageSystemTextBinding) :
        BaseMessageViewHolder(viewBinding.root) {
        init {
            val tvContent = viewBinding.tvContent
            val skinManager = SkinManager.getInstance()
            val backgroundCardColor = skinManager.getColor( R.color.color_background_card)
            tvContent.setCornerDrawable(backgroundCardColor,8f)
        }

        override fun bindData(item: SystemNotificationInfo) {
            val tvTime = viewBinding.tvTime
            setTime(tvTime, item.created_time)
            val tvContent = viewBinding.tvContent
            setTextContentValue(tvContent, item.content)
        }
    }

    private class SystemMessageTextImgViewHolder(private val viewBinding: ItemMessageSystemTextImgBinding) :
        BaseMessageViewHolder(viewBinding.root) {
        /**
         * Here the rounded background goes on the whole content layout rather than on the text
         * view.
         */
        init {
            val lyContent = viewBinding.lyContent
            val skinManager = SkinManager.getInstance()
            val backgroundCardColor = skinManager.getColor( R.color.color_background_card)
            lyContent.setCornerDrawable(backgroundCardColor,8f)
        }
        override fun bindData(item: SystemNotificationInfo) {
            val tvTime = viewBinding.tvTime
            setTime(tvTime, item.created_time)
            val tvContent = viewBinding.tvContent
            setTextContentValue(tvContent, item.content)
            // With a cover, the image is shown and loaded through the 750 URL helper with a
            // placeholder, and the whole row becomes clickable.
            if (item.cover.hasValue()) {
                viewBinding.ivCover.show()
                GlideLoadUtils.loadImage(
                    viewBinding.ivCover.context,
                    ImageUrlUtils.ImageUrl_750(item.cover),
                    viewBinding.ivCover,
                    R.drawable.shape_default_imgview_color
                )
                viewBinding.root.setOnClickListener {
                    val url = item.url
                    // With no link, a tap opens the image viewer on the cover alone at index 0;
                    // otherwise it opens the link.
                    if (url.isNullOrEmpty()) {
                        //跳转原图
                        IntentUtils.startImagePlayActivity(it.context, null, listOf(item.cover), 0)
                    } else {
                        // 打开链接
                        openResourceUrl(item.url, it.context)
                    }
                }
            } else {
                // Without a cover, the image is hidden and the listener is cleared, so a recycled
                // row does not keep the previous item's click action.
                viewBinding.ivCover.hide()
                viewBinding.root.setOnClickListener(null)
            }
        }
    }
}
