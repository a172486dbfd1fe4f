/*
 * Wraps TopicApi calls for topic categories, lists, details and search. Each call is subscribed on
 * the io scheduler and delivered on the Android main thread to a RequestListener2. The returned
 * Disposable lets callers cancel the request. Category and list responses carry a status that must
 * be "0" for success, while detail and search results are passed straight through.
 */
package com.tortemex.newvideo.business.topic.provider

import com.elnonor.core.bean.topic.TopicInfo
import com.elnonor.language.getLocalString
import com.elnonor.network.exception.ResponseException
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.topic.api.TopicApi

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TopicProvider : BaseProvider() {

    fun getTopicCategoryList(listener: RequestListener2<List<TopicInfo>>): Disposable {
        return TopicApi.instance.getTopicCategory()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                if (response.status == "0") {
                    listener.onSuccess(response.data)
                } else {
                    // A non-zero status is reported with code "-1" and the message from
                    // statusInfo.
                    listener.onFail("-1", response.statusInfo?.message!!)
                }
            }, { e ->
                e.printStackTrace()
                // Any stream error becomes code "-1" with the localized network-error string.
                listener.onFail("-1", getLocalString(R.string.toast_common_neterror))
            })
    }


    fun getTopicList(page: Int, pageSize: Int, category_id: String, listener: RequestListener2<List<TopicInfo>>): Disposable {
        return TopicApi.instance.getTopicList(page, pageSize, category_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                    if (response.status == "0") {
                        listener.onSuccess(response.data)
                    } else {
                        listener.onFail("-1", response.statusInfo?.message!!)
                    }
                }, { e ->
                    e.printStackTrace()
                    listener.onFail("-1", getLocalString(R.string.toast_common_neterror))
                })
    }

    fun getTopicDetail(id: String, listener: RequestListener2<TopicInfo>): Disposable {
        return TopicApi.instance.getTopicDetail(id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                listener.onSuccess(response)
            }, { e ->
                e.printStackTrace()
                // Only this method keeps the server's own code, which lets TopicCenterPresenter
                // detect "404". Other errors fall back to "-1".
                if (e is ResponseException) {
                    listener.onFail(e.responseCode, e.responseMessage)
                } else {
                    listener.onFail("-1", getLocalString(R.string.toast_common_neterror))
                }
            })
    }

    //话题搜索
    fun getTopicSearchList(page: Int, pageSize: Int, search: String?, category_id: String, listener: RequestListener2<List<TopicInfo>>): Disposable {
        // The query also sends the fixed values "topic" and "1" along with the caller's page,
        // size, search key and category.
        return TopicApi.instance.getTopicSearchList(page, pageSize, search, "topic", category_id, "1")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                    listener.onSuccess(response)
                }, { e ->
                    e.printStackTrace()
                    // Unlike getTopicDetail, errors here always map to "-1", so callers cannot
                    // tell server codes apart.
                    listener.onFail("-1", getLocalString(R.string.toast_common_neterror))
                })
    }

}
