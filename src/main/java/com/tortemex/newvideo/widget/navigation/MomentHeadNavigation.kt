/*
 * A RelativeLayout header bar with a sliding tab strip bound to a ViewPager and a search button
 * that opens the search screen with an empty query. It styles only the bar background and the tab
 * text colors from a CategoryInfo; unlike HomeHeadNavigation, it leaves the status bar, shadows
 * and menu icon alone. Category lists, listeners and tab selection are accepted but ignored, so it
 * never sends a sort callback.
 */
package com.tortemex.newvideo.widget.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.core.bean.category.CategoryInfo
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.WidgetNavigationMomentBinding
import com.tortemex.newvideo.utils.ColorUtil
import com.tortemex.newvideo.utils.IntentUtils

@SuppressLint("ViewConstructor")
class MomentHeadNavigation @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : RelativeLayout(context, attributeSet), HeadNavigation {

    lateinit var bind: WidgetNavigationMomentBinding

    init {
        initView()
    }

    private fun initView() {
        // Inflated with attachToParent true, so the layout root becomes a child of this
        // RelativeLayout.
        bind = WidgetNavigationMomentBinding.inflate(LayoutInflater.from(context), this, true)
        bind.momentSearch.setOnClickListener {
            IntentUtils.toSearchActivity(context, "")
        }
    }

    override fun setViewPage(viewPager: ViewPager) {
        bind.slideTabLiveType.setViewPager(viewPager)
    }

    override fun notifyDataSetChanged() {
        bind.slideTabLiveType.notifyDataSetChanged()
    }

    override fun onTabSelect() {

    }

    /**
     * Colors are parsed with skin colors passed as defaults. An empty background field shows the
     * skin drawable; otherwise the root gets the flat parsed color.
     */
    override fun updateNavigationStyle(categoryInfo: CategoryInfo) {
        val defaultBackGroundColor = SkinManager.getInstance().getColor(R.color.color_background_card)
        val defaultColor = SkinManager.getInstance().getColor(R.color.color_text_primary)
        val defaultUnColor = SkinManager.getInstance().getColor(R.color.color_text_secondary)
        val backGroundColor = ColorUtil.parseMenuColor(resources, categoryInfo.menu_bar_background, defaultBackGroundColor!!)
        val themeColor = ColorUtil.parseMenuColor(resources, categoryInfo.menu_bar_text_selected, defaultColor!!)
        @ColorInt val textColor = ColorUtil.parseMenuColor(resources, categoryInfo.menu_bar_text, defaultUnColor!!)

        if (TextUtils.isEmpty(categoryInfo.menu_bar_background)) {
            this.bind.root.background = SkinManager.getInstance().getDrawable(R.drawable.home_navigation_bg)
        } else {
            //设置背景色
            this.bind.root.setBackgroundColor(backGroundColor)
        }
        // Unselected tabs take the menu_bar_text color and the selected tab takes
        // menu_bar_text_selected.
        bind.slideTabLiveType.setTextUnselectedColor(textColor)
        bind.slideTabLiveType.setTextSelectedColor(themeColor)
    }

    /**
     * The list is not stored, since this bar has no channel dialog that would use it.
     */
    override fun setCategoryList(categoryList: List<CategoryInfo>) {

    }

    override fun setHeadNavigationListener(headNavigationListener: HeadNavigationListener) {

    }
}
