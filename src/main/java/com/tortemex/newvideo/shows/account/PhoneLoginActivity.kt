/*
 * Runs a phone-and-password login screen whose layout is data-bound to PhoneLoginViewModel. The
 * activity observes the view model's LiveData and turns it into UI state: the login button's look
 * and label, the clear icons and the focus moves. It also sends user clicks back to the view model
 * or to other screens. Area selection goes out to AreaSelectActivity and comes back through
 * onActivityResult, which stores the result in the view model. A touch hook hides the keyboard
 * when the user taps outside the focused text field.
 */
package com.tortemex.newvideo.shows.account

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.seldato.skin.manager.loader.SkinManager
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ActivityPhoneLoginBinding
import com.tortemex.newvideo.ui.basic.BaseDialogFragmentActivity
import com.tortemex.newvideo.utils.CommentHideSoftUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.ToastV2Utils
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.hasValue
import kotlinx.android.synthetic.main.activity_phone_login.*

/**
 * 手机登录
 */
class PhoneLoginActivity : BaseDialogFragmentActivity() {

    // Pairs the area-picker launch in the ly_area click handler with its result in
    // onActivityResult; both places must use this same value.
    private val areaRequestCode = 101

    private lateinit var viewModel: PhoneLoginViewModel
    private lateinit var binding: ActivityPhoneLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before binding so it can be attached to the layout, and
        // bindListener later relies on it as well.
        viewModel = ViewModelProvider(this).get(PhoneLoginViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_login)
        binding.view = this
        binding.viewModel = viewModel
        // Moves the root below the status bar with topMargin set to status bar height plus 1, so a
        // 24px bar gives a margin of 25. The cast requires the parent of ly_Root to be a
        // LinearLayout.
        val params = ly_Root.layoutParams as LinearLayout.LayoutParams
        params.topMargin = getStatusBarHeight() + 1
        ly_Root.layoutParams = params
        // Listeners are attached only after setContentView, because the synthetic view references
        // resolve against the inflated content.
        bindView()
        bindListener()
    }

    /**
     * 进入动画
     */
    override fun setActivityInAnimation() {
        overridePendingTransition(R.anim.common_slide_left_in, R.anim.activity_stay)
    }
    /**
     * 退出动画
     */
    override fun setActivityOutAnimation() {
        overridePendingTransition(R.anim.activity_stay, R.anim.common_slide_right_out)

    }


    /**
     * 显示
     */
    private fun bindView() {

    }

    /**
     * 监听
     */
    fun bindListener() {
        viewModel.loginSuccess.observe(this, object : Observer<Boolean?> {
            override fun onChanged(success: Boolean?) {
                if (success == true) {
                    // Only an explicit true opens the next screen; false or null leaves the user
                    // here.
                    IntentUtils.startLoginActivity(this@PhoneLoginActivity)
                }
            }
        })
        viewModel.toastMsg.observe(this, Observer<String> { msg ->
            ToastV2Utils.getInstance().showShortToast(msg)
        })
        // 是否可以点击登录
        viewModel.canLogin.observe(this, object : Observer<Boolean?> {
            override fun onChanged(canGet: Boolean?) {
                if (canGet == true) {
                    // In the enabled style the drawable and white text come from ContextCompat,
                    // while the disabled style below takes its resources through SkinManager.
                    bt_login.isEnabled = true
                    bt_login.background = ContextCompat.getDrawable(
                        this@PhoneLoginActivity,
                        R.drawable.shape_theme_corner
                    )
                    bt_login.setTextColor(
                        ContextCompat.getColor(
                            this@PhoneLoginActivity,
                            R.color.white
                        )
                    )
                } else {
                    bt_login.isEnabled = false
                    bt_login.background = SkinManager.getInstance().getDrawable(R.drawable.shape_edit_tertiary)
                    bt_login.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))
                }
            }
        })
        // 下次重发的秒数
        viewModel.nextRequestTime.observe(this, object : Observer<Int?> {
            override fun onChanged(time: Int?) {
                // A positive value fills the countdown template, so 30 shows login_wait_downtime
                // formatted with 30. Zero or less restores the plain login label.
                if (time!! > 0) {
                    bt_login.text = String.format(getString(R.string.login_wait_downtime), time)
                } else {
                    bt_login.text = getString(R.string.login)
                }
            }
        })

        viewModel.phone.observe(this, Observer<String> { phone ->
            if (phone.length == viewModel.phoneLength) {
                et_pw.requestFocus()
                et_phone.clearFocus()
            }
            if (phone.isNotEmpty() && et_phone.hasFocus()) {
                iv_phone_clear.visibility = View.VISIBLE
            } else {
                iv_phone_clear.visibility = View.GONE
            }
        })


        // This covers focus changes that do not alter the text; the phone observer above covers
        // text changes.
        et_phone.onFocusChangeListener =
            View.OnFocusChangeListener { view, b ->
                if (b && hasValue(this@PhoneLoginActivity.et_phone.text.toString())) {
                    iv_phone_clear.visibility = View.VISIBLE
                } else {
                    iv_phone_clear.visibility = View.GONE
                }
            }

        // The password field follows the same rule as the phone field, and it also toggles the
        // view_pw_cut divider together with the clear icon.
        et_pw.addTextChangeAfterListener {
            if (it.isNotEmpty() && et_pw.hasFocus()) {
                iv_pw_clear.visibility = View.VISIBLE
                view_pw_cut.visibility = View.VISIBLE
            } else {

                iv_pw_clear.visibility = View.GONE
                view_pw_cut.visibility = View.GONE
            }
        }
        et_pw.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b && hasValue(this@PhoneLoginActivity.et_pw.text.toString())) {
                iv_pw_clear.visibility = View.VISIBLE
                view_pw_cut.visibility = View.VISIBLE
            } else {
                iv_pw_clear.visibility = View.GONE
                view_pw_cut.visibility = View.GONE
            }
        }
        bt_forget_pw.setOnClickListener {
            // The forget-password and register flows open the same screen and differ only in the
            // mode string passed.
            IntentUtils.startPhoneNumberActivity(this@PhoneLoginActivity, "forget")
        }

        bt_login.setOnClickListener {
            // The keyboard is closed before the login request starts.
            CommentHideSoftUtils.hideSoftKeyBoard(bt_login)
            viewModel.phoneLogin()
        }

        iv_phone_clear.setOnClickListener {
            et_phone.setText("")
        }

        iv_pw_clear.setOnClickListener {
            et_pw.setText("")
        }

        iv_pw_look.setOnClickListener {
            // pwdVisible true means the text is shown now, so this branch masks it. The flag is
            // flipped at the end, after both the transformation and the icon have been swapped.
            if (viewModel.pwdVisible) {
                et_pw.transformationMethod = PasswordTransformationMethod.getInstance()
                iv_pw_look.setImageDrawable(SkinManager.getInstance().getMinMapDrawable(R.mipmap.pw_gray_un_look))
            } else {
                et_pw.transformationMethod = HideReturnsTransformationMethod.getInstance()
                iv_pw_look.setImageDrawable(SkinManager.getInstance().getMinMapDrawable(R.mipmap.pw_gray_look))

            }
            // Puts the cursor back at the end of the text after the transformation method changes.
            et_pw.setSelection(et_pw.text.toString().length)
            viewModel.pwdVisible = !viewModel.pwdVisible
        }

        ly_area.setOnClickListener {
            val intent = Intent(
                this@PhoneLoginActivity,
                AreaSelectActivity::class.java
            )
            // The current originLocationCode goes out under the key selectArea, the same key
            // onActivityResult reads back.
            intent.putExtra("selectArea", viewModel.originLocationCode)
            startActivityForResult(intent, areaRequestCode)
        }
        iv_back.setOnClickListener {
            this@PhoneLoginActivity.finish()
        }
        bt_register.setOnClickListener {
            IntentUtils.startPhoneNumberActivity(this@PhoneLoginActivity, "register")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 请求码一致 返回数据不为空 结果码为RESULT_OK时进行处理
        if (requestCode == areaRequestCode && data != null && resultCode == Activity.RESULT_OK) {
            val selectArea = data.getStringExtra("selectArea")
            if (hasValue(selectArea)) {
                // Only a non-empty selection is applied. The phone field is cleared whenever a new
                // area is set.
                viewModel.setLocationArea(selectArea!!)
                et_phone.setText("")
            }
        }
    }


    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) {  //把操作放在用户点击的时候
            // currentFocus can be null, and isShouldHideKeyboard treats null as no action needed.
            val v = currentFocus
            if (isShouldHideKeyboard(v, me)) { //判断用户点击的是否是输入框以外的区域
                CommentHideSoftUtils.hideSoftKeyBoard(v)   //收起键盘
            }
        }
        // The event always continues to super, so the tapped view still receives it whether or not
        // the keyboard was hidden.
        return super.dispatchTouchEvent(me)
    }

    // Returns true only when the focused view is an EditText and the touch falls outside its
    // window bounds. For example, a field at left 40, top 300 with size 600x100 gives bottom 400,
    // so a tap at (50, 450) returns true. The comparisons are strict, so a tap exactly on an edge
    // counts as outside.
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null) {
            if (v is EditText) {  //判断得到的焦点控件是否包含EditText
                val l = intArrayOf(0, 0)
                v.getLocationInWindow(l)
                val left = l[0]
                val top = l[1]
                val bottom = top + v.getHeight()
                val right = left + v.getWidth()
                return !(event.x > left  //判断焦点位置坐标是否在空间内，如果位置在控件外，则隐藏键盘
                        && event.x < right
                        && event.y > top
                        && event.y < bottom)
            }
        }
        // A null focus or a non-EditText focus never triggers hiding.
        return false
    }
}
