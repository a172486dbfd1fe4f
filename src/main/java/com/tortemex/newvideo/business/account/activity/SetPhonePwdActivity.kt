/*
 * Screen where a user sets and confirms a new password for a phone account. The phone number, area
 * code and SMS code arrive as intent extras and are passed to SetPhonePwdViewModel, which performs
 * the reset. On every edit, each password field rejects any character that is not a letter or
 * digit by restoring its last accepted text, and that text drives the confirm button's enabled
 * state. Confirm checks the stricter password rule and that both entries are equal before calling
 * resetPassword. The screen then finishes when the view model posts its success event, and shows
 * any toast message it sends.
 */
package com.tortemex.newvideo.business.account.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.ToastUtils
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.account.viewmodel.SetPhonePwdViewModel
import com.tortemex.newvideo.databinding.ActivitySetPasswordBinding
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hasValue

class SetPhonePwdActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys written here must match the ones read in parseIntent; a mismatched key
         * makes that value arrive as an empty string.
         */
        fun start(activity: Activity, phone: String, areaCode: String, smsCode: String) {
            val intent = Intent(activity, SetPhonePwdActivity::class.java)
            intent.putExtra("phone", phone)
            intent.putExtra("area_code", areaCode)
            intent.putExtra("auth_message_code", smsCode)
            activity.startActivity(intent)
        }
    }

    private lateinit var viewBind: ActivitySetPasswordBinding
    private lateinit var viewModel: SetPhonePwdViewModel
    /**
     * Whether each field currently shows its text in plain form; the eye icons toggle these and
     * swap their own drawables to match.
     */
    private var pwdVisible = false
    private var pwdAgainVisible = false
    /**
     * Last text each field's filter accepted, used to roll the field back when an edit adds a
     * disallowed character.
     */
    private var pwdLast = ""
    private var pwdAgainLast = ""
    /**
     * Matches a whole string of ASCII letters and digits only, so one symbol or space anywhere
     * makes the whole text fail.
     */
    private val regEx = Regex("^[a-zA-Z0-9]+\$")
    /**
     * Accepts 6 to 20 letters or digits that are neither all digits nor all letters: "abc123"
     * passes, while "123456", "abcdef" and "ab1" fail.
     */
    private val passwordRegex = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]{6,20}\$"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBind = ActivitySetPasswordBinding.inflate(layoutInflater)
        setContentView(viewBind.root)

        // The view model must exist before parseIntent runs, because parseIntent writes the extras
        // into it.
        viewModel = ViewModelProvider(this).get(SetPhonePwdViewModel::class.java)

        parseIntent()
        bindListeners()
        observeViewModel()
    }

    private fun parseIntent() {
        // Missing extras become empty strings, so setParams always receives non-null values.
        val phone = intent.getStringExtra("phone") ?: ""
        val areaCode = intent.getStringExtra("area_code") ?: ""
        val smsCode = intent.getStringExtra("auth_message_code") ?: ""
        viewModel.setParams(phone, areaCode, smsCode)
    }

    private fun bindListeners() {
        viewBind.back.setOnClickListener { finish() }

        viewBind.etPw.setOnFocusChangeListener { _, _ -> setPwClearViewVisibility() }
        viewBind.etPw.addTextChangeAfterListener { str ->
            setPwClearViewVisibility()
            // An empty field skips the filter, so clearing it is always accepted and resets
            // pwdLast to empty.
            if (str.hasValue()) {
                // Only letters and digits are allowed; restore the previous text otherwise
                if (!str.contains(regEx)) {
                    // setText fires this listener again with pwdLast, which passed the filter
                    // before, so the rollback settles after one extra pass that also refreshes the
                    // button state.
                    viewBind.etPw.setText(pwdLast)
                    // Puts the cursor back at the end after setText, so typing continues from the
                    // end of the restored text.
                    viewBind.etPw.setSelection(viewBind.etPw.text.toString().length)
                    ToastUtils.getInstance()
                        .showShortToast(getLocalString(R.string.toast_input_chartUnspport))
                    return@addTextChangeAfterListener
                }
            }
            pwdLast = viewBind.etPw.text.toString()
            updateConfirmButtonState()
        }
        viewBind.ivPwClear.setOnClickListener { viewBind.etPw.setText("") }

        viewBind.ivPwLook.setOnClickListener {
            if (pwdVisible) {
                pwdVisible = false
                // Masks the text; the else branch shows it as typed, with no dot replacement.
                viewBind.etPw.transformationMethod = PasswordTransformationMethod.getInstance()
                viewBind.ivPwLook.setImageDrawable(
                    SkinManager.getInstance()
                        .getDrawable(R.drawable.pw_gray_un_look)
                )
            } else {
                pwdVisible = true
                viewBind.etPw.transformationMethod = HideReturnsTransformationMethod.getInstance()
                viewBind.ivPwLook.setImageDrawable(
                    SkinManager.getInstance()
                        .getDrawable(R.drawable.pw_gray_look)
                )
            }
            // Moves the cursor back to the end after the display mode changes.
            viewBind.etPw.setSelection(viewBind.etPw.text.toString().length)
        }

        viewBind.etPwAgain.setOnFocusChangeListener { _, _ -> setPwAgainClearViewVisibility() }
        // Same filter and rollback as the first field, using its own last-accepted text.
        viewBind.etPwAgain.addTextChangeAfterListener { str ->
            setPwAgainClearViewVisibility()
            if (str.hasValue()) {
                if (!str.contains(regEx)) {
                    viewBind.etPwAgain.setText(pwdAgainLast)
                    viewBind.etPwAgain.setSelection(viewBind.etPwAgain.text.toString().length)
                    ToastUtils.getInstance()
                        .showShortToast(getLocalString(R.string.toast_input_chartUnspport))
                    return@addTextChangeAfterListener
                }
            }
            pwdAgainLast = viewBind.etPwAgain.text.toString()
            updateConfirmButtonState()
        }
        viewBind.ivPwClearAgain.setOnClickListener { viewBind.etPwAgain.setText("") }

        viewBind.ivPwLookAgain.setOnClickListener {
            if (pwdAgainVisible) {
                // Same toggle as the first field's eye icon.
                pwdAgainVisible = !pwdAgainVisible
                viewBind.etPwAgain.transformationMethod = PasswordTransformationMethod.getInstance()
                viewBind.ivPwLookAgain.setImageDrawable(
                    SkinManager.getInstance()
                        .getDrawable(R.drawable.pw_gray_un_look)
                )
            } else {
                pwdAgainVisible = !pwdAgainVisible
                viewBind.etPwAgain.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                viewBind.ivPwLookAgain.setImageDrawable(
                    SkinManager.getInstance()
                        .getDrawable(R.drawable.pw_gray_look)
                )
            }
            viewBind.etPwAgain.setSelection(viewBind.etPwAgain.text.toString().length)
        }

        viewBind.btConfirm.setOnClickListener {
            val password = viewBind.etPw.text.toString()
            val passwordAgain = viewBind.etPwAgain.text.toString()
            // The button is enabled on length alone, so this is where a letter-digit mix is
            // enforced: "abcdefg" enables the button but is rejected here. The format is checked
            // first, so a badly formed pair shows the format toast, not the mismatch toast.
            if (!Regex(passwordRegex).containsMatchIn(password)) {
                ToastUtils.getInstance()
                    .showShortToast(getLocalString(R.string.login_setpwd_toastPDWError))
                return@setOnClickListener
            }
            if (password != passwordAgain) {
                ToastUtils.getInstance()
                    .showShortToast(getLocalString(R.string.toast_login_pwd_not_match))
                return@setOnClickListener
            }
            viewModel.resetPassword(password)
        }
    }

    private fun observeViewModel() {
        // Confirms success with a localized toast and closes the screen.
        viewModel.successEvent.observe(this) {
            ToastUtils.getInstance()
                .showShortToast(getLocalString(R.string.toast_login_setpwdsuccess))
            finish()
        }
        // Messages from the view model are shown as received, without being localized here.
        viewModel.toastMessage.observe(this) {
            ToastUtils.getInstance().showShortToast(it)
        }
    }

    /**
     * The clear icon and its divider appear only while the field both has text and has focus.
     */
    private fun setPwClearViewVisibility() {
        val pwdStr = viewBind.etPw.text.toString()
        if (pwdStr.hasValue() && viewBind.etPw.hasFocus()) {
            viewBind.ivPwClear.visibility = View.VISIBLE
            viewBind.viewPwCut.visibility = View.VISIBLE
        } else {
            viewBind.ivPwClear.visibility = View.GONE
            viewBind.viewPwCut.visibility = View.GONE
        }
    }

    private fun setPwAgainClearViewVisibility() {
        val pwIsHave = viewBind.etPwAgain.text.toString()
        if (pwIsHave.hasValue() && viewBind.etPwAgain.hasFocus()) {
            viewBind.ivPwClearAgain.visibility = View.VISIBLE
            viewBind.viewPwCutAgain.visibility = View.VISIBLE
        } else {
            viewBind.ivPwClearAgain.visibility = View.GONE
            viewBind.viewPwCutAgain.visibility = View.GONE
        }
    }

    /**
     * Enables confirm when both fields hold 6 to 20 characters. With lengths 6 and 5 the button
     * stays disabled at 0.6 alpha. Equality and the letter-digit rule are checked only when
     * confirm is clicked.
     */
    private fun updateConfirmButtonState() {
        val password = viewBind.etPw.text.toString()
        val passwordAgain = viewBind.etPwAgain.text.toString()
        val isValid = password.length in 6..20 && passwordAgain.length in 6..20
        viewBind.btConfirm.isEnabled = isValid
        if (isValid) {
            viewBind.btConfirm.alpha = 1f
        } else {
            viewBind.btConfirm.alpha = 0.6f
        }
    }
}
