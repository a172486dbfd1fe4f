/*
 * Builds the subscription tab: a top search bar, a notification badge, a subscription list or a
 * login prompt, and a tab pager of child pages. requestNet chooses list or prompt by login state
 * and then always calls bindPagerAdapter, which creates the pager once and, on later calls,
 * refreshes the current page only after a pull-to-refresh. The badge count arrives from EventBus
 * events, the view model, or the login event, and is kept in notificationCountInfo for the message
 * center. EventBus registration follows the view lifecycle, because every handler touches
 * viewBinding.
 */
package com.tortemex.newvideo.business.subscription.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.core.bean.Module
import com.elnonor.core.bean.User
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.flutter.ElnonorFultter
import com.elnonor.language.getLocalString
import com.elnonor.utils.DisplayUtils
import com.elnonor.utils.hide
import com.elnonor.utils.show
import com.google.gson.Gson
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.base.BaseFragment
import com.tortemex.newvideo.base.Status
import com.tortemex.newvideo.business.message.bean.NotificationCountInfo
import com.tortemex.newvideo.business.search.utils.HotWordUtils
import com.tortemex.newvideo.business.subscription.ISubscriptionRefresh
import com.tortemex.newvideo.business.subscription.SubscriptionViewModel
import com.tortemex.newvideo.business.subscription.adapter.MainSubscriptionPagerAdapter
import com.tortemex.newvideo.databinding.FragmentMainSubscriptionBinding
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.event.NotificationCountUpdateEvent
import com.tortemex.newvideo.umeng.SearchStatisticsEvent
import com.tortemex.newvideo.utils.IntentUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainSubscriptionFragment : BaseFragment<Module>() {

    /**
     * Lazy, so the view model is first created when a method first reads it, and is scoped to this
     * fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[SubscriptionViewModel::class.java]
    }
    private lateinit var viewBinding: FragmentMainSubscriptionBinding
    /**
     * Last known count info; it stays null until a count is loaded and is handed to the message
     * center as is.
     */
    private var notificationCountInfo: NotificationCountInfo? = null
    private var pagerAdapter: MainSubscriptionPagerAdapter? = null
    /**
     * Set only by pull-to-refresh and cleared by bindPagerAdapter, so the initial load and login
     * reloads do not refresh the current page.
     */
    private var needFragmentRefresh: Boolean = false

    /**
     * Login reloads both the subscription area and the badge, since both depend on User.isLogin().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent) {
        requestNet()
        updateMsgCount()
    }

    /**
     * 更新通知消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationCount(event: NotificationCountUpdateEvent) {
        // A pushed count updates the badge and is also sent as JSON through the Flutter channel
        // helper; an event without a count makes the fragment fetch one from the server instead.
        if (event.countInfo != null) {
            this.notificationCountInfo = event.countInfo
            updateNoticePoint(event.countInfo.total)

            ElnonorFultter.instance
                .fsChannelHelper
                .updateMessageCenterCounterDidChange(
                    Gson().toJson(event.countInfo)
                )
        } else {
            updateMsgCount()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentMainSubscriptionBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered only after inflation because the handlers write to viewBinding; it is
        // unregistered in onDestroyView.
        EventBus.getDefault().register(this)
        initView()
        initListener()
        // LOADING stays shown until a list arrives, the logged-out prompt is drawn, or the view
        // model reports an error.
        updateViewStatus(Status.LOADING)
        requestNet()
    }

    override fun requestNet() {
        if (User.isLogin()) {
            // The list is shown only when the observed request emits; failures reach the error
            // observer set in initListener.
            viewModel.requestSubscriptionProgramList().observe(viewLifecycleOwner) { list ->
                updateViewStatus(Status.REQUEST_NET_SUCCESS)
                viewBinding.containerTips.hide()
                viewBinding.mySubscription.show()
                viewBinding.mySubscription.bindData(list)
            }
        } else {
            // Logged-out users see the tip and the login action instead of the list, with no
            // network call.
            updateViewStatus(Status.REQUEST_NET_SUCCESS)
            viewBinding.containerTips.show()
            viewBinding.mySubscription.hide()

            viewBinding.tvTips.text = getLocalString(R.string.subscription_dynamic_login)
            viewBinding.tvAction.text = getLocalString(R.string.mine_history_goLogin)
            viewBinding.tvAction.setOnClickListener {
                IntentUtils.startLoginActivity(context)

                GAButtonClickSender()
                    .addFsID("button")
                    .addFsTitle("登錄")
                    .addFsLocationPage("MainSubscriptionFragment")
                    .fireBiuBiu()
            }
        }

        // Runs on both branches: the first call builds the pager, and later calls only pass on a
        // pending pull-to-refresh.
        bindPagerAdapter()
    }

    private fun initView() {

        // Top padding equal to the status bar height keeps content clear of it, because the
        // activity uses a full status top bar.
        viewBinding.xxxLayout.setPadding(0, DisplayUtils.getStatusBarHeight(requireContext()), 0, 0)

        // The search hint colour depends on whether an external skin is active; onThemeUpdate
        // repeats this choice after a theme change.
        if (SkinManager.getInstance().isExternalSkin) {
            viewBinding.homeSearchText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.v6_font_gy2_dark
                )
            )
        } else {
            viewBinding.homeSearchText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.v6_font_gy3
                )
            )
        }

        setSearchTextRandomHotWord()
    }

    private fun setSearchTextRandomHotWord() {
        // If no hot word is available, the text from the layout stays.
        HotWordUtils.getRandomHotWordInfo()?.let {
            viewBinding.homeSearchText.text = it.title
        }
    }

    private fun initListener() {
        viewBinding.rlTopSearch.setOnClickListener {
            // The search keyword is the text the bar shows, so a random hot word becomes the
            // query.
            val keyword = viewBinding.homeSearchText.text.toString()
            ElnonorFultter.instance
                .fsPageHelper
                .openSearchPage(keyword)

            SearchStatisticsEvent(keyword, "nav_search_click").statisticsEvent(context)

            GAButtonClickSender()
                .addFsID("button")
                .addFsTitle("搜索")
                .addFsLocationPage("MainSubscriptionFragment")
                .fireBiuBiu()
        }
        viewBinding.ivNotice.setOnClickListener {
            if (User.isLogin()) {
                // The badge is hidden at once on opening the message center, before any new count
                // arrives.
                viewBinding.noticePoint.hide()
                IntentUtils.startMessageCenterActivity(
                    requireContext(),
                    notificationCountInfo
                )

                GAButtonClickSender().addFsID("button")
                    .addFsTitle("消息中心")
                    .addFsLocationPage("MainSubscriptionFragment")
                    .fireBiuBiu()
            } else {
                IntentUtils.startLoginActivity(requireContext())
            }
        }
        viewBinding.refreshLayout.setOnRefreshListener {
            // The spinner is closed at once and does not wait for the reload.
            viewBinding.refreshLayout.finishRefresh()
            needFragmentRefresh = true
            requestNet()
        }
        // Any error from the view model switches to the failure status, whichever request caused
        // it.
        viewModel.error.observe(viewLifecycleOwner) {
            updateViewStatus(Status.REQUEST_NET_FAIL)
        }
    }

    private fun bindPagerAdapter() {
        // The adapter is built only on the first call; later calls take the else branch.
        if (pagerAdapter == null) {
            pagerAdapter = MainSubscriptionPagerAdapter(childFragmentManager)
            viewBinding.viewpager.adapter = pagerAdapter
            viewBinding.topSlideTabMainHome.setViewPager(viewBinding.viewpager)
            viewBinding.viewpager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Each page selection is logged with the page title as the button title.
                    GAButtonClickSender().addFsID("button")
                        .addFsTitle(pagerAdapter!!.getPageTitle(position).toString())
                        .addFsLocationPage("MainSubscriptionFragment")
                        .fireBiuBiu()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        } else {
            // Without a pending pull-to-refresh, nothing happens, so a login-triggered requestNet
            // leaves the pages alone.
            if (!needFragmentRefresh) return
            needFragmentRefresh = false
            val fragment = pagerAdapter!!.currentFragment
            // Pages that do not implement ISubscriptionRefresh are not refreshed.
            if (fragment is ISubscriptionRefresh) {
                fragment.onRefresh()
            }
        }
    }

    private fun updateMsgCount() {
        // 未登录时隐藏红点
        if (!User.isLogin()) {
            // Logged-out users get a hidden badge without a server call.
            updateNoticePoint(0)
            return
        }

        // 否则从服务器获取
        viewModel.requestMsgCount().observe(viewLifecycleOwner) {
            this.notificationCountInfo = it
            updateNoticePoint(it.total)
        }
    }

    private fun updateNoticePoint(count: Int) {
        // A zero or negative count hides the dot.
        if (count > 0) {
            viewBinding.noticePoint.show()
        } else {
            viewBinding.noticePoint.hide()
        }
    }

    override fun setDisplaying(displaying: Boolean) {
        super.setDisplaying(displaying)
        // Each time the tab becomes visible, it reapplies the full status top bar and fetches a
        // new count.
        if (isDisplaying) {
            (requireActivity() as? BaseActivity)?.setFullStatusTopBar()
            // update message
            updateMsgCount()
        }
    }

    /**
     * Reapplies skin-dependent colours, the top bar if visible, and passes the theme change to the
     * subscription view.
     */
    override fun onThemeUpdate() {
        super.onThemeUpdate()
        val externalSkin = SkinManager.getInstance().isExternalSkin
        if (externalSkin) {
            viewBinding.homeSearchText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.v6_font_gy2_dark
                )
            )
        } else {
            viewBinding.homeSearchText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.v6_font_gy3
                )
            )
        }

        if (isDisplaying) {
            (requireActivity() as? BaseActivity)?.setFullStatusTopBar()
        }

        viewBinding.mySubscription.onThemeUpdate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
