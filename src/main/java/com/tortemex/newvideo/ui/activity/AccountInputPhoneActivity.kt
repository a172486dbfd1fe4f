/*
 * Lets the user pick an area prefix, enter a phone number and request an SMS verification code,
 * then opens AccountVerificationCodeActivity with the number. The "action" extra, which a nonzero
 * AROUTE_DISPLAY_TYPE replaces, chooses the flow: "bind_other" first asks the server whether the
 * number is already bound, and every other flow requests the code directly. The send button is
 * gated by the number's length against the selected area and by a countdown whose remaining
 * seconds live in restTime. The verification screen can hand back its remaining time, which
 * restarts the countdown here. Two disposables keep requests from overlapping and are released on
 * finish and destroy.
 */
package com.tortemex.newvideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.shows.account.AccountModel
import com.tortemex.newvideo.shows.account.AreaSelectActivity
import com.tortemex.newvideo.shows.account.bean.BindCheckResult
import com.tortemex.newvideo.ui.basic.BaseDialogFragmentActivity
import com.tortemex.newvideo.ui.dialog.ConfirmBottomDialog
import com.tortemex.newvideo.umeng.SimpleStatisticsEvent
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.setCornerDrawable
import com.tortemex.newvideo.utils.ToastV2Utils

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_register_v2.*

import java.util.Locale

class AccountInputPhoneActivity : BaseDialogFragmentActivity() {
    private val accountModel by lazy { AccountModel() }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Flow name: compared against "register", "forget", "bind_other" and "rebind_modify";
     * statistics events are skipped for "forget".
     */
    private var actionTYpe: String? = null

