/*
 * Bottom-sheet confirm dialog that restyles the inherited title and content views for a prompt the
 * user can't cancel. onCreate stores the screen height/width ratio. onViewCreated sets the title
 * margin, the content typeface, gravity, skin color and a fixed height. onStart reads the stored
 * ratio with !!, so it relies on onCreate having run first.
 */
package com.tortemex.newvideo.main.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.utils.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tortemex.newvideo.R

class PrivacyAgreementDialog(builder: Builder?) : ConfirmBottomDialog(builder) {

    /**
     * The no-argument constructor passes a null builder, as needed when the fragment is
     * re-created.
     */
    constructor() : this(null)

    private var dpiRatio: Float? = null

    /**
     * create returns this subclass, so the builder's settings are applied to
     * PrivacyAgreementDialog.
     */
    class Builder : ConfirmBottomDialog.Builder() {
        override fun create(): ConfirmBottomDialog {
            return PrivacyAgreementDialog(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mDisplayMetrics: DisplayMetrics = requireActivity().resources.displayMetrics
        // For example, 1920x1080 gives about 1.78 and 2340x1080 gives about 2.17.
        dpiRatio = (mDisplayMetrics.heightPixels.toFloat() / mDisplayMetrics.widthPixels.toFloat())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bottom_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutParams = tv_title.layoutParams as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = DisplayUtils.convertDipToPixel(context, 10f)
        tv_title.layoutParams = layoutParams

        tv_content.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        tv_content.gravity = Gravity.START
        tv_content.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))

        // Back presses and outside touches won't dismiss the dialog.
        this.isCancelable = false
        val contentLayoutParams = tv_content.layoutParams
        // The content height is 245dp, whatever the text length.
        contentLayoutParams.height = DisplayUtils.convertDipToPixel(context, 245f)
        tv_content.layoutParams = contentLayoutParams
    }

    override fun onStart() {
        super.onStart()
        // On wider screens, open the sheet at the full measured content height
        if (dpiRatio!!.toDouble() <= 1.78) {
            val behavior = BottomSheetBehavior.from(view!!.parent as View)
            // Zero specs mean UNSPECIFIED, so measuredHeight is the content's natural height.
            view!!.measure(0, 0)
            behavior.peekHeight = view!!.measuredHeight
        }
    }
}
