/*
 * Screen for changing the user's display name. It opens with the "name" extra filled in and
 * enables the confirm text only for input that passes its checks. Confirming an empty or unchanged
 * name just closes the screen. Otherwise it sends one update request through UserProvider. On
 * success it stores the returned name in User, broadcasts "loginCast", and returns the name as the
 * activity result. The pending request is held in updateNameTask, which blocks duplicate taps and
 * is disposed in onDestroy.
 */
package com.tortemex.newvideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.seldato.skin.manager.loader.SkinManager

import com.tortemex.newvideo.R
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.provider.BaseProvider
import com.tortemex.newvideo.provider.UserProvider
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity
import com.tortemex.newvideo.utils.addTextChangeAfterListener
import com.tortemex.newvideo.utils.setAlphaEnable
import com.tortemex.newvideo.utils.ToastV2Utils

import io.reactivex.disposables.Disposable

class NameEditActivity : BaseFragmentActivity() {

    /**
     * Stays non-null after a request starts, so toModify can tell whether a request is still
     * active.
     */
    private var updateNameTask: Disposable? = null

    /**
     * The pattern is anchored at both ends, so contains only matches when every character is a CJK
     * ideograph in that range, an ASCII letter or a digit. For example, "ab_c" fails because of
     * the underscore.
     */
    private val regex = Regex("^[\\u4E00-\\u9FA5A-Za-z0-9]+\$")

    /**
     * Name passed in by the caller, used to skip a request when nothing changed.
     */
    private var defaultName: String? = null

    private val provider = UserProvider()

    private lateinit var rightText: TextView

    /**
     * Upper limit enforced in the text listener; the lower limit of 4 is written inline there.
     */
    private val maxLength = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_edit)
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background))
        initView()
        bindListener()
        findViewById<EditText>(R.id.etInput)
            .setHintTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant))
    }

    private fun initView() {
        findViewById<TextView>(R.id.title).text = "設定名稱"
        rightText = findViewById(com.elnonor.video.R.id.title_right_text)
        rightText.visibility = View.VISIBLE
        rightText.text = "確定"
        rightText.setTextColor(ContextCompat.getColor(this, R.color.color_elnonor))
        rightText.alpha = 1F

        findViewById<TextView>(R.id.tvCountHint).text = "名稱為4-20個字符"

        val etInput = findViewById<EditText>(R.id.etInput)
        (etInput.layoutParams as ConstraintLayout.LayoutParams).height =
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        // Setting the params back on the view is what applies the changed height.
        etInput.layoutParams = etInput.layoutParams
        etInput.hint = "見名如見人..."
        etInput.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        defaultName = intent.getStringExtra("name")
        etInput.setText(defaultName)
    }

    private fun bindListener() {
        findViewById<ImageView>(com.elnonor.video.R.id.back).setOnClickListener {
            finish()
        }

        val etInput = findViewById<EditText>(R.id.etInput)

        rightText.setOnClickListener {
            toModify(etInput.editableText.toString())
        }

        // The checks run in order: too short, then bad characters, then too long. So a
        // 25-character string with a symbol gets the special-character toast and is not cut. A
        // valid 25-character string is cut to 20 with the cursor at the end, and this pass leaves
        // the confirm state as it was.
        etInput.addTextChangeAfterListener {
            if (it.length < 4) {
                rightText.setAlphaEnable(false)
                return@addTextChangeAfterListener
            }
            if (!it.contains(regex)) {
                ToastV2Utils.getInstance().showShortToast("暫不支持特殊字符")
                rightText.setAlphaEnable(false)
                return@addTextChangeAfterListener
            }
            if (it.length > maxLength) {
                ToastV2Utils.getInstance().showShortToast("最多20字哦")
                etInput.setText(it.substring(0, maxLength))
                etInput.setSelection(maxLength)
                return@addTextChangeAfterListener
            }
            rightText.setAlphaEnable(true)
        }
    }

    private fun toModify(name: String) {
        // This check runs on the raw text, so it does not repeat the length or character rules
        // from the listener.
        if (name.isEmpty() || name == defaultName) {
            finish()
            return
        }
        // A null task gives null here, not false, so the first request goes through. Only a live,
        // undisposed task blocks a new one.
        if (updateNameTask?.isDisposed == false) {
            return
        }
        updateNameTask = provider.updateUserName(name, object : BaseProvider.RequestListener<String> {
            override fun onSuccess(body: String) {
                ToastV2Utils.getInstance().showShortToast("修改成功")

                // The server's returned name is stored and broadcast with state 1, not the typed
                // name.
                User(application).nickname = body
                val nicknameIntent = Intent("loginCast")
                nicknameIntent.putExtra("state", 1)
                sendBroadcast(nicknameIntent)
                // The result reuses this activity's own intent with "name" overwritten.
                intent.putExtra("name", body)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onFail(errorCode: Int, errorMsg: String) {
                // On failure the screen stays open so the user can edit and retry.
                ToastV2Utils.getInstance().showShortToast("設定失敗")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here drops a request still in flight when the screen is closed.
        updateNameTask?.dispose()
    }
}
