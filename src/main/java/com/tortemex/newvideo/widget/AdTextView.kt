/*
 * Shows an ad's text as a one-line title with " >" appended, next to a tag that has a rounded
 * background. The click listener is set once at construction and reads the bean stored by
 * setAdsPageBean, so a tap does nothing until that call.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.ads.AdsPageBean
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.setCornerDrawable

class AdTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attributeSet, defStyleAttr) {
    private var textView:TextView
    private var adsPageBean:AdsPageBean?= null
    init {
        val rootView = View.inflate(context, R.layout.view_ad_textview, this)
        textView = rootView.findViewById(R.id.tv_ad_title)
        val tag = rootView.findViewById<TextView>(R.id.tv_tag)
        tag.setCornerDrawable(ContextCompat.getColor(context,R.color.color_text_assistant),2f)
        setOnClickListener {
            // Ignores a tap made before any bean is set; the listener reads the field on every
            // tap, so it uses the latest bean.
            adsPageBean?:return@setOnClickListener
            IntentUtils.adsRedirect(context,adsPageBean!!.adMaterials[0].adAction.url,adsPageBean!!.resource_type,adsPageBean!!.resource_id,adsPageBean!!.customer,adsPageBean!!.convert2BaseInfo())
        }
    }

    fun setTitle(title:String){
        // For example, "News" is shown as "News >".
        textView.text = "$title >"
    }

    fun setAdsPageBean(adsPageBean:AdsPageBean){
        this.adsPageBean = adsPageBean
        // Only the first material's text is shown, so adMaterials must not be empty.
        val adMaterials = adsPageBean.adMaterials[0]
        val title = adMaterials.text
        setTitle(title)
    }

}
