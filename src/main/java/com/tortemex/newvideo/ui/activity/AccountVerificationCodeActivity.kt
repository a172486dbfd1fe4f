/*
 * Runs a screen where the user types a four-digit SMS code sent to a phone number, then sends them
 * on to a next step chosen by the intent's action string. onCreate reads the phone, area code,
 * action and remaining time from the intent, starts the resend countdown and starts a blinking
 * cursor view. Each edit to the hidden et_input is copied into four boxes, and the fourth digit
 * triggers checkAuthCode, whose success branches by action. The countdown and setBtnEnable share
 * restTime to lock and unlock the resend button. Each disposable stops a second request of its
 * kind while one is still running, and onDestroy releases all of them along with the timer and the
 * blink loop.
 */
package com.tortemex.newvideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.shows.account.AccountModel
import com.tortemex.newvideo.shows.account.bean.BindCheckResult
import com.tortemex.newvideo.ui.basic.BaseDialogFragmentActivity
import com.tortemex.newvideo.umeng.SimpleStatisticsEvent
import com.tortemex.newvideo.utils.CommentHideSoftUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.LogUtil
import com.tortemex.newvideo.utils.ToastV2Utils
import com.youzan.androidsdk.YouzanSDK

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_register_sms.*

import org.greenrobot.eventbus.EventBus

class AccountVerificationCodeActivity : BaseDialogFragmentActivity() {
    private var action: String? = null
    /**
     * Read from the bind_result extra; checkAuthCode force-unwraps it when action is bind_other,
     * so that extra must be present in that case.
     */
    private var bindCheckResult: BindCheckResult? = null
    var registerDisposable: Disposable? = null
    var requestCodeDisposable: Disposable? = null
    var modifyPhoneDisposable: Disposable? = null
    var checkCodeDisposable: Disposable? = null
    /**
     * Non-null only while a countdown is running; doDownAction depends on this to avoid starting a
     * second timer.
     */
    var countDownTimer: CountDownTimer? = null
    var runnable: Runnable? = null
    lateinit var textViewArray: Array<TextView>
    val TotalTime: Long = 1000 * 60 //总的倒计时时间 一分钟
    /**
     * Starts in milliseconds from the intent or TotalTime; onTick then overwrites it with whole
     * seconds, onFinish sets it to 0, and a send click resets it to TotalTime.
     */
    var restTime: Long = 0
    var phoneNum = ""
    var areaCode = ""
    val handler = Handler()
    private val accountModel: AccountModel by lazy {
        AccountModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restTime = intent.getLongExtra("restTime", TotalTime)
        phoneNum = intent.getStringExtra("phone")!!
        areaCode = intent.getStringExtra("area_code")!!
        bindCheckResult = intent.getParcelableExtra("bind_result")
        // The action extra is stored in `action` inside the comparison itself, so the later checks
        // against `action` see the same value.
        if (intent.getStringExtra("action").also { action = it } == "rebind" || action == "reset_pw") {
            //抽屉式打开动画
            overridePendingTransition(R.anim.popup_up, R.anim.activity_stay)
        }
        setContentView(R.layout.activity_register_sms)
        LogUtil.Le("AccountModel", "lastTimed = $restTime phoneNum = $phoneNum areaCode = $areaCode action=$action")
        initView()
        bindListener()
        //处理状态栏
        val layoutParams = (findViewById<View>(R.id.ly_Root).layoutParams as LinearLayout.LayoutParams).apply {
            // Adds the status bar height plus one pixel to the root's top margin; the cast
            // requires ly_Root to sit inside a LinearLayout.
            topMargin = getStatusBarHeight() + 1
        }
        (findViewById<View>(R.id.ly_Root).layoutParams) = layoutParams

        //弹出键盘
        et_input.requestFocus()
        // The field's own cursor is hidden because the separate cursor view is drawn over the box
        // that takes the next digit.
        et_input.isCursorVisible = false
        // Starts the countdown from restTime as read above, so the resend button begins with the
        // remaining time.
        doDownAction()

        //模拟光标闪烁
        this.runnable = object : Runnable {
            // Toggles the cursor view and reposts itself every 500 ms; it keeps running until
            // handler.removeCallbacksAndMessages clears it.
            override fun run() {
                if (cursor.visibility == View.VISIBLE) {
                    cursor.visibility = View.GONE
                } else {
                    cursor.visibility = View.VISIBLE
                }
                handler.postDelayed(this, 500)
            }
        }
        handler.post(runnable!!)

        if (action == "forget") {
            SimpleStatisticsEvent("login_find_send_view").fireBiuBiu()
        }

        if (action == "rebind" || action == "reset_pw") {
            // For these two actions the code is requested as soon as the screen opens, through the
            // same path as a tap on the send button.
            bt_send.performClick()
        }
    }

