/*
 * Fetches counter data (a CounterInfo per resource) from the content API, either for a batch of
 * id/type pairs sent as one JSON body or for a single resource. Both methods run the request on
 * the IO scheduler and deliver the result on the main thread. They return the Disposable so the
 * caller can cancel the request. Every failure prints its stack trace and is reported as
 * onFail("-1", "error").
 */
package com.tortemex.newvideo.business.user.provider

import com.elnonor.core.bean.counter.CounterInfo
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.toRequestBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONObject

class CountProvider : BaseProvider() {

    /**
     * 批量获取关注粉丝数
     */
    fun requestCountInfo(
        idList: Array<String>,
        typeList: Array<String>,
        listener: RequestListener2<List<CounterInfo>>
    ): Disposable {
        val jsonArray = JSONArray()
        var i = 0
        val size = idList.size
        // Ids and types are paired by index, so typeList needs at least idList.size entries or
        // indexing throws, and any extra types are ignored. For example, ids [a, b] with types
        // [user, user] become two objects in that order. An empty idList sends an empty array.
        while (i < size) {
            val jsonObject = JSONObject()
            jsonObject.put("resource_id", idList[i])
            jsonObject.put("resource_type", typeList[i])
            jsonArray.put(jsonObject)
            i++
        }

        return ServerV2.getElnoNorContentApi()
            .counterBatch(jsonArray.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { listener.onSuccess(it) },
                { e -> e?.printStackTrace(); listener.onFail("-1", "error") }
            )
    }

    /**
     * 获取关注粉丝数
     */
    fun requestCountInfoV2(
        resource_id: String,
        resource_type: String,
        listener: RequestListener2<CounterInfo>
    ): Disposable {
        return ServerV2.getElnoNorContentApi()
            .getCounterV2(resource_id, resource_type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { listener.onSuccess(it) },
                { e -> e?.printStackTrace(); listener.onFail("-1", "error") }
            )
    }

}
