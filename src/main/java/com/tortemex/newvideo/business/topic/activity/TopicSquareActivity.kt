/*
 * Topic square screen: loads topic categories and shows one tab per category, each backed by a
 * FocusFragment, with a search box routed to the "all" tab. onCreate reads the intent extras,
 * defaulting the start channel to "hot", then binds views, starts the category request and wires
 * listeners in that order. On success the request fills the parallel title and id lists, builds
 * the pager adapter and jumps to the tab whose id matches the start channel. The adapter records
 * every fragment it creates in a shared map keyed by category id, and both the search action and
 * the page-change listener look fragments up there to pass the current searchKey. The request's
 * disposable is collected and disposed in onDestroy.
 */
package com.tortemex.newvideo.business.topic.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.topic.TopicInfo
import com.elnonor.language.getLocalString
import com.elnonor.utils.NetUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.topic.fragment.FocusFragment
import com.tortemex.newvideo.business.topic.provider.TopicProvider
import com.elnonor.utils.HideSoftUtils
import com.tortemex.newvideo.widget.FengShowLoadingStatusView
import com.tortemex.newvideo.widget.PagerSlidingTabStrip
import io.reactivex.disposables.CompositeDisposable

class TopicSquareActivity : BaseFragmentActivity() {
    private val topicProvider = TopicProvider()

    private lateinit var ly_loading: FengShowLoadingStatusView //加载动画
    private lateinit var tabLayoutTopic: PagerSlidingTabStrip //话题tab标签
    private lateinit var viewPagerTopic: ViewPager   //话题区
    private lateinit var tvTitle: TextView
    private lateinit var tvLeft: TextView
    private lateinit var edTopicSearch: EditText
    private lateinit var ivBack: ImageView
    /**
     * Passed unchanged into every tab fragment's arguments.
     */
    private var selectTopicId: String? = null
    private var selectMode = false
    private var topicPagerAdapter: TopicPagerAdapter? = null
    /**
     * Kept parallel to idList: the same index gives one tab's title and category id.
     */
    private val tabsTitle = ArrayList<String>()
    private val idList = ArrayList<String>()
    private val compositeDisposable = CompositeDisposable()
    private var defaultChaneId: String? = null //默认频道id

