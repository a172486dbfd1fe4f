/*
 * Loads topic categories and shows one tab per category in a ViewPager of FocusFragment pages,
 * with a search box that searches through the "all" tab. onCreate reads the intent extras and then
 * runs bindView for the title bar, bindData for the asynchronous category load and adapter setup,
 * and bindListener for search and page changes. The adapter records each fragment it creates in
 * the shared fragments map, keyed by category id. The search and page-change handlers use that map
 * to pass the current searchKey to a page. The category request is kept in a CompositeDisposable
 * that is disposed in onDestroy.
 */
package com.tortemex.newvideo.topic

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tortemex.newvideo.R
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.topic.bean.CategoryBean
import com.tortemex.newvideo.topic.provider.TopicProvider
import com.tortemex.newvideo.topic.ui.fragment.FocusFragment
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.elnonor.utils.HideSoftUtils
import com.tortemex.video.core.utils.NetUtils
import com.tortemex.video.core.utils.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.ac_topic_square.*

class TopicSquareActivity : BaseFragmentActivity() {
    private lateinit var ivBack: ImageView
    private lateinit var tvLeft: TextView
    private lateinit var tvTitle: TextView
    private val topicProvider = TopicProvider()
    private var tabsTitle = ArrayList<String>()
    private var idList = ArrayList<String>()
    private var topicPagerAdapter: TopicPagerAdapter? = null
    private val compositeDisposable = CompositeDisposable()
    private var selectTopicId: String? = null  //话题广场默认选中的话题ID
    private var selectMode: Boolean = false  //是否是选择话题模式
    // Category id to fragment instance; filled only in the adapter's getItem, so a tab has an
    // entry only once the adapter has created its page.
    private var fragments: HashMap<String, FocusFragment> = HashMap()
    // Last trimmed search text; null until the first search, and sent both to new pages' arguments
    // and on each page selection.
    private var searchKey: String? = null
    private var defaultChaneId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLight()
        setContentView(R.layout.ac_topic_square)
        selectTopicId = intent.getStringExtra("selectTopicId")
        selectMode = intent.getBooleanExtra("selectMode", false)
        defaultChaneId = intent.getStringExtra("AROUTE_ID")
        // If no category id equals this value, defaultIndex in bindData stays 0 and the first tab
        // opens.
        if (defaultChaneId.isNullOrEmpty()) defaultChaneId = "hot"

        bindView()
        bindData()
        bindListener()
        getFocusable(edTopicSearch)
    }

    //相关函数，用来让EditText获取焦点
    private fun getFocusable(v: View) {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
    }

    private fun bindListener() {
        edTopicSearch.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                if (!NetUtils.isNetAvailable(this)) {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless)
                    // Returning false when offline leaves the action unconsumed and runs no
                    // search.
                    return@setOnEditorActionListener false
                }
                HideSoftUtils.hideSoftKeyBoard(edTopicSearch)
                searchKey = edTopicSearch.text.toString().trim()
                // Searches always go to the "all" tab. If it is already showing, its fragment is
                // asked directly, because setting currentItem to the same page would not fire
                // onPageSelected; otherwise the page switch triggers onPageSelected, which
                // forwards searchKey.
                val position = idList.indexOf("all")
                viewPagerTopic.apply {
                    if (currentItem == position) {
                        fragments["all"]?.requestSearchData(searchKey)
                    } else {
                        currentItem = position
                    }
                }
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }

        viewPagerTopic.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Resends the current searchKey, possibly null, to the selected tab, but only if
                // the adapter has already created that fragment.
                fragments[idList[position]]?.requestSearchData(searchKey)
            }
        })
    }

    private fun bindView() {
        // Stays visible until the category callback hides it on success or failure.
        ly_loading.visibility = View.VISIBLE
        ivBack = findViewById(com.elnonor.video.R.id.back)
        tvTitle = findViewById(R.id.title)
        // In select mode the back arrow is hidden and a left text button closes the screen
        // instead.
        if (selectMode) {
            tvTitle.text = getString(R.string.str_add_topic)
            ivBack.visibility = View.GONE
            tvLeft = findViewById(R.id.tv_left_title)
            tvLeft.text = "取消"
            tvLeft.visibility = View.VISIBLE
            tvLeft.setOnClickListener { finish() }
        } else {
            tvTitle.text = getString(R.string.topic_title)
            ivBack.setOnClickListener { finish() }
        }
    }

    private fun bindData() {
        val disPosable = topicProvider.getTopicCategoryList(object : BaseProvider.RequestListener<List<CategoryBean>>() {
            override fun onSuccess(data: List<CategoryBean>) {
                ly_loading.hide()
                val size = data.size
                var defaultIndex = 0
                // Fills parallel lists so that tabsTitle[i] and idList[i] describe the same
                // category, which the adapter indexes by page position. For example, ids [hot,
                // all, new] with defaultChaneId "new" give defaultIndex 2.
                for (i in 0 until size) {
                    val categoryBean = data[i]
                    tabsTitle.add(categoryBean.title!!)
                    idList.add(categoryBean.get_id())
                    if (categoryBean.get_id() == defaultChaneId) defaultIndex = i
                }
                // Cleared before the new adapter starts filling it.
                fragments.clear()
                topicPagerAdapter = TopicPagerAdapter(supportFragmentManager, tabsTitle, idList, selectTopicId, selectMode, fragments)
                viewPagerTopic.adapter = topicPagerAdapter
                // Attached after the adapter is set, so the tab strip takes its titles from
                // getPageTitle.
                tabLayoutTopic.setViewPager(viewPagerTopic)
                viewPagerTopic.currentItem = defaultIndex
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                ly_loading.hide()
                // Shows the server message, or the generic network message when that message is
                // empty.
                ToastUtils.getInstance().showShortToast(if (errorMsg.isEmpty()) getString(R.string.common_net_useless) else errorMsg)
            }

        })
        compositeDisposable.add(disPosable)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    // Works on the activity's own lists and map passed in by reference, and, as an inner class,
    // reads the activity's searchKey at the moment each page is built.
    private inner class TopicPagerAdapter(fm: FragmentManager, var tabsTitle: ArrayList<String>, var idList: ArrayList<String>, var selectTopicId: String?, var selectMode: Boolean, var fragments: HashMap<String, FocusFragment>) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return tabsTitle.size
        }

        override fun getItem(position: Int): Fragment {
            val id = idList[position]
            val fragment = FocusFragment()
            val data = Bundle()
            data.putString("id", id)
            data.putString("selectTopicId", selectTopicId)
            data.putBoolean("selectMode", selectMode)
            data.putString("searchKey", searchKey)
            fragment.arguments = data
            // FragmentStatePagerAdapter may call getItem again for a recreated page, and that call
            // replaces the map entry with the new instance.
            fragments[id] = fragment
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabsTitle[position]
        }
    }
}
