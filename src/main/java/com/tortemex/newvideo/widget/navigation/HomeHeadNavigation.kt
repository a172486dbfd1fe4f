/*
 * A vertical header bar holding a sliding tab strip bound to a ViewPager and a right-side menu
 * button that opens a channel dialog. The caller stores the category list with setCategoryList and
 * a listener with setHeadNavigationListener. Tapping the menu shows the dialog with that list;
 * tapping an item selects its tab, and dismissing the dialog hands the returned list to the
 * listener. updateNavigationStyle recolors the bar, status bar, shadows, menu icon and tab text
 * from a CategoryInfo, using skin colors as defaults. The class is open so
 * HomeSearchHeadNavigation can add a search row above the tabs.
 */
package com.tortemex.newvideo.widget.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.core.bean.category.CategoryInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.home.dialog.HomeChannelDialog
import com.tortemex.newvideo.databinding.WidgetNavigationHomeHeadBinding
import com.tortemex.newvideo.utils.ColorUtil

/**
 *  功能描述: 最简单的首页Navigation，支持自定义背景颜色和字体颜色,不带搜索功能
 */
@SuppressLint("ViewConstructor")
open class HomeHeadNavigation @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : LinearLayout(context, attributeSet), HeadNavigation {

    /**
     * Assigned in initView, which runs from this class's init, so it is already set when a
     * subclass's init block runs.
     */
    lateinit var bind: WidgetNavigationHomeHeadBinding
    private var headNavigationListener: HeadNavigationListener? = null
    /**
     * Holds the list reference exactly as passed to setCategoryList; while it is null or empty,
     * the menu button does nothing.
     */
    private var categoryInfoList: List<CategoryInfo>? = null

    init {
        // Vertical so that a row added at index 0, as HomeSearchHeadNavigation does with its
        // search bar, stacks above the tab strip.
        this.orientation = VERTICAL
        initView()
    }

    private fun initView() {

        // Inflated with attachToParent true, so the layout root becomes a child of this
        // LinearLayout.
        bind = WidgetNavigationHomeHeadBinding.inflate(LayoutInflater.from(context), this, true)
        //设置字体样式
        bind.topSlideTabMainHome.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        bind.ivRightMenu.setOnClickListener { showSetChannelPositionDialog() }
    }

    override fun setViewPage(viewPager: ViewPager) {
        bind.topSlideTabMainHome.setViewPager(viewPager)
    }

    override fun notifyDataSetChanged() {
        bind.topSlideTabMainHome.notifyDataSetChanged()
    }

    override fun onTabSelect() {

    }

    /**
     * Each color comes from ColorUtil.parseMenuColor on the category's menu-bar field, with the
     * current skin color passed as the default argument.
     */
    override fun updateNavigationStyle(categoryInfo: CategoryInfo) {
        val defaultBackGroundColor = SkinManager.getInstance().getColor(R.color.color_background_card)
        val defaultColor = SkinManager.getInstance().getColor(R.color.color_text_primary)
        val defaultUnColor = SkinManager.getInstance().getColor(R.color.color_text_secondary)
        val backGroundColor = ColorUtil.parseMenuColor(resources, categoryInfo.menu_bar_background, defaultBackGroundColor!!)
        val themeColor = ColorUtil.parseMenuColor(resources, categoryInfo.menu_bar_text_selected, defaultColor!!)
        @ColorInt val textColor = ColorUtil.parseMenuColor(resources, categoryInfo.menu_bar_text, defaultUnColor!!)

        // The status bar is recolored only when the context is a BaseActivity; otherwise the as?
        // cast gives null and both setStatusBarDark calls are skipped.
        val activity = context as? BaseActivity

        // An empty background field selects the skin look: the status bar takes the home mask
        // color and the root gets the skin drawable instead of a flat color. Otherwise both use
        // the parsed background color.
        if (TextUtils.isEmpty(categoryInfo.menu_bar_background)) {
            val defaultStatusBarColor = SkinManager.getInstance().getColor(R.color.home_status_bar_mask)
            activity?.setStatusBarDark(defaultStatusBarColor!!)
            this.bind.root.background = SkinManager.getInstance().getDrawable(R.drawable.home_navigation_bg)
        } else {
            //设置状态栏颜色
            activity?.setStatusBarDark(backGroundColor)
            //设置背景色
            this.bind.root.setBackgroundColor(backGroundColor)
        }
        //菜单阴影
        this.bind.viewRightShadow.setBackgroundColor(backGroundColor)
        //左侧坡度
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(ColorUtil.getColorWithAlpha(0f, backGroundColor), ColorUtil.getColorWithAlpha(255f, backGroundColor)))
        // The left shadow is a left-to-right gradient between the background color run through
        // getColorWithAlpha with 0 and with 255. Both shadows use the parsed color even when the
        // root shows the skin drawable.
        this.bind.viewLeftShadow.background = drawable
        //根据背景明暗切换菜单图标
        if (ColorUtil.checkColorIsLight(backGroundColor)) {
            // ColorUtil.checkColorIsLight picks the icon: light backgrounds get
            // horizontally_menu_color2, dark ones the _dark variant.
            this.bind.ivRightMenu.setImageResource(R.drawable.horizontally_menu_color2)
        } else {
            this.bind.ivRightMenu.setImageResource(R.drawable.horizontally_menu_color2_dark)
        }
        // Unselected tabs take the menu_bar_text color and the selected tab takes
        // menu_bar_text_selected.
        bind.topSlideTabMainHome.setTextUnselectedColor(textColor)
        bind.topSlideTabMainHome.setTextSelectedColor(themeColor)
    }

    override fun setCategoryList(categoryList: List<CategoryInfo>) {
        categoryInfoList = categoryList
    }

    override fun setHeadNavigationListener(headNavigationListener: HeadNavigationListener) {
        this.headNavigationListener = headNavigationListener
    }

    /**
     * 显示设置频道顺序界面
     */
    private fun showSetChannelPositionDialog() {
        // An unset or empty list leaves nothing to show, so the menu tap is ignored.
        if (categoryInfoList.isNullOrEmpty()) {
            return
        }
        // The dialog is shown through a FragmentActivity's supportFragmentManager; in any other
        // context the tap does nothing.
        if (context is FragmentActivity) {
            HomeChannelDialog.Builder()
                    .setContent(categoryInfoList!!)
                    .setDismissListener(object : HomeChannelDialog.HomeChannelDialogListener {
                        // The dialog's list goes to the listener as is. This class does not update
                        // categoryInfoList or the tabs itself, and with no listener set the result
                        // is dropped.
                        override fun onDismiss(categoryInfoList: MutableList<CategoryInfo>) {
                            //排序
                            headNavigationListener?.onNavigationSort(categoryInfoList)
                        }

                        // The tapped index is passed straight to the tab strip as the position to
                        // select.
                        override fun onItemClick(index: Int, categoryInfo: CategoryInfo) {
                            //切换
                            bind.topSlideTabMainHome.setCurrentSelectPosition(index)
                        }
                    })
                    .create().show((context as FragmentActivity).supportFragmentManager, "channelDialog")
        }
    }
}
