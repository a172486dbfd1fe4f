/*
 * Contract for header bars that sit above a ViewPager. HomeHeadNavigation and MomentHeadNavigation
 * implement it, and HomeSearchHeadNavigation inherits it. Through it, a caller binds the pager,
 * passes category lists and styles, and registers a sort listener.
 */
package com.tortemex.newvideo.widget.navigation

import androidx.viewpager.widget.ViewPager

import com.elnonor.core.bean.category.CategoryInfo

interface HeadNavigation {

    /**
     * 将tab和viewpage绑定
     */
    fun setViewPage(viewPager: ViewPager)

    /**
     * invalidate Navigation update
     */
    fun notifyDataSetChanged()

    /**
     * when tab been selected
     */
    fun onTabSelect()

    /**
     * 更新Navigation皮肤
     */
    fun updateNavigationStyle(categoryInfo: CategoryInfo)

    /**
     * 更新数据源
     */
    fun setCategoryList(categoryList: List<CategoryInfo>)

    /**
     * 设置Navigation排序回调
     */
    fun setHeadNavigationListener(headNavigationListener: HeadNavigationListener);

}
