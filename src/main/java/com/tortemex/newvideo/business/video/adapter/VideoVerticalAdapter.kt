/*
 * Defines an abstract RecyclerView adapter that shows video items in a vertical layout at one of
 * three preset sizes: big, middle or small. Every row is inflated from item_video_info_vertical
 * and wrapped in VideoListHorizontalViewHolder, which finds the cover, tag, badge and text views
 * once. Its updateSize method turns a size constant into pixel dimensions and margins, and skips
 * the work when that size was the last one applied. The adapter also keeps one selected index,
 * where -1 means none, and any change to it rebinds every row.
 */
package com.tortemex.newvideo.business.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.setCornerDrawable
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 竖版的大、中、小尺寸的视频适配器
 */
abstract class VideoVerticalAdapter<T>(context: Context, var itemSize: Int = ITEM_SIZE_SMALL) : BaseRecyclerViewAdapter<RecyclerView.ViewHolder, T>(context) {
    /**
     * Every assignment rebinds the whole list through notifyDataSetChanged; -1 marks no selected
     * item; callers set it through setSelectPosition.
     */
    private var selection = -1

    /**
     * Returns the stored index unchanged, or -1 when nothing has been selected.
     */
    fun getSelection() = selection

    /**
     * The value is not range-checked, so any Int is stored, including positions past the end of
     * the list.
     */
    fun setSelectPosition(value: Int) {
        selection = value
        notifyDataSetChanged()
    }

    /**
     * Every child view is looked up once, when the holder is built, so binding a recycled row
     * needs no new findViewById calls.
     */
    open class VideoListHorizontalViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {
        val iv_video_cover: RoundedImageView = containerView.findViewById(R.id.iv_video_cover)
        val tv_video_tag: TextView = containerView.findViewById(R.id.tv_video_tag)
        val tv_bottom: TextView = containerView.findViewById(R.id.tv_bottom)
        val tv_creator_name: TextView = containerView.findViewById(R.id.tv_creator_name)
        val tv_video_title: TextView = containerView.findViewById(R.id.tv_video_title)
        val tv_point: View = containerView.findViewById(R.id.tag_point)
        val container_tag: LinearLayout = containerView.findViewById(R.id.container_tag)
        val lyBottomText: LinearLayout = containerView.findViewById(R.id.lyBottomText)
        val lottie_video_playing: LottieAnimationView = containerView.findViewById(R.id.lottie_video_playing)

        /**
         * Holds the last size applied. It starts at -1, which matches none of the size constants,
         * so the first updateSize call always runs in full.
         */
        private var mItemSize = -1

        /**
         * Gives tv_bottom a rounded background drawn in the secondary text color, once for each
         * holder.
         */
        init {
            setCornerDrawable(tv_bottom, ContextCompat.getColor(IfengApplication.getInstance(), R.color.color_text_secondary), 2f)
        }

        /**
         * Recycled holders usually get the same size again, so the early return saves a relayout.
         * For example, calling updateSize(ITEM_SIZE_BIG) twice applies the layout params only the
         * first time.
         */
        fun updateSize(itemSize: Int) {
            if (mItemSize == itemSize) return
            val coverRadius: Int
            val coverMargin: Int
            val coverWidth: Int
            val coverHeight: Int
            val bottomViewHeight: Int

            // Any value other than BIG or MIDDLE, including -1, takes the small branch.
            when (itemSize) {
                ITEM_SIZE_BIG -> {
                    coverRadius = DisplayUtils.convertDipToPixel(containerView.context, 6f)
                    coverMargin = DisplayUtils.convertDipToPixel(containerView.context, 8f)
                    coverWidth = DisplayUtils.convertDipToPixel(containerView.context, 249f)
                    coverHeight = DisplayUtils.convertDipToPixel(containerView.context, 143f)
                    // Only the big size hides the creator name. Middle and small show it again,
                    // but only when the size actually changes.
                    tv_creator_name.visibility = View.GONE
                    bottomViewHeight = DisplayUtils.convertDipToPixel(containerView.context, 49f)
                }
                ITEM_SIZE_MIDDLE -> {
                    coverRadius = DisplayUtils.convertDipToPixel(containerView.context, 6f)
                    coverMargin = DisplayUtils.convertDipToPixel(containerView.context, 8f)
                    coverWidth = DisplayUtils.convertDipToPixel(containerView.context, 196f)
                    coverHeight = DisplayUtils.convertDipToPixel(containerView.context, 109f)
                    tv_creator_name.visibility = View.VISIBLE
                    bottomViewHeight = DisplayUtils.convertDipToPixel(containerView.context, 69f)
                }
                else -> {
                    coverRadius = DisplayUtils.convertDipToPixel(containerView.context, 4f)
                    coverMargin = DisplayUtils.convertDipToPixel(containerView.context, 4f)
                    coverWidth = DisplayUtils.convertDipToPixel(containerView.context, 138f)
                    coverHeight = DisplayUtils.convertDipToPixel(containerView.context, 77f)
                    tv_creator_name.visibility = View.VISIBLE
                    bottomViewHeight = DisplayUtils.convertDipToPixel(containerView.context, 62f)
                }
            }

            iv_video_cover.cornerRadius = coverRadius.toFloat()
            // The params are assigned back, not just changed in place, so that the view schedules
            // a new layout.
            iv_video_cover.layoutParams = iv_video_cover.layoutParams.apply {
                width = coverWidth
                height = coverHeight
            }
            // The cast requires container_tag's parent to be a RelativeLayout; with any other
            // parent it throws ClassCastException.
            container_tag.layoutParams = (container_tag.layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = coverMargin
                marginEnd = coverMargin
            }

            tv_bottom.layoutParams = (tv_bottom.layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = coverMargin
                marginEnd = coverMargin
            }

            lyBottomText.layoutParams = lyBottomText.layoutParams.apply {
                height = bottomViewHeight
            }

            // The size is recorded only after every view has been updated, so an exception earlier
            // leaves the next call free to retry.
            mItemSize = itemSize
        }

        /**
         * mItemSize does not record this change, so a later updateSize with an unchanged size
         * returns early and leaves the creator name hidden.
         */
        fun hideCreatorView() {
            tv_creator_name.visibility = View.GONE
        }
    }

    /**
     * viewType is ignored, so every row uses the same layout and holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_video_info_vertical, parent, false)

        return VideoListHorizontalViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null or empty list counts as 0 rows, so items.size is read only when items holds data.
        return if (items.isNullOrEmpty()) 0 else items.size
    }

    /**
     * The three sizes are distinct Ints, 101 to 103. The constructor's itemSize defaults to small.
     */
    companion object {
        // use by ViewHolder
        const val ITEM_SIZE_BIG = 101
        const val ITEM_SIZE_MIDDLE = 102
        const val ITEM_SIZE_SMALL = 103
    }
}
