/*
 * Shows a module's video list in a popup over the video detail page and marks the entry now
 * playing. create() must run before the window is shown: it inflates the layout, gives the adapter
 * the list, the selected index and the click callback, and fills an "n/total" counter.
 * updateSelectedPosition() later moves the highlight and the counter, using the total that
 * create() stored in count. The adapter drops clicks on the selected row, so only a different item
 * reaches the callback and the close-button and item analytics events.
 */
package com.tortemex.newvideo.shows.video.view

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.tortemex.newvideo.IfengApplication
import com.tortemex.newvideo.R
import com.tortemex.newvideo.analytics.GAButtonClickSender
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding
import com.tortemex.newvideo.shows.video.VideoDetailActivityV2
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder
import com.tortemex.newvideo.ui.viewholder.CommonLeftImageRightTextViewHolder
import com.tortemex.newvideo.ui.viewholder.VideoModuleListViewHolder
import com.tortemex.newvideo.widget.FengRecycleView

class VideoDetailPlayListPopWindow(private val mContext: Context) : PopupWindow(mContext) {

    /**
     * Stays null until create() runs, so updateSelectedPosition() before that changes nothing in
     * the list.
     */
    private var adapter: ModuleDataListAdapter? = null

    /**
     * 专辑视频列表单一栏目总数，用于更新当前播放列表位置
     */
    private var count: Int = 0

    private var tvCount: TextView? = null

    /**
     *  初始化
     */
    @SuppressLint("InflateParams")
    fun create(list: List<BaseInfo>, selectPosition: Int, title: String, onItemViewDataClick: BaseRecyclerViewAdapter.OnItemViewDataClick<BaseInfo>) {
        // A fully transparent drawable, so only the inflated layout is visible as the window's
        // look.
        setBackgroundDrawable(ColorDrawable(Color.argb(0, 0, 0, 0)))
        isFocusable = true
        animationStyle = R.style.PopupWindow
        // Inflated with no parent, which is why the InflateParams warning is suppressed; the
        // root's own layout params are not applied.
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_video_detail_playlist, null)
        contentView = rootView
        val tvModuleTitle = rootView.findViewById<TextView>(R.id.pw_module_title)
        tvModuleTitle.text = title
        adapter = ModuleDataListAdapter(mContext)
        val recyclerView = rootView.findViewById<FengRecycleView>(R.id.pw_list).apply {
            layoutManager = LinearLayoutManager(mContext)
            // The qualified this is needed because inside apply a bare adapter would resolve to
            // the RecyclerView's own adapter property.
            setAdapter(this@VideoDetailPlayListPopWindow.adapter)
            setGAPParam(VideoDetailActivityV2::class.java.simpleName, "playList")
            this@VideoDetailPlayListPopWindow.adapter?.apply {
                setItems(list)
                // Set before the list first lays out, so the first bind already highlights the
                // playing row.
                this.selectedPosition = selectPosition
                setOnItemViewDataClick(onItemViewDataClick)
            }
        }
        rootView.findViewById<ImageView>(R.id.pw_close).setOnClickListener {
            GAButtonClickSender().addFsID("播放列表弹窗关闭按钮")
                    .addFsTitle("播放列表弹窗关闭按钮")
                    .addFsLocationPage(VideoDetailActivityV2::class.java.simpleName)
                    .addFsLocationModule("playList")
                    .fireBiuBiu()
            dismiss()
        }
        // Kept for updateSelectedPosition(), which receives only the new index and has no list.
        count = list.size

        tvCount = rootView.findViewById<TextView>(R.id.pw_module_video_count).apply {
            // The index is zero-based and the counter one-based: selectPosition 2 in a 10-item
            // list shows "3/10".
            text = "${selectPosition + 1}/${count}"
        }
        // Brings the playing row into view when the popup opens.
        recyclerView.scrollToPosition(selectPosition)
    }

    fun updateSelectedPosition(selectedPosition: Int) {
        adapter?.apply {
            this.selectedPosition = selectedPosition
            // Rebinds every row, which clears the old highlight and draws the new one in a single
            // pass.
            notifyDataSetChanged()
        }
        tvCount?.run {
            text = "${selectedPosition + 1}/${count}"
        }
    }

    class ModuleDataListAdapter(context: Context) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, BaseInfo>(context) {

        /**
         * -1 matches no zero-based position, so no row is highlighted until a caller sets it.
         */
        var selectedPosition: Int = -1

        override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = VideoModuleListViewHolder(ItemCommonLeftImageRightTextBinding.inflate(LayoutInflater.from(context), parent, false), 1)

        @SuppressLint("SetTextI18n", "DefaultLocale")
        override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Rows whose holder is not this type get no data, no highlight and no click handling.
            if (holder is CommonLeftImageRightTextViewHolder) {
                val videoInfo = items!![position]
                (holder as BaseCommonViewHolder).bindData(videoInfo)
                if (selectedPosition == position) {
                    holder.titleTextView.setTextColor(
                            ContextCompat.getColor(
                                    IfengApplication.getInstance(), R.color.color_elnonor)
                    )
                    // The selected row shows the playing animation and an accent title colour;
                    // other rows use the skin's primary text colour.
                    holder.lottieVideoPlaying.visibility = View.VISIBLE
                    holder.lottieVideoPlaying.playAnimation()
                } else {
                    holder.titleTextView.setTextColor(
                            SkinManager.getInstance().getColor(R.color.color_text_primary)
                    )
                    holder.lottieVideoPlaying.visibility = View.GONE

                }
                // The position is captured at bind time. Because every selection change rebinds
                // all rows, it still matches the row when clicked; a tap on the selected row sends
                // nothing.
                holder.itemView.setOnClickListener {
                    if (position != selectedPosition) {
                        sendClickGAEvent(videoInfo, position)
                        onItemViewDataClick?.onItemViewClick(it, videoInfo, position)
                    }
                }
            }
        }

        /**
         * Every content row reports the same view type, so getContentViewHolder never needs to
         * branch on viewType.
         */
        override fun getItemViewContentType(position: Int) = 2
    }
}
