/*
 * Looks up the user's favorite state for a set of resource ids. Callers only ever get onSuccess
 * from it. A missing login token, a non-"0" status or any request error yields an empty
 * FavorsDetailBean instead of a failure callback.
 */
package com.tortemex.newvideo.provider

import com.tortemex.newvideo.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.toRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException

class FavorsProvider : BaseProvider() {

    @Throws(ParseException::class, JSONException::class)
    fun requestFavorsDetail(id: Array<String>, listener: RequestListener<FavorsDetailBean>): Disposable? {
        // Without a token, the listener is called synchronously on the caller's thread and null is
        // returned, so callers must handle having nothing to dispose.
        if (User.getIfengToken().isNullOrEmpty()) {
            listener.onSuccess(FavorsDetailBean())
            return null
        }
        val jsonObject= JSONObject()
        val jsonArray= JSONArray()
        val loop = id.iterator()
        loop.forEach { jsonArray.put(it)}
        // The body has the form {"res_ids":["id1","id2"]}.
        jsonObject.put("res_ids", jsonArray)
        return ServerV2.getFengShowUserApi().favorsDetail(jsonObject.toRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.status == "0") {
                        // Only the first element of data is delivered. If data is empty, the index
                        // exception is routed to the error consumer, which sends an empty bean.
                        listener.onSuccess(it.data[0])
                    } else {
                        listener.onSuccess(FavorsDetailBean())
                    }
                }, {
                    it.printStackTrace()
                    // Errors deliberately end in onSuccess with an empty bean rather than onFail.
                    listener.onSuccess(FavorsDetailBean())
                })
    }
}
