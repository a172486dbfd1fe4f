/*
 * Loads and deletes the user's collected items of one resource type through UserApi. Calls run on
 * the io scheduler and results come back on the main thread. Each outcome, failures included, is
 * posted to the LiveData fields of the base class, so observers always get a value. Subscriptions
 * share one CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.tortemex.newvideo.business.mine.collection.v6

import com.elnonor.core.bean.User
import com.elnonor.core.bean.favors.SubscribeProgramBean
import com.elnonor.network.bean.BaseListResponse
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.business.mine.base.SelectDeleteViewModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * des:收藏数据ViewModel
 */
class CollectionViewModel(private val resourceType: String) : SelectDeleteViewModel() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun loadData(page: Int) {
        // When no user is logged in, no request is made. An empty list with status "0" is posted
        // at once, on the calling thread.
        if (!User.isLogin()) {
            val response = BaseListResponse<SubscribeProgramBean>()
            response.status = "0"
            response.data = ArrayList()
            loadDataLiveData.value = response
        } else {
            compositeDisposable.add(
                UserApi.getInstance().collectList(resourceType, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        loadDataLiveData.value = it
                    }) {
                        val baseListResponse = BaseListResponse<SubscribeProgramBean>()
                        baseListResponse.status = "-1"
                        baseListResponse.message = it.message
                        loadDataLiveData.value = baseListResponse
                    }
            )
        }
    }

    override fun deleteItem(deleteItems: Map<String, SubscribeProgramBean>?) {
        // This early return also protects the substring call below, which would throw on an empty
        // string.
        if (deleteItems.isNullOrEmpty()) {
            return
        }
        var resIds = ""
        for (subscribeProgramBean in deleteItems.values) {
            resIds += subscribeProgramBean.res_id + ","
        }
        // Removes the trailing comma. For example, ids "a" and "b" build "a,b," and become "a,b".
        resIds = resIds.substring(0, resIds.length - 1)
        compositeDisposable.add(
            makeCollectObservable(
                res_ids = resIds,
                res_type = resourceType
            )
                .flatMap {
                    // The body comes from makeCollectObservable and is posted through the same
                    // collect call, with the operate field set to 1.
                    UserApi.getInstance().collect(it)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    deleteResponseLiveData.value = it
                }) {
                    it.printStackTrace()
                    // An empty JSONObject is posted on failure, so the observer still receives a
                    // result.
                    deleteResponseLiveData.value = JSONObject()
                }
        )
    }

    private fun makeCollectObservable(
        res_ids: String,
        res_type: String
    ): Observable<RequestBody> {
        // The body is built when the chain is subscribed to, so that work runs on the io
        // scheduler. A JSONException is only printed, and the body still holds whatever fields
        // were added before it.
        return Observable.create { emitter: ObservableEmitter<RequestBody> ->
            val jsonObject = JSONObject()
            try {
                jsonObject.put("operate", 1)
                jsonObject.put("res_id", res_ids)
                jsonObject.put("res_type", res_type)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            emitter.onNext(
                RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    jsonObject.toString()
                )
            )
            emitter.onComplete()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any request still in flight, so no results are posted after the
        // ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
