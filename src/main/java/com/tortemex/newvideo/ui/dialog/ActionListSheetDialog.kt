/*
 * Builds a bottom sheet of bold, centered rows, one per string in title, followed by a colored
 * separator and a final cancel row. The caller sets title and clickListener before showing the
 * sheet. onCreateView reads both, and each item row reports its array index to clickListener and
 * then dismisses the sheet.
 */
package com.tortemex.newvideo.ui.dialog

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

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.R
import com.tortemex.video.core.utils.DisplayUtils

class ActionListSheetDialog: BottomSheetDialogFragment() {

    //接口回调值
    var clickListener: OnItemClickListener? = null

    //传入字符串数组，可以实现扩展
    var title: Array<String>? = null

    // 点击条目时回调接口方法，复用
    interface OnItemClickListener {
        /**
         * Gets the zero-based index into title of the tapped row; the cancel row never calls it.
         */
        fun itemClick(position: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // This one LayoutParams object is shared by every row, cancel included, so all rows get
        // the same full width and height.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.convertDipToPixel(58f))
        layoutParams.gravity = Gravity.CENTER

        val modeleLoginView = inflater.inflate(R.layout.view_linear_layout,
                container, false) as LinearLayout
        // With a null or empty title, only the separator and the cancel row appear.
        if(title!=null){
            for (index in title!!.indices) {
                val textView = createTextView(layoutParams, title!![index])
                textView.setOnClickListener { //始终实现接口回调值
                    // Each row keeps its own loop index, so tapping "B" in ["A","B","C"] reports
                    // 1; a null listener only dismisses.
                    clickListener?.itemClick(index)
                    dismiss()
                }
                modeleLoginView.addView(textView)
            }
        }

        val layoutParams2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.convertDipToPixel(8f))

        val line = View(context)
        line.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_background))
        line.layoutParams = layoutParams2
        modeleLoginView.addView(line)

        val textView = createTextView(layoutParams, "取消")
        textView.setOnClickListener { dismiss() }
        modeleLoginView.addView(textView)

        return modeleLoginView
    }

    //创建TextView方法
    private fun createTextView(layoutParams: LinearLayout.LayoutParams?, text: String): TextView {
        val tv = TextView(context)
        tv.text = text
        // setTextAppearance(int) exists only from API 23. Older versions need the Context
        // overload, where context!! throws if the fragment is detached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv.setTextAppearance(R.style.Font_Paragraph_1)
        } else {
            tv.setTextAppearance(context!!, R.style.Font_Paragraph_1)
        }

        tv.gravity = Gravity.CENTER
        tv.layoutParams = layoutParams
        tv.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary))
        tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        return tv
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context!!, R.style.dialog_bottom_full) //默认高度
    }

}
