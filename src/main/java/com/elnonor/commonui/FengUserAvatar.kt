/*
 * Builds a user avatar from a center-cropped image that fills the frame, with a certification
 * badge pinned to the bottom-right corner. Each model-specific setData overload pulls an icon URL
 * and a certification level from its model and passes them to setData(String, Int). That method
 * loads a 128-size circular image through Glide and then shows or hides the badge. Most overloads
 * also install a click listener that opens a program, personal page or subscription route for the
 * item's id. Set the default drawable before calling setData, because setData uses it as the
 * loading placeholder.
 */
package com.elnonor.commonui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.MediaInfo
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.SearchInfo
import com.elnonor.core.bean.UserInfo
import com.elnonor.core.bean.comment.CommentInfo
import com.elnonor.route.RouteManagerProvider
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils

class FengUserAvatar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val ivAvatar: ImageView
    val ivCertification: ImageView
    private var defaultDrawable: Drawable? = null

    init {
        ivAvatar = ImageView(context)
        ivAvatar.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        ivAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(ivAvatar)

        var size = ViewGroup.LayoutParams.WRAP_CONTENT
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.FengUserAvatar)
            // When the certification_size attribute is absent, the WRAP_CONTENT default survives
            // the float round trip, so the badge wraps its drawable. A null attrs keeps the same
            // value.
            size = typedArray.getDimension(R.styleable.FengUserAvatar_certification_size, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()).toInt()
            typedArray.recycle()
        }
        ivCertification = ImageView(context)
        val certificationLayout = LayoutParams(size, size)
        certificationLayout.gravity = Gravity.RIGHT or Gravity.BOTTOM
        ivCertification.layoutParams = certificationLayout
        addView(ivCertification)

        ivAvatar.setImageDrawable(defaultDrawable)
    }

    /**
     * Only later setData(String, Int) calls read this drawable, as the Glide placeholder. ivAvatar
     * itself is not updated here.
     */
    fun setDefaultDrawable(drawable: Drawable) {
        defaultDrawable = drawable
    }

    fun getDefaultDrawable(): Drawable? = defaultDrawable


    /**
     * ProgramInfo, MediaInfo and SearchInfo use their own icon, _id and resource_type. Any other
     * BaseInfo falls back to its subscription icon, id and type, so the click routes only when
     * subscription_type holds one of the routed values.
     */
    fun setData(baseInfo: BaseInfo) {
        if(baseInfo is ProgramInfo) {
            setData(baseInfo.icon, baseInfo.certification_type)
            setAvatarClick(baseInfo._id, baseInfo.resource_type)
        }else if(baseInfo is MediaInfo) {
            setData(baseInfo.icon, baseInfo.certification_type)
            setAvatarClick(baseInfo._id, baseInfo.resource_type)
        }else if(baseInfo is SearchInfo) {
            setData(baseInfo.icon, baseInfo.certification_type)
            setAvatarClick(baseInfo._id, baseInfo.resource_type)
        }else {
            setData(baseInfo.subscription_icon, baseInfo.certification_type)
            setAvatarClick(baseInfo.subscription_id, baseInfo.subscription_type)
        }
    }

    /*
    认证类型 0普通 1蓝标 2黄标
     */
    fun setData(userInfo: UserInfo) {
        setData(userInfo.icon, userInfo.certificate)
        setAvatarClick(userInfo._id, userInfo.type)
    }

    /**
     * Announcers of type "user" read the certificate field, and other announcers read
     * certification_type. Without an announcer only creator_icon is loaded, with type 0, so the
     * badge hides. No click listener is set here, so a listener from an earlier setData call stays
     * in place.
     */
    fun setData(commentInfo: CommentInfo) {
        if(commentInfo.announcer != null) {
            if(commentInfo.announcer!!.type == "user") {
                setData(commentInfo.announcer!!.icon, commentInfo.announcer!!.certificate)

            }else {
                setData(commentInfo.announcer!!.icon, commentInfo.announcer!!.certification_type)
            }
        }else {
            setData(commentInfo.creator_icon)
        }
    }

    fun setData(avatar: String, type: Int = 0) {
        if (defaultDrawable != null) {
            GlideLoadUtils.loadAvatarCircleImage(context, ImageUrlUtils.ImageUrl_128(avatar), ivAvatar, defaultDrawable)
        }else {
            GlideLoadUtils.loadAvatarCircleImage(context, ImageUrlUtils.ImageUrl_128(avatar), ivAvatar)
        }
        // For example, type 1 shows icon_avatar_blue_vip and 2 shows icon_avatar_vip. Type 0, or
        // any other value such as 3, hides the badge.
        when (type) {
            0 -> {
                ivCertification.visibility = View.GONE
            }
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

    private fun setAvatarClick(id: String?, type: String?) {
        setOnClickListener {
            if (!id.isNullOrEmpty() && !type.isNullOrEmpty()) {

                when (type) {
                    "program" -> {
                        RouteManagerProvider.getInstance().route.openActivity("elnonor://program?_id=" + id, context)

                    }
                    "user" -> {
                        RouteManagerProvider.getInstance().route.openActivity("elnonor://personalpage?_id=" + id, context)

                    }
                    "subscription" -> {
                        RouteManagerProvider.getInstance().route.openActivity("elnonor://subscription?_id=" + id, context)
                    }
                    else -> {

                    }
                }
            }
        }
    }


    /*
     dp
     */
    fun setSize(dp_width:Int,dp_height:Int){
        // Converts both dp values to pixels, then reassigns layoutParams so the parent lays the
        // view out again at the new size.
        val width = DisplayUtils.convertDipToPixel(context,dp_width)
        val height = DisplayUtils.convertDipToPixel(context,dp_height)
        val layoutParams = layoutParams
        layoutParams.width = width
        layoutParams.height = height
        this.layoutParams = layoutParams
    }


    /**
     * The badge stays hidden only until the next setData call with type 1 or 2 makes it visible
     * again.
     */
    fun hideIvCertification(){
        ivCertification.visibility = View.GONE
    }



}
