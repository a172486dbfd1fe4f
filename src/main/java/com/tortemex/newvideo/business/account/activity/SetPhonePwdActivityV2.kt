/*
 * Collects a new password after phone verification and then, depending on the "action" extra,
 * registers the phone account, binds a third-party login, or resets the password. onCreate reads
 * the phone, area code, action and SMS code from the intent, and bindListener wires the views.
 * While the user types, the text listener filters characters, caps the length and enables the
 * finish button. A click on finish checks the full password rule and calls doRegister (which may
 * go on to bindOtherLogin) or changePw. Each request keeps its Disposable so a repeat click cannot
 * send it twice, and onDestroy disposes all three.
 */
package com.tortemex.newvideo.business.account.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseDialogFragmentActivity
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.account.viewmodel.AccountModel
import com.tortemex.newvideo.databinding.ActivitySetPwdV2Binding
import com.elnonor.utils.HideSoftUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.setCornerDrawable

import io.reactivex.disposables.Disposable

class SetPhonePwdActivityV2 : BaseDialogFragmentActivity() {

    private lateinit var viewBinding: ActivitySetPwdV2Binding
    /**
     * The code checks for "register", "bind_other", "forget" and "reset_pw"; with any other value
     * the finish button does nothing after validation.
     */
    private var actionType: String? = null
    private var smsCode: String? = null
    private var strPhone: String? = null
    private var country_code: String? = null
    // 密码是否可见
    var pwdVisible: Boolean = false
    /**
     * Holds the last accepted text so it can be put back when a disallowed character appears; for
     * example, typing "!" after "abc1" restores "abc1".
     */
    private var pwdLast: String = ""
    private var pasteFlag: Boolean = false
    /**
     * Used while typing; it matches only when the whole text is letters and digits.
     */
    private val regEx = "^[a-zA-Z0-9]+\$".toRegex()
    /**
     * Checked on finish: 6 to 20 letters or digits, and the lookaheads reject text that is all
     * digits or all letters, so "123456" and "abcdef" fail while "abc123" passes.
     */
    private val passwordRegex = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{6,20}\$"

    private val accountModel by lazy { AccountModel() }

