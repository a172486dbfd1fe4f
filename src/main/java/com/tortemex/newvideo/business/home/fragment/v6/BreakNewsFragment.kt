/*
 * Shows a paged news list whose data comes from a ViewModel and reaches this fragment through
 * LiveData. bindListener observes the refresh and load-more streams and passes the timeline and
 * hasMore flags to the adapter before giving the rows to the base list. It then starts the
 * ViewModel with the fragment arguments. loadData only triggers ViewModel requests, so each page's
 * result arrives through those observers.
 */
package com.tortemex.newvideo.business.home.fragment.v6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.core.bean.BaseInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseListFragment
import io.reactivex.disposables.Disposable

class BreakNewsFragment : BaseListFragment<BaseInfo, BreakNewsAdapter>() {
    private lateinit var viewModel: BreakNewsFragmentViewModel

    override fun getGAPageName(): String {
        // A null pageId becomes an empty string. This needs onCreate to have run, or reading the
        // lateinit property throws.
        return viewModel.pageId ?: ""
    }

    override fun getGAModuleId(): String {
        return viewModel.pageId ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the ViewModel is kept across configuration changes.
        viewModel = ViewModelProvider(this).get(BreakNewsFragmentViewModel::class.java)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_list_v6, container, false)
    }

    override fun bindListener() {
        super.bindListener()

        viewModel.refreshLiveData.observe(viewLifecycleOwner) { initData ->
            adapter.setIsTimeLineMode(viewModel.isTimeLine)
            adapter.setHasMore(viewModel.hasMore)
            setRefreshResult(initData, viewModel.hasMore)
        }
        viewModel.loadMoreLiveData.observe(viewLifecycleOwner) { moreData ->
            adapter.setHasMore(viewModel.hasMore)
            setLoadMoreResult(moreData, viewModel.hasMore)
        }
        // The observers are registered first, so results posted by initData reach them.
        viewModel.initData(arguments)
    }

    override fun requestInitAdapter(): BreakNewsAdapter {
        return BreakNewsAdapter(requireContext())
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }


    override fun loadData(page: Int): Disposable? {
        if (page == 1) {
            viewModel.refresh()
        } else {
            viewModel.loadMore(page)
        }
        // No Disposable is returned, because the request is handled by the ViewModel.
        return null
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // A full rebind redraws every visible row with the new theme.
        adapter.notifyDataSetChanged()
    }
}
