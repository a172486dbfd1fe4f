package com.elnonor.route

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * app路由功能的接口
 */
interface RouteManager {
    /**
     * 根据uri进行Activity跳转
     */
    fun openActivity(uri: String?, context: Context)

    /**
     * 创建对应的Fragment
     */
    fun createFragment(uri: String?, context: Context): Fragment?

}
