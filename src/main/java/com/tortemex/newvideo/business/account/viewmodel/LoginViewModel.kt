/*
 * Base ViewModel for the login screens. It holds the AccountModel, shared LiveData and a
 * CompositeDisposable that subclasses add requests to and that onCleared disposes. doLoginSuccess
 * runs the after-login steps in order: it saves the user, shows a welcome toast, starts
 * SyncHistory, posts a LoginEvent on EventBus, fetches the server player and cache settings into
 * SharePreUtils, and posts loginSuccess.
 */
package com.tortemex.newvideo.business.account.viewmodel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.business.history.service.SyncHistory
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.preferences.SharePreUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

open class LoginViewModel  : ViewModel() {

    /**
     * Created on first use.
     */
    val accountModel: AccountModel by lazy { AccountModel() }
    val toastMsg = MutableLiveData<String>()
    val loginSuccess = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()

    val disposable = CompositeDisposable()

    /**
     * Throws a NullPointerException at construction if IfengApplication.getInstance() returns
     * null.
     */
    val application: IfengApplication = IfengApplication.getInstance()!!

    /**
     * 封装登录成功后的通用逻辑
     */
    fun doLoginSuccess(user:User) {
        user.storeUserInfo()
        toastMsg.value = getLocalString(R.string.toast_login_welcomeback)
        // 启动同步
        application.startService(Intent(application, SyncHistory::class.java))
        sendLoginStatusBroadcast(application, true)
        getUserConfigure()
        // getUserConfigure is still running at this point, so observers may see success before the
        // settings are stored.
        loginSuccess.postValue(true)
    }

    /**
     * 事件总线 发送登陆状态的广播
     */
    private fun sendLoginStatusBroadcast(context: Context, isLoginSuccess: Boolean) {
        EventBus.getDefault().post(LoginEvent(isLoginSuccess))

    }

    /**
     * 登录成功，同步用户配置信息
     */
    private fun getUserConfigure() {
        // Runs on the io scheduler and delivers on the main thread. Each server setting overwrites
        // the local SharePreUtils value. On error the stored values are left as they were and the
        // stack trace is printed.
        UserApi.instance.userConfigure()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val sharePreUtils = SharePreUtils.getInstance()
                sharePreUtils.playerMode = it.data.player_mode
                sharePreUtils.playerAutoplayCelluar = it.data.player_autoplay_celluar
                sharePreUtils.playerAutonextCelluar = it.data.player_autonext_celluar
                sharePreUtils.playerAutoplayWifi = it.data.player_autoplay_wifi
                sharePreUtils.playerAutonextWifi = it.data.player_autonext_wifi
                sharePreUtils.playerSubtitleLanguage = it.data.player_subtitle_language
                sharePreUtils.playerSubtitleStyle = it.data.player_subtitle_style
                sharePreUtils.playerQuality = it.data.player_quality
                sharePreUtils.cacheCelluar = it.data.cache_celluar
                sharePreUtils.cacheQuality = it.data.cache_quality
                sharePreUtils.videoSpeed = it.data.video_speed
            }, {
                it.printStackTrace()
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every request still held, so their callbacks do not run after the ViewModel is
        // cleared.
        disposable.dispose()
    }
}
