/*
 * Live tab list screen that sits on BaseListFragment and receives its rows from LiveMainViewModel.
 * onCreateView creates the view model, registers the fragment with ActivityMainTab when that is
 * the host, and adds a bold centred title above the list. loadData asks the view model for a page,
 * and bindListener observes two LiveData streams: the row list, which ends refresh and replaces
 * the adapter items, and a network status flag, which switches the adapter to an error state and
 * turns load-more on or off. The view model must exist before loadData or the observers run.
 */
package com.tortemex.newvideo.shows.live

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.shows.live.adapter.LiveMainAdapter
import com.tortemex.newvideo.shows.live.viewmodel.LiveMainViewModel
import com.tortemex.newvideo.ui.activity.ActivityMainTab
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.basic.BaseListFragment
import com.tortemex.video.core.utils.DisplayUtils

import io.reactivex.disposables.Disposable

class FragmentLiveV2 : BaseListFragment<Any, LiveMainAdapter>() {
    private lateinit var viewModel: LiveMainViewModel
    var tvTitle: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProvider(this).get(LiveMainViewModel::class.java)
        // Only an ActivityMainTab host learns about this fragment; other hosts are skipped.
        activity?.takeIf { it is ActivityMainTab }?.apply { (this as? ActivityMainTab?)?.setFragmentLive(this@FragmentLiveV2) }

        // Built in code rather than in a layout; addView at index 0 places it before every other
        // child of the root.
        tvTitle = TextView(context)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtils.convertDipToPixel(context, 44f))
        tvTitle?.layoutParams = layoutParams
        tvTitle?.gravity = Gravity.CENTER
        tvTitle?.text = "直播"
        // The colour is read from SkinManager here and again in onThemeUpdate, so the title
        // follows theme changes.
        tvTitle?.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
        tvTitle?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tvTitle?.textSize = 18F
        viewBinding.root.addView(tvTitle, 0)
        return view
    }


    override fun requestInitAdapter(): LiveMainAdapter =
        LiveMainAdapter(requireActivity(), FragmentLiveV2::class.java.simpleName)


    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    /**
     * Load-more is switched back on for every request because the network status observer may have
     * turned it off.
     */
    override fun loadData(page: Int): Disposable {
        viewBinding.refreshLayout.setEnableLoadMore(true)
        return viewModel.loadData(page)
    }

    override fun bindListener() {
        super.bindListener()
        // Each emitted list replaces the adapter contents as a whole and stops both refresh and
        // load-more spinners.
        viewModel.getLiveAllInfoList().observe(this, object : Observer<List<Any>> {
            override fun onChanged(t: List<Any>) {
                completeRefreshState()
                adapter.setItems(t)
            }
        })
        viewModel.getNetStatus().observe(this, object : Observer<Boolean> {
            override fun onChanged(isNetError: Boolean) {
                // A false value is the one that shows the network error state and blocks
                // load-more; true only re-enables load-more.
                if (!isNetError) {
                    //无网络时显示网络错误状态
                    adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR)
                    completeRefreshState()
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                } else {
                    viewBinding.refreshLayout.setEnableLoadMore(true)
                }
            }
        })
    }


    /**
     * 回到顶部并刷新
     */
    fun returnTopAndRefresh() {
        // Jumping to the first row before autoRefresh keeps the pull-to-refresh header in view.
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    /**
     * Both calls are made because the same handler ends either a pull refresh or a load-more.
     */
    private fun completeRefreshState() {
        viewBinding.refreshLayout.finishRefresh()
        viewBinding.refreshLayout.finishLoadMore()
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // Requires onCreateView to have run, since tvTitle is only set there.
        tvTitle!!.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
    }

    override fun setDisplaying(displaying: Boolean) {
        // The flag is cleared before the base class handles the change, so each display toggle
        // starts from a cleared flag.
        hasUploadGAEvent = false
        super.setDisplaying(displaying)
    }

    /**
     * 一级页面Id：更多直播
     */
    override fun getGAModuleId(): String = "更多直播"

}
