/*
 * Shows a vertical, paged list of topics for one category, loading either the plain category list
 * or search results through TopicProvider. onCreate reads the arguments that fix the category,
 * search key and select mode before the adapter is built. Tapping an item opens the topic center,
 * or in select mode posts the chosen id on EventBus and closes the activity.
 */
package com.tortemex.newvideo.business.topic.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnonor.core.bean.topic.TopicInfo
import com.tortemex.newvideo.base.BaseListFragment
import com.tortemex.newvideo.business.topic.adapter.TopicFocusAdapter
import com.tortemex.newvideo.business.topic.provider.TopicProvider
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.event.TopicSelectEvent
import com.tortemex.newvideo.utils.IntentUtils

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * 话题列表通用页
 */
class FocusFragment : BaseListFragment<TopicInfo, TopicFocusAdapter>() {
    private var searchString: String? = null
    /**
     * Category id. "hot", "follow" and "subscribe" always load the plain list, and "all" is sent
     * as an empty category when searching.
     */
    private var categoryId = ""
    private lateinit var topicProvider: TopicProvider
    private var selectId: String? = ""
    private var selectMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topicProvider = TopicProvider()
        arguments?.apply {
            // The category falls back from the "id" argument to "_id", and stays empty if neither
            // is set.
            categoryId = getString("id", "")
            if (categoryId.isEmpty()) {
                categoryId = getString("_id", "")
            }

            selectId = getString("selectTopicId", "")
            selectMode = getBoolean("selectMode")
            searchString = getString("searchKey", null)
        }
    }

    override fun requestInitAdapter() = TopicFocusAdapter(context!!, compositeDisposable, selectId, selectMode, searchString).apply {
        setOnTopicItemClickListener(object : TopicFocusAdapter.OnTopicItemClickListener {
            override fun itemClick(position: Int, bean: TopicInfo) {
                if (this@FocusFragment.selectMode) {
                    //选择话题模式
                    if (bean._id == this@FocusFragment.selectId) {
                        EventBus.getDefault().post(TopicSelectEvent(null))
                    } else {
                        EventBus.getDefault().post(TopicSelectEvent(bean._id))
                    }

                    activity?.finish()
                } else {
                    //正常模式
                    IntentUtils.startTopicCenterActivity(activity, bean)
                }
            }
        })
    }


    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }


    fun requestSearchData(searchKey: String?) {
        // The adapter always receives the new key, even in the categories below where no reload
        // follows.
        adapter.setSearchString(searchKey)
        //我的关注、热门话题下不需要过滤搜索数据
        if (searchString != searchKey && categoryId != "hot" && categoryId != "follow" && categoryId != "subscribe") {
            searchString = searchKey
            refresh()
        }
    }


    override fun loadData(page: Int): Disposable {
        // A null or empty search, or the "hot", "follow" and "subscribe" categories, load the plain list
        // instead of search results.
        return if (searchString.isNullOrEmpty() || categoryId == "hot" || categoryId == "follow" || categoryId == "subscribe") {
            getTopicList(page)
        } else {
            getSearchTopicList(page)
        }
    }

    private fun getTopicList(page: Int): Disposable {
        return topicProvider.getTopicList(page, DataInterface.PAGESIZE, categoryId, loadListener)
    }

    private fun getSearchTopicList(page: Int): Disposable {
        // A search under "all" sends "" as the category. For example, searching "x" in "all"
        // passes "" rather than "all".
        return topicProvider.getTopicSearchList(page, DataInterface.PAGESIZE, searchString, if (categoryId == "all") "" else categoryId, loadListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the container that was also handed to the adapter.
        compositeDisposable.dispose()
    }
}
