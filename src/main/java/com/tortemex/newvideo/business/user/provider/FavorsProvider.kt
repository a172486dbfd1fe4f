/*
 * Looks up the favor details for a set of resource ids and always answers through onSuccess, never
 * onFail. When there is no token, when the status is not "0", or when the request errors, the
 * listener gets an empty FavorsDetailBean.
 */
package com.tortemex.newvideo.business.user.provider

import com.elnonor.core.bean.User
import com.elnonor.core.bean.favors.FavorsDetailBean
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.utils.toRequestBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONObject

class FavorsProvider : BaseProvider() {

    /**
     * 获取关注集合（未登录或请求失败时返回空的FavorsDetailBean）
     */
    fun requestFavorsDetail(
        id: Array<String>,
        listener: RequestListener2<FavorsDetailBean>
    ): Disposable? {
        // Without a token no request is made. The listener is called synchronously and null is
        // returned, so callers must allow for a null Disposable.
        if (User.getIfengToken().isNullOrEmpty()) {
            listener.onSuccess(FavorsDetailBean())
            return null
        }
        val requestBody = JSONObject().apply {
            val resIds = JSONArray()
            id.forEach {
                resIds.put(it)
            }
            put("res_ids", resIds)
        }
        return UserApi.getInstance()
            .favorsDetail(requestBody.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On status "0" only the first entry of data is passed on, even when several ids
                // were sent.
                if (it.status == "0") {
                    listener.onSuccess(it.data[0])
                } else {
                    listener.onSuccess(FavorsDetailBean())
                }
            }
            ) { throwable ->
                throwable.printStackTrace()
                listener.onSuccess(FavorsDetailBean())
            }
    }
}
