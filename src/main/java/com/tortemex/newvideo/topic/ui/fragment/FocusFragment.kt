/*
 * Shows a paged list of topics for one category and either opens a tapped topic or, in select
 * mode, reports it over EventBus and closes the host activity. onCreate reads the category,
 * selection, mode and search key from the arguments before the base list calls requestInitAdapter,
 * getLayoutManager and loadData(page). loadData picks a plain list load or a search from
 * searchString and categoryId. requestSearchData lets callers change the key and reload. The
 * adapter shares compositeDisposable, which is disposed in onDestroy.
 */
package com.tortemex.newvideo.topic.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.event.TopicSelectEvent
import com.tortemex.newvideo.topic.adapter.TopicFocusAdapter
import com.tortemex.newvideo.topic.bean.TopicFocusBean
import com.tortemex.newvideo.topic.provider.TopicProvider
import com.tortemex.newvideo.ui.basic.BaseListFragment
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.video.dao.db.constants.DataInterface

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * 关注话题
 */
class FocusFragment: BaseListFragment<TopicFocusBean, TopicFocusAdapter>() {

    /**
     * Assigned in onCreate; as a lateinit it throws if loadData runs before that.
     */
    private lateinit var topicProvider: TopicProvider

    /**
     * Filled from argument "id", falling back to "AROUTE_ID", and empty when neither is given.
     * "hot", "follow" and "subscribe" turn searching off, and "all" is sent to search as an empty
     * category.
     */
    private var categoryId: String = ""

    /**
     * 搜索话题列表条件
     */
    private var searchString: String? = null

    /**
     * 选中话题ID
     */
    private var selectId: String? = null

    /**
     * 是否选择模式
     */
    private var selectMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topicProvider = TopicProvider()

        // With no arguments the defaults stay: empty category, no selection, browse mode and no
        // search key.
        arguments?.run {
            categoryId = getString("id", "")!!
            if (categoryId.isEmpty()) {
                categoryId = getString("AROUTE_ID", "")
            }
            // A missing key gives an empty string, not null, and this value is compared with
            // bean._id on click.
            selectId = getString("selectTopicId", "")
            selectMode = getBoolean("selectMode")
            searchString = getString("searchKey", null)
        }
    }

    override fun requestInitAdapter(): TopicFocusAdapter {
        // Selection, mode and key are passed once here. Later key changes reach the adapter only
        // through requestSearchData. context!! throws if the fragment is not attached.
        return TopicFocusAdapter(context!!, compositeDisposable, selectId, selectMode, searchString).apply {
            setOnTopicItemClickListener(object : TopicFocusAdapter.OnTopicItemClickListener {
                override fun itemClick(position: Int, bean: TopicFocusBean) {
                    if (this@FocusFragment.selectMode) {
                        // 选择模式：发送选中话题后关闭页面，再次点击已选话题则取消选择
                        if (bean._id == this@FocusFragment.selectId) {
                            // Example: with selectId "12", tapping topic "12" posts null and
                            // tapping "15" posts "15"; either way the activity then finishes.
                            EventBus.getDefault().post(TopicSelectEvent(null))
                        } else {
                            EventBus.getDefault().post(TopicSelectEvent(bean._id))
                        }
                        activity?.finish()
                    } else {
                        //点击话题列表进入话题页
                        IntentUtils.startTopicCenterActivity(activity, bean)
                    }
                }
            })
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * 话题搜索通知
     */
    fun requestSearchData(searchKey: String?) {
        adapter.searchString = searchKey
        // The adapter always gets the new key, but the list reloads only when the key changed and
        // the category is none of "hot", "follow" and "subscribe".
        if (searchString != searchKey && categoryId != "hot" && categoryId != "follow" && categoryId != "subscribe") {
            // The key is stored before refresh so that loadData reads the new value. Example: key
            // "cat" in category "all" runs a search with category "".
            searchString = searchKey
            refresh()
        }
    }

    override fun loadData(page: Int): Disposable {
        // A null or empty key, or category "hot", "follow" or "subscribe", loads the plain topic
        // list; any other key runs a search.
        return if (searchString.isNullOrEmpty() || categoryId == "hot" || categoryId == "follow" || categoryId == "subscribe") {
            getTopicList(page)
        } else {
            getSearchTopicList(page)
        }
    }

    /**
     * 获取话题列表
     */
    private fun getTopicList(page: Int): Disposable {
        return topicProvider.getTopicList(page, DataInterface.PAGESIZE, categoryId, loadListener)
    }

     /**
     * 获取话题搜索列表
     */
    private fun getSearchTopicList(page: Int): Disposable {
        // "all" is sent as an empty string; every other category is passed unchanged.
        return topicProvider.getTopicSearchList(page, DataInterface.PAGESIZE, searchString, if (categoryId == "all") "" else categoryId, loadListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also disposes the container handed to the adapter, so anything it added ends with
        // the fragment.
        compositeDisposable.dispose()
    }
}
