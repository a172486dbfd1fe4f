/*
 * Shows a rounded card with an optional cover thumbnail and a title for a referenced item.
 * bindData stores the item's id and type string and fills the image and text. A click on the card
 * looks up the stored type and opens the matching detail screen with the stored id. Types that are
 * not listed, including a null type before bindData, make the click do nothing.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.setCornerDrawable
import com.makeramen.roundedimageview.RoundedImageView

class QuotingWorksLayout : LinearLayout {

    private val iv_quoting_works: RoundedImageView
    private val tv_quoting_works: TextView
    /**
     * Both are written only by bindData and read only by the click listener.
     */
    private var worksId: String? = null
    private var worksTypes: String? = null

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val view = View.inflate(context, R.layout.view_quoting_works_layout, this)
        iv_quoting_works = view.findViewById(R.id.iv_quoting_works)
        tv_quoting_works = view.findViewById(R.id.tv_quoting_works)
        // Gives the card a background with a 6f corner radius, in the skin's secondary background
        // colour read at construction.
        setCornerDrawable(this, SkinManager.getInstance().getColor(R.color.color_background_secondary), 6f)

        setOnClickListener {
            // Each known type string selects an IntentUtils call, and each call is passed worksId.
            when (worksTypes) {
                "ticker" -> IntentUtils.toTickerDetailActivity(this.context, worksId, null)
                "article" -> IntentUtils.toArticleDetailActivity(this.context, worksId, null)
                "video" -> IntentUtils.toVideoDetailActivity(this.context, worksId, null)
                "program" -> IntentUtils.toProgramActivity(this.context, worksId, null)
                "live" -> IntentUtils.toLiveDetailActivity(this.context, worksId)
                "awhile" -> IntentUtils.startMomentVideoActivity(this.context, worksId, null)
                "special" -> IntentUtils.toTopicWebViewDetailActivity(context, worksId, null)
                "subscription" -> IntentUtils.toMediaDetailActivity(context, worksId)
                "program" -> IntentUtils.toProgramActivity(context, worksId)
                "user" -> IntentUtils.startUserCenterActivity(context, worksId)
                else -> {
                }
            }
        }
    }

    fun bindData(title: String?, cover: String?, type: String, id: String) {
        this.worksId = id
        this.worksTypes = type
        // A null or empty cover hides the image so that the title takes the row; otherwise the URL
        // from ImageUrlUtils.ImageUrl_128 is loaded into the rounded image.
        if (cover.isNullOrEmpty()) {
            iv_quoting_works.visibility = View.GONE
        } else {
            iv_quoting_works.visibility = View.VISIBLE
            GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_128(cover), iv_quoting_works)
        }
        tv_quoting_works.text = title
    }

}
