/*
 * Fetches view and interaction counters for content resources, either in a batch or for one
 * resource. Results arrive on the Android main thread through a RequestListener. Any error is
 * logged and reported as onFail(-1, "error"). The returned Disposable lets the caller cancel the
 * request.
 */
package com.tortemex.newvideo.provider

import com.tortemex.newvideo.bean.counter.CounterInfo
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.toRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CountProvider : BaseProvider() {

    /**
     * idList and typeList are parallel arrays. For example, ids ["a","b"] with types ["t1","t2"]
     * send [{"resource_id":"a","resource_type":"t1"},{"resource_id":"b","resource_type":"t2"}]. A
     * shorter typeList throws ArrayIndexOutOfBoundsException before any request is sent, and empty
     * arrays send [].
     */
    @Throws(JSONException::class)
    fun requestCountInfo(idList:Array<String>,typeList:Array<String>,listener: RequestListener<List<CounterInfo>>): Disposable {
        val jsonArray= JSONArray()
        for (i in idList.indices){
            val jsonObject=JSONObject()
            jsonObject.put("resource_id",idList[i])
            jsonObject.put("resource_type",typeList[i])
            jsonArray.put(jsonObject)
        }
        return ServerV2.getElnoNorContentApi().counterBatch(jsonArray.toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If onSuccess throws, RxJava routes the exception to the error consumer
                    // below, so the listener then also receives onFail.
                    listener.onSuccess(it)
                }, {
                    it.printStackTrace()
                    listener.onFail(-1, "error")
                })
    }

    /**
     * Single-resource variant that passes id and type as call arguments, not as a JSON body.
     */
    fun requestCountInfoV2(resource_id:String,resource_type:String,listener: RequestListener<CounterInfo>): Disposable {

        return ServerV2.getElnoNorContentApi().getCounterV2(resource_id,resource_type)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            listener.onSuccess(it)
        }, {
            it.printStackTrace()
            listener.onFail(-1, "error")
        })

    }

}
