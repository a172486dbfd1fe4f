/*
 * Binds AwhileInfo items into recycled cards with a cover image whose width is fixed and whose
 * height follows the image's aspect ratio. The base adapter supplies the primary item list and a
 * second list of CounterInfo. When an item carries no counter of its own, the card looks for a
 * match in that second list by id. The cover size is computed once in init from the screen width
 * and reused on every bind. Each card shows a title, an author, an optional first label, an
 * optional clickable topic and a like view. The card also forwards clicks to the base class's
 * onItemViewClick listener.
 */
package com.tortemex.newvideo.shows.moment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.AwhileInfo
import com.tortemex.newvideo.bean.counter.CounterInfo
import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.ui.adapter.basic.BaseCount2RecyclerViewAdapter
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.tortemex.newvideo.utils.ImageUrlUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.widget.FengUserAvatar
import com.tortemex.newvideo.widget.PraiseView
import com.tortemex.video.core.utils.DisplayUtils
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.android.extensions.LayoutContainer

class MomentRecommendAdapter(private val mContext: Context) : BaseCount2RecyclerViewAdapter<MomentRecommendAdapter.ItemViewHolder, AwhileInfo, CounterInfo, FavorsDetailBean>(mContext) {

    class ItemViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            // The rounded tag and topic backgrounds are set once when a holder is created, not on
            // each bind, since recycled holders keep them.
            containerView.findViewById<TextView>(R.id.tv_tag).setCornerDrawable(ContextCompat.getColor(containerView.context, R.color.color_text_assistant), 2f)
            containerView.findViewById<TextView>(R.id.tv_topic).setCornerDrawable(ContextCompat.getColor(containerView.context, R.color.color_elnonor_a8), 2f)
        }
    }

    private var imageWidth = 0
    private var imageDefaultHeight = 0

    init {
        // Cover width is half of the screen width less 40dp. At 1080px width and density 3, that
        // is (1080-120)/2 = 480. The default height 480/3*4 = 640 divides first in integers, so a
        // width of 481 also gives 640.
        imageWidth = (context.resources.displayMetrics.widthPixels - DisplayUtils.convertDipToPixel(40f)) / 2
        imageDefaultHeight = imageWidth / 3 * 4
    }

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_moment_recommend_item, parent, false))
    }

    override fun bindContentViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val listBean = getItems()[position]
        viewHolder.containerView.findViewById<TextView>(R.id.tv_title).text = listBean.title
        viewHolder.containerView.findViewById<TextView>(R.id.tv_author_name).text =  listBean.subscription_name
        // Only the first label is shown; any further labels are ignored.
        if (listBean.labels != null && listBean.labels.isNotEmpty()) {
            viewHolder.containerView.findViewById<TextView>(R.id.tv_tag).apply {
                visibility = View.VISIBLE
                text = "#" + listBean.labels[0]
            }
        } else {
            viewHolder.containerView.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
        }
        if (listBean.topic == null || listBean.topic.isEmpty()) {
            viewHolder.containerView.findViewById<TextView>(R.id.tv_topic).visibility = View.GONE
        } else {
            viewHolder.containerView.findViewById<TextView>(R.id.tv_topic).apply {
                text = "#" + listBean.topic
                visibility = View.VISIBLE
                // The listener is replaced on every bind, so it always opens the topic of the item
                // currently bound to this holder.
                setOnClickListener {
                    IntentUtils.startTopicCenterActivity(this@MomentRecommendAdapter.context, listBean.topic)
                }
            }
        }
        val height = listBean.height
        val imageView = viewHolder.containerView.findViewById<RoundedImageView>(R.id.iv_cover)
        val params = imageView.layoutParams
        // A height of 0 is treated as unknown size and gets the fixed default height, stretched to
        // fit.
        if (height == 0) {
            params.height = imageDefaultHeight
            imageView.layoutParams = params
            imageView.scaleType = ImageView.ScaleType.FIT_XY
        } else {
            // Cross-multiplying in integers tests width/height < 3/4 without dividing. For
            // example, 300x500 gives 1200 < 1500, so the image is taller than 3:4 and is cropped
            // to the default height.
            if (listBean.width * 4 < height * 3) {
                // 宽高比小于3:4的图片
                params.height = imageDefaultHeight
                imageView.layoutParams = params
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                // For example, 400x300 gives a scale of 0.75, so with imageWidth 480 the cover is
                // 360 tall. A width of 0 with a positive height is caught by the branch above and
                // never reaches this division.
                val scale = listBean.height * 1.0f / listBean.width
                params.height = (imageWidth * scale).toInt()
                imageView.layoutParams = params
                imageView.scaleType = ImageView.ScaleType.FIT_XY
            }
        }
        val likeView = viewHolder.containerView.findViewById<PraiseView>(R.id.view_like)
        if ("ad" == listBean.resource_type) {
            // INVISIBLE rather than GONE keeps the like view's space, so ad cards keep the same
            // layout as other cards.
            likeView.visibility = View.INVISIBLE
        } else {
            likeView.visibility = View.VISIBLE
        }
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(listBean.cover), imageView, R.drawable.shape_default_imgview_color)
        val authorInfo = viewHolder.containerView.findViewById<FengUserAvatar>(R.id.iv_author)
        likeView.setBaseInfo(listBean)
        // The item's own counter takes priority. Otherwise the first CounterInfo whose resource_id
        // equals the item's _id is used. If none matches, setCounterInfo is not called on this
        // bind.
        listBean.counter?.let {
            likeView.setCounterInfo(it)
        } ?: let {
            getItemsSecond()?.let { countInfos ->
                countInfos.find { it.resource_id == listBean._id }?.let {
                    likeView.setCounterInfo(it)
                }
            }
        }
        authorInfo.setData(listBean)
        viewHolder.itemView.setOnClickListener {
            if (onItemViewClick != null) {
                // The position is captured at bind time and passed to the base class's listener
                // together with the clicked view.
                onItemViewClick.onItemViewClick(it, position)
            }
        }
    }

    override fun getItemViewContentType(position: Int): Int {
        // Every content row reports view type 2, so all items share the one ItemViewHolder layout.
        return 2
    }
}
