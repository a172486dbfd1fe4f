/*
 * Collects a four-digit SMS verification code for a phone number and sends the user on according
 * to the "action" extra. onCreate reads the phone, area code, remaining time and action from the
 * intent, builds the screen and starts a fake blinking cursor. A captcha success restarts the
 * 60-second countdown and asks AccountModel to send the SMS. Typing four digits sends the code for
 * checking, and a passed check branches on action. restTime links the timer, the send button's
 * state and the result returned on exit, and onDestroy releases the held disposables, the timer
 * and the handler's pending callbacks.
 */
package com.tortemex.newvideo.business.account.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseDialogFragmentActivity
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.account.viewmodel.AccountModel
import com.tortemex.newvideo.databinding.ActivityRegisterSmsBinding
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.listener.UnDoubleClickListener
import com.elnonor.utils.HideSoftUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.LogUtil
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hide
import com.tortemex.newvideo.utils.show

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * 账户-验证码验证
 */
class AccountVerificationCodeActivity : BaseDialogFragmentActivity() {
    private lateinit var viewBinding: ActivityRegisterSmsBinding
    /**
     * Set from the intent or TotalTime in milliseconds; it is zero once the countdown finishes,
     * which is the only state in which setBtnEnable turns the button on.
     */
    var restTime = 0L
    /**
     * 60 000 ms, the full resend wait.
     */
    val TotalTime: Long = 60 * 1000L
    var phoneNum = ""
    var areaCode = ""
    var countDownTimer: CountDownTimer? = null
    private var action: String? = null

    var requestCodeDisposable: Disposable? = null
    var checkCodeDisposable: Disposable? = null
    var modifyPhoneDisposable: Disposable? = null
    /**
     * The four digit cells, filled by initView; they mirror the hidden input's text.
     */
    lateinit var textViewArray: Array<TextView>
    val handler = Handler()
    var runnable: Runnable? = null
    private val accountModel: AccountModel by lazy { AccountModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the full 60 s when the caller passes no remaining time.
        restTime = intent.getLongExtra("restTime", TotalTime)
        // A missing phone or area code ends onCreate before the layout is inflated, so nothing
        // below runs.
        phoneNum = intent.getStringExtra("phone") ?: let {
            LogUtil.Le("AccountVerificationCodeActivity", "EXTRA_PHONE is null, finishing activity")
            finish()
            return
        }
        areaCode = intent.getStringExtra("area_code") ?: let {
            LogUtil.Le("AccountVerificationCodeActivity", "EXTRA_AREA_CODE is null, finishing activity")
            finish()
            return
        }
        action = intent.getStringExtra("action")
        viewBinding = ActivityRegisterSmsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        LogUtil.Le(AccountModel::class.java.simpleName, "lastTimed = $restTime phoneNum = $phoneNum areaCode = $areaCode action=$action")
        initView()
        bindListener()
        // Pushes the root below the status bar; the cast needs a LinearLayout parent.
        viewBinding.lyRoot.layoutParams = (viewBinding.lyRoot.layoutParams as LinearLayout.LayoutParams).also {
            it.topMargin = statusBarHeight + 1
        }
        // The real EditText keeps focus but hides its cursor; the visible cursor is the separate
        // cursor view moved between cells.
        viewBinding.etInput.apply {
            requestFocus()
            isCursorVisible = false
        }
        // 模拟光标闪烁
        runnable = object : Runnable {
            override fun run() {
                if (viewBinding.cursor.visibility == View.VISIBLE) {
                    viewBinding.cursor.visibility = View.GONE
                } else {
                    viewBinding.cursor.visibility = View.VISIBLE
                }
                // Reposts itself every 500 ms until the handler's callbacks are removed, which
                // happens when four digits are entered and in onDestroy.
                handler.postDelayed(this, 500)
            }
        }
        handler.post(runnable!!)
        // "rebind_modify" starts a full countdown without a captcha, and setBtnEnable disables the
        // send button because restTime is non-zero.
        if ("rebind_modify" == action) {
            restTime = TotalTime
            doDownAction()
            setBtnEnable()
        } else if ("rebind" == action) {
            // Posted so the keyboard and captcha dialog run after onCreate has finished.
            handler.post {
                HideSoftUtils.showSoftKeyBoard(viewBinding.etInput)
                requestVerificationCode()
            }
        }
    }


