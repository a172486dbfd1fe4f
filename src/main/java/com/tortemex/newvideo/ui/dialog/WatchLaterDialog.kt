/*
 * A bottom sheet offering edit, queue and cancel actions, where edit and queue call an optional
 * caller-set callback and every button then dismisses the sheet. onCreate stores the screen's
 * height-to-width ratio, onCreateDialog builds the themed sheet dialog, onCreateView inflates the
 * layout, onViewCreated wires the buttons, and onStart reads the stored ratio to size the sheet
 * and stop it being swiped away.
 */
package com.tortemex.newvideo.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.video.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WatchLaterDialog : BottomSheetDialogFragment() {

    lateinit var tv_edit: TextView
    lateinit var tv_queue: TextView
    lateinit var tv_cancle: TextView

    /**
     * Stays null until onCreate runs; onStart relies on that earlier lifecycle step when it
     * unwraps it.
     */
    private var dpiRatio: Float? = null

    var editButtonCallback: EditButtonCallback? = null
    var queueButtonCallback: QueueButtonCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val displayMetrics = activity!!.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // For example, 1920 by 1080 gives about 1.777, which passes the 1.78 check in onStart,
        // while 2340 by 1080 gives about 2.17 and does not.
        dpiRatio = height.toFloat() / width.toFloat()
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_edit = view.findViewById(R.id.tv_edit)
        tv_queue = view.findViewById(com.tortemex.newvideo.R.id.tv_queue)
        tv_cancle = view.findViewById(com.tortemex.newvideo.R.id.tv_cancel)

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
        // The dialog's content view serves only as the parent for layout parameters; attachToRoot
        // is false, so the view is not added to it here.
        val view = dialog!!.window!!.findViewById<View>(android.R.id.content) as ViewGroup
        return inflater.inflate(com.tortemex.newvideo.R.layout.watchlater_dialog, view, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context!!, com.tortemex.newvideo.R.style.dialog_bottom_full)
    }

    /**
     * 在onStart方法中再设置dialog的高度与弹出方式
     */
    override fun onStart() {
        super.onStart()
        NaviColorFollowSystem()
        if (dpiRatio!! <= 1.78f) {
            val behavior = BottomSheetBehavior.from(view!!.parent as View)
            // Passing 0 for both specs means unspecified, so measuredHeight is the full content
            // height and the whole sheet shows at its peek position.
            view!!.measure(0, 0)
            behavior.peekHeight = view!!.measuredHeight
        }
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Posting waits until the sheet has been laid out, and the safe call skips the step if the
        // sheet view is not found.
        dialog!!.window!!.findViewById<View>(com.tortemex.newvideo.R.id.design_bottom_sheet)?.post {
            val parent = view!!.parent as View
            val lp = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = lp.behavior as BottomSheetBehavior<*>
            behavior.isHideable = false
        }
    }

    /**
     * With follow true the dialog's own navigation bar is set to white; with false the hosting
     * activity's bar takes the given color. The flag lets the window draw its system bar
     * backgrounds.
     */
    fun NaviColorFollowSystem(
            follow: Boolean = true,
            color: Int = SkinManager.getInstance().getColor(com.tortemex.newvideo.R.color.color_background_card)
    ) {
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (!follow) {
            (context as Activity).window.navigationBarColor = color
        } else
            dialog!!.window!!.navigationBarColor = Color.parseColor("#FFFFFF")
    }

    interface EditButtonCallback {
        fun clickEdit()
    }

    interface QueueButtonCallback {
        fun clickQueue()
    }
}
