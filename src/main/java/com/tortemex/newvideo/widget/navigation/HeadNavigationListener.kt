/*
 * Receives the category list that HomeHeadNavigation gets back when its channel dialog is
 * dismissed.
 */
package com.tortemex.newvideo.widget.navigation

import com.elnonor.core.bean.category.CategoryInfo

interface HeadNavigationListener {

    fun onNavigationSort(categoryList: MutableList<CategoryInfo>)
}
