/*
 * Supplies the rows of a pick dialog for video clarity options, inflating each row from
 * item_select_pick. When a row's text equals the localized FHD string, it puts a trial badge to
 * the right of the text. updateValue runs the base text update first and then either sets or
 * clears the badge.
 */
package com.tortemex.newvideo.videoplayer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.elnonor.commonui.dialog.PickViewListBaseDialog
import com.elnonor.language.LanguageUtils
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R

class VideoClarityPickAdapter(private val context: Context) :
    PickViewListBaseDialog.TextAdapter(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        return TextViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_select_pick, parent, false)
        )
    }

    class TextViewHolder(itemView: View) : PickViewListBaseDialog.TextViewHolder(itemView) {
        override fun updateValue(value: String) {
            super.updateValue(value)
            val context = itemView.context
            // The match is by displayed text, so only a value identical to the string
            // LanguageUtils returns for the current language gets the badge.
            if (value == LanguageUtils.getInstance().getString(R.string.program_video_fhd)) {
                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.mark_trial)!!
                // setCompoundDrawables uses the drawable's own bounds, so the 32x16 dp size is
                // converted to pixels and set here first.
                drawable.setBounds(
                    0, 0, DisplayUtils.convertDipToPixel(context, 32f),
                    DisplayUtils.convertDipToPixel(context, 16f)
                )
                textView.compoundDrawablePadding = DisplayUtils.convertDipToPixel(context, 4f)
                textView.setCompoundDrawables(null, null, drawable, null)
            } else {
                // Holders are reused, so the badge is cleared explicitly for every other value.
                textView.setCompoundDrawables(null, null, null, null)
            }
        }
    }
}
