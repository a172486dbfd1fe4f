/*
 * Hosts the phone login sheet, which switches between SMS-code and password modes and offers
 * third-party login icons, with the UI driven by NewMainLoginViewModel. Input listeners send the
 * lengths of the phone, code and password fields to the view model. LiveData observers turn its
 * mode, countdown, button-state, success, toast, privacy-dialog and bind-phone events back into
 * view changes. A keyboard watcher, registered in onResume and removed in onPause, reads the IME
 * height from window insets on API 30+ or from a global layout listener below that. Both paths
 * feed one debounced handler that pads the bottom of the scroll view. Area selection comes back
 * through onActivityResult, which resets the phone field and its length filter.
 */
package com.tortemex.newvideo.business.account.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.elnonor.share.utils.FsSharePlatformUtils
import com.elnonor.utils.DisplayUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseDialogFragmentActivity
import com.tortemex.newvideo.business.account.dialog.LoginPrivacyAgreementDialog
import com.tortemex.newvideo.business.account.viewmodel.NewMainLoginViewModel
import com.tortemex.newvideo.databinding.ActivityLoginBinding
import com.elnonor.utils.HideSoftUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hasValue
import kotlin.math.abs

class LoginActivity : BaseDialogFragmentActivity() {

    internal lateinit var viewBinding: ActivityLoginBinding

    internal lateinit var viewModel: NewMainLoginViewModel

    /**
     * Request code for AreaSelectActivity; onActivityResult applies an area result only when this
     * code and RESULT_OK both match.
     */
    private val areaRequestCode = 200

    /**
     * Starts false, which matches a masked password; ivPwLook flips it after swapping the
     * transformation method.
     */
    private var isPasswordVisible = false

    // 键盘状态监听
    private var bottomPadding64 = 60

    /**
     * Height last applied to the scroll view padding, not the last height reported; it only
     * changes inside the delayed runnable, so each new report is compared against what is on
     * screen.
     */
    private var lastKeyboardHeight = 0

    // 键盘高度变化阈值（像素）
    private val keyboardHeightThreshold = 100

    /**
     * Zero, so the first opening from a closed keyboard is applied on the next handler pass
     * without waiting.
     */
    private var keyboardOpenDelayMs: Long = 0 //键盘打开动画延迟时间

    /**
     * Later resizes and closing wait 500 ms; a newer report inside that window cancels the pending
     * one, so only the last height settles.
     */
    private val keyboardChangeOrHideDelayMs: Long = 500 //键盘打开后变化或者隐藏延迟时间

    /**
     * Main-looper handler, so the delayed padding update runs on the UI thread; onDestroy clears
     * every callback on it.
     */
    private val keyboardHandler = Handler(Looper.getMainLooper())

    /**
     * At most one delayed update is kept; each new report removes it before deciding anything
     * else.
     */
    private var pendingKeyboardRunnable: Runnable? = null

