/*
 * Shared helpers for network providers. They build a JSON request body, produce an RSA-encrypted
 * Base64 ticket, and upload an image. To upload, the code fetches a temporary storage credential
 * from UserApi.ossToken2(). The token's type field then chooses the Aliyun OSS SDK or the Huawei
 * OBS SDK for a blocking upload. On success the Observable emits a URL built from a base address
 * and the object key. Any failure becomes an Observable error.
 */
package com.tortemex.newvideo.base

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.utils.Base64Utils
import com.tortemex.newvideo.utils.RSAUtils
import com.obs.services.ObsClient
import com.obs.services.model.PutObjectResult
import com.elrerex.subtitle.utils.Log

import io.reactivex.Observable

import java.io.File
import java.net.HttpURLConnection
import java.security.PublicKey
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

import kotlin.text.Charsets

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

open class BaseProvider {
    /**
     * Callback pair for list requests. BaseListFragment's default implementation sends onSuccess
     * and onFail to its refresh or load-more handling, depending on the current page.
     */
    interface RequestListener2<T> {
        fun onSuccess(data: T)
        fun onFail(errorCode: String, errorMsg: String?)
    }

    /**
     * A one-field JSON object with key and value escaped, e.g. {"name":"x"}. A null value leaves
     * the field out, giving {}.
     */
    fun makeUserInfoBody(key: String, value: String?): RequestBody =
        JSONObject().put(key, value).toString()
            .toRequestBody("application/json; charset=UTF-8".toMediaTypeOrNull())

    /**
     * Loads an RSA public key from the embedded Base64 text and encrypts a fixed UTF-8 string with
     * it. It returns the encrypted bytes as Base64. If the key fails to load, the exception is
     * only printed.
     */
    fun getTicket(): String {
        var publicKey: PublicKey? = null

        try {
            publicKey = RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCsMwDFK9QtawzMO7Df8clvO/gmVbpJ10CRz8uvq2pH4+700yURMgHWiMsIsUza0MPEgIffCAFtn4n0wk+arEcm2/vQd+5ebe0urgpGjl64SST0BxMSNgOWHCmKe7jVNWx6OusSUasDD+ieXChjjMDAaoH0Qx2g2Lg5Zu00abJv+QIDAQAB")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Base64Utils.encode(RSAUtils.encryptData("YOUR_TICKET_SECRET".toByteArray(Charsets.UTF_8), publicKey))
    }

    /**
     * 获取上传凭证后按type上传图片，成功时返回图片地址
     */
    fun getUploadImageObservable(path: String, uuid: String = UUID.randomUUID().toString(), fileType: String = "jpg"): Observable<String> {
        // The upload runs synchronously inside flatMap, on whatever thread the token response
        // arrives on. An exception thrown in the lambda reaches subscribers as onError.
        return UserApi.getInstance().ossToken2().flatMap { it ->
            if ("0" == it.optString("status") && it.optJSONObject("data") != null) {
                Log.i("ossToken -> status ${it.optString("status")}")
                val data = it.optJSONObject("data")
                val accessKeyId = data.optString("accessKeyId")
                val accessKeySecret = data.optString("accessKeySecret")
                val stsToken = data.optString("stsToken")
                val endpoint = data.optString("endpoint")
                val bucket = data.optString("bucket")
                val type = data.optString("type", "")
                // The object key has the form app/yyyy/MM/dd/uuid.fileType, with the date
                // formatted in the default locale. Each call without an explicit uuid gets a new
                // random one.
                val objectKey = "app/${SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(System.currentTimeMillis())}/${uuid}.${fileType}"
                // Any type other than "oss" or "obs", including a missing one, counts as a failed
                // upload.
                val isSuccess = when (type) {
                    "oss" -> uploadToAliyun(accessKeyId, accessKeySecret, stsToken, endpoint, bucket, objectKey, path)
                    "obs" -> uploadToHuawei(accessKeyId, accessKeySecret, stsToken, endpoint, bucket, objectKey, path)
                    else -> false
                }
                if (isSuccess) {
                    // The base address comes from the elnonor.server system property, with a
                    // built-in default when the property is not set. The object key is added after
                    // a slash.
                    Observable.just(System.getProperty("elnonor.server", "http://c1.media-cdn.example") + "/${objectKey}")
                } else {
                    throw Exception("Upload image fail")
                }
            } else {
                throw  Exception("Oss token data is illegal")
            }
        }
    }

    private fun uploadToAliyun(
        accessKeyId: String,
        accessKeySecret: String,
        stsToken: String,
        endPoint: String,
        bucket: String,
        objectKey: String,
        path: String
    ): Boolean {
        return try {
            val conf = ClientConfiguration()
            // The client uses 15-second connect and socket timeouts, up to 5 concurrent requests
            // and 2 retries on error.
            conf.connectionTimeout = 15 * 1000
            conf.socketTimeout = 15 * 1000
            conf.maxConcurrentRequest = 5
            conf.maxErrorRetry = 2
            val credential = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, stsToken)
            val oss = OSSClient(IfengApplication.getAppContext(), endPoint, credential, conf)
            val put = oss.putObject(
                PutObjectRequest(
                    bucket, objectKey, path
                )
            )
            // Only HTTP 200 counts as success. Any exception is printed and reported as false, so
            // the caller raises a single generic error.
            return put.statusCode == HttpURLConnection.HTTP_OK
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun uploadToHuawei(
        accessKeyId: String,
        accessKeySecret: String,
        stsToken: String,
        endPoint: String,
        bucket: String,
        objectKey: String,
        path: String
    ): Boolean {
        return try {
            // A new client is created on every call from the temporary credentials, and the local
            // file at path is uploaded.
            val obsClient = ObsClient(
                accessKeyId,
                accessKeySecret,
                stsToken,
                endPoint
            )
            val request = com.obs.services.model.PutObjectRequest()
            request.bucketName = bucket
            request.objectKey = objectKey
            request.file = File(path)
            val result: PutObjectResult = obsClient.putObject(request)
            // As with the Aliyun path, only HTTP 200 counts as success, and an exception gives
            // false.
            return result.statusCode == HttpURLConnection.HTTP_OK
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
