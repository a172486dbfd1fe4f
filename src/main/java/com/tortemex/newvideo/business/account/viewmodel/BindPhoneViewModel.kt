/*
 * Drives the phone-binding screen for a third-party login. It tracks the chosen area and the
 * expected phone length, enables the buttons, runs a 60-second SMS countdown and performs the
 * bind. The bind path is verifyPhone, then validateSmsCode, then checkPhoneBind, which either
 * calls doBindPhone directly or raises showUnbindDialogEvent; after the user confirms,
 * confirmUnbindAndBind reuses the stored pendingPhone and pendingSmsCode. setThirdPartyParams must
 * run before verifyPhone, which otherwise stops with a parameter-error toast. Requests go into the
 * inherited disposable, which LoginViewModel disposes in onCleared.
 */
package com.tortemex.newvideo.business.account.viewmodel

import android.os.CountDownTimer

import androidx.lifecycle.MutableLiveData

import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.account.bean.BindCheckResult
import com.tortemex.newvideo.utils.PhoneUtils

/**
 * 绑定手机号 ViewModel
 */
class BindPhoneViewModel : LoginViewModel() {

    // 地区相关
    var areaInfoStr: String = PhoneUtils.getDefaultPhoneArea()
    /**
     * These start values are replaced in init by setLocationArea.
     */
    var areaCode: String = "+852"
    var phoneLength: Int = 8

    // UI 状态
    val countdownSeconds = MutableLiveData<Int?>(null) // null 表示可以获取验证码，非 null 表示倒计时中
    /**
     * Both flags are set from the view's current input lengths through updateNextButtonState and
     * updateGetCodeButtonState.
     */
    val nextButtonEnabled = MutableLiveData(false)
    val getCodeButtonEnabled = MutableLiveData(false)
    /**
     * True while a validate, check or bind request is running. It is separate from the inherited
     * loading LiveData.
     */
    val isLoading = MutableLiveData(false)

    // 事件
    val bindSuccessEvent = SingleLiveEvent<Unit>()
    /**
     * Notices and errors in this class go to toastMessage, not to the inherited toastMsg.
     */
    val toastMessage = MutableLiveData<String>()
    val showUnbindDialogEvent = SingleLiveEvent<Unit>()

    // 第三方登录信息
    private var snsId: String? = null
    private var snsType: String? = null
    private var snsToken: String? = null

    // 暂存绑定信息（用于解绑对话框确认后继续绑定）
    private var pendingPhone: String? = null
    private var pendingSmsCode: String? = null

    /**
     * Kept so that a new countdown or onCleared can cancel the timer that is running.
     */
    private var countdownTimer: CountDownTimer? = null

    init {
        // 初始化默认地区
        areaInfoStr = PhoneUtils.getDefaultPhoneArea()
        // Parses the default area so that areaCode and phoneLength match it.
        setLocationArea(areaInfoStr)
    }

    /**
     * 设置地区信息
     */
    fun setLocationArea(area: String) {
        areaInfoStr = area
        // Each run of '+' and digits is taken in order. For example, "Hong Kong +852 8" gives
        // ["+852", "8"], so areaCode is "+852" and phoneLength is 8. With no second number, or one
        // that is not an Int, phoneLength becomes 15. With no match at all, areaCode is empty.
        val list = "[+0-9]+".toRegex().findAll(area).map { it.value }.toList()
        areaCode = list.getOrElse(0) { "" }
        phoneLength = list.getOrNull(1)?.toIntOrNull() ?: 15
    }

    /**
     * 设置第三方登录参数
     */
    fun setThirdPartyParams(snsId: String, snsType: String, snsToken: String) {
        this.snsId = snsId
        this.snsType = snsType
        this.snsToken = snsToken
    }

    /**
     * 更新下一步按钮状态
     */
    fun updateNextButtonState(phoneLength: Int, codeLength: Int) {
        // Both conditions must hold exactly: the phone must have this.phoneLength digits and the
        // code must have 4 characters.
        nextButtonEnabled.value = phoneLength == this.phoneLength && codeLength == 4
    }

    /**
     * 更新获取验证码按钮状态
     */
    fun updateGetCodeButtonState(phoneLength: Int) {
        getCodeButtonEnabled.value = phoneLength == this.phoneLength
    }

    /**
     * 开始倒计时
     */
    fun startCountdown() {
        // Cancelling first keeps two timers from writing countdownSeconds at once when a code is
        // requested again.
        countdownTimer?.cancel()
        countdownSeconds.value = 60
        countdownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates; for example, 59,400 ms left shows 59.
                countdownSeconds.value = (millisUntilFinished / 1000).toInt()
            }

