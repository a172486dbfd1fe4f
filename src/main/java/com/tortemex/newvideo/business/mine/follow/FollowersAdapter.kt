/*
 * Shows follower users as rows built from ItemUserResourceBinding, in an adapter base class that
 * also handles the empty state. Each row shows the avatar, nickname, medals, a formatted fans
 * count and a follow view. Tapping a row opens the author center for that user with the type
 * "user".
 */
package com.tortemex.newvideo.business.mine.follow

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.core.bean.UserInfo
import com.elnonor.language.getLocalString
import com.elnonor.network.request.CounterObservableSources
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemUserResourceBinding
import com.tortemex.newvideo.utils.IntentUtils

class FollowersAdapter(val mContext: Activity) :
    BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, UserInfo>(mContext) {
    override fun getContentViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return UserInfoItemViewHolder(
            ItemUserResourceBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is UserInfoItemViewHolder -> {
                val itemData = items[position]
                viewHolder.bindData(itemData)
                viewHolder.itemView.setOnClickListener {
                    // itemData is captured for each bind, so the click opens the user shown at
                    // this position.
                    IntentUtils.startAuthorCenterActivity(it.context, itemData.get_id(), "user")
                }
            }

        }
    }

    /**
     * Keeps the binding so bindData can fill every view of a row. The brief text is always hidden.
     */
    class UserInfoItemViewHolder(private val viewBinding: ItemUserResourceBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun bindData(userInfo: UserInfo) {
            viewBinding.userAvatar.setData(userInfo)
            viewBinding.tvNickname.text = userInfo.nickname

            viewBinding.lyMedal.setData(userInfo.medals)
            viewBinding.tvBrief.visibility = View.GONE


            // A missing counterInfo counts as 0. The count is converted to text by
            // counterNumber2EnglishString with "0" as the fallback and then placed into the
            // localized fans template.
            val subscribeCount = (userInfo.counterInfo?.subscribe ?: 0).toLong()
            viewBinding.tvFansCount.text = String.format(getLocalString(R.string.article_fensi),CounterObservableSources.counterNumber2EnglishString(subscribeCount, "0").toString())

            viewBinding.followView.setSubscribeGone(true)
            viewBinding.followView.setSubscribeInfo(userInfo)
        }
    }

    /**
     * Every content position returns the same type, -2, so all rows use the single holder kind
     * created in getContentViewHolder.
     */
    override fun getItemViewContentType(position: Int): Int {
        return -2
    }

}
