/*
 * Wraps the account endpoints of UserApi in RxJava chains that run on the IO scheduler and report
 * on the main thread through a RequestListener2. Each public call builds a JSON body with body()
 * and then takes one of three routes: status() for Boolean replies, userOf() and user() for
 * replies that carry a user, or request() directly. Every route ends in fail() on error. A server
 * status other than "0" becomes a ResponseException inside the chain, so server refusals and
 * transport errors reach onFail by the same path. Each call returns its Disposable to the caller.
 */
package com.tortemex.newvideo.business.account.viewmodel

import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.elnonor.network.exception.ResponseException
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.business.account.bean.BindCheckResult

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * 账号相关请求：验证码、登录、注册、绑定、密码、登出。
 * Each call answers on the main thread through the listener; server failures keep their code and
 * message, other failures report -10086 with the common network error.
 */
class AccountModel {

    /**
     * Client credentials and redirect address sent to the passport token endpoint by
     * getFengWebUserInfo; no other method in this class reads them.
     */
    companion object {
        private const val PASSPORT_CLIENT_ID = "YOUR_CLIENT_ID"
        private const val PASSPORT_CLIENT_SECRET = "YOUR_CLIENT_SECRET"
        private const val PASSPORT_REDIRECT_URI = "http://share.example/apps/h5/index.shtml"
    }

    /**
     * 发送短信验证码。action: login, register, forget, bind_other, rebind, rebind_modify, logoff;
     * ticket and randomStr come from the captcha.
     */
    fun requestUserValidation(
        areaCode: String?, phone: String?, action: String?, ticket: String?, randomStr: String?,
        listener: BaseProvider.RequestListener2<Boolean>
    ): Disposable = status(
        UserApi.instance.userValidationCreate(
            body(
                "region" to areaCode, "phoneNumber" to phone, "action" to action,
                "ticket" to ticket, "randstr" to randomStr
            )
        ), listener
    )

    /**
     * 校验短信验证码
     */
    fun userValidationCheck(
        areaCode: String?, phone: String?, code: String?,
        listener: BaseProvider.RequestListener2<Boolean>
    ): Disposable = status(
        UserApi.instance.userValidationCheck(body("region" to areaCode, "phoneNumber" to phone, "message" to code)),
        listener
    )

    /**
     * 验证码登录
     */
    fun smsLogin(
        areaCode: String?, phone: String?, ticket: String?, code: String?,
        listener: BaseProvider.RequestListener2<User>
    ): Disposable = user(
        UserApi.instance.loginWithAuthCode(
            body("region" to areaCode, "phoneNumber" to phone, "message" to code, "ticket" to ticket)
        ).map { it.data }, listener
    )

    /**
     * 密码登录
     */
    fun phoneLogin(
        phone: String?, password: String?, areaCode: String?,
        listener: BaseProvider.RequestListener2<User>
    ): Disposable = user(
        UserApi.instance.login(
            body("region" to areaCode, "phoneNumber" to phone, "password" to password, "ticket" to BaseProvider().getTicket())
        ).map { it.data }, listener
    )

    /**
     * 注册（验证码已校验过）
     */
    fun register(
        areaCode: String?, phone: String, password: String,
        listener: BaseProvider.RequestListener2<User>
    ): Disposable = user(
        UserApi.instance.register(
            body("region" to areaCode, "phoneNumber" to phone, "password" to password, "ticket" to BaseProvider().getTicket())
        ).map { userOf(it) }, listener
    )

    /**
     * 第三方登录；未绑定手机号的账号由服务器以 10002 回复
     */
    fun thirdLogin(
        sns: String, snsId: String, snsToken: String, ticket: String,
        listener: BaseProvider.RequestListener2<User>
    ): Disposable = user(
        UserApi.instance.checkOtherBind(
            sns, body("sns_id" to snsId, "sns_token" to snsToken, "ticket" to ticket)
        ).map { userOf(it) }, listener
    )

    /**
     * 手机号与第三方账号的绑定情况
     */
    fun checkPhoneBind(
        snsType: String, areaVal: String, mobileVal: String,
        listener: BaseProvider.RequestListener2<BindCheckResult>
    ): Disposable = request(
        UserApi.instance.checkPhoneBind(areaVal, mobileVal, body("sns_type" to snsType)).map { it.data },
        listener
    )

    /**
     * 第三方账号绑定手机号
     */
    fun bindOther(
        mobileVal: String, snsId: String, snsType: String, snsToken: String, areaVal: String, scode: String,
        callBack: BaseProvider.RequestListener2<User>
    ): Disposable = user(
        UserApi.instance.otherBind(
            body(
                "region" to areaVal, "phoneNumber" to mobileVal, "message" to scode, "sns_id" to snsId,
                "sns_type" to snsType, "sns_token" to snsToken, "ticket" to BaseProvider().getTicket()
            )
        ).map { userOf(it) }, callBack
    )

