/*
 * Shows a "watch later" list of videos handed over through an intent key, and lets the user open a
 * video, delete selected videos or reorder them by dragging. A dialog opened from the right-hand
 * image button switches the shared WatchLaterAdapter into COLLECT (selection) mode or QUEUE (drag)
 * mode. The right-hand text button leaves either mode, and in QUEUE mode it also saves the new
 * order. Each change is written to the local play list database, sent to the server as the
 * remaining id list, and announced with a PlayListModifyEvent, which this activity also receives
 * to reload dataList from the database.
 */
package com.tortemex.newvideo.ui.activity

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

import com.tortemex.newvideo.R
import com.tortemex.newvideo.analytics.GAButtonClickSender
import com.tortemex.newvideo.bean.VideoInfo
import com.tortemex.newvideo.db.PLayListDBHelper
import com.tortemex.newvideo.db.bean.PlayListVideoDBBean
import com.tortemex.newvideo.event.PlayListModifyEvent
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.shows.base.BaseListActivity
import com.tortemex.newvideo.shows.base.BaseListViewModel
import com.tortemex.newvideo.ui.adapter.WatchLaterAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseCollectionAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.dialog.WatchLaterDialog
import com.tortemex.newvideo.ui.listener.WatchLaterItemTouchHelperCallback
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.ObservableHashMap
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.toRequestBody
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo
import com.tortemex.video.core.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * 稍后观看页
 */
class WatchLaterActivity : BaseListActivity<VideoInfo>() {
    /**
     * Assigned in createAdapter; bindView, bindData and bindListener all read it, so createAdapter
     * must have run before they do.
     */
    private lateinit var watchLaterAdapter: WatchLaterAdapter
    lateinit var editDialog: WatchLaterDialog
    lateinit var tv_delete: TextView
    lateinit var selectAllBtn: CheckBox
    lateinit var tv_right: TextView
    lateinit var iv_right: ImageView
    lateinit var editLayout: ConstraintLayout
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Built with this activity. It only gets the adapter in bindView and only acts on rows while
     * itemTouchHelper is attached in QUEUE mode.
     */
    private val itemTouchHelperCallback = WatchLaterItemTouchHelperCallback(this)
    /**
     * The list the screen shows. bindData replaces it with the intent list and updateViewStatus
     * with the database list, and a row click passes the whole list on as the play list.
     */
    var dataList: MutableList<VideoInfo> = mutableListOf()
    val pLayListDBHelper = PLayListDBHelper()
    /**
     * A row click opens the detail page at the clicked video's id, carrying all of dataList under
     * a fixed title so playback can move through the list.
     */
    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, VideoInfo> {
        watchLaterAdapter = WatchLaterAdapter(this@WatchLaterActivity, WatchLaterActivity::class.java.simpleName)
        watchLaterAdapter.setOnItemViewDataClick { view, info, i ->
            val intentInfo = VideoDetailPlayListInfo(dataList, "稍後觀看")
            IntentUtils.toVideoDetailActivityForPlayList(this@WatchLaterActivity, info._id,intentInfo)
        }
        return watchLaterAdapter
    }

    /**
     * Returns no view model, because the rows come from the intent in bindData and from the
     * database in updateViewStatus.
     */
    override fun crateViewModel(): BaseListViewModel<VideoInfo>? {
        return null
    }

    /**
     * The order matters: the GA page is set before the !! read, and bindView must fill the
     * lateinit views before bindListener attaches listeners to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setGaLocationPage(WatchLaterActivity::class.java.simpleName)
        bindView()
        bindData()
        bindListener()
        EventBus.getDefault().register(this)
        recyclerView.setGAPParam(true, gaLocationPage!!, "video_watch_later")
    }

    /**
     * Starts in normal mode with the image button visible and the text button hidden. The touch
     * helper is created here but stays detached until QUEUE mode.
     */
    fun bindView() {
        editLayout = findViewById(R.id.collection_editLayout)
        selectAllBtn = findViewById(R.id.collection_selectAll)
        iv_right = findViewById(R.id.right_imageview)
        tv_right = findViewById(com.elnonor.video.R.id.title_right_text)
        iv_right.visibility = View.VISIBLE
        tv_right.visibility = View.GONE
        tv_right.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
        tv_delete = findViewById(R.id.collection_delete)
        setTopBarTitle("稍后观看")
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        // The cast assumes the base class's adapter is the WatchLaterAdapter returned by
        // createAdapter.
        itemTouchHelperCallback.setItemTouchHelperCallback(adapter as WatchLaterAdapter)
        editDialog = WatchLaterDialog()
    }

