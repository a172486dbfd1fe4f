/*
 * Shows a video playlist in a popup, marking the playing entry and showing a "position/total"
 * counter, with optional reversing and drag-reordering. create must run first, because it inflates
 * the layout and builds the adapter, list and counter views that bindData and
 * updateSelectedPosition reach through null-safe calls. Item clicks go to the OnItemViewDataClick
 * passed into create. New orders go out through VideoPlayPopWindowListener.onSort, both from the
 * reverse button and when a drag ends. The popup's count field and the adapter's items and
 * selectedPosition together decide what the rows and the counter show.
 */
package com.tortemex.newvideo.business.video.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.commonui.BaseRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.utils.DisplayUtils
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.video.viewholder.VideoModuleListViewHolder
import com.tortemex.newvideo.business.watchlate.ItemTouchMoveHelperCallBack
import com.tortemex.newvideo.business.watchlate.WatchLaterItemTouchHelper
import com.tortemex.newvideo.common.BaseCommonViewHolder
import com.tortemex.newvideo.common.CommonLeftImageRightTextViewHolder
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding
import com.tortemex.newvideo.utils.VibratorUtils
import com.tortemex.newvideo.widget.FengRecycleView

import java.util.ArrayList

/**
 * 视频详情页 播放列表的弹窗
 */
class VideoDetailPlayListPopWindow(private val mContext: Context) : PopupWindow(mContext) {
    private var adapter: PlayListCallBack? = null
    private var onVideoPlayPopWindowListener: VideoPlayPopWindowListener? = null
    private var listView: FengRecycleView? = null
    private var tvCount: TextView? = null
    /**
     * Size of the last list given to bindData, used as the counter's denominator.
     */
    private var count = 0

    fun setOnClickListener(onClickListener: VideoPlayPopWindowListener) {
        this.onVideoPlayPopWindowListener = onClickListener
    }

