/*
 * Base holder for live chat message rows, which subclasses bind.
 */
package com.tortemex.newvideo.business.live.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.message.msg.FsMessage

open class LiveChatMessageListBaseHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * By default it binds nothing, leaving the row unchanged.
     */
    open fun bindData(message: FsMessage, position: Int) {}
}
