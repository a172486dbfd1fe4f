/*
 * Splits a string across two fixed text lines by measuring each character, and shows an arrow when
 * the text does not fit in two lines. Construction reads styled attributes for text size, text
 * color, skin-managed colors, the second line's top margin, and the arrow's drawable and rotation.
 * putBriefString posts the split so it runs once the view has a width. A subclass can swap the
 * layout through inflateLayout, but that layout still needs the same view ids.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.seldato.skin.manager.loader.SkinManager
import com.tortemex.newvideo.R

/**
 * 双行文字
 */

open class BriefIntroductionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val normalTextSize = 16f
    private val tv_first: TextView
    private val tv_second: TextView
    private val iv_arrow: ImageView
    private val ly_Second: LinearLayout

    init {
        val rootView = inflateLayout()
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.BriefIntroductionView)
        tv_first = rootView.findViewById(R.id.tv_first)
        tv_second = rootView.findViewById(R.id.tv_second)
        iv_arrow = rootView.findViewById(R.id.iv_right_arrow)
        ly_Second = rootView.findViewById(R.id.ly_second)
        //字体大小 默认16dp
        val textSize = typeArray.getDimensionPixelSize(R.styleable.BriefIntroductionView_bi_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, normalTextSize, this.resources.displayMetrics).toInt())
        tv_first.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        tv_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        //颜色
        val skinEnable = typeArray.getBoolean(R.styleable.BriefIntroductionView_bi_skin_enabled, false)
        // With skinning on, colors come from SkinManager so the active skin decides them;
        // otherwise they come from the app resources.
        if (skinEnable) {
            tv_first.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
            tv_second.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
        } else {
            tv_first.setTextColor(resources.getColor(R.color.color_text_primary))
            tv_second.setTextColor(resources.getColor(R.color.color_text_primary))
        }
        // A result of 0 counts as unset, which also covers a fully transparent color. SkinManager
        // needs a resource id, so a literal color value always goes through the plain setTextColor
        // branch.
        val textColor = typeArray.getColor(R.styleable.BriefIntroductionView_bi_text_color, 0)
        if (textColor != 0) {
            val textColorRes = typeArray.getResourceId(R.styleable.BriefIntroductionView_bi_text_color, -1)
            if (skinEnable && textColorRes != -1) {
                tv_first.setTextColor(SkinManager.getInstance().getColor(textColorRes))
                tv_second.setTextColor(SkinManager.getInstance().getColor(textColorRes))
            } else {
                tv_first.setTextColor(textColor)
                tv_second.setTextColor(textColor)

            }
        }
        // -1 marks an absent attribute, so only a value that is given overrides the layout's
        // margin.
        val topMargin = typeArray.getDimensionPixelSize(R.styleable.BriefIntroductionView_bi_second_line_margin_top, -1)
        if (topMargin != -1) {
            var lp: RelativeLayout.LayoutParams = ly_Second.layoutParams as RelativeLayout.LayoutParams
            lp.topMargin = topMargin
            ly_Second.layoutParams = lp
        }
        //ICON
        val arrowRes = typeArray.getResourceId(R.styleable.BriefIntroductionView_bi_arrow_res, -1)
        if (arrowRes != -1) {
            if (skinEnable) {
                iv_arrow.setImageDrawable(SkinManager.getInstance().getDrawable(arrowRes))
            } else {
                iv_arrow.setImageDrawable(this.resources.getDrawable(arrowRes))

            }
        }
        //ICON旋转角度
        val rotationDegree = typeArray.getInt(R.styleable.BriefIntroductionView_bi_arrow_rotation_degree, -1)
        // -1 keeps the drawable as drawn; for example, 90 turns the arrow a quarter turn
        // clockwise.
        if (rotationDegree != -1) {
            iv_arrow.rotation = rotationDegree.toFloat()
        }
        // Runs after every attribute has been read, because a TypedArray must not be read after
        // recycle.
        typeArray.recycle()
    }

    /**
     * @param content 放置的字符串
     *
     */
    /**
     * Inflates the view's layout into it; a subclass gives its own layout.
     */
    open fun inflateLayout(): View = View.inflate(context, R.layout.view_brief_introduction, this)

    /**
     * Posting defers the split until after the pending layout pass, so this.width holds the
     * measured width instead of 0.
     */
    fun putBriefString(content: String?) {
        this.post {
            initView(content)
        }
    }

    /**
     * Resets both lines and the arrow first, so null or empty content leaves everything hidden and
     * a repeat call never shows stale text.
     */
    private fun initView(content: String?) {
        tv_first.text = ""
        tv_second.text = ""
        tv_first.visibility = View.GONE
        tv_second.visibility = View.GONE
        iv_arrow.visibility = View.GONE
        if (content.isNullOrEmpty()) {
            return
        }
        //当前行数
        var lineNum = 1
        val paint = tv_first.paint
        val width = this.width
        var totalLineWidth = 0f
        val line1Builder = StringBuilder()
        val line2Builder = StringBuilder()
        // Each character is measured in turn. When the running width passes the view width, the
        // line count goes up and the running width restarts at that character's width. For example,
        // with width 100 and 30px glyphs, characters 1-3 go on line one, 4-6 on line two, and
        // character 7 ends the loop.
        for (i in content!!.indices) {
            // Measuring one character at a time adds up single glyph widths and ignores any
            // spacing adjustment between neighbouring characters.
            totalLineWidth += paint.measureText(content, i, i + 1)
            if (totalLineWidth > width) {
                lineNum++
                totalLineWidth = paint.measureText(content, i, i + 1)
            }
            when (lineNum) {
                1 -> {
                    line1Builder.append(content[i])
                }
                2 -> {
                    line2Builder.append(content[i])
                }
            }
            // Stops once a third line starts; the character that opened line three is in neither
            // builder.
            if (lineNum > 2) {
                break
            }
        }
        if (line1Builder.isNotEmpty()) {
            tv_first.visibility = View.VISIBLE
            tv_first.text = line1Builder.toString()
        }
        if (line2Builder.isNotEmpty()) {
            tv_second.visibility = View.VISIBLE
            tv_second.text = line2Builder.toString()
            // A line count above 2 means the text was cut off, so the arrow signals that there is
            // more.
            if (lineNum > 2) {
                iv_arrow.visibility = View.VISIBLE
            }
        }
        line1Builder.clear()
        line2Builder.clear()
    }
}
