/*
 * Builds the list of new-follower notifications on a base adapter that manages empty and
 * placeholder states. Content rows are created and bound by FollowViewHolder. Each row click
 * reports the item and its position through the base class's item-click callback. When the data
 * state is empty, the placeholder text is replaced with a localized message saying there are no
 * new fans.
 */
package com.tortemex.newvideo.business.message.newfans

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter
import com.elnonor.language.LanguageUtils
import com.elnonor.utils.DateUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.databinding.ItemMessageCenterFollowBinding

class NewFansAdapter(context: Context) : BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, NewFansNotificationInfo>(context) {

    override fun getContentViewHolder(parent: ViewGroup, viewType: Int): FollowViewHolder {
        val viewBind = ItemMessageCenterFollowBinding.inflate(LayoutInflater.from(context), parent, false)
        return FollowViewHolder(viewBind)
    }

    override fun bindContentViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The non-null assertion requires that every content position holds an item.
        val itemData = items[position]!!
        (viewHolder as FollowViewHolder).bindData(itemData)
        // The position is captured at bind time, so it reflects the row's index when it was last
        // bound.
        viewHolder.itemView.setOnClickListener {
            onItemViewDataClick.onItemViewClick(it, itemData, position)
        }
    }

    override fun editPlaceHolderView(placeHolderView: View) {
        super.editPlaceHolderView(placeHolderView)
        // Only the empty state gets custom text; the base adapter decides what other placeholder
        // states show.
        if (getDataState() == BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY) {
            placeHolderView.findViewById<TextView>(R.id.item_data_nodata_text)
                ?.text = LanguageUtils.getInstance().getString(R.string.message_center_no_new_fans)
        }
    }

    override fun getItemViewContentType(position: Int): Int {
        // Every content row returns the same view type, so only one holder layout is used.
        return -2
    }

    class FollowViewHolder(private val viewBind: ItemMessageCenterFollowBinding) : RecyclerView.ViewHolder(viewBind.root) {

        fun bindData(itemData: NewFansNotificationInfo) {
            // A notification without a user returns before any view is set.
            val user = itemData.user ?: return
            viewBind.ivAvatar.setData(user)
            viewBind.tvNickname.text = user.nickname
            viewBind.lyMedal.setData(user.medals)
            viewBind.tvFollowTime.text = DateUtils.formatNotificationTime(itemData.created_time,)
            viewBind.btFollow.setData(user)
            // Favorite details are assigned after setData, from the same user object.
            viewBind.btFollow.favorsDetailBean = user.favorsDetail
        }
    }
}
