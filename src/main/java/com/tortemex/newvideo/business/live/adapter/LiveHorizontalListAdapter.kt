/*
 * Binds horizontal cards for a mixed list of BaseInfo items. LiveInfo items also get a status tag:
 * a start date for status 1, a live-broadcasting label with a blinking dot for status 2, and
 * nothing for any other status. Every item then gets a cover, an optional duration, a title and a
 * click handler that sends the click event before calling onItemViewDataClick. The dot's blink is
 * driven by an attach-state listener kept in the dot view's tag, so each bind of a recycled holder
 * can find and replace the listener from the previous bind.
 */
package com.tortemex.newvideo.business.live.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.LiveInfo
import com.elnonor.language.getLocalString
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.video.adapter.VideoVerticalAdapter
import com.tortemex.newvideo.utils.setCornerDrawable

class LiveHorizontalListAdapter(context: Context) : VideoVerticalAdapter<BaseInfo>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Other holder types get no binding from this method.
        if (holder is VideoListHorizontalViewHolder) {

            if (items[position] is LiveInfo) {
                val info = items[position] as LiveInfo
                with(holder) {
                    container_tag.setCornerDrawable(
                            Color.parseColor("#ffeb3832"),
                            2f
                    )

                    tv_point.setCornerDrawable(
                            Color.parseColor("#FFFFFF"),
                            4f
                    )

                    (tv_point.tag as? View.OnAttachStateChangeListener)?.let {
                        // Holders are recycled, so the listener added by an earlier bind is
                        // removed first; without this, each rebind would stack another listener
                        // and start another animator on attach.
                        tv_point.removeOnAttachStateChangeListener(it)
                    }
                    // Held in this bind's closure, so each listener cancels only the animator it
                    // started itself.
                    var anim: ObjectAnimator? = null
                    // Blinks the live point while it is attached to the window
                    val onAttachStateChangeListener = object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            // Cancels any running animator first, so a repeated attach never
                            // leaves two of them blinking at once.
                            anim?.cancel()
                            anim = ObjectAnimator.ofFloat(tv_point, "alpha", 1f, 0f, 1f).apply {
                                repeatCount = ValueAnimator.INFINITE
                                start()
                            }
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            anim?.cancel()
                            anim = null
                        }
                    }
                    tv_point.addOnAttachStateChangeListener(onAttachStateChangeListener)
                    // Stored so the next bind of this holder can find and remove it.
                    tv_point.tag = onAttachStateChangeListener

                    when (info.live_status) {
                        1 -> {
                            tv_point.visibility = View.GONE
                            // A scheduled item without start_time shows no tag at all; with one,
                            // the tag shows the text from DateFormatToLastDay.
                            if (info.start_time.isNullOrEmpty()) {
                                container_tag.visibility = View.GONE
                                tv_video_tag.visibility = View.GONE
                            } else {
                                container_tag.visibility = View.VISIBLE
                                tv_video_tag.visibility = View.VISIBLE
                                tv_video_tag.text = DateUtils.DateFormatToLastDay(info.start_time).toString()
                            }
                        }
                        2 -> {
                            container_tag.visibility = View.VISIBLE
                            tv_video_tag.visibility = View.VISIBLE
                            tv_video_tag.text = getLocalString(R.string.live_brodcasting_1)
                            tv_point.visibility = View.VISIBLE
                        }
                        else -> {
                            container_tag.visibility = View.GONE
                            tv_video_tag.visibility = View.GONE
                            // Any other status, for example 4, hides the tag and the dot.
                            tv_point.visibility = View.GONE
                        }
                    }
                }
            } else {
                // Non-live items show no status tag.
                holder.container_tag.visibility = View.GONE
            }

            val info = items[position]
            with(holder) {
                updateSize(102)
                GlideLoadUtils.loadImage(
                        iv_video_cover.context,
                        ImageUrlUtils.ImageUrl_750(info.cover),
                        iv_video_cover,
                        R.drawable.shape_default_imgview_color
                )
                // A duration of 0 or less hides the bottom label instead of showing a formatted
                // time.
                if (info.duration > 0) {
                    tv_bottom.visibility = View.VISIBLE
                    tv_bottom.text = DateUtils.getTimeStr(info.duration)
                } else {
                    tv_bottom.visibility = View.GONE
                }
                tv_video_title.text = info.title
                tv_creator_name.visibility = View.GONE
            }
            // The click captures this position's item; sendClickGAEvent runs even when no
            // onItemViewDataClick listener is set.
            holder.itemView.setOnClickListener { view ->
                sendClickGAEvent(info, position)
                onItemViewDataClick?.onItemViewClick(view, info, position)
            }
        }
    }
}
