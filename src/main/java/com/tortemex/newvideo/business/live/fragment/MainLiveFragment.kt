/*
 * Shows a paged list of live channels under an embedded player that plays a TV channel. Results
 * arrive only through the view model's LiveData observers set up in onCreate. The TV list binds
 * its first channel to the player, the refresh and load-more lists feed the base list class, and
 * programme titles update the player. Clicking a logo in the list rebinds the player, and when the
 * fragment is shown again it reselects the channel that AudioPlayService reports as playing.
 */
package com.tortemex.newvideo.business.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnonor.core.bean.LiveInfo
import com.elnonor.firebase.GAResourceClickSender
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseListFragment
import com.tortemex.newvideo.business.live.adapter.LiveMainAdapter
import com.tortemex.newvideo.business.live.viewmodel.MainLiveFragmentViewModel
import com.tortemex.newvideo.business.live.widget.MainLivePlayerView
import com.tortemex.newvideo.service.AudioPlayService
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue

import io.reactivex.disposables.Disposable

class MainLiveFragment : BaseListFragment<Any, LiveMainAdapter>() {
    private lateinit var viewModel: MainLiveFragmentViewModel
    private lateinit var playerView: MainLivePlayerView

    /**
     * The observers use playerView, which is only set in onCreateView. This works because LiveData
     * delivers values only once the fragment is at least started, which is after its view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[MainLiveFragmentViewModel::class.java]
        viewModel.refreshTvLiveData.observe(this) {
            if (it.hasValue()) {
                // The first TV channel is bound at position 0, and its current programme is
                // requested so that tvProgrammeTitle fires later.
                viewModel.requestTvLiveCurrentProgramme(it!![0]._id)
                playerView.bindData(it[0], 0)
            }
        }
        viewModel.refreshLiveData.observe(this) {
            setRefreshResult(it, true)
            // A refresh loads page 1, so the next load-more asks for page 2.
            curPage = 2
        }
        viewModel.loadMoreLiveData.observe(this) {
            setLoadMoreResult(it)
        }
        viewModel.tvProgrammeTitle.observe(this) {
            playerView.setTvLiveProgrammeTitle(it!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_main_live, container, false)
        playerView = layout.findViewById(R.id.playerView)
        // The clicked item's index in tvLiveInfoList becomes the starting index for the detail
        // screen.
        playerView.setEnterLiveDetailClickListener { view ->
            IntentUtils.toTvLiveDetailActivity(context, viewModel.tvLiveInfoList, viewModel.tvLiveInfoList.indexOf(view))
        }
        return layout
    }

    override fun requestInitAdapter(): LiveMainAdapter {
        return LiveMainAdapter(requireActivity(), MainLiveFragment::class.java.simpleName).apply {
            setLiveLogoClickListener { view, info, position ->
                GAResourceClickSender().setBaseInfo(info)
                    .addFsLocationPage(MainLiveFragment::class.simpleName)
                    .addFsLocationModule("电视")
                    .addFsLocationSegment(position).fireBiuBiu()
                // The click payload must be a LiveInfo, or this cast throws.
                info as LiveInfo
                playerView.bindData(info, position)
                viewModel.requestTvLiveCurrentProgramme(info._id)
            }
            setBusinessLiveClickListener { view, info, position ->
                val businessLiveInfoList = viewModel.businessLiveInfoList
                // Passes the business list, the clicked item's index in it and the current page.
                IntentUtils.toBusinessDetailActivity(context, 274, businessLiveInfoList,
                    businessLiveInfoList.indexOf(info),
                    curPage)
            }
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    /**
     * Returns null because the request's result comes back through the LiveData observers, not
     * through a Disposable.
     */
    override fun loadData(page: Int): Disposable? {
        if (page == 1) {
            viewModel.refresh(requireActivity())
        } else {
            viewModel.loadMore(page)
        }
        return null
    }

    override fun setDisplaying(displaying: Boolean) {
        super.setDisplaying(displaying)
        if (displaying) {
            // If the playing item's _id matches, say, the entry at index 2, the player is bound at
            // 2 and adapter position 2 is selected.
            AudioPlayService.playingInfo?.let { info ->
                viewModel.refreshTvLiveData.value?.forEachIndexed { index, liveInfo ->
                    if (liveInfo._id == info._id) {
                        viewModel.requestTvLiveCurrentProgramme(liveInfo._id)
                        playerView.bindData(liveInfo, index)
                        adapter.setTvSelectPosition(index)
                        // Returns from setDisplaying, so playerView.restart() is skipped once a
                        // matching channel has been rebound.
                        return
                    }
                }
            }
            playerView.restart()
        } else {
            // The player is released whenever the fragment is hidden.
            playerView.release()
        }
    }

}
