/*
 * Runs the first step of a password reset, where the user confirms a phone number with an SMS
 * code. A caller may pass an area code and phone in the intent, and that locks the phone field.
 * The view model holds the area, the length limit, the button flags and the countdown, and this
 * activity copies its LiveData into the views. Get-code starts the countdown and opens a captcha
 * dialog whose success asks for the code. Next sends phone and code to verifyPhone, and the
 * navigate event opens the set-password screen.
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
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.account.viewmodel.ResetPasswordVerificationViewModel
import com.tortemex.newvideo.databinding.ActivityPhoneVerificationBinding
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.PhoneUtils

/**
 * 重设密码-验证手机号页面
 */
class ResetPasswordVerificationActivity : BaseActivity() {

    private lateinit var viewBinding: ActivityPhoneVerificationBinding
    private lateinit var viewModel: ResetPasswordVerificationViewModel

    /** 手机号是否固定（从其他页面跳转过来时有值） */
    private var isPhoneFixed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPhoneVerificationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The view model must exist before parseIntent, which writes the fixed phone and area into
        // it. initView then reads them back.
        viewModel = ViewModelProvider(this)[ResetPasswordVerificationViewModel::class.java]

        // 解析传入参数
        parseIntent()
        // 初始化视图
        initView()
        // 绑定事件
        bindListeners()
        // 绑定 ViewModel 观察
        observeViewModel()
    }

    /**
     * 解析 Intent 参数
     */
    private fun parseIntent() {
        val areaCode = intent.getStringExtra("area_code")
        val phone = intent.getStringExtra("phone")
        // Both extras must pass hasValue; if either fails, nothing is fixed and the phone field
        // stays editable.
        if (hasValue(areaCode) && hasValue(phone)) {
            isPhoneFixed = true
            // 手机号固定：设置区号和手机号
            val area = PhoneUtils.getAreaLines(this, areaCode!!.replace("+", ""))
            // If the lookup finds no area, the view model keeps its current area, but the phone is
            // still fixed.
            if (hasValue(area)) {
                viewModel.setLocationArea(area!!)
            }
            viewModel.fixedPhone = phone!!
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        viewBinding.title.text = getLocalString(R.string.mine_userinfo_resetpassword)
        viewBinding.tvTips.visibility = View.GONE
        viewBinding.btNext.text = getLocalString(R.string.login_registeravatar_next)

        viewBinding.tvArea.text = viewModel.areaCode

        // The length limit depends on the selected area, so it is applied again after a new area
        // is picked.
        updatePhoneMaxLength()

        val fixedPhone = viewModel.fixedPhone
        if (fixedPhone != null) {
            viewBinding.etPhone.setText(fixedPhone)
            viewBinding.etPhone.isEnabled = false
            viewBinding.etPhone.isFocusable = false
            viewBinding.etPhone.isFocusableInTouchMode = false
            viewBinding.lyArea.isEnabled = false
            viewBinding.lyArea.isClickable = false
            viewBinding.ivPhoneClear.visibility = View.GONE

            // The text listeners are not attached until bindListeners runs, so setText above fires
            // none of them. Button states for the fixed number are computed here by hand.
            viewModel.updateGetCodeButtonState(fixedPhone.length)
            viewModel.updateNextButtonState(fixedPhone.length, viewBinding.etCode.text.toString().length)
            updateGetCodeButtonUI()

            viewBinding.etPhone.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))
            viewBinding.tvArea.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))
        }
    }

    /**
     * 绑定事件
     */
    private fun bindListeners() {
        viewBinding.back.setOnClickListener { finish() }

        viewBinding.lyArea.setOnClickListener {
            AreaSelectActivity.start(viewModel.areaInfoStr, this, areaRequestCode)
        }

        // The clear icon shows only while the field has focus and holds text.
        viewBinding.etPhone.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            viewBinding.ivPhoneClear.visibility = if (hasFocus && hasValue(viewBinding.etPhone.text.toString())) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        viewBinding.etPhone.addTextChangeAfterListener {
            val phone = it.toString()
            viewBinding.ivPhoneClear.visibility = if (hasValue(phone)) View.VISIBLE else View.GONE
            viewModel.updateGetCodeButtonState(phone.length)
            // A non-null countdown means the countdown observer owns the button, so typing must
            // not re-enable it early. The new state is still stored, and it is applied when the
            // countdown ends.
            if (viewModel.countdownSeconds.value == null) {
                updateGetCodeButtonUI()
            }
            viewModel.updateNextButtonState(phone.length, viewBinding.etCode.text.toString().length)
        }

        viewBinding.ivPhoneClear.setOnClickListener { viewBinding.etPhone.setText("") }

        viewBinding.etCode.addTextChangeAfterListener {
            viewModel.updateNextButtonState(viewBinding.etPhone.text.toString().length, it.length)
        }

        viewBinding.btGetCode.setOnClickListener {
            // The countdown starts before the captcha is solved. The request is sent only from the
            // success callback.
            viewModel.startCountdown()
            CaptchaDialogFragment.show(supportFragmentManager, object : CaptchaDialogFragment.Callback {
                override fun onCaptchaSuccess(ticket: String, randomStr: String) {
                    // The phone is read when the captcha succeeds, not when the button was tapped.
                    viewModel.requestValidation(viewBinding.etPhone.text.toString(), ticket, randomStr)
                }
            })
        }

        viewBinding.btNext.setOnClickListener {
            val phone = viewBinding.etPhone.text.toString()
            // 统一调用 verifyPhone，不区分手机号是否固定
            viewModel.verifyPhone(phone, viewBinding.etCode.text.toString())
        }
    }

    /**
     * 绑定 ViewModel 观察
     */
    private fun observeViewModel() {
        // A null value means no countdown is running. The label resets and the button goes back to
        // the state tracked for the current phone length.
        viewModel.countdownSeconds.observe(this) { seconds ->
            if (seconds == null) {
                viewBinding.btGetCode.text = getLocalString(R.string.login_sms_sendsms)
                updateGetCodeButtonUI()
            } else {
                // For example, 42 remaining seconds shows as "42s" while the button stays
                // disabled.
                viewBinding.btGetCode.text = String.format("%ds", seconds)
                viewBinding.btGetCode.isEnabled = false
                viewBinding.btGetCode.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor_a60))
            }
        }

        viewModel.nextButtonEnabled.observe(this) { enabled ->
            viewBinding.btNext.isEnabled = enabled
            // The disabled look is a 0.6 alpha, not a separate color.
            viewBinding.btNext.alpha = if (enabled) 1f else 0.6f
        }

        viewModel.navigateToSetPw.observe(this) { params ->
            SetPhonePwdActivity.start(this, params.phone, params.areaCode, params.smsCode)
            // The activity finishes after it opens the next screen, so Back from that screen skips
            // this step.
            finish()
        }

        viewModel.toastMessage.observe(this) { message ->
            ToastUtils.getInstance().showShortToast(message)
        }
    }

    /**
     * 更新手机号最大长度过滤器
     */
    private fun updatePhoneMaxLength() {
        val phoneLength = viewModel.phoneLength
        // The filters run in order. Any insertion that contains a non-digit is dropped whole, so
        // pasting "555-1234" inserts nothing. A null return keeps pure digits, and the
        // LengthFilter then caps the field at phoneLength.
        viewBinding.etPhone.filters = arrayOf(
            InputFilter { source, _, _, _, _, _ ->
                for (i in source.indices) {
                    if (!Character.isDigit(source[i])) {
                        return@InputFilter ""
                    }
                }
                null
            },
            InputFilter.LengthFilter(phoneLength)
        )
    }

    /**
     * 根据获取验证码按钮状态更新UI
     */
    private fun updateGetCodeButtonUI() {
        // A null flag counts as disabled.
        if (viewModel.getCodeButtonEnabled.value == true) {
            viewBinding.btGetCode.isEnabled = true
            viewBinding.btGetCode.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor))
        } else {
            viewBinding.btGetCode.isEnabled = false
            viewBinding.btGetCode.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor_a60))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results from the area picker are handled. While the phone is fixed, the area row
        // is disabled, so this path is not reached.
        if (requestCode == areaRequestCode && resultCode == RESULT_OK && data != null) {
            val result = data.getStringExtra("selectArea")
            if (hasValue(result)) {
                viewModel.setLocationArea(result!!)
                viewBinding.tvArea.text = viewModel.areaCode
                // Clearing the field fires the text listener, which resets both button states for
                // an empty number. The old number may not fit the new area's length.
                viewBinding.etPhone.setText("")
                updatePhoneMaxLength()
            }
        }
    }

    companion object {
        /**
         * Ties the picker launch in bindListeners to the result check in onActivityResult.
         */
        private const val areaRequestCode = 100

        /**
         * 重设密码入口
         * @param activity 上下文
         * @param areaCode 区号（可选，与手机号都有值时手机号固定）
         * @param phone 手机号（可选）
         */
        fun startResetPw(activity: Activity, areaCode: String? = null, phone: String? = null) {
            // An extra is added only when its argument is non-null. Omitting either one leaves the
            // phone editable, since parseIntent needs both.
            val intent = Intent(activity, ResetPasswordVerificationActivity::class.java)
            if (areaCode != null) {
                intent.putExtra("area_code", areaCode)
            }
            if (phone != null) {
                intent.putExtra("phone", phone)
            }
            activity.startActivity(intent)
        }
    }
}
