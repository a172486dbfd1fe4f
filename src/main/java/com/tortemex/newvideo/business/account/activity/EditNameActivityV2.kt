/*
 * Lets the user set a nickname from inside the registration flow or elsewhere, either by typing it
 * or by fetching a random one from UserProvider. onCreate wires the listeners in bindListener,
 * then fills the field with the stored nickname or asks the server for a random one. A text
 * watcher keeps the field to allowed characters and a bounded length, and switches the confirm
 * button on and off. Confirm skips the request when the text equals defaultNickName; otherwise
 * updateNickName sends it, and its success path stores the name locally. isFromRegister decides
 * whether each exit continues the registration flow or simply finishes.
 */
package com.tortemex.newvideo.business.account.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.ToastUtils
import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseDialogFragmentActivity
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.account.bean.RandomNickName
import com.tortemex.newvideo.business.user.provider.UserProvider
import com.tortemex.newvideo.databinding.ActivityRegisterNameEditBinding
import com.tortemex.newvideo.event.UserInfoUpdateEvent
import com.elnonor.utils.HideSoftUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.getMaxSpaceIndex
import com.tortemex.newvideo.utils.getSpace
import com.tortemex.newvideo.utils.hasValue

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import org.greenrobot.eventbus.EventBus

class EditNameActivityV2 : BaseDialogFragmentActivity() {

    private lateinit var viewBinding: ActivityRegisterNameEditBinding

    private val userProvider = UserProvider()

    private val compositeDisposable = CompositeDisposable()

