/*
 * Shows channel categories in a three-column grid inside a bottom sheet, where tapping a channel
 * switches the home ViewPager and an edit mode allows reordering by drag. Content comes from the
 * nested Builder, is copied into categoryList in onViewCreated and handed to HomeChannelAdapter,
 * while an ItemTouchHelper wired to that adapter moves items and skips positions whose isMovable
 * is 0. Edit mode is a flag held by the adapter: startShake and stayStill set it, and clicks
 * navigate only while it is off. On dismiss outside edit mode, a changed title order is passed to
 * the home fragment.
 */
package com.tortemex.newvideo.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper

import cn.seldato.skin.manager.loader.SkinManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tortemex.newvideo.R
import com.tortemex.newvideo.analytics.GAButtonClickSender
import com.tortemex.newvideo.analytics.GAResourceClickSender
import com.tortemex.newvideo.bean.CategoryInfo
import com.tortemex.newvideo.ui.activity.ActivityMainTab
import com.tortemex.newvideo.ui.adapter.HomeChannelAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.ui.fragment.FragmentHome
import com.tortemex.newvideo.ui.listener.HomeChannelDialogItemTouchHelperCallback
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.LogUtil
import com.tortemex.newvideo.utils.VibratorUtils
import com.tortemex.video.core.utils.DisplayUtils

import kotlinx.android.synthetic.main.dialog_home_channel.*

class HomeChannelDialog(private val builder: HomeChannelDialog.Builder? = null) : BottomSheetDialogFragment() {


    // Keeps the order the dialog opened with, so onDismiss can compare it with the adapter's items
    // and detect a reorder.
    var categoryList = mutableListOf<CategoryInfo>()   //要显示的频道列表
    private val itemTouchHelperCallback = HomeChannelDialogItemTouchHelperCallback()  //拖动
    // Time of the last haptic callback in milliseconds, updated on every call even when no
    // vibration fires, so calls at 0, 100 and 300 ms vibrate only at 0, because each gap to the
    // previous call is under 240.
    var vibraTime: Long = 0
    // Indices of items that cannot be moved; startShake skips animating these positions.
    var staticPositionList = mutableListOf<Int>()
    lateinit var adapter: HomeChannelAdapter
    lateinit var layoutManager: GridLayoutManager
    // Carries the channel list into the constructor, because onViewCreated reads it from there
    // rather than from arguments.
    class Builder {
        private var content: List<CategoryInfo>? = null   //要显示的列表

        fun setContent(content: List<CategoryInfo>): Builder{
            this.content = content
            return this
        }

        fun getContent():List<CategoryInfo>?{
            return content
        }

        fun create(): HomeChannelDialog {
            return HomeChannelDialog(this)
        }
    }

    //MARK: lifecycle

    private var dpiRatio:Float?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = activity!!.resources.displayMetrics
        // Height over width of the display, for example 1920 / 1080 gives about 1.78, which
        // onStart compares against its threshold.
        dpiRatio= dm.heightPixels.toFloat()/dm.widthPixels
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Recreation through the no-argument constructor leaves builder null, so with nothing to
        // show the sheet closes at once.
        if ( builder==null){
            dismiss()
            return
        }

        if (!builder!!.getContent().hasValue()){
            dismiss()
            return
        }
        // Copies the items so the dialog's own list is separate from the builder's list.
        categoryList.addAll(builder.getContent()!!)

        view_close.setOnClickListener{ dismiss() }

        adapter = HomeChannelAdapter(context!!, categoryList)
        recyclerView_channel.adapter = adapter
        layoutManager = GridLayoutManager(context!!, 3)
        recyclerView_channel.layoutManager = layoutManager

        adapter.setItems(categoryList)


        adapter.setOnItemViewDataClick(object : BaseRecyclerViewAdapter.OnItemViewDataClick<CategoryInfo> {
            override fun onItemViewClick(view: View?, info: CategoryInfo, position: Int) {
                // Outside edit mode the tap is matched by title against the adapter's temp list,
                // and the matching index becomes the ViewPager page.
                if(!adapter.getShakeShake()) {
                    adapter.getTempList().forEachIndexed { i, categoryInfo ->
                        if (categoryInfo.title == info.title) {
                            dismiss()
                            FragmentHome.mViewPagerColumn!!.currentItem = i

                            GAResourceClickSender.getInstance().addFsID(categoryInfo._id).addFsTitle(categoryInfo.title).addFsLocationPage(HomeChannelDialog::class.java.simpleName).fireBiuBiu()
                        }
                    }
                }
            }
        })

        // The same button toggles edit mode, and only leaving it sends the analytics event here,
        // since startShake sends its own.
        tv_edit.setOnClickListener {
            if (adapter.getShakeShake()) {
                stayStill()
                GAButtonClickSender().addFsID("edit_button").addFsTitle(tv_edit.text.toString()).addFsLocationPage(HomeChannelDialog::class.java.simpleName).fireBiuBiu()
            } else {
                startShake()
            }
        }
        // A long press enters edit mode through startShake, which already vibrates for 50 ms, so
        // this extra pulse is throttled.
        itemTouchHelperCallback.setLongTouchListener1(object : HomeChannelDialogItemTouchHelperCallback.LongTouchListener {
            override fun longTouchActivate() {
                startShake()
                val currentTime = System.currentTimeMillis()
                if(currentTime-vibraTime > 240) {
                    VibratorUtils.shockYouShort(context, 50)
                    LogUtil.Le("HomeChannelDialog ", " 长按抖动")
                }
                vibraTime = currentTime
            }

            // During a drag only a lighter 20 ms pulse fires, with the same 240 ms gap rule as the
            // long press.
            override fun longTouchDrag() {
                val currentTime = System.currentTimeMillis()
                if(currentTime-vibraTime > 240) {
                    VibratorUtils.shockYouShort(context, 20)
                    LogUtil.Le("HomeChannelDialog ", " 短按抖动")
                }
                vibraTime = currentTime
            }
        })

