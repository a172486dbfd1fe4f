/*
 * Shows a watch-later list of videos handed over through an intent-stored map, and lets the user
 * play an entry, delete selected entries or drag entries into a new order. onCreate binds the
 * views, loads the list and then wires the listeners. The overflow icon opens WatchLaterDialog,
 * whose edit and queue callbacks switch the adapter into COLLECT or QUEUE mode, and the right text
 * button returns it to NORMAL. Every change is sent to the server first, and only its success
 * callback writes the local play-list database and posts PlayListModifyEvent. This activity
 * receives that event itself and reloads dataList from the database.
 */
package com.tortemex.newvideo.business.video.activity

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
import com.tortemex.newvideo.business.video.WatchLaterItemTouchHelperCallback
import com.tortemex.newvideo.business.video.adapter.WatchLaterAdapter
import com.tortemex.newvideo.business.video.dialog.WatchLaterDialog
import com.tortemex.newvideo.db.PLayListDBHelper
import com.tortemex.newvideo.db.bean.PlayListVideoDBBean
import com.tortemex.newvideo.event.PlayListModifyEvent
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.ObservableHashMap
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.toRequestBody
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

class WatchLaterActivity : BaseListActivity<VideoInfo>() {

    lateinit var tv_delete: TextView
    lateinit var selectAllBtn: CheckBox
    lateinit var tv_right: TextView
    lateinit var iv_right: ImageView
    lateinit var editLayout: ConstraintLayout
    lateinit var editDialog: WatchLaterDialog

    /**
     * Built with this activity at construction time and linked to the adapter in bindView. It only
     * takes effect while itemTouchHelper is attached, which happens in queue mode.
     */
    private val itemTouchHelperCallback = WatchLaterItemTouchHelperCallback(this)
    var itemTouchHelper: ItemTouchHelper? = null
    private lateinit var watchLaterAdapter: WatchLaterAdapter

