/*
 * Uploads a local file to Alibaba Cloud OSS and builds small JSON request bodies for the provider
 * classes that extend this one. The upload first fetches temporary STS credentials from the user
 * API, then builds an OSS client from them and uploads the file, all inside one Observable chain.
 * The chain emits the public URL of the stored object. Two nested callback interfaces give
 * subclasses a shared way to report results: one takes numeric error codes and the other takes
 * string error codes.
 */
package com.tortemex.newvideo.provider

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.serverapi.ServerV2
import com.elrerex.subtitle.utils.Log
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

open class BaseProvider {


    /**
     * Builds a one-field JSON object with key and value escaped; a null value leaves the field
     * out, giving {}.
     */
    public fun makeUserInfoBody(key:String,value:String?): RequestBody {
        val builder = JSONObject().put(key, value)
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), builder.toString())

    }

    /**
     * Each call gets a fresh random uuid unless one is passed, so the object key is unique per
     * upload, for example app/<yyyy>/<MM>/<dd>/<uuid>.jpg. Nothing runs until the Observable is
     * subscribed.
     */
    fun getUploadImageObservable(path: String, uuid: String = UUID.randomUUID().toString(), fileType: String = "jpg"): Observable<String> {
        return ServerV2.getFengShowUserApi().ossToken()
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // optString returns "" when the field is missing, so a response without a
                    // status also fails. Throwing inside flatMap turns into onError for the
                    // subscriber.
                    if (it.optString("status") != "0") {
                        throw Exception("Oss token data is illegal")
                    }
                    // The token response carries credentials, so only its status is logged
                    Log.i("ossToken -> status ${it.optString("status")}")
                    // Timeouts are in milliseconds, so 15 * 1000 gives 15 seconds.
                    val cfg = ClientConfiguration()
                    cfg.connectionTimeout = 15 * 1000 // 连接超时
                    cfg.socketTimeout = 15 * 1000 // socket超时
                    cfg.maxConcurrentRequest = 5 // 最大并发请求数
                    cfg.maxErrorRetry = 2 // 失败后最大重试次数
                    val data = it.optJSONObject("data")
                    val keyId = data.optString("accessKeyId")
                    val secret = data.optString("accessKeySecret")
                    val token = data.optString("stsToken")
                    val credential = OSSStsTokenCredentialProvider(keyId, secret, token)
                    val oss = OSSClient(IfengApplication.getAppContext(), "oss-cn-hongkong.aliyuncs.com", credential, cfg)
                    // The date folder uses the device's default locale and the current clock.
                    val objectKey = "app/${SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(System.currentTimeMillis())}/$uuid.$fileType"
                    data?.run {
                        // 构造上传请求
                        val put = PutObjectRequest(data.optString("bucket"), objectKey, path)
                        // putObject blocks until the upload finishes. It runs on the thread that
                        // emitted the token response, and an exception it throws becomes an error
                        // of the returned Observable.
                        oss.putObject(put)
                    }
                    // The URL comes only from objectKey, so it matches the key passed to
                    // PutObjectRequest.
                    Observable.just("http://media.example/${objectKey}")
                }
    }


    /**
     * onSuccess may throw ParseException or JSONException, so implementations can parse inside it.
     */
    interface RequestListener<T> {
        fun onFail(errorCode: Int, errorMsg: String)
        @Throws(ParseException::class, JSONException::class)
        fun onSuccess(data: T)
    }

    /**
     * Same contract, but error codes are strings.
     */
    interface RequestListener2<T> {
        fun onFail(errorCode: String, errorMsg: String)
        @Throws(JSONException::class)
        fun onSuccess(data: T)
    }
}
