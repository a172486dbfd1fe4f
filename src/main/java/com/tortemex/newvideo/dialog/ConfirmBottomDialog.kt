/*
 * Shows a confirmation prompt as a bottom sheet, configured through the nested Builder: title,
 * plain or spannable body text, button labels, click listeners and a cancelable flag.
 * Builder.create() wraps the builder in the fragment, and all of its values are read only in
 * onViewCreated, after onCreateView has inflated the layout. onCreate stores the screen's
 * height-to-width ratio, which onStart needs, so onCreate must run first. Both buttons run their
 * optional listener and then dismiss the sheet.
 */
package com.tortemex.newvideo.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.elnonor.utils.DisplayUtils
import com.elnonor.video.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.utils.GrayPageUtils
import com.tortemex.newvideo.utils.SharePreUtils
import com.tortemex.newvideo.utils.hasValue

/**
 * The builder lives only in this constructor property and is not written to the fragment
 * arguments. A fragment that the system rebuilds through the no-arg constructor therefore has a
 * null builder and closes itself in onViewCreated.
 */
open class ConfirmBottomDialog(private val builder: Builder?) : BottomSheetDialogFragment() {
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var btPositive: Button
    private lateinit var btNegative: Button
    /**
     * Stays null until onCreate sets it; onStart reads it with !!, so onStart must not run before
     * onCreate.
     */
    private var dpiRatio:Float? = null

    constructor() : this(null)

    open class Builder {
        private var title: String? = null
        private var content: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var positiveListener: View.OnClickListener? = null
        private var negativeListener: View.OnClickListener? = null
        // Defaults to true, so the sheet can be dismissed by back press or an outside tap unless
        // setCancleable(false) is called.
        private var cancleable = true
        private var spannableStringBuilder: SpannableStringBuilder? = null

        fun setTitle(title: String): ConfirmBottomDialog.Builder {
            this.title = title
            return this
        }

        fun getTitle(): String? {
            return title
        }

        fun setContent(content: String): ConfirmBottomDialog.Builder {
            this.content = content
            return this
        }

        fun getContent(): String? {
            return content
        }


        fun setPositiveText(positiveText: String): ConfirmBottomDialog.Builder {
            this.positiveText = positiveText
            return this
        }

        fun getPositiveText(): String? {
            return positiveText
        }

        fun setNegativeText(negativeText: String): ConfirmBottomDialog.Builder {
            this.negativeText = negativeText
            return this
        }

        fun getNegativeText(): String? {
            return negativeText
        }

        fun setPositiveListener(positiveListener: View.OnClickListener): ConfirmBottomDialog.Builder {
            this.positiveListener = positiveListener
            return this
        }

        fun getPositiveListener(): View.OnClickListener? {
            return positiveListener
        }

        fun setNegativeListener(negativeListener: View.OnClickListener): ConfirmBottomDialog.Builder {
            this.negativeListener = negativeListener
            return this
        }

        fun getNegativeListener(): View.OnClickListener? {
            return negativeListener
        }

        fun setCancleable(cancleable: Boolean): ConfirmBottomDialog.Builder {
            this.cancleable = cancleable
            return this
        }

        fun getCancleable(): Boolean {
            return cancleable
        }

        fun setSpannableStringBuilder(spannableStringBuilder: SpannableStringBuilder): ConfirmBottomDialog.Builder {
            this.spannableStringBuilder = spannableStringBuilder
            return this
        }

        fun getSpannableStringBuilder(): SpannableStringBuilder? {
            return spannableStringBuilder
        }

