/*
 * Wraps four topic endpoints from ServerV2's FengShowTopicAPI as RxJava subscriptions that run on
 * the io scheduler and report on the Android main thread. Each method subscribes immediately,
 * forwards the result to a BaseProvider.RequestListener, and returns the Disposable so the caller
 * can cancel it. Any stream error reaches onFail with code -1 and the localized internet_fail
 * string. Only the category and list calls check a status field; detail and search pass the
 * response straight to onSuccess.
 */
package com.tortemex.newvideo.topic.provider

import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.serverapi.FengShowTopicAPI
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.topic.bean.CategoryBean
import com.tortemex.newvideo.topic.bean.TopicFocusBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class TopicProvider : BaseProvider() {

    fun getTopicCategoryList(listener: RequestListener<List<CategoryBean>>): Disposable {
        val fengShowTopicAPI: FengShowTopicAPI = ServerV2.getFengShowTopicAPI()
        val listObservable = fengShowTopicAPI.getTopicCategory().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    if ("0" == response.status) {
                        val data = response.data
                        listener.onSuccess(data)

                    } else {
                        val info = response.statusInfo
                        // If statusInfo or its message is null, the !! throws inside onNext.
                        // RxJava then routes that exception to the error consumer below, which
                        // reports internet_fail instead.
                        listener.onFail(-1, info?.message!!)
                    }
                },
                        Consumer {
                            it.printStackTrace()
                            val msg = IfengApplication.getAppContext().getString(R.string.internet_fail)
                            listener.onFail(-1, msg)
                        })
        // The subscription is already active when it is returned; disposing it stops delivery to
        // the listener.
        return listObservable
    }

    /**
     * Page, page size and category id are passed through unchanged, and the status handling
     * matches getTopicCategoryList.
     */
    fun getTopicList(page: Int, pageSize: Int, category_id: String, listener: RequestListener<List<TopicFocusBean>>): Disposable {
        val listObservable = ServerV2.getFengShowTopicAPI().getTopicList(page, pageSize, category_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { response ->
            if ("0" == response.status) {
                val data = response.data
                listener.onSuccess(data)
            } else {
                val msg = response.statusInfo?.message!!
                listener.onFail(-1, msg)
            }
        },
                Consumer {

                    it.printStackTrace()
                    val msg = IfengApplication.getAppContext().getString(R.string.internet_fail)
                    listener.onFail(-1, msg)

                })
        return listObservable

    }

    /**
     * Unlike the list calls, the whole response goes to onSuccess with no status check.
     */
    fun getTopicDetail(id: String, listener: RequestListener<TopicFocusBean>): Disposable {
        val listObservable = ServerV2.getFengShowTopicAPI().getTopicDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            listener.onSuccess(it)
        }
        , Consumer {
            it.printStackTrace()
            val msg = IfengApplication.getAppContext().getString(R.string.internet_fail)
            listener.onFail(-1, msg)
        })
        return listObservable
    }

    fun getTopicSearchList(page: Int, pageSize: Int,
                           search: String?, category_id: String,
                           listener: RequestListener<List<TopicFocusBean>>): Disposable {
        // Every search sends the fixed arguments "topic" and "1"; search may be null and is passed
        // as is.
        val listObservable = ServerV2.getFengShowTopicAPI().getTopicSearchList(page, pageSize, search, "topic", category_id, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { list ->
                    listener.onSuccess(list)
                },
                        Consumer {
                            it.printStackTrace()
                            val msg = IfengApplication.getAppContext().getString(R.string.internet_fail)
                            listener.onFail(-1, msg)
                        }
                )
        return listObservable
    }
}
