/*
 * App-wide constants for the home auto-refresh interval and a logo image address.
 */
package com.elnonor.core.constants

object AppValue {
    //首页自动刷新时间
    const val AUTO_REFRESH_TIME = 180000
    const val FENG_LOGO = "http://cdn.example/app/2019/05/27/e9e88d10-8033-11e9-9d43-21627a8ba492.png"

}