        // Non-movable positions must be registered before the callback is attached, so the first
        // drag already respects them.
        categoryList.forEachIndexed { i, categoryInfo ->
            if (categoryInfo.isMovable==0){
                itemTouchHelperCallback.setStaticPosition(i)
                staticPositionList.add(i)
            }
        }
        itemTouchHelperCallback.setItemTouchHelperCallback(adapter)
        // Attaching the helper connects drag gestures on the grid to the adapter given to the
        // callback above.
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView_channel)
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog's content view is passed only so inflation can produce matching layout
        // params, and the false flag leaves attaching to the fragment.
        val contentParent = this.dialog!!.window!!.findViewById<View>(android.R.id.content) as ViewGroup
        return inflater.inflate(R.layout.dialog_home_channel, contentParent, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context!!, R.style.dialog_bottom_full)
    }


    override fun onStart() {
        super.onStart()
        NaviColorFollowSystem()
        // On screens with a ratio of 1.78 or less (16:9, for example 1920 / 1080) the peek height
        // becomes the full measured view height, while taller screens such as 2340 / 1080 ≈ 2.17
        // keep the default peek.
        if (dpiRatio!! <= 1.78){
            val behavior = BottomSheetBehavior.from(view!!.parent as View)
            // Passing 0 for both specs means UNSPECIFIED, so the view reports its natural height.
            view!!.measure(0, 0)
            behavior.peekHeight = (this.view!!.measuredHeight)
        }

        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Posted so it runs after the sheet is laid out and has its behavior, and making it
        // non-hideable keeps a downward drag from hiding it.
        dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet)?.post(object : Runnable {
            override fun run() {
                val parent = view!!.parent as View
                val params = parent.layoutParams
                val behavior = (params as CoordinatorLayout.LayoutParams).behavior
                val bottomSheetBehavior = behavior as BottomSheetBehavior<*>
                bottomSheetBehavior.isHideable = false
            }
        })

        val layoutParams = view!!.layoutParams as FrameLayout.LayoutParams
        // Sets the sheet height to 65 percent of the window, for example 2000 px gives 1300 px.
        layoutParams.height = (DisplayUtils.getWindowHeight() * 0.65f).toInt()
    }

    /**
     * true 跟随系统颜色
     * false 跟随参数
     */
    fun NaviColorFollowSystem(flag: Boolean = true, naviColor: Int = SkinManager.getInstance().getColor(R.color.color_background_card)) {
        // This flag is required for a window to paint its own navigation bar color; the false
        // branch colors the host activity's window instead of the dialog's.
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (flag) {
            dialog!!.window!!.navigationBarColor = Color.parseColor("#FFFFFF")
        } else {
            (context as Activity).window.navigationBarColor = naviColor
        }
    }



    //开始抖动
    fun startShake(){
        // Turns on the adapter's edit flag, which also blocks click navigation until stayStill
        // runs.
        tv_edit.text = "完成"
        tv_title.text = "頻道編輯"
        VibratorUtils.shockYouShort(context, 50)
        adapter.setShakeShake(true)
        // Walks the attached child views and starts the animation on each whose adapter position
        // is not in staticPositionList.
        for(i in 0..layoutManager.childCount) {
            if(layoutManager.getChildAt(i) != null) {
                val childView = layoutManager.getChildAt(i)
                val containingVh = recyclerView_channel.findContainingViewHolder(childView!!)!!
                if (!staticPositionList.contains(containingVh.adapterPosition)){
                    (containingVh as HomeChannelAdapter.HomeChannelHolder).startAnim()
                }
            }
        }
        GAButtonClickSender().addFsID("edit_button").addFsTitle(tv_edit.text.toString()).addFsLocationPage(HomeChannelDialog::class.java.simpleName).fireBiuBiu()
    }

    //停止抖动
    fun stayStill(){
        tv_edit.text = "編輯"
        tv_title.text = "全部頻道"
        adapter.setShakeShake(false)
        // Cancels the animation on every attached child, static ones included.
        for(i in 0..layoutManager.childCount) {
            if(layoutManager.getChildAt(i) != null) {
                val childView = layoutManager.getChildAt(i)
                val containingVh = recyclerView_channel.findContainingViewHolder(childView!!)!!
                (containingVh as HomeChannelAdapter.HomeChannelHolder).cancelAnim()
            }
        }
    }

    // Only a plain dismiss outside edit mode may save the order, so a dismiss during editing
    // discards the reorder.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // dismissed before the adapter was set up (no content)
        if (!::adapter.isInitialized) return
        if (adapter.getShakeShake()) return
        // A changed item count, or a null item in the loop, stops the save.
        if (categoryList.size != adapter.getItems().size) return
        categoryList.forEachIndexed { index, categoryInfo ->
            if (adapter.getItems().get(index) ==null ) return
            // The first title that differs in the same index marks a reorder, and the full new
            // list is sent once before returning.
            if (categoryInfo.title != (adapter.getItems().get(index) as CategoryInfo).title){
                ((context as ActivityMainTab).fragmentHome).updateChannelPosition(adapter.getItems())
                return
            }
        }
    }

    // Move and dismiss hooks that take adapter positions, for the item touch callback to invoke on
    // its target.
    interface ItemTouchHelperAdapter {
        /**
         * @param fromPosition 拖动item的position
         * @param toPosition   目的地position
         */
        fun onItemMove(fromPosition: Int, toPosition: Int)

        /**
         * @param position 滑动删除item的position
         */
        fun onItemDismiss(position: Int)
    }
}