    /**
     * Shared list that backs the adapter. bindData, the delete success path and updateViewStatus
     * replace or shrink it, and a click on an item hands it to the detail screen as a play list.
     */
    var dataList: MutableList<VideoInfo> = mutableListOf()
    private val pLayListDBHelper = PLayListDBHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setGaLocationPage("WatchLaterActivity")
        bindView()
        bindData()
        bindListener()
        // Registered after the views and listeners exist, because this activity posts
        // PlayListModifyEvent itself and handles it in playListModify. onDestroy unregisters it.
        EventBus.getDefault().register(this)
        recyclerView.setGAPParam(true, gaLocationPage!!, "video_watch_later")
    }

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, VideoInfo> {
        watchLaterAdapter = WatchLaterAdapter(this, "WatchLaterActivity")
        watchLaterAdapter.setOnItemViewDataClick { _, t, _ ->
            val playListInfo = VideoDetailPlayListInfo(dataList, LanguageUtils.getInstance().getString(R.string.program_video_watch_later))
            IntentUtils.toVideoDetailActivityForPlayList(this, t._id, playListInfo)
        }

        return watchLaterAdapter
    }

    fun bindView() {
        editLayout = findViewById(R.id.collection_editLayout)
        selectAllBtn = findViewById(R.id.mine_cache_selectall)
        iv_right = findViewById(R.id.right_imageview)
        tv_right = findViewById(com.elnonor.video.R.id.title_right_text)
        iv_right.visibility = View.VISIBLE
        tv_right.visibility = View.GONE
        tv_right.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
        tv_delete = findViewById(R.id.collection_delete)
        setTopBarTitle("稍后观看")
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        // The cast assumes that the base class's adapter is already the WatchLaterAdapter built in
        // createAdapter by the time bindView runs.
        itemTouchHelperCallback.setItemTouchHelperCallback(adapter as WatchLaterAdapter)
        editDialog = WatchLaterDialog()
    }

    fun bindData() {
        val uuid = intent.getStringExtra("uuid")
        if (null != uuid) {
            val extra = IntentUtils.getIntentValue(uuid)
            if (null != extra) {
                // Unchecked cast of the map value. If the stored value is not a list of VideoInfo,
                // this fails when the list is first used.
                dataList = extra["moduleDataList"] as MutableList<VideoInfo>
                watchLaterAdapter.setItems(dataList)
                // NO_MORE marks the list as complete. No further pages are loaded.
                watchLaterAdapter.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NO_MORE
            } else {
                // finish does not end onCreate, so bindListener and the EventBus registration
                // still run on a closing activity.
                finish()
            }
        } else {
            finish()
        }
    }

    fun bindListener() {
        // Fires only when the selection switches between empty and non-empty. It greys out the
        // delete text while nothing is selected.
        watchLaterAdapter.collections.setValueChangeList(object : ObservableHashMap.ValueChangeListener {
            override fun emptyChange(empty: Boolean) {
                if (empty) {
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
                tv_right.text = getLocalString(R.string.common_cancel)
                editLayout.visibility = View.VISIBLE
                watchLaterAdapter.mode = BaseCollectionAdapter.Mode.COLLECT
                // The footer state is cleared during editing and set back to NO_MORE when editing
                // ends.
                watchLaterAdapter.dataState = null
                GAButtonClickSender().addFsID("編輯")
                    .addFsTitle("編輯按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("watchlater")
                    .fireBiuBiu()
            }
        })
        editDialog.setQueueButtonCallback(object : WatchLaterDialog.QueueButtonCallback {
            override fun clickQueue() {
                // Dragging is possible only while the helper is attached. Leaving queue mode
                // detaches it again.
                itemTouchHelper!!.attachToRecyclerView(recyclerView)
                iv_right.visibility = View.GONE
                tv_right.visibility = View.VISIBLE
                tv_right.text = getLocalString(R.string.program_video_complete)
                watchLaterAdapter.mode = BaseCollectionAdapter.Mode.QUEUE
                watchLaterAdapter.dataState = null
                GAButtonClickSender().addFsID("排序")
                    .addFsTitle("排序按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("watchlater")
                    .fireBiuBiu()
            }

        })
        iv_right.setOnClickListener {
            GAButtonClickSender().addFsID("more_button")
                .addFsTitle("更多按鈕")
                .addFsLocationPage(gaLocationPage)
                .addFsLocationModule("watchlater")
                .fireBiuBiu()
            editDialog.show(supportFragmentManager, "channelDialog")
        }

        tv_right.setOnClickListener {
            // The right text button means cancel in COLLECT mode and done in QUEUE mode.
            // Unchecking selectAllBtn triggers its listener, which deselects every item, but only
            // if it was checked.
            if (watchLaterAdapter.mode == BaseCollectionAdapter.Mode.COLLECT) {
                selectAllBtn.isChecked = false
                GAButtonClickSender().addFsID("取消")
                    .addFsTitle("取消按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("watchlater")
                    .fireBiuBiu()

            } else if (watchLaterAdapter.mode == BaseCollectionAdapter.Mode.QUEUE) {
                GAButtonClickSender().addFsID("完成")
                    .addFsTitle("完成按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("watchlater")
                    .fireBiuBiu()
                // Detached before saving, so the order can no longer change while the request is
                // in flight.
                itemTouchHelper!!.attachToRecyclerView(null)
                // Sends the adapter's current order to the server. The database is updated only on
                // success, with the items stored reversed. The lines that follow reset the UI to
                // NORMAL at once, whatever the result, and with error null a failure leaves the
                // database unchanged.
                updateWatcherLaterList(watchLaterAdapter.items, success = {
                    pLayListDBHelper.updatePlayListVideo(User.getId(), watchLaterAdapter.items.reversed(), PlayListVideoDBBean.LIST_TYPE_LATER_ON)
                    EventBus.getDefault().post(PlayListModifyEvent())
                }, error = null)
            }
            iv_right.visibility = View.VISIBLE
            tv_right.visibility = View.GONE
            editLayout.visibility = View.GONE
            watchLaterAdapter.mode = BaseCollectionAdapter.Mode.NORMAL
            watchLaterAdapter.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NO_MORE
        }
        selectAllBtn.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                watchLaterAdapter.selectAll()
            } else {
                watchLaterAdapter.deSelectAll()
            }
            GAButtonClickSender().addFsID("\u9293\u9078")
                .addFsTitle("\u7de8\u8f2f_\u9293\u9078\u6309\u9215")
                .addFsLocationPage(gaLocationPage)
                .addFsLocationModule("watchlater")
                .fireBiuBiu()
        }

        tv_delete.setOnClickListener {
            // With nothing selected, the click does nothing and sends no event.
            if (watchLaterAdapter.collections.isNullOrEmpty()) {
                return@setOnClickListener
            }
            GAButtonClickSender().addFsID("刪除")
                .addFsTitle("刪除按鈕")
                .addFsLocationPage(gaLocationPage)
                .addFsLocationModule("watchlater")
                .fireBiuBiu()
            val temp = watchLaterAdapter.collections.values
            // The server gets the list to keep, not the ids to delete. For example, with dataList
            // [A, B, C] and B selected, the ids [A, C] are sent, and on success removeAll drops B.
            // Matching relies on VideoInfo equality.
            val data = dataList.filter {
                !temp.contains(it)
            }.toList()
            // All local changes wait for the server's answer. On failure only a network-error
            // toast appears, and the selection and edit mode stay as they were.
            updateWatcherLaterList(data, success = {
                dataList.removeAll(temp)
                pLayListDBHelper.deletePlayListVideo(User.getId(), temp, PlayListVideoDBBean.LIST_TYPE_LATER_ON)
                EventBus.getDefault().post(PlayListModifyEvent())

                watchLaterAdapter.items = dataList
                if (dataList.isEmpty()) {
                    // Deleting every entry leaves the list empty, so the adapter shows its empty
                    // state instead of NO_MORE.
                    watchLaterAdapter.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY
                } else {
                    watchLaterAdapter.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NO_MORE
                }
                watchLaterAdapter.mode = BaseCollectionAdapter.Mode.NORMAL
                editLayout.visibility = View.GONE
                iv_right.visibility = View.VISIBLE
                tv_right.visibility = View.GONE
                watchLaterAdapter.notifyDataSetChanged()
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_playlist_deleteSuccess))
            }, error = {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_common_neterror))
            })
        }
    }

    /**
     * The success callback runs after the server accepts the request. A failed request calls
     * error instead.
     */
    private fun updateWatcherLaterList(list: List<VideoInfo>, success: (() -> Unit)?, error: (() -> Unit)?) {
        // The local state is updated only once the server response arrives
        val ids = list.map { it._id }.toList()
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        // With no ids, the array stays empty and is still sent as "ids": [], which is how removing
        // every entry reaches the server.
        if (ids.hasValue()) {
            ids.forEach {
                jsonArray.put(it)
            }
        }
        jsonObject.put("ids", jsonArray)
        // The request runs on the IO scheduler, and both callbacks are delivered on the main
        // thread, so they can touch views directly.
        ServerV2.getElnoNorContentApi().updateWatchLaterList(jsonObject.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                success?.invoke()
            }, {
                error?.invoke()
            })
    }

    /**
     * Delivered on the main thread, including for events that this activity posts after its own
     * saves and deletes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playListModify(@Suppress("UNUSED_PARAMETER") modifyEvent: PlayListModifyEvent) {
        updateViewStatus()
    }

    fun updateViewStatus() {
        // Only logged-in users get a reload from the database. Otherwise dataList and the adapter
        // keep their current contents.
        if (User.isLogin()) {
            PLayListDBHelper().apply {
                // Replaces dataList with a new list, so any earlier reference to the old list no
                // longer tracks the adapter.
                dataList = findPlayListVideoList(User.getId(), PlayListVideoDBBean.LIST_TYPE_LATER_ON) as MutableList<VideoInfo>
                watchLaterAdapter.items = dataList
            }
        }
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // Only queue mode resets the adapter's items to dataList after a theme change. The other
        // modes keep the items they already have.
        if (watchLaterAdapter.mode == BaseCollectionAdapter.Mode.QUEUE) {
            watchLaterAdapter.items = dataList
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returning null means no view model feeds this list. Its data comes only from the intent map
     * and the play-list database.
     */
    override fun crateViewModel(): BaseListViewModel<VideoInfo>? {
        return null
    }

    /**
     * Contract for reporting a dragged item's move from one position to another and the dismissal
     * of an item at a position.
     */
    interface ItemTouchHelperAdapter {
        fun onItemMove(fromPosition: Int, toPosition: Int)
        fun onItemDismiss(position: Int)
    }

}
