/*
 * Drives third-party sign-in for a login screen: Google, a web login page, WeChat and Weibo each
 * end in checkBind, which sends a platform name, user id, token and an RSAUtils ticket to
 * accountModel. Google and the web page start activities for result through the held Activity, so
 * the owning screen must pass its results to onActivityResult here. WeChat and Weibo report back
 * through the PlatformActionListener callbacks instead. A successful check calls doLoginSuccess,
 * error code 10002 opens phone binding, and other failures set toastMsg. Launches are skipped
 * silently once the weakly held Activity is gone.
 */
package com.tortemex.newvideo.shows.account

import android.app.Activity
import android.content.Intent
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.wechat.friends.Wechat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.ui.activity.WebViewRedirectActivity
import com.tortemex.newvideo.umeng.LoginRegisterStatisticsEvent
import com.tortemex.newvideo.umeng.SimpleStatisticsEvent
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.RSAUtils
import com.tortemex.video.core.utils.URLEncoderUtils
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.util.HashMap

class MainLoginViewModel(activity: Activity) : LoginViewModel(), PlatformActionListener {

    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * The two request codes tell the results apart in onActivityResult, so they must differ from
     * each other and from any other code the Activity uses.
     */
    private val googleLoginCode = 100
    private val fengLoginCode = 101
    /**
     * Every use goes through get() and does nothing when the Activity has been collected.
     */
    var weakReference : WeakReference<Activity> = WeakReference(activity)
    private val FANGHUANG_LOGIN_URL = "https://user.example/ioauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=http://share.example/apps/h5/index.shtml&response_type=code"

    fun googleLogin() {
        LoginRegisterStatisticsEvent("login_home", 7).statisticsEvent(IfengApplication.getInstance())
        // The client is built once and reused on later calls.
        if (googleSignInClient == null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(IfengApplication.getInstance().getString(R.string.default_web_client_id))
                .requestEmail()
                .requestId()
                .requestProfile()
                .build()
            googleSignInClient = GoogleSignIn.getClient(IfengApplication.getInstance(), gso)
        }
        // If the Activity is gone, nothing is launched, but the statistics event above has already
        // been sent.
        weakReference.get()?.run {
            val signInIntent = googleSignInClient!!.signInIntent
            startActivityForResult(signInIntent, googleLoginCode)
        }
    }

    fun fengLogin() {
        LoginRegisterStatisticsEvent("login_home", 3).statisticsEvent(IfengApplication.getInstance())
        weakReference.get()?.run {
            val intent = Intent(this, WebViewRedirectActivity::class.java)
            intent.putExtra("webview_url", FANGHUANG_LOGIN_URL)
            intent.putExtra("webview_title", "示例帳號")
            // The result comes back through onActivityResult with fengLoginCode, where the "code"
            // extra is read and passed to getFenghuangToken.
            startActivityForResult(intent, fengLoginCode)
        }

    }

    /**
     * Exchanges the code returned by the web page for user details. uid and token are read with
     * getString, so they must be present, while nick and image use optString and give an empty
     * string when missing.
     */
    private fun getFenghuangToken(token : String) {
        accountModel.getFengWebUserInfo(token, object : BaseProvider.RequestListener2<JSONObject>() {
            override fun onSuccess(config: JSONObject) {
                val uid = config.getString("uid")
                val atoken = config.getString("token")
                RSAUtils.getTicket().let {
                    val nickName = config.optString("nick")
                    val icon = config.optString("image")
                    checkBind("fhw", uid, atoken, it, nickName, icon)
                }
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                // Uses setValue, not postValue, which LiveData permits only on the main thread.
                toastMsg.value = IfengApplication.getInstance().getString(R.string.network_fail)
            }
        })
    }

    fun weChatLogin() {
        LoginRegisterStatisticsEvent("login_home", 5).statisticsEvent(IfengApplication.getInstance())
        authorize(Wechat())
    }

    fun weiboLogin() {
        LoginRegisterStatisticsEvent("login_home", 4).statisticsEvent(IfengApplication.getInstance())
        authorize(SinaWeibo())
    }

    /**
     * showUser(null) requests the current user's profile. The result arrives in this object's
     * callbacks, which act only on ACTION_USER_INFOR.
     */
    private fun authorize(plat: Platform) {
        // Drop any cached account so the user is asked to authorize again
        if (plat.isClientValid) {
            val userId = plat.db.userId
            if (userId != null) {
                plat.db.removeAccount()
            }
        }
        plat.platformActionListener = this
        plat.SSOSetting(false)
        plat.showUser(null)
    }

