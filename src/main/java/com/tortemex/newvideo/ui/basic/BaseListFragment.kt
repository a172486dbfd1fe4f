/*
 * A paged list fragment. onViewCreated builds the RecyclerView, adapter and listeners, then loads
 * page 1. Subclasses implement loadData(page) and return a Disposable, which is collected and
 * disposed in onDestroy. They report results through loadListener, which sends them to
 * setRefreshResult when curPage is 1 and to setLoadMoreResult otherwise. Pull-to-refresh resets to
 * page 1, pulling up requests the next page, and a failed load-more rolls the page number back.
 */
package com.tortemex.newvideo.ui.basic

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.newvideo.databinding.FragmentListBinding
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.widget.FengRecycleView
import com.tortemex.video.dao.db.constants.DataInterface
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

@SuppressLint("NotifyDataSetChanged")
abstract class BaseListFragment<T, K : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, T>> :
        SuperBaseFragment() {

    /**
     * Compared with each result's size to decide whether another page may exist.
     */
    protected var pageSize = DataInterface.PAGESIZE
    protected lateinit var viewBinding: FragmentListBinding
    protected lateinit var adapter: K
    /**
     * The page count starts at 1. It is raised before a load-more request and lowered again if
     * that request fails.
     */
    protected var curPage = 1
    /**
     * Disposed in onDestroy. Any Disposable added after that is disposed at once.
     */
    protected val compositeDisposable = CompositeDisposable()

    protected lateinit var loadListener: BaseProvider.RequestListener<List<T>>

    /**
     * This is only attached inside bindListener, so it must be set before onViewCreated runs.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null // 滚动监听

    private var itemDecoration: RecyclerView.ItemDecoration? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load-more stays off until a first result comes back as a full page.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.recyclerView.layoutManager = getLayoutManager()
        getItemDecoration()?.let {
            itemDecoration = it
            viewBinding.recyclerView.addItemDecoration(it)
        }
        // loadListener and adapter are lateinit. They must be assigned before bindListener and
        // refresh read them, or an UninitializedPropertyAccessException is thrown.
        loadListener = getRequestLoadListener()
        adapter = requestInitAdapter()
        viewBinding.recyclerView.adapter = adapter
        // The loading state shows until the first result replaces it.
        adapter.dataState = BaseEmptyRecyclerViewAdapter.State.LODDING
        bindListener()
        setGAParams()
        refresh()
    }

    // 外围设置onScrollListener
    fun setOnRecyclerViewScrollListener(onScrollListener: RecyclerView.OnScrollListener) {
        this.onScrollListener = onScrollListener
    }

    override fun getRecycleView(): FengRecycleView {
        return viewBinding.recyclerView
    }


    // 添加对onScrollListener的监听
    open fun bindListener() {

        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

        })
        adapter.setOnNetworkErrorRetryClick(object : BaseRecyclerViewAdapter.OnItemViewClick {
            override fun onItemViewClick(v: View, position: Int) {
                // The retry shows the loading state again, then reloads from page 1.
                adapter.dataState = BaseEmptyRecyclerViewAdapter.State.LODDING
                refresh()
            }
        })
        this.onScrollListener?.let { viewBinding.recyclerView.addOnScrollListener(it) }

    }

    fun refresh() {
        // curPage is reset first so the default listener sends the result to setRefreshResult.
        curPage = 1
        loadData(1)?.let { compositeDisposable.add(it) }
    }

    /**
     * 加载更多 页码自增
     */
    private fun loadMore() {
        // Pre-increment means the next page is requested. For example, curPage 1 becomes 2 and
        // page 2 is loaded, and curPage stays at 2 so the result goes to the load-more branch.
        loadData(++curPage)?.let { compositeDisposable.add(it) }
    }


    /**
     * 刷新数据
     */
    fun setRefreshResult(
        data: List<T>?,
        hasMore: Boolean,
        hideMoMoreView: Boolean = false
    ) {
        viewBinding.refreshLayout.finishRefresh()
        // hasMore decides whether pulling up can trigger another page.
        viewBinding.refreshLayout.setEnableLoadMore(hasMore)
        // Old items are cleared in every case. Null data means a network error, an empty list
        // means the empty state, and otherwise the new items are shown.
        adapter.items.clear()
        if (data == null) {
            adapter.dataState = BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR
            adapter.notifyDataSetChanged()
        } else if (data.isEmpty()) {
            adapter.dataState = BaseEmptyRecyclerViewAdapter.State.EMPTY
            adapter.notifyDataSetChanged()
        } else {
            if (!hasMore && !hideMoMoreView) {
                adapter.dataState = BaseEmptyRecyclerViewAdapter.State.NO_MORE
            }
            adapter.items.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    fun setLoadMoreResult(
        data: List<T>?,
        hasMore: Boolean,
        hideMoMoreView: Boolean = false
    ) {
        viewBinding.refreshLayout.finishLoadMore()
        viewBinding.refreshLayout.setEnableLoadMore(hasMore)
        // NO_MORE is set before the data is checked, so it applies even when this load failed.
        if (!hasMore && !hideMoMoreView) {
            adapter.dataState = BaseEmptyRecyclerViewAdapter.State.NO_MORE
        }
        if (data == null) {
            // Rolling back lets the next pull retry the same page. For example, curPage 3 fails
            // and drops to 2, and the next loadMore asks for page 3 again.
            curPage--
        } else {
            // New results are appended to the existing items.
            adapter.addAll(data)
        }
    }


    open fun getRequestLoadListener(): BaseProvider.RequestListener<List<T>> {
        return object : BaseProvider.RequestListener<List<T>> {
            override fun onSuccess(data: List<T>) {
                // A full page is taken to mean more may follow. With a page size of 20, 20 results
                // keep load-more enabled and 7 disable it. NO_MORE is never set from this path.
                if (curPage == 1) {
                    setRefreshResult(data, data.size >= pageSize, true)
                } else {
                    setLoadMoreResult(data, data.size >= pageSize, true)
                }
            }

            override fun onFail(code: Int, message: String) {
                if (curPage == 1) {
                    // On the first page, a failure shows the network error and turns load-more
                    // off. On later pages, load-more stays on so the user can pull again to retry.
                    setRefreshResult(null, false, false)
                } else {
                    setLoadMoreResult(null, true, false)
                }
            }

        }
    }


    /**
     * 加载数据
     */
    abstract fun loadData(page: Int): Disposable?

    abstract fun requestInitAdapter(): K

    /**
     * Assigned directly to the RecyclerView in onViewCreated.
     */
    abstract fun getLayoutManager(): RecyclerView.LayoutManager?

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }


    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // The old decoration is removed before a new one is added, so repeated theme changes do
        // not stack decorations.
        itemDecoration?.let {
            viewBinding.recyclerView.removeItemDecoration(it)
        }
        itemDecoration = null
        getItemDecoration()?.let {
            itemDecoration = it
            viewBinding.recyclerView.addItemDecoration(it)
        }
    }

    /**
     * Returning null adds no decoration, both at setup and on theme updates.
     */
    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null


}