            override fun onFinish() {
                // Null tells the view that a code can be requested again.
                countdownSeconds.value = null
            }
        }.start()
    }

    /**
     * 请求用户验证（获取验证码）
     */
    fun requestValidation(phone: String, ticket: String, randomStr: String) {
        // The area code is sent without '+', so "+852" becomes "852". The ticket and randomStr are
        // passed through unchanged, together with the literal "bind_other".
        disposable.add(
            accountModel.requestUserValidation(
                areaCode.replace("+", ""),
                phone,
                "bind_other",
                ticket,
                randomStr,
                object : BaseProvider.RequestListener2<Boolean> {
                    override fun onSuccess(data: Boolean) {
                        toastMessage.value = getLocalString(R.string.toast_login_sms_sent)
                    }

                    override fun onFail(errorCode: String, errorMsg: String?) {
                        // The server message is shown when present; the localized fallback is used
                        // only when errorMsg is null.
                        toastMessage.value = errorMsg ?: getLocalString(R.string.toast_login_send_failed)
                    }
                }
            )
        )
    }

    /**
     * 验证手机号并绑定
     */
    fun verifyPhone(phone: String, code: String) {
        // All three third-party values must be non-empty. Otherwise nothing is requested and
        // isLoading stays unchanged.
        if (snsId.isNullOrEmpty() || snsType.isNullOrEmpty() || snsToken.isNullOrEmpty()) {
            toastMessage.value = getLocalString(R.string.toast_login_param_error)
            return
        }

        isLoading.value = true
        // These are stored so that confirmUnbindAndBind can resume the bind after the unbind
        // dialog.
        pendingPhone = phone
        pendingSmsCode = code

        // 先验证短信验证码
        validateSmsCode(phone, code)
    }

    /**
     * 验证短信验证码
     */
    private fun validateSmsCode(phone: String, code: String) {
        disposable.add(
            accountModel.userValidationCheck(
                areaCode.replace("+", ""),
                phone,
                code,
                object : BaseProvider.RequestListener2<Boolean> {
                    override fun onSuccess(data: Boolean) {
                        // 验证成功，检查绑定状态
                        checkPhoneBind(phone, code)
                    }

                    override fun onFail(errorCode: String, errorMsg: String?) {
                        isLoading.value = false
                        toastMessage.value = errorMsg ?: getLocalString(R.string.toast_login_smsincorrent)
                    }
                }
            )
        )
    }

    /**
     * 检查手机号绑定状态
     */
    private fun checkPhoneBind(phone: String, smsCode: String) {
        val sType = snsType
        if (sType.isNullOrEmpty()) {
            isLoading.value = false
            toastMessage.value = getLocalString(R.string.toast_login_param_error)
            return
        }

        disposable.add(
            accountModel.checkPhoneBind(
                snsType = sType,
                areaVal = areaCode.replace("+", ""),
                mobileVal = phone,
                listener = object : BaseProvider.RequestListener2<BindCheckResult> {
                    override fun onSuccess(data: BindCheckResult) {
                        // Loading is cleared here; doBindPhone raises it again when it sends the
                        // bind.
                        isLoading.value = false
                        // The first matching branch wins. For example, account_exist == 1 with
                        // user_exist == 0 binds directly and shows no dialog.
                        when {
                            // 第三方账号或用户账号不存在，直接绑定
                            data.account_exist == 0 || data.user_exist == 0 -> {
                                doBindPhone(phone, smsCode)
                            }
                            // 第三方账号存在，需要先解绑
                            data.account_exist == 1 -> {
                                // 显示解绑确认对话框
                                showUnbindDialogEvent.value = Unit
                            }
                        }
                    }

                    override fun onFail(errorCode: String, errorMsg: String?) {
                        isLoading.value = false
                        toastMessage.value = errorMsg ?: getLocalString(R.string.toast_common_neterror)
                    }
                }
            )
        )
    }

    /**
     * 确认解绑并继续绑定流程
     */
    fun confirmUnbindAndBind() {
        val phone = pendingPhone
        val smsCode = pendingSmsCode
        // All five values are needed because doBindPhone dereferences the sns fields with !!.
        if (phone.isNullOrEmpty() || smsCode.isNullOrEmpty() || 
            snsId.isNullOrEmpty() || snsType.isNullOrEmpty() || snsToken.isNullOrEmpty()) {
            toastMessage.value = getLocalString(R.string.toast_login_param_error)
            return
        }
        
        doBindPhone(phone, smsCode)
    }

    /**
     * 执行绑定手机号
     */
    private fun doBindPhone(phone: String, smsCode: String) {
        isLoading.value = true

        // The sns fields use !!, so callers must check them first, as verifyPhone (for the
        // checkPhoneBind path) and confirmUnbindAndBind do.
        disposable.add(
            accountModel.bindOther(
                mobileVal = phone,
                snsId = snsId!!,
                snsType = snsType!!,
                snsToken = snsToken!!,
                areaVal = areaCode.replace("+", ""),
                scode = smsCode,
                callBack = object : BaseProvider.RequestListener2<User> {
                    override fun onSuccess(data: User) {
                        isLoading.value = false
                        // Success is reported only through bindSuccessEvent; the returned User is
                        // not read here.
                        bindSuccessEvent.value = Unit
                    }

                    override fun onFail(errorCode: String, errorMsg: String?) {
                        isLoading.value = false
                        toastMessage.value = errorMsg ?: getLocalString(R.string.toast_common_neterror)
                    }
                }
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // super.onCleared disposes pending requests, and the timer is cancelled as well so it
        // stops updating countdownSeconds.
        countdownTimer?.cancel()
    }
}
