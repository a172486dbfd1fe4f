/*
 * Shows browsing history in three tabs (news, program, live), each a HistoryBaseFragment inside a
 * ViewPager linked to a tab strip. The app bar's right text switches the current tab's fragment
 * between normal and edit mode. Switching pages or deleting an item resets that text to the edit
 * label. A login banner is shown or hidden from User.isLogin at startup and from LoginEvent
 * afterwards. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.tortemex.newvideo.business.history

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.databinding.ActivityHistoryBinding
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.utils.IntentUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryActivityKt : BaseFragmentActivity() {

    private lateinit var viewBinding: ActivityHistoryBinding

    /**
     * Index order (news, program, live) must match pageTitleList and the pager positions. It is
     * assigned in initData, and the listeners set up earlier read it only when they fire.
     */
    private lateinit var fragmentList: Array<HistoryBaseFragment<*, *>>
    private lateinit var pageTitleList: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        EventBus.getDefault().register(this)
        initViewAndListener()
        initData()
    }

    private fun initViewAndListener() {
        viewBinding.appBar.back.setOnClickListener { finish() }
        viewBinding.appBar.title.text = getLocalString(R.string.mine_history_title)
        viewBinding.appBar.titleRightText.text = getLocalString(R.string.mine_history_edit)
        viewBinding.appBar.titleRightText.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
        viewBinding.lyLogin.setOnClickListener { IntentUtils.startLoginActivity(this) }
        viewBinding.historyViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Starts at 0 to match the pager's first page, and is used to leave edit mode on the
            // page being left.
            private var lastPosition = 0
            override fun onPageSelected(position: Int) {
                // A page left in edit mode is turned back to normal, so the label shown for the
                // new page is always the edit label.
                if (fragmentList[lastPosition].isEdit) fragmentList[lastPosition].toggleMode()
                viewBinding.appBar.titleRightText.text = getLocalString(R.string.mine_history_edit)
                lastPosition = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        viewBinding.appBar.titleRightText.setOnClickListener {
            // A true result from toggleMode means the fragment is now editing, so the button
            // offers cancel; false means it is back to normal.
            if (fragmentList[viewBinding.historyViewPager.currentItem].toggleMode()) {
                viewBinding.appBar.titleRightText.text = getLocalString(R.string.mine_history_cancel)
            } else {
                viewBinding.appBar.titleRightText.text = getLocalString(R.string.mine_history_edit)
            }
        }
        // This sets only the starting state; loginEvent keeps the banner and divider updated after
        // a login or logout.
        if (User.isLogin()) {
            viewBinding.lyLogin.visibility = View.GONE
            viewBinding.viewDivide.visibility = View.GONE
        } else {
            viewBinding.lyLogin.visibility = View.VISIBLE
            viewBinding.viewDivide.visibility = View.VISIBLE
        }
    }

    private fun initData() {
        pageTitleList = arrayOf(getLocalString(R.string.mine_history_categoryTitleNews),
                getLocalString(R.string.mine_history_categoryTitleProgram),
                getLocalString(R.string.mine_history_categoryTitleLive)
        )
        // After the activity is recreated, the FragmentManager already holds the restored
        // fragments, and FragmentPagerAdapter reuses those by tag instead of calling getItem.
        // Taking the first existing instance of each type keeps this array pointing at the
        // fragments actually on screen, so toggleMode acts on the visible ones. A new instance is
        // created only when none exists.
        fragmentList = arrayOf(
                supportFragmentManager.fragments.filterIsInstance<HistoryNewsFragment>().firstOrNull() ?: HistoryNewsFragment(),
                supportFragmentManager.fragments.filterIsInstance<HistoryVideoFragment>().firstOrNull() ?: HistoryVideoFragment(),
                supportFragmentManager.fragments.filterIsInstance<HistoryLiveFragment>().firstOrNull() ?: HistoryLiveFragment())
        // After a delete in any tab, the button text goes back to the edit label.
        fragmentList.forEachIndexed { index, _ ->
            fragmentList[index].setOnDeleteClick { viewBinding.appBar.titleRightText.text = getLocalString(R.string.mine_history_edit) }
        }
        viewBinding.historyViewPager.adapter = HistoryPagerAdapter(supportFragmentManager, pageTitleList, fragmentList)
        viewBinding.historyTabLayout.setViewPager(viewBinding.historyViewPager)
    }

    /**
     * MAIN thread mode makes the visibility changes run on the UI thread, whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent) {
        if (loginEvent.isLogin) {
            viewBinding.lyLogin.visibility = View.GONE
            viewBinding.viewDivide.visibility = View.GONE
        } else {
            viewBinding.lyLogin.visibility = View.VISIBLE
            viewBinding.viewDivide.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * fm!! throws if a null manager is passed. The page count comes from fragmentList, and
     * getPageTitle indexes pageTitleList by the same position, so the two arrays must be the same
     * length.
     */
    class HistoryPagerAdapter(fm: FragmentManager?, private val pageTitleList: Array<String>, private val fragmentList: Array<HistoryBaseFragment<*, *>>) : FragmentPagerAdapter(fm!!) {
        override fun getItem(position: Int) = fragmentList[position]
        override fun getCount() = fragmentList.size
        override fun getPageTitle(position: Int) = pageTitleList[position]
    }
}
