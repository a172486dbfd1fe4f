/*
 * Shows one ad or resource as a single image that opens its target when tapped. Both setters load
 * an image into the inflated ImageView through GlideLoadUtils and replace the view's click
 * listener, so the last setter called decides what a tap does; the ad variant can also size the
 * image from the material's reported dimensions.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elnonor.core.bean.BaseInfo
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.ads.AdsStreamBean
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import java.util.Locale

class AdBigImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr){
    private var imageView:ImageView
    init {
        val rootView = View.inflate(context, R.layout.view_ad_big_image, this)
        imageView = rootView.findViewById<ImageView>(R.id.imageView)
    }

    /**
     * Reads only the first material, so adMaterials must not be empty. With warpContent the aspect
     * ratio comes from imageWidth and imageHeight, and either value falls back to the 21:9 default
     * when hasValue rejects it or toInt throws.
     */
    fun setAdsPageBean(adsStreamBean: AdsStreamBean,warpContent:Boolean = false){
        val materials = adsStreamBean.adMaterials[0]
        if (warpContent){
            var height = 9
            var width = 21
            try {
                if (hasValue(materials.imageHeight)){
                    height = materials.imageHeight.toInt()
                }
                if(hasValue(materials.imageWidth)){
                    width = materials.imageWidth.toInt()
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            // The "h," prefix makes ConstraintLayout derive the height from the width; for
            // example, width 640 and height 360 give "h,640:360". Locale.US keeps the digits
            // ASCII.
            layoutParams.dimensionRatio = String.format(Locale.US,"h,%d:%d",width,height)
            imageView.layoutParams = layoutParams
            GlideLoadUtils.loadImage(context, materials.imageURL, imageView, R.color.imageview_default_color)
        }else{
            GlideLoadUtils.loadImage(context,materials.imageURL,imageView,R.color.imageview_default_color)
        }
        // Passes an empty string where AdTextView passes the ad's customer.
        setOnClickListener {
            IntentUtils.adsRedirect(context,adsStreamBean.adMaterials[0].adAction.url,adsStreamBean.resource_type,adsStreamBean.resource_id,
                "",adsStreamBean.convert2BaseInfo())
        }
    }

    /**
     * Uses the resource's cover and opens its resource screen rather than an ad redirect.
     */
    fun setAdsPageBean(baseInfo: BaseInfo){
        GlideLoadUtils.loadImage(context,baseInfo.cover,imageView,R.color.imageview_default_color)
        setOnClickListener {
            IntentUtils.startResourceActivity(imageView.context,baseInfo)
        }
    }
}
