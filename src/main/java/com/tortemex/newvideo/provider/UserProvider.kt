/*
 * Updates and fetches the user profile through RxJava chains that do network work on the IO
 * scheduler and report to a RequestListener on the Android main thread. Photo uploads first upload
 * the image through the inherited getUploadImageObservable. They then flatMap the returned URL
 * into updateUserInfo under a profile key and read that same key back from the response's data
 * object. Text fields go straight to updateUserInfo. Each public method returns its Disposable so
 * the caller can cancel. The companion ticket getter is recomputed on every access and is passed
 * to getUserInfo.
 */
package com.tortemex.newvideo.provider

import com.tortemex.newvideo.login.entity.FengUserInfo
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.utils.Base64Utils
import com.tortemex.newvideo.utils.RSAUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.security.PublicKey
import okhttp3.RequestBody
import org.json.JSONObject

class UserProvider : BaseProvider() {

    fun uploadProfilePhoto(path: String, listener: RequestListener<String>): Disposable {
        return getUploadImageObservable(path)
                .flatMap { imageUrl -> updateUserInfo("icon", imageUrl) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({obj -> listener.onSuccess(obj.optJSONObject("data").optString("icon"))
                }
                ) { e ->
                    e.printStackTrace()
                    // Errors from either the image upload or the profile update land here as code
                    // -1 with one fixed message, so callers cannot tell which step failed.
                    listener.onFail(-1, "网络错误")
                }
    }

    fun uploadHeaderPhoto(path: String, listener: RequestListener<String>): Disposable {
        return getUploadImageObservable(path)
                .flatMap { imageUrl -> updateUserInfo("head_picture", imageUrl) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ obj -> listener.onSuccess(obj.optJSONObject("data").optString("head_picture"))
                }
                ) { e ->
                    e.printStackTrace()
                    listener.onFail(-1, "网络错误")
                }
    }

    fun updateUserName(name: String, listener: RequestListener<String>): Disposable {
        return updateUserInfo("nickname", name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({obj ->
                    val status = obj.optString("status")
                    // Only this method checks status. "0" means success; any other value is parsed
                    // as an integer and passed to onFail as the code, while the other update
                    // methods call onSuccess without looking at status.
                    if ("0" == status) {
                        listener.onSuccess(obj.optJSONObject("data").optString("nickname"))
                    } else {
                        listener.onFail(Integer.parseInt(status), "网络错误")
                    }
                }
                ) { _ -> listener.onFail(-1, "网络错误") }
    }

    fun updateIntroduction(value: String, listener: RequestListener<String>): Disposable {
        return updateUserInfo("memo", value)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({obj -> listener.onSuccess(obj.optJSONObject("data").optString("memo"))
                }
                ) { e ->
                    e.printStackTrace()
                    listener.onFail(-1, "网络错误")
                }
    }

    /**
     * Builds the body through the inherited makeUserInfoBody and subscribes on the IO scheduler,
     * leaving observeOn to the callers, which all switch to the main thread.
     */
    private fun updateUserInfo(key: String, value: String): Observable<JSONObject> {
        val body: RequestBody = makeUserInfoBody(key, value)
        return ServerV2.getFengShowUserApi()
                .userInfo(body)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches a profile by id, authenticating with the companion ticket, and passes the response's
     * data field to the listener.
     */
    fun getUserInfo(id: String, listener: RequestListener<FengUserInfo>): Disposable {
        return ServerV2.getFengShowUserApi()
                .getUserInfo(id, ticket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> listener.onSuccess(response.data)
                }
                ) { e ->
                    e.printStackTrace()
                    listener.onFail(-1, "error")
                }
    }

    companion object {

        // Fixed token encrypted with the service's RSA public key, Base64-encoded
        val ticket: String
            get() {
                var publicKey: PublicKey? = null
                // If loading throws, the exception is only logged and execution continues with
                // publicKey still null.
                try {
                    publicKey = RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCsMwDFK9QtawzMO7Df8clvO/gmVbpJ10CRz8uvq2pH4+700yURMgHWiMsIsUza0MPEgIffCAFtn4n0wk+arEcm2/vQd+5ebe0urgpGjl64SST0BxMSNgOWHCmKe7jVNWx6OusSUasDD+ieXChjjMDAaoH0Qx2g2Lg5Zu00abJv+QIDAQAB")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val bytes = "TICKET_SECRET_PLACEHOLDER".toByteArray(Charsets.UTF_8)
                // Encrypts the fixed UTF-8 bytes with the loaded key and Base64-encodes the
                // ciphertext so it can be sent as a string parameter.
                return Base64Utils.encode(RSAUtils.encryptData(bytes, publicKey))
            }
    }
}
