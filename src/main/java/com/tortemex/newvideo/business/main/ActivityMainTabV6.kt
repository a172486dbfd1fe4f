/*
 * Builds the main screen's bottom-navigation tabs from a Menu that ActivityMainTabViewModel
 * supplies. onCreate shows a loading state and attaches the tab host to the fragment container. It
 * then subscribes to the view model's menu and error LiveData before asking for the cached menu
 * and then a network refresh, so either source can fill the tabs. Each menu delivery clears and
 * rebuilds every tab and reinstalls the click and tab-change listeners. A retry on the status view
 * repeats only the network request.
 */
package com.tortemex.newvideo.business.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.core.bean.Menu
import com.elnonor.firebase.GAButtonClickSender
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragment
import com.tortemex.newvideo.base.Status
import com.tortemex.newvideo.business.home.fragment.v6.FragmentHomeV6
import com.tortemex.newvideo.business.subscription.fragment.MainSubscriptionFragment
import com.tortemex.newvideo.widget.CommonStatusViewV2
import com.tortemex.newvideo.widget.NavigationTabView

class ActivityMainTabV6 : BaseActivityMainTab() {
    private lateinit var viewModel: ActivityMainTabViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retry listener set here reads viewModel only when retry fires, which happens after
        // the assignment below.
        initStateView()

        binding.tabhost.setup(this, supportFragmentManager, R.id.main_container)

        viewModel = ViewModelProvider(this).get(ActivityMainTabViewModel::class.java)

        // Each delivered Menu, cached or fresh, replaces every tab; the view model posts a menu
        // here only when its items are non-empty.
        viewModel.menuLiveData.observe(this, Observer {
            updateViewStatus(Status.REQUEST_NET_SUCCESS)
            initTabAndFragment(it)
        })

        // netError fires when postMenu rejects a menu, or when the request fails before any menu
        // is held, so a cached menu keeps the fail state from showing.
        viewModel.netError.observe(this, Observer {
            updateViewStatus(Status.REQUEST_NET_FAIL)
        })

        viewModel.readCache()
        viewModel.getConfig()
    }

    private fun initStateView() {
        mStatusView = findViewById(R.id.statusView)
        updateViewStatus(Status.LOADING)
        mStatusView.setRetryListener(object : CommonStatusViewV2.OnRetryListener {
            override fun retry() {
                viewModel.getConfig()
            }

            override fun login() {}
        })
    }

    private fun initTabAndFragment(bottomMenu: Menu) {
        binding.tabhost.clear()
        // Items missing a uri or _id are skipped, so the stored index is the item's position in
        // items and can exceed its tab position: with items A, B (no uri) and C, tab C sits at 1
        // but gets index 2.
        bottomMenu.items!!.forEachIndexed { index, menuItem ->
            val uri = menuItem.uri
            val id = menuItem._id
            if (!uri.isNullOrEmpty() && !id.isNullOrEmpty()) {
                val tabSpec = binding.tabhost.newTabSpec(id!!)
                val tabView = NavigationTabView(this)
                tabView.setMenuDate(menuItem)
                tabSpec.setIndicator(tabView)
                val bundle = Bundle()
                bundle.putString("title", menuItem.title)
                bundle.putString("module_id", menuItem._id)
                // page_name is the uri's _id query parameter, or null when the uri has none.
                val pageName = Uri.parse(uri).getQueryParameter("_id")
                bundle.putString("page_name", pageName)
                bundle.putInt("index", index)
                binding.tabhost.addTab(tabSpec, uri, bundle)
            }
        }

        // Tab positions follow tabItems order; when no item matches selected_item_id, indexOfFirst
        // gives -1.
        binding.tabhost.currentTab =
            tabItems(bottomMenu).indexOfFirst { it._id == bottomMenu.selected_item_id }

        setTabClickListener(bottomMenu)
    }

    // The menu items that got a tab, in tab order.
    private fun tabItems(bottomMenu: Menu) =
        bottomMenu.items!!.filter { !it.uri.isNullOrEmpty() && !it._id.isNullOrEmpty() }

    private var tabUri: String? = null

    /**
     * True only when the uri of the tab last reached by a click contains "live". The first tab
     * shown and the tab chosen by onNewIntent leave tabUri unchanged.
     */
    fun isTabLive(): Boolean {
        return tabUri?.contains("live") ?: false
    }

    // 点击其他 tab 时切换，点击当前 tab 时返回顶部并刷新
    private fun setTabClickListener(bottomMenu: Menu) {
        // Replacing each indicator's click listener takes tab switching over from the tab widget;
        // i matches the tabItems index because tabs were added in that order.
        val tabWidget = binding.tabhost.tabWidget
        tabWidget.let {
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                child.setOnClickListener { _ ->
                    if (binding.tabhost.currentTab != i) {
                        binding.tabhost.currentTab = i
                        // 统计
                        val title = tabItems(bottomMenu)[i].title
                        tabUri = tabItems(bottomMenu)[i].uri
                        GAButtonClickSender().addFsID("bottom_menu").addFsTitle(title)
                            .addFsLocationPage("ActivityMainTabV6")
                            .addFsLocationModule("bottom_menu").fireBiuBiu()
                        return@setOnClickListener
                    }
                    // Reached only when the already current tab is clicked again.
                    val tabInfoForTag = binding.tabhost.getTabInfoForTag(binding.tabhost.currentTabTag)
                    val fragment = tabInfoForTag?.fragment
                    if (fragment != null && fragment is BaseFragment) {
                        fragment.onReturnTopAndRefresh()
                    }
                }
            }
        }

        binding.tabhost.setOnTabChangedListener {
            val currentTabTag = binding.tabhost.currentTabTag
            val currentInfo = binding.tabhost.getTabInfoForTag(currentTabTag)
            val fragment = currentInfo?.fragment

            // Home and subscription tabs are skipped; for every other tab, post applies the status
            // bar color on a later main-thread pass.
            if (fragment !is FragmentHomeV6 && fragment !is MainSubscriptionFragment) {
                binding.tabhost.post {
                    setStatusBarLight(SkinManager.getInstance().getColor(R.color.home_status_bar_mask))
                }
            }
        }
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // 更新底部导航icon
        binding.tabhost.tabWidget.let {
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (child is NavigationTabView) {
                    child.updateTabViewTheme()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Selects position 0 whatever item it holds.
        if ("home" == intent?.getStringExtra("_id")) {
            binding.tabhost.currentTab = 0
        }
    }
}