        // Each call returns a new fragment that shares this builder. Setter calls made after
        // create() still take effect as long as the fragment's view has not yet been created.
        open fun create(): ConfirmBottomDialog {
            return ConfirmBottomDialog(this)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val metrics = requireActivity().resources.displayMetrics
        // On a 1080x2340 screen this gives about 2.17. On a 1080x1920 screen it gives about 1.777,
        // which passes the 1.78 check in onStart.
        dpiRatio = metrics.heightPixels.toFloat() / metrics.widthPixels
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the stored mode is "2", the dialog's window is passed to GrayPageUtils.setGray.
        if (SharePreUtils.getInstance().tributeMode == "2") {
            GrayPageUtils.setGray(dialog?.window)
        }
        tvTitle = view.findViewById(R.id.tv_title)
        // These fields are resolved before the builder check. tvContent is also needed for its
        // layout params in the no-title branch below.
        tvContent = view.findViewById(com.elnonor.share.R.id.tv_content)
        btPositive = view.findViewById(com.elnonor.share.R.id.bt_positive)
        btNegative = view.findViewById(com.elnonor.share.R.id.bt_negative)
        //没有builder时直接关闭
        if (builder == null) {
            dismiss()
            return
        }

        // The click first forwards to the builder's listener, if one was set, and then dismisses
        // the sheet in every case, so the listener always runs before dismissal.
        requireView().findViewById<Button>(com.tortemex.newvideo.R.id.bt_positive).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                builder?.getPositiveListener()?.onClick(v)
                dismiss()
            }
        })

        requireView().findViewById<Button>(com.tortemex.newvideo.R.id.bt_negative).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                builder?.getNegativeListener()?.onClick(v)
                dismiss()
            }
        })

        //负向按钮
        if (hasValue(builder.getNegativeText())) {
            requireView().findViewById<Button>(com.tortemex.newvideo.R.id.bt_negative).setText(builder.getNegativeText())
        }
        //正向按钮
        if (hasValue(builder.getPositiveText())) {
            requireView().findViewById<Button>(com.tortemex.newvideo.R.id.bt_positive).setText(builder.getPositiveText())
        }

        //标题
        if (hasValue(builder.getTitle())) {
            requireView().findViewById<TextView>(com.tortemex.newvideo.R.id.tv_title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(com.tortemex.newvideo.R.id.tv_title).setText(builder.getTitle())
        } else {
            requireView().findViewById<TextView>(com.tortemex.newvideo.R.id.tv_title).visibility = View.GONE
            // With the title gone, the content is pinned to the parent's top with a 48dp margin.
            // The cast requires tv_content's parent to be a RelativeLayout; any other parent
            // throws a ClassCastException.
            val layoutParams = tvContent.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams.topMargin = DisplayUtils.convertDipToPixel(context,48F)
            tvContent.layoutParams = layoutParams

        }

        // LinkMovementMethod lets clickable spans inside the spannable react to taps. Without a
        // spannable, the content view starts out hidden.
        if (builder.getSpannableStringBuilder() != null) {
            requireView().findViewById<TextView>(com.tortemex.newvideo.R.id.tv_content).visibility = View.VISIBLE
            requireView().findViewById<TextView>(com.tortemex.newvideo.R.id.tv_content).setText(builder.getSpannableStringBuilder())
            requireView().findViewById<TextView>(com.tortemex.newvideo.R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
        } else {
            requireView().findViewById<TextView>(com.tortemex.newvideo.R.id.tv_content).visibility = View.GONE
        }

        // Plain content, when present, replaces any spannable text set above. Without plain
        // content, the view is hidden only if its text is empty. Example: a spannable with no
        // content stays visible, and neither of them set leaves the view hidden.
        if(hasValue(builder.getContent())) {
            requireView().findViewById<TextView>(com.tortemex.newvideo.R.id.tv_content).visibility = View.VISIBLE
            requireView().findViewById<TextView>(com.tortemex.newvideo.R.id.tv_content).setText(builder.getContent())
        } else {
            if(requireView().findViewById<TextView>(com.tortemex.newvideo.R.id.tv_content).text.equals("")) {
                requireView().findViewById<TextView>(com.tortemex.newvideo.R.id.tv_content).visibility = View.GONE
            }

        }

        if (!builder.getCancleable()) {
            setCancelable(false)
        }
        // This applies the builder's flag whichever way it is set. false blocks both back-press
        // and outside-tap dismissal.
        setCancelable(builder.getCancleable())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            com.tortemex.newvideo.R.layout.dialog_bottom_confirm,
            container, false
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet takes its look from the dialog_bottom_full style instead of the default bottom
        // sheet theme.
        return BottomSheetDialog(requireContext(), com.tortemex.newvideo.R.style.dialog_bottom_full)
    }

    override fun onStart() {
        super.onStart()
        // Only screens with a ratio of 1.78 or less, such as 1920x1080, get this step; taller
        // screens keep the default peek height. measure(0, 0) passes unspecified specs, so
        // measuredHeight is the content's natural height. Using it as the peek height shows the
        // whole sheet at once.
        if (dpiRatio!! <= 1.78) {
            // The fragment's root view sits inside the bottom sheet container, so its parent is
            // the view that carries BottomSheetBehavior.
            val bottomSheetBehavior = BottomSheetBehavior.from(requireView().parent as View)
            requireView().measure(0, 0)
            bottomSheetBehavior.peekHeight = requireView().measuredHeight
        }
    }

}
