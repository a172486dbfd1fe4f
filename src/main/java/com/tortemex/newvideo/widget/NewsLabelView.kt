/*
 * Builds one label chip. create fills a horizontal LinearLayout with a single-line text view
 * followed by a thin vertical divider. measureText tells LabelGroupViewV6 whether a clipped chip
 * can still show at least its first character. create must run before measureText, because
 * textView is only assigned inside create and reading it earlier throws.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.log.AppLogUtils
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R

class NewsLabelView(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context,attributeSet) {

    private val textHeight = DisplayUtils.convertDipToPixel(context,20f)
    private val margin = DisplayUtils.convertDipToPixel(context,12f)
    private val dividerWidth = DisplayUtils.convertDipToPixel(context,0.5f)
    private val dividerHeight = DisplayUtils.convertDipToPixel(context,10f)
    private lateinit var textView: TextView

    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    fun create(text:String):NewsLabelView{
        addTextView(text)
        addDivider()
        return this
    }

    private fun addTextView(text: String) {
        textView = TextView(context)
        textView.run {
            this.text = text
            setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_placeholder))
            val typeface = ResourcesCompat.getFont(context,R.font.harmonyos_sans_sc_regular)
            setTypeface(typeface)
            setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }
        // Zero width with weight 1 gives the text whatever width the chip has left after its end
        // margin and the divider. A narrowed chip therefore shrinks its text, which is cut with an
        // ending ellipsis.
        val params = LayoutParams(0,textHeight)
        params.weight = 1f
        params.marginEnd = margin
        addView(textView,params)
    }

    private fun addDivider() {
        val view = View(context)
        // The divider is translucent white under an external skin and translucent black otherwise.
        if (SkinManager.getInstance().isExternalSkin){
            view.setBackgroundColor(Color.parseColor("#26FFFFFF"))
        }else{
            view.setBackgroundColor(Color.parseColor("#26000000"))
        }
        addView(view,ViewGroup.LayoutParams(dividerWidth,dividerHeight))
    }

    fun measureText(freeWidth:Int):Boolean{
        AppLogUtils.e("NewsLabelView---> freeWidth $freeWidth")
        // The divider and the text's end margin are taken out first. For example, with freeWidth
        // 40 px, a margin of 30 px and a divider of 1 px, 9 px remain for text.
        val freeWidthForText = freeWidth - dividerWidth - margin
        if (freeWidthForText <= 0) {
            return false
        }
        val text = textView.text.toString()
        val paint = textView.paint
        val firstTextWidth = paint.measureText(text.substring(0, 1))
        AppLogUtils.e("NewsLabelView---> text $text firstTextWidth $firstTextWidth")
        AppLogUtils.e("NewsLabelView---> freeWidthForText $freeWidthForText")
        // True only if the first character fits. Its width comes from the text view's own paint,
        // so the font and size match what is drawn.
        return freeWidthForText >= firstTextWidth
    }
}
