/*
 * ViewModel behind a login screen that sends SMS codes, signs in by SMS code or by password, and
 * funnels Google, web passport, WeChat and Weibo sign-ins into one thirdLogin request on
 * accountModel. The UI observes its LiveData fields for the countdown, button state, loading,
 * toasts and one-shot events. The host Activity must pass its onActivityResult calls here, because
 * Google and passport results arrive only through that path. checkPrivacyAndAction holds back an
 * action until onPrivacyDialogAgreed runs it. Every successful login calls doLoginSuccess and then
 * fires loginSuccessEvent.
 */
package com.tortemex.newvideo.business.account.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.elnonor.share.bean.FsSharePlatform
import com.tortemex.video.core.utils.URLEncoderUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.h5.activity.WebViewRedirectActivity
import com.tortemex.newvideo.utils.PhoneUtils
import com.tortemex.newvideo.utils.RSAUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.json.JSONObject
import java.io.UnsupportedEncodingException

/**
 * 新版主登录 ViewModel
 */
class NewMainLoginViewModel : LoginViewModel() {

    companion object {
        /**
         * Request codes that onActivityResult uses to tell the Google result from the passport
         * page result, so the two must stay distinct.
         */
        private const val googleLoginCode = 100
        private const val fengLoginCode = 101
        /**
         * response_type=code makes the page return an authorization code, which getFenghuangToken
         * exchanges for the user's uid and token.
         */
        private const val FENGHUANG_LOGIN_URL =
            "https://auth.example/ioauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=http://share.example/apps/h5/index.shtml&response_type=code"
    }

    // --- 手机号输入相关 ---
    var areaInfoStr: String = PhoneUtils.getDefaultPhoneArea()
    /**
     * Both defaults are overwritten in init by setLocationArea, so they only hold until
     * construction finishes.
     */
    var areaCode: String = "+852"
    var phoneLength: Int = 8

    /**
     * true means SMS code mode and false means password mode; updateLoginButtonState chooses its
     * rule from this value.
     */
    val isCodeLoginMode = MutableLiveData(true)

    // --- 倒计时 ---
    val countdownSeconds = MutableLiveData<Int?>(null)
    /**
     * Cancelled before a new timer replaces it and again in onCleared, so at most one timer
     * updates countdownSeconds.
     */
    private var countdownTimer: CountDownTimer? = null

    // --- 登录按钮启用态 ---
    val loginButtonEnabled = MutableLiveData(false)

    // --- Loading ---
    val isLoading = MutableLiveData(false)

    // --- 登录成功事件 ---
    val loginSuccessEvent = SingleLiveEvent<Unit>()

    // --- 隐私协议 ---
    val privacyAgreed = MutableLiveData(false)
    /**
     * Fired only when an action was deferred because privacy consent was missing.
     */
    val showPrivacyDialog = SingleLiveEvent<Unit>()

    // --- 第三方绑定跳转 ---
    val navigateToBindPhone = SingleLiveEvent<ThirdPartyBindParams>()

    /**
     * Holds at most one deferred action, so a second call before consent replaces the first.
     */
    private var _pendingAction: (() -> Unit)? = null

    init {
        areaInfoStr = PhoneUtils.getDefaultPhoneArea()
        setLocationArea(areaInfoStr)
    }

    // 从区号描述中取出区号和手机号长度，长度缺失时默认 15
    fun setLocationArea(area: String) {
        areaInfoStr = area
        // Every run of "+" and digits is collected in order. For example, "Hong Kong +852 8" gives
        // ["+852", "8"], so areaCode becomes "+852" and phoneLength becomes 8. With no second
        // number, or one that does not parse as an Int, the length falls back to 15. With no match
        // at all, areaCode becomes empty.
        val entry = Regex("[+0-9]+").findAll(area).map { it.value }.toList()
        areaCode = entry.getOrNull(0) ?: ""
        phoneLength = entry.getOrNull(1)?.toIntOrNull() ?: 15
    }

    // --- 切换登录模式 ---
    fun switchToCodeLoginMode() {
        isCodeLoginMode.value = true
    }

    fun switchToPwLoginMode() {
        isCodeLoginMode.value = false
    }

    // --- 倒计时 ---
    fun startCountdown() {
        // Cancelling first keeps repeated sends from running two timers that would fight over
        // countdownSeconds.
        countdownTimer?.cancel()
        countdownSeconds.value = 60
        // Ticks come every second over 60 s, and integer division truncates, so 59400 ms left
        // shows 59. The value null on finish tells observers that a new code can be requested.
        countdownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countdownSeconds.value = (millisUntilFinished / 1000).toInt()
            }

