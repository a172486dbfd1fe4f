/*
 * The sheet's view is inflated from dialog_reply_bottom. onViewCreated then wires the tv_reply
 * item, so a tap dismisses the sheet and afterwards notifies the callback, if one is set.
 */
package com.tortemex.newvideo.business.live.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.R

/**
 * Bottom sheet offered on a tapped chat message; its reply item hands over to Callback.onReply.
 */
class ReplyBottomDialog : BottomSheetDialogFragment() {

    /**
     * A plain field that is not saved with the fragment's state. After the fragment is recreated
     * it is null, and a reply tap only dismisses the sheet.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_reply_bottom, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_reply).setOnClickListener {
            dismiss()
            callback?.onReply()
        }
    }

    interface Callback {
        fun onReply()
    }
}
