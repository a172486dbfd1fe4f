/*
 * Starts third-party sign-in with Google, a web authorization page, WeChat or Weibo, and turns
 * each provider's answer into one call to checkBind, which asks accountModel.thirdLogin for a
 * User. The Google and web flows launch screens for a result, so the host Activity must forward
 * its onActivityResult calls here, where the request codes pick the branch. WeChat and Weibo
 * answer through the shared authListener instead. Every path adds a ticket from RSAUtils.getTicket
 * before calling checkBind. A successful login goes to doLoginSuccess, error "10002" opens the
 * bind-phone screen with the same credentials, and other failures set toastMsg.
 */
package com.tortemex.newvideo.business.account.viewmodel

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.elnonor.language.localString
import com.elnonor.share.bean.FsSharePlatform
import com.tortemex.video.core.utils.URLEncoderUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.elnonor.core.bean.User
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.h5.activity.WebViewRedirectActivity
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.RSAUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * The Activity is held only weakly, so this object does not keep it alive; once it has been
 * collected, the login starters return without doing anything.
 */
class MainLoginViewModel(activity: Activity) :
        LoginViewModel() {

    companion object {
        /**
         * These request codes are how onActivityResult tells the two launched flows apart, so they
         * must stay distinct from each other and from the host's own codes.
         */
        private const val googleLoginCode = 100
        private const val fengLoginCode = 101
        /**
         * Loaded into the web page by fengLogin; that page is expected to finish with RESULT_OK
         * and a "code" extra.
         */
        private const val FENGHUANG_LOGIN_URL =
                "https://user.example/ioauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=http://share.example/apps/h5/index.shtml&response_type=code"
    }

    var weakReference: WeakReference<Activity>

    init {
        weakReference = WeakReference(activity)
    }

    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * The client is built on the first call only and then reused, asking for an ID token for the
     * web client id in resources plus email, id and profile. The account arrives later in
     * onActivityResult under googleLoginCode.
     */
    fun googleLogin() {
        if (googleSignInClient == null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(IfengApplication.getInstance().getString(R.string.default_web_client_id))
                    .requestEmail()
                    .requestId()
                    .requestProfile()
                    .build()
            googleSignInClient = GoogleSignIn.getClient(IfengApplication.getInstance(), gso)
        }
        weakReference.get()?.let {
            val signInIntent: Intent = googleSignInClient!!.signInIntent
            it.startActivityForResult(signInIntent, googleLoginCode)
        }
    }

    /**
     * Opens the web page for a result; onActivityResult reads the returned "code" and passes it to
     * getFenghuangToken.
     */
    fun fengLogin() {
        weakReference.get()?.let {
            val intent = Intent(it, WebViewRedirectActivity::class.java)
            intent.putExtra("webview_url", FENGHUANG_LOGIN_URL)
            intent.putExtra("webview_title", "示例通行證")
            it.startActivityForResult(intent, fengLoginCode)
        }
    }

    /**
     * Exchanges the web authorization code for user data. "uid" and "token" are read with
     * getString, which throws JSONException when a key is absent, while "nick" and "image" use
     * optString and become "" when missing. The result is checked under the sns name "fhw".
     */
    private fun getFenghuangToken(code: String) {
        accountModel.getFengWebUserInfo(code, object : BaseProvider.RequestListener2<JSONObject> {
            override fun onSuccess(data: JSONObject) {
                val uid = data.getString("uid")
                val token = data.getString("token")
                val ticket = RSAUtils.getTicket()
                val nickname = data.optString("nick")
                val iconUrl = data.optString("image")
                checkBind("fhw", uid, token, ticket, nickname, iconUrl)
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                toastMsg.value = R.string.toast_common_neterror.localString
            }
        })
    }

    fun weChatLogin() {
        authorize(FsSharePlatform.WECHAT)
    }

    fun weiboLogin() {
        authorize(FsSharePlatform.SINA_WEIBO)
    }

    /**
     * One listener serves both WeChat and Weibo, and the platform argument decides the sns name.
     * Only the keys of the returned map are logged, never its values.
     */
    private var authListener: UMAuthListener = object : UMAuthListener {
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            data.entries.forEach {
                Log.d("UMAuthListener", "key is ${it.key}")
            }
            // The sns name is URL-encoded as UTF-8. If encoding fails, or the platform is neither
            // of the two, it is sent as "".
            val snsString = when (platform) {
                SHARE_MEDIA.WEIXIN -> translateUTF8("wechat") ?: ""
                SHARE_MEDIA.SINA -> translateUTF8("weibo") ?: ""
                else -> ""
            }
            // Any missing entry becomes "" rather than null, because checkBind takes non-null
            // strings for these values.
            val uid = data["uid"] ?: ""
            val access_token = data["access_token"] ?: ""
            val nickName = data["name"] ?: ""
            val iconUrl = data["iconurl"] ?: ""
            val ticket = RSAUtils.getTicket()
            checkBind(snsString, uid, access_token, ticket, nickName, iconUrl)
        }


        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable?) {
            toastMsg.postValue(R.string.toast_login_authorfail.localString)
            t?.printStackTrace()
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            toastMsg.postValue(R.string.toast_login_authorcancel.localString)
        }

        override fun onStart(platform: SHARE_MEDIA) {
        }
    }

    /**
     * Does nothing when the Activity is gone or the platform is neither WECHAT nor SINA_WEIBO.
     */
    private fun authorize(platform: FsSharePlatform) {
        val activity = weakReference.get() ?: return
        if (platform == FsSharePlatform.WECHAT) {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener)
        } else if (platform == FsSharePlatform.SINA_WEIBO) {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, authListener)
        }
    }

    /**
     * Returns null instead of throwing when UTF-8 encoding is unsupported; the callers turn that
     * null into "".
     */
    private fun translateUTF8(string: String): String? {
        return try {
            URLEncoderUtils.encodeInUTF8(string)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The request is kept in the shared disposable container. Error "10002" hands every credential
     * on to the bind-phone screen, so nickName and iconUrl are only used on that path. Any other
     * failure shows the generic network toast and ignores errorMsg.
     */
    private fun checkBind(
        sns: String, username: String, access_token: String,
        ticket: String, nickName: String?, iconUrl: String
    ) {
        disposable.add(
            accountModel.thirdLogin(sns, username, access_token, ticket, object : BaseProvider.RequestListener2<User> {
                override fun onSuccess(data: User) {
                    doLoginSuccess(data)
                }

                override fun onFail(errorCode: String, errorMsg: String?) {
                    if (errorCode == "10002")
                        weakReference.get()?.let {
                            IntentUtils.startBindPhoneActivity(
                                weakReference.get(),
                                sns,
                                username,
                                access_token,
                                nickName,
                                iconUrl
                            )
                        }
                    else
                        toastMsg.value = R.string.toast_common_neterror.localString
                }
            })
        )
    }

    /**
     * Must be called from the host Activity's onActivityResult; request codes other than the two
     * defined here are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            googleLoginCode -> {
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when sign-in failed or was cancelled, which
                    // the catch below turns into the auth-fail toast.
                    val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                    // Both the ID token and the account id are required; displayName may be null
                    // and is passed on as the nickname.
                    if (account?.idToken.isNullOrEmpty() || account?.id.isNullOrEmpty())
                        toastMsg.value = R.string.toast_login_authorfail.localString
                    else {
                        val accountIdToken = account!!.idToken!!
                        val accountId = account.id!!
                        val displayName = account.displayName
                        // With no photo, photoUrl is null and this yields an empty string.
                        val accountUriString = account.photoUrl?.toString() ?: ""
                        val ticket = RSAUtils.getTicket()
                        // The Google account id is sent as the username and the ID token as the
                        // access token.
                        checkBind("google", accountId, accountIdToken, ticket, displayName, accountUriString)
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                    toastMsg.value = R.string.toast_login_authorfail.localString
                }
            }
            fengLoginCode -> {
                // Any non-OK result, including the user backing out of the page, counts as an
                // authorization failure.
                if (resultCode == Activity.RESULT_OK) {
                    val code = data!!.extras!!.getString("code")!!
                    getFenghuangToken(code)
                } else {
                    toastMsg.value = R.string.toast_login_authorfail.localString
                }
            }
            else -> {

            }
        }
    }
}