    /**
     * 重置密码
     */
    fun resetPassword(
        areaCode: String?, phone: String?, password: String, smsCode: String,
        listener: BaseProvider.RequestListener2<Boolean>
    ): Disposable = status(
        UserApi.instance.resetPassword(
            body("region" to areaCode, "phoneNumber" to phone, "password" to password, "message" to smsCode)
        ), listener
    )

    /**
     * 更换绑定的手机号（当前登录用户）
     */
    fun updateBindPHone(
        phone: String?, areaCode: String?, message: String?,
        listener: BaseProvider.RequestListener2<Boolean>
    ): Disposable = status(
        UserApi.instance.bindPhone(body("region" to areaCode, "phoneNumber" to phone, "message" to message)),
        listener
    )

    /**
     * 登出；listener may be null when the outcome is not observed
     */
    fun logout(token: String?, listener: BaseProvider.RequestListener2<Boolean>?): Disposable =
        UserApi.instance.logout(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Logout does not go through status() because its listener may be null. A status
                // other than "0" is reported to onFail with that status as the code. A missing
                // status reads as "" and fails too.
                if ("0" == it.optString("status")) listener?.onSuccess(true)
                else listener?.onFail(it.optString("status"), it.optString("message"))
            }) { e -> fail(e) { code, msg -> listener?.onFail(code, msg) } }

    /**
     * 通行证网页登录：以授权码换取 token，再取通行证用户信息（uid, token, nick, image）
     */
    fun getFengWebUserInfo(code: String, listener: BaseProvider.RequestListener2<JSONObject>): Disposable {
        // The passport host comes from a JVM system property, with a built-in default when the
        // property is unset, so both steps below call the same host.
        val host = System.getProperty("elnonor.server", "https://id.account.example")
        return UserApi.instance.passport(
            "$host/ioauth/access_token", mapOf(
                "client_id" to PASSPORT_CLIENT_ID, "client_secret" to PASSPORT_CLIENT_SECRET,
                "grant_type" to "authorization_code", "code" to code, "redirect_uri" to PASSPORT_REDIRECT_URI
            )
        ).flatMap {
            // flatMap starts the user-info request only after the token reply arrives. getString
            // throws JSONException when access_token is absent; that is not a ResponseException,
            // so fail() reports it as "-10086" with the network error text.
            UserApi.instance.passport("$host/ioauth/getuserinfo", mapOf("token" to it.getString("access_token")))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onSuccess(it) }) { e -> fail(e) { c, msg -> listener.onFail(c, msg) } }
    }

    /**
     * Builds a JSON request body from ordered key/value pairs. A null value is sent as an empty
     * string rather than left out: body("region" to null, "phoneNumber" to "138") gives
     * {"region":"","phoneNumber":"138"}. A repeated key keeps its last value, since JSONObject.put
     * overwrites.
     */
    private fun body(vararg fields: Pair<String, String?>): RequestBody {
        val json = JSONObject()
        fields.forEach { json.put(it.first, it.second ?: "") }
        return json.toString().toRequestBody("application/json; charset=UTF-8".toMediaTypeOrNull())
    }

    /**
     * A JSONObject reply passes when its status is "0".
     */
    private fun status(source: Observable<JSONObject>, listener: BaseProvider.RequestListener2<Boolean>): Disposable =
        request(source.map {
            // Throwing inside map turns a refused reply into onError, so the listener gets the
            // server's status and message through fail(). optString yields "" for a missing
            // status, which also fails here.
            if ("0" != it.optString("status")) throw ResponseException(it.optString("status"), it.optString("message"))
            true
        }, listener)

    /**
     * Checks the status the same way as status(), then builds the user from the reply's data
     * object; a reply without data gives a User over an empty JSONObject. For thirdLogin, a status
     * of 10002 leaves here as a ResponseException and reaches onFail with code "10002".
     */
    private fun userOf(json: JSONObject): User {
        if ("0" != json.optString("status")) throw ResponseException(json.optString("status"), json.optString("message"))
        return User(null, json.optJSONObject("data") ?: JSONObject())
    }

    /**
     * Only fixes the element type to User; request() does the work.
     */
    private fun user(source: Observable<User>, listener: BaseProvider.RequestListener2<User>): Disposable =
        request(source, listener)

    /**
     * Shared tail of every typed call: it subscribes on the IO scheduler, delivers on the main
     * thread and routes any error to fail(). Disposing the returned Disposable stops both
     * callbacks.
     */
    private fun <T : Any> request(source: Observable<T>, listener: BaseProvider.RequestListener2<T>): Disposable =
        source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onSuccess(it) }) { e -> fail(e) { code, msg -> listener.onFail(code, msg) } }

    /**
     * Turns any error into a (code, message) pair. A ResponseException keeps the server's code and
     * message. Everything else, including a null throwable, becomes "-10086" with the localized
     * common network error. The stack trace is printed first in both cases.
     */
    private fun fail(throwable: Throwable?, onFail: (code: String, msg: String) -> Unit) {
        throwable?.printStackTrace()
        if (throwable is ResponseException) {
            onFail(throwable.responseCode, throwable.responseMessage)
            return
        }
        onFail("-10086", getLocalString(R.string.toast_common_neterror))
    }
}
