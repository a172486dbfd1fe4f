/*
 * Shows a full-width bottom sheet with edit, queue and cancel buttons, and passes edit and queue
 * taps to optional callbacks. onCreate stores the screen's height-to-width ratio. onCreateDialog
 * and onCreateView build the sheet and inflate its layout. onStart then uses the stored ratio to
 * decide whether to peek the whole content, stretches the window and makes the sheet not hideable.
 * Every button dismisses the sheet after its callback, if any, has run.
 */
package com.tortemex.newvideo.business.video.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.R

/**
 * 稍后观看的⽩底的条状弹框，会从底部弹出的dialog
 */
class WatchLaterDialog : BottomSheetDialogFragment() {

    lateinit var tv_edit: TextView
    lateinit var tv_queue: TextView
    lateinit var tv_cancle: TextView

    private var dpiRatio: Float? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs an attached activity. A 1920x1080 portrait screen gives 1920/1080 ≈ 1.778, and a
        // 2340x1080 screen gives about 2.17.
        dpiRatio = activity!!.let {
            val displayMetrics = it.resources.displayMetrics
            displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels
        }
    }

    interface EditButtonCallback {
        fun clickEdit()
    }

    /**
     * If this is left null, the edit button only dismisses the sheet.
     */
    var editButtonCallback: EditButtonCallback? = null

    interface QueueButtonCallback {
        fun clickQueue()
    }

    var queueButtonCallback: QueueButtonCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_edit = view.findViewById(R.id.tv_edit)
        tv_queue = view.findViewById(R.id.tv_queue)
        tv_cancle = view.findViewById(R.id.tv_cancel)
        tv_edit.setOnClickListener {
            editButtonCallback?.clickEdit()
            dismiss()
        }
        tv_queue.setOnClickListener {
            queueButtonCallback?.clickQueue()
            dismiss()
        }
        tv_cancle.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates against the dialog's content view so the layout gets matching LayoutParams,
        // without attaching it there.
        val parent = dialog!!.window!!.findViewById<View>(android.R.id.content) as ViewGroup
        return inflater.inflate(R.layout.watchlater_dialog, parent, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context!!, R.style.dialog_bottom_full)
    }


    override fun onStart() {
        super.onStart()
        // On screens no taller than 16:9, peek the whole content
        if (dpiRatio!! <= 1.78) {
            BottomSheetBehavior.from(view!!.parent as View).peekHeight = view!!.run {
                // measure(0, 0) passes unspecified specs, so measuredHeight is the content's
                // natural height. Of the ratios above, 1.778 qualifies and 2.17 does not.
                measure(0, 0)
                measuredHeight
            }
        }

        dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        /**
         * 默认 BottomSheetDialog 是可以向下拖拽退出的，这里禁用掉
         */
        val bottomSheet = dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet)
        // Deferred by post to a later pass of the UI thread. The casts assume the sheet's parent
        // carries CoordinatorLayout params with a BottomSheetBehavior.
        bottomSheet?.post {
            val params = (view!!.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            (params.behavior as BottomSheetBehavior<*>).isHideable = false
        }
    }
}
