/*
 * Binds a phone number to a third-party login. The third-party id, type and token arrive as intent
 * extras and are handed to BindPhoneViewModel before the views are set up. The phone and code
 * fields report only their lengths to the view model, which decides whether the buttons are
 * enabled. The activity observes the view model's LiveData for the countdown, button state, bind
 * success, the unbind prompt and toast messages. Tapping "get code" starts the countdown and opens
 * a captcha dialog, and the validation request is sent only after the captcha succeeds.
 */
package com.tortemex.newvideo.business.account.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.account.viewmodel.BindPhoneViewModel
import com.tortemex.newvideo.databinding.ActivityPhoneVerificationBinding
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hasValue

class BindPhoneActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityPhoneVerificationBinding
    private lateinit var viewModel: BindPhoneViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPhoneVerificationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The view model is scoped to this activity and must be assigned before the four setup
        // calls below, because each of them reads it.
        viewModel = ViewModelProvider(this)[BindPhoneViewModel::class.java]

        parseIntent()
        initView()
        bindListeners()
        observeViewModel()
    }

    private fun parseIntent() {
        // Missing extras become empty strings, so the view model always receives non-null values.
        val otherUid = intent.getStringExtra("login_other_uid") ?: ""
        val otherType = intent.getStringExtra("login_other_type") ?: ""
        val otherToken = intent.getStringExtra("login_other_token") ?: ""
        viewModel.setThirdPartyParams(otherUid, otherType, otherToken)
    }

    private fun initView() {
        viewBinding.title.text = getLocalString(R.string.login_bindphone_title_simple)
        viewBinding.tvTips.visibility = View.VISIBLE
        viewBinding.btNext.text = getLocalString(R.string.login_confirm_btn)
        viewBinding.tvArea.text = viewModel.areaCode
        updatePhoneMaxLength()
    }

    private fun bindListeners() {
        val ctx = this

        viewBinding.back.setOnClickListener { ctx.finish() }

        viewBinding.lyArea.setOnClickListener {
            // The result comes back through onActivityResult under the same request code.
            AreaSelectActivity.start(viewModel.areaInfoStr, ctx, areaRequestCode)
        }

        // The clear icon is shown only when the field has focus and is not empty.
        viewBinding.etPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && hasValue(viewBinding.etPhone.text.toString())) {
                viewBinding.ivPhoneClear.visibility = View.VISIBLE
            } else {
                viewBinding.ivPhoneClear.visibility = View.GONE
            }
        }

        viewBinding.etPhone.addTextChangeAfterListener {
            val sb = it?.toString() ?: ""
            if (hasValue(sb)) {
                viewBinding.ivPhoneClear.visibility = View.VISIBLE
            } else {
                viewBinding.ivPhoneClear.visibility = View.GONE
            }
            // While a countdown is running, its value is non-null and the countdown observer
            // controls the button. Refreshing the button only when there is no countdown keeps
            // typing from re-enabling it mid-countdown.
            viewModel.updateGetCodeButtonState(sb.length)
            if (viewModel.countdownSeconds.value == null) {
                updateGetCodeButtonUI()
            }
            // The next button depends on both field lengths, so each field's listener sends the
            // pair in the same order: phone length first, then code length.
            viewModel.updateNextButtonState(sb.length, viewBinding.etCode.text.toString().length)
        }

        viewBinding.ivPhoneClear.setOnClickListener {
            viewBinding.etPhone.setText("")
        }

        viewBinding.etCode.addTextChangeAfterListener {
            val sb = it?.toString() ?: ""
            viewModel.updateNextButtonState(viewBinding.etPhone.text.toString().length, sb.length)
        }

        viewBinding.btGetCode.setOnClickListener {
            // The countdown starts on the tap itself, before the captcha has been passed.
            viewModel.startCountdown()
            CaptchaDialogFragment.show(
                supportFragmentManager,
                object : CaptchaDialogFragment.Callback {
                    override fun onCaptchaSuccess(ticket: String, randomStr: String) {
                        // The phone text is read when the captcha succeeds, not when the button
                        // was tapped.
                        viewModel.requestValidation(
                            viewBinding.etPhone.text.toString(),
                            ticket,
                            randomStr
                        )
                    }
                }
            )
        }

        viewBinding.btNext.setOnClickListener {
            val phone = viewBinding.etPhone.text.toString()
            viewModel.verifyPhone(phone, viewBinding.etCode.text.toString())
        }
    }

    private fun observeViewModel() {
        val ctx = this

        viewModel.countdownSeconds.observe(this) { seconds ->
            if (seconds == null) {
                viewBinding.btGetCode.text = getLocalString(R.string.login_sms_sendsms)
                updateGetCodeButtonUI()
            } else {
                viewBinding.btGetCode.text = String.format("%ds", seconds)
                viewBinding.btGetCode.isEnabled = false
                viewBinding.btGetCode.setTextColor(
                    SkinManager.getInstance().getColor(R.color.color_elnonor_a60)
                )
            }
        }

        viewModel.nextButtonEnabled.observe(this) { enabled ->
            viewBinding.btNext.isEnabled = enabled!!
            if (enabled) {
                viewBinding.btNext.alpha = 1.0f
            } else {
                viewBinding.btNext.alpha = 0.6f
            }
        }

        viewModel.bindSuccessEvent.observe(this) {
            ToastUtils.getInstance()
                .showShortToast(getLocalString(R.string.toast_login_welcomeback))
            // The result is set, then the app moves on to LoginActivity and this screen closes.
            ctx.setResult(RESULT_OK)
            val intent = Intent(ctx, LoginActivity::class.java)
            ctx.startActivity(intent)
            ctx.finish()
        }

        viewModel.showUnbindDialogEvent.observe(this) {
            showUnbindDialog()
        }

        viewModel.toastMessage.observe(this) { message ->
            ToastUtils.getInstance().showShortToast(message)
        }
    }

    private fun updatePhoneMaxLength() {
        val maxLength = viewModel.phoneLength
        // Both filters apply to every edit: the digit check first, then the length limit for the
        // current area.
        viewBinding.etPhone.filters = arrayOf(
            // Rejects the whole input if it contains any non-digit character
            InputFilter { source, start, end, dest, dstart, dend ->
                for (i in 0 until source!!.length) {
                    // Returning "" drops the whole inserted chunk, so pasting "12a3" inserts
                    // nothing, while returning null accepts the input as typed.
                    if (!Character.isDigit(source[i])) return@InputFilter ""
                }
                null
            },
            InputFilter.LengthFilter(maxLength)
        )
    }

    private fun updateGetCodeButtonUI() {
        // Comparing with true treats a null value as disabled.
        if (viewModel.getCodeButtonEnabled.value == true) {
            viewBinding.btGetCode.isEnabled = true
            viewBinding.btGetCode.setTextColor(
                ContextCompat.getColor(this, R.color.color_elnonor)
            )
        } else {
            viewBinding.btGetCode.isEnabled = false
            viewBinding.btGetCode.setTextColor(
                SkinManager.getInstance().getColor(R.color.color_elnonor_a60)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful area selection that carries data is handled; anything else leaves the
        // area unchanged.
        if (requestCode == areaRequestCode && resultCode == RESULT_OK && data != null) {
            val code = data.getStringExtra("selectArea")
            if (hasValue(code)) {
                viewModel.setLocationArea(code!!)
                viewBinding.tvArea.text = viewModel.areaCode
                // The phone field is cleared because the new area can have a different length
                // limit, which is applied right after.
                viewBinding.etPhone.setText("")
                updatePhoneMaxLength()
            }
        }
    }

    private fun showUnbindDialog() {
        val ctx = this
        ConfirmBottomDialog
            .Builder()
            .setTitle(getLocalString(R.string.alert_login_rebingTitle))
            .setContent(getLocalString(R.string.alert_login_rebingDesc))
            .setNegativeText(getLocalString(R.string.alert_login_cancel))
            .setPositiveText(getLocalString(R.string.alert_login_confirm))
            .setNegativeListener { }
            .setPositiveListener {
                // Only the positive button acts; the negative listener is empty.
                ctx.viewModel.confirmUnbindAndBind()
            }
            .create()
            .show(ctx.supportFragmentManager, "unbindDialog")
    }

    companion object {

        /**
         * This request code is used only for the area picker.
         */
        private const val areaRequestCode = 100

        fun startBind(
            activity: Activity,
            snsId: String,
            snsType: String,
            snsToken: String
        ) {
            // These extra keys must match the ones read in parseIntent.
            val intent = Intent(activity, BindPhoneActivity::class.java).apply {
                putExtra("login_other_uid", snsId)
                putExtra("login_other_type", snsType)
                putExtra("login_other_token", snsToken)
            }
            activity.startActivity(intent)
        }
    }
}
