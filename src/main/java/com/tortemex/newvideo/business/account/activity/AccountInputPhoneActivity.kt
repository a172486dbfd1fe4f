/*
 * Collects an area code and phone number, then requests a verification code and opens the
 * code-entry screen. The area comes from a default, from the stored user in logoff mode, or from a
 * picker screen, and it sets the allowed phone length. Tapping send shows a captcha; on success a
 * countdown starts, the request is sent with the captcha values, and the code-entry screen opens.
 * The countdown's remaining seconds in restTime and the phone's length decide together whether the
 * send button is enabled. When the code-entry screen returns, a countdown can resume from the
 * remaining time it reports.
 */
package com.tortemex.newvideo.business.account.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseDialogFragmentActivity
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.account.viewmodel.AccountModel
import com.tortemex.newvideo.databinding.ActivityRegisterV2Binding
import com.tortemex.newvideo.listener.UnDoubleClickListener
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.utils.PhoneUtils

import io.reactivex.disposables.Disposable

class AccountInputPhoneActivity : BaseDialogFragmentActivity() {
    private val areaRequestCode = 102
    lateinit var viewBinding: ActivityRegisterV2Binding
    private val TotalTime = 60000L //倒计时总时长
    /**
     * Seconds left on the countdown; any non-zero value keeps the send button disabled.
     */
    var restTime: Long = 0//剩余验证码倒计时时间
    private val timerBackCode = 0x30

    var countDownTimer: CountDownTimer? = null
    private var originLocationCode: String? = null
    /**
     * Int.MAX_VALUE means no fixed length: any phone of four or more characters is accepted.
     */
    private var phoneLength = Int.MAX_VALUE
    private val accountModel by lazy {
        AccountModel()
    }
    private var actionType: String? = null

    private var requestCodeDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityRegisterV2Binding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The layout params are assigned back so the new top margin takes effect.
        with( viewBinding.lyRoot.layoutParams as LinearLayout.LayoutParams) {
            topMargin = statusBarHeight+1
            viewBinding.lyRoot.layoutParams = this
        }
        setLocationArea(PhoneUtils.getDefaultPhoneArea())
        viewBinding.etPhone.setText("")
        actionType = intent.getStringExtra("action")

        // Logoff mode locks the area and phone to the stored user's values and shows the number
        // masked. The area lookup requires User.getCode() to be non-null.
        if (actionType == "logoff") {
            viewBinding.tvTitle.text = getLocalString(R.string.logoff_verify_title)
            val code = User.getCode()
            val area = PhoneUtils.getAreaLines(this, code!!)
            setLocationArea(area)
            viewBinding.lyArea.isEnabled = false
            viewBinding.tvArea.setTextColor( SkinManager.getInstance().getColor(R.color.color_text_assistant) )
            viewBinding.ivAreSelect.visibility = View.GONE
            viewBinding.etPhone.isEnabled = false
            viewBinding.etPhone.setText(PhoneUtils.getHidePhoneNumber(User.getPhone()))
            viewBinding.etPhone.setTextColor( SkinManager.getInstance().getColor(R.color.color_text_assistant))
            // Re-checked here because the phone text was filled in without the text listener,
            // which is bound later.
            setBtnEnable()
        }

