/*
 * Provides a generic screen that shows a list in a refreshable RecyclerView backed by a
 * BaseListViewModel. onCreate inflates the layout, gets the adapter and view model from the
 * subclass through bindData, wires the listeners, then starts the first refresh in a loading
 * state. Results come back through the view model's two LiveData fields. These set the adapter's
 * footer state, replace its items and end the refresh or load-more animation.
 */
package com.tortemex.newvideo.shows.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.R
import com.tortemex.newvideo.analytics.GAButtonClickSender
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.widget.FengRecycleView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

abstract class BaseListActivity<T> : BaseFragmentActivity() {
    /**
     * When this has a value, a back tap is reported to analytics with this page name before the
     * activity closes.
     */
    var gaLocationPage: String? = null

    /**
     * Filled by bindData from crateViewModel. bindListener and the first refresh in onCreate read
     * it afterwards.
     */
    var viewModel: BaseListViewModel<T>? = null
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var recyclerView: FengRecycleView
    private lateinit var refreshLayout: SmartRefreshLayout
    lateinit var adapter: BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, T>

    /**
     * Called once from bindData, after the adapter has been created.
     */
    abstract fun crateViewModel(): BaseListViewModel<T>

    abstract fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listview)
        tvTitle = findViewById(R.id.title)
        ivBack = findViewById(com.elnonor.video.R.id.back)
        refreshLayout = findViewById(com.elnonor.video.R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)

        recyclerView.layoutManager=LinearLayoutManager(this)
        // bindData must run before bindListener and before the adapter is attached, because both
        // read the lateinit adapter and the view model it sets.
        bindData()
        bindListener()
        recyclerView.adapter = adapter
        viewModel?.run {
            // The loading state is shown before the first request, so the list has something to
            // show until data or an error arrives.
            adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING)
            refresh()
        }


    }

    fun setTopBarTitle(title: String) {
        tvTitle.text = title
    }

    fun getRecyclerView(): FengRecycleView {
        return recyclerView
    }

    private fun bindListener() {
        ivBack.setOnClickListener {
            // The analytics event is sent only when gaLocationPage hasValue, while finish runs
            // either way.
            if (gaLocationPage.hasValue()) {
                GAButtonClickSender().addFsID("back_button")
                    .addFsTitle("後退按鈕")
                    .addFsLocationPage(gaLocationPage).fireBiuBiu()
            }
            finish()
        }

        // without a view model the list is static: no refresh or paging
        viewModel ?: run {
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(false)
            return
        }
        // Pull-down restarts through refresh and pull-up asks for more through loadMore. Both
        // animations stop when one of the observers below fires.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel!!.refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel!!.loadMore()
            }
        })

        // The retry footer switches back to the loading state and restarts with refresh, not
        // loadMore.
        adapter.setOnNetworkErrorRetryClick(object : BaseRecyclerViewAdapter.OnItemViewClick {
            override fun onItemViewClick(view: View?, position: Int) {
                adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING)
                viewModel!!.refresh()
            }
        })
        viewModel!!.dataListMutableLive.observe(this, Observer {
            // Load-more stays enabled only while the view model reports more pages.
            refreshLayout.setEnableLoadMore(viewModel!!.hasMore)
            // A null or empty list shows EMPTY, more pages give NONE, and otherwise NO_MORE
            // applies. For example, 20 items with hasMore false gives NO_MORE.
            if (it.isNullOrEmpty()) {
                adapter.dataState = BaseEmptyRecyclerViewAdapter.State.EMPTY
            } else if (viewModel!!.hasMore) {
                adapter.dataState = BaseEmptyRecyclerViewAdapter.State.NONE
            } else {
                adapter.dataState = BaseEmptyRecyclerViewAdapter.State.NO_MORE
            }
            // The emitted list replaces the adapter items, so each emission has to hold every row
            // to show, not only the latest page.
            adapter.items = it

            // Both finish calls run because the same observer serves refresh and load-more.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        })
        viewModel!!.loadFailMutableLive.observe(this, Observer {
            // The emitted value is ignored: any emission shows the network error footer and stops
            // both animations.
            adapter.dataState = BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR
            adapter.notifyDataSetChanged()
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        })
    }

    private fun bindData() {
        adapter = createAdapter()
        viewModel = crateViewModel()

    }
}
