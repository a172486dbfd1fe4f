/*
 * Shows a group notice as text whose leading title is drawn as a rounded badge image. bindData
 * builds an off-screen TextView for the title, measures it and lays it out against the screen
 * size. It then copies that view into a bitmap and places the bitmap over the title characters of
 * "title  text" with CenterAlignImageSpan. After the content TextView is laid out, the padding of
 * its parent RelativeLayout is set according to the line count.
 */
package com.tortemex.newvideo.business.live.chat

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elnonor.language.getLocalString
import com.elnonor.message.msg.FsMessage
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.setCornerDrawableV2
import com.tortemex.newvideo.R
import com.tortemex.newvideo.widget.CenterAlignImageSpan

class LiveChatMessageListAnnounceHolder(view: View) : LiveChatMessageListBaseHolder(view) {
    private val tvContentView: TextView = view.findViewById(R.id.tv_content)

    override fun bindData(message: FsMessage, position: Int) {
        super.bindData(message, position)
        TextView(itemView.context).apply {
            val pad = DisplayUtils.convertDipToPixel(itemView.context, 2F)
            // Uses message.title when it is non-empty, otherwise the localized notice string. The
            // same tag is drawn into the badge and placed in the spannable, so the span length
            // matches the badge text.
            val tag = message.title.takeIf { !it.isNullOrEmpty() } ?: getLocalString(R.string.live_message_notice)
            // pad is 2dp converted to pixels, and the badge gets four times that on each side
            // horizontally and once vertically; with pad=6 that is 24px and 6px.
            setPadding(pad * 4, pad, pad * 4, pad)
            text = tag
            textSize = 14F
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(ContextCompat.getColor(itemView.context, R.color.color_text_primary_dark))

            // Adds a translucent white background with a corner radius of pad.
            setCornerDrawableV2(Color.parseColor("#1FFFFFFF"), pad.toFloat())
            val heightPx = itemView.context.resources.displayMetrics.heightPixels
            // The view is never attached, so it must be measured within screen bounds and laid out
            // by hand before its drawing cache holds anything.
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    itemView.context.resources.displayMetrics.widthPixels,
                    View.MeasureSpec.AT_MOST
                ),
                View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.AT_MOST)
            )
            layout(0, 0, this.measuredWidth, this.measuredHeight)

            // The drawing cache must be on for drawingCache to render the laid-out badge, and it
            // is turned off again once the bitmap is made.
            isDrawingCacheEnabled = true
            val cacheBitmap = Bitmap.createBitmap(drawingCache)
            isDrawingCacheEnabled = false


            // Two spaces separate the tag from the body, and only the tag's characters are covered
            // by the image span. Example: tag "Notice" (6 chars) with text "Hi" gives "Notice
            // Hi", and the span covers indices 0 to 6.
            val content = SpannableString("${tag}  ${message.text}")

            val drawable = BitmapDrawable(itemView.context.resources, cacheBitmap)
            // The bounds match the measured badge, so the span takes up exactly the badge's size.
            drawable.setBounds(0, 0, this.measuredWidth, this.measuredHeight)
            content.setSpan(
                CenterAlignImageSpan(drawable), 0,
                tag.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            tvContentView.text = content
            // lineCount is only valid after layout, so the check is posted to run once the
            // TextView has been laid out with the new text.
            tvContentView.post {
                // Single-line content gets 8dp sides, no top padding and a 5dp bottom; wrapped
                // content gets a 4dp top and a 6dp bottom. The parent must be a RelativeLayout, or
                // the cast throws.
                if (tvContentView.lineCount == 1) {
                    (tvContentView.parent as RelativeLayout).run {
                        setPadding(
                            DisplayUtils.convertDipToPixel(itemView.context, 8F),
                            0,
                            DisplayUtils.convertDipToPixel(itemView.context, 8F),
                            DisplayUtils.convertDipToPixel(itemView.context, 5F)
                        )
                    }
                    tvContentView.lineSpacingExtra
                } else {
                    (tvContentView.parent as RelativeLayout).run {
                        setPadding(
                            DisplayUtils.convertDipToPixel(itemView.context, 8F),
                            DisplayUtils.convertDipToPixel(itemView.context, 4F),
                            DisplayUtils.convertDipToPixel(itemView.context, 8F),
                            DisplayUtils.convertDipToPixel(itemView.context, 6F)
                        )
                    }
                }
            }
        }
    }
}
