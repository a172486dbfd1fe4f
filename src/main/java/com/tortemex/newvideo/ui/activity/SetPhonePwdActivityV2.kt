/*
 * Activity where the user sets a password for a phone number, used for registering, binding
 * another login, a forgotten password and a password reset, chosen by the "action" intent extra.
 * onCreate reads the phone, area code and action from the intent. The password field's listener
 * checks each edit and enables the finish button only for 6 to 20 letters or digits. The finish
 * button routes by action to AccountModel's register (then bindOther) or resetPassword, and each
 * request keeps its Disposable in a field that blocks a second submit while it is undisposed and
 * is disposed in onDestroy.
 */
package com.tortemex.newvideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.shows.account.AccountModel
import com.tortemex.newvideo.shows.account.RegisterEditAvatarActivity
import com.tortemex.newvideo.ui.basic.BaseDialogFragmentActivity
import com.tortemex.newvideo.ui.dialog.ConfirmBottomDialog
import com.tortemex.newvideo.umeng.SimpleStatisticsEvent
import com.tortemex.newvideo.utils.CommentHideSoftUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.ToastV2Utils
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.setCornerDrawable

import io.reactivex.disposables.Disposable

/**
 * 设置密码界面 【注册时也使用】
 */
class SetPhonePwdActivityV2 : BaseDialogFragmentActivity() {

    /**
     * Lets doRegister ignore repeat taps while this request is still undisposed, and lets
     * onDestroy dispose it.
     */
    var registerDisposable: Disposable? = null
    /**
     * Same guard role for changePw's resetPassword call.
     */
    var resetPwDisposable: Disposable? = null
    /**
     * Same guard role for bindOtherLogin.
     */
    var bindOtherDisposable: Disposable? = null

    // 密码是否可见（默认不可见）
    var pwdVisible = false

    /**
     * Phone number from EXTRA_PHONE. register and bindOther force it non-null, so those flows
     * throw if the extra is missing.
     */
    private var strPhone: String? = null

    /**
     * Area code from EXTRA_AREA_CODE. bindOther requires it to be non-null, while register and
     * resetPassword get it as it is.
     */
    private var country_code: String? = null
    /**
     * One of the EXTRA_ACTION_* values. Any other value, or none, makes the finish button do
     * nothing.
     */
    private var actionType: String? = null
    /**
     * Last text that passed the character check. It is restored when an edit adds a character that
     * is not allowed.
     */
    private var pwdLast = ""  // 上一次密码输入项
    private var pasteFlag = false // 输入的是否是粘贴内容

    /**
     * Created on first use, which is the first submit.
     */
    private val accountModel by lazy { AccountModel() }

