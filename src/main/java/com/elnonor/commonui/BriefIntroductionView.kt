/*
 * Shows a title and a brief in at most two measured lines, with the title part of the first line
 * in bold. The constructor reads the text size, color, line gap and arrow styling from XML, using
 * SkinManager colors and drawables when brief_skinable is set. putTitleAndBrief stores both
 * strings and posts the layout work, so initView runs later on the UI thread. When the text needs
 * more than two lines, a "more" label is shown and a click on the view calls onMoreClick.
 */
package com.elnonor.commonui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.seldato.skin.manager.loader.SkinManager

class BriefIntroductionView : RelativeLayout {
    var onMoreClick: OnMoreClick? = null
    /**
     * tv_first holds the first line and tv_second the second.
     */
    private var tv_first: TextView
    private var tv_second: TextView
    private var iv_arrow: ImageView
    private var tv_more: TextView
    /**
     * In dp; becomes the pixel default when brief_textsize is not set, so 16 dp at density 2 gives
     * 32 px.
     */
    private var normalTextSize = 16f
    private var ly_Second: LinearLayout
    /**
     * Read by initView to know how many leading characters to make bold.
     */
    var title: String? = null
    var brief: String? = null


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attributeSet,
        defStyleAttrs
    ) {
        View.inflate(context, R.layout.view_brief_introduction, this)
        var typedtArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.BriefIntroductionView)

        tv_first = findViewById(R.id.tv_first)
        tv_second = findViewById(R.id.tv_second)
        iv_arrow = findViewById(R.id.iv_right_arrow)
        ly_Second = findViewById(R.id.ly_second)
        tv_more = findViewById(R.id.tv_more)

        val size = typedtArray.getDimensionPixelSize(
            R.styleable.BriefIntroductionView_brief_textsize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, normalTextSize,
                resources.displayMetrics
            ).toInt()
        )
        // The size is already in pixels, so the PX unit stops it being scaled a second time.
        tv_first.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        tv_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        val skinable =
            typedtArray.getBoolean(R.styleable.BriefIntroductionView_brief_skinable, false)
        if (skinable) {
            tv_first.setTextColor(
                SkinManager.getInstance().getColor(
                    R.color.color_text_primary
                )
            )
            tv_second.setTextColor(
                SkinManager.getInstance().getColor(
                    R.color.color_text_primary
                )
            )
        } else {
            tv_first.setTextColor(resources.getColor(R.color.color_text_primary))
            tv_second.setTextColor(resources.getColor(R.color.color_text_primary))
        }
        val color =
            typedtArray.getColor(R.styleable.BriefIntroductionView_brief_textColor, Color.TRANSPARENT)
        // Transparent doubles as "not set", so an explicit transparent color leaves the default
        // text color in place.
        if (color != Color.TRANSPARENT) {
            if (skinable) {
                // With skinning on, a color resource is looked up through SkinManager so it
                // follows the current skin; a literal color has no resource id and is used as
                // given.
                val colorResId =
                    typedtArray.getResourceId(R.styleable.BriefIntroductionView_brief_textColor, -1)
                if (colorResId != -1) {
                    tv_first.setTextColor(SkinManager.getInstance().getColor(colorResId))
                    tv_second.setTextColor(SkinManager.getInstance().getColor(colorResId))
                } else {
                    tv_first.setTextColor(color)
                    tv_second.setTextColor(color)
                }
            } else {
                tv_first.setTextColor(color)
                tv_second.setTextColor(color)
            }
        }
        val stAcing = typedtArray.getDimensionPixelSize(
            R.styleable.BriefIntroductionView_brief_lineSpacingExtra,
            -1
        )
        // The gap is the top margin of the second line's container, not real line spacing, and
        // only applies when the attribute is given.
        if (stAcing != -1) {
            val layoutParam = ly_Second.layoutParams as RelativeLayout.LayoutParams
            layoutParam.topMargin = stAcing
            ly_Second.layoutParams = layoutParam
        }


        val arrowResId =
            typedtArray.getResourceId(R.styleable.BriefIntroductionView_brief_arrow_image, -1)
        if (arrowResId != -1) {
            if (skinable) {
                iv_arrow.setImageDrawable(SkinManager.getInstance().getDrawable(arrowResId))
            } else {
                iv_arrow.setImageDrawable(resources.getDrawable(arrowResId))
            }
        }
        //处理arrow的旋转角度
        val arrowRotation = typedtArray.getInt(R.styleable.BriefIntroductionView_brief_arrow_image_rotation, -1)
        // -1 means "not set"; any other integer is used as the arrow's rotation in degrees.
        if (arrowRotation != -1){
            iv_arrow.rotation = arrowRotation.toFloat()
        }
        typedtArray.recycle()
    }


    /**
     * For example, title "Tea" and brief "Green" give "Tea Green"; a null or empty brief shows the
     * title alone.
     */
    fun putTitleAndBrief(title: String?, brief: String?) {
        this.title = title
        this.brief = brief
        if (brief == null || brief.isEmpty()) {
            putBriefString(title)
        } else {
            val Sbrief = title + " " + brief
            putBriefString(Sbrief)
        }
    }

    fun putBriefString(Sbrief: String?) {
        // Posting defers initView to the UI thread's queue, so getWidth is read later rather than
        // during the caller's call, when the view may not have been laid out yet.
        this.post {
            initView(Sbrief)
        }
    }

    fun setMoreClick(onMoreClick: OnMoreClick) {
        this.onMoreClick = onMoreClick
    }

    // Splits the text into two measured lines: the first with the title in bold, the second plain
    private fun initView(Sbrief: String?) {
        // Everything is cleared and hidden first, so an earlier call leaves nothing behind and
        // null or empty text ends with all parts hidden.
        tv_first.setText("")
        tv_second.setText("")
        tv_first.setVisibility(View.GONE)
        tv_second.setVisibility(View.GONE)
        iv_arrow.setVisibility(View.GONE)
        tv_more.setVisibility(View.GONE)
        val line = 2
        var width: Int
        if (Sbrief == null || Sbrief.length == 0) {
            return
        }
        val paint = tv_first.getPaint()
        // If the width is still 0, the first character already overflows, so row 1 stays empty and
        // that character goes to row 2.
        width = getWidth()
        var bold = SpannableStringBuilder()
        var small = StringBuilder()

        val size = Sbrief.length
        var rowWidth = 0f
        var row = 1
        // Character widths are summed until they pass the view width. The character that overflows
        // starts the next row with its own width. Example: width 100 px with 10 px characters puts
        // 10 characters on row 1. The 11th opens row 2.
        for (i in 0 until size) {
            rowWidth += paint.measureText(Sbrief, i, i + 1)
            if (rowWidth > width) {
                row++
                rowWidth = paint.measureText(Sbrief, i, i + 1)
            }
            when (row) {
                1 -> {
                    bold.append(Sbrief[i])
                }
                2 -> {
                    small.append(Sbrief[i])
                }
            }
            when {
                // The character that opened row 3 was not added anywhere, and the loop stops
                // there.
                row > line -> break
            }
        }
        if (bold.isNotEmpty()) {
            tv_first.setVisibility(View.VISIBLE)
            var titleLength: Int? = null
            // The bold range is clipped to the first line: a 12-character title with 10 characters
            // on row 1 bolds 0 to 10.
            if ((title?.length ?: 0) > bold.length){
                titleLength = bold.length
            }else{
                titleLength = title?.length ?: 0
            }
            val boldSpanS = StyleSpan(Typeface.BOLD)
            // A null or empty title gives 0, so no span is set.
            if (titleLength!! > 0) {
                bold.setSpan(boldSpanS, 0, titleLength!!, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tv_first.setText(bold)
        }
        if (small.isNotEmpty()) {
            tv_second.setVisibility(View.VISIBLE)
            tv_second.setText(small.toString())
            // row only passes 2 when the text ran past two lines, so only then are the "more"
            // label and the click handler set up.
            if (row > line) {
                tv_more.setVisibility(View.VISIBLE)
                this.setOnClickListener {
                    if (onMoreClick != null && this.onMoreClick != null) {
                        this.onMoreClick!!.onClick()
                    }
                }
            }
        }
        bold.clear()
        small.clear()
    }

    interface OnMoreClick {
        fun onClick()
    }
}