        bindListener()


    }


    private fun bindListener() {
        viewBinding.lyArea.setOnClickListener {
            val intent = Intent(this, AreaSelectActivity::class.java)
            intent.putExtra("selectArea", originLocationCode)
            startActivityForResult(intent, areaRequestCode)
        }
        viewBinding.ivPhoneClear.setOnClickListener { v ->
            viewBinding.etPhone.setText("")

        }

        viewBinding.btSend.setOnClickListener(object : UnDoubleClickListener() {
            override fun doClickEvent(v: View) {
                // A code is requested only after the captcha passes, and its ticket and random
                // string are kept for getAuthCode.
                CaptchaDialogFragment.show(supportFragmentManager, object : CaptchaDialogFragment.Callback {
                    override fun onCaptchaSuccess(ticket: String, randomStr: String) {
                        captchaTicket = ticket
                        captchaRandomStr = randomStr
                        toGetAuthCode()
                    }
                })
            }
        })
        viewBinding.ivBack.setOnClickListener {
            finish()
        }

        viewBinding.etPhone.addTextChangeAfterListener {
            setBtnEnable()
            setPhoneClearVisibility()
        }
        viewBinding.etPhone.setOnFocusChangeListener { v, hasFocus ->
            setPhoneClearVisibility()
        }
    }

    private fun setPhoneClearVisibility() {
        if (viewBinding.etPhone.text.toString().hasValue() && viewBinding.etPhone.hasFocus()) {
            viewBinding.ivPhoneClear.visibility = View.VISIBLE
        } else {
            viewBinding.ivPhoneClear.visibility = View.GONE
        }
    }

    //倒计时
    private fun doDownAction(downTime: Long = TotalTime) {
        if (countDownTimer != null) {
            return
        }
        // onTick stores whole seconds, so 59500 ms left gives restTime 59. Each tick re-checks the
        // button.
        countDownTimer = object : CountDownTimer(downTime, 1000L) {
            // Clearing restTime and the timer reference lets the button re-enable and lets a later
            // doDownAction start a new timer.
            override fun onFinish() {
                restTime = 0
                setBtnEnable()
                countDownTimer?.cancel()
                countDownTimer = null
                viewBinding.btSend.text = (getLocalString(R.string.login_forgetpwd_sendsms))

            }

            override fun onTick(millisUntilFinished: Long) {
                restTime = millisUntilFinished / 1000
                viewBinding.btSend.text =
                    (String.format(getLocalString(R.string.login_forgetpwd_sendsmssecond), restTime))
                setBtnEnable()
            }
        }
        countDownTimer!!.start()
    }

    var captchaTicket: String = ""
    var captchaRandomStr: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new area may change the length filter, so the phone field is cleared.
        if (requestCode == areaRequestCode && data != null && resultCode == RESULT_OK) {
            val stringExtra = data.getStringExtra("selectArea")
            if (stringExtra.hasValue()) {
                setLocationArea(stringExtra!!)
                viewBinding.etPhone.setText("")
            }
        }
        //发送验证码回调
        if (requestCode == timerBackCode && resultCode == RESULT_OK) {
            data?.let {
                // This return leaves onActivityResult, so a countdown that is still running is
                // never restarted.
                if (countDownTimer != null) {
                    return
                }
                val longExtra = it.getLongExtra("restTime", 0)
                if (longExtra != 0L) {
                    doDownAction(longExtra * 1000)
                    viewBinding.btSend.isEnabled = false
                    var curSkin = SkinManager.getInstance()
                    setCornerDrawable(viewBinding.btSend, curSkin.getColor(R.color.color_background_tertiary), 6f)
                    viewBinding.btSend.setTextColor(curSkin.getColor(R.color.color_text_assistant))
                }
            }
        }

    }

    /**
     * 设置手机区号和长度
     */
    private fun setLocationArea(area: String?) {
        area?.let {
            if (it.isEmpty()) return
            originLocationCode = it
            // Expects at least two dash-separated parts, with an optional numeric third part as
            // the maximum length. For example, "A-B-11" shows "A B", sets phoneLength to 11 and
            // limits input to 11 characters.
            val split = it.split("-")
            viewBinding.tvArea.text = split[0] + " " + split[1]
            phoneLength = if (split.size > 2) {
                Integer.parseInt(split[2])
            } else Int.MAX_VALUE
            val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(phoneLength))
            viewBinding.etPhone.filters = filters
        }
    }

    /**
     * 设置按钮是否可点击
     */
     internal fun setBtnEnable() {
        val phone = viewBinding.etPhone.text.toString()
        // Enabled only with at least 4 characters, an exact match to phoneLength when one is set,
        // and no running countdown. In logoff mode the check applies to the masked text.
        if (phone.run { hasValue() && length >= 4 } &&
            (phone.length == phoneLength || phoneLength == Int.MAX_VALUE )
            && restTime == 0L
        ) {
            viewBinding.btSend.isEnabled = true
            viewBinding.btSend.background =
                ContextCompat.getDrawable(this, R.drawable.shape_theme_corner)
            viewBinding.btSend.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            // Restyles only when the button changes from enabled, so repeated calls on each tick
            // do nothing.
            if (viewBinding.btSend.isEnabled) {
                viewBinding.btSend.isEnabled = false
                var curSkin = SkinManager.getInstance()
                viewBinding.btSend.background = curSkin.getDrawable(R.drawable.shape_edit_tertiary)
                viewBinding.btSend.setTextColor(curSkin.getColor(R.color.color_text_assistant))
            }
        }
    }

    /**
     * 获取验证码,同时跳转到验证验证码页面
     */
     internal fun toGetAuthCode() {
        // The countdown starts before the request is sent and runs whatever the response is.
        doDownAction()
        setBtnEnable()
        getAuthCode()
    }

    private fun getAuthCode() {
        // Only one request can be in flight at a time.
        if (requestCodeDisposable != null && !requestCodeDisposable!!.isDisposed) {
            return
        }
        val toString = viewBinding.tvArea.text
        // Takes the characters between "+" and the full-width "）" in the area label. For example,
        // "Name （+12）" gives "12".
        val areaCode: String = toString.subSequence(
            toString.indexOf("+") + 1,
            toString.indexOf("）")
        ).toString()

        val phoneNumber: String
        // The logoff field shows a masked number, so the stored phone is sent instead.
        if (actionType == "logoff") {
            phoneNumber = User.getPhone()
        } else {
            phoneNumber = viewBinding.etPhone.text.toString()
        }
        requestCodeDisposable = accountModel.requestUserValidation(areaCode, phoneNumber,
            actionType, captchaTicket, captchaRandomStr,
            object : BaseProvider.RequestListener2<Boolean> {
                override fun onSuccess(data: Boolean) {

                    val intent = Intent(
                        this@AccountInputPhoneActivity,
                        AccountVerificationCodeActivity::class.java
                    )
                    // Passes the remaining time in milliseconds. The original intent's extras,
                    // including "action", are copied along.
                    intent.putExtra("restTime", restTime * 1000)
                    intent.putExtra("phone", phoneNumber)
                    intent.putExtra("area_code", areaCode)
                    getIntent().extras?.let {
                        intent.putExtras(it)
                    }
                    startActivityForResult(intent, timerBackCode)
                }

                override fun onFail(errorCode: String, errorMsg: String?) {
                    ToastUtils.getInstance().showShortToast(errorMsg)
                }
            })

    }


    /**
     * Both finish and onDestroy stop the timer and the request, whichever comes first. Calling
     * cancel and dispose a second time has no effect.
     */
    override fun finish() {
        super.finish()
        countDownTimer?.cancel()
        requestCodeDisposable?.dispose()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        requestCodeDisposable?.dispose()
        super.onDestroy()
    }
}
