/*
 * Fills a ShareContent from a BaseInfo in three steps. First come defaults from the title, the
 * cover and a generated URL. Then setCustomValue applies the subclass overrides, and a
 * normalization pass follows that every subclass result goes through.
 */
package com.elnonor.share.content

import com.elnonor.core.bean.BaseInfo
import com.elnonor.language.getLocalString
import com.elnonor.share.GenerateShareUrl
import com.elnonor.share.R
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.hasValue
import com.elnonor.language.LanguageUtils

abstract class BaseInfoShareContent<T : BaseInfo>(baseInfo: T) : ShareContent() {
    abstract fun setCustomValue(baseInfo: T)

    fun initData(baseInfo: T) {

        title = baseInfo.title
        imageUrl = baseInfo.cover
        shareUrl = GenerateShareUrl.gen(
            baseInfo.resource_type, baseInfo._id
        )

        // This runs from the constructor, before the subclass's own properties are initialized, so
        // overrides may rely only on baseInfo and inherited fields.
        setCustomValue(baseInfo)

        // An empty title becomes the app name; an empty image becomes the app icon via
        // ImageUrl_128, and any other image is passed through ImageUrl_360.
        title =
            if (hasValue(title)) {
                title
            } else getLocalString(R.string.common_app_name)
        imageUrl =
            if (imageUrl.isNullOrEmpty()) ImageUrlUtils.ImageUrl_128(LanguageUtils.getInstance().getNormalString(
            R.string.share_app_icon)) else ImageUrlUtils.ImageUrl_360(imageUrl)
        shareUrl = GenerateShareUrl.replace(shareUrl)
        copyUrl = "$shareUrl&channelID=r06&channelCode=r06"
    }

    init {
        initData(baseInfo)
    }
}
