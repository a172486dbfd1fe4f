/*
 * A ConfirmBottomDialog for the privacy agreement that inflates the shared confirm layout and
 * restyles the inherited title and content views. It also disables cancelling. onCreate stores the
 * screen's height/width ratio, and onStart uses it to decide whether the sheet's peek height
 * becomes the view's full measured height. Builder.create returns this subclass instead of the
 * base dialog.
 */
package com.tortemex.newvideo.business.main.dialog

import android.graphics.Typeface
import android.os.Bundle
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

class PrivacyAgreementDialog(builder: Builder? = null) : ConfirmBottomDialog(builder) {

    private var dpiRatio:Float? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val display = requireActivity().resources.displayMetrics
        // For example, 1920/1080 gives about 1.78 and 2340/1080 about 2.17.
        dpiRatio = (display.heightPixels).toFloat() / (display.widthPixels).toFloat()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_title.layoutParams = (tv_title.layoutParams as RelativeLayout.LayoutParams).apply {
            bottomMargin = DisplayUtils.convertDipToPixel(context,10F)
        }
        tv_content.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        tv_content.gravity = Gravity.START

        tv_content.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))

        // Back presses and outside taps no longer close it, so only the dialog's own buttons can.
        isCancelable = false

        tv_content.layoutParams = tv_content.layoutParams.apply {
            // Fixes the content at 245dp, which bounds the height measured in onStart.
            height = DisplayUtils.convertDipToPixel(context,245F)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bottom_confirm,container, false)
    }

    override fun onStart() {
        super.onStart()
        // On screens with a low height/width ratio, expand the sheet to the full content height
        if(dpiRatio!! <= 1.78){
            val contentView = view!!
            val behavior = BottomSheetBehavior.from(contentView.parent as View)
            // Zero specs are UNSPECIFIED, so the view reports its natural height.
            contentView.measure(0,0)
            behavior.peekHeight = contentView.measuredHeight
        }
    }

    class Builder: ConfirmBottomDialog.Builder(){
        override fun create(): ConfirmBottomDialog {
            // Any caller going through this Builder gets a PrivacyAgreementDialog, with its
            // restyling and peek-height logic.
            return PrivacyAgreementDialog(this)
        }
    }
}
