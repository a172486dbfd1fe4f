/*
 * A login screen styled as a dialog. It offers phone, WeChat, Google, Weibo and Fenghuang sign-in,
 * and each of these stays blocked until the user ticks the agreement box. Social logins are handed
 * to MainLoginViewModel, and its results come back through the activity's result callback. The
 * loginSuccess LiveData, or a relaunch through onNewIntent, closes the screen. Before closing,
 * checkNeedOpenActivity can open a follow-up page named in the launching intent, passing on all of
 * that intent's extras.
 */
package com.tortemex.newvideo.business.account.activity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.elnonor.share.utils.FsSharePlatformUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseDialogFragmentActivity
import com.tortemex.newvideo.business.account.viewmodel.MainLoginViewModel
import com.tortemex.newvideo.databinding.ActivityLoginV2Binding
import com.tortemex.newvideo.event.LoginEvent
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class LoginActivityV2 : BaseDialogFragmentActivity() {

    private lateinit var viewBinding: ActivityLoginV2Binding
    private lateinit var viewModel: MainLoginViewModel
    private var lastIntent: Intent? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLoginV2Binding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The view model is built directly with this activity rather than through a provider, so
        // it does not outlive the activity.
        viewModel = MainLoginViewModel(this)
        lastIntent = intent
        // The agreement box always starts unticked, and every login entry in bindListener reads
        // this selected state as its guard.
        viewBinding.ivAgree.isSelected = false
        initView()
        bindListener()
        initAnim()
    }

    override fun setActivityInAnimation() {
        overridePendingTransition(R.anim.popup_up, 0)
    }

    override fun setActivityOutAnimation() {
        overridePendingTransition(0, R.anim.popup_down)
    }

    private fun initAnim() {

    }

    /**
     * When the activity is relaunched with action "forget", nothing happens and the screen stays
     * open. Any other action ends the login flow. checkNeedOpenActivity reads the original launch
     * intent, because this intent is never passed to setIntent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val action = intent?.getStringExtra("action")
        if (action =="forget") {
        } else {
            // Finishing a register or bind_other flow broadcasts a successful LoginEvent to
            // EventBus subscribers.
            if(action=="register"||action =="bind_other"){
                EventBus.getDefault().post(LoginEvent(true))
            }
            if(User.isLogin()){
                setResult(RESULT_OK)
            }
            checkNeedOpenActivity()
            finish()
        }
    }


    private fun initView() {
        val locale: Locale = Locale.getDefault()
        // Only the language code is compared, so "en" in every region counts as English. This flag
        // chooses the coloured range in setLoginTermHintSpannable.
        val isEnglish = locale.language == "en"
        val hintAgreementStr = getLocalString(R.string.login_home_agreeprivacy)
        val agreement = SpannableString(hintAgreementStr)
        val colorElnonor = ContextCompat.getColor(this, R.color.color_elnonor)
        // Both the terms span and the privacy span go onto the same SpannableString before it is
        // assigned to the TextView.
        setLoginTermHintSpannable(
            agreement,
            getLocalString(R.string.login_home_bottomLineTerms),
            isEnglish, colorElnonor
        )
        setLoginTermHintSpannable(
            agreement,
            getLocalString(R.string.login_home_bottomLinePrivacy),
            isEnglish, colorElnonor
        )
        viewBinding.tvAgreement.text = agreement

        // This code only ever shows the WeChat and Weibo rows, when their apps are installed.
        // Their hidden state, if any, comes from the layout.
        if (FsSharePlatformUtils.hasWebChat()) {
            viewBinding.rlWechat.visibility = View.VISIBLE
        }
        if (FsSharePlatformUtils.hasSinaWeibo()) {
            viewBinding.rlWeibo.visibility = View.VISIBLE
        }
        // Any Play services result other than SUCCESS hides Google login, including cases where an
        // update is required.
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS
        ) {
            viewBinding.rlGoogle.visibility = View.GONE
        }

    }


    /**
     * Colours and links only the first occurrence of clickStr. The term must appear in the text,
     * because indexOf returns -1 when it is missing.
     */
    private fun setLoginTermHintSpannable( //协议和隐私协议的显示处理
        spannableString: SpannableString,
        clickStr: String,
        isEnglish: Boolean, colorElnonor: Int
    ) {
        val start = spannableString.indexOf(clickStr)
        if (isEnglish) {
            spannableString.setSpan(
                ForegroundColorSpan(colorElnonor),
                start,
                start + clickStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                getLinkClickSpan(colorElnonor),
                start,
                start + clickStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // In non-English text the colour reaches one character further on each side, clamped
            // to the string bounds. The clickable range stays exactly on the term. For example, a
            // term of length 4 at index 5 in a 20-character string is coloured over 4..10 and
            // clickable over 5..9.
            spannableString.setSpan(
                ForegroundColorSpan(colorElnonor),
                (start - 1).coerceAtLeast(0),
                (start + clickStr.length + 1).coerceAtMost(spannableString.length),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                getLinkClickSpan(colorElnonor),
                start,
                start + clickStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Every span built here opens the same agreement page, whether it sits on the terms or the
     * privacy link.
     */
    private fun getLinkClickSpan(fengColor: Int): ClickableSpan { //注册协议和隐私协议的跳转
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                IntentUtils.startRegisterAgreementPopActivity(this@LoginActivityV2)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true //设置超链接下划线
                ds.color = fengColor //设置超链接文字颜色
            }
        }
    }

    private fun bindListener() {
        viewBinding.lyAgree.setOnClickListener {
            viewBinding.ivAgree.isSelected = !viewBinding.ivAgree.isSelected
        }
        viewBinding.ivClose.setOnClickListener {
            finish()
        }
        // Each login entry repeats the same guard: if the box is unticked, it shows a toast and
        // returns without starting any login.
        viewBinding.rlAccount.setOnClickListener {
            if (!viewBinding.ivAgree.isSelected) {
                ToastUtils.getInstance()
                    .showShortToast(getLocalString(R.string.toast_login_plzagreeprivacy))
                return@setOnClickListener
            }
            //手机号登录
            startActivity(Intent(this, PhoneLoginActivity::class.java))
        }
        viewBinding.rlWechat.setOnClickListener {
            if (!viewBinding.ivAgree.isSelected) {
                ToastUtils.getInstance()
                    .showShortToast(getLocalString(R.string.toast_login_plzagreeprivacy))
                return@setOnClickListener
            }
            viewModel.weChatLogin()
        }
        viewBinding.rlGoogle.setOnClickListener {
            if (!viewBinding.ivAgree.isSelected) {
                ToastUtils.getInstance()
                    .showShortToast(getLocalString(R.string.toast_login_plzagreeprivacy))
                return@setOnClickListener
            }
            viewModel.googleLogin()
        }
        viewBinding.rlWeibo.setOnClickListener {
            if (!viewBinding.ivAgree.isSelected) {
                ToastUtils.getInstance()
                    .showShortToast(getLocalString(R.string.toast_login_plzagreeprivacy))
                return@setOnClickListener
            }
            viewModel.weiboLogin()
        }
        viewBinding.rlFenghuang.setOnClickListener {
            if (!viewBinding.ivAgree.isSelected) {
                ToastUtils.getInstance()
                    .showShortToast(getLocalString(R.string.toast_login_plzagreeprivacy))
                return@setOnClickListener
            }
            viewModel.fengLogin()
        }


        // Only an explicit true triggers the exit. A forward page is started first, then RESULT_OK
        // is set so the caller learns that login succeeded.
        viewModel.loginSuccess.observe(this) {
            if (it == true) {
                checkNeedOpenActivity()
                setResult(RESULT_OK)
                finish()
            }
        }

        viewModel.toastMsg.observe(this){
            ToastUtils.getInstance().showShortToast(it)
        }


        // A tap on the outer area closes the dialog, just like the close icon, and sets no result.
        viewBinding.rlWholeView.setOnClickListener {
            finish()
        }
    }


    /**
     * The extra holds a fully qualified class name, which is resolved inside this app's own
     * package. All extras are copied, including extra_next_page_name itself. For example, a value
     * of "com.x.DetailActivity" builds ComponentName(packageName, "com.x.DetailActivity").
     */
    private fun checkNeedOpenActivity() {
        val intent = intent
        if (intent != null) {
            val nextPacName = intent.getStringExtra("extra_next_page_name")
            if (hasValue(nextPacName)) {
                val intent1 = Intent()
                val pacName = packageName
                intent1.component = ComponentName(pacName, nextPacName!!)
                if (intent.extras != null) {
                    val extras = intent.extras
                    intent1.putExtras(extras!!)
                }
                startActivity(intent1)
            }
        }
    }

    /**
     * Social sign-in flows return their results here, and the view model receives them after the
     * base class has handled them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }


}
