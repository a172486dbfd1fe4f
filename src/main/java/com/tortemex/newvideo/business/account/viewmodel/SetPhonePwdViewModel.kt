/*
 * Submits a new password for a phone already verified by SMS. setParams must run before
 * resetPassword, because phone, area code and code start as empty strings and are sent as stored.
 * A request shows isLoading until a callback arrives, then emits successEvent once or sets
 * toastMessage.
 */
package com.tortemex.newvideo.business.account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * 设置新密码（携带手机号、areaCode、短信验证码）
 */
class SetPhonePwdViewModel : ViewModel() {
    private val accountModel: AccountModel by lazy { AccountModel() }
    private val disposable = CompositeDisposable()

    private var phone: String = ""
    private var areaCode: String = ""
    private var smsCode: String = ""

    fun setParams(phone: String, areaCode: String, smsCode: String) {
        this.phone = phone
        this.areaCode = areaCode
        this.smsCode = smsCode
    }

    val successEvent = SingleLiveEvent<Unit>()
    val toastMessage = MutableLiveData<String>()
    val isLoading = MutableLiveData(false)

    fun resetPassword(password: String) {
        // Reset to false in both onSuccess and onFail.
        isLoading.value = true
        disposable.add(
            accountModel.resetPassword(
                areaCode, phone, password, smsCode,
                object : BaseProvider.RequestListener2<Boolean> {
                    override fun onSuccess(data: Boolean) {
                        isLoading.value = false
                        successEvent.value = Unit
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
        // Disposing drops pending requests so their callbacks no longer write to this ViewModel's
        // LiveData.
        disposable.dispose()
    }
}
