/*
 * Shows a right-side option panel for one player setting. setValue fills the list with one bold
 * TextView per string, highlights the selected index and wires each row's tap, while show and
 * dismiss slide the list in from the right edge or out to it. textViewList mirrors the list's
 * children by index, so a tap can recolor the old and new rows, and selectIndex tracks the
 * highlighted row. valueType is set by setValue and picks the title of the GAButtonClickSender
 * built on each row tap and on the background tap. Both senders read gaLocationPage when they
 * fire, so setGaLocationPage must be called before any taps.
 */
package com.tortemex.newvideo.videoplayer.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.LanguageUtils
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ViewVideoSettingSelectBinding

class VideoSettingSelectView(context: Context,
                             attributeSet: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attributeSet, defStyleAttr) {
    /**
     * Inflated and attached to this view at construction, so lySelectView exists before any call
     * to setValue, show or dismiss.
     */
    private val viewBind = ViewVideoSettingSelectBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the rows in the order they were added, so an index here equals both the child index in
     * lySelectView and the index in the array given to setValue.
     */
    private val textViewList = ArrayList<TextView>()
    /**
     * Row currently drawn in the accent color; -1 or a value past the end means there is no row to
     * reset on the next tap.
     */
    private var selectIndex: Int = 0
    private var valueType = -1 //倍速_1 清晰度_2 字幕语言_3 字幕样式_4 定时关闭_5
    /**
     * Null until setGaLocationPage is called; senders read it at tap time, so a later call still
     * takes effect.
     */
    private var gaLocationPage: String? = null

    fun setGaLocationPage(gaLocationPage: String) {
        this.gaLocationPage = gaLocationPage
    }

    /**
     * 22dp turned into pixels once and used as the start and end padding of every row.
     */
    private val leftPadding = DisplayUtils.convertDipToPixel(context, 22f)
    private var mClickListener: OnClickListener? = null

    init {
        // Tapping outside the option list closes the panel
        setOnClickListener {
            // The listener is told first, and this block does not call dismiss itself. valueType
            // is read at tap time, so before setValue (-1) or with an unknown value no sender is
            // fired.
            mClickListener?.onCloseClick()
            val fbSender = GAButtonClickSender()
                    .addFsID("close_button")
                    .addFsLocationModule("player")
                    .addFsLocationPage(gaLocationPage)
            when (valueType) {
                VALUE_TYPE_VIDEO_SPEED -> {
                    fbSender
                            .addFsTitle("倍速設置_關閉按鈕")
                            .fireBiuBiu()
                }
                VALUE_TYPE_VIDEO_CLARITY -> {
                    fbSender
                            .addFsTitle("清晰度設置_關閉按鈕")
                            .fireBiuBiu()
                }
                VALUE_TYPE_VIDEO_SUBTITLE -> {
                    fbSender
                            .addFsTitle("字幕语言_關閉按鈕")
                            .fireBiuBiu()
                }
                VALUE_TYPE_VIDEO_SUBTITLE_STYLE -> {
                    fbSender
                            .addFsTitle("字幕样式_關閉按鈕")
                            .fireBiuBiu()
                }
                VALUE_TYPE_VIDEO_AUTO_STOP -> {
                    fbSender
                            .addFsTitle("定時關閉_關閉按鈕")
                            .fireBiuBiu()
                }
                else -> {
                }
            }
        }
    }

    fun setClickListener(clickListener: OnClickListener) {
        this.mClickListener = clickListener
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    fun show() {
        // Made visible before the animation starts, since a GONE view would not draw the slide.
        super.setVisibility(VISIBLE)
        showRightSelectView(viewBind.lySelectView)
    }

    fun dismiss() {
        closeRightSelectView(viewBind.lySelectView)
    }

    private fun showRightSelectView(viewGroup: ViewGroup) {
        // Moves from one full width of its own to the right (1f, RELATIVE_TO_SELF) back to its
        // place, with no vertical move, over 500 ms.
        val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF,
                0f)
        translateAnimation.duration = 500
        viewGroup.startAnimation(translateAnimation)
    }

    private fun closeRightSelectView(viewGroup: ViewGroup) {
        val translateAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF,
                0f)
        translateAnimation.duration = 500

        // The view is hidden only once the slide ends; without this listener the list would snap
        // back after the animation and stay visible.
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                visibility = View.GONE
            }

            override fun onAnimationStart(p0: Animation?) {
            }
        })

        viewGroup.startAnimation(translateAnimation)

    }

    interface OnClickListener {
        fun onCloseClick()
        fun onItemClick(position: Int)
    }

    /**
     * Rebuilds the list: old rows and textViewList are both cleared so indices stay aligned, then
     * one row is added per string, and a null array leaves the list empty. For example, value
     * ["0.5","1.0","1.5"] with selectPosition 1 draws "1.0" in the accent color; tapping "1.5"
     * resets row 1, colors row 2, sets selectIndex to 2, then calls onItemClick(2) and
     * onCloseClick().
     */
    fun setValue(value: Array<String>?, selectPosition: Int, valueType: Int) {
        this.valueType = valueType
        viewBind.lySelectView.removeAllViews()
        textViewList.clear()
        selectIndex = selectPosition
        Log.d("VideoSettingSetValue", "selectIndex:${selectIndex}")


        val height = DisplayUtils.convertDipToPixel(context, 56f)
        value?.forEachIndexed { index, s ->
            val textView = TextView(context)
            val textSettingLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    height
            )
            textView.setPadding(leftPadding, 0, leftPadding, 0)
            textView.text = s
            // Only the row at selectPosition gets the accent color; a selectPosition of -1 or one
            // out of range leaves every row dark.
            if (index != selectPosition) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary_dark))
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_elnonor))
            }
            // A row whose text equals the localized program_video_fhd string gets the mark_trial
            // drawable on its end side; the padding of 6 is in pixels, not dp.
            if (s == LanguageUtils.getInstance().getString(R.string.program_video_fhd)) {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.mark_trial, 0)
                textView.compoundDrawablePadding = 6
            }

            textView.textSize = 16f
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textView.gravity = Gravity.CENTER

            textView.setOnClickListener {
                // Here valueType is the setValue parameter captured for this call, and s is this
                // row's own text, which goes into the sender's id and title.
                when (valueType) {
                    VALUE_TYPE_VIDEO_SPEED -> {
                        GAButtonClickSender()
                                .addFsID("${s}_rate_button")
                                .addFsTitle("倍速_${s}_button")
                                .addFsLocationPage(gaLocationPage)
                                .addFsLocationModule("player")
                                .fireBiuBiu()

                    }
                    VALUE_TYPE_VIDEO_CLARITY -> {
                        GAButtonClickSender()
                                .addFsID("${s}_button")
                                .addFsTitle("清晰度_${s}按鈕")
                                .addFsLocationPage(gaLocationPage)
                                .addFsLocationModule("player")
                                .fireBiuBiu()
                    }
                    VALUE_TYPE_VIDEO_SUBTITLE -> {
                        GAButtonClickSender()
                                .addFsID("${s}_button")
                                .addFsTitle("字幕语言_${s}按鈕")
                                .addFsLocationPage(gaLocationPage)
                                .addFsLocationModule("player")
                                .fireBiuBiu()
                    }
                    VALUE_TYPE_VIDEO_SUBTITLE_STYLE -> {
                        GAButtonClickSender()
                                .addFsID("${s}_button")
                                .addFsTitle("字幕样式_${s}按鈕")
                                .addFsLocationPage(gaLocationPage)
                                .addFsLocationModule("player")
                                .fireBiuBiu()
                    }
                    VALUE_TYPE_VIDEO_AUTO_STOP -> {
                        GAButtonClickSender()
                                .addFsID("${s}_button")
                                .addFsTitle("定時關閉_${s}按鈕")
                                .addFsLocationPage(gaLocationPage)
                                .addFsLocationModule("player")
                                .fireBiuBiu()
                    }
                }

                // The bounds check skips the reset when the previous selection is -1 or past the
                // last row, avoiding an index error.
                if (selectIndex != -1 && selectIndex < textViewList.size) {
                    textViewList[selectIndex].setTextColor(ContextCompat.getColor(context, R.color.color_text_primary_dark))
                }

                textViewList[index].setTextColor(ContextCompat.getColor(context, R.color.color_elnonor))

                selectIndex = index
                // onItemClick gets the index before onCloseClick, so a listener sees the new
                // choice before it is asked to close.
                mClickListener?.onItemClick(index)
                mClickListener?.onCloseClick()
            }
            viewBind.lySelectView.addView(textView, textSettingLayoutParams)
            textViewList.add(textView)
        }

    }

    /**
     * Always returns true, so every touch that reaches this view is consumed and does not pass to
     * views behind the panel; super still runs, so the background click listener still fires.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        return true
    }

    /**
     * Values passed as valueType to setValue; each one picks the sender title used for that
     * setting's taps.
     */
    companion object {
        const val VALUE_TYPE_VIDEO_SPEED = 1
        const val VALUE_TYPE_VIDEO_CLARITY = 2
        const val VALUE_TYPE_VIDEO_SUBTITLE = 3
        const val VALUE_TYPE_VIDEO_SUBTITLE_STYLE = 4
        const val VALUE_TYPE_VIDEO_AUTO_STOP = 5
    }
}
