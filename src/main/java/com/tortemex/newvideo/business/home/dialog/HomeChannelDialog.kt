/*
 * Shows the home channels as a three-column grid in a bottom sheet, set up through Builder, which
 * supplies the channel list and a listener. onViewCreated copies the channels into categoryList,
 * and both the adapter and the touch callback work on that list. Tapping a channel reports it,
 * logs the click and dismisses. A long press puts the adapter into edit mode, and onDismiss then
 * hands the edited order to the listener. onStart sizes the sheet to the screen and stops it from
 * being swiped away.
 */
package com.tortemex.newvideo.business.home.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import com.elnonor.core.bean.category.CategoryInfo
import com.elnonor.firebase.GAResourceClickSender
import com.elnonor.utils.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.home.HomeChannelDialogItemTouchHelperCallback
import com.tortemex.newvideo.business.home.adapter.HomeChannelAdapter
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.widget.FengRecycleView

/**
 * builder carries the content and the listener; if it is null, or its content is empty, the dialog
 * dismisses itself as soon as its view exists.
 */
class HomeChannelDialog(private val builder: Builder?) : BottomSheetDialogFragment() {
    /**
     * The framework uses this no-argument constructor when it re-creates the fragment, and it
     * leaves builder null, so such a copy closes at once in onViewCreated.
     */
    constructor() : this(null)

