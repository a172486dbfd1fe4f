/*
 * Hosts a tabbed pager of deletable list pages with an edit toggle and a login banner. Subclasses
 * supply the title, tab titles and page fragments. onCreate inflates the layout, registers for
 * EventBus, wires the listeners and then builds the pager. The edit toggle flips isEditMode, locks
 * paging and tabs, and tells the visible page fragment to enter or leave edit mode. The login
 * banner follows User.isLogin at start and each LoginEvent afterwards.
 */
package com.tortemex.newvideo.business.mine.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.databinding.ActivityHistoryV6Binding
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.umeng.LoginRegisterStatisticsEvent
import com.tortemex.newvideo.utils.IntentUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class SelectDeleteBaseActivity : BaseFragmentActivity() {
    /**
     * Single record of whether the pages are in edit mode; exitEditMode reads it to decide whether
     * a toggle is needed.
     */
    private var isEditMode = false
    private lateinit var pageTitleList: List<String>
    /**
     * Its index equals the pager position; PagerAdapter takes its count from this list, so
     * pageTitleList must be at least as long.
     */
    private lateinit var fragmentList: List<SelectDeleteBaseFragment>
    abstract fun getActivityTitle(): String
    abstract fun initPageTitleList(): List<String>
    abstract fun initFragmentList(): List<SelectDeleteBaseFragment>
    protected lateinit var viewBinding: ActivityHistoryV6Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityHistoryV6Binding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Registered here and unregistered in onDestroy, so LoginEvent reaches loginEvent for the
        // whole lifetime of the activity.
        EventBus.getDefault().register(this)
        initViewAndListener()
        initData()
    }

    /**
     * Overrides that skip super lose the title, the login click, the edit toggle and the initial
     * banner state.
     */
    open fun initViewAndListener() {
        viewBinding.topbar.setTitle(getActivityTitle())
        viewBinding.lyLogin.setOnClickListener {
            LoginRegisterStatisticsEvent("login_view", 17).statisticsEvent(this)
            IntentUtils.startLoginActivity(this)
        }
        viewBinding.lyRightEdit.setOnClickListener {
            isEditMode = !isEditMode
            if (isEditMode) {
                viewBinding.ivEdit.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.history_top_bar_cancel))
                viewBinding.tvEdit.text = getLocalString(R.string.mine_history_cancel)
                // Paging and tabs stay locked while editing, so currentItem still names the same
                // fragment when the toggle is pressed again to exit.
                viewBinding.historyViewPager.setPagingEnabled(false)
                fragmentList[viewBinding.historyViewPager.currentItem]
                    .toEditMode()
            } else {
                viewBinding.ivEdit.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.history_top_bar_edit))
                viewBinding.tvEdit.text = getLocalString(R.string.mine_history_edit)
                viewBinding.historyViewPager.setPagingEnabled(true)
                fragmentList[viewBinding.historyViewPager.currentItem].exitEditMode()
            }
            viewBinding.topSlideTab.setEnabled(!isEditMode)
        }

        // Only the initial state comes from here; later changes arrive through loginEvent.
        if (User.isLogin()) {
            viewBinding.lyLogin.visibility = View.GONE
        } else {
            viewBinding.lyLogin.visibility = View.VISIBLE
        }
    }

    private fun initData() {
        pageTitleList = initPageTitleList()
        // After recreation the pager reuses the fragments the fragment manager restored, so use those.
        fragmentList = initFragmentList().mapIndexed { i, fragment ->
            (supportFragmentManager.findFragmentByTag("android:switcher:${viewBinding.historyViewPager.id}:$i")
                    as? SelectDeleteBaseFragment) ?: fragment
        }

        // The tag lookup above matches the name FragmentPagerAdapter gives a fragment when its
        // item id equals its position. Without it, toEditMode could reach a new instance that has
        // no views.
        viewBinding.historyViewPager.adapter = PagerAdapter(supportFragmentManager, pageTitleList, fragmentList)
        viewBinding.topSlideTab.setViewPager(viewBinding.historyViewPager)
    }

    fun exitEditMode() {
        if (isEditMode) {
            // Replays the toggle click, so the icon, text, paging, tabs and the page fragment are
            // all reset by one code path; it does nothing when not editing.
            viewBinding.lyRightEdit.performClick()
        }
    }

    /**
     * MAIN delivery is needed because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent) {
        if (loginEvent.isLogin) {
            viewBinding.lyLogin.visibility = View.GONE
        } else {
            viewBinding.lyLogin.visibility = View.VISIBLE
        }
    }

    /**
     * Each page is a fixed fragment instance taken from the list rather than created by position.
     */
    class PagerAdapter(
        fm: FragmentManager?, private val pageTitleList: List<String>,
        private val fragmentList: List<SelectDeleteBaseFragment>
    ) : FragmentPagerAdapter(fm!!) {

        override fun getItem(i: Int): Fragment {
            return fragmentList[i]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return pageTitleList[position]
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
