/*
 * A FrameLayout that stacks a center-cropped avatar image filling the view with a square
 * certification badge in the bottom-right corner. Each setData overload picks an icon URL and a
 * certification type from a different data object. They all end in setData(String, Int), which
 * loads the 128 image variant as a circle and chooses the badge from the type. A default drawable,
 * if set beforehand, is passed as the placeholder for later loads.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.MediaInfo
import com.tortemex.newvideo.bean.ProgramInfo
import com.tortemex.newvideo.bean.SearchInfo
import com.tortemex.newvideo.bean.comment.CommentInfo
import com.tortemex.newvideo.bean.topic.Creator
import com.tortemex.newvideo.login.entity.FengUserInfo
import com.tortemex.newvideo.utils.GlideLoadUtils
import com.elnonor.utils.ImageUrlUtils
import com.tortemex.video.core.utils.DisplayUtils

class FengUserAvatar : FrameLayout {
    private val ivAvatar: ImageView
    private val ivCertification: ImageView
    private var defaultDrawable: Drawable? = null

    constructor(context: Context) : this(context, null)
    /**
     * Delegates with a default style of 0, so all setup runs in the three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        ivAvatar = ImageView(context)
        ivCertification = ImageView(context)
        ivAvatar.layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        ivAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        // The avatar is added first, so the badge added later draws on top of it.
        addView(ivAvatar)
        // This one value is used for both the badge's width and height, giving a square badge.
        var width = LayoutParams.WRAP_CONTENT
        attrs?.let {
            getContext().obtainStyledAttributes(it, R.styleable.FengUserAvatar).apply {
                // Badge size comes from the first FengUserAvatar attribute. If it is unset, the
                // default WRAP_CONTENT (-2f, truncated to -2) applies, as with no attrs at all.
                width = getDimension(R.styleable.FengUserAvatar_certification_size, LayoutParams.WRAP_CONTENT.toFloat()).toInt()
                recycle()
            }
        }
        ivCertification.layoutParams = FrameLayout.LayoutParams(width, width).apply {
            gravity = Gravity.BOTTOM or Gravity.RIGHT
        }
        addView(ivCertification)
        // defaultDrawable is still null at this point, so the avatar starts with no image.
        ivAvatar.setImageDrawable(defaultDrawable)
    }

    /**
     * Only affects later setData calls; the image already shown is not reloaded.
     */
    fun setDefaultDrawable(d: Drawable) {
        defaultDrawable = d
    }

    fun getDefaultDrawable(): Drawable? {
        return defaultDrawable
    }

    /**
     * For ProgramInfo, MediaInfo and SearchInfo, a "user" resource reads certificate and any other
     * reads certification_type; every other BaseInfo uses subscription_icon. For example, a
     * ProgramInfo of type "user" with certificate 2 shows icon_avatar_vip.
     */
    fun setData(baseInfo: BaseInfo) {
        when (baseInfo) {
            is ProgramInfo -> {
                if (baseInfo.resource_type == "user") {
                    setData(baseInfo.icon, baseInfo.certificate)
                } else {
                    setData(baseInfo.icon, baseInfo.certification_type)
                }
            }
            is MediaInfo -> {
                if (baseInfo.resource_type == "user") {
                    setData(baseInfo.icon, baseInfo.certificate)
                } else {
                    setData(baseInfo.icon, baseInfo.certification_type)
                }
            }
            is SearchInfo -> {
                if (baseInfo.resource_type == "user") {
                    setData(baseInfo.icon, baseInfo.certificate)
                } else {
                    setData(baseInfo.icon, baseInfo.certification_type)
                }
            }
            else -> {
                setData(baseInfo.subscription_icon, baseInfo.certification_type)
            }
        }
    }

    /**
     * With no announcer, creator_icon is loaded with type 0, which hides the badge.
     */
    fun setData(commentInfo: CommentInfo) {
        if (commentInfo.announcer != null) {
            if (commentInfo.announcer.type == "user") {
                setData(commentInfo.announcer.icon, commentInfo.announcer.certificate)
            } else {
                setData(commentInfo.announcer.icon, commentInfo.announcer.certification_type)
            }

        } else {
            setData(commentInfo.creator_icon, 0)
        }

    }

    /**
     * Creator and FengUserInfo always take the badge type from certificate.
     */
    fun setData(creator: Creator) {
        setData(creator.icon, creator.certificate)
    }

    fun setData(fengUserInfo: FengUserInfo) {
        setData(fengUserInfo.icon, fengUserInfo.certificate)
    }

    /**
     * When the type is omitted it defaults to 0, which loads the avatar and hides the badge.
     */
    fun setData(avatar: String, type: Int = 0) {
        if (defaultDrawable != null) {
            GlideLoadUtils.loadAvatarCircleImage(context, ImageUrlUtils.ImageUrl_128(avatar), ivAvatar, defaultDrawable)
        } else {
            GlideLoadUtils.loadAvatarCircleImage(context, ImageUrlUtils.ImageUrl_128(avatar), ivAvatar)
        }

        // Type 1 shows the blue badge, type 2 the other badge, and any other value, such as 0, 3
        // or a negative number, hides it.
        when (type) {
            1 -> {
                ivCertification.visibility = View.VISIBLE
                ivCertification.setImageResource(R.drawable.icon_avatar_blue_vip)
            }
            2 -> {
                ivCertification.visibility = View.VISIBLE
                ivCertification.setImageResource(R.drawable.icon_avatar_vip)
            }
            else -> {
                ivCertification.visibility = View.GONE
            }
        }
    }

    fun getIvAvatar(): ImageView {
        return ivAvatar
    }

    /**
     * 设置子控件的大小
     * 单位 dp
     */
    fun setSize(dp_width: Int, dp_height: Int) {
        val px_width = DisplayUtils.convertDipToPixel(context, dp_width.toFloat())
        val px_height = DisplayUtils.convertDipToPixel(context, dp_height.toFloat())
        // Requires this view to already have layout params, for example from XML inflation or
        // addView, because they are changed in place.
        val layoutParams = layoutParams
        layoutParams.width = px_width
        layoutParams.height = px_height
        // Setting the params back requests a new layout with the converted pixel size.
        setLayoutParams(layoutParams)
    }

    fun hideIvCertification() {
        // The badge stays hidden only until a later setData call with type 1 or 2.
        ivCertification.visibility = View.GONE
    }
}
