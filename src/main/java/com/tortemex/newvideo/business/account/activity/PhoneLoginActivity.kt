/*
 * Phone-and-password login screen that connects a PhoneLoginViewModel's LiveData to the views of a
 * data-bound layout. onCreate creates the view model and the binding, pushes the root layout below
 * the status bar, and then calls bindListener. bindListener subscribes to the view model's outputs
 * (success, toast text, whether login is allowed, countdown, phone text) and attaches click and
 * focus handlers. Choosing an area goes through AreaSelectActivity and comes back in
 * onActivityResult. A touch outside the focused EditText hides the soft keyboard.
 */
package com.tortemex.newvideo.business.account.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.ToastUtils
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseDialogFragmentActivity
import com.tortemex.newvideo.business.account.viewmodel.PhoneLoginViewModel
import com.tortemex.newvideo.databinding.ActivityPhoneLoginBinding
import com.elnonor.utils.HideSoftUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hasValue

/**.「手机号」登录. */
class PhoneLoginActivity : BaseDialogFragmentActivity() {

    private lateinit var viewModel: PhoneLoginViewModel
    private lateinit var binding: ActivityPhoneLoginBinding
    /**
     * Tags the AreaSelectActivity launch so that onActivityResult handles only that result.
     */
    private val areaRequestCode = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before the binding so it can be handed to the layout straight
        // away.
        viewModel = ViewModelProvider(this).get(PhoneLoginViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_login)
        binding.view = this
        binding.viewModel = viewModel

        val layoutParams = binding.lyRoot.layoutParams as LinearLayout.LayoutParams
        // The root's top margin is the base class's statusBarHeight plus 1, which keeps the
        // content below the status bar.
        layoutParams.topMargin = statusBarHeight + 1
        binding.lyRoot.layoutParams = layoutParams