    /**
     * Whole-string pattern of one or more ASCII letters or digits, so spaces, symbols and
     * non-Latin letters are rejected.
     */
    private val regEx = "^[a-zA-Z0-9]+$"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_set_pwd_v2)

        initView()
        bindListener()

        // 增加状态栏距离
        val params = findViewById<LinearLayout>(R.id.ly_Root).layoutParams as LinearLayout.LayoutParams
        // Pushes the root layout below the status bar. The params are assigned back so the change
        // takes effect.
        params.topMargin = statusBarHeight + 1
        findViewById<LinearLayout>(R.id.ly_Root).layoutParams = params


        // The listeners bound earlier read these fields only when they fire, so reading them after
        // bindListener works.
        strPhone = intent.getStringExtra(EXTRA_PHONE)
        country_code = intent.getStringExtra(EXTRA_AREA_CODE)
        actionType = intent.getStringExtra(EXTRA_ACTION)
        findViewById<EditText>(R.id.et_pw).requestFocus()


        // Only the forgotten-password flow reports this view event.
        if (actionType == EXTRA_ACTION_FORGET) {
            SimpleStatisticsEvent("login_find_setcode_view").fireBiuBiu()
        }
    }

    private fun initView() {


    }

    private fun bindListener() {
        findViewById<ImageView>(R.id.iv_pw_clear).setOnClickListener {
            findViewById<EditText>(R.id.et_pw).setText("")
        }

        // Flips pwdVisible and swaps the field between masked and plain text, with the eye icon
        // from SkinManager changed to match.
        findViewById<ImageView>(R.id.iv_pw_look).setOnClickListener {
            if (pwdVisible) { // 隐藏密码
                pwdVisible = !pwdVisible
                findViewById<EditText>(R.id.et_pw).transformationMethod = PasswordTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.iv_pw_look).setImageDrawable(SkinManager.getInstance().getMinMapDrawable(R.mipmap.pw_gray_un_look))
            } else { // 显示密码
                pwdVisible = !pwdVisible
                findViewById<EditText>(R.id.et_pw).transformationMethod = HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.iv_pw_look).setImageDrawable(SkinManager.getInstance().getMinMapDrawable(R.mipmap.pw_gray_look))
            }

        }

        // The clear button depends on focus as well as text, so focus changes recompute it too.
        findViewById<EditText>(R.id.et_pw).setOnFocusChangeListener { _, _ ->
            setPwClearViewVisibility()
        }

        // 密码输入监听
        findViewById<EditText>(R.id.et_pw).addTextChangeAfterListener { s ->

            setPwClearViewVisibility()

            // 判断格式是否正确
            if (s.hasValue() && !s.contains(regEx.toRegex())) {
                // Rejects the edit. For example, typing "!" after "abc1" gives "abc1!", which
                // fails the pattern, so the text goes back to "abc1" with the cursor at the end.
                // Returning skips the length check and leaves pwdLast unchanged.
                findViewById<EditText>(R.id.et_pw).setText(pwdLast)
                findViewById<EditText>(R.id.et_pw).setSelection(findViewById<EditText>(R.id.et_pw).text.toString().length)
                ToastV2Utils.getInstance().showShortToast(getString(R.string.account_incorrect_format))
                return@addTextChangeAfterListener
            }


            // 判断长度
            if (6 > s.length || 20 < s.length) {
                // Over 20, a pasted 25-character string is cut to its first 20 and a stop-input
                // toast appears. The button state is not touched in this branch.
                if (s.length > 20) { // 限制最长20
                    findViewById<EditText>(R.id.et_pw).setText(s.substring(0, 20))
                    findViewById<EditText>(R.id.et_pw).setSelection(findViewById<EditText>(R.id.et_pw).text.toString().length)
                    ToastV2Utils.getInstance().showShortToast(getString(R.string.account_stop_input)) // 停止输入
                } else { // 小于6不做处理，设置按钮为不可点击
                    // Below 6 characters, including empty, the finish button is disabled and
                    // styled as inactive.
                    findViewById<Button>(R.id.btn_finish).isEnabled = false
                    setCornerDrawable(findViewById<Button>(R.id.btn_finish), ContextCompat.getColor(this, R.color.color_background_tertiary), 6f)
                    findViewById<Button>(R.id.btn_finish).setTextColor(ContextCompat.getColor(this, R.color.color_text_assistant))
                }
            } else { // 符合规则，设置为可点击
                // 6 to 20 allowed characters enables the button.
                findViewById<Button>(R.id.btn_finish).isEnabled = true
                setCornerDrawable(findViewById<Button>(R.id.btn_finish), ContextCompat.getColor(this, R.color.color_elnonor), 6f)
                findViewById<Button>(R.id.btn_finish).setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            // Read back from the field rather than from s, so after a cut the stored value is the
            // 20-character text.
            pwdLast = findViewById<EditText>(R.id.et_pw).text.toString()
            pasteFlag = false
        }


        // Hides the keyboard, then routes by action. register and bind_other both start with
        // register, and bind_other continues in its success callback. forget and reset_pw both
        // call changePw with the current text.
        findViewById<Button>(R.id.btn_finish).setOnClickListener {
            CommentHideSoftUtils.hideSoftKeyBoard(this)
            if (actionType == EXTRA_ACTION_REGISTER || actionType == EXTRA_ACTION_BIND_OTHER) { // 注册
                toRegister()
            } else if (actionType == EXTRA_ACTION_FORGET || actionType == EXTRA_ACTION_RESET_PW) { // 忘记密码
                changePw(findViewById<EditText>(R.id.et_pw).text.toString())
            }
        }

        // Shows the same exit confirmation as the hardware back key, and also logs a quit event in
        // the forget flow.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            if (actionType == EXTRA_ACTION_FORGET) {
                SimpleStatisticsEvent("login_find_setcode_click")
                        .insertParam("action", "quit")
                        .fireBiuBiu()
            }
            showExitDialog()
        }

    }


    /**
     * Shows the clear icon and its divider together only when the field is non-empty and focused,
     * and hides both otherwise.
     */
    private fun setPwClearViewVisibility() {
        // 清除按钮
        if (findViewById<EditText>(R.id.et_pw).text.toString().hasValue() && findViewById<EditText>(R.id.et_pw).hasFocus()) {
            findViewById<ImageView>(R.id.iv_pw_clear).visibility = View.VISIBLE
            findViewById<View>(R.id.view_pw_cut).visibility = View.VISIBLE

        } else {
            findViewById<ImageView>(R.id.iv_pw_clear).visibility = View.GONE
            findViewById<View>(R.id.view_pw_cut).visibility = View.GONE
        }
    }

    private fun toRegister() {
        doRegister(findViewById<EditText>(R.id.et_pw).text.toString())
    }

    /**
     * If registerDisposable exists and is not disposed, this returns without a new request, so
     * repeated taps send no duplicate.
     */
    private fun doRegister(pw: String) {
        if (registerDisposable != null && !registerDisposable!!.isDisposed) {
            return
        }
        registerDisposable = accountModel.register(country_code, strPhone!!, pw,
                object : BaseProvider.RequestListener2<User> {
                    override fun onSuccess(data: User) {
                        // The register flow goes straight to the avatar screen, while bind_other
                        // chains a second request through bindOtherLogin. Failure only shows the
                        // server message and keeps the user here.
                        if (actionType == EXTRA_ACTION_REGISTER) { // 注册
                            SimpleStatisticsEvent("login_register_type")
                                    .insertParam("type", "login")
                                    .fireBiuBiu()

                            startActivity(Intent(this@SetPhonePwdActivityV2, RegisterEditAvatarActivity::class.java))
                            overridePendingTransition(R.anim.popup_up, R.anim.activity_stay)
                        } else if (actionType == EXTRA_ACTION_BIND_OTHER) { // 绑定其它账号
                            bindOtherLogin()
                        }

                    }

                    override fun onFail(errorCode: String, errorMsg: String) {
                        ToastV2Utils.getInstance().showShortToast(errorMsg)
                    }
                }

        )
    }

    /**
     * Called only from the register success callback for bind_other. The three login-other extras
     * and the area code are force-unwrapped, so the launching intent must supply all of them.
     */
    private fun bindOtherLogin() {
        if (bindOtherDisposable != null && !bindOtherDisposable!!.isDisposed) {
            return
        }

        val loginOtherUid = intent.getStringExtra(EXTRA_LOGIN_OTHER_UID)!!
        val loginOtherType = intent.getStringExtra(EXTRA_LOGIN_OTHER_TYPE)!!
        val loginOtherToken = intent.getStringExtra(EXTRA_LOGIN_OTHER_TOKEN)!!
        bindOtherDisposable = accountModel.bindOther(strPhone!!, loginOtherUid, loginOtherType, loginOtherToken, country_code!!, object : BaseProvider.RequestListener2<User> {
            override fun onSuccess(data: User) {
                // The event's type is the other login's type, not "login" as in plain
                // registration.
                SimpleStatisticsEvent("login_register_type")
                        .insertParam("type", loginOtherType)
                        .fireBiuBiu()
                CommentHideSoftUtils.hideSoftKeyBoard(this@SetPhonePwdActivityV2)
                startActivity(Intent(this@SetPhonePwdActivityV2, RegisterEditAvatarActivity::class.java))
                overridePendingTransition(R.anim.popup_up, R.anim.activity_stay)
            }

            override fun onFail(errorCode: String, errorMsg: String) {
                ToastV2Utils.getInstance().showShortToast(errorMsg)
            }
        })
    }

    private fun changePw(pw: String) {
        if (resetPwDisposable != null && !resetPwDisposable!!.isDisposed) {
            return
        }
        resetPwDisposable = accountModel.resetPassword(country_code, strPhone, pw,
                object : BaseProvider.RequestListener2<Boolean> {
                    override fun onSuccess(data: Boolean) {
                        ToastV2Utils.getInstance().showShortToast(getString(R.string.account_setting_up_completed))
                        // reset_pw just closes this screen. Here the only other action is forget,
                        // which opens login with "forget".
                        if (actionType == EXTRA_ACTION_RESET_PW) { // 设置/修改密码界面
                            finish()
                        } else {  // 忘记密码
                            IntentUtils.startLoginActivity(this@SetPhonePwdActivityV2, "forget")
                        }
                    }

                    override fun onFail(errorCode: String, errorMsg: String) {
                        ToastV2Utils.getInstance().showShortToast(errorMsg)
                    }
                }
        )
    }

    /**
     * Returning true for back stops the default finish, so leaving by back always goes through the
     * dialog.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Only the negative button finishes the activity. The positive listener is empty, so the
     * activity stays open.
     */
    private fun showExitDialog() {
        ConfirmBottomDialog.Builder()
                .setTitle(getString(R.string.account_action_cancel_title))
                .setContent(getString(R.string.account_setting_lose))
                .setNegativeText(getString(R.string.account_dialog_leave))
                .setPositiveText(getString(R.string.account_dialog_keep_edit))
                .setNegativeListener(View.OnClickListener { finish() })
                .setPositiveListener(View.OnClickListener { })
                .create()
                .show(supportFragmentManager, "exitDialog")
    }


    /**
     * Disposes whichever request Disposables exist so their subscriptions end with the activity.
     * The null ones are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        resetPwDisposable?.dispose()
        registerDisposable?.dispose()
        bindOtherDisposable?.dispose()
    }

    /**
     * Intent extra keys and action values. They are private, so only this class refers to them by
     * constant.
     */
    companion object {
        private val EXTRA_PHONE = "phone"
        private val EXTRA_AREA_CODE = "area_code"
        private val EXTRA_ACTION = "action"

        private val EXTRA_ACTION_REGISTER = "register"
        private val EXTRA_ACTION_BIND_OTHER = "bind_other"
        private val EXTRA_ACTION_FORGET = "forget"
        private val EXTRA_ACTION_RESET_PW = "reset_pw"

        private val EXTRA_LOGIN_OTHER_UID = "login_other_uid"
        private val EXTRA_LOGIN_OTHER_TYPE = "login_other_type"
        private val EXTRA_LOGIN_OTHER_TOKEN = "login_other_token"
    }

}
