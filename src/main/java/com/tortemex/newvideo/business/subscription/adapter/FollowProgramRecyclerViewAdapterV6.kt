/*
 * Extends the V2 program adapter with a V6 item layout and styling that depends on position. After
 * the base binding, position 0 shows a certification icon with an add drawable, and a click on it
 * opens the feed editor and sends an analytics event. The last position gets an arrow drawable as
 * its avatar. Every program row gets the skin's secondary text color.
 */
package com.tortemex.newvideo.business.subscription.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cn.seldato.skin.manager.loader.SkinManager
import com.elnonor.firebase.GAButtonClickSender
import com.elnonor.utils.glide.GlideLoadUtils
import com.tortemex.newvideo.R
import com.tortemex.newvideo.base.BaseActivity
import com.tortemex.newvideo.business.follow.adapter.FollowProgramRecyclerViewAdapterV2
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.show

class FollowProgramRecyclerViewAdapterV6(context: Context) :
    FollowProgramRecyclerViewAdapterV2(context) {

    override fun onBindViewHolder(programViewHolder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(programViewHolder, position)
        if (programViewHolder is ProgramViewHolder) {
            // The branches are tried in order: with a single item, position 0 takes the share
            // branch and never receives the arrow.
            when (position) {
                0 -> {
                    //分享动态
                    programViewHolder.mProgramIcon.ivCertification.show()
                    GlideLoadUtils.loadImage(context, "", programViewHolder.mProgramIcon.ivCertification, SkinManager.getInstance().getDrawable(R.drawable.icon_share_dynamic_add))

                    programViewHolder.itemView.setOnClickListener {
                        //跳转发布分享
                        if (context is BaseActivity) {
                            IntentUtils.startFeedEditActivity((context as BaseActivity), 104)
                        }
                        GAButtonClickSender()
                            .addFsID("button")
                            .addFsTitle("分享動態")
                            .addFsLocationPage(gaLocationPage)
                            .fireBiuBiu()
                    }
                }

                items.size - 1 -> {
                    programViewHolder.setAvatar(SkinManager.getInstance().getDrawable(R.drawable.icon_right_follow_angle_v6))
                }
            }
            // Applies to every ProgramViewHolder, including the first and last rows.
            programViewHolder.setTextColor(SkinManager.getInstance().getColor(R.color.v6_text_color_secondary))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_we_follow_v6
    }

}
