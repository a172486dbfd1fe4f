/*
 * Abstract RecyclerView adapter that inflates one vertical video item layout for every row and
 * does not bind item data itself. Its holder caches view lookups once and resizes the cover, tag
 * margins and text block for one of three size constants, remembering the last size it applied. A
 * selected position is stored here, and changing it redraws every row.
 */
package com.tortemex.newvideo.shows.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.video.core.utils.DisplayUtils
import com.makeramen.roundedimageview.RoundedImageView

import kotlinx.android.extensions.LayoutContainer

/**
 * itemSize defaults to the small size; it is a plain public var, so the holder only sees a new
 * value when updateSize is called with it.
 */
abstract class VideoVerticalAdapter<T>(context: Context, var itemSize: Int = ITEM_SIZE_SMALL) : BaseRecyclerViewAdapter<RecyclerView.ViewHolder, T>(context) {

    /**
     * Only the three distinct values matter: updateSize compares against BIG and MIDDLE, and any
     * other int, not just SMALL, takes the small layout.
     */
    companion object {
        const val ITEM_SIZE_BIG = 101
        const val ITEM_SIZE_MIDDLE =102
        const val ITEM_SIZE_SMALL = 103
    }

    /**
     * -1 means no row is selected; it is only stored and returned here.
     */
    private var selectPosition =-1

    fun setSelectPosition(selectPosition: Int) {
        this.selectPosition = selectPosition
        // The previously selected row is not tracked, so every row is rebound to clear the old
        // highlight and draw the new one.
        notifyDataSetChanged()
    }

    fun getSelection():Int{
        return selectPosition
    }

    /**
     * viewType is ignored, so every row uses the same layout and holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_info_vertical, parent, false)
        return VideoListHorizontalViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null or empty items list gives 0 rows.
        return items.takeIf { !it.isNullOrEmpty() }?.size ?: 0
    }

    /**
     * Views are looked up once at construction; their ids come from two different R classes.
     */
    class VideoListHorizontalViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        val iv_cover: RoundedImageView = containerView.findViewById(com.elnonor.video.R.id.iv_video_cover)
        val videoTag: TextView = containerView.findViewById(com.elnonor.video.R.id.tv_video_tag)
        val tv_bottom: TextView = containerView.findViewById(com.elnonor.video.R.id.tv_bottom)
        val tv_creator_name: TextView = containerView.findViewById(com.elnonor.video.R.id.tv_creator_name)
        val tv_video_title: TextView = containerView.findViewById(com.elnonor.video.R.id.tv_video_title)
        val tv_point: View = containerView.findViewById(R.id.tag_point)
        val ll_tag: LinearLayout = containerView.findViewById(com.elnonor.video.R.id.ll_video_tag)
        val lyBottomText: LinearLayout = containerView.findViewById(R.id.lyBottomText)
        /**
         * -1 matches none of the size constants, so the first updateSize call always applies a
         * layout.
         */
        private var mItemSize:Int = -1

        init {
            // Passes the secondary text colour and a 2F radius to setCornerDrawable, once per
            // holder rather than per bind.
            tv_bottom.setCornerDrawable(ContextCompat.getColor(IfengApplication.getInstance(), R.color.color_text_secondary), 2F)
        }

        /**
         * A recycled holder already at this size returns early, so binding BIG twice resizes only
         * once; a hideCreatorView call also survives rebinding at the same size.
         */
        fun updateSize(itemSize: Int) {
            if( itemSize == mItemSize){
                return
            }
            val coverWidth: Int
            val coverHeight: Int
            val coverRoundSize: Int
            val space:Int
            val textHeight:Float
            // Sizes are in dp: BIG 249x143 cover, 6 corner, 8 spacing, 48 text; MIDDLE 196x109, 6,
            // 8, 68; anything else 138x77, 4, 4, 60.
            when (itemSize) {
                ITEM_SIZE_BIG -> {
                    textHeight = 48F
                    coverRoundSize = DisplayUtils.convertDipToPixel(containerView.context, 6f)
                    space = DisplayUtils.convertDipToPixel(containerView.context, 8f)
                    coverWidth = DisplayUtils.convertDipToPixel(containerView.context, 249f)
                    coverHeight = DisplayUtils.convertDipToPixel(containerView.context, 143f)
                    // Each branch sets the creator's visibility, so moving from BIG to another
                    // size shows it again.
                    tv_creator_name.visibility = View.GONE
                    lyBottomText.layoutParams = lyBottomText.layoutParams.apply {
                        height = DisplayUtils.convertDipToPixel(containerView.context,textHeight)
                    }
                }
                ITEM_SIZE_MIDDLE -> {
                    textHeight = 68F
                    coverRoundSize = DisplayUtils.convertDipToPixel(containerView.context, 6f)
                    space = DisplayUtils.convertDipToPixel(containerView.context, 8f)
                    coverWidth = DisplayUtils.convertDipToPixel(containerView.context, 196f)
                    coverHeight = DisplayUtils.convertDipToPixel(containerView.context, 109f)
                    tv_creator_name.visibility = View.VISIBLE
                    lyBottomText.layoutParams = lyBottomText.layoutParams.apply {
                        height = DisplayUtils.convertDipToPixel(containerView.context,textHeight)
                    }
                }
                else -> {
                    textHeight = 60F
                    coverRoundSize = DisplayUtils.convertDipToPixel(containerView.context, 4f)
                    space = DisplayUtils.convertDipToPixel(containerView.context, 4f)
                    coverWidth = DisplayUtils.convertDipToPixel(containerView.context, 138f)
                    coverHeight = DisplayUtils.convertDipToPixel(containerView.context, 77f)
                    tv_creator_name.visibility = View.VISIBLE
                    lyBottomText.layoutParams = lyBottomText.layoutParams.apply {
                        height = DisplayUtils.convertDipToPixel(containerView.context,textHeight)
                    }
                }
            }
            // Reassigning layoutParams after the apply block is what triggers a relayout with the
            // new size.
            iv_cover.cornerRadius = coverRoundSize.toFloat()
            iv_cover.layoutParams = iv_cover.layoutParams.apply {
                width = coverWidth
                height = coverHeight
            }
            ll_tag.layoutParams = ll_tag.layoutParams.apply {
                (this as RelativeLayout.LayoutParams).topMargin = space
                marginEnd = space
            }
            tv_bottom.layoutParams = tv_bottom.layoutParams.apply {
                (this as RelativeLayout.LayoutParams).topMargin = space
                marginEnd = space
            }
            // Recorded only after all params are applied, so the early-return check matches what
            // is on screen.
            mItemSize = itemSize
        }

        /**
         * Nothing here shows the creator again except updateSize switching to a different MIDDLE
         * or small size.
         */
        fun hideCreatorView(){
            tv_creator_name.visibility = View.GONE

        }
    }
}
