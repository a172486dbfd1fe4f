/*
 * Shows a horizontal row of text tabs built from a page menu and swaps a child fragment beneath
 * them for the chosen tab. The view model is created in onCreate, and onViewCreated observes its
 * menu LiveData. A non-null menu rebuilds the tabs and marks success, and a null menu marks
 * failure. Building the row selects the first item and opens its fragment, and each click restyles
 * the old and new tabs before opening the new one. currentTag and lastSelectTextView hold the
 * selection that the click and theme handlers share.
 */
package com.tortemex.newvideo.business.home.fragment.v6

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.core.bean.MenuItem
import com.elnonor.core.bean.Module
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.route.RouteManagerProvider
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragment
import com.tortemex.newvideo.base.Status
import com.tortemex.newvideo.utils.setCornerDrawableV2

class TicketHomeFragmentV6 : BaseFragment<Module>() {
    /**
     * Created in onCreate and scoped to this fragment, so it outlives view recreation and keeps
     * its menu and cache state.
     */
    private lateinit var viewModel: TicketHomeFragmentViewModelV6

    //tag layout
    private lateinit var lyTag: LinearLayout

    /**
     * Menu item of the selected tab. It is set to the first item on each rebuild and on every
     * click, and onThemeUpdate matches tabs against its title.
     */
    private var currentTag: MenuItem? = null
    /**
     * Text view currently styled as selected. Clicks compare against it so that taps on the
     * already selected tab are ignored.
     */
    private var lastSelectTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[TicketHomeFragmentViewModelV6::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_ticket_v6, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lyTag = view.findViewById(R.id.ly_tag)
        // Observing with viewLifecycleOwner ties menu updates to the view's lifecycle, after lyTag
        // has been bound.
        viewModel.menuLiveData.observe(viewLifecycleOwner) { menu ->
            if (menu != null) {
                setTabLayout(menu.getItems())
                updateViewStatus(Status.REQUEST_NET_SUCCESS)
            } else
                updateViewStatus(Status.REQUEST_NET_FAIL)
        }
        // Loading is shown before initData runs. If the "_id" argument is missing or empty,
        // initData posts nothing, so this state stays.
        updateViewStatus(Status.LOADING)
        viewModel.initData(arguments)
    }

    /**
     * Retry path: shows loading and fetches again with the page id stored by initData, without
     * reading the cache again.
     */
    override fun requestNet() {
        updateViewStatus(Status.LOADING)
        viewModel.requestPageData()
    }

    /**
     * Logs the click, then builds a route key from the item and replaces the contents of
     * ly_child_fragment with the fragment the router returns. If the router returns null, the
     * current child stays.
     */
    private fun onTabClick(menuItem: MenuItem, position: Int) {
        //GA-START
        GAButtonClickSender().addFsID(menuItem.get_id()!!)
                .addFsTitle(menuItem.getTitle())
                .addFsLocationPage(viewModel.pageId)
                .addFsLocationModule(viewModel.pageId)
                .addFsLocationSegment(position)
                .fireBiuBiu()
        //GA-END
        val key = "${menuItem.getUri()}&_id=${menuItem.get_id()}&has_ad=${menuItem.templateData?.showAd}"
        // For uri "u", _id "7" and showAd true, the key is "u&_id=7&has_ad=true". With no
        // templateData, the key ends in "has_ad=null".
        RouteManagerProvider.getInstance().route.createFragment(key, requireContext())?.let { f ->
            childFragmentManager.beginTransaction().replace(R.id.ly_child_fragment, f).commit()
        }
    }

    private fun setTabLayout(tabList: List<MenuItem>?) {
        // Old tabs are cleared first, so each new menu replaces the row instead of adding to it.
        lyTag.removeAllViews()
        if (tabList.isNullOrEmpty()) {
            lyTag.visibility = View.GONE
            return
        }
        // The first item is selected and its fragment opened before any tab views exist, so
        // content appears without a click.
        val item = tabList[0]
        currentTag = item
        onTabClick(item, 0)
        lyTag.visibility = View.VISIBLE
        // Sizes are given in dp and converted to pixels: 15dp side padding, 28dp fixed height and
        // 16dp outer margin.
        val padding = DisplayUtils.convertDipToPixel(context, 15f)
        val height = DisplayUtils.convertDipToPixel(context, 28f)
        val margin = DisplayUtils.convertDipToPixel(context, 16f)
        tabList.forEachIndexed { index, menuItem ->
            val textView = TextView(context).apply {
                text = menuItem.getTitle()
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setPadding(padding, 0, padding, 0)
                typeface = ResourcesCompat.getFont(requireContext(), R.font.harmonyos_sans_sc_medium)
                gravity = Gravity.CENTER
                // The item equal to currentTag gets the selected style and becomes
                // lastSelectTextView, so the first click can unstyle it.
                if (menuItem == currentTag) {
                    setTabViewState(this, true)
                    lastSelectTextView = this
                } else {
                    setTabViewState(this, menuItem == currentTag)
                }
            }
            //set textView Layout Param
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
            // Only the outer edges get margins: index 0 gets a start margin and the last index
            // gets an end margin. With a single tab, when takes the first branch, so that tab gets
            // only the start margin.
            when (index) {
                0 -> params.marginStart = margin
                tabList.size - 1 -> params.marginEnd = margin
            }
            lyTag.addView(textView, params)
            textView.setOnClickListener {
                // Tapping the selected tab again does nothing, so its fragment is not replaced.
                if (textView == lastSelectTextView) {
                    return@setOnClickListener
                }
                // The old tab is unstyled, then the new one is styled and opened.
                // lastSelectTextView is updated last, so the next click compares against this tab.
                lastSelectTextView?.let {
                    setTabViewState(it, false)
                }
                currentTag = menuItem
                setTabViewState(textView, true)
                onTabClick(currentTag!!, index)
                lastSelectTextView = textView
            }
        }
    }

    /**
     * Colors come from SkinManager, so they follow the current skin. A selected tab gets a
     * background whose corner radius comes from 999dp, far above the 28dp tab height, and an
     * unselected tab has no background.
     */
    private fun setTabViewState(textView: TextView, isSelect: Boolean) {
        if (isSelect) {
            textView.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_brand))
            textView.setCornerDrawableV2(SkinManager.getInstance().getColor(R.color.v6_brand1_light), DisplayUtils.convertDipToPixel(context, 999f).toFloat())
        } else {
            textView.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_primary))
            textView.background = null
        }
    }


    override fun onThemeUpdate() {
        super.onThemeUpdate()
        // After a skin change, tabs are restyled by comparing their text with the title of
        // currentTag, so every tab sharing that title is styled as selected.
        lyTag.children.forEach {
            if (it is TextView) {
                setTabViewState(it, it.text == currentTag?.getTitle())
            }
        }

    }

}
