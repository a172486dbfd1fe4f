/*
 * Shows the user's watch-later videos in a list, taken from WatchLateModel.localList, and lets
 * them play, delete or reorder these videos. The more-button opens a WatchLaterDialog that
 * switches the adapter into COLLECT mode (select and delete) or QUEUE mode (drag to reorder). The
 * right-hand text button returns the adapter to NORMAL mode. dataList is the one list that is
 * loaded, trimmed by deletion, handed to the player as a playlist and written back to
 * WatchLateModel. An EventBus subscription reloads it when a WatchLateListModifyEvent arrives.
 */
package com.tortemex.newvideo.business.watchlate

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.User
import com.elnonor.core.bean.VideoInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.language.LanguageUtils
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseCollectionAdapter
import com.tortemex.newvideo.base.BaseListActivity
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.video.adapter.WatchLaterAdapter
import com.tortemex.newvideo.business.video.dialog.WatchLaterDialog
import com.tortemex.newvideo.event.WatchLateListModifyEvent
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.ObservableHashMap
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WatchLaterActivity : BaseListActivity<VideoInfo>() {

    private lateinit var watchLaterAdapter: WatchLaterAdapter
    private lateinit var iv_right: ImageView
    private lateinit var tv_right: TextView

    private lateinit var editLayout: ConstraintLayout
    private lateinit var selectAllBtn: CheckBox
    private lateinit var tv_delete: TextView
    private lateinit var editDialog: WatchLaterDialog

    /**
     * Built at construction, but the ItemTouchHelper that uses it is only attached to the
     * RecyclerView while in QUEUE mode, so dragging works only there.
     */
    private val itemTouchHelperCallback = WatchLaterItemTouchHelper(this)
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * This one instance is cleared and refilled in place rather than replaced, so the click
     * handler, the delete handler and the model update all work on the same list.
     */
    private var dataList: MutableList<VideoInfo> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The views are bound before the data and listeners, because bindData and bindListener use
        // the lateinit fields that bindView sets. gaLocationPage is assigned before setGAPParam
        // reads it with !!.
        super.onCreate(savedInstanceState)
        gaLocationPage = "WatchLaterActivity"
        bindView()
        bindData()
        bindListener()
        EventBus.getDefault().register(this)
        recyclerView.setGAPParam(true, gaLocationPage!!, "video_watch_later")
    }

    /**
     * No view model is created; the list content comes from WatchLateModel in bindData and
     * updateViewStatus.
     */
    override fun crateViewModel(): BaseListViewModel<VideoInfo>? {
        return null
    }

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, VideoInfo> {
        // This assignment must run before bindData and bindListener, which read the lateinit
        // watchLaterAdapter.
        watchLaterAdapter = WatchLaterAdapter(this@WatchLaterActivity, "WatchLaterActivity")
        // A tap on any row passes the whole current dataList as a playlist and opens it at the
        // tapped video's _id. The list is marked fromWatchLate.
        watchLaterAdapter.setOnItemViewDataClick { _, data, _ ->
            val playListInfo = VideoDetailPlayListInfo(
                dataList,
                LanguageUtils.getInstance().getString(R.string.program_video_watch_later)
            )
            playListInfo.fromWatchLate = true
            IntentUtils.toVideoDetailActivityForPlayList(
                this@WatchLaterActivity,
                data._id,
                playListInfo
            )
        }
        return watchLaterAdapter
    }

    fun bindView() {
        editLayout = findViewById(R.id.collection_editLayout);
        selectAllBtn = findViewById(R.id.mine_cache_selectall);
        iv_right = findViewById(R.id.right_imageview)
        tv_right = findViewById(R.id.title_right_text)
        iv_right.visibility = View.VISIBLE
        tv_right.visibility = View.GONE
        tv_right.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
        tv_delete = findViewById(R.id.collection_delete)
        setTopBarTitle("稍后观看")
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        // The adapter must implement ItemTouchMoveHelperCallBack, or this cast throws.
        itemTouchHelperCallback.setItemTouchHelperCallback(adapter as ItemTouchMoveHelperCallBack)

        editDialog = WatchLaterDialog()
    }

    fun bindData() {
        dataList.addAll(WatchLateModel.localList)
        watchLaterAdapter.setItems(dataList)
    }

    fun bindListener() {
        // This greys the delete text while no item is selected and highlights it once at least one
        // item is selected.
        watchLaterAdapter.collections.emptyStateChangeListener = (object: ObservableHashMap.EmptyStateChangeListener {
            override fun emptyChange(isEmpty: Boolean) {
                if (isEmpty){
                    tv_delete.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant));
                }else {
                    tv_delete.setTextColor(ContextCompat.getColor(this@WatchLaterActivity, R.color.color_elnonor));
                }
            }
        })
        editDialog.editButtonCallback = (object: WatchLaterDialog.EditButtonCallback{
            override fun clickEdit() {
                iv_right.visibility = View.GONE
                tv_right.visibility = View.VISIBLE
                tv_right.text = getLocalString(R.string.common_cancel)
                editLayout.visibility = View.VISIBLE
                // Edit mode shows the bottom edit bar and gives the footer a null data state. The
                // state is set back to NO_MORE when the mode is left.
                watchLaterAdapter.mode = BaseCollectionAdapter.Mode.COLLECT
                watchLaterAdapter.setDataState(null);

                //GA
                GAButtonClickSender().addFsID("編輯")
                    .addFsTitle("編輯按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("watchlater")
                    .fireBiuBiu()
            }

        })
        editDialog.queueButtonCallback = (object: WatchLaterDialog.QueueButtonCallback{
            override fun clickQueue() {
                // Attaching the helper here is what turns on drag reordering. The right text then
                // acts as the button that ends it.
                itemTouchHelper.attachToRecyclerView(recyclerView)
                iv_right.visibility = View.GONE
                tv_right.visibility = View.VISIBLE
                tv_right.text = getLocalString(R.string.program_video_complete)
                watchLaterAdapter.mode = BaseCollectionAdapter.Mode.QUEUE
                watchLaterAdapter.setDataState(null);

                //GA
                GAButtonClickSender().addFsID("排序")
                    .addFsTitle("排序按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("watchlater")
                    .fireBiuBiu()
            }

        })
        iv_right.setOnClickListener {
            //GA
            GAButtonClickSender().addFsID("more_button")
                .addFsTitle("更多按鈕")
                .addFsLocationPage(gaLocationPage)
                .addFsLocationModule("watchlater")
                .fireBiuBiu()

            editDialog.show(supportFragmentManager,"channelDialog");

        }
        // The handler runs the mode-specific exit steps first, then resets the shared top-bar and
        // adapter state to NORMAL in both cases.
        tv_right.setOnClickListener {
            if (watchLaterAdapter.mode == BaseCollectionAdapter.Mode.COLLECT) {
                // If the box was checked, unchecking it fires the select-all listener below, which
                // calls deSelectAll and sends that button's event as well. If the box is already
                // unchecked, nothing else fires.
                selectAllBtn.isChecked = false
                //GA
                GAButtonClickSender().addFsID("取消")
                    .addFsTitle("取消按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("watchlater")
                    .fireBiuBiu()
            }else if (watchLaterAdapter.mode == BaseCollectionAdapter.Mode.QUEUE) {
                //GA
                GAButtonClickSender().addFsID("完成")
                    .addFsTitle("完成按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("watchlater")
                    .fireBiuBiu()
                // Drag is switched off before the adapter's current order is saved. A reorder made
                // in QUEUE mode is saved only through this path.
                itemTouchHelper.attachToRecyclerView(null)
                WatchLateModel.updateWatcherLaterList(watchLaterAdapter.items)
            }
            iv_right.visibility = View.VISIBLE
            tv_right.visibility = View.GONE
            editLayout.visibility = View.GONE
            watchLaterAdapter.mode = BaseCollectionAdapter.Mode.NORMAL
            watchLaterAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NO_MORE)
        }

        // The listener runs on any change of the checked state, including a change made from code.
        selectAllBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                watchLaterAdapter.selectAll()
            } else {
                watchLaterAdapter.deSelectAll()
            }

            //GA
            GAButtonClickSender().addFsID("銓選")
                .addFsTitle("編輯_銓選按鈕")
                .addFsLocationPage(gaLocationPage)
                .addFsLocationModule("watchlater")
                .fireBiuBiu()
        }

        tv_delete.setOnClickListener {
            // The handler does nothing when no item is selected, and no event is sent.
            if (watchLaterAdapter.collections.isNullOrEmpty()){
                return@setOnClickListener
            }

            //GA
            GAButtonClickSender().addFsID("刪除")
                .addFsTitle("刪除按鈕")
                .addFsLocationPage(gaLocationPage)
                .addFsLocationModule("watchlater")
                .fireBiuBiu()

            // The selected VideoInfo values are removed from dataList by equality. For example,
            // with 5 items and 2 selected, 3 remain and the footer becomes NO_MORE; with all 5
            // selected, the list is empty and the footer becomes EMPTY.
            val list = watchLaterAdapter.collections.values
            dataList.removeAll(list)
            if (dataList.isEmpty()){
                watchLaterAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY)
            }else {
                watchLaterAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NO_MORE)
            }
            watchLaterAdapter.mode = BaseCollectionAdapter.Mode.NORMAL
            editLayout.visibility = View.GONE
            iv_right.visibility = View.VISIBLE
            tv_right.visibility = View.GONE

            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_playlist_deleteSuccess));
            // The trimmed list is written back to WatchLateModel after the UI has left edit mode.
            WatchLateModel.updateWatcherLaterList(dataList)
        }
    }

    /**
     * The handler runs on the main thread because it touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playListModify(modifyEvent: WatchLateListModifyEvent) {
        updateViewStatus()
    }

    /**
     * The list is reloaded only for a logged-in user; otherwise the current list stays shown
     * unchanged.
     */
    fun updateViewStatus() {
        if (User.isLogin()) {
            dataList.clear()
            dataList.addAll(WatchLateModel.localList)
            watchLaterAdapter.setItems(dataList)
        }
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // In QUEUE mode, items are set again from dataList so that the rows are rebound after a
        // theme change.
        if (watchLaterAdapter.mode == BaseCollectionAdapter.Mode.QUEUE){
            watchLaterAdapter.setItems(dataList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregisters the subscriber added in onCreate, so events no longer reach this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
