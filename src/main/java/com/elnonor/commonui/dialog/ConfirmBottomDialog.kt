/*
 * Shows a bottom-sheet confirmation with a title, an optional message and two buttons, all
 * described by a Builder that the dialog keeps and reads when its view is created. The Builder
 * only stores values, and create() hands the Builder itself to the dialog's constructor. onCreate
 * records the screen's height-to-width ratio. onViewCreated binds texts and click handlers from
 * the Builder. onStart uses the ratio to decide whether to size the sheet's collapsed height to
 * its content.
 */
package com.elnonor.commonui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.elnonor.commonui.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Because builder defaults to null, Kotlin also generates a no-argument constructor. An instance
 * made that way, as when the system recreates the fragment, has no builder and dismisses itself.
 */
open class ConfirmBottomDialog(private val builder: Builder? = null) : BottomSheetDialogFragment() {

    /**
     * Screen height divided by width. It is set in onCreate and read with !! in onStart, which
     * always runs later in the fragment lifecycle.
     */
    private var dpiRatio: Float? = null
    lateinit var bt_positive: Button
    lateinit var bt_negative: Button
    lateinit var tv_title: TextView
    lateinit var tv_content: TextView

    open class Builder {
        private var title: String? = null
        private var content: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var positiveListener: View.OnClickListener? = null
        private var negativeListener: View.OnClickListener? = null
        /**
         * Defaults to true, so the dialog can be dismissed by back or an outside touch unless
         * setCancleable(false) is called.
         */
        private var cancelable: Boolean = true
        private var spannableStringBuilder: SpannableStringBuilder? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }
        fun getTitle(): String? {
            return title
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }
        fun getContent(): String? {
            return content
        }

        fun setPositiveText(positiveText: String): Builder {
            this.positiveText = positiveText
            return this
        }
        fun getPositiveText(): String? {
            return positiveText
        }

        fun setNegativeText(negativeText: String): Builder {
            this.negativeText = negativeText
            return this
        }
        fun getNegativeText(): String? {
            return negativeText
        }

        fun setPositiveListener(positiveListener: View.OnClickListener): Builder {
            this.positiveListener = positiveListener
            return this
        }
        fun getPositiveListener(): View.OnClickListener? {
            return positiveListener
        }

        fun setNegativeListener(negativeListener: View.OnClickListener): Builder {
            this.negativeListener = negativeListener
            return this
        }
        fun getNegativeListener(): View.OnClickListener? {
            return negativeListener
        }

        fun setCancleable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }
        fun getCancleable(): Boolean {
            return cancelable
        }

        fun setSpannableStringBuilder(spannableStringBuilder : SpannableStringBuilder): Builder {
            this.spannableStringBuilder = spannableStringBuilder
            return this
        }

        fun getSpannableStringBuilder(): SpannableStringBuilder? {
            return spannableStringBuilder
        }

        /**
         * Open so that a subclass of Builder can return its own dialog type.
         */
        open fun create(): ConfirmBottomDialog {
            return ConfirmBottomDialog(this)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayMetrics = requireActivity().resources.displayMetrics
        dpiRatio = displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bt_positive = view.findViewById(R.id.bt_positive)
        bt_negative = view.findViewById(R.id.bt_negative)

        tv_title = view.findViewById(R.id.tv_title)
        tv_content = view.findViewById(R.id.tv_content)

        // The views are bound before this check, so the lateinit fields are set even when the
        // dialog is about to dismiss.
        if (builder == null) {
            dismiss()
            return
        }

        // Each button runs its listener, if there is one, and then dismisses; with no listener a
        // tap just closes the sheet.
        bt_positive.setOnClickListener {
            builder.getPositiveListener()?.onClick(it)
            dismiss()
        }
        bt_negative.setOnClickListener {
            builder.getNegativeListener()?.onClick(it)
            dismiss()
        }

        // Button texts are replaced only when non-empty, so otherwise the layout's own texts
        // remain. The title below is assigned as-is, null included.
        if (!builder.getNegativeText().isNullOrEmpty()) {
            bt_negative.text = builder.getNegativeText()
        }
        if (!builder.getPositiveText().isNullOrEmpty()) {
            bt_positive.text = builder.getPositiveText()
        }

        tv_title.text = builder.getTitle()

        // A spannable message gets LinkMovementMethod so its clickable spans respond to taps.
        // Without one, the message is hidden unless plain content follows.
        if(builder.getSpannableStringBuilder() != null) {
            tv_content.visibility = View.VISIBLE
            tv_content.text = builder.getSpannableStringBuilder()
            tv_content.movementMethod = LinkMovementMethod.getInstance()
        } else {
            tv_content.visibility = View.GONE
        }

        // Plain content wins over spannable content: with both set, the plain text replaces the
        // spannable text but the link movement method stays. With neither set, the view stays GONE
        // from the block above.
        if (!builder.getContent().isNullOrEmpty()) {
            tv_content.visibility = View.VISIBLE
            tv_content.text = builder.getContent()
        } else if(tv_content.text == ""){
            tv_content.visibility = View.GONE
        }
        if (!builder.getCancleable()) {
            this.isCancelable = false
        }

        // The builder's value decides cancelability either way; the default of true leaves the
        // dialog cancelable.
        this.isCancelable = builder.getCancleable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bottom_confirm, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.dialog_bottom_full)
    }

    override fun onStart() {
        super.onStart()
        // 设置BottomSheetDialog的行为为完全展开
        if (dpiRatio!! <= 1.78) { // 屏幕高宽比不超过16:9时，按内容高度设置peekHeight
            val parent = requireView().parent as View
            val behavior = BottomSheetBehavior.from(parent)
            // Measured with unspecified constraints so that measuredHeight is the content's
            // natural height. That height becomes the collapsed height of the sheet whose parent
            // view holds the behavior.
            this.requireView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            behavior.peekHeight = this.requireView().measuredHeight
        }
    }
}
