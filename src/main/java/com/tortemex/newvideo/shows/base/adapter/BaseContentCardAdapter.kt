/*
 * Picks a card layout for each feed item and creates and binds the matching RecyclerView holder on
 * top of BaseEmptyRecyclerViewAdapter. getItemViewContentType turns an item's resource_type and
 * cover count into one of the CARD_* constants. getContentViewHolder turns that constant back into
 * a holder class. bindContentViewHolder then fills the holder from the item at the same position.
 * Only FollowActionTextViewHolder instances receive data in bindContentViewHolder; other holder
 * types match no branch and are left as created.
 */
package com.tortemex.newvideo.shows.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tortemex.newvideo.R
import com.tortemex.newvideo.bean.BaseInfo
import com.tortemex.newvideo.bean.MediaActionInfo
import com.tortemex.newvideo.customshare.SharePopWindowV3
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter
import com.tortemex.newvideo.ui.adapter.holder.follow.FollowActionBigPicViewHolder
import com.tortemex.newvideo.ui.adapter.holder.follow.FollowActionGridViewHolder
import com.tortemex.newvideo.ui.adapter.holder.follow.FollowActionShortVideoViewHolder
import com.tortemex.newvideo.ui.adapter.holder.follow.FollowActionTextViewHolder
import com.tortemex.newvideo.ui.adapter.holder.follow.FollowActionVideoViewHolder
import com.tortemex.newvideo.umeng.bean.LocationInfo
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.kotlinSize

/**
 * Items are read by adapter position from the inherited items list, and T is bounded by BaseInfo
 * so every item exposes resource_type and cover fields.
 */
open class BaseContentCardAdapter<T : BaseInfo>(
    private val mContext: Context) :
    BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, T>(mContext) {
    /**
     * Passed on to each text holder at bind time; a null value is handed over unchanged.
     */
    var shareCallBack: SharePopWindowV3.ShareCallBack? = null
    var onHolderFollowClick: OnHolderFollowClick? = null

    /**
     * View-type ids returned by getItemViewContentType, which getContentViewHolder must map back
     * to a holder, so each value has to stay distinct.
     */
    companion object {
        const val CARD_VIDEO = 0x1004
        const val CARD_IMAGE = 0x1005
        const val CARD_TEXT = 0x1006
        const val CARD_GRID = 0x1007
        const val CARD_SHORT_VIDEO = 0x1008
    }
    /**
     * Example: an "article" with three covers gives CARD_GRID, one with a single cover or a
     * non-empty cover gives CARD_IMAGE, and one with neither gives CARD_TEXT. Any other
     * resource_type, including an unmatched value, falls back to CARD_TEXT.
     */
    override fun getItemViewContentType(position: Int): Int {
        val info: BaseInfo = items[position]
        info.run {
            return when (resource_type) {
                "video" -> CARD_VIDEO
                "awhile" -> CARD_SHORT_VIDEO
                "article" -> {
                    when {
                        info.cover_list.kotlinSize() > 1 -> CARD_GRID
                        info.cover_list.kotlinSize() == 1 || info.cover.hasValue() -> CARD_IMAGE
                        else -> CARD_TEXT
                    }
                }
                else -> CARD_TEXT
            }
        }
    }

    /**
     * An unknown viewType gets a holder around an empty View, so creation does not throw for
     * unexpected ids.
     */
    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CARD_TEXT -> FollowActionTextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follow_text_view, parent, false))
            CARD_IMAGE -> FollowActionBigPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follow_text_view, parent, false))
            CARD_VIDEO -> FollowActionVideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follow_text_view, parent, false))
            CARD_GRID -> FollowActionGridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follow_text_view, parent, false))
            CARD_SHORT_VIDEO -> FollowActionShortVideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follow_text_view, parent, false))
            else -> object : RecyclerView.ViewHolder(View(mContext)) {}
        }
    }

    /**
     * The item at this position is cast to MediaActionInfo, and the cast throws if it is any other
     * BaseInfo subtype.
     */
    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is FollowActionTextViewHolder -> {
                val info = items[position] as MediaActionInfo
                // The adapter position is passed as the location index, so each bind reports where
                // the card sat in the list.
                val locationInfo = LocationInfo("follow", 3, position)
                viewHolder.run {
                    // Tracking page and module are set before updateView, so the holder has them
                    // while it renders.
                    setGAParams(gaLocationPage, gaLocationModule)
                    updateView(info, locationInfo, shareCallBack, position)
                }
            }
        }
    }

    interface OnHolderFollowClick{
        fun holderFollowClick(name: String)
    }

}
