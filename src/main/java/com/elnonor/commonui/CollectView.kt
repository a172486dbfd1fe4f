package com.elnonor.commonui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elnonor.core.bean.BaseInfo
import com.elnonor.language.LanguageUtils

/**
 * Base for a "collect" button made in code: an image with a text label placed below it. Setting
 * baseInfo updates the label and the image's selected state from its favors_detail, using strings
 * from LanguageUtils.
 */
abstract class CollectView : RelativeLayout {
    var baseInfo: BaseInfo? = null
        set(baseInfo) {
            field = baseInfo
            if (baseInfo != null && baseInfo.favors_detail!=null) {
                if (baseInfo.favors_detail.isCollection()){
                    textView.text =  LanguageUtils.getInstance().getString(R.string.share_share_havecollected)
                    imageView.setSelected(true)
                }else{
                    textView.text =  LanguageUtils.getInstance().getString(R.string.share_share_collect)
                    imageView.setSelected(false)
                }
            }else{
                textView.text =  LanguageUtils.getInstance().getString(R.string.share_share_collect)
                imageView.setSelected(false)
            }
        }

    /**
     * Both views are made as properties, so they exist before the constructor body adds them.
     */
    var imageView = ImageView(context)
    var textView = TextView(context)


    constructor(context: Context) : this(context, null)


    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : this(context, attributeSet, 0)


    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttrs: Int
    ) : super(context, attributeSet, defStyleAttrs) {
        val imageLayoutParam = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        imageView?.setLayoutParams(imageLayoutParam)
        imageView?.scaleType = ImageView.ScaleType.CENTER
        // A generated id is needed because the label's BELOW rule refers to the image by id.
        imageView.id = View.generateViewId()

        addView(imageView)
        var textLayoutParam = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Without this rule the RelativeLayout would place the label over the image at the
        // top-left.
        textLayoutParam.addRule(RelativeLayout.BELOW, imageView.getId());
        textView?.setLayoutParams(textLayoutParam)

        addView(textView)
    }
}
