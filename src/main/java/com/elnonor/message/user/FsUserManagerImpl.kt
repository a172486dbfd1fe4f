/*
 * Logs the app's user into the IM SDK and keeps the SDK profile in step with the app profile.
 * Login runs in order: it asks the backend for a signature for the user ID, passes that signature
 * to SDK login, then writes avatar and nickname if given, and finally tells the login-state
 * listeners. A profile update reads the current SDK profile, overlays the map values onto it and
 * saves it back. Logout and a successful login both reach the shared listener list.
 */
package com.elnonor.message.user

import android.annotation.SuppressLint
import android.util.Log
import com.elnonor.core.bean.User
import com.elnonor.message.NormalCallBack
import com.elnonor.message.NormalDataCallBack
import com.elnonor.message.api.FengShowIMAPI
import com.elnonor.network.request.ServerV2
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

open class FsUserManagerImpl : FsUserManager {

    /**
     * Holds the pending signature request so that a new login can cancel it.
     */
    private var loginDisposable: Disposable? = null
    private val loginStateChangeListeners = mutableListOf<LoginUserChangeListener>()

    companion object {
        const val TAG = "FsIMUserManagerImpl"
    }

    override fun login(normalCallBack: NormalCallBack?) {
        // When the app user is not logged in, the method returns without calling the callback.
        if (!User.isLogin()) {
            return
        }
        val userInfo = mutableMapOf<String, String>()
        userInfo[FsImUserInfo.KEY_AVATAR] = User.getIcon()
        userInfo[FsImUserInfo.KEY_NICK_NAME] = User.getNickname()
        login(User.getId(), userInfo, normalCallBack)
    }

    private fun login(userId: String, normalCallBack: NormalCallBack?) {
        login(userId, null, normalCallBack)
    }

    @SuppressLint("CheckResult")
    private fun login(
        userId: String, userInfo: Map<String, String>?,
        normalCallBack: NormalCallBack?
    ) {
        // Login is refused with code -1 in any SDK state other than logged out, including while a
        // login is still in progress.
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGOUT) {
            Log.d("FsIMImpl", "login ,login loginStatus!= V2TIM_STATUS_LOGOUT")
            normalCallBack?.onError(-1, "login loginStatus!= V2TIM_STATUS_LOGOUT")
            return
        }
        // Cancelling the earlier request means an older signature response can no longer start a
        // second SDK login.
        if (loginDisposable != null) {
            loginDisposable?.dispose()
        }

        val bodyJson = JSONObject()
        // The request body is the JSON object {"user_id": userId}.
        bodyJson.put("user_id", userId)
        val body =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), bodyJson.toString())

        loginDisposable = ServerV2.getRetrofit().create(FengShowIMAPI::class.java)
            .getSignKey(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                V2TIMManager.getInstance().login(userId, res.data.usersig, object : V2TIMCallback {
                    override fun onSuccess() {
                        Log.d(TAG, "login onSuccess")
                        // The profile write passes no callback, so its result is not reported.
                        // Listeners receive V2TIM_STATUS_LOGINED directly instead of reading the
                        // status again.
                        if (userInfo != null) {
                            updateUserInfo(userId, userInfo, null)
                        }
                        loginStateChangeListeners.forEach {
                            it.onLoginStateChangeListener(V2TIMManager.V2TIM_STATUS_LOGINED)
                        }

                    }

                    override fun onError(code: Int, desc: String?) {
                        Log.d(TAG, "login onError : $code $desc")
                        normalCallBack?.onError(code, desc)
                    }

                })
            }, {
                // RxJava also routes here any exception thrown in the success lambda, for example
                // when the response has no data, and every such case is reported as -1 "network
                // error".
                normalCallBack?.onError(-1, "network error")
            })
    }

    override fun logout(normalCallBack: NormalCallBack?) {
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                normalCallBack?.onSuccess()
                // Runs only after the SDK confirms logout, so the status the listeners read
                // reflects the logged-out state.
                notifyLoginStateChange()
            }

            override fun onError(code: Int, desc: String?) {
                normalCallBack?.onError(code, desc)
            }
        })
    }

    override fun updateUserInfo(
        userId: String,
        userInfo: Map<String, String>,
        normalCallBack: NormalCallBack?
    ) {
        // Reads the profile of the SDK's current login user, not the one named by userId, so only
        // the signed-in user's own profile can change.
        getImUserInfo(V2TIMManager.getInstance().loginUser, object : NormalDataCallBack<FsImUserInfo> {
            override fun onSuccess(data: FsImUserInfo) {
                // Only the avatar and nickname keys change the fetched profile, and every other
                // field is saved back as it was read.
                data.setValue(userInfo)
                updateUserInfo(data, normalCallBack)
            }

            override fun onError(code: Int, desc: String?) {
                normalCallBack?.onError(code, desc)
            }
        })
    }

    internal fun updateUserInfo(fsImUserInfo: FsImUserInfo, normalCallBack: NormalCallBack?) {
        V2TIMManager.getInstance().setSelfInfo(fsImUserInfo.getInfoDetail(), object : V2TIMCallback {
            override fun onSuccess() {
                normalCallBack?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                normalCallBack?.onError(code, desc)
            }
        })
    }

    override fun getImUserInfo(userID: String, normalDataCallBack: NormalDataCallBack<FsImUserInfo>) {
        V2TIMManager.getInstance().getUsersInfo(listOf(userID), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
            override fun onSuccess(userInfoList: List<V2TIMUserFullInfo>?) {
                Log.d(TAG, "getImUserInfo onSuccess")
                // A null or empty result is passed to this callback's own onError, so the caller
                // receives -1 "fail".
                if (userInfoList.isNullOrEmpty()) {
                    onError(-1, "fail")
                    return
                }
                // Only the first profile is used because exactly one ID was requested.
                normalDataCallBack.onSuccess(FsImUserInfo(userInfoList[0]))
            }

            override fun onError(code: Int, desc: String?) {
                Log.d(TAG, "getImUserInfo onSuccess")
                normalDataCallBack.onError(code, desc)
            }

        })
    }

    /**
     * Duplicates are not filtered out, so a listener added twice is notified twice.
     */
    override fun addLoginStateChangeListener(listener: LoginUserChangeListener?) {
        listener?.also {
            loginStateChangeListeners.add(it)
        }
    }

    override fun removeLoginStateChangeListener(listener: LoginUserChangeListener?) {
        listener?.also {
            loginStateChangeListeners.remove(it)
        }
    }

    /**
     * Reads the SDK's live status, so listeners get whatever state the SDK reports at that moment.
     */
    override fun notifyLoginStateChange() {
        val status = V2TIMManager.getInstance().loginStatus
        loginStateChangeListeners.forEach {
            it.onLoginStateChangeListener(status)
        }
    }

    override fun isLogin(): Boolean {
        // Only the fully logged-in state counts, so a login still in progress gives false.
        return V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED
    }
}
