/*
 * Lists followers through BaseListFragment and leaves the fetching to FollowersViewModel. onCreate
 * gets the ViewModel and observes its refresh and load-more LiveData, handing results back to the
 * base class. It then passes the arguments on, so the user id is set before any load. loadData
 * sends page 1 to refresh and every later page to loadMore.
 */
package com.tortemex.newvideo.business.mine.follow

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnonor.core.bean.UserInfo
import com.tortemex.newvideo.base.BaseListFragment

import io.reactivex.disposables.Disposable

class FollowersFragment : BaseListFragment<UserInfo, FollowersAdapter>() {
    private lateinit var viewModel: FollowersViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FollowersViewModel::class.java)

        viewModel.refreshLiveData.observe(this) { list ->
            setRefreshResult(list, true)
        }
        viewModel.loadMoreLiveData.observe(this) { list ->
            setLoadMoreResult(list)
        }

        // Runs after the observers are registered, so the user id is in place before the first
        // loadData call.
        viewModel.initData(arguments)
    }

    override fun requestInitAdapter(): FollowersAdapter {
        return FollowersAdapter(requireActivity())
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireActivity())
    }

    override fun loadData(page: Int): Disposable? {
        if (page == 1) {
            viewModel.refresh()
        } else {
            viewModel.loadMore(page)
        }
        // Returns null because each request's disposable is held and cleared by the ViewModel, not
        // the fragment.
        return null
    }
}
