/*
 * Base fragment for a paged list shown in a RecyclerView inside a SmartRefreshLayout.
 * onViewCreated finds the views, builds the adapter and listener, and then calls refresh().
 * refresh and loadMore set curPage and call the subclass's loadData, which passes loadListener to
 * its request. The listener sends results to setRefreshResult when curPage is 1, and to
 * setLoadMoreResult otherwise. Those methods update the adapter's items and footer state, and they
 * turn load-more on or off. Each Disposable that loadData returns is kept in compositeDisposable
 * and disposed in onDestroy.
 */
package com.tortemex.newvideo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter.RecyclerviewState
import com.tortemex.newvideo.R
import com.tortemex.newvideo.constant.DataInterface
import com.tortemex.newvideo.videoplayer.CustomInterface.OnRecyclerViewScrollListener
import com.tortemex.newvideo.widget.FengRecycleView
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseListFragment<T, K : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, T>> : SuperBaseFragment() {
    protected lateinit var refreshHeadView: ElreRexHeaderViewV2
    protected lateinit var refreshLayout: SmartRefreshLayout
    protected lateinit var recyclerView: FengRecycleView
    /**
     * The page that was last requested, counted from 1. loadMore raises it before the request, and
     * a failed load-more lowers it again.
     */
    protected var curPage = 1      //默认第一页
    //分页大小
    protected var pageSize = DataInterface.PAGESIZE

    private var mOnRecyclerViewScrollListener: OnRecyclerViewScrollListener? = null

    /**
     * Holds the decoration that was added, so onThemeUpdate can remove that same instance before
     * adding a new one.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * 列表数据loadlistener
     * 在[loadData]中调用Api接口请求数据时传入
     */
    protected lateinit var loadListener: BaseProvider.RequestListener2<List<T>>

    /**
     * Disposed in onDestroy. Once disposed, RxJava disposes any Disposable added later straight
     * away.
     */
    protected val compositeDisposable = CompositeDisposable()

    /**
     * 创建view
     * 最简单的style，只有list，没有其他，使用FengRecyclerView
     * 如果不满足要求，可以在子类重写
     * @see [getRecycleView]
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout must contain refreshHeadView, refreshLayout and recyclerView, because
        // onViewCreated looks up all three by id.
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    protected lateinit var adapter: K

    /**
     * 在[loadData]中发起网络请求
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshHeadView = view.findViewById(R.id.refreshHeadView)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.recyclerView)
        // Load-more stays off until a refresh result reports hasMore.
        refreshLayout.setEnableLoadMore(false)

        recyclerView.layoutManager = getLayoutManager()
        getItemDecoration()?.let {
            itemDecoration = it
            recyclerView.addItemDecoration(it)
        }
        // The steps run in this order for a reason. loadListener must be set before refresh(),
        // because loadData passes it to the request. The adapter must exist before bindListener,
        // which sets the adapter's retry callback.
        loadListener = getRequestLoadListener()
        adapter = requestInitAdapter()
        recyclerView.adapter = this.adapter
        adapter.dataState = RecyclerviewState.LODDING
        bindListener()
        setGAParams()
        refresh()
    }

    /**
     * 如果列表不是FengRecycleView，需要在子类重写，返回真正的RecyclerView
     */
    override fun getRecycleView(): FengRecycleView {
        return recyclerView
    }

    /**
     * 绑定刷新、加载更多、重试和滚动事件，子类可重写
     */
    open fun bindListener() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@BaseListFragment.refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore()
            }
        })
        // Tapping retry on the error view puts the adapter back into the loading state and then
        // requests page 1 again.
        adapter.setOnNetworkErrorRetryClick { view, position ->
            adapter.dataState = RecyclerviewState.LODDING
            refresh()
        }

        // The scroll forwarder is attached only if the callback is already set when bindListener
        // runs. Setting it later has no effect.
        if (mOnRecyclerViewScrollListener != null) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    mOnRecyclerViewScrollListener!!.onScrollListener(dx, dy)
                }
            })
        }

    }


    fun refresh() {
        // Resetting the page to 1 also tells the default listener to treat the result as a
        // refresh.
        curPage = 1
        loadData(1)?.let {
            compositeDisposable.add(it)
        }
    }

    private fun loadMore() {
        // This is a pre-increment, so with curPage at 2 the request is for page 3.
        loadData(++curPage)?.let {
            compositeDisposable.add(it)
        }
    }

    /**
     * 刷新时调用该方法
     */
    fun setRefreshResult(data: List<T>?, hasMore: Boolean, hideMoMoreView: Boolean = false) {
        refreshLayout.finishRefresh()
        refreshLayout.setEnableLoadMore(hasMore)
        // Old items are cleared first, so the error and empty states show with an empty list.
        adapter.items.clear()
        if (data == null) {
            adapter.dataState = RecyclerviewState.NETWORK_ERROR
            adapter.notifyDataSetChanged()
        } else {
            if (data.isEmpty()) {
                adapter.dataState = RecyclerviewState.EMPTY
                adapter.notifyDataSetChanged()
                // An empty result returns early, so no NO_MORE footer is set and nothing is added.
                return
            }
            // NO_MORE is set only for a last page whose footer is not hidden. In the other cases
            // this method leaves dataState unchanged.
            if (!hasMore && !hideMoMoreView) {
                adapter.dataState = RecyclerviewState.NO_MORE
            }
            adapter.items.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 加载更多数据，指定是否有数据和是否需要重置footView的状态
     */
    fun setLoadMoreResult(data: List<T>?, hasMore: Boolean, hideMoMoreView: Boolean = false) {
        refreshLayout.finishLoadMore()
        refreshLayout.setEnableLoadMore(hasMore)
        // NO_MORE is set before the null check, so a failed load that also reports hasMore = false
        // still shows the end footer.
        if (!hasMore && !hideMoMoreView) {
            adapter.dataState = RecyclerviewState.NO_MORE
        }
        if (data == null) {
            // The page number goes back down, so the next loadMore asks for the same page again.
            // For example, curPage 3 fails, becomes 2, and the next call requests 3 again.
            curPage--
        } else {
            adapter.addAll(data)
        }
    }

    /**
     * 加载更多，根据data是否为空决定是否还有更多
     */
    fun setLoadMoreResult(data: List<T>?) {
        refreshLayout.finishLoadMore()
        if (data == null) {
            curPage--
        } else {
            if (data.isEmpty()) {
                // In this overload an empty list means the end of the data. A non-empty list turns
                // load-more back on.
                refreshLayout.setEnableLoadMore(false)
                adapter.dataState = RecyclerviewState.NO_MORE
            } else {
                adapter.addAll(data)
                refreshLayout.setEnableLoadMore(true)
            }
        }
    }


    /**
     * 网络请求发送时获取到List<T>时，用该listener来回调，需要控件列表数据更新时，需要设置size
     */
    open fun getRequestLoadListener(): BaseProvider.RequestListener2<List<T>> {
        //返回条数不少于pageSize时认为还有更多
        return object : BaseProvider.RequestListener2<List<T>> {
            override fun onSuccess(data: List<T>) {
                if (curPage == 1) {
                    // If the result has at least pageSize items, there may be more. With pageSize
                    // 20, 20 items give hasMore = true and 13 give false. Passing true here hides
                    // the NO_MORE footer.
                    setRefreshResult(data, data.size >= pageSize, true)
                } else {
                    setLoadMoreResult(data, data.size >= pageSize, true)
                }
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                if (curPage == 1) {
                    setRefreshResult(null, false, false)
                } else {
                    // The failure passes hasMore = true, so load-more stays on and the user can
                    // pull again to retry the page that was rolled back.
                    setLoadMoreResult(null, true, false)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This disposes any request still running, so its callback cannot reach views that are
        // gone.
        compositeDisposable.dispose()
    }

    abstract fun getLayoutManager(): RecyclerView.LayoutManager
    open fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    //主动request的adapter
    abstract fun requestInitAdapter(): K

    /**
     * 发送网络请求
     * @param page 请求的page，如果使用该页码，请求到的数据是应该加入到adapter
     */
    abstract fun loadData(page: Int): Disposable?

    /**
     * 颜色改变时需要父控件同样改变分割线颜色
     */
    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // The old decoration is removed and getItemDecoration is called again, so a subclass that
        // builds its decoration from theme colours gets a new instance.
        itemDecoration?.let {
            recyclerView.removeItemDecoration(it)
        }
        itemDecoration = null
        getItemDecoration()?.let {
            itemDecoration = it
            recyclerView.addItemDecoration(it)
        }
    }

}
