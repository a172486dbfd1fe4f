/*
 * Builds a bottom sheet with one bold, centered row for each string in title, then an 8dp spacer
 * in the background color, then a final row that only dismisses. Tapping a title row reports its
 * index to clickListener and then dismisses the sheet. The rows are built once in onCreateView, so
 * title and clickListener must be assigned before the sheet is shown. With a null title, only the
 * spacer and the final row appear.
 */
package com.tortemex.newvideo.business.feed.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.utils.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.R

class ActionListSheetDialog : BottomSheetDialogFragment() {

    var title: Array<String>? = null

    var clickListener: OnItemClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.view_linear_layout, container, false) as LinearLayout
        // Every row shares this one instance, giving each a full-width, 58dp-high slot.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.convertDipToPixel(58F))
        layoutParams.gravity = Gravity.CENTER

        title?.forEachIndexed { index, s ->
            layout.addView(createTextView(layoutParams, s).also {
                it.setOnClickListener {
                    // The index is the string's position in title, so the second entry reports 1;
                    // with no listener the tap still dismisses.
                    clickListener?.itemClick(index)
                    dismiss()
                }
            })
        }
        layout.addView(View(context).also {
            it.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_background))
            it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.convertDipToPixel(8F))
        })
        layout.addView(createTextView(layoutParams, "取消").also {
            it.setOnClickListener {
                dismiss()
            }
        })
        return layout
    }

    private fun createTextView(layoutParams: LinearLayout.LayoutParams, title: String): TextView {
        return TextView(context).also {
            it.text = title
            // API 23 and above has the context-free setTextAppearance, and older versions need the
            // overload that takes a context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                it.setTextAppearance(R.style.Font_Paragraph_1)
            } else {
                it.setTextAppearance(requireContext(), R.style.Font_Paragraph_1)
            }
            it.gravity = Gravity.CENTER
            it.layoutParams = layoutParams
            // The color and bold typeface are applied after the text appearance so they override
            // whatever the style sets.
            it.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary))
            it.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Replaces the default dialog so the sheet uses the dialog_bottom_full theme.
        return BottomSheetDialog(requireContext(), R.style.dialog_bottom_full)
    }


    interface OnItemClickListener {
        fun itemClick(position: Int)
    }

}