    /**
     * While one of these is not yet disposed, the matching request method returns at once instead
     * of sending again.
     */
    var registerDisposable: Disposable? = null
    var bindOtherDisposable: Disposable? = null
    var resetPwDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySetPwdV2Binding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        bindListener()
        // 顶部留出状态栏高度
        val layoutParams = viewBinding.lyRoot.layoutParams as LinearLayout.LayoutParams
        // Pushes the root layout below the status bar by its height plus one pixel.
        layoutParams.topMargin = statusBarHeight + 1
        viewBinding.lyRoot.layoutParams = layoutParams
        // These extras are read before any click can happen, and the request methods depend on
        // them.
        strPhone = intent.getStringExtra("phone")
        country_code = intent.getStringExtra("area_code")
        actionType = intent.getStringExtra("action")
        smsCode = intent.getStringExtra("auth_message_code")
        // Focusing the field fires the focus listener, which hides the clear icon while the text
        // is still empty.
        viewBinding.etPw.requestFocus()
        if (actionType == "forget") {
        }
    }

    private fun bindListener() {
        viewBinding.ivPwClear.setOnClickListener {
            viewBinding.etPw.setText("")
        }
        viewBinding.ivPwLook.setOnClickListener {
            // Toggles between masked input and plain text, and swaps the eye icon to match.
            if (pwdVisible) {
                pwdVisible = !pwdVisible
                viewBinding.etPw.transformationMethod = PasswordTransformationMethod.getInstance()
                viewBinding.ivPwLook.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.pw_gray_un_look))
            } else {
                pwdVisible = !pwdVisible
                viewBinding.etPw.transformationMethod = HideReturnsTransformationMethod.getInstance()
                viewBinding.ivPwLook.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.pw_gray_look))
            }
        }
        viewBinding.etPw.setOnFocusChangeListener { _, _ ->
            setPwClearViewVisibility()
        }
        viewBinding.etPw.addTextChangeAfterListener {
            setPwClearViewVisibility()

            // Empty text skips the character check, because regEx needs at least one character and
            // would reject it.
            if (it.hasValue()) {
                if (!regEx.containsMatchIn(it)) {
                    // Rejects the whole edit by restoring the previous text; the return skips the
                    // length handling and leaves pwdLast unchanged.
                    viewBinding.etPw.setText(pwdLast)
                    // setText does not keep the cursor where it was, so it is moved back to the
                    // end.
                    viewBinding.etPw.setSelection(viewBinding.etPw.text.toString().length) // 光标放在文字尾部
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_input_chartUnspport))
                    return@addTextChangeAfterListener
                }
            }
            // The button is enabled on length alone, so "abcdef" enables it but is still refused
            // by passwordRegex on click.
            if (it.length in 6..20) {
                viewBinding.btnFinish.isEnabled = true
                viewBinding.btnFinish.setCornerDrawable(
                    ContextCompat.getColor(this@SetPhonePwdActivityV2, R.color.color_elnonor),
                    6.toFloat()
                )
                viewBinding.btnFinish.setTextColor(ContextCompat.getColor(this@SetPhonePwdActivityV2, R.color.white))
            } else if (it.length > 20) {
                // Longer input, such as a paste, is cut to its first 20 characters and the user is
                // told input has stopped.
                val substring = it.substring(0, 20)
                viewBinding.etPw.setText(substring)
                viewBinding.etPw.setSelection(viewBinding.etPw.text.toString().length)
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_input_stop))
            } else {
                viewBinding.btnFinish.isEnabled = false
                viewBinding.btnFinish.setCornerDrawable(
                    ContextCompat.getColor(this@SetPhonePwdActivityV2, R.color.color_background_tertiary),
                    6.toFloat()
                )
                viewBinding.btnFinish.setTextColor(ContextCompat.getColor(this@SetPhonePwdActivityV2, R.color.color_text_assistant))
            }
            // Reached in every branch except the rejected-character case, so it always stores the
            // text now shown in the field.
            pwdLast = viewBinding.etPw.text.toString()
            pasteFlag = false
        }
        viewBinding.btnFinish.setOnClickListener {
            HideSoftUtils.hideSoftKeyBoard(this@SetPhonePwdActivityV2)
            val pw = viewBinding.etPw.text.toString()
            if (!Regex(passwordRegex).containsMatchIn(pw)) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.login_setpwd_toastPDWError))
                return@setOnClickListener
            }
            // register and bind_other both create the account first; forget and reset_pw only
            // change the password.
            if (actionType == "register" || actionType == "bind_other") {
                toRegister()
            } else if (actionType == "forget" || actionType == "reset_pw") {
                changePw(viewBinding.etPw.text.toString())
            }
        }

        viewBinding.ivBack.setOnClickListener {
            if (actionType == "forget") {
            }
            // The back icon asks for confirmation just as the hardware back key does.
            showExitDialog()
        }
    }

    private fun setPwClearViewVisibility() {
        // The clear icon and its divider show only when the field is focused and holds text.
        if (viewBinding.etPw.text.toString().hasValue() && viewBinding.etPw.hasFocus()) {
            viewBinding.ivPwClear.visibility = View.VISIBLE
            viewBinding.viewPwCut.visibility = View.VISIBLE
        } else {
            viewBinding.ivPwClear.visibility = View.GONE
            viewBinding.viewPwCut.visibility = View.GONE
        }
    }

    private fun toRegister() {
        doRegister(viewBinding.etPw.text.toString())
    }

    private fun doRegister(pw: String) {
        if (registerDisposable?.isDisposed == false) {
            return
        }
        // strPhone is forced non-null, so a missing "phone" extra throws here. On success,
        // register opens the avatar screen and bind_other goes on to bind the third-party login.
        registerDisposable = accountModel.register(country_code, strPhone!!, pw, object : BaseProvider.RequestListener2<User> {
            override fun onSuccess(data: User) {
                if (actionType == "register") {
                    val intent = Intent(this@SetPhonePwdActivityV2, RegisterEditAvatarActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.popup_up, R.anim.activity_stay)
                } else if (actionType == "bind_other") {
                    bindOtherLogin()
                }
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                ToastUtils.getInstance().showShortToast(errorMsg)
            }

        })
    }

    private fun bindOtherLogin() {
        if (bindOtherDisposable?.isDisposed == false) {
            return
        }
        // All three login_other extras are required for binding; a missing one throws.
        val openId = intent.getStringExtra("login_other_uid")!!
        val openType = intent.getStringExtra("login_other_type")!!
        val openToken = intent.getStringExtra("login_other_token")!!
        // The area code is forced non-null here, unlike in register, and a missing SMS code is
        // sent as an empty string.
        bindOtherDisposable = accountModel.bindOther(strPhone!!, openId, openType, openToken, country_code!!, smsCode ?: "",
            object : BaseProvider.RequestListener2<User> {
                override fun onSuccess(data: User) {
                    HideSoftUtils.hideSoftKeyBoard(this@SetPhonePwdActivityV2)
                    val intent = Intent(this@SetPhonePwdActivityV2, RegisterEditAvatarActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.popup_up, R.anim.activity_stay)
                }

                override fun onFail(errorCode: String, errorMsg: String?) {
                    ToastUtils.getInstance().showShortToast(errorMsg)
                }
            })
    }

    // 修改密码
    private fun changePw(pw: String) {
        if (resetPwDisposable?.isDisposed == false) {
            return
        }
        // On success, reset_pw simply closes this screen, while forget opens the login screen with
        // "forget".
        resetPwDisposable = accountModel.resetPassword(country_code, strPhone, pw, smsCode
                ?: "", object : BaseProvider.RequestListener2<Boolean> {
            override fun onSuccess(data: Boolean) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_login_setpwdsuccess))
                if (actionType == "reset_pw") {
                    finish()
                } else {
                    IntentUtils.startLoginActivity(this@SetPhonePwdActivityV2, "forget")
                }
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                ToastUtils.getInstance().showShortToast(errorMsg)
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming the back key stops the activity from closing until the user confirms in the
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showExitDialog() {
        ConfirmBottomDialog.Builder()
                .setTitle(getLocalString(R.string.alert_login_editConfirmQuitTitle))
                .setContent(getLocalString(R.string.alert_login_editConfirmQuitContent))
                .setNegativeText(getLocalString(R.string.alert_login_editQuit))
                .setPositiveText(getLocalString(R.string.alert_login_editContinue))
                .setNegativeListener { finish() }
                .setPositiveListener {}
                .create()
                .show(supportFragmentManager, "exitDialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the callbacks of requests still running, so they cannot start activities
        // or show toasts after this activity is gone.
        resetPwDisposable?.dispose()
        registerDisposable?.dispose()
        bindOtherDisposable?.dispose()
    }

}
