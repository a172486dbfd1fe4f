/*
 * Lets the user edit their introduction text. The starting value comes from the "defaultValue"
 * intent extra, typing is limited to 70 characters and three line breaks, and the confirm button
 * sends the text through UserProvider. onCreate runs initView before bindListener because the
 * listeners use the views it looks up. A successful update posts UserInfoUpdateEvent, stores the
 * server's response on User, returns it as the "introduction" extra with RESULT_OK and closes the
 * screen. Unchanged text closes without a request, and any pending request is disposed in
 * onDestroy.
 */
package com.tortemex.newvideo.business.user

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.ToastUtils
import com.elnonor.core.bean.User
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseFragmentActivity
import com.tortemex.newvideo.base.BaseProvider
import com.tortemex.newvideo.business.user.provider.UserProvider
import com.tortemex.newvideo.event.UserInfoUpdateEvent
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.widget.CircleView

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class IntroductionEditActivity : BaseFragmentActivity() {
    private lateinit var etInput: EditText
    private lateinit var countCircle: CircleView
    private lateinit var tvCountHint: TextView
    private lateinit var contentCircle: CircleView
    private lateinit var tvContentHint: TextView
    private lateinit var rightText: TextView

    /**
     * Holds the in-flight update; toModify starts a new one only when this is null or already
     * disposed, so repeated taps while a request is pending do not send duplicates.
     */
    private var updateIntroductionTask: Disposable? = null
    private val provider = UserProvider()

    /**
     * Text the screen opened with; toModify compares the edited text against it and skips the
     * request when nothing changed.
     */
    private var defaultValue: String = ""

    /**
     * Character limit enforced by the text listener and also shown in the count hint.
     */
    private val maxLength = 70

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_edit)
        initView()
        bindListener()
        etInput.setHintTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))
    }

    private fun initView() {
        etInput = findViewById(R.id.etInput)
        countCircle = findViewById(R.id.countCircle)
        tvCountHint = findViewById(R.id.tvCountHint)
        contentCircle = findViewById(R.id.contentCircle)
        tvContentHint = findViewById(R.id.tvContentHint)
        findViewById<TextView>(R.id.title).text = getLocalString(R.string.mine_mine_editpersonalbrief)
        rightText = findViewById<TextView>(R.id.title_right_text).apply {
            visibility = View.VISIBLE
            text = getLocalString(R.string.common_confirm)
            setTextColor(ContextCompat.getColor(this@IntroductionEditActivity, R.color.color_elnonor))
        }
        tvCountHint.text = String.format(getLocalString(R.string.personal_synopsis_tips), maxLength)
        tvContentHint.visibility = View.GONE
        contentCircle.visibility = View.GONE
        // The launching intent must carry "defaultValue"; without it the non-null assertion throws
        // NullPointerException.
        defaultValue = intent.getStringExtra("defaultValue")!!
        etInput.setText(defaultValue)
    }

    private fun bindListener() {
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        rightText.setOnClickListener {
            toModify(etInput.editableText.toString())
        }
        etInput.addTextChangeAfterListener {
            var content = it
            // Over-long text, for example 75 characters after a paste, is cut to the first 70,
            // written back, and the cursor is moved to the end.
            if (it.length > maxLength) {
                ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_synopsis_maxTextLength_android))
                content = it.substring(0, maxLength)
                etInput.setText(content)
                etInput.setSelection(etInput.length())
            }
            // Scans for newlines and stops at the fourth one, leaving temp at its index. For
            // "a\nb\nc\nd\ne" the breaks sit at 1, 3, 5 and 7, so the text is cut to its first 7
            // characters, which drops the fourth break and everything after it.
            if (content.isNotEmpty()) {
                val value = content.toCharArray()
                var count = 0
                var temp = 0
                for (i in value.indices) {
                    if (value[i] == '\n') {
                        count++
                        temp = i
                    }
                    if (count > 3) {
                        break
                    }
                }
                if (count > 3) { // 如果输入超过三行
                    content = content.substring(0, temp)
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_synopsis_maxTextRow_android))
                    etInput.setText(content)
                    etInput.setSelection(temp)
                }
            }
        }
    }

    private fun toModify(value: String) {
        if (value == defaultValue) {
            finish()
            return
        }
        if (updateIntroductionTask == null || updateIntroductionTask?.isDisposed == true) {
            updateIntroductionTask = provider.updateIntroduction(value, object : BaseProvider.RequestListener2<String> {
                override fun onSuccess(response: String) {
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_synopsis_editSuccess))
                    EventBus.getDefault().post(UserInfoUpdateEvent())
                    User.setIntroduction(response)
                    // The result goes back on the same intent that launched this screen, with the
                    // new text added under "introduction".
                    intent.putExtra("introduction", response)
                    setResult(RESULT_OK, intent)
                    finish()
                }

                override fun onFail(code: String, msg: String?) {
                    ToastUtils.getInstance().showShortToast(getLocalString(R.string.toast_synopsis_setFail))
                }
            })
        }
    }

    /**
     * Disposes the pending update subscription so its callbacks are not delivered after the screen
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateIntroductionTask?.dispose()
    }
}