            override fun onFinish() {
                countdownSeconds.value = null
            }
        }
        countdownTimer?.start()
    }

    // --- 输入变化时更新登录按钮状态 ---
    fun updateLoginButtonState(phoneLength: Int, codeLength: Int, pwLength: Int) {
        // The phone must have exactly the region's length. For example, with phoneLength 8, an
        // 8-digit phone and a 4-digit code enable the button in code mode, while password mode
        // only needs a non-empty password.
        loginButtonEnabled.value = if (isCodeLoginMode.value == true) {
            phoneLength == this.phoneLength && codeLength == 4
        } else {
            phoneLength == this.phoneLength && pwLength > 0
        }
    }

    // --- 发送验证码 ---
    fun requestValidation(phone: String, ticket: String, randomStr: String) {
        // The request is added to the base class's disposable. The server gets the area code
        // without "+", so "+852" is sent as "852".
        disposable.add(
            accountModel.requestUserValidation(
                areaCode.replace("+", ""),
                phone,
                "login",
                ticket,
                randomStr,
                object : BaseProvider.RequestListener2<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        toastMsg.value = getLocalString(R.string.toast_login_sms_sent)
                    }

                    override fun onFail(code: String, message: String?) {
                        toastMsg.value = message ?: getLocalString(R.string.toast_login_send_failed)
                    }
                }
            )
        )
    }

    // --- 验证码登录 ---
    fun smsLogin(phone: String, code: String) {
        // Both callbacks clear isLoading, so the spinner ends on success and on failure alike.
        isLoading.value = true
        accountModel.smsLogin(
            areaCode.replace("+", ""),
            phone,
            RSAUtils.getTicket(),
            code,
            object : BaseProvider.RequestListener2<User> {
                override fun onSuccess(result: User) {
                    isLoading.value = false
                    doLoginSuccess(result)
                    loginSuccessEvent.value = Unit
                }

                override fun onFail(code: String, message: String?) {
                    isLoading.value = false
                    toastMsg.value = message ?: getLocalString(R.string.toast_login_failed)
                }
            }
        )
    }

    // --- 密码登录 ---
    fun pwLogin(phone: String, pw: String) {
        isLoading.value = true
        // Unlike smsLogin, the argument order here is phone, password, then area code.
        accountModel.phoneLogin(
            phone,
            pw,
            areaCode.replace("+", ""),
            object : BaseProvider.RequestListener2<User> {
                override fun onSuccess(result: User) {
                    isLoading.value = false
                    doLoginSuccess(result)
                    loginSuccessEvent.value = Unit
                }

                override fun onFail(code: String, message: String?) {
                    isLoading.value = false
                    toastMsg.value = message ?: getLocalString(R.string.toast_login_failed)
                }
            }
        )
    }

    // --- 协议检查 ---
    fun checkPrivacyAndAction(action: () -> Unit) {
        // With consent already given, the action runs at once and nothing is stored.
        if (privacyAgreed.value == true) {
            action()
        } else {
            _pendingAction = action
            showPrivacyDialog.value = Unit
        }
    }

    fun onPrivacyDialogAgreed() {
        privacyAgreed.value = true
        // Consent is recorded before the pending action runs, so an action that goes back through
        // checkPrivacyAndAction runs instead of being deferred again. The pending action is
        // cleared afterwards so it cannot run twice.
        _pendingAction?.invoke()
        _pendingAction = null
    }

    // --- Google 登录 ---
    private var googleSignInClient: GoogleSignInClient? = null

    fun googleLogin(activity: Activity) {
        // The client is built once and then reused. It asks for an ID token for the configured web
        // client ID, plus the email, ID and profile.
        if (googleSignInClient == null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(IfengApplication.getInstance().getString(R.string.default_web_client_id))
                .requestEmail()
                .requestId()
                .requestProfile()
                .build()
            googleSignInClient = GoogleSignIn.getClient(IfengApplication.getInstance(), gso)
        }
        val signInIntent = googleSignInClient!!.signInIntent
        // The result comes back to the Activity under googleLoginCode and is handled in
        // onActivityResult.
        activity.startActivityForResult(signInIntent, googleLoginCode)
    }

    // --- 通行证网页登录 ---
    fun fengLogin(activity: Activity) {
        val intent = Intent(activity, WebViewRedirectActivity::class.java)
        intent.putExtra("webview_url", FENGHUANG_LOGIN_URL)
        intent.putExtra("webview_title", getLocalString(R.string.login_elnonor_passport))
        // The page's result returns under fengLoginCode and is handled in onActivityResult.
        activity.startActivityForResult(intent, fengLoginCode)
    }

    private fun getFenghuangToken(code: String) {
        accountModel.getFengWebUserInfo(code, object : BaseProvider.RequestListener2<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                // getString throws if uid or token is missing, while optString gives an empty
                // string for a missing nick or image.
                val third_id = result.getString("uid")
                val tokenid = result.getString("token")
                val ticket = RSAUtils.getTicket()
                val nick_name = result.optString("nick")
                val icon_url = result.optString("image")
                // "fhw" is the platform tag sent for passport logins.
                thirdLogin("fhw", third_id, tokenid, ticket, nick_name, icon_url)
            }

            override fun onFail(code: String, message: String?) {
                toastMsg.value = getLocalString(R.string.toast_common_neterror)
            }
        })
    }

    // --- 微信登录 ---
    fun weChatLogin(activity: Activity) {
        authorize(activity, FsSharePlatform.WECHAT)
    }

    // --- 微博登录 ---
    fun weiboLogin(activity: Activity) {
        authorize(activity, FsSharePlatform.SINA_WEIBO)
    }

    private fun authorize(activity: Activity, platform: FsSharePlatform) {
        // Only WeChat and Weibo are handled, and any other platform does nothing.
        if (platform == FsSharePlatform.WECHAT) {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener)
        } else if (platform == FsSharePlatform.SINA_WEIBO) {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, authListener)
        }
    }

    private val authListener = object : UMAuthListener {
        override fun onStart(share_media: SHARE_MEDIA) {}

        override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: MutableMap<String, String>) {
            // Only the keys are logged, not the token values.
            map.forEach { (key, _) ->
                Log.d("UMAuthListener", "key is $key")
            }
            // The platform name is URL-encoded. Plain letters are unchanged by this, and a failed
            // encoding gives an empty string.
            val other = when (share_media) {
                SHARE_MEDIA.SINA -> translateUTF8("weibo") ?: ""
                SHARE_MEDIA.WEIXIN -> translateUTF8("wechat") ?: ""
                else -> ""
            }
            // Missing keys become empty strings and are still sent to thirdLogin.
            val third_id = map["uid"] ?: ""
            val tokenid = map["access_token"] ?: ""
            val nick = map["name"] ?: ""
            val icon_url = map["iconurl"] ?: ""
            val ticket = RSAUtils.getTicket()
            thirdLogin(other, third_id, tokenid, ticket, nick, icon_url)
        }

        override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable?) {
            toastMsg.postValue(getLocalString(R.string.toast_login_authorfail))
            throwable?.printStackTrace()
        }

        override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
            toastMsg.postValue(getLocalString(R.string.toast_login_authorcancel))
        }
    }

    /**
     * Returns null when UTF-8 encoding throws, and callers turn that null into "".
     */
    private fun translateUTF8(str: String): String? {
        var ret: String? = null
        try {
            ret = URLEncoderUtils.encodeInUTF8(str)
        } catch (unsupportedEncodingException: UnsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace()
        }
        return ret
    }

    // --- 第三方登录统一 ---
    private fun thirdLogin(
        other: String,
        third_id: String,
        tokenid: String,
        ticket: String,
        nickname: String?,
        icon_url: String?
    ) {
        disposable.add(
            accountModel.thirdLogin(other, third_id, tokenid, ticket,
                object : BaseProvider.RequestListener2<User> {
                    override fun onSuccess(result: User) {
                        isLoading.value = false
                        doLoginSuccess(result)
                        loginSuccessEvent.value = Unit
                    }

                    override fun onFail(code: String, message: String?) {
                        // 10002: 第三方账号未绑定手机号
                        if (code == "10002") {
                            // Code 10002 sends the user to phone binding with the third-party ID,
                            // platform tag and token. Every other failure code shows a generic
                            // network error and ignores the server message.
                            navigateToBindPhone.value = ThirdPartyBindParams(third_id, other, tokenid)
                        } else {
                            toastMsg.value = getLocalString(R.string.toast_common_neterror)
                        }
                    }
                }
            )
        )
    }

    // --- ActivityResult 处理 ---
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is ignored.
        when (requestCode) {
            googleLoginCode -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    val account = task.getResult(ApiException::class.java)
                    // The server login needs both the account ID and the ID token, while the
                    // display name may be null.
                    if (account != null && !account.idToken.isNullOrEmpty() && !account.id.isNullOrEmpty()) {
                        thirdLogin(
                            "google",
                            account.id!!,
                            account.idToken!!,
                            RSAUtils.getTicket(),
                            account.displayName,
                            account.photoUrl.toString()
                        )
                    } else {
                        toastMsg.value = getLocalString(R.string.toast_login_authorfail)
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                    toastMsg.value = getLocalString(R.string.toast_login_authorfail)
                }
            }
            fengLoginCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK, the returned Intent must carry a "code" extra, or the !! chain
                    // throws a NullPointerException.
                    getFenghuangToken(data!!.extras!!.getString("code")!!)
                } else {
                    toastMsg.value = getLocalString(R.string.toast_login_authorfail)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer so no ticks write to LiveData after the ViewModel is cleared.
        countdownTimer?.cancel()
    }
}
