/*
 * Article variant of BaseInfoShareContent: the subscription name is appended to the title after a
 * bar, so "T" and "S" give "T|S", and the brief becomes the content.
 */
package com.elnonor.share.content

import android.text.TextUtils

import com.elnonor.core.bean.ArticleInfo

/**
 * 文章分享content
 */
class ArticleInfoShareContent(info: ArticleInfo) : BaseInfoShareContent<ArticleInfo>(info) {

    override fun setCustomValue(baseInfo: ArticleInfo) {
        title = if (!TextUtils.isEmpty(baseInfo.subscription_name)) (baseInfo.title + "|"
                + baseInfo.subscription_name) else baseInfo.title
        content = baseInfo.brief
    }
}