    // 兼容 Android 11 以下的监听器引用，用于在页面销毁时干净移除
    private var legacyKeyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        
        // On API 30+ the window neither resizes nor pans for the IME, so the insets listener's
        // padding is what moves the content; older versions pan the window and also get the
        // layout-listener padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        viewModel = ViewModelProvider(this)[NewMainLoginViewModel::class.java]
        // The agreement box always starts unticked; the view model is only told when lyAgree is
        // clicked or the privacy dialog is accepted.
        viewBinding.ivAgree.isSelected = false
        // Must run after the view model is assigned, since the observers and the phone length
        // filter read it.
        initView()
    }

    override fun setActivityInAnimation() {
        overridePendingTransition(R.anim.popup_up, 0)
    }

    override fun setActivityOutAnimation() {
        overridePendingTransition(0, R.anim.popup_down)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent closes the sheet once a user is logged in; otherwise the sheet stays as it
        // was.
        if (User.isLogin()) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume because onPause removes the listeners; the legacy path drops
        // any earlier listener first, so resumes do not stack them.
        setupKeyboardListener()
    }

    override fun onPause() {
        super.onPause()
        // Removing the insets listener, the layout listener and any pending padding update stops
        // keyboard handling while paused; the scroll view keeps the padding it last had.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, null)
        legacyKeyboardListener?.let {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        pendingKeyboardRunnable?.let { 
            keyboardHandler.removeCallbacks(it) 
        }
    }

    private fun initView() {
        // Replaces the 60 dp default with the result of DisplayUtils.convertDipToPixel; running
        // initView twice would convert the value a second time.
        bottomPadding64 = DisplayUtils.convertDipToPixel(this, bottomPadding64)
        // Posted, so the bold typeface and skin colours are set after the current setup pass
        // instead of during it.
        viewBinding.etPassword.post {
            viewBinding.etPassword.setTypeface(Typeface.DEFAULT_BOLD)
            viewBinding.etPassword.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
            viewBinding.etPassword.setHintTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary))
        }

        // Both terms are styled on the same SpannableString before it is assigned, so tvAgreement
        // receives all of the spans at once.
        val spannableString = SpannableString(getLocalString(R.string.login_home_agreeprivacy))
        val originalColor = ContextCompat.getColor(this, R.color.color_elnonor)
        initTvAgreement(spannableString, getLocalString(R.string.login_home_bottomLineTerms), originalColor)
        initTvAgreement(spannableString, getLocalString(R.string.login_home_bottomLinePrivacy), originalColor)
        viewBinding.tvAgreement.text = spannableString

        initThirdPartyLogin()
        bindListeners()
        observeViewModel()
        updatePhoneMaxLength()
    }

    private fun bindListeners() {
        // Tapping the dimmed area outside the sheet closes it; the empty listener on
        // loginScrollview consumes taps inside the sheet so they never reach it.
        viewBinding.rlWholeView.setOnClickListener { finish() }
        
        viewBinding.loginScrollview.setOnClickListener { 
            // 点击空白区域，不做任何处理，防止关闭页面
        }

        viewBinding.tvForgetPw.setOnClickListener {
            val phoneNumber = viewBinding.etPhone.text.toString()
            val phoneLen = phoneNumber.length
            // Only a full-length phone number is passed on together with the area code; a partial
            // or empty number opens the reset screen with nothing filled in.
            if (phoneLen == viewModel.phoneLength) {
                ResetPasswordVerificationActivity.startResetPw(this, viewModel.areaCode, phoneNumber)
            } else {
                ResetPasswordVerificationActivity.startResetPw(this)
            }
        }

        viewBinding.ivClose.setOnClickListener { finish() }
        
        viewBinding.lyAgree.setOnClickListener {
            // The checkbox's selected state is written straight into privacyAgreed, so the two
            // stay in step on every tap.
            viewBinding.ivAgree.isSelected = !viewBinding.ivAgree.isSelected
            viewModel.privacyAgreed.value = viewBinding.ivAgree.isSelected
        }

        viewBinding.lySwitchCodeLogin.setOnClickListener {
            viewModel.switchToCodeLoginMode()
        }

        viewBinding.lySwitchPwLogin.setOnClickListener {
            viewModel.switchToPwLoginMode()
        }

        // The clear icon shows only while the phone field has both focus and text; losing focus
        // hides it even if text remains.
        viewBinding.etPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && hasValue(viewBinding.etPhone.text.toString())) {
                viewBinding.ivPhoneClear.visibility = View.VISIBLE
            } else {
                viewBinding.ivPhoneClear.visibility = View.INVISIBLE
            }
        }

        viewBinding.etPhone.addTextChangeAfterListener {
            if (hasValue(viewBinding.etPhone.text.toString())) {
                viewBinding.ivPhoneClear.visibility = View.VISIBLE
            } else {
                viewBinding.ivPhoneClear.visibility = View.INVISIBLE
            }

            // Reaching exactly phoneLength enables get-code only when no countdown is running
            // (countdownSeconds is null), and in password mode it moves focus to the password
            // field. Any other length disables the button.
            when (viewBinding.etPhone.length()) {
                viewModel.phoneLength -> {
                    if (viewModel.countdownSeconds.value == null) {
                        viewBinding.btGetCode.isEnabled = true
                        viewBinding.btGetCode.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor))
                    }
                    if (viewModel.isCodeLoginMode.value != true) {
                        viewBinding.etPassword.requestFocus()
                    }
                }
                else -> {
                    viewBinding.btGetCode.isEnabled = false
                    viewBinding.btGetCode.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor_a60))
                }
            }

            // The same three-length call is made from every field's watcher and from the mode
            // observer, so the button state is recomputed whichever input changes.
            viewModel.updateLoginButtonState(
                viewBinding.etPhone.text.toString().length,
                viewBinding.etCode.text.toString().length,
                viewBinding.etPassword.text.toString().length
            )
        }

        viewBinding.etPassword.addTextChangeAfterListener {
            when {
                // The password clear icon and its divider appear together, only when the field is
                // focused and not empty; GONE also removes them from the layout.
                it.isNotEmpty() && viewBinding.etPassword.hasFocus() -> {
                    viewBinding.ivPwClear.visibility = View.VISIBLE
                    viewBinding.viewPwCut.visibility = View.VISIBLE
                }
                else -> {
                    viewBinding.ivPwClear.visibility = View.GONE
                    viewBinding.viewPwCut.visibility = View.GONE
                }
            }
            viewModel.updateLoginButtonState(
                viewBinding.etPhone.text.toString().length,
                viewBinding.etCode.text.toString().length,
                viewBinding.etPassword.text.toString().length
            )
        }

        // Applies the text watcher's rule on focus changes, so leaving the field hides both views.
        viewBinding.etPassword.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && hasValue(viewBinding.etPassword.text.toString())) {
                viewBinding.ivPwClear.visibility = View.VISIBLE
                viewBinding.viewPwCut.visibility = View.VISIBLE
            } else {
                viewBinding.ivPwClear.visibility = View.GONE
                viewBinding.viewPwCut.visibility = View.GONE
            }
        }

        viewBinding.ivPhoneClear.setOnClickListener {
            // Clearing fires the phone text watcher, which hides the clear icon, disables get-code
            // and updates the login button.
            viewBinding.etPhone.setText("")
        }

        viewBinding.ivPwClear.setOnClickListener {
            // Clearing fires the password watcher, which hides the clear icon and divider and
            // recomputes the login button.
            viewBinding.etPassword.setText("")
        }

        viewBinding.ivPwLook.setOnClickListener {
            // Toggles from the current state: if visible, it masks the password again with the
            // un-look icon; if hidden, it shows plain text with the look icon.
            if (isPasswordVisible) {
                viewBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                viewBinding.ivPwLook.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.pw_gray_un_look))
            } else {
                viewBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                viewBinding.ivPwLook.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.pw_gray_look))
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            viewBinding.etPassword.setSelection(viewBinding.etPassword.text.toString().length)
            isPasswordVisible = !isPasswordVisible
        }

        viewBinding.etCode.addTextChangeAfterListener {
            viewModel.updateLoginButtonState(
                viewBinding.etPhone.text.toString().length,
                viewBinding.etCode.text.toString().length,
                viewBinding.etPassword.text.toString().length
            )
        }

        viewBinding.lyArea.setOnClickListener {
            // Passes areaInfoStr to the picker; its result comes back under areaRequestCode.
            AreaSelectActivity.start(viewModel.areaInfoStr, this, areaRequestCode)
        }

        viewBinding.btGetCode.setOnClickListener {
            // startCountdown is called before the captcha dialog is shown, not from
            // onCaptchaSuccess.
            viewModel.startCountdown()
            val captchaListener = object : CaptchaDialogFragment.Callback {
                override fun onCaptchaSuccess(ticket: String, randomStr: String) {
                    // Reads the phone text at the moment the captcha succeeds and sends it with
                    // the captcha's ticket and randomStr.
                    viewModel.requestValidation(viewBinding.etPhone.text.toString(), ticket, randomStr)
                    // Posted, so focus and the soft keyboard are requested after the captcha
                    // callback returns.
                    viewBinding.etCode.post {
                        viewBinding.etCode.requestFocus()
                        HideSoftUtils.showSoftKeyBoard(viewBinding.etCode)
                    }
                }
            }
            CaptchaDialogFragment.show(supportFragmentManager, captchaListener)
        }

        viewBinding.btLogin.setOnClickListener {
            viewModel.checkPrivacyAndAction {
                // Mode true logs in with the phone number and SMS code; false or null falls back
                // to the phone number and password. The call is handed to checkPrivacyAndAction as
                // a lambda.
                when (viewModel.isCodeLoginMode.value) {
                    true -> viewModel.smsLogin(
                        viewBinding.etPhone.text.toString(),
                        viewBinding.etCode.text.toString()
                    )
                    else -> viewModel.pwLogin(
                        viewBinding.etPhone.text.toString(),
                        viewBinding.etPassword.text.toString()
                    )
                }
            }
        }
    }

    private fun observeViewModel() {
        // Each mode change swaps which input panel is visible and retitles the sheet and the
        // submit button. It then recomputes the button state from the current field lengths.
        viewModel.isCodeLoginMode.observe(this) { isCodeMode ->
            if (isCodeMode) {
                viewBinding.lyCodeLogin.visibility = View.VISIBLE
                viewBinding.lyPwLogin.visibility = View.GONE
                viewBinding.loginTitle.text = getLocalString(R.string.login_smslogin_title)
                viewBinding.btLogin.text = getLocalString(R.string.login_smslogin_submit_btn)
            } else {
                viewBinding.lyCodeLogin.visibility = View.GONE
                viewBinding.lyPwLogin.visibility = View.VISIBLE
                viewBinding.loginTitle.text = getLocalString(R.string.login_pwdlogin_btn)
                viewBinding.btLogin.text = getLocalString(R.string.login_pwdlogin_submit_btn)
            }
            viewModel.updateLoginButtonState(
                viewBinding.etPhone.text.toString().length,
                viewBinding.etCode.text.toString().length,
                viewBinding.etPassword.text.toString().length
            )
        }

        viewModel.countdownSeconds.observe(this) { seconds ->
            if (seconds == null) {
                viewBinding.btGetCode.text = getLocalString(R.string.login_sms_sendsms)
                viewBinding.btGetCode.isEnabled = viewBinding.etPhone.length() == viewModel.phoneLength
                if (viewBinding.btGetCode.isEnabled) {
                    viewBinding.btGetCode.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor))
                }
            } else {
                viewBinding.btGetCode.text = String.format(
                    "%ds",
                    seconds
                )
                viewBinding.btGetCode.isEnabled = false
                viewBinding.btGetCode.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor_a60))
            }
        }

        // A disabled login button stays visible at 60% opacity.
        viewModel.loginButtonEnabled.observe(this) { enabled ->
            viewBinding.btLogin.isEnabled = enabled
            if (enabled) {
                viewBinding.btLogin.alpha = 1.0f
            } else {
                viewBinding.btLogin.alpha = 0.6f
            }
        }

        viewModel.loginSuccessEvent.observe(this) {
            // Callers that wait for a result (RxLogin, startLoginActivity with a request code) read RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }

        viewModel.toastMsg.observe(this) {
            ToastUtils.getInstance().showShortToast(it)
        }

        viewModel.showPrivacyDialog.observe(this) {
            // The positive button ticks the agreement box before calling onPrivacyDialogAgreed;
            // the negative listener does nothing here.
            val builder = ConfirmBottomDialog.Builder()
                .setPositiveListener {
                    viewBinding.ivAgree.isSelected = true
                    viewModel.onPrivacyDialogAgreed()
                }

                .setNegativeListener {}
            val dialog = LoginPrivacyAgreementDialog(builder)
            dialog.show(supportFragmentManager, "LoginPrivacyAgreementDialog")
        }

        // Each navigateToBindPhone event opens BindPhoneActivity with its snsId, snsType and
        // snsToken; this sheet is not finished here.
        viewModel.navigateToBindPhone.observe(this) { params ->
            BindPhoneActivity.startBind(
                this,
                params.snsId,
                params.snsType,
                params.snsToken
            )
        }
    }

    private fun initTvAgreement(spannableString: SpannableString, text: String, originalColor: Int) {
        // Only the first occurrence is used; a term missing from the localized sentence is logged
        // and left unstyled.
        val index = spannableString.indexOf(text)
        if (index == -1) {
            Log.w("LoginActivity", "initTvAgreement: text '$text' not found in spannableString")
            return
        }
        val highlightColor = ContextCompat.getColor(this, R.color.color_elnonor)
        // Both terms get the same span and open the same agreement screen; the paint is underlined
        // and coloured with highlightColor.
        val agreementClick: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                IntentUtils.startRegisterAgreementPopActivity(this@LoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                ds.color = highlightColor
            }
        }

        // The colour span reaches one character before and one after the term, within the string
        // bounds. Only the term itself is clickable.
        spannableString.setSpan(ForegroundColorSpan(originalColor), (index - 1).coerceAtLeast(0), (index + text.length + 1).coerceAtMost(spannableString.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Example: a term at index 10 with length 5 in a 40-character string gets colour over
        // 9..16 and the click span over 10..15, end exclusive.
        spannableString.setSpan(agreementClick, index, index + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun initThirdPartyLogin() {
        // Icons are rebuilt from an empty row, so calling this again does not duplicate them.
        viewBinding.lyThirdLogin.removeAllViews()

        val lyWidthAndHeight = DisplayUtils.convertDipToPixel(this, 40f)
        val lyPadding = DisplayUtils.convertDipToPixel(this, 10f)
        val lyMarginEnd = DisplayUtils.convertDipToPixel(this, 16f)

        // A single oval drawable instance becomes the background of every icon.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.OVAL
        gradientDrawable.setColor(
            SkinManager.getInstance().getColor(
                R.color.color_background_tertiary
            )
        )

        // Each optional icon is added only when its platform check passes, in a fixed order. Each
        // click is wrapped in checkPrivacyAndAction and passes this activity to the login call.
        if (FsSharePlatformUtils.hasWebChat()) {
            val wechatIcon = createThirdPartyIcon(
                lyWidthAndHeight, lyPadding, lyMarginEnd,
                gradientDrawable, R.drawable.pic_share_weixin
            ) {
                viewModel.checkPrivacyAndAction {
                    viewModel.weChatLogin(this)
                }
            }
            viewBinding.lyThirdLogin.addView(wechatIcon)
        }

        if (FsSharePlatformUtils.hasSinaWeibo()) {
            val weiboIcon = createThirdPartyIcon(
                lyWidthAndHeight, lyPadding, lyMarginEnd,
                gradientDrawable, R.drawable.pic_share_weibo
            ) {
                viewModel.checkPrivacyAndAction {
                    viewModel.weiboLogin(this)
                }
            }
            viewBinding.lyThirdLogin.addView(weiboIcon)
        }

        // The Google icon is added only when Play services report SUCCESS.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            val googleIcon = createThirdPartyIcon(
                lyWidthAndHeight, lyPadding, lyMarginEnd,
                gradientDrawable, R.drawable.page_login_google
            ) {
                viewModel.checkPrivacyAndAction {
                    viewModel.googleLogin(this)
                }
            }
            viewBinding.lyThirdLogin.addView(googleIcon)
        }

        // This icon is always added, and last, with a zero end margin so the row has no trailing
        // gap.
        val fengIcon = createThirdPartyIcon(
            lyWidthAndHeight, lyPadding, 0, gradientDrawable,
            R.drawable.page_login_fenghuang
        ) {
            viewModel.checkPrivacyAndAction {
                viewModel.fengLogin(this)
            }
        }
        viewBinding.lyThirdLogin.addView(fengIcon)
    }

    private fun createThirdPartyIcon(
        size: Int, padding: Int, marginEnd: Int,
        background: GradientDrawable, iconRes: Int, onClick: () -> Unit
    ): ImageView {
        val icon = ImageView(this)
        val params = LinearLayout.LayoutParams(size, size)
        // A zero margin leaves the default margin untouched; the last icon relies on this.
        if (marginEnd > 0) {
            params.marginEnd = marginEnd
        }
        icon.setPadding(padding, padding, padding, padding)
        icon.background = background
        icon.layoutParams = params
        // CENTER_INSIDE with equal padding on all sides keeps the image inside the size-by-size
        // pixel circular background.
        icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        icon.setImageResource(iconRes)
        icon.setOnClickListener { onClick() }
        return icon
    }

    // ==================== 键盘监听逻辑（适配 Android 版本） ====================
    private fun setupKeyboardListener() {
        // Uses the same API 30 split as the soft input mode chosen in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setupWindowInsetsKeyboardListener()
        } else {
            setupLegacyKeyboardListener()
        }
    }

    // ---------- Android 11+：使用 WindowInsets API ----------
    private fun setupWindowInsetsKeyboardListener() {
        Log.d(TAG, "setupKeyboardListener: 使用 WindowInsets API (Android 11+)")
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { view, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // With no IME inset, the bottom inset of the system bars is reported instead, so a
            // closed keyboard gives the navigation bar height rather than zero.
            // updateScrollViewPadding uses that value directly when it is below bottomPadding64.
            val keyboardHeight = if (imeInsets.bottom > 0) imeInsets.bottom else systemInsets.bottom
            handleKeyboardHeightChange(keyboardHeight)
            // Passes the insets on, unchanged, to the default handling, so child views still
            // receive them.
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }

    // ---------- Android 11 以下：使用布局监听（移除旧的才添加新的，避免重复） ----------
    private fun setupLegacyKeyboardListener() {
        Log.d(TAG, "setupKeyboardListener: 使用布局监听 (Android 11以下)")
        val rootView = window.decorView
        // 移除之前可能残留的监听器（防止重复添加）
        legacyKeyboardListener?.let {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        // On every global layout, the bottom of the visible frame is subtracted from the root
        // height; anything up to 15% of that height counts as no keyboard. Example: on a 2400 px
        // root, 300 px reports 0 and 1000 px reports 1000.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.rootView.height
            val rawKeyboardHeight = screenHeight - rect.bottom
            val keyboardHeight = if (rawKeyboardHeight > screenHeight * 0.15) {
                rawKeyboardHeight
            } else {
                0
            }
            handleKeyboardHeightChange(keyboardHeight)
        }
        // Kept so that onPause, onDestroy and the next setup can remove this exact instance.
        legacyKeyboardListener = listener
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * 统一处理键盘高度变化（两种实现共用）
     */
    private fun handleKeyboardHeightChange(newHeight: Int) {
        Log.d(TAG, "handleKeyboardHeightChange: newHeight:$newHeight ")
        // Any pending update is cancelled first, even when the new height equals the applied one.
        // A brief change that reverts before its delay ends is therefore dropped.
        pendingKeyboardRunnable?.let { 
            keyboardHandler.removeCallbacks(it) 
        }
        if (newHeight == lastKeyboardHeight) return

        // Example: applied 0 and a report of 900 uses the 0 ms open delay; applied 900 and a
        // report of 600 or 0 waits 500 ms.
        val delayMs = if (lastKeyboardHeight == 0 && newHeight > 0) {
            keyboardOpenDelayMs
        } else {
            keyboardChangeOrHideDelayMs
        }

        val runnable = Runnable {
            // The difference is measured against the applied height at run time. A change under
            // 100 px is ignored and lastKeyboardHeight stays as it is, so later reports are still
            // compared with the old value.
            val heightDiff = abs(lastKeyboardHeight - newHeight)
            if (heightDiff >= keyboardHeightThreshold) {
                Log.d(
                    TAG,
                    "handleKeyboardHeightChange: 执行，newHeight=$newHeight, lastHeight=$lastKeyboardHeight"
                )
                updateScrollViewPadding(newHeight)
                lastKeyboardHeight = newHeight
            } else {
                Log.d(TAG, "handleKeyboardHeightChange: 高度变化小，忽略")
            }
        }
        pendingKeyboardRunnable = runnable
        keyboardHandler.postDelayed(runnable, delayMs)
    }

    private fun updateScrollViewPadding(keyboardHeight: Int) {
        val keyboardHeight64 = bottomPadding64
        val scrollView = viewBinding.loginScrollview
        val paddingLeft = scrollView.paddingLeft
        val paddingTop = scrollView.paddingTop

        // A height below bottomPadding64 is used as padding directly; a larger height has
        // bottomPadding64 taken off. Example with bottomPadding64 at 180 px: 900 gives 720, 120
        // gives 120 and 0 gives 0.
        when {
            keyboardHeight < keyboardHeight64 -> {
                scrollView.setPadding(
                    paddingLeft,
                    paddingTop,
                    scrollView.paddingRight,
                    keyboardHeight
                )
            }
            else -> {
                scrollView.setPadding(
                    paddingLeft,
                    paddingTop,
                    scrollView.paddingRight,
                    keyboardHeight - bottomPadding64
                )
            }
        }
    }

    private fun updatePhoneMaxLength() {
        // Reads phoneLength at call time, so calling this again after an area change picks up the
        // new limit.
        val phoneMaxLength = viewModel.phoneLength
        // The digit check runs before LengthFilter; replacing the filters does not re-check text
        // already in the field.
        viewBinding.etPhone.filters = arrayOf(
            // 输入中含非数字字符时整段丢弃
            InputFilter { source, _, _, _, _, _ ->
                if (source.all { it.isDigit() }) null else ""
            },
            InputFilter.LengthFilter(phoneMaxLength)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result goes to the view model first, whatever its request code.
        viewModel.onActivityResult(requestCode, resultCode, data)

        // Only a successful area result with a non-empty selectArea extra is applied; a cancelled
        // or empty result leaves the area and phone field alone.
        if (requestCode == areaRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val areaStr = data.getStringExtra("selectArea")
            if (hasValue(areaStr)) {
                viewModel.setLocationArea(areaStr!!)
                viewBinding.tvArea.text = viewModel.areaCode
                // The phone text is cleared before the new length filter is set, so no number
                // longer than the new limit remains; the watcher then disables get-code.
                viewBinding.etPhone.setText("")
                updatePhoneMaxLength()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        legacyKeyboardListener?.let {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        // A null token removes every pending runnable and message on this handler, including a
        // delayed padding update.
        keyboardHandler.removeCallbacksAndMessages(null)
    }
}
