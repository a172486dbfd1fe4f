/*
 * Shows viewing history in three swipeable tabs, with a title-bar button that toggles edit mode on
 * the current tab and a login prompt for signed-out users. onCreate inflates the binding,
 * registers for EventBus, wires the listeners and then builds the fragments. This order works
 * because the listeners read fragmentList only when the page changes or the button is tapped. The
 * login prompt is set from User.isLogin at start and updated by LoginEvent until onDestroy
 * unregisters. The pager adapter and both listeners index the same fragmentList by page position.
 */
package com.tortemex.newvideo.ui.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ActivityHistoryBinding
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.ui.fragment.HistoryBaseFragment
import com.tortemex.newvideo.ui.fragment.HistoryLiveFragment
import com.tortemex.newvideo.ui.fragment.HistoryNewsFragment
import com.tortemex.newvideo.ui.fragment.HistoryVideoFragment
import com.tortemex.newvideo.umeng.LoginRegisterStatisticsEvent
import com.tortemex.newvideo.utils.IntentUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryActivityKt : BaseFragmentActivity() {

    private lateinit var viewBinding: ActivityHistoryBinding

    /**
     * Indexed by the same position as fragmentList, so the string array needs at least three
     * entries.
     */
    private lateinit var pageTitleList: Array<String>

    /**
     * Holds news, video and live in that order, which sets each page's position.
     */
    private lateinit var fragmentList: Array<HistoryBaseFragment<*, *>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Registered after the binding exists, because loginEvent writes to viewBinding.
        EventBus.getDefault().register(this)

        initViewAndListener()
        initData()
    }

    private fun initViewAndListener() {
        viewBinding.appBar.back.setOnClickListener { finish() }

        viewBinding.appBar.title.text = "觀看紀錄"
        viewBinding.appBar.titleRightText.text = getString(R.string.edit)
        viewBinding.appBar.titleRightText.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))

        viewBinding.lyLogin.setOnClickListener {
            // 登录统计
            LoginRegisterStatisticsEvent("login_view", 17).statisticsEvent(this)
            IntentUtils.startLoginActivity(this)
        }

        viewBinding.historyViewPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
            // Starts at 0 to match the pager's first page and then tracks the page being left.
            var lastPosition = 0

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            // Example: page 0 is in edit mode and the user swipes to page 1; fragment 0 is toggled
            // back, the button shows the edit label again and lastPosition becomes 1.
            override fun onPageSelected(position: Int) {
                //切换时把上一次编辑状态还原
                val lastFragment = fragmentList[lastPosition]
                if (lastFragment.isEdit) {
                    lastFragment.toggleMode()
                }
                viewBinding.appBar.titleRightText.text = getString(R.string.edit)
                lastPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        viewBinding.appBar.titleRightText.setOnClickListener {
            val fragment =
                    fragmentList[viewBinding.historyViewPager.currentItem]
            // toggleMode returns the new state: true means the page is now editing, so the button
            // offers cancel.
            if (fragment.toggleMode()) {
                viewBinding.appBar.titleRightText.text = "取消"
            } else {
                viewBinding.appBar.titleRightText.text = resources.getString(R.string.edit)
            }
        }

        if (User.isLogin()){
            viewBinding.lyLogin.visibility = View.GONE
            // The divider is shown or hidden together with the login prompt.
            viewBinding.viewDivide.visibility = View.GONE
        } else{
            viewBinding.lyLogin.visibility = View.VISIBLE
            viewBinding.viewDivide.visibility = View.VISIBLE
        }
    }

    private fun initData() {
        pageTitleList = resources.getStringArray(R.array.mine_history)
        // Existing fragments of each type are reused first. After recreation the pager adapter
        // shows the fragments that the manager restored, so new instances here would get the
        // delete listeners and edit toggles without being on screen. Where a type is missing, a
        // new instance is created.
        fragmentList = arrayOf(
                supportFragmentManager.fragments.filterIsInstance<HistoryNewsFragment>().firstOrNull() ?: HistoryNewsFragment(),
                supportFragmentManager.fragments.filterIsInstance<HistoryVideoFragment>().firstOrNull() ?: HistoryVideoFragment(),
                supportFragmentManager.fragments.filterIsInstance<HistoryLiveFragment>().firstOrNull() ?: HistoryLiveFragment()
        )
        for (fragment in fragmentList) {
            fragment.setOnDeleteClick {
                // After a delete, the button label returns to the edit text.
                viewBinding.appBar.titleRightText.text = "編輯"
            }
        }
        viewBinding.historyViewPager.adapter = HistoryPagerAdapter(
                supportFragmentManager,
                pageTitleList,
                fragmentList
        )
        // The tab strip is bound after the adapter is set, so it can read the page count and
        // titles.
        viewBinding.historyTabLayout.setViewPager(viewBinding.historyViewPager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(loginEvent: LoginEvent){
        if (loginEvent.isLogin){
            viewBinding.lyLogin.visibility = View.GONE
            viewBinding.viewDivide.visibility = View.GONE
        } else {
            viewBinding.lyLogin.visibility = View.VISIBLE
            viewBinding.viewDivide.visibility = View.VISIBLE
       }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Maps page positions straight onto the given arrays. fm!! throws on a null manager.
     * FragmentPagerAdapter calls getItem only for a position whose fragment is not already in the
     * manager.
     */
    class HistoryPagerAdapter(fm: FragmentManager?, private val pageTitleList: Array<String>, private val fragmentList: Array<HistoryBaseFragment<*, *>>) : FragmentPagerAdapter(fm!!) {

        override fun getItem(i: Int): Fragment {
            return fragmentList[i]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }


        override fun getPageTitle(position: Int): CharSequence {
            // This throws if there are fewer titles than fragments.
            return pageTitleList[position]
        }

    }


}