    /**
     * Finishes the activity when the uuid extra is missing or no stored value exists for it.
     * Otherwise it shows the "moduleDataList" entry and sets NO_MORE as the list state.
     */
    fun bindData() {
        val uuid = intent.getStringExtra("uuid")
        if (uuid != null) {
            val intentValue = IntentUtils.getIntentValue(uuid)
            if (intentValue != null) {
                dataList = intentValue["moduleDataList"] as MutableList<VideoInfo>
                watchLaterAdapter.setItems(dataList)
                watchLaterAdapter.dataState = BaseEmptyRecyclerViewAdapter.State.NO_MORE
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    fun bindListener() {
        // Greys out the delete button while the selection map is empty and colours it once
        // something is selected.
        watchLaterAdapter.collections.setValueChangeList(object : ObservableHashMap.ValueChangeListener {
            override fun emptyChange(isEmpty: Boolean) {
                if (isEmpty) {
                    tv_delete.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))
                } else {
                    tv_delete.setTextColor(ContextCompat.getColor(this@WatchLaterActivity, R.color.color_elnonor))
                }
            }
        })
        editDialog.setEditButtonCallback(object : WatchLaterDialog.EditButtonCallback {
            override fun clickEdit() {
                iv_right.visibility = View.GONE
                tv_right.visibility = View.VISIBLE
                tv_right.text = "取消"
                editLayout.visibility = View.VISIBLE
                // dataState stays null while in an edit mode. It is set back to NO_MORE when the
                // mode is left (196) or after a delete (236).
                watchLaterAdapter.mode = BaseCollectionAdapter.Mode.COLLECT
                watchLaterAdapter.dataState = null
                GAButtonClickSender()
                        .addFsID("編輯")
                        .addFsTitle("編輯按鈕")
                        .addFsLocationPage(gaLocationPage)
                        .addFsLocationModule("watchlater")
                        .fireBiuBiu()
            }
        })
        editDialog.setQueueButtonCallback(object : WatchLaterDialog.QueueButtonCallback {
            override fun clickQueue() {
                // Dragging is only possible while the helper is attached. It is detached again
                // when QUEUE mode is finished at 185.
                itemTouchHelper!!.attachToRecyclerView(recyclerView)
                iv_right.visibility = View.GONE
                tv_right.visibility = View.VISIBLE
                tv_right.text = "完成"
                watchLaterAdapter.mode = BaseCollectionAdapter.Mode.QUEUE
                watchLaterAdapter.dataState = null
                GAButtonClickSender()
                        .addFsID("排序")
                        .addFsTitle("排序按鈕")
                        .addFsLocationPage(gaLocationPage)
                        .addFsLocationModule("watchlater")
                        .fireBiuBiu()
            }
        })
        iv_right.setOnClickListener {
            GAButtonClickSender()
                    .addFsID("more_button")
                    .addFsTitle("更多按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("watchlater")
                    .fireBiuBiu()
            editDialog.show(supportFragmentManager, "channelDialog")
        }
        // Leaves either edit mode. In COLLECT mode, unchecking selectAllBtn fires its change
        // listener, which calls deSelectAll, but only if the box was checked.
        tv_right.setOnClickListener {
            if (watchLaterAdapter.mode == BaseCollectionAdapter.Mode.COLLECT) {
                selectAllBtn.isChecked = false
                GAButtonClickSender()
                        .addFsID("取消")
                        .addFsTitle("取消按鈕")
                        .addFsLocationPage(gaLocationPage)
                        .addFsLocationModule("watchlater")
                        .fireBiuBiu()
            } else if (watchLaterAdapter.mode == BaseCollectionAdapter.Mode.QUEUE) {

                GAButtonClickSender()
                        .addFsID("完成")
                        .addFsTitle("完成按鈕")
                        .addFsLocationPage(gaLocationPage)
                        .addFsLocationModule("watchlater")
                        .fireBiuBiu()
                itemTouchHelper!!.attachToRecyclerView(null)
                // Sends the adapter's items in their current dragged order. The success callback
                // runs before the request and saves that order to the database reversed.
                val items = watchLaterAdapter.getItems()
                updateWatcherLaterList(items as List<VideoInfo>, {
                    pLayListDBHelper.updatePlayListVideo(User.getId(), watchLaterAdapter.getItems().reversed(), PlayListVideoDBBean.LIST_TYPE_LATER_ON)
                    EventBus.getDefault().post(PlayListModifyEvent())
                }, null)
            }
            iv_right.visibility = View.VISIBLE
            tv_right.visibility = View.GONE
            editLayout.visibility = View.GONE
            watchLaterAdapter.mode = BaseCollectionAdapter.Mode.NORMAL
            watchLaterAdapter.dataState = BaseEmptyRecyclerViewAdapter.State.NO_MORE
        }
        // Checking the box selects every row and unchecking it clears the selection. Either change
        // sends a GA click.
        selectAllBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                watchLaterAdapter.selectAll()
            } else {
                watchLaterAdapter.deSelectAll()
            }
            GAButtonClickSender().addFsID("銓選").addFsTitle("編輯_銓選按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("watchlater")
                    .fireBiuBiu()
        }
        tv_delete.setOnClickListener {
            val collections = watchLaterAdapter.collections
            // With nothing selected nothing is sent, logged or changed.
            if (collections.isNullOrEmpty()) {
                return@setOnClickListener
            }

            GAButtonClickSender()
                    .addFsID("刪除")
                    .addFsTitle("刪除按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("watchlater")
                    .fireBiuBiu()
            val collection = watchLaterAdapter.collections.values
            val mutableListOf = mutableListOf<VideoInfo>()
            // Keeps every item not among the selected values, comparing with contains. For
            // example, with dataList [A, B, C] and B selected, ids [A, C] go to the server and B
            // is removed locally.
            for (model in dataList) {
                if (!collection.contains(model)) {
                    mutableListOf.add(model)
                }
            }
            // Local state, the database and the UI are updated before the server answers. A failed
            // request only shows the network-error toast.
            updateWatcherLaterList(mutableListOf.toList(), {
                dataList.removeAll(collection)
                pLayListDBHelper.deletePlayListVideo(User.getId(), collection, PlayListVideoDBBean.LIST_TYPE_LATER_ON)
                // The event is delivered on the main thread and this post happens there, so
                // playListModify runs before the next line. When the user is logged in it replaces
                // dataList with the database list.
                EventBus.getDefault().post(PlayListModifyEvent())
                watchLaterAdapter.setItems(dataList)
                // An empty remaining list switches the adapter to its EMPTY state; otherwise it
                // goes back to NO_MORE.
                if (dataList.isEmpty()) {
                    watchLaterAdapter.dataState = BaseEmptyRecyclerViewAdapter.State.EMPTY
                } else {
                    watchLaterAdapter.dataState = BaseEmptyRecyclerViewAdapter.State.NO_MORE
                }
                watchLaterAdapter.mode = BaseCollectionAdapter.Mode.NORMAL
                editLayout.visibility = View.GONE
                iv_right.visibility = View.VISIBLE
                tv_right.visibility = View.GONE
                watchLaterAdapter.notifyDataSetChanged()
                ToastUtils.getInstance().showShortToast("刪除成功")
            }, {
                ToastUtils.getInstance().showShortToast("網絡錯誤")
            })
        }
    }

    /**
     * Calls success at once, before any request is made. It then sends {"ids": [...]} built from
     * the given list on the io scheduler and calls error on the main thread if the request fails.
     * A successful response is ignored, and an empty list sends an empty array.
     */
    fun updateWatcherLaterList(list: List<VideoInfo>, success: (() -> Unit)?, error: (() -> Unit)?) {
        success?.invoke()
        val ids = list.map { it._id }
        val array = org.json.JSONArray()
        if (hasValue(ids)) {
            ids.forEach {
                array.put(it)
            }
        }
        val jsonObject = JSONObject()
        jsonObject.put("ids", array)
        ServerV2.getElnoNorContentApi().updateWatchLaterList(jsonObject.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                error?.invoke()
            })
    }


    /**
     * Move and dismiss operations, given by adapter position, that a drag or swipe callback can
     * call on an adapter.
     */
    interface ItemTouchHelperAdapter {
        fun onItemMove(fromPosition: Int, toPosition: Int)

        fun onItemDismiss(position: Int)
    }

    /**
     * Runs on the main thread for every PlayListModifyEvent, including the ones this activity
     * posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playListModify(modifyEvent: PlayListModifyEvent) {
        updateViewStatus()
    }

    /**
     * Reloads the watch-later list from the database only when the user is logged in; a logged-out
     * user keeps the current list. A new PLayListDBHelper is created on each call instead of using
     * pLayListDBHelper.
     */
    fun updateViewStatus() {
        if (User.isLogin()) {
            val helper = PLayListDBHelper()
            val listVideo = helper.findPlayListVideoList(User.getId(), PlayListVideoDBBean.LIST_TYPE_LATER_ON)
            dataList = listVideo as MutableList<VideoInfo>
            watchLaterAdapter.setItems(dataList)
        }
    }


    /**
     * Only in QUEUE mode, the adapter's items are set again from dataList after the theme changes.
     */
    override fun onThemeUpdate() {
        super.onThemeUpdate()
        if (watchLaterAdapter.mode == BaseCollectionAdapter.Mode.QUEUE) {
            watchLaterAdapter.setItems(dataList)
        }
    }

    /**
     * Matches the register call in onCreate, so events stop reaching a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
