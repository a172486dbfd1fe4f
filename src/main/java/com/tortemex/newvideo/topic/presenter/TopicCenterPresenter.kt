/*
 * Works out which topic to show from an Intent and pushes it to the view. If a uuid extra is
 * present, a bean already stored under that key is read through IntentUtils and shown at once.
 * Otherwise an id is taken from the extras or from a deep-link URI, and the topic is fetched
 * through TopicProvider. Both paths set topicInfo before calling displayTopicInfo and then
 * updateCountInfo. Every fetch is tracked in one CompositeDisposable, which onDestroy disposes.
 */
package com.tortemex.newvideo.topic.presenter

import android.content.Intent
import android.text.TextUtils
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.topic.bean.TopicFocusBean
import com.tortemex.newvideo.topic.contract.TopicCenterContract
import com.tortemex.newvideo.topic.provider.TopicProvider
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.video.core.utils.URLDecoderUtils
import io.reactivex.disposables.CompositeDisposable

class TopicCenterPresenter(public val view: TopicCenterContract.IView) : TopicCenterContract.IPresenter {
    /**
     * Reading this before either path has assigned it throws UninitializedPropertyAccessException,
     * because it is lateinit.
     */
    override lateinit var topicInfo: TopicFocusBean
        private set
    private val compositeDisposable = CompositeDisposable()
    private val provider = TopicProvider()

    override fun getDisposableList(): CompositeDisposable {
        return compositeDisposable
    }

    override fun requestTopicInfo(intent: Intent) {
        var uuid = intent.getStringExtra("uuid")
        if (uuid.isNullOrEmpty()) {
            // The id is looked up in order: first the topicId extra, then AROUTE_ID, then the
            // Intent's URI.
            var id = intent.getStringExtra("topicId")
            if (id.isNullOrEmpty()) {
                id = intent.getStringExtra("AROUTE_ID")
            }
            if (id.isNullOrEmpty()) {
                var data = intent.data
                data?.let {
                    // Only a URI whose last path segment is exactly topic is used, and resource_id
                    // wins over id; for example, a link ending in topic?id=7 yields 7.
                    if ("topic" == it.lastPathSegment) {
                        id = it.getQueryParameter("resource_id")
                        if (TextUtils.isEmpty(id)) {
                            id = it.getQueryParameter("id")
                        }
                        if (hasValue(id)) {
                            id = URLDecoderUtils.decodeInUTF8(id)
                        }

                    }
                }
            }
            // If no source yields an id, nothing is requested and the view is never called.
            if (hasValue(id)) {
                requestTopicDetail(id!!)
            }
        } else {
            val intentValue = IntentUtils.getIntentValue(uuid)
            // A missing or differently typed entry under topicFocusBean makes this cast throw.
            topicInfo = intentValue["topicFocusBean"] as TopicFocusBean
            view.displayTopicInfo(topicInfo)
            var counterInfo = topicInfo.counter
            view.updateCountInfo(counterInfo)
            intentValue.clear()
        }
    }

    private fun requestTopicDetail(topicId: String) {
        // Results arrive on the main thread. Success replaces topicInfo, while failure only passes
        // null to the view and leaves topicInfo as it was.
        val topDetail = provider.getTopicDetail(topicId, object : BaseProvider.RequestListener<TopicFocusBean> {
            override fun onSuccess(data: TopicFocusBean) {
                topicInfo = data
                view.displayTopicInfo(data)
                val counterInfo = topicInfo.counter
                view.updateCountInfo(counterInfo)
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                view.displayTopicInfo(null)
            }
        })
        // The request is tracked so that onDestroy can cancel it while it is still in flight.
        compositeDisposable.add(topDetail)
    }

    override fun onDestroy() {
        // A disposed CompositeDisposable disposes anything added later at once, so requests made
        // after this point never reach the view.
        compositeDisposable.dispose()
    }

}
