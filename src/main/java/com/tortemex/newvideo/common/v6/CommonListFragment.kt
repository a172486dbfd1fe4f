/*
 * Shows a pull-to-refresh, paged list inside a fragment. The view model is started with the
 * fragment arguments, and its refresh and load-more LiveData fill the adapter. Refresh and
 * load-more gestures from the refresh layout call back into the view model. A null result means a
 * network error when the list is empty, or the end of paging for load-more. Banner holders on
 * screen start or stop auto-flow as the fragment is shown or hidden, and visible holders that
 * implement ISkinUpdate are re-themed. onCreate must run before onViewCreated, because the latter
 * uses the adapter and the view model.
 */
package com.tortemex.newvideo.common.v6

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.listener.ISkinUpdate

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter.RecyclerviewState
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.base.SuperBaseFragment
import com.tortemex.newvideo.common.v6.bean.CommonListModule
import com.tortemex.newvideo.common.v6.decoration.CommonListLayoutItemDecoration
import com.tortemex.newvideo.common.v6.viewholder.CommonBannerViewHolder
import com.tortemex.newvideo.databinding.FragmentListBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class CommonListFragment : SuperBaseFragment() {
    private lateinit var viewBinding: FragmentListBinding
    private lateinit var viewModel: CommonListFragmentViewModel

    private lateinit var adapter: CommonListFragmentAdapter

    /**
     * Guards setDisplaying, which can be called before the view exists; reading the lateinit
     * viewBinding at that point would throw.
     */
    private var isViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(CommonListFragmentViewModel::class.java)
        adapter = CommonListFragmentAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        viewBinding.root.setBackgroundColor(Color.TRANSPARENT)
        setListener()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val pixel24 = DisplayUtils.convertDipToPixel(requireContext(), 24.0f)
        // Only the fourth spacing argument is non-zero, set to 24dp converted to pixels for the
        // current screen density.
        viewBinding.recyclerView.addItemDecoration(CommonListLayoutItemDecoration(0, 0, 0, pixel24, 0, 0, false, false))
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Passes scroll deltas on to the optional listener; when it is null, nothing is
                // passed on.
                mOnRecyclerViewScrollListener?.onScrollListener(dx, dy)
            }
        })
        viewBinding.recyclerView.setAdapter(adapter)
        // The list shows the loading state until the first refresh result arrives. The view model
        // is started last, so the observers registered in setListener are already in place.
        adapter.setDataState(RecyclerviewState.LODDING)
        viewModel.initViewModel(arguments)
    }

    private fun setListener() {
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                viewModel.refresh()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                viewModel.loadMore()
            }
        })
        // Retry switches to the loading state before refreshing, so the error view is replaced
        // right away.
        adapter.setOnNetworkErrorRetryClick { v, position ->
            adapter.setDataState(RecyclerviewState.LODDING)
            viewModel.refresh()
        }

        viewModel.refreshLiveData.observe(viewLifecycleOwner) {
            viewBinding.refreshLayout.finishRefresh()
            // A null value means the refresh failed. The error state is shown only when the list
            // is empty, so a failed refresh keeps the items already shown.
            if (it == null) {
                if (adapter.items.isNullOrEmpty()) {
                    adapter.setDataState(RecyclerviewState.NETWORK_ERROR)
                }
                return@observe
            }
            adapter.setItems(it)
            if (!adapter.items.isNullOrEmpty()) {
                // Takes the first item to be a CommonListModule and passes its rootPageId (empty
                // when null) and _id to setGAPParam.
                val module = adapter.items.get(0) as CommonListModule
                viewBinding.recyclerView.setGAPParam(true, module.module.rootPageId ?: "", module.module._id)
            }
            // Turns paging back on, since an earlier null load-more result may have switched it
            // off.
            viewBinding.refreshLayout.setEnableLoadMore(true)
        }
        viewModel.loadMoreLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.insertAll(it)
            } else {
                adapter.setDataState(RecyclerviewState.NO_MORE)
                viewBinding.refreshLayout.setEnableLoadMore(false)
            }
            // Runs in both branches, so the load-more footer always finishes.
            viewBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun setDisplaying(displaying: Boolean) {
        super.setDisplaying(displaying)
        if (!isViewCreated) {
            return
        }
        // Only attached child views are checked, so banners that are scrolled off screen are not
        // started or stopped.
        for (i in 0 until viewBinding.recyclerView.childCount) {
            val holder = viewBinding.recyclerView.getChildViewHolder(viewBinding.recyclerView.getChildAt(i))
            if (holder is CommonBannerViewHolder) {
                if (displaying) {
                    holder.headFlowView.startAutoFlow()
                } else {
                    holder.headFlowView.stopAutoFlow()
                }
            }
        }
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        viewBinding.root.setBackgroundColor(Color.TRANSPARENT)
        if (viewBinding.recyclerView.layoutManager is LinearLayoutManager) {
            val ll = viewBinding.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = ll.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = ll.findLastVisibleItemPosition()
            // Only holders in the visible adapter range are updated, and holders that do not
            // implement ISkinUpdate are skipped.
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                val holder = viewBinding.recyclerView.findViewHolderForAdapterPosition(i)
                if (holder is ISkinUpdate) {
                    (holder as ISkinUpdate).onThemeUpdate()
                }
            }
        }
    }
}
