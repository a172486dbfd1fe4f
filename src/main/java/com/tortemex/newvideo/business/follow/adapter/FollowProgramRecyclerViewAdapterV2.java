/*
 * Shows followed programs or users as avatar-and-name cells, with the list's last position drawn
 * as a fixed "more" entry that opens the all-subscriptions page. Other cells show the item's
 * avatar, plus its nickname for users or its title otherwise, and open the author center on tap.
 * They show an update dot only while favors_detail.updated is 1. A tap clears that flag on the
 * ProgramInfo itself, so the dot stays hidden on later binds.
 */
package com.tortemex.newvideo.business.follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.FengUserAvatar;
import com.elnonor.commonui.base.BaseSkinActivity;
import com.elnonor.core.bean.ProgramInfo;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.CircleView;

import java.util.ArrayList;
import java.util.List;

public class FollowProgramRecyclerViewAdapterV2 extends BaseRecyclerViewAdapter<FollowProgramRecyclerViewAdapterV2.ProgramViewHolder, ProgramInfo> {

    private Context mContext;
    private final LayoutInflater mInflater;


    public FollowProgramRecyclerViewAdapterV2(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View follow = mInflater.inflate(R.layout.item_we_follow_v2, parent, false);
        return new ProgramViewHolder(follow);
    }

    @Override
    public void onBindViewHolder(ProgramViewHolder holder, final int position) {
        // The last position is always the more entry, and its ProgramInfo is read but not shown,
        // so n items display as n-1 cells plus more.
        final ProgramInfo programInfo = items.get(position);
        if (position == items.size() - 1) {
            holder.mCircleView.setVisibility(View.GONE);
            holder.mProgramIcon.getIvAvatar().setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_right_follow_angle));
            holder.mProgramIcon.hideIvCertification();
            holder.mProgramIcon.setClickable(false);
            holder.mMediaName.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
            holder.mMediaName.setText(R.string.more);
            // Registering "src" with a BaseSkinActivity lets a skin change swap the arrow icon;
            // with any other context it keeps the drawable set above.
            List<DynamicAttr> dynamicAttrs = new ArrayList<>();
            dynamicAttrs.add(new DynamicAttr("src", R.drawable.icon_right_follow_angle));
            if (context instanceof BaseSkinActivity) {
                ((BaseSkinActivity) context).dynamicAddView(holder.mProgramIcon, dynamicAttrs);
            }
            holder.itemView.setOnClickListener(v -> IntentUtils.startAllSubscriptionActivity(mContext));
        } else {
            holder.mCircleView.setVisibility(View.VISIBLE);
            holder.mProgramIcon.setData(programInfo);
            holder.mProgramIcon.setClickable(false);
            holder.mMediaName.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
            // resource_type "user" shows nickname; every other type, null included, shows title.
            if ("user".equals(programInfo.resource_type)) {
                holder.mMediaName.setText(programInfo.nickname);
            } else {
                holder.mMediaName.setText(programInfo.title);
            }
            // Zeroing updated on the item and hiding the dot immediately means a later bind of
            // this cell also leaves the dot hidden.
            holder.itemView.setOnClickListener(v -> {
                if (programInfo.favors_detail != null) {
                    programInfo.favors_detail.updated = 0;
                }
                holder.mCircleView.setVisibility(View.GONE);
                IntentUtils.startAuthorCenterActivity(mContext,programInfo.resource_type,programInfo.get_id());
            });
        }
        // Runs for every row except the "more" entry, and overrides the dot visibility set in
        // the item branch above.
        if (position != items.size() - 1 && programInfo.favors_detail != null && programInfo.favors_detail.updated == 1) {
            holder.mCircleView.setVisibility(View.VISIBLE);
        } else {
            holder.mCircleView.setVisibility(View.GONE);
        }
    }

    public static class ProgramViewHolder extends RecyclerView.ViewHolder {
        private final FengUserAvatar mProgramIcon;
        private final TextView mMediaName;
        private final CircleView mCircleView;

        public ProgramViewHolder(final View itemView) {
            super(itemView);
            mProgramIcon = itemView.findViewById(R.id.img_column);
            mMediaName = itemView.findViewById(R.id.tv_column_name);
            mCircleView = itemView.findViewById(R.id.view_circle);
            mProgramIcon.setClickable(false);
            // Dims the cell to half opacity while pressed and restores it on release or cancel.
            // Returning false leaves the event to normal handling, so the item's click listener
            // still fires.
            itemView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    itemView.setAlpha(0.5f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    itemView.setAlpha(1f);
                }
                return false;
            });
        }
    }


}
