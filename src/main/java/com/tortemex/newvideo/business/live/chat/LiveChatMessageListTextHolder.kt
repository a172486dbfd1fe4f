/*
 * Shows a chat text message as "nick: text", with the nickname and its colon tinted in the skin's
 * tertiary text colour. A null nickname or null text becomes an empty string.
 */
package com.tortemex.newvideo.business.live.chat

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.message.msg.FsMessage
import com.tortemex.newvideo.R

class LiveChatMessageListTextHolder(view: View) : LiveChatMessageListBaseHolder(view) {
    private val tvContentView: TextView = view.findViewById(R.id.tv_content)

    override fun bindData(message: FsMessage, position: Int) {
        super.bindData(message, position)
        val senderNick = message.senderNickName ?: ""
        val content = message.text.takeIf { !it.isNullOrEmpty() } ?: ""
        val text = "$senderNick: $content"
        val ss = SpannableString(text)
        val colorSpan = ForegroundColorSpan(
            SkinManager.getInstance().getColor(
                R.color.color_text_tertiary
            )
        )
        // The span ends at senderNick.length + 1, so it includes the colon. Example: nick "abc"
        // colours indices 0 to 4, "abc:". With an empty nick, only ":" is coloured.
        ss.setSpan(colorSpan, 0, senderNick.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContentView.text = ss
    }
}
