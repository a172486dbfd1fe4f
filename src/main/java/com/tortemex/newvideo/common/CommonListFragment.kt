/*
 * Shows a pull-to-refresh, load-more list of modules whose data comes from
 * CommonListFragmentViewModel through two LiveData streams. onCreate builds the ViewModel and
 * adapter once per fragment instance, and onViewCreated then wires the RecyclerView, listeners and
 * observers before it asks for the first page. Refresh results replace the adapter's items and
 * load-more results are appended, with the adapter's state switched between loading and network
 * error. setDisplaying and onThemeUpdate pass page visibility and theme changes on to the player
 * manager and the view holders currently on screen.
 */
package com.tortemex.newvideo.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.listener.ISkinUpdate
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.base.SuperBaseFragment
import com.tortemex.newvideo.databinding.FragmentListBinding
import com.tortemex.newvideo.widget.decoration.CommonListLayoutItemDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class CommonListFragment : SuperBaseFragment() {

    private lateinit var viewModel: CommonListFragmentViewModel

    private lateinit var viewBinding: FragmentListBinding

    private lateinit var adapter: CommonListFragmentAdapter

    /**
     * Nullable because it is only built in onViewCreated, while setDisplaying can run before that;
     * the safe call then does nothing.
     */
    private var playManager: PlayerViewHolderPlayManager? = null

    /**
     * Guards setDisplaying, because touching the lateinit viewBinding before onCreateView would
     * throw.
     */
    private var isViewCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the ViewModel outlives view recreation and keeps its data.
        viewModel = ViewModelProvider(this).get(CommonListFragmentViewModel::class.java)
        adapter = CommonListFragmentAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        // Color 0 is fully transparent; onThemeUpdate sets it again after a skin change.
        viewBinding.root.setBackgroundColor(0)
        playManager = PlayerViewHolderPlayManager(viewBinding.recyclerView)
        setListener()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val decoration = DisplayUtils.convertDipToPixel(requireContext(), 24f).run {
            CommonListLayoutItemDecoration(0, 0, 0, this, 0, 0, false, false)
        }
        viewBinding.recyclerView.addItemDecoration(decoration)

        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Passes every scroll delta on to scrollListener, if one is set.
                scrollListener?.onScrollListener(dx, dy)
            }
        })

        viewBinding.recyclerView.adapter = adapter
        // Shows the loading state until the first refresh result arrives.
        adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING)
        // Must run before refresh, since it hands the fragment arguments to the ViewModel.
        viewModel.initViewModel(arguments)
        viewModel.refresh()
    }

    private fun setListener() {
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }
        })
        // Retry first shows loading again, then repeats a full refresh.
        adapter.setOnNetworkErrorRetryClick { _, _ ->
            adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING)
            viewModel.refresh()
        }
        // Bound to viewLifecycleOwner, so a recreated view does not stack duplicate observers.
        viewModel.refreshLiveData.observe(viewLifecycleOwner) { data ->
            viewBinding.refreshLayout.finishRefresh()
            // Null means the refresh failed; the error state is shown only when nothing is listed,
            // so a failed pull-to-refresh keeps the old items.
            if (data == null) {
                if (adapter.items.isNullOrEmpty()) {
                    adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR)
                }
            } else {
                adapter.setItems(data)
                if (adapter.items.isNotEmpty()) {
                    // The first item's module supplies the ids, and a null rootPageId becomes an
                    // empty string.
                    val pageId = adapter.items[0].module.rootPageId ?: ""
                    val moduleId = adapter.items[0].module._id
                    viewBinding.recyclerView.setGAPParam(true, pageId, moduleId)
                }
            }
        }
        viewModel.loadMoreLiveData.observe(viewLifecycleOwner) { data ->
            data?.let {
                adapter.insertAll(it)
            }
            // Called whether data is null or not, so the load-more footer always stops.
            viewBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun setDisplaying(displaying: Boolean) {
        super.setDisplaying(displaying)
        playManager?.onPageShow(displaying)
        if (!isViewCreated) return
        // Only attached children are visited; banner holders start their auto flow when shown and
        // stop it when hidden.
        for (position in 0 until viewBinding.recyclerView.childCount) {
            viewBinding.recyclerView.getChildViewHolder(viewBinding.recyclerView.getChildAt(position))?.let { viewHolder ->
                (viewHolder as? CommonBannerViewHolder)?.run {
                    if (displaying) {
                        this.headFlowView.startAutoFlow()
                    } else {
                        this.headFlowView.stopAutoFlow()
                    }
                }
            }
        }
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        viewBinding.root.setBackgroundColor(0)
        // Only a LinearLayoutManager is handled; for an empty list both positions are -1 and the
        // lookup finds no holder.
        when (val layoutManager = viewBinding.recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                val firstVisiblePostion = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePostion = layoutManager.findLastVisibleItemPosition()
                for (position in firstVisiblePostion..lastVisiblePostion) {
                    viewBinding.recyclerView.findViewHolderForAdapterPosition(position)?.run {
                        (this as? ISkinUpdate)?.onThemeUpdate()
                    }
                }
            }
        }
    }
}