        bindView()
        bindListener()
    }

    override fun setActivityInAnimation() {
        overridePendingTransition(R.anim.common_slide_left_in, R.anim.activity_stay)
    }

    override fun setActivityOutAnimation() {
        overridePendingTransition(R.anim.activity_stay, R.anim.common_slide_right_out)
    }

    private fun bindView() {
    }

    /**
     * Both viewModel and binding are lateinit, so this must run only after onCreate has assigned
     * them. Every observer here is scoped to this activity's lifecycle.
     */
    fun bindListener() {
        viewModel.loginSuccess.observe(this) {
            // Comparing with true means a null value does nothing.
            if (it == true) {
                IntentUtils.startLoginActivity(this)
            }
        }
        viewModel.toastMsg.observe(this) {
            ToastUtils.getInstance().showShortToast(it)
        }
        // The enabled style uses fixed app resources. The disabled style comes from SkinManager,
        // so it follows the current skin.
        viewModel.canLogin.observe(this) {
            if (it == true) {
                binding.btLogin.isEnabled = true
                binding.btLogin.background =
                    ContextCompat.getDrawable(this, R.drawable.shape_theme_corner)
                binding.btLogin.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.btLogin.isEnabled = false
                val skin = SkinManager.getInstance()
                binding.btLogin.background = skin.getDrawable(R.drawable.shape_edit_tertiary)
                binding.btLogin.setTextColor(skin.getColor(R.color.color_text_assistant))
            }
        }
        // A positive value puts a countdown on the button. For example, 5 is formatted into
        // login_pwdlogin_logincount. Zero or less restores the normal login label.
        viewModel.nextRequestTime.observe(this) {
            if (it > 0) {
                binding.btLogin.text = String.format(getLocalString(R.string.login_pwdlogin_logincount), it)
            } else {
                binding.btLogin.text = getString(R.string.login_pwdlogin_login)
            }
        }
        viewModel.phone.observe(this) {
            // Once the phone reaches viewModel.phoneLength, focus jumps to the password field. The
            // clear-icon check below runs after that jump, so etPhone no longer has focus and the
            // icon hides.
            if (it.length == viewModel.phoneLength) {
                binding.etPw.requestFocus()
                binding.etPhone.clearFocus()
            }
            if (it.isNotEmpty() && binding.etPhone.hasFocus()) {
                binding.ivPhoneClear.visibility = View.VISIBLE
            } else {
                binding.ivPhoneClear.visibility = View.GONE
            }
        }
        // The observer above reacts only to text changes, so this listener updates the clear icon
        // when focus alone changes.
        binding.etPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && binding.etPhone.text.toString().hasValue()) {
                binding.ivPhoneClear.visibility = View.VISIBLE
            } else {
                binding.ivPhoneClear.visibility = View.GONE
            }
        }
        // The clear icon and the divider are shown together, and only while the password field
        // holds text and has focus.
        binding.etPw.addTextChangeAfterListener {
            if (it.isNotEmpty() && binding.etPw.hasFocus()) {
                binding.ivPwClear.visibility = View.VISIBLE
                binding.viewPwCut.visibility = View.VISIBLE
            } else {
                binding.ivPwClear.visibility = View.GONE
                binding.viewPwCut.visibility = View.GONE
            }
        }
        binding.etPw.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && binding.etPw.text.toString().hasValue()) {
                binding.ivPwClear.visibility = View.VISIBLE
                binding.viewPwCut.visibility = View.VISIBLE
            } else {
                binding.ivPwClear.visibility = View.GONE
                binding.viewPwCut.visibility = View.GONE
            }
        }
        binding.btForgetPw.setOnClickListener {
            IntentUtils.startPhoneNumberActivity(this, "forget")
        }
        binding.btLogin.setOnClickListener {
            HideSoftUtils.hideSoftKeyBoard(it)
            viewModel.phoneLogin()
        }
        binding.ivPhoneClear.setOnClickListener {
            binding.etPhone.setText("")
        }
        binding.ivPwClear.setOnClickListener {
            binding.etPw.setText("")
        }
        binding.ivPwLook.setOnClickListener {
            // pwdVisible holds the state before this click and is flipped only after the views are
            // updated. A true value therefore switches back to masked input.
            if (viewModel.pwdVisible) {
                // 隐藏
                binding.etPw.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.ivPwLook.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.pw_gray_un_look))
            } else {
                // 显示
                binding.etPw.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.ivPwLook.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.pw_gray_look))
            }
            // 光标移到文本末尾
            binding.etPw.setSelection(binding.etPw.text.toString().length)
            viewModel.pwdVisible = !viewModel.pwdVisible
        }
        binding.lyArea.setOnClickListener {
            // The current originLocationCode goes out under "selectArea", and the picker's choice
            // is read back under the same key.
            val intent = Intent(this, AreaSelectActivity::class.java)
            intent.putExtra("selectArea", viewModel.originLocationCode)
            startActivityForResult(intent, areaRequestCode)
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.btRegister.setOnClickListener {
            IntentUtils.startPhoneNumberActivity(this, "register")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold; a cancelled picker or one that returns no data leaves
        // the current area as it is.
        if (requestCode == areaRequestCode && data != null && resultCode == Activity.RESULT_OK) {
            val area = data.getStringExtra("selectArea")
            if (area.hasValue()) {
                // The !! depends on hasValue having already rejected null.
                viewModel.setLocationArea(area!!)
                // The phone field is emptied so that a number typed for the previous area is not
                // kept.
                binding.etPhone.setText("")
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so each press hides the keyboard at most once. The event is
        // still passed on to super either way.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = this.currentFocus
            if (isShouldHideKeyboard(v, ev)) HideSoftUtils.hideSoftKeyBoard(v)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v == null) return false
        if (v is EditText) {
            // The field's bounds are taken in window coordinates and compared with the touch
            // point. For example, a field at left 40, top 300, width 600 and height 100: a touch
            // at (100, 350) is inside and keeps the keyboard, while (100, 500) is outside and
            // hides it.
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            // The comparisons are strict, so a touch exactly on an edge, such as x = 40, counts as
            // outside.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // If the focused view is not an EditText, the keyboard is left alone.
        return false
    }
}