    private var listener: HomeChannelDialogListener? = null
    private lateinit var view_close: View
    private var tv_title: TextView? = null
    private lateinit var recyclerView_channel: FengRecycleView
    lateinit var layoutManager: GridLayoutManager
    /**
     * Screen height divided by width, set in onCreate and read in onStart; for example, 1920 by
     * 1080 pixels gives about 1.78.
     */
    private var dpiRatio: Float? = null
    var adapter: HomeChannelAdapter? = null
    var categoryList: MutableList<CategoryInfo> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity!!.run {
            val dm = resources.displayMetrics
            dpiRatio = dm.heightPixels.toFloat() / dm.widthPixels
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (builder == null) {
            dismiss()
            return
        }
        // Only content that hasValue accepts gets wired up; anything else falls to the else branch
        // and dismisses.
        if (builder.getContent().hasValue()) {
            categoryList.addAll(builder.getContent()!!)
            view_close = view.findViewById(R.id.view_close)
            tv_title = view.findViewById(R.id.tv_title)
            recyclerView_channel = view.findViewById(R.id.recyclerView_channel)
            view_close.setOnClickListener { dismiss() }
            context!!.run {
                adapter = HomeChannelAdapter(this, categoryList)
                recyclerView_channel.adapter = adapter!!
                layoutManager = GridLayoutManager(this, 3)
                recyclerView_channel.layoutManager = layoutManager
                adapter!!.setItems(categoryList)
                // The handler reads listener when it fires, so it sees the listener assigned at
                // the end of this block.
                adapter!!.setOnItemViewDataClick { _, categoryInfo, i ->

                    listener?.onItemClick(i, categoryInfo)
                    //打点
                    GAResourceClickSender()
                        .addFsID(categoryInfo._id)
                        .addFsTitle(categoryInfo.title)
                        .addFsLocationPage("HomeChannelDialog")
                        .fireBiuBiu()
                    // Dismissing also runs onDismiss, which passes on the channel order too if
                    // edit mode was turned on before the tap.
                    dismiss()
                }
            }
            // A long press starts the edit mode; then movable channels can be dragged to reorder.
            val touchCallback = HomeChannelDialogItemTouchHelperCallback()
            touchCallback.setItemTouchHelperCallback(adapter!!)
            // Records the index of every channel whose isMovable is 0; if indexes 0 and 1 are
            // fixed, setStaticPosition is called with 0 and then with 1.
            categoryList.forEachIndexed { i, info -> if (info.isMovable == 0) touchCallback.setStaticPosition(i) }
            touchCallback.setLongTouchListener(object : HomeChannelDialogItemTouchHelperCallback.LongTouchListener {
                override fun longTouchActivate() {
                    // shakeShake marks edit mode for the adapter and is the flag onDismiss checks;
                    // notifyDataSetChanged redraws every item in that mode.
                    adapter!!.shakeShake = true
                    adapter!!.notifyDataSetChanged()
                }

                override fun longTouchDrag() {}
            })
            ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView_channel)
            listener = builder.getDismissListener()
        } else {
            dismiss()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog from onCreateDialog already exists at this point; the window's content view
        // only supplies layout params, because the inflated view is not attached to it.
        val window: Window = dialog!!.window!!
        val container = window.findViewById<ViewGroup>(android.R.id.content)
        return inflater.inflate(R.layout.dialog_home_channel, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //创建BottomSheetDialog并指定样式
        return BottomSheetDialog(context!!,
            R.style.dialog_bottom_full)
    }

    override fun onStart() {
        super.onStart()
        //当屏幕宽高比小于等于1.78时，以内容测量高度作为折叠高度
        dpiRatio!!.run {
            // A 1080 by 2340 screen gives about 2.17 and skips this block, so the behavior keeps
            // its own peek height.
            if (this <= 1.78) {
                val parent = (view!!.parent as View)
                val behavior = BottomSheetBehavior.from(parent)
                val w = 0
                val h = 0
                // Measure specs of 0 mean unspecified mode, so measuredHeight is the full height
                // the content asks for, and that becomes the collapsed height.
                view!!.measure(w, h)
                behavior.peekHeight = view!!.measuredHeight
            }
        }
        dialog!!.run {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            //获取BottomSheet视图（content）的父类视图
            val bottomSheet: View? = window!!.findViewById(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // Posting runs the change after the pending layout pass; the behavior is reached
                // through the CoordinatorLayout params of the content's parent.
                bottomSheet.post {
                    //获取内容视图的父视图
                    val parent = (view!!.parent as View)
                    //获取parent的 CoordinatorLayout.LayoutParams
                    val lp = parent.layoutParams as CoordinatorLayout.LayoutParams
                    //获取该视图的 BottomSheetBehavior
                    val behavior = lp.behavior as BottomSheetBehavior<*>

                    //禁止下滑隐藏
                    behavior.isHideable = false
                }
            }
        }
        val layoutParams = view!!.layoutParams as FrameLayout.LayoutParams
        // Sets the content to 65% of the window height; for example, a 2000 px window gives 1300
        // px.
        layoutParams.height = (DisplayUtils.getWindowHeight() * 0.65f).toInt()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After an edit (long press), hands the channel order to the home page, which saves and
        // repaints it.
        adapter?.let { if (it.shakeShake) listener?.onDismiss(it.items) }
    }

    interface HomeChannelDialogListener {
        fun onItemClick(index: Int, categoryInfo: CategoryInfo)
        fun onDismiss(channelInfoList: MutableList<CategoryInfo>)
    }


    /**
     * Fluent setup: setContent and setDismissListener store values that onViewCreated reads, and
     * create passes this builder to a new dialog.
     */
    class Builder {

        private var content: List<CategoryInfo>? = null
        fun setContent(content: List<CategoryInfo>): Builder {
            this.content = content
            return this
        }

        fun getContent(): List<CategoryInfo>? {
            return this.content
        }

        fun create(): HomeChannelDialog {
            return HomeChannelDialog(this)
        }

        /**
         * Serves both the onItemClick and the onDismiss callbacks.
         */
        private var dismissListener: HomeChannelDialogListener? = null

        /**
         * 设置点击Item监听器
         *
         * @return Builder实例
         */
        fun setDismissListener(dismissListener: HomeChannelDialogListener?): Builder {
            this.dismissListener = dismissListener
            return this
        }

        fun getDismissListener(): HomeChannelDialogListener? {
            return dismissListener
        }
    }

    interface ItemTouchHelperAdapter {
        fun onItemDismiss(position: Int)
        fun onItemMove(fromPosition: Int, toPosition: Int)
    }

}
