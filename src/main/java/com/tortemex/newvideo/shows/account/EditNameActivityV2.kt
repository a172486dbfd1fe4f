/*
 * Lets the user set or change a nickname, either right after registering or from an existing
 * account. onCreate lays out the screen, wires the listeners and fills the input with the stored
 * nickname or with a server-suggested random one. The text-change listener then checks each edit,
 * keeps lastText as the last accepted value and turns the confirm button on or off. Confirm skips
 * the network when the text still equals defaultNickName; otherwise updateNickName runs, and its
 * success path saves the name locally and then goes on to the login screen (register flow) or
 * posts an update event and closes. isFromRegister, read from the intent in onCreate, picks which
 * exit applies and how the close button behaves.
 */
package com.tortemex.newvideo.shows.account

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.event.UserInfoUpdateEvent
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.shows.account.bean.RandomNickName
import com.tortemex.newvideo.ui.basic.BaseDialogFragmentActivity
import com.tortemex.newvideo.ui.dialog.ConfirmBottomDialog
import com.tortemex.newvideo.umeng.SimpleStatisticsEvent
import com.tortemex.newvideo.utils.CommentHideSoftUtils
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.ToastV2Utils
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.getMaxSpaceIndex
import com.tortemex.newvideo.utils.getSpace
import com.tortemex.newvideo.utils.hasValue

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import kotlinx.android.synthetic.main.activity_register_name_edit.*

import org.greenrobot.eventbus.EventBus

class EditNameActivityV2 : BaseDialogFragmentActivity() {
    private val accountModel by lazy { AccountModel() }
    private val compositeDisposable = CompositeDisposable()
    /**
     * Whole-string pattern: one or more CJK ideographs in the range U+4E00 to U+9FA5, ASCII
     * letters or digits, so spaces and punctuation fail it.
     */
    private val regexString = "^[\\u4E00-\\u9FA5A-Za-z0-9]+\$"
    private val regex = regexString.toRegex()

    /**
     * Last text that passed the listener's checks, used to roll back a rejected edit.
     */
    private var lastText = ""

