/*
 * Fills share fields from a VideoInfo, building a title with a name suffix and taking brief as
 * content.
 */
package com.elnonor.share.content

import com.elnonor.core.bean.VideoInfo
import com.elnonor.utils.hasValue

class VideoInfoShareContent(info: VideoInfo) :
    BaseInfoShareContent<VideoInfo>(info) {

    override fun setCustomValue(baseInfo: VideoInfo) {
        // Subscription name is checked before program name, e.g. title "News" with subscription
        // "Daily" gives "News|Daily"; with neither having a value the plain title is kept.
        title = when {
            baseInfo.subscription_name.hasValue() -> {
                baseInfo.title + "|" + baseInfo.subscription_name
            }
            (baseInfo).program_name.hasValue() -> {
                baseInfo.title + "|" + (baseInfo).program_name
            }
            else -> {
                baseInfo.title
            }
        }
        content = baseInfo.brief
    }
}
