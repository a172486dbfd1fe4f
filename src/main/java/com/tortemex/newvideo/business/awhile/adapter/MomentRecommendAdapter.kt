/*
 * Binds recommendation items into list rows sized for half the screen width. Each row shows a
 * title, the author name, a tag line, an optional topic link, a cover whose height follows its
 * aspect ratio, a praise control and an author avatar. Cover heights derive from a column width
 * computed once at construction. Item clicks go to the base class's onItemViewClick listener with
 * the bound position.
 */
package com.tortemex.newvideo.business.awhile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.commonui.FengUserAvatar
import com.elnonor.core.bean.awhile.AwhileInfo
import com.elnonor.language.getLocalString
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemMomentRecommendItemBinding
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.widget.PraiseLayout
import com.makeramen.roundedimageview.RoundedImageView

class MomentRecommendAdapter(private val mContext: Context) :
    BaseEmptyRecyclerViewAdapter<MomentRecommendAdapter.ItemViewHolder, AwhileInfo>(
        mContext
    ) {

    private var imageWidth = 0
    private var imageDefaultMaxHeight = 0
    private var imageDefaultMinHeight = 0


    init {
        // The column width is the screen width less 40 dp, halved. Example: a 1080 px screen at
        // density 3 gives (1080 − 120) / 2 = 480 px, so the max height is 640 and the min height
        // is 360.
        imageWidth =
            (context.resources.displayMetrics.widthPixels - DisplayUtils.convertDipToPixel(context, 40f)) / 2
        imageDefaultMaxHeight = imageWidth * 4 / 3
        imageDefaultMinHeight = imageWidth * 3 / 4

    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_moment_recommend_item,
                parent,
                false
            )
        )
    }

    override fun bindContentViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val item = items[position] as AwhileInfo
        viewHolder.tv_title.text = item.title
        viewHolder.tv_author_name.text = item.subscription_name
        val labels = item.labels
        // The tag shows the first label with a # prefix. Without labels, ad items show the
        // localized ad text and other items hide the tag. Every branch sets visibility, so a
        // recycled row keeps no stale tag.
        if (null != labels && labels.size > 0) {
            viewHolder.tv_tag.visibility = View.VISIBLE
            viewHolder.tv_tag.text = "#${labels[0]}"
        } else {
            if ("ad" == item.resource_type) {
                viewHolder.tv_tag.visibility = View.VISIBLE
                viewHolder.tv_tag.text = getLocalString(R.string.program_video_ad)
            } else {
                viewHolder.tv_tag.visibility = View.GONE
            }
        }


        // The click listener is attached only when a topic exists; the empty case hides the view
        // instead.
        if (item.topic.isNullOrEmpty()) {
            viewHolder.tv_topic.visibility = View.GONE
        } else {
            viewHolder.tv_topic.text = "#${item.topic}"
            viewHolder.tv_topic.visibility = View.VISIBLE
            viewHolder.tv_topic.setOnClickListener {
                IntentUtils.startTopicCenterActivity(context , item.topic)
            }
        }

        val coverHeight = item.height
        val coverWidth = item.width

        // Center crop fills the box whatever height is chosen below, cropping the image as needed.
        viewHolder.iv_cover.scaleType = ImageView.ScaleType.CENTER_CROP

        // Heights are clamped between 3/4 and 4/3 of the column width. A missing width or height
        // falls back to the tall box and avoids dividing by zero. Example with a 480 px column: a
        // 1000 × 2000 cover gets 640, a 2000 × 1000 cover gets 360, and a 1000 × 1200 cover (width
        // × height) gets 480 × 1200 / 1000 = 576.
        if (coverHeight == 0 || coverWidth == 0) {
            val layoutParams = viewHolder.iv_cover.layoutParams
            layoutParams.height = imageDefaultMaxHeight
            viewHolder.iv_cover.layoutParams = layoutParams

        } else if (coverHeight.toFloat() / coverWidth >= 4f / 3f) {
            //图片高宽比不小于4:3时高度固定为宽的4/3
            val layoutParams = viewHolder.iv_cover.layoutParams
            layoutParams.height = imageDefaultMaxHeight
            viewHolder.iv_cover.layoutParams = layoutParams

        } else if (coverWidth.toFloat() / coverHeight >= 4f / 3f) {
            //图片宽高比不小于4:3时高度固定为宽的3/4
            val layoutParams = viewHolder.iv_cover.layoutParams
            layoutParams.height = imageDefaultMinHeight
            viewHolder.iv_cover.layoutParams = layoutParams

        } else {
            //按照高宽比随着宽度的比例计算
            val realHeight = imageWidth * coverHeight / coverWidth

            val layoutParams = viewHolder.iv_cover.layoutParams
            layoutParams.height = realHeight.toInt()
            viewHolder.iv_cover.layoutParams = layoutParams
        }
        // The cover URL passes through ImageUrlUtils.ImageUrl_360 and loads into the already sized
        // view through GlideLoadUtils, showing shape_default_imgview_color meanwhile.
        GlideLoadUtils.loadImage(
            context,
            ImageUrlUtils.ImageUrl_360(item.cover),
            viewHolder.iv_cover,
            R.drawable.shape_default_imgview_color
        )


        viewHolder.view_like.setPraiseInfo(item)
        viewHolder.iv_author.setData(item)


        // The listener captures the position at bind time and does nothing when no onItemViewClick
        // is set.
        viewHolder.itemView.setOnClickListener {
            if (onItemViewClick != null) {
                onItemViewClick.onItemViewClick(it, position)
            }
        }
    }


    /**
     * Returns the same constant for every position; getContentViewHolder ignores viewType and
     * always builds an ItemViewHolder.
     */
    override fun getItemViewContentType(position: Int): Int {

        return -2
    }


    /**
     * Holds the row's views, taken from view binding once in init. It also gives the tag and topic
     * labels their rounded backgrounds, radius 2, each in its own colour.
     */
    class ItemViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        val tv_title: TextView

        val tv_tag: TextView

        val tv_topic: TextView

        val tv_author_name: TextView

        val iv_cover: RoundedImageView

        val view_like: PraiseLayout

        val iv_author: FengUserAvatar

        private val viewBinding by lazy {
            ItemMomentRecommendItemBinding.bind(containerView)
        }


        init {
            tv_title = viewBinding.tvTitle
            tv_tag = viewBinding.tvTag
            tv_topic = viewBinding.tvTopic
            tv_author_name = viewBinding.tvAuthorName
            iv_cover = viewBinding.ivCover
            view_like = viewBinding.viewLike
            iv_author = viewBinding.ivAuthor

            setCornerDrawable(
                tv_tag,
                ContextCompat.getColor(containerView.context, R.color.color_text_assistant),
                radius = 2f
            )
            setCornerDrawable(
                tv_topic,
                ContextCompat.getColor(containerView.context, R.color.color_elnonor_a8),
                radius = 2f
            )
        }
    }
}
