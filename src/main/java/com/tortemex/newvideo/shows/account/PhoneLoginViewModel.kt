/*
 * Holds the state of a phone-number and password login form and decides when its submit button is
 * enabled. Any change to phone or pw re-runs the input check into canLogin. setLocationArea parses
 * an area string into the shown code and the required phone length. phoneLogin sends the request
 * through accountModel and counts failures. The fifth failure, or error code 10006, starts a
 * 60-second countdown published through nextRequestTime, which keeps canLogin false until it ends.
 */
package com.tortemex.newvideo.shows.account

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.umeng.SimpleStatisticsEvent
import com.tortemex.newvideo.utils.hasValue

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Locale
import java.util.concurrent.TimeUnit

class PhoneLoginViewModel : LoginViewModel() {
    var pwdVisible = false
    var locationCode = ObservableField<String>()
    var originLocationCode: String? = null
    val phone = MutableLiveData<String?>()
    val pw = MutableLiveData<String?>()
    val nextRequestTime = MutableLiveData<Int>()
    val canLogin = MutableLiveData<Boolean>()
    var downTimeDisposable: Disposable? = null
    /**
     * Required phone length for the chosen area; Int.MAX_VALUE means the area string gave none, so
     * any length is accepted.
     */
    var phoneLength = Int.MAX_VALUE
    /**
     * Count of failed logins since the last lockout; reaching 5 starts the countdown and resets it
     * to 0.
     */
    private var loginFillTime = 0
    /**
     * Expects name-code[-length], e.g. "中国香港-（+852）-8" gives locationCode "中国香港 （+852）" and
     * phoneLength 8; fewer than two parts makes split[1] throw, and a non-numeric third part makes
     * toInt throw.
     */
    fun setLocationArea(area: String) {
        originLocationCode = area
        val split = area.split("-")
        locationCode.set("${split[0]} ${split[1]}")
        phoneLength = if (split.size > 2) {
            split[2].toInt()
        } else {
            Int.MAX_VALUE
        }
    }

    /**
     * canLogin starts false so the button stays off until valid input arrives, and the default
     * area sets phoneLength before the user types.
     */
    init {
        canLogin.value = false
        phone.observeForever { checkInputLegitimacy() }
        pw.observeForever { checkInputLegitimacy() }
        setLocationArea(getDefaultArea())
    }

    private fun checkInputLegitimacy() {
        // Runs only when phone or pw change, so the end of a countdown does not enable the button
        // here; doRequestTimeDown posts its own result at zero.
        canLogin.value = hasValue(phone.value)
                && (phone.value?.length == phoneLength || phoneLength == Int.MAX_VALUE)
                && hasValue(pw.value)
                && pw.value!!.length >= 6
                //当时间仍在倒计时，不能提交账号密码
                && (nextRequestTime.value?.let { it == 0 } ?: true)

    }

    fun phoneLogin() {
        canLogin.value = false
        // Takes the digits between "+" and the full-width "）", e.g. "中国香港 （+852）" gives "852".
        val area = locationCode.get()?.let { location ->
            return@let location.substring(location.indexOf("+") + 1, location.indexOf("）"))
        }
        disposable.add(accountModel.phoneLogin(phone.value, pw.value, area,
                object : BaseProvider.RequestListener2<User> {
                    override fun onSuccess(data: User) {
                        doLoginSuccess(data)
                        SimpleStatisticsEvent("login_login_type").insertParam("type","login").fireBiuBiu()
                    }

                    override fun onFail(errorCode: String, errorMsg: String?) {
                        // This code skips the error toast and jumps the counter to 5, so the
                        // lockout starts at once.
                        if (errorCode == "10006") {
                            //这种情况直接进入倒计时，不提示错误信息
                            loginFillTime = 5
                        } else {
                            toastMsg.value = errorMsg
                            loginFillTime++
                        }
                        if (loginFillTime == 5) {
                            toastMsg.value = IfengApplication.getInstance().getString(R.string.account_try_again_in_1minute)
                            canLogin.value = false
                            doRequestTimeDown()
                            loginFillTime = 0
                        } else {
                            // Failures below five re-enable the button for another try.
                            canLogin.value = true
                        }
                    }
                }))
    }


    private fun doRequestTimeDown() {
        // A countdown that is still running is left alone rather than restarted.
        if (downTimeDisposable != null && !downTimeDisposable!!.isDisposed) {
            return
        }
        // Emits indexes 0 to 59 one second apart, so time runs from 59 down to 0; postValue is
        // used because interval emits on a background scheduler.
        downTimeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .subscribe { timeIndex ->
                    val time = 60 - timeIndex.toInt() - 1
                    if (time == 59) {
                        canLogin.postValue(false)//当计数器刚刚开始，停用登陆按钮
                    }
                    // At 0 the button is re-enabled only if the inputs still pass the same checks
                    // as checkInputLegitimacy, without the countdown test.
                    if (time <= 0) {
                        canLogin.postValue(hasValue(phone.value)
                                && (phone.value?.length == phoneLength || phoneLength == Int.MAX_VALUE)
                                && hasValue(pw.value) && pw.value!!.length >= 6)//当计时结束，恢复登陆请求
                    }
                    nextRequestTime.postValue(time)

                }
    }

    /**
     * Both the login request and any running countdown are disposed, so neither posts to LiveData
     * after the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
        downTimeDisposable?.dispose()
    }

    private fun getDefaultArea(): String {
        val defaultLocationCode = when {
            Locale.getDefault().language == Locale.ENGLISH.language -> "Hong Kong, China-（+852）-8"
            Locale.getDefault().country == Locale.SIMPLIFIED_CHINESE.country -> "中国香港-（+852）-8"
            else -> "中國香港-（+852）-8"
        }
        return defaultLocationCode
    }

}
