/*
 * Chooses a card layout type for each feed item and creates the matching view holder for that
 * type. getItemViewContentType turns an item's resource_type, and for articles its cover count,
 * into one of the CARD_* ids. getContentViewHolder turns that id back into a holder, and
 * bindContentViewHolder fills it. Binding runs only for holders that pass the
 * FollowActionTextViewHolder type check. The shared shareCallBack and onHolderFollowClick are read
 * when a row binds, so set them before items are shown.
 */
package com.tortemex.newvideo.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.BaseInfo
import com.elnonor.core.bean.MediaActionInfo
import com.elnonor.share.callback.SharePopWindowV3
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.follow.viewholder.FollowActionBigPicViewHolder
import com.tortemex.newvideo.business.follow.viewholder.FollowActionGridViewHolder
import com.tortemex.newvideo.business.follow.viewholder.FollowActionShortVideoViewHolder
import com.tortemex.newvideo.business.follow.viewholder.FollowActionTextViewHolder
import com.tortemex.newvideo.business.follow.viewholder.FollowActionVideoViewHolder
import com.tortemex.newvideo.utils.hasValue
import com.tortemex.newvideo.utils.kotlinSize

open class BaseContentCardAdapter<T : BaseInfo>(private val mContext: Context) :
    BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, T>(mContext) {

    companion object {
        /**
         * These ids travel from getItemViewContentType to getContentViewHolder, so each must stay
         * distinct and have a branch in both methods.
         */
        const val CARD_VIDEO = 0x1004//视频信息流
        const val CARD_IMAGE = 0x1005//单图信息流
        const val CARD_TEXT = 0x1006//文字信息流
        const val CARD_GRID = 0x1007//多图信息流
        const val CARD_SHORT_VIDEO = 0x1008 //短视频信息流

    }

    /**
     * Passed to every bound text holder at bind time, so changing it affects only rows bound after
     * the change.
     */
    var shareCallBack: SharePopWindowV3.ShareCallBack? = null //分享回调函数


    /**
     * For example, an article with three covers gives CARD_GRID, one with an empty cover list but
     * a cover value gives CARD_IMAGE, and an unrecognised resource_type falls back to CARD_TEXT.
     */
    override fun getItemViewContentType(position: Int): Int {
        val info: T = getItems()[position]
        return when (info.resource_type) {
            "article" -> {
                when {
                    // More than one cover is checked first, so a multi-cover article never falls
                    // through to the single-image case.
                    info.cover_list.kotlinSize() > 1 -> {
                        CARD_GRID
                    }
                    info.cover_list.kotlinSize() == 1 || info.cover.hasValue() -> {
                        CARD_IMAGE
                    }
                    else -> {
                        CARD_TEXT
                    }
                }
            }
            "video" -> {
                CARD_VIDEO
            }
            "awhile"->{
                CARD_SHORT_VIDEO
            }

            else -> {
                CARD_TEXT
            }
        }
    }

    /**
     * An id with no matching branch gets a bare View holder, so a row still exists but shows
     * nothing.
     */
    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CARD_VIDEO -> {
                FollowActionVideoViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        R.layout.item_follow_text_view,
                        parent,
                        false
                    )
                )
            }
            CARD_IMAGE -> {
                FollowActionBigPicViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        R.layout.item_follow_text_view,
                        parent,
                        false
                    )
                )
            }
            CARD_TEXT -> {
                FollowActionTextViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        R.layout.item_follow_text_view,
                        parent,
                        false
                    )
                )
            }
            CARD_GRID -> {
                FollowActionGridViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        R.layout.item_follow_text_view,
                        parent,
                        false
                    )
                )
            }
            CARD_SHORT_VIDEO->{
                FollowActionShortVideoViewHolder(
                    LayoutInflater.from(mContext).inflate(
                        R.layout.item_follow_text_view,
                        parent,
                        false
                    )
                )

            }

            // unknown types get an empty placeholder holder
            else -> object : RecyclerView.ViewHolder(View(mContext)) {}

        }

    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is FollowActionTextViewHolder -> {
                // The item is cast to MediaActionInfo, so an item of another BaseInfo type throws
                // a ClassCastException here.
                val info = getItems()[position] as MediaActionInfo
                viewHolder.setGAParams(gaLocationPage, gaLocationModule)
                (viewHolder).updateView(info, shareCallBack, position)
                // A successful subscribe forwards the item's _id to onHolderFollowClick, and
                // nothing happens when no listener is set.
                viewHolder.setOnSubscribeSuccessListener{
                    onHolderFollowClick?.holderFollowClick(info._id)
                }
            }

        }
    }



    /**
     * Set by the host to react to follow actions that succeed inside rows.
     */
    var onHolderFollowClick: OnHolderFollowClick? = null


    interface OnHolderFollowClick {
        fun holderFollowClick(id: String)
    }

}
