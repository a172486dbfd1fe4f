/*
 * Tailors the share title, content, image and URL per resource_type for any BaseInfo, on top of
 * the defaults BaseInfoShareContent sets. Some branches also check for a concrete subclass to read
 * extra fields. A resource_type not listed here keeps the defaults unchanged.
 */
package com.elnonor.share.content

import com.elnonor.core.ContextProvider
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.MediaInfo
import com.elnonor.core.bean.ProgramInfo
import com.elnonor.core.bean.SpecialInfo
import com.elnonor.core.bean.TopicFocusBean
import com.elnonor.core.bean.VideoInfo
import com.elnonor.core.bean.awhile.AwhileInfo
import com.elnonor.language.getLocalString
import com.elnonor.share.R
import com.elnonor.utils.hasValue

class SimpleBaseInfoShareContent(baseInfo: BaseInfo) : BaseInfoShareContent<BaseInfo>(baseInfo) {
    override fun setCustomValue(baseInfo: BaseInfo) {
        when (baseInfo.resource_type) {
            "special" -> {
                // A bracketed localized label is prefixed to the title. A SpecialInfo also swaps
                // in its app_url, which the base class still passes through
                // GenerateShareUrl.replace.
                title = "【" + getLocalString(R.string.share_sharecard_special) + "】" + baseInfo.title
                if (baseInfo is SpecialInfo) {
                    shareUrl = baseInfo.app_url
                }
            }
            "awhile" -> {
                title = baseInfo.title

                if (baseInfo is AwhileInfo) {
                    content = baseInfo.content
                }



            }

            "article" ->
                title = if (hasValue(baseInfo.subscription_name)) (baseInfo.title + "|"
                        + baseInfo.subscription_name) else baseInfo.title

            "program" -> {
                title = baseInfo.title
                content = baseInfo.brief

                // A ProgramInfo replaces the brief with its content and the cover with its icon;
                // the icon is still resized by the base class.
                if (baseInfo is ProgramInfo) {
                    content = baseInfo.content
                    imageUrl = baseInfo.icon
                }

            }


            "ad" -> {
                // Only the URL changes; the title and cover stay as the base class set them.
                shareUrl = baseInfo.adUrl
            }
            "live" -> {
                title = "【" + getLocalString(R.string.share_sharecard_live) + "】" + baseInfo.title
                content = baseInfo.brief
            }
            "topic" -> {
                title = "#" + baseInfo.title
                if (baseInfo is TopicFocusBean) {
                    imageUrl = baseInfo.icon
                }
            }
            "video" -> {
                // subscription_name is preferred over a VideoInfo's program_name; for example,
                // title "T", subscription_name "S" and program_name "P" give "T|S".
                title = if (hasValue(baseInfo.subscription_name)) (baseInfo.title + "|"
                        + baseInfo.subscription_name) else if (baseInfo is VideoInfo) {
                    if (hasValue(baseInfo.program_name)) baseInfo.title + "|" + baseInfo.program_name else baseInfo.title

                } else baseInfo.title
                content = baseInfo.brief
            }
            "subscription" -> {
                // If neither the name nor the title has a value, the title stays at the base
                // default and later falls back to the app name.
                if (hasValue(baseInfo.subscription_name)) title =
                    ContextProvider.getContext().getString(R.string.share_subscription_to_wechat_title, baseInfo.subscription_name)
                else if (hasValue(baseInfo.title)) title =
                    ContextProvider.getContext().getString(R.string.share_subscription_to_wechat_title, baseInfo.title)
                content = baseInfo.brief
                imageUrl = baseInfo.subscription_icon

                // A MediaInfo icon overrides subscription_icon.
                if (baseInfo is MediaInfo) {
                    imageUrl = baseInfo.icon
                }
            }
            "dynamic" ->  {
                // A dynamic item must be an AwhileInfo; the cast also smart-casts baseInfo so the
                // creator can be read below.
                baseInfo as AwhileInfo
                title = baseInfo.title

                // Without a creator, content and imageUrl are left as the base class set them.
                if(baseInfo.creator!=null) {
                    content = "${baseInfo.creator?.nickname}"+getLocalString(R.string.share_share_feedsTitle)
                    imageUrl = baseInfo.creator?.icon

                }
            }



        }
    }
}