    /**
     * Filled only by TopicPagerAdapter.getItem, so a tab has an entry only once its fragment has
     * been created.
     */
    private val fragments = HashMap<String, FocusFragment>()
    /**
     * Null until the first search; afterwards every tab fragment created or selected receives it.
     */
    private var searchKey: String? = null//搜索标识
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLight()
        setContentView(R.layout.ac_topic_square)
        selectTopicId = intent.getStringExtra("selectTopicId")
        selectMode = intent.getBooleanExtra("selectMode", false)
        defaultChaneId = intent.getStringExtra("_id")
        if (defaultChaneId.isNullOrEmpty()) {
            defaultChaneId = "hot"
        }
        // bindView must run first, because bindData's callbacks and bindListener use the lateinit
        // views it assigns and would throw on uninitialized ones.
        bindView()
        bindData()
        bindListener()
        getFocusable(edTopicSearch)
    }

    private fun getFocusable(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    private fun bindListener() {
        edTopicSearch.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE) {
                // Returning false leaves the key event unconsumed when there is no network, so no
                // search is run.
                if (!NetUtils.isNetAvailable(this@TopicSquareActivity)) {
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_common_neterror))
                    return@setOnEditorActionListener false
                }
                //隐藏键盘
                HideSoftUtils.hideSoftKeyBoard(edTopicSearch)
                searchKey = edTopicSearch.text.toString().trim()
                // On the "all" tab the search runs directly; otherwise switching tabs fires
                // onPageSelected, which sends searchKey, e.g. allIndex 2 and current 0 sets item
                // 2, then onPageSelected(2) searches in fragments["all"].
                val allIndex = idList.indexOf("all")
                if (viewPagerTopic.currentItem == allIndex) {
                    fragments["all"]?.requestSearchData(searchKey)
                } else {
                    viewPagerTopic.currentItem = allIndex
                }
                return@setOnEditorActionListener true
            }
            false
        }
        viewPagerTopic.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Reapplies the current searchKey whenever a tab is selected; ?. skips tabs whose
                // fragment is not yet in the map.
                fragments[idList[position]]?.requestSearchData(searchKey)
            }
        })
    }

    private fun bindView() {
        edTopicSearch = findViewById(R.id.edTopicSearch)
        tabLayoutTopic = findViewById(R.id.tabLayoutTopic)
        viewPagerTopic = findViewById(R.id.viewPagerTopic)
        ly_loading = findViewById(R.id.ly_loading)
        // Stays visible until the category request either succeeds or fails, both of which hide
        // it.
        ly_loading.visibility = View.VISIBLE
        ivBack = findViewById(R.id.back)
        tvTitle = findViewById(R.id.title)

        if (selectMode) {
            tvTitle.text = getLocalString(R.string.personal_writeFeeds_joinTopic)
            ivBack.visibility = View.GONE
            // tvLeft is assigned only in select mode, so any use outside this branch would hit an
            // uninitialized lateinit.
            tvLeft = findViewById(R.id.tv_left_title)
            tvLeft.text = getLocalString(R.string.common_cancel)
            tvLeft.visibility = View.VISIBLE
            tvLeft.setOnClickListener {
                finish()
            }
        } else {
            tvTitle.text = getLocalString(R.string.topic_title)
            ivBack.setOnClickListener {
                finish()
            }
        }
    }

    private fun bindData() {
        val disposable = topicProvider.getTopicCategoryList(object : BaseProvider.RequestListener2<List<TopicInfo>> {
            override fun onSuccess(data: List<TopicInfo>) {
                ly_loading.hide()
                // Stays 0 when no id matches defaultChaneId; with duplicate ids the last match
                // wins, e.g. ids ["a","hot","hot"] give 2.
                var startPosition = 0//从第一个数据开始显示
                for (i in data.indices) {
                    val info = data[i]
                    // Throws if a category has a null title.
                    tabsTitle.add(info.title!!)
                    idList.add(info._id)
                    if (info._id == defaultChaneId) {
                        startPosition = i
                    }
                }
                // Emptied so that entries come only from fragments the new adapter creates.
                fragments.clear()
                topicPagerAdapter = TopicPagerAdapter(supportFragmentManager, tabsTitle, idList, selectTopicId, selectMode, fragments)
                viewPagerTopic.adapter = topicPagerAdapter
                tabLayoutTopic.setViewPager(viewPagerTopic)
                // Set last; a nonzero startPosition changes the page, which fires onPageSelected
                // for that tab.
                viewPagerTopic.currentItem = startPosition
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                ly_loading.hide()
                // Falls back to the generic network-error text when the server sends no message.
                ToastUtils.getInstance().showShortToast(if (errorMsg.isNullOrEmpty()) getLocalString(R.string.toast_common_neterror) else errorMsg)
            }

        })
        // Held so onDestroy can dispose the pending request along with the activity.
        compositeDisposable.add(disposable)
    }


    /**
     * Its constructor takes the activity's own list and map objects, so writes to fragments here
     * are what the activity's lookups see; searchKey is read from the outer activity.
     */
    private inner class TopicPagerAdapter(fm: FragmentManager, var tabsTitle: ArrayList<String>, var idList: ArrayList<String>, var selectTopicId: String?, var selectMode: Boolean, var fragments: HashMap<String, FocusFragment>) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return tabsTitle.size
        }

        /**
         * Builds a new fragment on every call and overwrites the map entry for that id, so the map
         * keeps the latest instance; searchKey is copied into the arguments as it stands at
         * creation time.
         */
        override fun getItem(position: Int): Fragment {
            val id = idList[position]
            val fragment = FocusFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("selectTopicId", selectTopicId)
            bundle.putBoolean("selectMode", selectMode)
            bundle.putString("searchKey", searchKey)
            fragment.arguments = bundle
            fragments[id] = fragment
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabsTitle[position]
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the category request's callbacks from reaching views after the activity
        // is destroyed.
        compositeDisposable.dispose()
    }

}
