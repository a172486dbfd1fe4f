/*
 * Edits the user's introduction text, starting from the value passed in the launching intent.
 * While the user types, the after-text listener cuts the input to maxLength characters and to at
 * most four lines, showing a toast each time. Tapping the right title text calls toModify, which
 * submits the value through UserProvider. On success it updates User, sends a broadcast and
 * returns the new text as the activity result.
 */
package com.tortemex.newvideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.provider.UserProvider
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.ToastV2Utils
import com.tortemex.newvideo.widget.CircleView

import io.reactivex.disposables.Disposable

class IntroductionEditActivity : BaseFragmentActivity() {
    private val provider = UserProvider()
    /**
     * Holds the pending update request; while it is not disposed, toModify ignores further taps,
     * and onDestroy disposes it.
     */
    private var updateIntroductionTask: Disposable? = null
    /**
     * Starting text, compared in toModify so that submitting unchanged text closes the screen
     * without a request.
     */
    private var defaultValue: String = ""

    private lateinit var rightText: TextView

    private val maxLength = 70

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_edit)
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background))
        initView()
        bindListener()
        findViewById<EditText>(R.id.etInput).setHintTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))

    }

    private fun initView() {
        findViewById<TextView>(R.id.title).text = "修改簡介"
        rightText = findViewById(com.elnonor.video.R.id.title_right_text)
        rightText.visibility = View.VISIBLE
        rightText.text = "確定"
        rightText.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor))
        findViewById<TextView>(R.id.tvCountHint).text = "簡介不超過${maxLength}字符"
        findViewById<TextView>(R.id.tvContentHint).visibility = View.GONE
        findViewById<CircleView>(R.id.contentCircle).visibility = View.GONE

        // The launching intent must carry a "defaultValue" string extra; if it is missing, the !!
        // throws and creation fails.
        defaultValue = intent.getStringExtra("defaultValue")!!
        findViewById<EditText>(R.id.etInput).setText(defaultValue)
    }

    private fun bindListener() {
        findViewById<ImageView>(com.elnonor.video.R.id.back).setOnClickListener {
            finish()
        }
        rightText.setOnClickListener {
            val text = findViewById<EditText>(R.id.etInput)
            toModify(text.editableText.toString())
        }
        findViewById<EditText>(R.id.etInput).addTextChangeAfterListener {
            var content = it
            // For example, 75 typed characters are cut to the first 70, and the cursor is moved to
            // the end of the shortened text.
            if (it.length > maxLength) {
                ToastV2Utils.getInstance().showShortToast("最多70字哦")
                content = it.substring(0, maxLength)
                findViewById<EditText>(R.id.etInput).setText(content)
                findViewById<EditText>(R.id.etInput).setSelection(findViewById<EditText>(R.id.etInput).length())
            }
            if (content.isNotEmpty()) {
                // cut the text at the fourth line break to allow at most four lines
                val cs = content.toCharArray()
                val length = cs.size
                var num = 0
                var index = 0
                // Counts line breaks and stops at the fourth; index then holds its position. For
                // "a\nb\nc\nd\ne", the breaks are at 1, 3, 5 and 7, so index is 7.
                for (i in 0 until length) {
                    if (cs[i] == '\n') {
                        num++
                        index = i
                    }
                    if (num > 3) {
                        break
                    }
                }
                if (num > 3) {
                    // Keeps everything before the fourth break, so in the example the text becomes
                    // "a\nb\nc\nd", which is four lines.
                    val s = content.substring(0, index)
                    ToastV2Utils.getInstance().showShortToast("最多四行哦")
                    findViewById<EditText>(R.id.etInput).setText(s)
                    findViewById<EditText>(R.id.etInput).setSelection(index)
                }
            }

        }

    }

    private fun toModify(value: String) {
        if (value == defaultValue) {
            finish()
            return
        }
        // A second tap while a request is still running returns here, so only one update is sent
        // at a time.
        updateIntroductionTask?.apply {
            if (!isDisposed) {
                return
            }
        }
        updateIntroductionTask = provider.updateIntroduction(value, object : BaseProvider.RequestListener<String> {
            override fun onSuccess(newValue: String) {
                ToastV2Utils.getInstance().showShortToast("修改成功")
                /**发送广播出去*/
                User.setIntroduction(newValue)
                val intent = Intent("loginCast")
                intent.putExtra("state", 1)
                sendBroadcast(intent)
                //返回
                getIntent().putExtra("introduction", newValue)
                setResult(RESULT_OK, getIntent())
                finish()
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                ToastV2Utils.getInstance().showShortToast("設定失敗")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any request still running, so its callbacks do not act on a finished activity.
        updateIntroductionTask?.dispose()
    }

}
