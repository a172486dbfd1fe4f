/*
 * Wraps user account calls: fetching a random nickname, uploading and saving profile fields, and
 * loading a user's detail merged with counters and favor state. Every field setter funnels into
 * updateUserInfo, which posts one key/value pair. Chosen by that same key, it saves the returned
 * data locally and hands the listener the stored value. Nickname and icon changes are also pushed
 * to FsIM. Most errors go through handleException, which maps them to a code and a localized
 * message, while getUserInfoDetail reports a fixed ("-1", "error").
 */
package com.tortemex.newvideo.business.user.provider

import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.User
import com.elnonor.core.bean.UserInfo
import com.elnonor.core.bean.counter.CounterInfo
import com.elnonor.core.bean.favors.FavorsDetailBean
import com.elnonor.language.getLocalString
import com.elnonor.message.FsIM
import com.elnonor.network.bean.BaseDataResponse
import com.elnonor.network.exception.ResponseException
import com.elnonor.network.request.FavorsObservableSources
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.business.account.bean.RandomNickName
import com.tortemex.newvideo.serverapi.ServerV2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class UserProvider : BaseProvider() {

    fun getRandomNickName(listener: RequestListener2<RandomNickName>): Disposable =
        UserApi.getInstance()
            .randomNickName
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the data part of the response reaches the listener.
                listener.onSuccess(it.data)
            }) {
                handleException(it) { code, msg -> listener.onFail(code, msg) }
            }

    /**
     * 修改用户名
     */
    fun updateUserName(name: String, listener: RequestListener2<String>) =
        updateUserInfo("nickname", name, listener)

    /**
     * 上传头像
     */
    fun uploadProfilePhoto(path: String, listener: RequestListener2<String>?) =
        getUploadImageObservable(path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The upload result is saved as "icon" by a second request. The Disposable
                // returned here covers only the upload, not that follow-up update.
                updateUserInfo("icon", it, listener)
            }) {
                handleException(it) { code, msg -> listener?.onFail(code, msg) }
            }

    /**
     * 上传头图
     */
    fun uploadHeaderPhoto(path: String, listener: RequestListener2<String>?) =
        getUploadImageObservable(path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Same two-step flow as the profile photo, but under "head_picture", which is not
                // sent to FsIM.
                updateUserInfo("head_picture", it, listener)
            }) {
                it.printStackTrace()
                handleException(it) { code, msg -> listener?.onFail(code, msg) }
            }

    fun updateIntroduction(value: String, listener: RequestListener2<String>?) =
        updateUserInfo("memo", value, listener)

    fun updateBirthday(value: String, listener: RequestListener2<String>?) =
        updateUserInfo("birthday", value, listener)

    fun updateGender(value: String, listener: RequestListener2<String>?) =
        updateUserInfo("gender", value, listener)

    fun updateAddress(value: String, listener: RequestListener2<String>?) =
        updateUserInfo("address", value, listener)

    /**
     * The key selects both the server field and the branch below, so a new field needs a matching
     * branch. When the listener is null, the update still runs and saves locally but reports
     * nothing.
     */
    private fun updateUserInfo(
        key: String,
        value: String,
        listener: RequestListener2<String>?
    ): Disposable = UserApi.getInstance()
        .updateUserInfo(makeUserInfoBody(key, value))
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ res ->
            when (key) {
                "nickname" -> {
                    // The local copy is written first, so User.getNickname() returns the saved
                    // value. That value is then given to the listener and synced to FsIM under
                    // "nickname".
                    res.data.saveNickName()
                    listener?.onSuccess(User.getNickname())
                    val info = mapOf(Pair("nickname", User.getNickname()))
                    FsIM.instance.userManager.updateUserInfo(User.getId(), info, null)
                }
                "icon" -> {
                    res.data.saveIcon()
                    listener?.onSuccess(User.getIcon())
                    // FsIM receives the icon under "avatar", not "icon".
                    val info = mapOf(Pair("avatar", User.getIcon()))
                    FsIM.instance.userManager.updateUserInfo(User.getId(), info, null)
                }
                "head_picture" -> {
                    res.data.saveHeaderPicture()
                    // Unlike the other branches, this passes the value from the response rather
                    // than from a User getter.
                    listener?.onSuccess(res.data.headerPicture)
                }
                "birthday" -> {
                    res.data.saveBirthday()
                    listener?.onSuccess(User.getBirthday())
                }
                "gender" -> {
                    res.data.saveGender()
                    listener?.onSuccess(User.getGender())
                }
                "address" -> {
                    res.data.saveAddress()
                    listener?.onSuccess(User.getAddress())
                }
                "memo" -> {
                    res.data.saveIntroduction()
                    listener?.onSuccess(User.getIntroduction())
                }
                else -> throw Exception("unknow value")
            }
        }) {
            handleException(it) { code, msg -> listener?.onFail(code, msg) }
        }

    /**
     * 获取用户详情（合并计数信息与关注状态）
     */
    fun getUserInfoDetail(id: String, listener: RequestListener2<UserInfo>): Disposable {

        // Three requests are combined: user info, its counters with type "user", and its favor
        // state.
        val userObservable = UserApi.getInstance().getUserInfo(id, getTicket())
        val counterObservable = ServerV2.getElnoNorContentApi().getCounterV2(id, "user")
        // Only when logged in is the favor state requested, and only its first entry is used.
        // Otherwise an empty bean is emitted so zip still receives three values.
        val likeObservable =
            if (User.isLogin())
                FavorsObservableSources.makeFavorsDetailObservable(BaseInfo(id, "user"))
                    .flatMap {
                        Observable.just(it.data[0])
                    }
            else
                Observable.just(FavorsDetailBean())


        // zip waits for one value from each source. If any of them fails, the whole call fails and
        // the listener gets ("-1", "error").
        return Observable.zip(
            userObservable,
            counterObservable,
            likeObservable,
            object : Function3<BaseDataResponse<UserInfo>, CounterInfo, FavorsDetailBean, BaseDataResponse<UserInfo>> {
                override fun apply(
                    t1: BaseDataResponse<UserInfo>,
                    t2: CounterInfo,
                    t3: FavorsDetailBean
                ): BaseDataResponse<UserInfo> {
                    // The counter and favor results are attached to the user response object
                    // itself, which is then passed on.
                    t1.data.counterInfo = t2
                    t1.data.favorsDetail = t3
                    return t1
                }
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { listener.onSuccess(it.data) },
                { e -> e?.printStackTrace(); listener.onFail("-1", "error") }
            )
    }

    /**
     * A ResponseException keeps its server code and gets its message from getErrorString. Anything
     * else becomes "-10086" with the generic network error text. The stack trace is printed in
     * both cases.
     */
    private fun handleException(throwable: Throwable?, onFailResponse: (code: String, msg: String) -> Unit) {
        throwable?.printStackTrace()
        if (throwable is ResponseException) {
            onFailResponse(throwable.responseCode, getErrorString(throwable.responseCode))
            return
        }
        onFailResponse("-10086", getLocalString(R.string.toast_common_neterror))
    }

    /**
     * Only "10017" has its own message, the login_home_toastnickRepeat text. For example, "20001"
     * keeps its code but shows toast_common_neterror.
     */
    private fun getErrorString(code: String) =
        when (code) {
            "10017" -> getLocalString(R.string.login_home_toastnickRepeat)
            else -> getLocalString(R.string.toast_common_neterror)
        }

}