    override fun onCancel(platform: Platform, action: Int) {
        // postValue can be called from any thread.
        toastMsg.postValue(application.getString(R.string.account_author_cancel))
    }

    override fun onComplete(platform: Platform, action: Int, params: HashMap<String, Any>) {
        if (action == Platform.ACTION_USER_INFOR) {
            // getSns knows only Wechat and SinaWeibo, the two platforms passed to authorize here.
            // Any other name gives null, and the !! would throw.
            val sns = getSns(platform)!!
            // translateUTF8 returns null only when encoding throws. In that case the cached
            // account is removed and a failure message is shown.
            val encodedSns = translateUTF8(sns)
            if (encodedSns != null) {
                val uid = platform.db.userId
                val atoken = platform.db.token
                val ticket = RSAUtils.getTicket()
                val nickName = platform.db.userName
                val icon = platform.db.userIcon
                checkBind(encodedSns, uid, atoken, ticket, nickName, icon)
            } else {
                platform.removeAccount(true)
                toastMsg.postValue(application.getString(R.string.account_author_failed))
            }
        }
    }

    /**
     * A failed action of any other kind is only logged, with no message to the user.
     */
    override fun onError(platform: Platform, action: Int, throwable: Throwable?) {
        if (action == Platform.ACTION_USER_INFOR) {
            toastMsg.postValue(application.getString(R.string.account_author_failed))
        }
        throwable?.printStackTrace()
    }

    /**
     * Maps the platform's name to the value sent as sns. For example, "SinaWeibo" gives "weibo".
     */
    private fun getSns(platform: Platform): String? {
        when(platform.name) {
            "Wechat" -> {
                return "wechat"
            }
            "SinaWeibo" -> {
                return "weibo"
            }
            else -> return null
        }
    }

    /**
     * Returns null instead of throwing when UTF-8 encoding is unsupported.
     */
    private fun translateUTF8(key: String): String? {
        var uid: String? = null
        try {
            uid = URLEncoderUtils.encodeInUTF8(key)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return uid
    }

    private fun checkBind(sns: String, uid: String, atoken: String, ticket: String,
                          nickName: String?, icon: String?) {
        // The request is added to disposable, so it is tracked with the other requests of this
        // view model.
        disposable.add(accountModel.checkBind(sns, uid, atoken, ticket, object : BaseProvider.RequestListener2<User>() {
            override fun onSuccess(config: User) {
                doLoginSuccess(config)
                SimpleStatisticsEvent("login_login_type")
                    .insertParam("type", sns)
                    .fireBiuBiu()
            }

            override fun onFail(errorCode: String, errorMsg: String?) {
                // 10002: account not bound yet, go bind a phone number
                if (errorCode == "10002") {
                     weakReference.get()?.let{
                         IntentUtils.startBindPhoneActivity(it, sns, uid, atoken, nickName, icon)
                     }
                } else {
                    toastMsg.value = application.getString(R.string.network_fail)
                }
            }
        }))
    }

    /**
     * Request codes other than the two above are ignored.
     */
    fun onActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
        if (requestCode == googleLoginCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                // Both id and idToken must be non-empty. An account with an id but an empty
                // idToken gets the failure message.
                if (account != null && !account.idToken.isNullOrEmpty() && !account.id.isNullOrEmpty()) {
                    val uid = account.id!!
                    val atoken = account.idToken!!
                    val nickName = account.displayName
                    // A null photoUrl gives an empty string, while a null displayName stays null.
                    val icon  = account.photoUrl?.toString() ?: ""
                    RSAUtils.getTicket().let {
                        checkBind( "google", uid, atoken, it, nickName, icon)
                    }
                } else {
                    toastMsg.value = application.getString(R.string.account_author_failed)
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                toastMsg.value = application.getString(R.string.account_author_failed)
            }
        } else if (requestCode == fengLoginCode) {
            // On RESULT_OK, data must carry a "code" string extra, because each !! throws if it is
            // missing.
            if (resultCode == Activity.RESULT_OK) {
                val token = data!!.extras!!.getString("code")!!
                getFenghuangToken(token)
            } else {
                toastMsg.value = application.getString(R.string.account_author_failed)
            }
        }
    }

}
