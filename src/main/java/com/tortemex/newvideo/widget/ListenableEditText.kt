/*
 * Lets one registered callback hear when the user picks paste from this edit text's context menu.
 */
package com.tortemex.newvideo.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class ListenableEditText : AppCompatEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var mOnPasteCallback: OnPasteCallback? = null

    interface OnPasteCallback {
        fun onPaste()
    }

    override fun onTextContextMenuItem(id: Int): Boolean {

        // The callback runs before super performs the paste, so at that point the field still
        // holds the old text.
        if (id == android.R.id.paste) {

            mOnPasteCallback?.onPaste()
        }

        return super.onTextContextMenuItem(id)
    }

    /**
     * Passing null removes the current callback.
     */
    fun setOnPasteCallback(onPasteCallback: OnPasteCallback?) {
        mOnPasteCallback = onPasteCallback
    }

}
