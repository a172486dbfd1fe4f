/*
 * Shows the message center: a header row of follow, praise and comment badges above a list of
 * system notifications loaded by MessageCenterListViewModel. Badge counts arrive once from
 * requestNotificationCount() at startup and again from NotificationCountUpdateEvent via EventBus,
 * which is registered in onCreate and unregistered in onDestroy. Tapping a category clears its
 * badge, asks the view model to mark that category read, and opens its screen. The system count
 * has no header badge and is written into the first list row instead.
 */
package com.tortemex.newvideo.business.message.center

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.language.getLocalString
import com.elnonor.utils.DateUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseListActivity
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.business.message.system.SystemNotificationInfo
import com.tortemex.newvideo.databinding.ItemMessageCenterBinding
import com.tortemex.newvideo.databinding.ItemMessageCenterHeaderBinding
import com.tortemex.newvideo.event.NotificationCountUpdateEvent
import com.tortemex.newvideo.utils.IntentUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessageCenterActivity : BaseListActivity<SystemNotificationInfo>() {
    private lateinit var binding: ItemMessageCenterHeaderBinding
    private lateinit var msgViewModel: MessageCenterListViewModel

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, SystemNotificationInfo> {
        return MessageCenterAdapter(this)
    }

    override fun crateViewModel(): BaseListViewModel<SystemNotificationInfo> {
        // msgViewModel is only assigned here, so this must run before initData and the click
        // listeners touch it, or the lateinit access throws.
        msgViewModel = ViewModelProvider(this).get(MessageCenterListViewModel::class.java)
        return msgViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setTopBarTitle(getLocalString(R.string.mine_messagecenter_title))
        // addHeader must run before initData and initListener because both use the binding it
        // creates.
        addHeader()
        initData()
        initListener()
    }

    private fun addHeader() {
        val root = findViewById<LinearLayout>(com.elnonor.video.R.id.root)
        binding = ItemMessageCenterHeaderBinding.inflate(layoutInflater)
        // Index 1 places the header directly after the root layout's first child and before the
        // rest of the screen.
        root.addView(binding.root, 1)
    }


    private fun initData() {
        msgViewModel.requestNotificationCount().observe(this) {
            binding.followRed.setCount(it.follow)
            binding.praiseRed.setCount(it.praise)
            binding.commentRed.setCount(it.comment)
            updateSystemCount(it.system)
        }
    }

    private fun initListener() {
        binding.ivNewFollow.setOnClickListener {
            binding.followRed.setCount(0)
            msgViewModel.requestReadAll("follow")
            IntentUtils.startNewFollowerListActivity(this)
        }
        binding.ivPraise.setOnClickListener {
            binding.praiseRed.setCount(0)
            msgViewModel.requestReadAll("praise")
            IntentUtils.startPraiseActivity(this)
        }
        binding.ivComment.setOnClickListener {
            binding.commentRed.setCount(0)
            msgViewModel.requestReadAll("comment")
            IntentUtils.startCommentActivity(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationCount(event: NotificationCountUpdateEvent) {
        // The system badge and list are only updated when the system count is non-zero. For
        // example, counts (2, 0, 1, 0) refresh three header badges but leave the list and its
        // badge as they were.
        event.countInfo?.let {
            binding.followRed.setCount(it.follow)
            binding.praiseRed.setCount(it.praise)
            binding.commentRed.setCount(it.comment)
            if (it.system != 0) {
                updateSystemCount(it.system)
                viewModel?.refresh()
            }
        } ?: {
            // No counts in the event: request them again and reload the list
            initData()
            viewModel?.refresh()
        }()
    }

    private fun updateSystemCount(count: Int) {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // The post runs after pending layout so position 0 can be bound. If that row is not bound
        // then, or the list is empty, the count is silently dropped.
        recyclerView.post {
            val systemHeader =
                recyclerView.findViewHolderForAdapterPosition(0)
            if (systemHeader is MessageCenterViewHolder) {
                systemHeader.itemBinding.systemRed.setCount(count)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private inner class MessageCenterAdapter(context: Context) :
        BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, SystemNotificationInfo>(
            context
        ) {
        override fun getContentViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            return MessageCenterViewHolder(
                ItemMessageCenterBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

        override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // Other holder types, such as the empty placeholder, are skipped.
            if (viewHolder is MessageCenterViewHolder) {
                viewHolder.bindData(items[position])
            }
        }

        override fun getItemViewContentType(type: Int): Int {
            // The same content type is returned for every item, so all rows share one layout.
            return -2
        }

        override fun editPlaceHolderView(holderView: View) {
            super.editPlaceHolderView(holderView)
            // The placeholder text is only restyled in the EMPTY state, so other placeholder
            // states keep the base adapter's look.
            if (dataState == BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY) {
                val titleView = holderView.findViewById<TextView>(R.id.item_data_nodata_text)
                titleView.setTextColor(
                    SkinManager.getInstance().getColor(R.color.color_text_secondary)
                )
                titleView.textSize = 20f
                titleView.text = getLocalString(R.string.message_none)

            }
        }
    }

    private inner class MessageCenterViewHolder(val itemBinding: ItemMessageCenterBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Every row is labeled as system, whatever the notification content.
         */
        fun bindData(systemNotification: SystemNotificationInfo) {
            itemBinding.tvSender.text = getLocalString(R.string.mine_messagecenter_system)
            itemBinding.tvContent.text = systemNotification.content
            itemBinding.tvTime.text = DateUtils.formatNotificationTime(systemNotification.created_time)
            // The listener is replaced on each bind, so a recycled row never keeps an old handler.
            itemView.setOnClickListener {
                itemBinding.systemRed.setCount(0)
                msgViewModel.requestReadAll("system")
                IntentUtils.startSystemActivity(this@MessageCenterActivity)
            }
        }
    }
}
