/*
 * Holds the login-completion logic and exposes its results through LiveData fields: toastMsg,
 * loginSuccess and loading, for observers. doLoginSuccess runs the post-login steps in order:
 * welcome toast, history sync service, login broadcast and event, then a background fetch of the
 * user's player and cache settings, and finally the loginSuccess signal. Subscriptions in
 * disposable are released in onCleared.
 */
package com.tortemex.newvideo.shows.account

import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.CommonInfo
import com.tortemex.newvideo.bean.ConfigureInfo
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.serverapi.ServerV2
import com.tortemex.newvideo.service.SyncHistory
import com.tortemex.newvideo.utils.SharePreUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

open class LoginViewModel : ViewModel() {

    val accountModel by lazy { AccountModel() }
    val toastMsg = MutableLiveData<String>()
    val loginSuccess = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val disposable = CompositeDisposable()
    /**
     * The !! throws during construction if getInstance returns null.
     */
    val application: IfengApplication = IfengApplication.getInstance()!!


    fun doLoginSuccess(user: User) {
        // Uses setValue, so doLoginSuccess must run on the main thread, unlike loginSuccess, which
        // is posted.
        toastMsg.value = IfengApplication.getInstance().getString(R.string.welcome_back)

        //同步用户已有的收藏和观看历史记录
        val mIntent = Intent(application, SyncHistory::class.java)
        application.startService(mIntent)

        //用户登录，发送状态广播
        sendLoginStatusBroadcast(application, true)

        // The settings request is asynchronous, so loginSuccess is posted before those settings
        // are saved.
        getUserConfigure()
        // 通知登录成功
        loginSuccess.postValue(true)
    }

    //登入后发登入状态广播
    private fun sendLoginStatusBroadcast(context: Context, isLoginSuccess: Boolean) {
        val intent = Intent("loginCast")
        // state is 1 for logged in and 0 otherwise; the same flag is also posted as a LoginEvent
        // on EventBus for in-process subscribers.
        intent.putExtra("state", if (isLoginSuccess) 1 else 0)
        context.sendBroadcast(intent)
        EventBus.getDefault().post(LoginEvent(isLoginSuccess))
    }

    //登录成功后拿用户配置和字幕语言
    private fun getUserConfigure() {
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // each server value is written into SharePreUtils one field at a time. Errors are only
        // printed, so the settings already stored locally stay as they were.
        ServerV2.getFengShowUserApi()
                .userConfigure()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { t: CommonInfo<ConfigureInfo>? ->
                            val configureInfo = t!!.data
                            SharePreUtils.getInstance().let {
                                //用户个性化设置
                                it.player_mode(configureInfo.player_mode)
                                it.player_autoplay_celluar(configureInfo.player_autoplay_celluar)
                                it.player_autonext_celluar(configureInfo.player_autonext_celluar)
                                it.player_autoplay_wifi(configureInfo.player_autoplay_wifi)
                                it.player_autonext_wifi(configureInfo.player_autonext_wifi)
                                //字幕语言和字幕样式
                                it.player_subtitle_language(configureInfo.player_subtitle_language)
                                it.player_subtitle_style(configureInfo.player_subtitle_style)
                                it.player_quality(configureInfo.player_quality)

                                it.cache_celluar(configureInfo.cache_celluar)
                                it.cache_quality(configureInfo.cache_quality)

                                it.video_speed(configureInfo.video_speed)
                            }
                        },
                        { e -> e.printStackTrace() }
                )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes whatever has been added to disposable once the ViewModel is cleared.
        disposable.dispose()
    }
}
