package com.tortemex.newvideo.business.account.viewmodel

/**
 * 第三方登录绑定参数数据类
 */
data class ThirdPartyBindParams(
    val snsId: String,
    val snsType: String,
    val snsToken: String
)