    var isFromRegister = false
    /**
     * The ^ and $ anchors make containsMatchIn require the whole text to be ideographs in
     * U+4E00–U+9FA5, ASCII letters or digits, so "ab c" is rejected because of the space.
     */
    private val regexString = "^[\\u4E00-\\u9FA5A-Za-z0-9]+$"
    private val regex = Regex(regexString)
    /**
     * Last text that passed every check; it is restored when a disallowed character is typed.
     */
    private var lastText: String = ""
    /**
     * Nickname read at start-up; confirm compares the field against it to decide whether a network
     * update is needed.
     */
    var defaultNickName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityRegisterNameEditBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val params = viewBinding.lyRoot.layoutParams as LinearLayout.LayoutParams
        params.topMargin = statusBarHeight + 1
        viewBinding.lyRoot.layoutParams = params
        bindListener()
        // Stays disabled until the text watcher sees a getSpace value of at least 4.
        viewBinding.btConfirm.isEnabled = false
        defaultNickName = User.getNickname()
        isFromRegister = intent.getBooleanExtra("isFromRegister", false)
        // A null nickname makes the safe-call chain yield null, and null == false is false, so
        // null goes to the random-name branch. A name starting with "fs" in any case, such as
        // "FS123", goes there too.
        if (defaultNickName?.lowercase(Locale.getDefault())?.startsWith("fs") == false) {
            viewBinding.etName.setText(defaultNickName)
        } else {
            viewBinding.etName.setText("")
            requestRandomName()
        }
        // Starts unfocused, so the refresh icon stays shown, since the focus listener hides it
        // only while the field has focus.
        viewBinding.etName.clearFocus()
    }

    private fun bindListener(){
        viewBinding.ivBack.setOnClickListener {
            finish()
        }
        viewBinding.ivClose.setOnClickListener {
            if(isFromRegister){
                showExitDialog()
            }else{
                finish()
            }
        }

        viewBinding.etName.setOnFocusChangeListener { _, hasFocus ->
            viewBinding.ivRefresh.visibility = if(hasFocus){View.GONE}else{View.VISIBLE}
        }
        viewBinding.ivRefresh.setOnClickListener {
            requestRandomName()
        }

        viewBinding.btConfirm.setOnClickListener {
            // An unchanged name sends no request and moves straight to the next step.
            if(viewBinding.etName.text.toString() == defaultNickName){
                if (isFromRegister) {
                    //需要继续走注册流程
                    IntentUtils.startLoginActivity(this, "register")
                } else {
                    finish()
                }
            }else{
                updateNickName()
            }
        }

        viewBinding.etName.addTextChangeAfterListener  {
            // setText(lastText) re-enters this listener with text that already passed. The early
            // return keeps lastText from being overwritten with the rejected input.
            if(it.isNotEmpty() && !regex.containsMatchIn(it)){
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_input_chartUnspport))
                viewBinding.etName.setText(lastText)
                viewBinding.etName.setSelection(lastText.length)
                return@addTextChangeAfterListener
            }
            // The button is enabled at 4 or more and the text is cut back above 24. Each branch
            // fires only when the enabled state must flip. For example, a value of 3 with the
            // button enabled disables it, while 5 with it already enabled changes nothing.
            val strSpace = it.getSpace()
            when {
                strSpace < 4 && viewBinding.btConfirm.isEnabled -> {
                    viewBinding.btConfirm.isEnabled = false
                    viewBinding.btConfirm.background = SkinManager.getInstance().getDrawable(R.drawable.shape_edit_tertiary)
                    viewBinding.btConfirm.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))
                }
                strSpace >= 4 && !viewBinding.btConfirm.isEnabled-> {
                    viewBinding.btConfirm.isEnabled = true
                    viewBinding.btConfirm.background = ContextCompat.getDrawable(this@EditNameActivityV2, R.drawable.shape_theme_corner)
                    viewBinding.btConfirm.setTextColor(ContextCompat.getColor(this@EditNameActivityV2, R.color.white))
                }
            }
            if (strSpace > 24) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_input_stop))
                // Cuts the text at the index getMaxSpaceIndex gives for 24. setText then runs this
                // listener again on the shorter text.
                val finalStr =  it.substring(0, it.getMaxSpaceIndex(24))
                viewBinding.etName.setText(finalStr)
                viewBinding.etName.setSelection(finalStr.length)
                return@addTextChangeAfterListener
            }
            // Reached only when both the character check and the length check pass.
            lastText = it
        }
    }


    private fun requestRandomName(){
        // Kept in compositeDisposable so that onDestroy disposes the pending request.
        compositeDisposable.add(userProvider.getRandomNickName(object : BaseProvider.RequestListener2<RandomNickName> {
            override fun onSuccess(randomNickName: RandomNickName) {
                // The shown name is nickname and nickname_number joined together. A failed request
                // leaves the field as it was.
                val randomName = randomNickName.nickname + randomNickName.nickname_number
                viewBinding.etName.setText(randomName)
                viewBinding.etName.setSelection(randomName.length)
            }

            override fun onFail(requestCode: String, errorMsg: String?) {
            }
        }))
    }

    private fun updateNickName(){
        val updateName = viewBinding.etName.text.toString()
        userProvider.updateUserName(
                updateName,
                object : BaseProvider.RequestListener2<String> {
                    override fun onSuccess(result: String) {
                        ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_user_editSuccess))
                        updateSuccess(result)
                    }

                    override fun onFail(requestCode: String, errorMsg: String?) {
                        // Shows the server's message when it has a value, and the generic network
                        // error otherwise.
                        if (hasValue(errorMsg)) {
                            ToastUtils.getInstance().showShortToast(errorMsg)
                        } else {
                            ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_common_neterror))
                        }
                    }
                }
        )
    }

    private fun updateSuccess(newName: String) {
        // The nickname saved locally is the string the server returned, not the text typed into
        // the field.
        setResult(RESULT_OK)
        User(application).setNickname(newName)

        if (isFromRegister) {
            // On the registration path this activity is not finished here; only the other path
            // posts the refresh event and closes.
            IntentUtils.startLoginActivity(this, "register")
        } else {
            //需要post刷新个人中心的数据
            EventBus.getDefault().post(UserInfoUpdateEvent())
            finish()
        }
    }

    private fun showExitDialog() {
        // The negative "quit" button still continues the registration flow through
        // startLoginActivity instead of just closing.
        ConfirmBottomDialog.Builder()
            .setTitle(getLocalString(R.string.alert_login_editConfirmQuitTitle))
            .setContent(getLocalString(R.string.alert_login_editConfirmQuitContent))
            .setNegativeText(getLocalString(R.string.alert_login_editQuit))
            .setPositiveText(getLocalString(R.string.alert_login_editContinue))
            .setNegativeListener {
                //需要继续走注册流程
                IntentUtils.startLoginActivity(this, "register")
            }
            .create().show(supportFragmentManager,"exitDialog")
    }

    override fun setActivityInAnimation() {
        super.setActivityInAnimation()
        // Enters with the popup_up animation while the previous screen stays in place; the exit
        // animation reverses this with popup_down.
        overridePendingTransition(R.anim.popup_up, R.anim.activity_stay)
    }

    override fun setActivityOutAnimation() {
        super.setActivityOutAnimation()
        overridePendingTransition(R.anim.activity_stay, R.anim.popup_down)
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only finger-down events are checked. A press outside the focused EditText hides the
        // keyboard, clears focus and shows the refresh icon again. The event is still dispatched
        // normally afterwards.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view: View? = currentFocus
            if (isShouldHideKeyboard(view, ev)) {
                viewBinding.ivRefresh.visibility = View.VISIBLE
                HideSoftUtils.hideSoftKeyBoard(view)
                viewBinding.etName.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    // True when the touch falls outside the focused EditText
    private fun isShouldHideKeyboard(view: View?, event: MotionEvent): Boolean {
        var result = false
        if (view != null && view is EditText) {
            val l = intArrayOf(0, 0)
            // Window coordinates, so the bounds are compared in the same space as the event's x
            // and y at the activity level.
            view.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom: Int = top + view.getHeight()
            val right: Int = left + view.getWidth()
            // Strict comparisons count the exact edge as outside. For example, with left 0 and
            // width 300, a touch at x = 300 hides the keyboard.
            result = !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return result
    }
}
