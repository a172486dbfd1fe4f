/*
 * Shows a confirm-style bottom sheet whose texts, listeners and privacy-agreement mode come from a
 * Builder passed to the constructor. onCreate records the screen's height-to-width ratio, and
 * onCreateView inflates dialog_bottom_confirm. onViewCreated then copies the Builder's values into
 * the title, the content and the two buttons. onStart sets the navigation bar color and, on less
 * elongated screens, sets the sheet's peek height to the content's measured height. A fragment
 * built without a Builder dismisses itself once its view exists.
 */
package com.tortemex.newvideo.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import cn.seldato.skin.manager.loader.SkinManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.LogUtil
import com.tortemex.video.core.utils.DisplayUtils

class ConfirmBottomDialog(private val builder: Builder?) : BottomSheetDialogFragment() {

    private var dpiRatio: Float? = null

    /**
     * The framework re-creates fragments through this constructor, so a restored instance gets a
     * null builder.
     */
    constructor() : this(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = activity!!.resources.displayMetrics
        // Ratio is height over width: 1920/1080 gives about 1.778 and 2340/1080 about 2.167.
        // onStart reads it with !!, so onCreate must have run first.
        dpiRatio = dm.heightPixels.toFloat() / dm.widthPixels

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (builder == null) {
            dismiss()
            return
        }
        // The tapped button is passed to the listener, and a missing listener still closes the
        // sheet; the negative button below works the same way.
        requireView().findViewById<Button>(R.id.bt_positive).setOnClickListener { view: View? ->
            builder.positiveListener?.onClick(view)
            dismiss()
        }
        requireView().findViewById<Button>(R.id.bt_negative).setOnClickListener { view: View? ->
            builder.negativeListener?.onClick(view)
            dismiss()
        }

        // Button labels change only when the Builder's text passes hasValue(); otherwise the
        // layout's own labels stay.
        if (builder.negativeText.hasValue()) {
            requireView().findViewById<Button>(R.id.bt_negative).text = builder.negativeText
        }
        if (builder.positiveText.hasValue()) {
            requireView().findViewById<Button>(R.id.bt_positive).text = builder.positiveText
        }

        requireView().findViewById<TextView>(R.id.tv_title).text = builder.title
        // LinkMovementMethod lets clickable spans inside the content respond to taps.
        if (builder.spannableStringBuilder != null) {
            requireView().findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_content).text = builder.spannableStringBuilder
            requireView().findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
        } else {
            requireView().findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        }

        // Plain content is applied after the spannable, so when both are set, content replaces the
        // spannable text.
        if (builder.content.hasValue()) {
            //如果不为空
            requireView().findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_content).text = builder.content
        } else {
            // Without plain content, tv_content is hidden only when its text equals the empty
            // string, so non-empty text set by the spannable branch stays visible.
            if (requireView().findViewById<TextView>(R.id.tv_content).text == "") {
                requireView().findViewById<TextView>(R.id.tv_content).visibility = View.GONE
            }
        }
        // Privacy mode left-aligns the content in normal weight and fixes its height at
        // convertDipToPixel(context, 245f). It also makes the sheet non-cancelable, so back
        // presses and outside taps no longer close it; only the buttons do.
        if (builder.isPrivacyAgreementDialog) {
            val params = requireView().findViewById<TextView>(R.id.tv_title).layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = DisplayUtils.convertDipToPixel(context, 10f)
            requireView().findViewById<TextView>(R.id.tv_title).layoutParams = params

            requireView().findViewById<TextView>(R.id.tv_content).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            requireView().findViewById<TextView>(R.id.tv_content).gravity = Gravity.START
            requireView().findViewById<TextView>(R.id.tv_content).setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
            isCancelable = false

            val contentParams = requireView().findViewById<TextView>(R.id.tv_content).layoutParams
            contentParams.height = DisplayUtils.convertDipToPixel(context, 245f)
            requireView().findViewById<TextView>(R.id.tv_content).layoutParams = contentParams
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bottom_confirm, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context!!, R.style.dialog_bottom_full) //默认高度
    }

    override fun onStart() {
        super.onStart()
        NaviColorFollowSystem()

        // Only screens with a ratio of at most 1.78 (1920x1080 gives about 1.778) get this peek
        // height, so the collapsed sheet shows the whole measured content.
        if (dpiRatio!! <= 1.78) {
            val parent = view!!.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural height rather
            // than a parent-limited one.
            view!!.measure(0, 0)
            behavior.peekHeight = view!!.measuredHeight
        }
    }

    // region 导航栏颜色切换

    /**
     * 跟随导航栏颜色
     */
    fun NaviColorFollowSystem(follow: Boolean = true, color: Int = SkinManager.getInstance().getColor(R.color.color_background_card)) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for navigationBarColor to take effect.
        // follow=true paints the dialog window's bar white. follow=false paints the host
        // activity's window instead and requires context to be an Activity.
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (follow) {//如果跟随白色
            dialog!!.window!!.navigationBarColor = Color.parseColor("#FFFFFF")
            LogUtil.Le(" 导航栏颜色", "" + dialog!!.window!!.navigationBarColor)
        } else {//设置默认为非白色背景
            (context as Activity).window.navigationBarColor = color
        }
    }// endregion

    /**
     * Collects settings through chained setters; the private setters mean values change only
     * through these methods. create() hands this same Builder to a new ConfirmBottomDialog, which
     * reads it in onViewCreated.
     */
    class Builder {
        var title: String? = null
            private set
        var content: String? = null
            private set
        var positiveText: String? = null
            private set
        var negativeText: String? = null
            private set
        var positiveListener: android.view.View.OnClickListener? = null
            private set
        var negativeListener: android.view.View.OnClickListener? = null
            private set
        var spannableStringBuilder: SpannableStringBuilder? = null
            private set

        /**
         * Names the JVM getter getIsPrivacyAgreementDialog, keeping it apart from the fluent
         * isPrivacyAgreementDialog(Boolean) method for Java callers.
         */
        @get:JvmName("getIsPrivacyAgreementDialog")
        var isPrivacyAgreementDialog = false
            private set


        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setPositiveText(positiveText: String): Builder {
            this.positiveText = positiveText
            return this
        }

        fun setNegativeText(negativeText: String): Builder {
            this.negativeText = negativeText
            return this
        }


        fun setPositiveListener(positiveListener: android.view.View.OnClickListener): Builder {
            this.positiveListener = positiveListener
            return this
        }

        fun setNegativeListener(negativeListener: android.view.View.OnClickListener): Builder {
            this.negativeListener = negativeListener
            return this
        }

        fun setSpannableStringBuilder(spannableStringBuilder: SpannableStringBuilder): Builder {
            this.spannableStringBuilder = spannableStringBuilder
            return this
        }

        fun isPrivacyAgreementDialog(flag: Boolean): Builder {
            isPrivacyAgreementDialog = flag
            return this
        }

        fun create(): ConfirmBottomDialog {
            return ConfirmBottomDialog(this)
        }
    }
}
