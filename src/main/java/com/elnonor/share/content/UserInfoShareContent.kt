/*
 * Builds share data for a user's homepage. The title is the nickname plus a localized suffix, the
 * icon is sized with ImageUrl_360, and the URL comes from getUserShareUrl.
 */
package com.elnonor.share.content

import com.elnonor.core.bean.UserInfo
import com.elnonor.language.getLocalString
import com.elnonor.share.GenerateShareUrl
import com.elnonor.share.R
import com.elnonor.utils.ImageUrlUtils

/**
 * 用户信息分享body
 */
class UserInfoShareContent// 用户详情页分享
(info: UserInfo) : ShareContent() {
    init {
        title = info.nickname + getLocalString(R.string.share_user_homepage)
        imageUrl = info.icon
        shareUrl = GenerateShareUrl.getUserShareUrl(info._id)
        imageUrl = ImageUrlUtils.ImageUrl_360(imageUrl)
        // Uses the same copy-link suffix as BaseInfoShareContent.
        copyUrl = "$shareUrl&channelID=r06&channelCode=r06"
    }
}
