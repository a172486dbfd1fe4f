/*
 * Shows a ViewPager with one child page per second-level tab, using the list held by
 * SecondNavigationViewModel. onViewCreated passes the fragment arguments to the view model and
 * observes the tab list. The first non-empty list builds the header and the adapter, and later
 * lists only refresh them. The header type comes from the view model's navigationType, and
 * reordering tabs in the header goes back through setCategoryList, which posts the list again. The
 * status bar follows the current tab. Scrolling in a child page can toggle the search head when
 * the header is a HomeSearchHeadNavigation.
 */
package com.tortemex.newvideo.business.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elnonor.core.bean.category.CategoryInfo
import com.elnonor.route.RouteManagerProvider
import com.tortemex.newvideo.base.BaseFragment
import com.tortemex.newvideo.base.BaseListFragment
import com.tortemex.newvideo.base.BaseNormalFragment
import com.tortemex.newvideo.business.home.SecondNavigationViewModel
import com.tortemex.newvideo.ui.adapter.BaseNavigationAdapter
import com.tortemex.newvideo.databinding.SecondNavigationFragmentBinding
import com.tortemex.newvideo.videoplayer.CustomInterface.OnRecyclerViewScrollListener
import com.tortemex.newvideo.widget.navigation.HeadNavigation
import com.tortemex.newvideo.widget.navigation.HeadNavigationListener
import com.tortemex.newvideo.widget.navigation.HomeSearchHeadNavigation
import com.tortemex.newvideo.widget.navigation.NavigationFactory

class SecondNavigationFragment : BaseFragment<List<CategoryInfo?>?>() {

    private var headNavigation: HeadNavigation? = null
    private var childFragmentScrollListener: ChildFragmentScrollListener? = null

    private lateinit var viewModel: SecondNavigationViewModel

    private var adapter: SecondNavigationViewPage? = null

    /**
     * If the factory returns null or the list is empty, the adapter stays null, so the next
     * non-empty post runs this method again.
     */
    private fun initViewAndData(categoryList: List<CategoryInfo>) {
        headNavigation = NavigationFactory.create(viewModel.navigationType, requireContext())
        if (headNavigation == null) {
            return
        }
        if (categoryList.isEmpty()) {
            return
        }
        headNavigation!!.setHeadNavigationListener(object : HeadNavigationListener {
            override fun onNavigationSort(categoryList: MutableList<CategoryInfo>) {
                // The reordered list is saved and posted again, so it comes back through the
                // observer's update branch.
                viewModel.setCategoryList(categoryList as List<CategoryInfo>?)
            }
        })
        // Only the search header gets a scroll listener; for other headers the child pages receive
        // null.
        if (headNavigation is HomeSearchHeadNavigation) {
            val homeSearchHeadNavigation = headNavigation as HomeSearchHeadNavigation
            childFragmentScrollListener = ChildFragmentScrollListener(homeSearchHeadNavigation)
        }
        (headNavigation as View).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            // Index 0 puts the header above the content's existing children.
            bind.content.addView(this, 0)
        }
        adapter = SecondNavigationViewPage(childFragmentManager).also {
            // This reads the LiveData value rather than categoryList; when called from the
            // observer, both are the same list.
            it.setChannels(viewModel.categoryInfoLiveData.value!!)
            bind.viewPager.adapter = it
            // This is set after the adapter is attached, so the index falls within the page count.
            bind.viewPager.currentItem = viewModel.defaultSelectIndex
            bind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    setStatusBarColor()
                    headNavigation!!.onTabSelect()
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            headNavigation!!.setCategoryList(categoryList)
            headNavigation!!.setViewPage(bind.viewPager)
            headNavigation!!.notifyDataSetChanged()
            setStatusBarColor()
        }
    }

    override fun setStatusBarColor() {
        super.setStatusBarColor()
        val tabs = viewModel.categoryInfoLiveData.value
        val currentItem = bind.viewPager.currentItem
        // When there are no tabs or the current page is out of range, the dark status bar is used.
        if (tabs.isNullOrEmpty() || currentItem >= tabs.size || bind.viewPager.currentItem < 0) {
            setStatusBarDark()
            return
        }
        headNavigation?.updateNavigationStyle(tabs[bind.viewPager.currentItem])
    }

    override fun requestNet() {
        viewModel.requestCategoryList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = SecondNavigationFragmentBinding.inflate(LayoutInflater.from(requireContext()))
        // A new binding means a new ViewPager, so clearing the adapter makes the observer run
        // initViewAndData again.
        adapter = null
        return changeToFrameLayout(bind.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the fragment, so it outlives view recreation, but initData
        // runs again on every onViewCreated.
        viewModel = ViewModelProvider(this).get(SecondNavigationViewModel::class.java)
        viewModel.initData(arguments)
        viewModel.categoryInfoLiveData.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            if (adapter == null) {
                initViewAndData(it)
            } else {
                adapter!!.setChannels(it)
                // Each update jumps the pager to the view model's default index and does not keep
                // the page the user had open.
                bind.viewPager.currentItem = viewModel.defaultSelectIndex
                adapter!!.notifyDataSetChanged()
                headNavigation!!.setCategoryList(it)
                headNavigation!!.notifyDataSetChanged()
            }
        }
        viewModel.loadStateLiveData.observe(viewLifecycleOwner) {
            updateViewStatus(it)
        }
    }

    inner class SecondNavigationViewPage(fm: FragmentManager) : BaseNavigationAdapter<CategoryInfo>(fm) {
        override fun getPageTitle(position: Int): CharSequence? {
            return channels[position]?.title
        }

        override fun getItem(position: Int): Fragment {
            val data = channels[position]
            // The route may not produce a fragment for the uri, and AbNormalFragment is used in
            // that case.
            val f: Fragment = RouteManagerProvider.instance.route
                .createFragment(data.uri, requireContext())
                    ?: AbNormalFragment()
            // Both base fragment types receive the same listener, and any other fragment type gets
            // none.
            if (f is BaseListFragment<*, *>) {
                f.setOnRecyclerViewScrollListener(childFragmentScrollListener)
            } else if (f is BaseNormalFragment<*>) {
                f.setOnRecyclerViewScrollListener(childFragmentScrollListener)
            }
            return f
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the ViewPager rebuild every page on notifyDataSetChanged, so
            // reordered channels get fresh fragments from getItem.
            return PagerAdapter.POSITION_NONE
        }
    }

    override fun onThemeUpdate() {
        super.onThemeUpdate()
        setStatusBarColor()
    }

    override fun setDisplaying(displaying: Boolean) {
        super.setDisplaying(displaying)
        // Only becoming visible recolours the status bar.
        if (displaying) {
            setStatusBarColor()
        }
    }

    private lateinit var bind: SecondNavigationFragmentBinding



    private class ChildFragmentScrollListener(val homeSearchHeadNavigation: HomeSearchHeadNavigation) : OnRecyclerViewScrollListener {
        override fun onScrollListener(dx: Int, dy: Int) {
            // Each callback needs more than 10 pixels in either direction; a dy from -10 to 10
            // leaves the search head unchanged.
            if (dy > 10) {
                homeSearchHeadNavigation.setSearchHeadVisibility(true)
            }
            if (dy < -10) {
                homeSearchHeadNavigation.setSearchHeadVisibility(false)
            }
        }
    }
}
