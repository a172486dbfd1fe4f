/*
 * A horizontal row of hashtag labels. setData rebuilds one bold, single-line TextView per string,
 * prefixed with "#" and coloured from SkinManager. A click on a label passes that label to
 * IntentUtils.startArticleLableActivity.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import cn.seldato.skin.manager.entity.DynamicAttr
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.base.BaseSkinActivity
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.IntentUtils

class LabelLayout : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        orientation = HORIZONTAL
    }

    fun setData(context: Context, labels: MutableList<String>?) {
        // A null or empty list just clears the row.
        if (labels.isNullOrEmpty()) {
            removeAllViews()
            return
        }

        // One params object is shared by every label, giving each one, the last included, a 12 dp
        // right margin.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val margin = DisplayUtils.convertDipToPixel(12f)
        params.setMargins(0, 0, margin, 0)

        // Registered through dynamicAddView only when the context is a BaseSkinActivity; in other
        // contexts the labels keep the colour and background set here.
        val dynamicAttrs = mutableListOf<DynamicAttr>()
        dynamicAttrs.add(DynamicAttr("background", R.drawable.page_follow_label_bg))
        dynamicAttrs.add(DynamicAttr("textColor", R.color.color_text_primary))

        removeAllViews()
        for (i in labels.indices) {
            val label = TextView(context)
            // Padding is in raw pixels, unlike the dp-based margin.
            label.setPadding(18, 6, 18, 6)
            label.text = ("#" + labels[i])
            label.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
            label.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            label.setSingleLine()
            label.setCompoundDrawablePadding(DisplayUtils.convertDipToPixel(4f))
            label.background = SkinManager.getInstance().getDrawable(R.drawable.page_follow_label_bg)
            if (context is BaseSkinActivity) {
                context.dynamicAddView(label, dynamicAttrs)
            }
            addView(label, params)
            label.setOnClickListener {
                // The lambda reads labels[i] at click time, so later changes to the passed mutable
                // list change the value sent.
                IntentUtils.startArticleLableActivity(context, labels[i], "")
            }
        }
    }
}
