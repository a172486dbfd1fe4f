/*
 * Generic list screen. Subclasses supply the adapter and an optional BaseListViewModel, and this
 * class wires them to a SmartRefreshLayout and a RecyclerView. onCreate inflates the layout, calls
 * bindData and then bindListener, attaches the adapter and, when a view model exists, shows
 * loading and requests the first refresh. The list LiveData sets the adapter state from the list
 * and hasMore, while the failure LiveData shows a network error. Without a view model,
 * pull-to-refresh and load more are both disabled.
 */
package com.tortemex.newvideo.base

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.firebase.GAButtonClickSender
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.widget.FengRecycleView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

abstract class BaseListActivity<T> : BaseFragmentActivity() {
    /**
     * When this has a value, a back tap sends a back_button click event for this page before
     * finishing.
     */
    var gaLocationPage: String? = null
    lateinit var recyclerView: FengRecycleView
        private set
    lateinit var adapter: BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, T>
    private lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView
        private set
    lateinit var refreshLayout: SmartRefreshLayout
        private set

    /**
     * Set once from crateViewModel. A null value means this class never loads data and the pull
     * gestures stay off.
     */
    var viewModel: BaseListViewModel<T>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_listview)
        tvTitle = findViewById(R.id.title)
        ivBack = findViewById(R.id.back)
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // This must come before bindListener, which reads adapter and viewModel. Otherwise the
        // lateinit adapter would throw UninitializedPropertyAccessException.
        bindData()
        bindListener()
        recyclerView.adapter = adapter
        viewModel?.let {
            adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING)
            it.refresh()
        }
    }

    abstract fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, T>

    /**
     * May return null for a static list that the subclass fills through adapter itself.
     */
    abstract fun crateViewModel(): BaseListViewModel<T>?


    /**
     * 设置标题
     */
    fun setTopBarTitle(title: String) {
        tvTitle.text = title
    }

    private fun bindListener() {
        ivBack.setOnClickListener {
            if (gaLocationPage.hasValue()) {
                GAButtonClickSender()
                    .addFsID("back_button")
                    .addFsTitle("後退按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .fireBiuBiu()
            }
            finish()
        }
        viewModel?.let {
            refreshLayout.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel!!.refresh()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel!!.loadMore()
                }

            })
            // A retry from the error placeholder shows loading again and restarts from refresh
            // rather than loadMore.
            adapter.setOnNetworkErrorRetryClick { v, position ->
                adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING)
                viewModel!!.refresh()

            }
           // For example, a non-empty list with hasMore false sets NO_MORE and disables load more,
           // while a null or empty list sets EMPTY whatever hasMore is.
           it.dataListMutableLive.observe(this@BaseListActivity){
               refreshLayout.setEnableLoadMore(viewModel!!.hasMore)
               if (it.isNullOrEmpty()){
                   adapter.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY
               }else{
                   if (viewModel!!.hasMore){
                       adapter.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NONE
                   }else{
                       adapter.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NO_MORE
                   }
               }
               adapter.setItems(it)
               // Both are finished because this observer cannot tell whether a refresh or a load
               // more produced the emission.
               refreshLayout.finishRefresh()
               refreshLayout.finishLoadMore()
           }
            it.loadFailMutableLive.observe(this@BaseListActivity){
                adapter.dataState = BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR
                // A full redraw is needed so that the placeholder row shows the error state, since
                // no item list is set here.
                adapter.notifyDataSetChanged()
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        }?: run {
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setEnableRefresh(false)
        }
    }

    private fun bindData() {
        adapter = createAdapter()
        viewModel = crateViewModel()
    }
}