    private val areaRequestCode = 102
    private var originLocationCode: String? = null
    private val TotalTime = 60 * 1000L
    /**
     * Remaining countdown in whole seconds; 0 means no countdown is running, and only then can
     * setBtnEnable enable the send button.
     */
    private var restTime = 0L
    private var requestCodeDisposable: Disposable? = null
    private var checkPhoneBindDisposable: Disposable? = null
    /**
     * Request code for the verification screen, whose OK result may carry a "restTime" extra in
     * seconds.
     */
    private val timerBackCode = 48
    /**
     * Maximum digit count for the selected area; Int.MAX_VALUE means the area gave no length, so
     * any length of at least 4 is accepted.
     */
    private var phoneLength = Int.MAX_VALUE
    /**
     * Kept from the bind check and forwarded as "bind_result" when the code request succeeds.
     */
    private var bindCheckResult: BindCheckResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_v2)
        setLocationArea(getDefaultArea())
        et_phone.setText("")
        actionTYpe = intent.getStringExtra("action")
        // Display type 1, 2 or 3 maps to register, forget or bind_other; any other nonzero value
        // keeps the "action" extra.
        if (intent.getIntExtra("AROUTE_DISPLAY_TYPE", 0) != 0) {
            when (intent.getIntExtra("AROUTE_DISPLAY_TYPE", 0)) {
                1 -> {
                    actionTYpe = "register"
                }
                2 -> {
                    actionTYpe = "forget"
                }
                3 -> {
                    actionTYpe = "bind_other"
                }
            }
        }

        if (actionTYpe == "forget") {
            tv_title.text = getString(R.string.account_pw_setting)
        }

        bindListener()
        val layoutParams = ly_Root.layoutParams as LinearLayout.LayoutParams
        // Pushes the root below the status bar.
        layoutParams.topMargin = statusBarHeight + 1
        ly_Root.layoutParams = layoutParams

        // Logs the view event: "register" as its own type, otherwise the third-party login type
        // mapped to an event name; an unmapped type logs nothing.
        if (actionTYpe != "forget" && actionTYpe != "rebind_modify") {
            if (actionTYpe == "register") {
                SimpleStatisticsEvent("login_phonenumber_view").insertParam("type", "register").fireBiuBiu()
            } else {
                val stringExtra = intent.getStringExtra("login_other_type")
                val loginType = when (stringExtra) {
                    "wechat" -> "weixin"
                    "weibo" -> "weibo"
                    "fhw" -> "phoenix"
                    "google" -> "google"
                    else -> null
                }
                if (loginType.hasValue()) {
                    SimpleStatisticsEvent("login_phonenumber_view").insertParam("type", loginType!!).fireBiuBiu()
                }
            }
        }
    }

    private fun bindListener() {
        ly_area.setOnClickListener {
            val intent = Intent(this, AreaSelectActivity::class.java)
            intent.putExtra("selectArea", originLocationCode)
            startActivityForResult(intent, areaRequestCode)
        }
        iv_phone_clear.setOnClickListener {
            et_phone.setText("")
        }

        // bind_other checks the binding before any code is sent; the other flows go straight to
        // the countdown and request.
        bt_send.setOnClickListener {
            if (actionTYpe != "forget") {
                SimpleStatisticsEvent("login_phonenumber_click").insertParam("action", "send").fireBiuBiu()
            }
            if (actionTYpe == "bind_other") {
                checkPhoneBind()
            } else {
                toGetAuthCode()
            }
        }

        iv_back.setOnClickListener {
            if (actionTYpe != "forget") {
                SimpleStatisticsEvent("login_phonenumber_click").insertParam("action", "quit").fireBiuBiu()
            }
            finish()
        }

        // Each edit rechecks the button state, so it enables exactly when the length matches the
        // area.
        et_phone.addTextChangeAfterListener {
            setBtnEnable()
            setPhoneClearVisibility()
        }

        et_phone.setOnFocusChangeListener { _, _ ->
            setPhoneClearVisibility()
        }

    }

    private fun setPhoneClearVisibility() {
        if (et_phone.text.toString().hasValue() && et_phone.hasFocus()) {
            iv_phone_clear.visibility = View.VISIBLE
        } else {
            iv_phone_clear.visibility = View.GONE
        }
    }

    /**
     * A no-op while a timer exists, so repeated sends never restart or stack timers. Each tick
     * stores whole seconds, e.g. 59999 ms left gives restTime 59.
     */
    private fun doDownAction(downTime: Long = TotalTime) {
        if (countDownTimer != null) {
            return
        }
        countDownTimer = object : CountDownTimer(downTime, 1000) {
            override fun onFinish() {
                // restTime is reset before setBtnEnable so the button can turn back on; clearing
                // countDownTimer lets the next doDownAction start a new timer.
                restTime = 0L
                setBtnEnable()
                countDownTimer?.cancel()
                countDownTimer = null
                bt_send.text = resources.getString(R.string.login_register_send_sms)
            }

            override fun onTick(millisUntilFinished: Long) {
                restTime = millisUntilFinished / 1000
                bt_send.text = String.format(getString(R.string.send_sms_wait_downtime), restTime)
                setBtnEnable()
            }
        }
        countDownTimer?.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == areaRequestCode) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                val area = data.getStringExtra("selectArea")
                if (area.hasValue()) {
                    setLocationArea(area!!)
                    et_phone.setText("")
                }
            }
        }
        // Only applies when no local timer is running. The returned value is in seconds and
        // becomes milliseconds here, e.g. 35 starts a 35000 ms countdown. The button is disabled
        // and restyled at once instead of waiting for setBtnEnable.
        if (requestCode == timerBackCode && resultCode == Activity.RESULT_OK && data != null && countDownTimer == null) {
            val restTimeOld: Long = data.getLongExtra("restTime", 0)
            if (restTimeOld != 0L) {
                doDownAction(restTimeOld * 1000)
                bt_send.isEnabled = false
                val skinManager = SkinManager.getInstance()
                setCornerDrawable(bt_send, skinManager.getColor(R.color.color_background_tertiary), 6f)
                bt_send.setTextColor(skinManager.getColor(R.color.color_text_assistant))
            }
        }
    }

    /**
     * Area strings have the form name-prefix-length and need at least one "-". For example,
     * "中国香港-（+852）-8" shows "中国香港 （+852）", sets phoneLength to 8 and caps input at 8 characters;
     * with no third part the cap is Int.MAX_VALUE.
     */
    private fun setLocationArea(area: String) {
        originLocationCode = area
        val areaInfo = area.split("-")
        tv_area.text = areaInfo[0] + " " + areaInfo[1]
        phoneLength = if (areaInfo.size > 2) {
            areaInfo[2].toInt()
        } else {
            Int.MAX_VALUE
        }
        et_phone.filters = arrayOf(InputFilter.LengthFilter(phoneLength))
    }

    /**
     * Defaults to Hong Kong, labelled in English for an English locale, in simplified characters
     * when the country matches simplified Chinese, and in traditional characters otherwise.
     */
    private fun getDefaultArea(): String {
        val defaultArea: String = if (Locale.getDefault().language == Locale.ENGLISH.language) {
            "Hong Kong, China-（+852）-8"
        } else {
            if (Locale.getDefault().country == Locale.SIMPLIFIED_CHINESE.country) {
                "中国香港-（+852）-8"
            } else {
                "中國香港-（+852）-8"
            }
        }
        return defaultArea

    }

    /**
     * Enabled only when the text has at least 4 characters, its length equals phoneLength or no
     * length is set, and no countdown runs. With phoneLength 8, "1234567" stays disabled and
     * "12345678" enables. The disabled styling is applied only when the button is currently
     * enabled.
     */
    private fun setBtnEnable() {
        val trim: String = et_phone.text.toString()
        if (trim.hasValue() && trim.length >= 4) {
            if (trim.length == phoneLength || phoneLength == Int.MAX_VALUE) {
                if (restTime == 0L) {
                    bt_send.isEnabled = true
                    bt_send.background = ContextCompat.getDrawable(this, R.drawable.shape_theme_corner)
                    bt_send.setTextColor(ContextCompat.getColor(this, R.color.white))
                    return
                }
            }
        }
        if (bt_send.isEnabled) {
            bt_send.isEnabled = false
            val skinManager = SkinManager.getInstance()
            bt_send.background = skinManager.getDrawable(R.drawable.shape_edit_tertiary)
            bt_send.setTextColor(skinManager.getColor(R.color.color_text_assistant))
        }
    }

    private fun checkPhoneBind() {
        // Ignores taps while an earlier check is still in flight.
        if (checkPhoneBindDisposable != null && !checkPhoneBindDisposable!!.isDisposed) {
            return
        }
        val areaText = tv_area.text
        // The code is taken between "+" and the full-width "）", so "中国香港 （+852）" gives "852"; the
        // area label must keep that format.
        val areaCode = areaText.subSequence(areaText.indexOf("+") + 1, areaText.indexOf("）")).toString()
        val phoneNumber = et_phone.text.toString()
        // The bind check requires the "login_other_type" extra.
        val loginType = intent.getStringExtra("login_other_type")!!
        checkPhoneBindDisposable = accountModel.checkPhoneBind(loginType, areaCode, phoneNumber, object : BaseProvider.RequestListener2<BindCheckResult> {
            override fun onSuccess(data: BindCheckResult) {
                bindCheckResult = data
                when {
                    // If either flag is 0 the code is requested right away. An existing account
                    // (account_exist 1) needs confirmation first, and any other result does
                    // nothing.
                    data.account_exist == 0 || data.user_exist == 0 -> {
                        toGetAuthCode()
                    }
                    data.account_exist == 1 -> {
                        showUnBindDialog()
                    }
                    else -> {
                    }
                }
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                ToastV2Utils.getInstance().showShortToast(errorMsg)
            }
        })
    }

    /**
     * Only the positive button continues to the code request; cancel leaves the screen as it is.
     */
    private fun showUnBindDialog() {
        val msg1 = getString(R.string.phone_is_bind_tip)
        val msg2 = getString(R.string.phone_is_bind_tip2)
        ConfirmBottomDialog.Builder().setTitle(msg1)
                .setContent(msg2)
                .setNegativeText(getString(R.string.dialog_cancel))
                .setPositiveText(getString(R.string.dialog_confirm))
                .setNegativeListener {
                }
                .setPositiveListener {
                    toGetAuthCode()
                }
                .create().show(supportFragmentManager, "unbingDialog")
    }

    /**
     * The countdown starts before the request is sent, so restTime is nonzero and setBtnEnable
     * disables the button while the request runs.
     */
    private fun toGetAuthCode() {
        doDownAction()
        setBtnEnable()
        getAuthCode()
    }

    private fun getAuthCode() {
        // Ignores the call while an earlier request is in flight.
        if (requestCodeDisposable != null && !requestCodeDisposable!!.isDisposed) {
            return
        }
        val areaText = tv_area.text
        val areaCode = areaText.subSequence(areaText.indexOf("+") + 1, areaText.indexOf("）")).toString()
        val phoneNumber = et_phone.text.toString()
        val loginType = intent.getStringExtra("login_other_type")
        // The boolean is true for every flow except "forget".
        requestCodeDisposable = accountModel.requestUserValidation(areaCode, phoneNumber, actionTYpe != "forget", loginType, object : BaseProvider.RequestListener2<Boolean> {
            override fun onSuccess(data: Boolean) {
                val intent = Intent(this@AccountInputPhoneActivity, AccountVerificationCodeActivity::class.java)
                // Passed on in milliseconds, although it comes back through timerBackCode in
                // seconds.
                intent.putExtra("restTime", restTime * 1000)
                intent.putExtra("phone", et_phone.text.toString())
                intent.putExtra("area_code", areaCode)
                bindCheckResult?.let {
                    intent.putExtra("bind_result", it as Parcelable)
                }
                // This screen's own extras are added last, so an incoming extra with the same key
                // replaces the values put above.
                val extras = this@AccountInputPhoneActivity.intent.extras
                if (extras != null) {
                    intent.putExtras(extras)
                }
                startActivityForResult(intent, timerBackCode)
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                ToastV2Utils.getInstance().showShortToast(errorMsg)
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Same quit event as the back icon, skipped for "forget".
        if (actionTYpe != "forget") {
            SimpleStatisticsEvent("login_phonenumber_click").insertParam("action", "quit").fireBiuBiu()
        }
    }

    override fun finish() {
        super.finish()
        // Stops the countdown and drops pending callbacks as soon as the screen is finishing, so
        // no tick or response updates it afterwards.
        countDownTimer?.cancel()
        requestCodeDisposable?.dispose()
        checkPhoneBindDisposable?.dispose()
    }

    override fun onDestroy() {
        // Repeats the cleanup for a destroy that does not go through finish; these calls are
        // null-safe when nothing was started.
        countDownTimer?.cancel()
        requestCodeDisposable?.dispose()
        checkPhoneBindDisposable?.dispose()
        super.onDestroy()
    }

}
