/*
 * Shows a pull-to-refresh list of program modules under a search header and two stacked blurred
 * background images that crossfade when the banner page changes. In onViewCreated, views, the
 * ViewModel, LiveData observers, refresh and scroll listeners and the adapter are set up in turn,
 * and cached data is then requested. LiveData results go into the adapter and switch load-more on
 * or off. The summed scroll offset in scrollY drives the header state and slides both blur images
 * upward. The pull distance enlarges them and fades the header. Banner page callbacks feed
 * setIvBlur, which alternates the target image via blurStatus.
 */
package com.tortemex.newvideo.business.video.fragment

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.DarkImageView
import com.elnonor.core.bean.program.ElnonorProgramModule
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.base.BaseFragment
import com.tortemex.newvideo.base.Status
import com.tortemex.newvideo.business.home.adapter.ModuleBannerViewPagerAdapter
import com.tortemex.newvideo.business.search.utils.HotWordUtils
import com.tortemex.newvideo.business.search.widget.SearchHeaderView
import com.tortemex.newvideo.business.video.adapter.MainProgramAdapter
import com.tortemex.newvideo.business.video.viewmodel.MainProgramViewModel
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.preferences.SharePreUtils
import com.tortemex.newvideo.utils.ElnoNorGlideLoadUtils
import com.tortemex.newvideo.widget.FengRecycleView
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainProgramFragment : BaseFragment<List<ElnonorProgramModule>>() {

    /**
     * adapter
     */
    private lateinit var programAdapter: MainProgramAdapter
    /**
     * Built before the fragment has a context; onViewCreated replaces it with one made from the
     * attached context before the list uses it.
     */
    private var linearLayoutManager = LinearLayoutManager(context)


    /**
     * 监听列表
     */
    private var prm_recycleView: FengRecycleView? = null
    // 下拉时背景图 X 方向最大放大倍数
    val maxScaleX = 1.3f
    // 下拉时背景图 Y 方向最大放大倍数
    val maxScaleY = 1.3f

    /**
     * 顶部刷新
     */
    private var refresh_Layout: SmartRefreshLayout? = null
    private lateinit var refreshHeadView: ElreRexHeaderViewV2

    /**
     * viewModel
     */
    private lateinit var viewModel: MainProgramViewModel

    /**
     * title
     * banner 切换
     */
    private lateinit var searchHeaderView: SearchHeaderView
    var marginNavigationPixel: Int? = null
    var layoutParams_fog: RelativeLayout.LayoutParams? = null
    var layoutParams_other: RelativeLayout.LayoutParams? = null
    /**
     * Running sum of every vertical scroll delta. It is read by the header, by the blur margins
     * and by the 450 threshold in programStatusChange.
     */
    var scrollY = 0
    /**
     * When true, the next blur is loaded into iv_blur_other, which fades in while iv_blur_fog
     * fades out. setIvBlur flips it after each swap.
     */
    var blurStatus = true
    /**
     * Both positions start at -1, so the first banner callback always differs and always triggers
     * a blur load.
     */
    var primaryPositon = -1
    var lastPrimaryPosition = -1
    /**
     * 背景雾气效果相关
     */
    private lateinit var iv_blur_other: DarkImageView
    private lateinit var iv_blur_fog: DarkImageView
    var alphaAnimationHide: AlphaAnimation? = null
    var alphaAnimationShow: AlphaAnimation? = null
    var adapter: ModuleBannerViewPagerAdapter? = null
    /**
     * Page count from the banner callback. setIvBlur uses it as the modulus that maps a pager
     * position onto the top list.
     */
    var bannerSize: Int? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return changeToFrameLayout(
            inflater.inflate(
                R.layout.fragment_main_program,
                container,
                false
            )
        )
    }

    override fun onResume() {
        super.onResume()
        val decorView = (context as Activity).window.decorView
        // Runs on every resume and again in onThemeUpdate, with the same 450 value that
        // programStatusChange uses as its scroll threshold.
        searchHeaderView.init(decorView, 450)
    }

    override fun setStatusBarColor() {
        super.setStatusBarColor()
        val activity: Activity = requireActivity()
        if (activity is BaseActivity) {
            // Only BaseActivity hosts get the full-screen status bar; other activities keep the
            // base behavior.
            activity.setFullStatusTopBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchHeaderView = view.findViewById(R.id.searchHeaderView)
        iv_blur_fog = view.findViewById(R.id.iv_blur_fog)
        iv_blur_other = view.findViewById(R.id.iv_blur_other)
        refresh_Layout = view.findViewById(R.id.refresh_Layout)
        refreshHeadView = view.findViewById(R.id.refreshHeadView)
        prm_recycleView = view.findViewById(R.id.prm_recycleView)

        //刷新样式
        refresh_Layout?.setEnableLoadMore(false)
        refresh_Layout?.setEnableRefresh(true)
        marginNavigationPixel = DisplayUtils.convertDipToPixel(context, 80f).toInt()

        alphaAnimationHide =
            AnimationUtils.loadAnimation(requireContext(), R.anim.anim_banner_blur_to0) as AlphaAnimation
        alphaAnimationShow =
            AnimationUtils.loadAnimation(requireContext(), R.anim.anim_banner_blur_to1) as AlphaAnimation
        // These parameter objects are kept so the scroll listener can change their top margin and
        // reassign them on each scroll.
        layoutParams_fog = iv_blur_fog.layoutParams as RelativeLayout.LayoutParams
        layoutParams_other = iv_blur_other.layoutParams as RelativeLayout.LayoutParams

        // The status bar is drawn over the content, so the refresh header is pushed down by its
        // height.
        refreshHeadView.setMarginTop(DisplayUtils.getStatusBarHeight(requireContext()))

        // bindListener reads viewModel, so this assignment must come first.
        viewModel = ViewModelProvider(this)[MainProgramViewModel::class.java]
        //用随机热词设置搜索框内容
        val hotWordInfo = HotWordUtils.getRandomHotWordInfo()
        hotWordInfo?.apply {
            searchHeaderView.setSearchContent(hotWordInfo.title)
        }

        // The guard stops a second registration when the view is recreated. Unregistering happens
        // only in onDestroy, so the subscription outlives individual views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The observers refer to programAdapter, which is assigned below. LiveData delivers to a
        // view lifecycle owner only once it is started, which happens after this method returns.
        bindListener()
        prm_recycleView!!.isNestedScrollingEnabled = false
        linearLayoutManager = LinearLayoutManager(context)
        prm_recycleView!!.layoutManager = linearLayoutManager
        programAdapter = MainProgramAdapter(requireActivity(), javaClass.simpleName)

        programAdapter.setOnBannerChangeCallBack1(object : MainProgramAdapter.OnBannerChangeCallBack {
            // Only a change of page reloads the blur. For example, callbacks for 2, 2, 3 trigger
            // setIvBlur twice.
            override fun getPrimaryItem(position: Int, size: Int) {
                primaryPositon = position
                if (primaryPositon != lastPrimaryPosition) {
                    lastPrimaryPosition = primaryPositon
                    bannerSize = size
                    setIvBlur()
                }
            }
        })
        prm_recycleView!!.adapter = programAdapter

        // The first content comes from the cache; a network refresh comes through requestNet, a
        // pull, or returnTopAndRefresh.
        viewModel.loadCacheData(requireActivity())
    }

    private fun bindListener() {
        viewModel.refreshData.observe(viewLifecycleOwner) {
            // A refresh replaces all items and turns load-more back on, even if an earlier empty
            // page turned it off.
            programAdapter.setItems(it)
            refresh_Layout?.setEnableLoadMore(true)
        }
        viewModel.loadMoreData.observe(viewLifecycleOwner) {
            programAdapter.addAll(it)
            // A null or empty page is treated as the end of the list: load-more stays off until
            // the next refresh.
            if (it.isNullOrEmpty()) {
                refresh_Layout?.setEnableLoadMore(false)
            }
        }
        viewModel.loadStatus.observe(viewLifecycleOwner) {
            updateViewStatus(it)
        }
        viewModel.requestComplete.observe(viewLifecycleOwner) {
            // Both indicators are ended on any completion, because a single signal covers refresh
            // and load-more alike.
            refresh_Layout?.finishLoadMore()
            refresh_Layout?.finishRefresh()
        }
        refresh_Layout?.setOnRefreshListener {
            // Each pull shows a new random hot word in the search box before the refresh starts.
            val headInfo = HotWordUtils.getRandomHotWordInfo()
            headInfo?.apply {
                searchHeaderView.setSearchContent(headInfo.title)
            }
            viewModel.refreshData(requireActivity())
        }
        refresh_Layout?.setOnLoadMoreListener {
            viewModel.loadMoreData(requireActivity())
        }
        prm_recycleView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy
                searchHeaderView.changeStatus(scrollY)
                // 背景模糊图随列表滚动上移
                layoutParams_fog!!.setMargins(0, -scrollY, 0, 0)
                layoutParams_other!!.setMargins(0, -scrollY, 0, 0)
                iv_blur_fog.layoutParams = layoutParams_fog
                iv_blur_other.layoutParams = layoutParams_other

            }
        })

        refresh_Layout?.setOnMultiPurposeListener(simpleMultiPurposeListener)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent) {
        // After a login the list reloads with the loading state shown, not from cache.
        requestNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun requestNet() {
        //展示子列表
        updateViewStatus(Status.LOADING)
        viewModel.refreshData(requireActivity())
    }

    override fun returnTopAndRefresh() {
        prm_recycleView?.apply {
            scrollToPosition(0)
        }
        // autoRefresh runs the same refresh listener as a manual pull, including the new hot word.
        refresh_Layout?.autoRefresh()
    }


    //下拉刷新时放大背景图并渐隐搜索栏
    private val simpleMultiPurposeListener = object : SimpleMultiPurposeListener() {
        override fun onHeaderMoving(
            header: RefreshHeader?,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            headerHeight: Int,
            maxDragHeight: Int
        ) {
            super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
            // Example: offset 150 with maxDragHeight 300 gives 0.5, so the scale is 1 + 1.3 × 0.5
            // = 1.65; a full drag reaches 2.3.
            val percent0 = offset / maxDragHeight.toFloat()
            iv_blur_fog.scaleX = 1 + maxScaleX * percent0
            iv_blur_fog.scaleY = 1 + maxScaleY * percent0
            iv_blur_other.scaleX = 1 + maxScaleX * percent0
            iv_blur_other.scaleY = 1 + maxScaleY * percent0
            // percent is measured against the header height. At 0.4 the header alpha is 0.6, and
            // from past 1 it stays at 0.
            if (percent <= 1) {
                searchHeaderView.alpha = 1 - percent
            } else {
                searchHeaderView.alpha = 0F
            }
        }
    }

    private fun setIvBlur() {
        // Reads the first adapter item as the banner module. The blur only updates when that item
        // is a ElnonorProgramModule.
        val resourcesItem = programAdapter.items[0]
        if (resourcesItem is ElnonorProgramModule) {
            //加载轮播图背景模糊图
            ElnoNorGlideLoadUtils.loadBlurImage(
                requireContext(),
                resourcesItem.data?.top?.get(primaryPositon % bannerSize!!)?.cover,
                if (blurStatus) iv_blur_other else iv_blur_fog
            )
            // The image that just got the new blur fades in and the other fades out, so the new
            // cover crossfades over the old one.
            if (blurStatus) {
                iv_blur_fog.startAnimation(alphaAnimationHide)
                iv_blur_other.startAnimation(alphaAnimationShow)
            } else {
                iv_blur_fog.startAnimation(alphaAnimationShow)
                iv_blur_other.startAnimation(alphaAnimationHide)
            }
            blurStatus = !blurStatus
        }
    }


    override fun onThemeUpdate() {
        super.onThemeUpdate()
        val decorView = (context as Activity).window.decorView
        searchHeaderView.init(decorView, 450)
    }

    /**
     * Gives the base fragment access to this fragment's list.
     */
    override fun getRecycleView(): FengRecycleView? {
        return prm_recycleView
    }

    /**
     * Reapplies the light status bar flags when the list is scrolled past 450, the light skin is
     * active, and the header is not already in its status text style.
     */
    private fun programStatusChange() {
        // 皮肤切换 回到接近顶部方案
        if (scrollY > 450) {
            if (SharePreUtils.getInstance().skinStyle == "light") {
                if (searchHeaderView.decor != null) {
                    if (!searchHeaderView.statusTextStyle) {
                        searchHeaderView.decor!!.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }
                }
            }
        }
    }

    override fun setDisplaying(displaying: Boolean) {
        // The event flag is cleared on every visibility change, whether shown or hidden.
        hasUploadGAEvent = false
        if (displaying) {
            setStatusBarColor()
            // Runs after setStatusBarColor, so the scroll-dependent flags are set last.
            programStatusChange()
        }
        super.setDisplaying(displaying)
        val prm_recycleView = this.prm_recycleView ?: return
        // Checks layout positions from 0 up to the number of attached children. It stops at the
        // first banner holder found and starts or stops its auto-scroll.
        for (i in 0 until prm_recycleView.childCount) {
            val findViewHolderForLayoutPosition =
                prm_recycleView.findViewHolderForLayoutPosition(i)
            if (findViewHolderForLayoutPosition is MainProgramAdapter.BannerViewHolder) {
                // A banner holder without a flow view ends the whole method, so no later holder is
                // checked.
                findViewHolderForLayoutPosition.mHeadFlowView ?: return
                if (displaying) {
                    //开启轮播
                    Log.d("MainProgramFragment", "HomeViewPagerBannerHolder startAutoFlow")
                    findViewHolderForLayoutPosition.mHeadFlowView!!.startAutoFlow()
                } else {
                    //关闭轮播
                    Log.d("MainProgramFragment", "HomeViewPagerBannerHolder stopAutoFlow")
                    findViewHolderForLayoutPosition.mHeadFlowView!!.stopAutoFlow()
                }
                return
            }

        }
    }

}
