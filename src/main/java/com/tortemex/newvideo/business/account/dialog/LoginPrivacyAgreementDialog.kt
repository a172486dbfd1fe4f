/*
 * Shows the login privacy bottom dialog with a title, agree and disagree buttons, and a body text
 * in which the terms and privacy phrases are coloured, underlined and clickable. onViewCreated
 * builds one SpannableString, passes it through initTvAgreement once per phrase, and then assigns
 * it to tv_content. LinkMovementMethod is what lets the ClickableSpans respond to taps.
 */
package com.tortemex.newvideo.business.account.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.elnonor.commonui.dialog.ConfirmBottomDialog
import com.elnonor.language.getLocalString
import com.tortemex.newvideo.R
import com.tortemex.newvideo.utils.IntentUtils

/**
 * LoginPrivacyAgreementDialog 用于展示登录隐私协议对话框
 * 主要功能：
 * 显示隐私协议内容，并允许通过正面按钮同意，或者通过取反按钮拒绝。
 */
class LoginPrivacyAgreementDialog(builder: ConfirmBottomDialog.Builder?) : ConfirmBottomDialog(builder) {

    /**
     * A no-argument constructor that passes a null builder to ConfirmBottomDialog.
     */
    constructor() : this(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 获取国际化文本
        val content = getLocalString(R.string.login_home_dialog_agreeprivacy)
        // Both phrases are marked on this single string before it is assigned to tv_content below.
        val sp = SpannableString(content) // 转换为 SpannableString
        val color = ContextCompat.getColor(requireActivity(), R.color.color_elnonor)
        // 设置服务条款链接
        initTvAgreement(sp, getLocalString(R.string.login_home_bottomLineTerms), color)
        // 设置隐私政策链接
        initTvAgreement(sp, getLocalString(R.string.login_home_bottomLinePrivacy), color)
        // 设置标题
        tv_title.text = getLocalString(R.string.login_privacy_dialog_title)
        // 设置协议内容
        tv_content.text = sp
        tv_content.visibility = View.VISIBLE
        // 设置链接可点击
        tv_content.movementMethod = LinkMovementMethod.getInstance()
        // 设置按钮文本
        bt_positive.text = getLocalString(R.string.login_privacy_agree)
        bt_negative.text = getLocalString(R.string.login_privacy_disagree)
    }

    private fun initTvAgreement(spannableString: SpannableString, text: String, color: Int) {
        // Only the first occurrence of the phrase is linked. If the localized body does not
        // contain it, a warning is logged and that phrase stays plain.
        val i = spannableString.indexOf(text)
        if (i == -1) {
            Log.w("LoginPrivacyAgreementDialog", "initTvAgreement: text '$text' not found in spannableString")
            return
        }
        // The colour span reaches one character past each side of the term, within the string
        // bounds. The clickable span below covers exactly the term.
        val fengColor = ContextCompat.getColor(requireActivity(), R.color.color_elnonor)

        // 为协议文本添加前景色
        spannableString.setSpan(
            ForegroundColorSpan(color),
            (i - 1).coerceAtLeast(0),
            (i + text.length + 1).coerceAtMost(spannableString.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The clickable range is [i, i + text.length). For example, a 5-character phrase at index
        // 10 covers indices 10 to 14, so a tap outside the term itself does nothing.
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Both the terms link and the privacy link open the same activity through
                    // IntentUtils.
                    IntentUtils.startRegisterAgreementPopActivity(requireActivity())
                }


                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                    // This overrides the text colour inside the term, so the term itself is drawn
                    // in fengColor.
                    ds.color = fengColor
                }
            },
            i,
            i + text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    }

}
