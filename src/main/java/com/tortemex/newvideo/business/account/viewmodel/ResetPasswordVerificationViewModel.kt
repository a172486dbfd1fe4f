/*
 * Drives the phone-verification step of password reset. It derives the area code and expected
 * phone length from an area string, and gates the get-code and next buttons on input lengths. It
 * runs a 60-second countdown, asks the account model to send and then check an SMS code, and emits
 * ResetPwParams once on success.
 */
package com.tortemex.newvideo.business.account.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.utils.PhoneUtils

/**
 * 重设密码 - 验证手机号 ViewModel
 */
class ResetPasswordVerificationViewModel : LoginViewModel() {

    // 可选：固定手机号
    var fixedPhone: String? = null

    /**
     * The init block reassigns this and re-parses it, so the literal defaults of areaCode and
     * phoneLength below are replaced on construction.
     */
    var areaInfoStr: String = PhoneUtils.getDefaultPhoneArea()
    var areaCode: String = "+852"
    var phoneLength: Int = 8

    private var countdownTimer: CountDownTimer? = null

    val countdownSeconds = MutableLiveData<Int?>(null)
    val nextButtonEnabled = MutableLiveData(false)
    val getCodeButtonEnabled = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val navigateToSetPw = SingleLiveEvent<ResetPwParams>()
    val toastMessage = MutableLiveData<String>()

    init {
        areaInfoStr = PhoneUtils.getDefaultPhoneArea()
        setLocationArea(areaInfoStr)
    }

    fun setLocationArea(area: String) {
        areaInfoStr = area
        // Takes runs of plus signs and digits in order: the first is the area code, the second the
        // exact phone length. For "+1 (10)" that gives "+1" and 10; with no second run the length
        // falls back to 15, and with no run at all the code is empty.
        val p = Regex("[+0-9]+").findAll(area).map { it.value }.toList()
        areaCode = p.getOrNull(0) ?: ""
        phoneLength = p.getOrNull(1)?.toIntOrNull() ?: 15
    }

    fun updateNextButtonState(phoneLength: Int, codeLength: Int) {
        // Lengths must match exactly: the parsed phone length and a four-character code.
        nextButtonEnabled.value = (phoneLength == this.phoneLength && codeLength == 4)
    }

    fun updateGetCodeButtonState(phoneLength: Int) {
        getCodeButtonEnabled.value = (phoneLength == this.phoneLength)
    }

    fun startCountdown() {
        // Cancel any earlier timer so two timers never write countdownSeconds at once; null marks
        // the countdown as finished.
        countdownTimer?.cancel()
        countdownSeconds.value = 60
        countdownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59,400 ms left shows 59.
                countdownSeconds.value = (millisUntilFinished / 1000).toInt()
            }
            override fun onFinish() {
                countdownSeconds.value = null
            }
        }.also { it.start() }
    }

    fun requestValidation(phone: String, ticket: String, randomStr: String) {
        // The plus sign is stripped from the area code, and "forget" is passed as a fixed
        // argument.
        disposable.add(
            accountModel.requestUserValidation(
                areaCode.replace("+", ""), phone, "forget", ticket, randomStr,
                object : BaseProvider.RequestListener2<Boolean> {
                    override fun onSuccess(data: Boolean) {
                        toastMessage.value = getLocalString(R.string.toast_login_sms_sent)
                    }
                    override fun onFail(errorCode: String, errorMsg: String?) {
                        toastMessage.value = errorMsg ?: getLocalString(R.string.toast_login_send_failed)
                    }
                }
            )
        )
    }

    fun verifyPhone(phone: String, code: String) {
        // Cleared in both callbacks; the Boolean given to onSuccess is not inspected, so any
        // success navigates.
        isLoading.value = true
        disposable.add(
            accountModel.userValidationCheck(
                areaCode.replace("+", ""), phone, code,
                object : BaseProvider.RequestListener2<Boolean> {
                    override fun onSuccess(data: Boolean) {
                        isLoading.value = false
                        navigateToSetPw(phone, code)
                    }
                    override fun onFail(errorCode: String, errorMsg: String?) {
                        isLoading.value = false
                        toastMessage.value = errorMsg ?: getLocalString(R.string.toast_login_smsincorrent)
                    }
                }
            )
        )
    }

    private fun navigateToSetPw(phone: String, smsCode: String) {
        navigateToSetPw.value = ResetPwParams(phone, areaCode.replace("+", ""), smsCode)
    }

    override fun onCleared() {
        super.onCleared()
        countdownTimer?.cancel()
    }
}
