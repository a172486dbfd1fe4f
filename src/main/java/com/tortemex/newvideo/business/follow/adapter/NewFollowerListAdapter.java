/*
 * Builds follower rows from item_user_info for FollowerInfo items and supplies an empty-state row
 * for the base adapter to show when there is nothing to list. The empty row reuses the
 * network-error layout, replaces its text with a "no new fans" message and hides its retry text
 * and button. The base class chooses between the content and empty holders, and this class only
 * provides the two builders and one fixed content view type. UserInfoItemViewHolder.bindData fills
 * a row: a VIP badge chosen by identity type, the name, an optional brief and time, medals, and a
 * circular avatar.
 */
package com.tortemex.newvideo.business.follow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.FollowerInfo;
import com.elnonor.core.bean.MedalInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.MedalLayout;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

import java.util.List;

public class NewFollowerListAdapter extends BaseEmptyRecyclerViewAdapter<NewFollowerListAdapter.UserInfoItemViewHolder, FollowerInfo> {
    public NewFollowerListAdapter(Context context) {
        super(context);
    }


    @Override
    protected NewFollowerListAdapter.UserInfoItemViewHolder getContentViewHolder(ViewGroup viewGroup, int i) {
        return new NewFollowerListAdapter.UserInfoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_info, viewGroup, false));
    }

    @Override
    protected void bindContentViewHolder(NewFollowerListAdapter.UserInfoItemViewHolder userInfoItemViewHolder, int i) {
        FollowerInfo followerInfo = items.get(i);
    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup viewGroup, int i) {
        // The error layout is reused as a plain message view: only its text is kept and both retry
        // controls are set to GONE.
        View placeView = LayoutInflater.from(context).inflate(R.layout.view_network_error, viewGroup, false);
        TextView tvEmptyTip = (TextView) placeView.findViewById(R.id.item_data_network_error_text);
        tvEmptyTip.setText(LanguageUtils.getInstance().getString(R.string.message_new_fans_none));
        ((TextView) placeView.findViewById(R.id.item_data_network_error_retry_text)).setVisibility(View.GONE);
        ((TextView) placeView.findViewById(R.id.item_data_network_error_button)).setVisibility(View.GONE);
        return new PlaceViewHolder(placeView);
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every content position reports the same type, -2, so all content rows share one holder
        // type.
        return -2;
    }

    public static class UserInfoItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivHeadPortrait;
        public TextView tvUserName;
        public TextView tvTime;
        public MedalLayout lyMadel;
        public TextView tvBrief;
        public ImageView ivVip;
        public TextView tvFans;
        public FollowOperateRectangleView followView;

        public UserInfoItemViewHolder(View itemView) {
            super(itemView);
            ivHeadPortrait = itemView.findViewById(R.id.ivHead);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvTime = itemView.findViewById(R.id.tvTime);
            lyMadel = itemView.findViewById(R.id.lyMedal);
            tvBrief = itemView.findViewById(R.id.tv_brief);
            ivVip = itemView.findViewById(R.id.iv_vip);
            tvFans = itemView.findViewById(R.id.tv_subscription_fensi);
            followView = itemView.findViewById(R.id.followView);
            // Cancel-subscribe is switched off once, when the holder is built, so rebinding does
            // not need to repeat it.
            followView.setCancelSubscribeEnable(false);
        }

        /**
         * name fills the name view, content the brief and time the time view, and centent is
         * passed as the avatar image source to the Glide loader.
         */
        public void bindData(String id, String name, String content, String centent, List<MedalInfo> user_medal_list, int identityType, String time) {
            // Identity type 1 shows the blue VIP badge, 2 shows the other VIP badge, and any other
            // value, such as 0, hides the badge.
            if (identityType == 1) {
                ivVip.setImageResource(R.drawable.icon_avatar_blue_vip);
                ivVip.setVisibility(View.VISIBLE);
            } else if (identityType == 2) {
                ivVip.setImageResource(R.drawable.icon_avatar_vip);
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
            tvUserName.setText(name);
            // A null or empty brief hides the view rather than leaving a blank gap; both branches
            // set visibility because holders are reused.
            if (TextUtils.isEmpty(content)) {
                tvBrief.setVisibility(View.GONE);
            } else {
                tvBrief.setVisibility(View.VISIBLE);
                tvBrief.setText(content);
            }
            if (TextUtils.isEmpty(time)) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(time);
            }
            lyMadel.setData(user_medal_list);
            // The avatar loads with the image view's own context and is cropped to a circle.
            GlideLoadUtils.loadAvatarCircleImage(ivHeadPortrait.getContext(), centent, ivHeadPortrait);
        }

    }
}
