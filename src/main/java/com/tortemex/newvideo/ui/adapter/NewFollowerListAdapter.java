/*
 * Lists new followers as user rows. When there are none, it shows the network-error layout turned
 * into a plain empty message. The content holder looks up its views once and makes its follow
 * control non-clickable. Its bindData method fills a row from plain values: VIP badge, name,
 * brief, a count line, medals and a circular avatar.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.FollowerInfo;
import com.tortemex.newvideo.bean.MedalInfo;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.widget.FollowOperateRectangleView;
import com.tortemex.newvideo.widget.MedalLayout;

import java.util.List;

/**
 * A single content view type is used, and empty states come from getEmptyViewHolder.
 */
public class NewFollowerListAdapter extends BaseEmptyRecyclerViewAdapter<NewFollowerListAdapter.UserInfoItemViewHolder, FollowerInfo> {

    public NewFollowerListAdapter(Context context) {
        super(context);
    }

    @Override
    protected UserInfoItemViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new UserInfoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_info, parent, false));
    }

    @Override
    protected void bindContentViewHolder(UserInfoItemViewHolder holder, final int position) {

        FollowerInfo temp = items.get(position);

    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent, int type) {
        // Reuses the error layout for the empty state: the text says there are no recent new
        // followers, and the retry text and button are hidden, so no retry action is offered.
        View view = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.item_data_network_error_text);
        textView.setText("最近沒有新的粉絲");
        ((TextView) view.findViewById(R.id.item_data_network_error_retry_text)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.item_data_network_error_button)).setVisibility(View.GONE);
        return new PlaceViewHolder(view);
    }

    @Override
    protected int getItemViewContentType(int contentPosition) {
        return 2;
    }

    /**
     * Static, so a holder keeps no reference to the adapter. Its views are fields resolved once in
     * the constructor.
     */
    static class UserInfoItemViewHolder extends RecyclerView.ViewHolder {

        ImageView ivHeadPortrait;
        TextView tvUserName;
        TextView tvTime;
        MedalLayout lyMadel;
        TextView tvBrief;
        ImageView ivVip;
        TextView tvFans;
        FollowOperateRectangleView followView;

        public UserInfoItemViewHolder(View itemView) {
            super(itemView);

            ivHeadPortrait = itemView.findViewById(R.id.ivHead);
            tvUserName = itemView.findViewById(com.elnonor.video.R.id.tv_user_name);
            tvTime = itemView.findViewById(com.elnonor.video.R.id.tvTime);
            lyMadel = itemView.findViewById(R.id.lyMedal);
            tvBrief = itemView.findViewById(com.elnonor.video.R.id.tv_brief);
            ivVip = itemView.findViewById(com.elnonor.video.R.id.iv_vip);
            tvFans = itemView.findViewById(R.id.tv_subscription_fensi);
            followView = itemView.findViewById(R.id.followView);

            // The follow control here only displays a state and does not respond to taps.
            followView.setCanBeClick(false);

        }


        /**
         * 绑定数据
         *
         * @param userId    user id
         * @param userName  user name
         * @param brief     brief
         * @param headUrl   head url
         * @param medalList medal list
         * @param vipType   vip type
         * @param fansCount fans count
         */
        public void bindData(String userId, String userName, String brief, String headUrl,
                             List<MedalInfo> medalList, int vipType, String fansCount) {

            // vipType 1 and 2 pick two different badge icons and show the badge. Any other value,
            // for example 0, hides it.
            switch (vipType) {
                case 1:
                    //蓝
                    ivVip.setImageResource(R.drawable.icon_avatar_blue_vip);
                    ivVip.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ivVip.setImageResource(R.drawable.icon_avatar_vip);
                    ivVip.setVisibility(View.VISIBLE);
                    break;
                default:
                    ivVip.setVisibility(View.GONE);
                    break;
            }


            tvUserName.setText(userName);
            // An empty or null brief hides its line instead of leaving a blank gap. The same rule
            // applies to fansCount, which is shown in tvTime, not in tvFans.
            if (TextUtils.isEmpty(brief)) {
                tvBrief.setVisibility(View.GONE);
            } else {
                tvBrief.setVisibility(View.VISIBLE);
                tvBrief.setText(brief);

            }
            if (TextUtils.isEmpty(fansCount)) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(fansCount);
            }
            //勋章
            lyMadel.setData(medalList);
            //设置头像
            GlideLoadUtils.loadAvatarCircleImage(ivHeadPortrait.getContext(), headUrl, ivHeadPortrait);

        }
    }

}