    /**
     * Each call inflates a fresh content view and adapter, replacing whatever an earlier call set
     * up.
     */
    fun create(
        list: List<BaseInfo>,
        selectPosition: Int,
        title: String,
        canSort: Boolean = false,
        onItemViewDataClick: BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo>
    ) {
        // A fully transparent background, since alpha is 0.
        this.setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))
        // Focusable so the popup takes key input such as back.
        this.isFocusable = true
        this.animationStyle = R.style.PopupWindow
        //加载弹窗布局
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        //绑定布局文件
        val windowView: View = inflater.inflate(R.layout.popup_window_video_detail_playlist, null)
        this.contentView = windowView
        val tvModelTitle = windowView.findViewById<TextView>(R.id.pw_module_title)
        tvModelTitle.text = title
        adapter = PlayListCallBack(mContext).apply {
            setOnItemViewDataClick(onItemViewDataClick)
        }
        listView = windowView.findViewById<FengRecycleView>(R.id.pw_list).apply {
            layoutManager = LinearLayoutManager(mContext)
            // The labelled this is needed because inside apply the bare name adapter would mean
            // RecyclerView.adapter, not the popup's field.
            adapter = this@VideoDetailPlayListPopWindow.adapter
            setGAPParam("VideoDetailActivityV2", "playList")
        }
        val ivClose = windowView.findViewById<ImageView>(R.id.pw_close)
        ivClose.setOnClickListener {
            GAButtonClickSender()
                .addFsID("播放列表弹窗关闭按钮")
                .addFsTitle("播放列表弹窗关闭按钮")
                .addFsLocationPage("VideoDetailActivityV2")
                .addFsLocationModule("playList")
                .fireBiuBiu()
            dismiss()
        }
        tvCount = windowView.findViewById(R.id.pw_module_video_count)
        if (canSort) {
            val ivSort = windowView.findViewById<ImageView>(R.id.iv_reversed)
            ivSort.visibility = View.VISIBLE
            ivSort.setOnClickListener {
                // Builds a reversed copy, so [A, B, C] becomes [C, B, A]. The adapter's own list
                // is not changed here, so the rows change only if the listener binds new data.
                val currentList = adapter?.items
                if (currentList.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                val newList = mutableListOf<BaseInfo>()
                for (index in currentList.indices.reversed()) {
                    newList.add(currentList[index])
                }
                //刷数据
                onVideoPlayPopWindowListener?.onSort(newList)
                // The icon flips between 0 and 180 degrees on each press, and any other rotation
                // resets to 0.
                if (ivSort.rotation == 0f) {
                    ivSort.rotation = 180f
                } else {
                    ivSort.rotation = 0f
                }
            }
            // The title gets 261dp when the sort icon is shown and 285dp otherwise.
            tvModelTitle.maxWidth = DisplayUtils.convertDipToPixel(mContext, 261f)
            val watchLaterItemTouchHelper = WatchLaterItemTouchHelper(mContext)
            val itemTouchHelper = ItemTouchHelper(watchLaterItemTouchHelper)
            // The adapter was assigned just above, so the non-null assertion holds here; it
            // becomes the callback that the touch helper drives.
            watchLaterItemTouchHelper.setItemTouchHelperCallback(adapter!!)
            itemTouchHelper.attachToRecyclerView(listView)
            // A long-press calls onStart, which vibrates. The end of a drag calls onEnd, which
            // hands the listener a copied snapshot of the adapter's current order.
            adapter!!.setOnSortListener(object : PlayListCallBack.OnSortListener {
                override fun onStart() {
                    //震动
                    VibratorUtils.shockYouShort(mContext, 200)
                }

                override fun onEnd() {
                    onVideoPlayPopWindowListener?.onSort(ArrayList(adapter!!.items))
                }
            })
        } else {
            tvModelTitle.maxWidth = DisplayUtils.convertDipToPixel(mContext, 285f)
        }
        bindData(list, selectPosition)
        listView?.scrollToPosition(selectPosition)
    }


    /**
     * For example, a 10-item list with selectPosition 3 shows "4/10".
     */
    fun bindData(list: List<BaseInfo>, selectPosition: Int) {
        count = list.size
        adapter?.setItems(list)
        updateSelectedPosition(selectPosition)
    }

    /**
     * notifyDataSetChanged rebinds every row, so both the old and the new highlighted rows redraw.
     * The counter shows selectedPosition + 1, so -1 gives "0/count".
     */
    fun updateSelectedPosition(selectedPosition: Int) {
        adapter?.apply {
            this.selectedPosition = selectedPosition
            notifyDataSetChanged()
        }
        tvCount?.text = (selectedPosition + 1).toString() + "/" + count
        listView?.also {
            it.scrollToPosition(selectedPosition)
        }
    }

    interface VideoPlayPopWindowListener {
        //新的列表数据
        fun onSort(newDataList: List<BaseInfo>)
    }

    /**
     * The adapter for the list; it also takes move and touch-end events from the item touch
     * helper.
     */
    private class PlayListCallBack(context: Context) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo>(context),
        ItemTouchMoveHelperCallBack {

        /**
         * -1 matches no row, so nothing is highlighted.
         */
        var selectedPosition: Int = -1
        private var onSortListener: OnSortListener? = null


        fun setOnSortListener(onSortListener: OnSortListener) {
            this.onSortListener = onSortListener
        }

        /**
         * Every content row uses this holder at the first level.
         */
        override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return VideoModuleListViewHolder(
                ItemCommonLeftImageRightTextBinding.inflate(LayoutInflater.from(context), parent, false),
                BaseCommonViewHolder.LEVEL_1
            )
        }

        override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Rows are bound only when the holder is a CommonLeftImageRightTextViewHolder; other
            // holders are left as they are.
            if (holder is CommonLeftImageRightTextViewHolder) {
                val item = items[position]
                holder.bindData(item)
                // Holders are recycled, so both branches must set the title colour and the
                // animation's visibility. Otherwise a reused row could keep another row's
                // highlight.
                if (selectedPosition == position) {
                    holder.getTitleTextView().setTextColor(
                        ContextCompat.getColor(
                            IfengApplication.getInstance(),
                            R.color.color_elnonor
                        )
                    )
                    holder.lottieVideoPlaying.visibility =
                        View.VISIBLE
                    holder.lottieVideoPlaying.playAnimation()
                } else {
                    holder.getTitleTextView().setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary))
                    holder.lottieVideoPlaying.visibility =
                        View.GONE
                }

                // The listener captures the position and item from bind time. A click on the
                // already selected row is ignored.
                holder.itemView.setOnClickListener { view: View ->
                    if (position == selectedPosition) {
                        return@setOnClickListener
                    }
                    sendClickGAEvent(item, position)
                    onItemViewDataClick?.onItemViewClick(view, item, position)
                }
                // Returning true consumes the long-press; it only signals onStart.
                holder.itemView.setOnLongClickListener { _: View? ->
                    onSortListener?.onStart()
                    true
                }
            }
        }

        /**
         * Forwarded as onEnd, so the popup sends the reordered list out.
         */
        override fun onTouchEnd() {
            onSortListener?.onEnd()
        }

        /**
         * Every row is content, so no other view type is produced here.
         */
        override fun getItemViewContentType(position: Int): Int {
            return BaseEmptyRecyclerViewAdapter.CONTENT_VIEW
        }

        /**
         * Moves one element. For example, [A, B, C, D] moved from 0 to 2 becomes [B, C, D] after
         * removal and [B, C, A, D] after insertion. notifyItemMoved animates this without
         * rebinding every row.
         */
        override fun onItemMove(fromPosition: Int, toPosition: Int) {
            val item: BaseInfo = items[fromPosition]
            items.removeAt(fromPosition)
            items.add(toPosition, item)
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onItemDismiss(position: Int) {

        }


        /**
         * onStart fires on a row long-press, and onEnd fires when the touch helper reports the end
         * of a touch.
         */
        interface OnSortListener {
            fun onStart()
            fun onEnd()
        }

    }
}
