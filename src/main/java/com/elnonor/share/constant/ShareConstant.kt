/*
 * Groups string identifiers for share targets plus the copy-link channel code, which repeats
 * ShareChannel.COPY.
 */
package com.elnonor.share.constant

object ShareConstant {
    const val Wechat = "WeChat"
    const val WechatMoments = "WechatMoments"
    const val SinaWeibo = "SinaWeibo"
    const val Facebook = "Facebook"
    const val Twitter = "Twitter"

    /**
     * 复制链接
     */
    const val CHANNEL_COPY = "r06" //复制链接
}
