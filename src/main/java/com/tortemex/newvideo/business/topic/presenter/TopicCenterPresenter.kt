/*
 * Resolves which topic the topic center shows and delivers it to the view. A "uuid" extra takes a
 * topic object stored through IntentUtils. Otherwise an id is taken from the extras or a deep-link
 * URI and the details are fetched through TopicProvider. Every subscription lives in one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.tortemex.newvideo.business.topic.presenter

import android.content.Intent
import android.text.TextUtils

import com.elnonor.core.bean.topic.TopicInfo
import com.elnonor.utils.URLDecoderUtils
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.topic.contract.TopicCenterContract
import com.tortemex.newvideo.business.topic.provider.TopicProvider
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue

import io.reactivex.disposables.CompositeDisposable

class TopicCenterPresenter(val view: TopicCenterContract.IView) : TopicCenterContract.IPresenter {

    /**
     * Set only by a stored-object lookup or a successful fetch. Being lateinit, it throws if read
     * before either happens.
     */
    override lateinit var topicInfo: TopicInfo
        private set

    /**
     * Exposes the same container that holds the detail request, so subscriptions that callers add
     * are disposed together with it.
     */
    override val disposableList: CompositeDisposable
        get() = compositeDisposable
    private val compositeDisposable = CompositeDisposable()

    private var provider = TopicProvider()


    /**
     * 优先通过uuid从IntentUtils取话题实体，否则按话题id请求详情
     */
    override fun requestTopicInfo(intent: Intent) {
        val intentUuid = intent.getStringExtra("uuid")
        if (!intentUuid.isNullOrEmpty()) {
            val intentValueMap = IntentUtils.getIntentValue(intentUuid)
            if (intentValueMap == null) {
                // A uuid with no stored values closes the page without trying an id lookup.
                view.finishPage()
            } else {
                topicInfo = intentValueMap["topicFocusBean"] as TopicInfo
                view.displayTopicInfo(topicInfo)
                view.updateCountInfo(topicInfo.counter)
                // The stored map is emptied once it has been read, so the handed-over values are
                // consumed by this call.
                intentValueMap.clear()
            }
        } else {
            // Id lookup order: the "topicId" extra, then the "_id" extra, then a URI whose last
            // path segment is "topic", reading "resource_id" and then "id" and URL-decoding the
            // result. For example, .../topic?id=42 yields "42".
            var resourceId = intent.getStringExtra("topicId")
            if (resourceId.isNullOrEmpty()) {
                resourceId = intent.getStringExtra("_id")
                if (resourceId.isNullOrEmpty()) {
                    //外部uri
                    val uri = intent.data
                    if (uri != null) {
                        val path = uri.lastPathSegment
                        if ("topic" == path) {
                            var topicId = uri.getQueryParameter("resource_id")
                            if (TextUtils.isEmpty(topicId)) {
                                topicId = uri.getQueryParameter("id")
                            }
                            if (hasValue(topicId)) {
                                topicId = URLDecoderUtils.decodeInUTF8(topicId)
                            }
                            resourceId = topicId
                        }
                    }
                }
            }
            // If no id is found, nothing is requested and the view is left as it was.
            if (hasValue(resourceId)) {
                requestTopicDetail(resourceId!!)
            }
        }
    }

    // 请求话题详情，更新话题信息。
    private fun requestTopicDetail(id: String) {
        compositeDisposable.add(provider.getTopicDetail(id, object : BaseProvider.RequestListener2<TopicInfo> {
            override fun onSuccess(data: TopicInfo) {
                topicInfo = data
                view.displayTopicInfo(topicInfo)
                view.updateCountInfo(topicInfo.counter)
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                // Any failure clears the display with null. Only code "404", which TopicProvider
                // passes through from a ResponseException, also reports the topic as deleted.
                view.displayTopicInfo(null)
                if (errorCode == "404") {
                    //话题被删除或者不存在
                    view.onTopicDelete()
                }
            }
        }))
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
    }


}