    private fun initView() {
        // Takes the last four characters, so phoneNum must have at least four; for 13812345678
        // this gives 5678, which is then coloured in the hint text.
        val subPhone = phoneNum.subSequence(phoneNum.length - 4, phoneNum.length)
        val phoneTemp = String.format(getString(R.string.account_code_send_to_phone), subPhone)
        val index = phoneTemp.indexOf(subPhone.toString())
        val style = SpannableStringBuilder(phoneTemp)
        style.setSpan(ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.color_text_primary)), index, index + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_hint.text = style
        textViewArray = arrayOf(et_1, et_2, et_3, et_4)
    }

    private fun bindListener() {
        iv_back.setOnClickListener { exitActivity() }
        // Resets the full countdown, locks the button, then asks for a new code.
        bt_send.setOnClickListener {
            restTime = TotalTime
            doDownAction()
            setBtnEnable()
            getAuthCode()
        }

        et_input.addTextChangeAfterListener { etTextInput ->
            textViewArray.forEach { tv ->
                tv.text = ""
            }
            // Each edit first clears all four boxes and then fills one box per typed character;
            // typing "27" shows 2 and 7 in et_1 and et_2.
            for (i in etTextInput.indices) {
                textViewArray[i].text = "${etTextInput[i]}"
            }
            if (etTextInput.length == 4) {
                checkAuthCode(etTextInput)
                cursor.visibility = View.GONE
                // Stops the blink loop while the code is checked; the failure callback posts the
                // runnable again.
                handler.removeCallbacksAndMessages(null)
            }
            if (etTextInput.length < 4) {
                cursor.visibility = View.VISIBLE
                (cursor.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Anchors the cursor view to the box at index length, which is the next empty
                    // box; after "27" that is et_3.
                    val id = textViewArray[etTextInput.length].id
                    topToTop = id
                    bottomToBottom = id
                    leftToLeft = id
                    rightToRight = id
                    cursor.layoutParams = this
                }
            }
        }
    }

    private fun setBtnEnable() {
        // Works as a toggle: it enables the button only when time has run out and the button is
        // disabled, and it disables the button whenever it is enabled; if restTime is non-zero and
        // the button is already disabled, nothing changes.
        if (restTime == 0L && !bt_send.isEnabled) {
            bt_send.isEnabled = true
            bt_send.background = ContextCompat.getDrawable(this, R.drawable.shape_theme_corner)
            bt_send.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else if (bt_send.isEnabled) {
            bt_send.isEnabled = false
            bt_send.background = SkinManager.getInstance().getDrawable(R.drawable.shape_edit_tertiary)
            bt_send.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))
        }
    }

    private fun doDownAction() {
        if (countDownTimer != null) return
        countDownTimer = object : CountDownTimer(restTime, 1000) {
            override fun onFinish() {
                restTime = 0
                setBtnEnable()
                countDownTimer?.cancel()
                countDownTimer = null
                bt_send.text = resources.getString(R.string.login_register_send_sms)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Converts to whole seconds for display; 59500 ms remaining shows as 59s.
                restTime = millisUntilFinished / 1000
                bt_send.text = String.format(getString(R.string.account_send_again) + " %ss", restTime)
            }
        }.start()
    }

    private fun getAuthCode() {
        // Returns early while an earlier code request is still active.
        if (requestCodeDisposable?.isDisposed == false) return
        val otherLoginType = intent.getStringExtra("login_other_type")
        // The Boolean argument is true only for the register and bind_other actions.
        requestCodeDisposable = accountModel.requestUserValidation(areaCode, phoneNum, action == "register" || action == "bind_other", otherLoginType, object : BaseProvider.RequestListener2<Boolean> {
            override fun onSuccess(data: Boolean) {
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                ToastV2Utils.getInstance().showShortToast(errorMsg)
            }
        })
    }

    private fun checkAuthCode(authCode: String) {
        if (checkCodeDisposable?.isDisposed == false) return
        checkCodeDisposable = accountModel.userValidationCheck(areaCode, phoneNum, authCode, object : BaseProvider.RequestListener2<Boolean> {
            override fun onSuccess(data: Boolean) {
                ToastV2Utils.getInstance().showShortToast(R.string.sms_check_success)
                // When action is bind_other and user_exist is not 1, none of the branches below
                // match, so the screen stays open.
                if ((action == "bind_other") && (bindCheckResult!!.user_exist == 1)) {
                    bindOtherLogin()
                    return
                }

                if (action == "rebind") {
                    IntentUtils.startPhoneNumberActivity(this@AccountVerificationCodeActivity, "rebind_modify")
                    finish()
                } else if (action == "reset_pw" || action == "forget") {
                    IntentUtils.startSetPhonePwdActivity(this@AccountVerificationCodeActivity, phoneNum, areaCode, action)
                    finish()
                } else if (action == "rebind_modify") {
                    updateBindPhone()
                } else if (action == "register") {
                    val intent = Intent(this@AccountVerificationCodeActivity, SetPhonePwdActivityV2::class.java)
                    // Forwards every extra this screen received, so the next screen gets the same
                    // phone, area code and action.
                    intent.putExtras(this@AccountVerificationCodeActivity.intent.extras!!)
                    startActivity(intent)
                    finish()
                }
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                ToastV2Utils.getInstance().showShortToast(errorMsg)
                // Clearing the text runs the change listener with an empty string, which empties
                // the boxes and moves the cursor back to et_1.
                et_input.setText("")
                handler.post(runnable!!)
            }
        })
    }

    private fun bindOtherLogin() {
        if (registerDisposable?.isDisposed == false) return
        // These three extras are force-unwrapped, so a bind_other flow must supply all of them.
        val openId = intent.getStringExtra("login_other_uid")!!
        val snsType = intent.getStringExtra("login_other_type")!!
        val accessToken = intent.getStringExtra("login_other_token")!!
        registerDisposable = accountModel.bindOther(phoneNum, openId, snsType, accessToken, areaCode, object : BaseProvider.RequestListener2<User> {
            override fun onSuccess(data: User) {
                SimpleStatisticsEvent("login_register_type").insertParam("type", snsType).fireBiuBiu()
                CommentHideSoftUtils.hideSoftKeyBoard(this@AccountVerificationCodeActivity)
                IntentUtils.startLoginActivity(this@AccountVerificationCodeActivity, action)
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                ToastV2Utils.getInstance().showShortToast(errorMsg)
            }
        })
    }

    private fun updateBindPhone() {
        modifyPhoneDisposable = accountModel.updateBindPHone(phoneNum, areaCode, object : BaseProvider.RequestListener2<Boolean> {
            override fun onSuccess(data: Boolean) {
                // After the phone change, the stored user is cleared and logged-out state is sent
                // by broadcast (state 0), by EventBus and to the Youzan SDK before the app returns
                // to the main tab.
                User(IfengApplication.getInstance()).removeUserInfo()
                val intent = Intent("loginCast")
                intent.putExtra("state", 0)
                sendBroadcast(intent)
                EventBus.getDefault().post(LoginEvent(false))
                YouzanSDK.userLogout(this@AccountVerificationCodeActivity)
                ToastV2Utils.getInstance().showShortToast("綁定成功")
                IntentUtils.startMainTabActivity(this@AccountVerificationCodeActivity)
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                ToastV2Utils.getInstance().showShortToast(errorMsg)
            }
        })
    }

    private fun exitActivity() {
        if (action == "forget") {
            SimpleStatisticsEvent("login_find_send_click").insertParam("action", "quit").fireBiuBiu()
        }
        val intent = Intent()
        // Returns the remaining time under the same key that onCreate reads.
        intent.putExtra("restTime", restTime)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every pending request so that no callback reaches views after destruction.
        if (registerDisposable != null) registerDisposable!!.dispose()
        if (requestCodeDisposable != null) requestCodeDisposable!!.dispose()
        if (checkCodeDisposable != null) checkCodeDisposable!!.dispose()
        if (countDownTimer != null) countDownTimer!!.cancel()
        if (modifyPhoneDisposable != null) modifyPhoneDisposable!!.dispose()
        countDownTimer = null
        // Removes the blink runnable so it no longer posts to the destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Overridden so that every way of closing, not only the back button, plays the drawer close
     * animation for rebind and reset_pw.
     */
    override fun finish() {
        super.finish()
        if (action == "rebind" || action == "reset_pw") {
            //抽屉式关闭动画
            overridePendingTransition(R.anim.activity_stay, R.anim.popup_down)
        }
    }
}
