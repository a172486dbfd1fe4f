/*
 * Holds the state of a phone-and-password login form and decides when its login button is enabled.
 * Changes to phone and pw are observed for the lifetime of the model, and each change recomputes
 * canLogin from phone length, password length and whether a countdown is running. The chosen area
 * sets the displayed code and the expected phone length, and phoneLogin reads the area code back
 * from that display text. Five failed attempts, or error "10006", disable login and start a
 * 60-second countdown published through nextRequestTime.
 */
package com.tortemex.newvideo.business.account.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.elnonor.core.bean.User
import com.elnonor.language.localString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.PhoneUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PhoneLoginViewModel : LoginViewModel() {
    /**
     * Keeps the raw area string as passed to setLocationArea, before it is split for display.
     */
    var originLocationCode: String? = null
    var locationCode: ObservableField<String> = ObservableField()

    val phone = MutableLiveData<String>()
    val pw = MutableLiveData<String>()

    val nextRequestTime = MutableLiveData<Int>() // 间隔可以请求的时间

    val canLogin = MutableLiveData<Boolean>()

    var pwdVisible = false // 密码是否可见

    /**
     * Int.MAX_VALUE means no phone length is enforced.
     */
    var phoneLength = Int.MAX_VALUE

    var downTimeDisposable: Disposable? = null

    init {
        canLogin.value = false
        phone.observeForever {
            checkInputLegitimacy()
        }
        pw.observeForever {
            checkInputLegitimacy()
        }
        setLocationArea(PhoneUtils.getDefaultPhoneArea())
    }

    /**
     * Splits on "-", so the string needs at least two parts. For example, "X-Y-11" shows "X Y" and
     * requires 11 digits, while "X-Y" removes the length check.
     */
    fun setLocationArea(area: String) {
        originLocationCode = area
        val split = area.split("-")
        locationCode.set("${split[0]} ${split[1]}")
        phoneLength = if (split.size > 2) split[2].toInt() else Int.MAX_VALUE
    }

    /**
     * Login is allowed only when there is a phone of the expected length, a password of at least 6
     * characters and no countdown. For example, with phoneLength 11, a 10-digit phone keeps
     * canLogin false.
     */
    private fun checkInputLegitimacy() {

        val phoneText = phone.value
        val pwdText = pw.value
        val hasPhone = phoneText.hasValue()
        val hasPwd = pwdText.hasValue()
        canLogin.value = (hasPhone && (phoneText!!.length == phoneLength || phoneLength == Int.MAX_VALUE) && hasPwd && pwdText!!.length >= 6
                && (nextRequestTime.value == null || nextRequestTime.value == 0))
    }

    /**
     * Not reset on success; it returns to 0 only after a countdown starts.
     */
    private var loginFillTime = 0 // 登录失败次数，满5次后进入倒计时

    fun phoneLogin() {
        canLogin.value = false
        // Takes the text between "+" and the full-width "）" of the display, so a display ending
        // "(+12）" gives "12".
        var areaCode = locationCode.get()?.substring(locationCode.get()!!.indexOf("+") + 1, locationCode.get()!!.indexOf("）"))
        disposable.add(accountModel.phoneLogin(phone.value, pw.value, areaCode, object : BaseProvider.RequestListener2<User> {
            override fun onSuccess(data: User) {
                doLoginSuccess(data)
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                if (errorCode.equals("10006")) {
                    // 直接按失败5次处理
                    loginFillTime = 5
                } else {
                    toastMsg.value = errorMsg
                    loginFillTime++
                }
                // On the fifth failure this shows the wait toast, keeps login disabled, starts the
                // countdown and resets the counter; otherwise the button is enabled again for a
                // retry.
                if (loginFillTime == 5) {
                    toastMsg.value = R.string.login_home_toastminLater.localString
                    canLogin.value = false
                    doRequestTimeDown()
                    loginFillTime = 0
                } else {
                    canLogin.value = true
                }
            }
        }))
    }

    /**
     * A countdown that is already running is not restarted. interval emits 0 at once and then once
     * per second, and take(60) stops it after the value 59.
     */
    private fun doRequestTimeDown() {
        if (downTimeDisposable != null && !downTimeDisposable!!.isDisposed) return
        val downObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
        downTimeDisposable = downObservable.subscribe {
            // Emission 0 gives 59 and emission 59 gives 0, so nextRequestTime counts down from 59
            // to 0.
            val time = 59 - it
            if (time == 59L) {
                canLogin.postValue(false)
            }
            // Nothing observes nextRequestTime, so at 0 the input rules are applied here directly,
            // without the countdown check.
            if (time <= 0) {
                val p = phone.value
                val w = pw.value
                canLogin.postValue(p.hasValue() && (p!!.length == phoneLength || phoneLength == Int.MAX_VALUE)
                        && w.hasValue() && w!!.length >= 6)
            }
            nextRequestTime.postValue(time.toInt())
        }
    }

    /**
     * Stops pending login requests and any running countdown.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
        downTimeDisposable?.dispose()
    }
}