    private fun initView() {
        // Keeps the last four characters, e.g. "13800138000" gives "8000"; a phone shorter than
        // four characters throws here.
        val lastDigits = phoneNum.substring(phoneNum.length - 4, phoneNum.length)
        val subtitle = String.format(getLocalString(R.string.login_sms_subtitle), lastDigits)
        // The colour span covers four characters from the first place the digits appear in the
        // subtitle.
        val index = subtitle.indexOf(lastDigits)
        val builder = SpannableStringBuilder(subtitle)
        builder.setSpan(ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.color_text_primary)),
        index, index + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.tvHint.text = builder
        textViewArray = arrayOf(viewBinding.et1, viewBinding.et2, viewBinding.et3, viewBinding.et4)
        // Stays hidden until an SMS request succeeds.
        viewBinding.tvHint.hide()
    }

    private fun bindListener() {
        viewBinding.ivBack.setOnClickListener {
            exitActivity()
        }
        viewBinding.btSend.setOnClickListener(object : UnDoubleClickListener() {
            override fun doClickEvent(v: View) {
                requestVerificationCode()
            }
        })
        viewBinding.etInput.addTextChangeAfterListener {
            // Clears all cells, then redraws one character per cell from the current text.
            textViewArray.map { it.text = "" }
            for (i in 0 until it.length) {
                textViewArray[i].text = it[i].toString()
            }
            // At exactly four characters the code is checked and blinking stops; removing all
            // callbacks also drops any other pending posts.
            if (it.length == 4) {
                checkAuthCode(it)
                viewBinding.cursor.visibility = View.GONE
                handler.removeCallbacksAndMessages(null)
            }
            // The cursor is pinned to the next empty cell, e.g. after two digits it sits on et3
            // (index 2).
            if (it.length < 4) {
                viewBinding.cursor.visibility = View.VISIBLE
                (viewBinding.cursor.layoutParams as ConstraintLayout.LayoutParams).also { layoutParams ->
                    val id = textViewArray[it.length].id
                    layoutParams.topToTop = id
                    layoutParams.bottomToBottom = id
                    layoutParams.leftToLeft = id
                    layoutParams.rightToRight = id
                    viewBinding.cursor.layoutParams = layoutParams
                }

            }
        }
    }

    /**
     * The first branch needs both a zero restTime and a disabled button; in every other case an
     * enabled button is disabled and a disabled one is left alone.
     */
    private fun setBtnEnable() {
        if ((restTime == 0L && !viewBinding.btSend.isEnabled)) {
            viewBinding.btSend.isEnabled = true
            // The enabled look comes from ContextCompat resources, the disabled look from the
            // SkinManager skin.
            viewBinding.btSend.background = ContextCompat.getDrawable(this, R.drawable.shape_theme_corner)
            viewBinding.btSend.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            if (viewBinding.btSend.isEnabled) {
                viewBinding.btSend.isEnabled = false
                SkinManager.getInstance().let {
                    viewBinding.btSend.background = it.getDrawable(R.drawable.shape_edit_tertiary)
                    viewBinding.btSend.setTextColor(it.getColor(R.color.color_text_assistant))
                }
            }
        }
    }

    private fun doDownAction() {
        // Only one timer runs at a time; a call while one is active leaves it counting from its
        // old start.
        if (countDownTimer != null) return
        // Counts down from restTime milliseconds with one-second ticks.
        countDownTimer = object : CountDownTimer(restTime, 1000) {
            override fun onFinish() {
                restTime = 0
                setBtnEnable()
                countDownTimer?.cancel()
                // Cleared so a later doDownAction can create a fresh timer.
                countDownTimer = null
                viewBinding.btSend.text = getLocalString(R.string.login_sms_sendsms)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Stores whole seconds, e.g. 45 300 ms left becomes 45.
                restTime = millisUntilFinished / 1000
                // The label reads the resend text followed by " 45s" for the example above.
                viewBinding.btSend.text = String.format(getLocalString(R.string.login_sms_resendsms) + " %ss", restTime)
            }

        }.also {
            it.start()
        }
    }

    /**
     * Captcha results kept for getAuthCode to send with the SMS request.
     */
    private var captchaTicket: String = ""
    private var captchaRandomStr: String = ""

    private fun requestVerificationCode() {
        // The countdown and SMS request only start once the captcha succeeds; no failure path is
        // handled here.
        CaptchaDialogFragment.show(supportFragmentManager, object : CaptchaDialogFragment.Callback {
            override fun onCaptchaSuccess(ticket: String, randomStr: String) {
                captchaTicket = ticket
                captchaRandomStr = randomStr
                restTime = TotalTime
                doDownAction()
                setBtnEnable()
                getAuthCode()
            }
        })
    }

    /**
     * @description:请求短信验证码
     *
     */
    private fun getAuthCode() {
        // A new request is made only when none is live; otherwise the else branch returns and the
        // old disposable stays.
        requestCodeDisposable = if (requestCodeDisposable == null || requestCodeDisposable!!.isDisposed) {
            accountModel.requestUserValidation(areaCode, phoneNum, action, captchaTicket, captchaRandomStr, object : BaseProvider.RequestListener2<Boolean> {
                override fun onSuccess(data: Boolean) {
                    // The hint with the masked number appears only after the SMS was sent.
                    viewBinding.tvHint.show()
                    HideSoftUtils.showSoftKeyBoard(viewBinding.etInput)
                }

                override fun onFail(errorCode: String, errorMsg: String?) {
                    ToastUtils.getInstance().showShortErrorToast(errorMsg)
                }
            })

        } else return
    }

    /**
     * @description:校验验证码
     *
     */
    private fun checkAuthCode(authCode: String) {
        // The same guard stops a second check while one is still running.
        checkCodeDisposable = if (checkCodeDisposable == null || checkCodeDisposable!!.isDisposed) {
            accountModel.userValidationCheck(areaCode, phoneNum, authCode, object : BaseProvider.RequestListener2<Boolean> {
                override fun onSuccess(data: Boolean) {
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_login_smschecksuccess))
                    // Other action values only show the success toast and keep this screen open.
                    when (action) {
                        "rebind" -> {
                            IntentUtils.startPhoneNumberActivity(this@AccountVerificationCodeActivity, "rebind_modify")
                            finish()
                        }
                        "rebind_modify" -> {
                            updateBindPhone()
                        }
                        "logoff" -> {
                            IntentUtils.startLogoffTipsActivity(this@AccountVerificationCodeActivity)
                            finish()
                        }
                    }
                }

                override fun onFail(errorCode: String, errorMsg: String?) {
                    ToastUtils.getInstance().showShortErrorToast(errorMsg)
                    // Clearing the text runs the change listener, which empties the cells and
                    // moves the cursor back to the first cell.
                    viewBinding.etInput.setText("")
                    // Restarts the blink that was stopped when four digits were entered.
                    handler.post(runnable!!)
                }
            })
        } else return
    }

    /**
     * @description:修改用户绑定的手机号
     *
     */
    private fun updateBindPhone() {
        // The input still holds the four digits that just passed the check.
        val message = viewBinding.etInput.text.toString()
        modifyPhoneDisposable = accountModel.updateBindPHone(phoneNum, areaCode, message, object : BaseProvider.RequestListener2<Boolean> {
            override fun onSuccess(data: Boolean) {
                // Clears the stored user, posts a logged-out LoginEvent and opens the main tab;
                // this activity is not finished here.
                User(IfengApplication.getInstance()).removeUserInfo()
                EventBus.getDefault().post(LoginEvent(false))
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_login_bindsuccess))
                IntentUtils.startMainTabActivity(this@AccountVerificationCodeActivity)
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                ToastUtils.getInstance().showShortToast(errorMsg)
            }
        })
    }

    /**
     * 退出并带值的退出
     */
    private fun exitActivity() {
        // Returns the remaining time so the caller can pass it back as the "restTime" extra and
        // resume the countdown.
        Intent().also {
            it.putExtra("restTime", restTime)
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }

    /**
     * Disposes every request, cancels the timer and removes handler callbacks so the blink
     * runnable and posted captcha cannot run after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        requestCodeDisposable?.also {
            it.dispose()
        }
        checkCodeDisposable?.also {
            it.dispose()
        }
        countDownTimer?.also {
            it.cancel()
        }
        modifyPhoneDisposable?.also {
            it.dispose()
        }
        countDownTimer = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key returns restTime the same way as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        super.finish()
        // Only the "rebind" flow closes with the pop-down animation.
        if (action == "rebind") {
            overridePendingTransition(R.anim.activity_stay, R.anim.popup_down)
        }
    }
}
