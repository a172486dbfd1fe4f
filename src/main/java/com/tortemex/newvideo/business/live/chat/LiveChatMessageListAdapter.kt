/*
 * Holds chat FsMessage rows and keeps the list near ITEM_MAX_SIZE by dropping the first non-notice
 * message before each insert. It also removes recalled messages by sequence number. Message type 5
 * maps to an announcement holder, type 1 to a text holder, and any other type to a holder over a
 * bare View. The empty state is also a bare View.
 */
package com.tortemex.newvideo.business.live.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.message.msg.FsMessage
import com.tortemex.newvideo.R

class LiveChatMessageListAdapter(context: Context) :
    BaseEmptyRecyclerViewAdapter<LiveChatMessageListBaseHolder, FsMessage>(context) {
    private companion object {
        const val MESSAGE_TYPE_ANNOUNCEMENT = 1000
        const val MESSAGE_TYPE_UN_SUPPORT = MESSAGE_TYPE_ANNOUNCEMENT + 1
        const val MESSAGE_TYPE_TEXT = MESSAGE_TYPE_UN_SUPPORT + 1

        const val ITEM_MAX_SIZE = 999
    }

    override fun insert(t: FsMessage?) {
        t ?: return
        // Example: with 999 items, a notice at index 0 and a text at index 1, the text is removed
        // before the new message is inserted, so the count stays at 999. If every item is type 5,
        // nothing is removed and the list grows past the cap.
        if (items.size >= ITEM_MAX_SIZE) {
            //数据最大维护在999条，群公告不移除
            val firstOrNull = items.firstOrNull {
                it.messageType != 5
            }
            firstOrNull?.also {
                removeChange(items.indexOf(it))
            }
        }
        super.insert(t)
    }

    fun removeMsg(msgSeq: Long, canRecallMySelfMsg: Boolean) {
        // Searches from the end for the last message with that seq. A message whose isSelf is true
        // matches only when canRecallMySelfMsg is true. If nothing matches, the list is left
        // unchanged.
        val index = items.indexOfLast { it.seq == msgSeq && (canRecallMySelfMsg || !it.isSelf) }
        if (index != -1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    // message type 5: group notice, 1: text
    override fun getItemViewContentType(position: Int) =
        when (items[position].messageType) {
            5 -> MESSAGE_TYPE_ANNOUNCEMENT
            1 -> MESSAGE_TYPE_TEXT
            else -> MESSAGE_TYPE_UN_SUPPORT
        }

    /**
     * The empty-state row is a bare View with no content.
     */
    override fun getEmptyViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder =
        BaseEmptyRecyclerViewAdapter.EmptyViewHolder(View(context))

    override fun getContentViewHolder(viewGroup: ViewGroup, viewType: Int) =
        when (viewType) {
            MESSAGE_TYPE_ANNOUNCEMENT -> {
                LiveChatMessageListAnnounceHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_live_chat_message_announcement_text,
                        viewGroup,
                        false
                    )
                )
            }
            MESSAGE_TYPE_TEXT -> {
                LiveChatMessageListTextHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_live_chat_message_text,
                        viewGroup,
                        false
                    )
                )
            }

            else -> {
                // Unsupported types get a bare View, so these messages show no layout of their
                // own.
                LiveChatMessageListBaseHolder(View(context))
            }
        }


    override fun bindContentViewHolder(holder: LiveChatMessageListBaseHolder, position: Int) {
        val fsMessage = items[position]
        holder.bindData(fsMessage, position)
        // Only text rows are clickable. The click reports the message and its current position
        // in the list.
        if (holder is LiveChatMessageListTextHolder) {
            holder.itemView.setOnClickListener {
                // Finds the message by identity when the row is clicked, because trimming or
                // recalls may have moved rows since binding. A result of -1 means the message is
                // gone, and the click is dropped.
                val currentIndex = items.indexOfFirst { it === fsMessage }
                if (currentIndex != -1) {
                    onItemViewDataClick?.onItemViewClick(holder.itemView, fsMessage, currentIndex)
                }
            }
        }
    }
}
