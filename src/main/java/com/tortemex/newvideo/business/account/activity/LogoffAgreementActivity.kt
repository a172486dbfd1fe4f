/*
 * Shows the account logoff agreement page in a web view and sends the logoff request once the user
 * confirms in a bottom dialog. start chooses the light or dark page from the stored skin style and
 * passes it as the "webview_url" extra, which initWebView reads back during onCreate. A successful
 * request clears the stored user, posts a logged-out LoginEvent and returns to the main tab
 * screen; other statuses only show a toast. The request subscription is kept in mDisposable so
 * that onDestroy can cancel it.
 */
package com.tortemex.newvideo.business.account.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseDialogFragmentActivity
import com.tortemex.newvideo.business.account.api.UserApi
import com.tortemex.newvideo.databinding.ActivityLogoffAgreementBinding
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.preferences.SharePreUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class LogoffAgreementActivity : BaseDialogFragmentActivity() {

    companion object {
        private const val LOGOFF_AGREEMENT_LIGHT = "https://static.videoapp.example/app/common/html/cancellation-light.html"
        private const val LOGOFF_AGREEMENT_DARK = "https://static.videoapp.example/app/common/html/cancellation-dark.html"
        fun start(context: Context) {
            val intent = Intent(context, LogoffAgreementActivity::class.java)
            // Only a skin style of exactly "dark" selects the dark page; any other value,
            // including null, falls back to the light page.
            if (SharePreUtils.getInstance().skinStyle == "dark") {
                intent.putExtra("webview_url", LOGOFF_AGREEMENT_DARK)
            } else {
                intent.putExtra("webview_url", LOGOFF_AGREEMENT_LIGHT)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var viewBinding: ActivityLogoffAgreementBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLogoffAgreementBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Pushes the content one pixel below the status bar; the cast assumes the root's layout
        // params are MarginLayoutParams and throws otherwise.
        val params = viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = statusBarHeight + 1
        viewBinding.root.layoutParams = params
        initWebView()
        initListener()
    }

    private fun initWebView() {
        if (intent != null) {
            val url = intent.getStringExtra("webview_url")
            // When the extra is missing or empty, nothing is loaded and the web view stays blank.
            if (url.hasValue()) {
                viewBinding.wv.loadUrl(url.orEmpty())
            }
        }
    }

    private fun initListener() {
        viewBinding.ivBack.setOnClickListener { finish() }

        viewBinding.btNegative.setOnClickListener {
            // Opens the user info screen without finishing this activity, so this activity stays
            // on the back stack.
            IntentUtils.startUserInfomationActivity(this)
        }

        viewBinding.btPositive.setOnClickListener {
            val dialog = ConfirmBottomDialog.Builder()
                .setTitle(getLocalString(R.string.logoff_agree_dialog_title))
                .setContent(getLocalString(R.string.logoff_agree_dialog_content))
                .setNegativeText(getLocalString(R.string.logoff_agree_dialog_negative))
                .setPositiveText(getLocalString(R.string.logoff_agree_dialog_positive))
                .setNegativeListener {
                    // The logoff request is attached to the dialog's negative-side listener;
                    // nothing in this file reacts to the positive side.
                    requestLogoff()
                }
                .create()
            dialog.show(supportFragmentManager, "logoffDialog")
        }
    }

    private var mDisposable: Disposable? = null

    private fun requestLogoff() {
        // The call runs on the io scheduler and its result is observed on the main thread, so
        // toasts and navigation happen on the UI thread.
        mDisposable = UserApi.getInstance().logoff()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val code = it.optString("status")
                // Status "0" and status "10005" both count as a finished logoff; any other status
                // shows the response's "message" field as a short toast.
                if (code == "0" || code == "10005") {
                    logout()
                } else {
                    val message = it.optString("message")
                    ToastUtils.getInstance().showShortToast(message)
                }
            },{
                // Errors are only printed to the log; no toast is shown and the user stays on this
                // page.
                it.printStackTrace()
            })
    }

    /**
     * Clears local user data before posting the event, so receivers of LoginEvent(false) already
     * find no stored user, then opens the main tabs and closes this screen.
     */
    private fun logout() {
        User(this).removeUserInfo()
        EventBus.getDefault().post(LoginEvent(false))
        IntentUtils.startMainTabActivity(this)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes a request that is still pending so its callbacks cannot run after the activity
        // is destroyed.
        mDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }
}
