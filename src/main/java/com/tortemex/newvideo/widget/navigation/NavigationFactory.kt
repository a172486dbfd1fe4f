/*
 * Turns an integer navigation type into a new header view built with the given context.
 */
package com.tortemex.newvideo.widget.navigation

import android.content.Context

/**
 * @description 导航工厂 用于生产不同的导航头部
 */
object NavigationFactory {
    //首页导航栏
    const val HOME_NAVIGATION = 1
    //首页带搜索导航栏
    const val HOME_SEARCH_NAVIGATION = 0
    //时刻导航栏
    const val MOMENT_NAVIGATION = 2

    /**
     * 生成不同的视图
     */
    fun create(viewType: Int?, context: Context): HeadNavigation?{
        // A null type or any code other than 0, 1 or 2 gives null, so callers must handle having
        // no header.
        return when(viewType){
            HOME_NAVIGATION -> HomeHeadNavigation(context)
            HOME_SEARCH_NAVIGATION -> HomeSearchHeadNavigation(context)
            MOMENT_NAVIGATION -> MomentHeadNavigation(context)
            else -> null
        }
    }
}
