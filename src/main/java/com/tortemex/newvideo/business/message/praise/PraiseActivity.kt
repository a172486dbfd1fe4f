/*
 * Lists like notifications: PraiseListViewModel supplies PraiseNotificationInfo rows to
 * BaseListActivity, which hands them to PraiseAdapter, and PraiseViewHolder draws each row. A row
 * shows the first liker, a formatted time, either the liked resource's cover or its title, and a
 * label naming what was liked. For comment likes it also shows the comment text. Tapping a row
 * opens the liked resource, and an empty list gets its own placeholder text.
 */
package com.tortemex.newvideo.business.message.praise

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import cn.seldato.skin.manager.loader.SkinManager

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.User
import com.elnonor.core.bean.UserInfo
import com.elnonor.language.getLocalString
import com.elnonor.utils.DateUtils
import com.elnonor.utils.ImageUrlUtils
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseListActivity
import com.tortemex.newvideo.base.BaseListViewModel
import com.tortemex.newvideo.databinding.ItemPraiseBinding
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue

class PraiseActivity : BaseListActivity<PraiseNotificationInfo>() {

    override fun createAdapter(): BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, PraiseNotificationInfo> {
        return PraiseAdapter(this)
    }

    override fun crateViewModel(): BaseListViewModel<PraiseNotificationInfo> {
        return ViewModelProvider(this).get(PraiseListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTopBarTitle(getLocalString(R.string.mine_messagecenter_praise))
    }

    /**
     * Holds the ItemPraiseBinding inflated in PraiseAdapter.getContentViewHolder and refills it on
     * every bind, so each branch below sets every view's visibility; a recycled row would
     * otherwise keep the last item's views.
     */
    private inner class PraiseViewHolder(private val itemBinding: ItemPraiseBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(info: PraiseNotificationInfo) {
            // Only users[0] is shown; with null or empty users the avatar is hidden and the name cleared.
            // users must hold UserInfo; any other element type throws here.
            val userInfo = info.users?.firstOrNull()
            itemBinding.apply {
                ivAvatar.visibility = if (userInfo == null) View.INVISIBLE else View.VISIBLE
                if (userInfo != null) ivAvatar.setData(userInfo)
                tvName.text = userInfo?.nickname
                tvTime.text = DateUtils.formatNotificationTime(info.created_time)
                // resource must be non-null, because the !! throws otherwise; both the
                // cover-or-title choice and the click target depend on it.
                val resource = info.resource!!
                val cover = resource.cover
                val context = ivAvatar.context
                // Only hasValue(cover) picks the branch, and the cover URL passes through
                // ImageUrlUtils.ImageUrl_128 before Glide loads it into ivCover.
                if (hasValue(cover)) {
                    //有封面，使用封面
                    ivCover.visibility = View.VISIBLE
                    tvTitle.visibility = View.GONE
                    GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_128(info.resource.cover), ivCover)
                } else {
                    //无封面，使用文字
                    ivCover.visibility = View.GONE
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = resource.title
                }
                // The label key is target_type when hasValue accepts it, else the resource's
                // resource_type. For example, target_type "comment" shows the comment label and
                // the comment box, while no target_type with resource_type "video" shows the video
                // label and hides the box.
                val type = if (hasValue(info.target_type)) info.target_type!! else resource.resource_type
                tvCommentType.text = getReplayText(type)
                if (type == "comment") {
                    containerComment.visibility = View.VISIBLE
                    // The comment text is credited to User.getNickname(), not to the liker named
                    // in tvName.
                    tvComment.text = "${User.getNickname()}：${info.target?.content}"
                } else {
                    containerComment.visibility = View.GONE
                }
                // Each bind sets a new listener that replaces the one from the row's previous
                // item, so a tap opens this row's resource.
                itemView.setOnClickListener {
                    IntentUtils.startResourceActivity(context, resource)
                }
            }
        }

        /**
         * Maps a type key to its localized label. "subscription" shares the program label, and any
         * key not listed falls back to the generic liked-you label.
         */
        private fun getReplayText(resourceType: String): String {
            return when (resourceType) {
                "awhile" -> getLocalString(R.string.mine_messagecenter_likeawhile)
                "ticker" -> getLocalString(R.string.mine_messagecenter_liketicker)
                "article" -> getLocalString(R.string.mine_messagecenter_likearticle)
                "program" -> getLocalString(R.string.mine_messagecenter_likeprogram)
                "video" -> getLocalString(R.string.mine_messagecenter_likevideo)
                "subscription" -> getLocalString(R.string.mine_messagecenter_likeprogram)
                "comment" -> getLocalString(R.string.mine_messagecenter_likecomment)
                "dynamic" -> getLocalString(R.string.mine_messagecenter_likedynamic)
                else -> getLocalString(R.string.mine_messagecenter_likeyou)
            }
        }
    }

    private inner class PraiseAdapter(mContext: Context) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, PraiseNotificationInfo>(mContext) {
        override fun getContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return PraiseViewHolder(
                ItemPraiseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun bindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PraiseViewHolder)
                // Only PraiseViewHolder rows are bound here; items[position] is cast to
                // PraiseNotificationInfo, and the cast throws for any other type.
                holder.bind(items[position] as PraiseNotificationInfo)
        }

        override fun editPlaceHolderView(placeHolderView: View) {
            super.editPlaceHolderView(placeHolderView)
            // Only the EMPTY state restyles the placeholder text; other states keep what the base
            // editPlaceHolderView set.
            if (dataState == RecyclerviewState.EMPTY) {
                placeHolderView.findViewById<TextView>(R.id.item_data_nodata_text).apply {
                    setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary))
                    this.textSize = 20F
                    text = getLocalString(R.string.message_new_like_none)
                }
            }
        }

        override fun getItemViewContentType(type: Int): Int {
            // Every content row reports the same view type, -2, whatever type is passed in, so all
            // rows share one holder kind.
            return -2
        }
    }
}