    var defaultNickName: String? = ""
    var isFromRegister = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_name_edit)
        //状态栏高度适配
        val layoutParams = ly_Root.layoutParams as LinearLayout.LayoutParams
        // Pushes the root layout below the status bar, one pixel further than the bar's height.
        layoutParams.topMargin = getStatusBarHeight() + 1
        ly_Root.layoutParams = layoutParams
        bindListener()
        // The button starts disabled, and the text listener enables it once the input is long
        // enough; the setText calls below already fire that listener, so a prefilled name can
        // enable it at once.
        bt_confirm.isEnabled = false
        defaultNickName = User.getNickname()
        isFromRegister = intent.getBooleanExtra("isFromRegister", false)
        //再次编辑昵称：不以"fs"开头的昵称放入编辑框供用户修改；否则清空编辑框并请求随机昵称
        defaultNickName?.also {
            // A stored name that starts with "fs" in any letter case is not offered for editing:
            // the box is emptied and a random name is fetched. A null name takes the same path
            // through the elvis branch.
            if (!it.toLowerCase(Locale.getDefault()).startsWith("fs")) {
                et_name.setText(defaultNickName)
            } else {
                et_name.setText("")
                requestRandomName()
            }
        } ?: et_name.setText("").also { requestRandomName() }

        // With focus dropped the refresh icon stays visible, since the focus listener hides it
        // only while the box is focused.
        et_name.clearFocus()
    }

    private fun bindListener() {
        //返回
        iv_back.setOnClickListener {
            finish()
        }
        //关闭
        iv_close.setOnClickListener {
            // In the register flow, closing goes through a confirm dialog whose leave button still
            // continues to the login screen; otherwise the screen simply closes.
            if (isFromRegister) {
                // 提示
                showExitDialog()
            } else {
                finish()
            }
        }
        //输入框获取焦点时，隐藏刷新图标
        et_name.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            iv_refresh.visibility = if (hasFocus) View.GONE else View.VISIBLE
        }
        //刷新昵称
        iv_refresh.setOnClickListener {
            requestRandomName()
        }
        //确定
        bt_confirm.setOnClickListener {
            // Unchanged text needs no server call.
            if (et_name.text.toString() == defaultNickName) {   //与默认昵称一致
                if (isFromRegister) {  // 注册流程
                    IntentUtils.startLoginActivity(this, "register")
                } else {
                    finish()
                }
            } else {
                updateNickName()
            }
        }
        et_name.addTextChangeAfterListener {
            // Non-empty text that fails the pattern is rejected by restoring lastText; that
            // setText runs this listener again with the restored text, which passes and is stored
            // again. Empty text passes, so the box can be cleared.
            if (it.isNotEmpty() && !regex.containsMatchIn(it)) {
                ToastV2Utils.getInstance().showShortToast(R.string.account_incorrect_format)
                et_name.setText(lastText)
                et_name.setSelection(lastText.length)
            } else {
                // The value from getSpace drives both limits: below 4 the button is disabled,
                // above 24 the text is cut back.
                val space = it.getSpace()
                if (space < 4) {
                    // Acts only when the state changes, so the background and text colour are not
                    // reset on every keystroke.
                    if (bt_confirm.isEnabled) {
                        bt_confirm.isEnabled = false
                        val skinInstance = SkinManager.getInstance()
                        bt_confirm.background = SkinManager.getInstance().getDrawable(R.drawable.shape_edit_tertiary)
                        bt_confirm.setTextColor(skinInstance.getColor(R.color.color_text_assistant))
                    }
                } else {
                    if (!bt_confirm.isEnabled) {
                        bt_confirm.isEnabled = true

                        bt_confirm.background = ContextCompat.getDrawable(this, R.drawable.shape_theme_corner)
                        bt_confirm.setTextColor(ContextCompat.getColor(this, R.color.white))
                    }
                }
                if (space > 24) {
                    ToastV2Utils.getInstance().showShortToast(R.string.account_stop_input)
                    // Keeps the prefix up to getMaxSpaceIndex(24); setting it fires this listener
                    // again, and that pass records it in lastText, so over-limit text is never
                    // stored there.
                    it.substring(0, it.getMaxSpaceIndex(24)).also { amendName ->
                        et_name.setText(amendName)
                        et_name.setSelection(amendName.length)
                    }
                } else {
                    lastText = it
                }
            }
        }
    }

    /**
     * 随机昵称
     */
    private fun requestRandomName() {
        // The request is added to compositeDisposable so onDestroy can dispose it. The name shown
        // is nickname followed by nickname_number, e.g. "abc" with number "12" gives "abc12" with
        // the caret at the end; a failure is ignored and the box keeps its text.
        compositeDisposable.add(accountModel.getRandomNickName(object : BaseProvider.RequestListener2<RandomNickName> {
            override fun onSuccess(data: RandomNickName) {
                (data.nickname + data.nickname_number).also { name ->
                    et_name.setText(name)
                    et_name.setSelection(name.length)
                }
            }

            override fun onFail(errorCode: String, errorMessage: String?) {
            }
        }))
    }

    /**
     * 修改昵称
     */
    private fun updateNickName() {
        val newName = et_name.text.toString()
        accountModel.updateUserName(newName, object : BaseProvider.RequestListener2<String> {
            override fun onSuccess(data: String) {
                updateSuccess(data)
            }

            // Shows the server's message when there is one, otherwise a generic network failure.
            override fun onFail(errorCode: String, errorMessage: String?) {
                if (errorMessage.hasValue()) {
                    ToastV2Utils.getInstance().showShortToast(errorMessage)
                } else {
                    ToastV2Utils.getInstance().showShortToast(R.string.network_fail)
                }
            }

        })
    }

    private fun updateSuccess(newName: String) {

        // The caller gets RESULT_OK before the flow branches.
        setResult(Activity.RESULT_OK)

        val user = User(application)
        // Saves the name returned by the server, not the typed text.
        user.setNickname(newName)
        if (isFromRegister) {  // 注册流程
            IntentUtils.startLoginActivity(this, "register")
        } else {
            // Only the non-register path posts UserInfoUpdateEvent and finishes; the register path
            // does neither.
            EventBus.getDefault().post(UserInfoUpdateEvent())
            finish()
        }
    }

    /**
     * 退出，未完善用户名
     */
    private fun showExitDialog() {
        val builder = ConfirmBottomDialog.Builder()
        val title = getString(R.string.account_action_cancel_title)
        val content = getString(R.string.account_setting_lose)
        val negativeText = getString(R.string.account_dialog_leave)
        val positiveText = getString(R.string.account_dialog_keep_edit)
        builder.setTitle(title)
                .setContent(content)
                .setNegativeText(negativeText)
                .setPositiveText(positiveText)
                .setNegativeListener(View.OnClickListener {
                    SimpleStatisticsEvent("login_moreinfo_click")
                            .insertParam("action", "quit")
                            .fireBiuBiu()
                    IntentUtils.startLoginActivity(this@EditNameActivityV2, "register")
                })
                .create().show(supportFragmentManager, "exitDialog")
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    //点击外部隐藏软键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Acts only on ACTION_DOWN and always passes the event on, so the touched view still
        // receives it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, ev)) {
                iv_refresh.visibility = View.VISIBLE
                // v is non-null here because isShouldHideKeyboard returns true only for a non-null
                // EditText.
                CommentHideSoftUtils.hideSoftKeyBoard(v!!)
                et_name.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        var result = false
        if (v != null) {
            if (v is EditText) {
                val l = intArrayOf(0, 0)
                v.getLocationInWindow(l)
                val left = l[0]
                val top = l[1]
                val bottom = top + v.height
                val right = left + v.width
                // Compares the touch position with the view's location in the window using
                // exclusive bounds: with left 40 and width 200, a touch at x = 240 counts as
                // outside and hides the keyboard.
                result = !(event.x > left && event.x < right && event.y > top && event.y < bottom)
            }
        }
        return result
    }

    // 进Activity动画
    override fun setActivityInAnimation() {
        super.setActivityInAnimation()
        // The screen slides up over the previous one, which stays in place.
        overridePendingTransition(R.anim.popup_up, R.anim.activity_stay)
    }

    // 出Activity动画
    override fun setActivityOutAnimation() {
        super.setActivityOutAnimation()
        // On exit the previous screen stays while this one slides down.
        overridePendingTransition(R.anim.activity_stay, R.anim.popup_down)
    }
}
