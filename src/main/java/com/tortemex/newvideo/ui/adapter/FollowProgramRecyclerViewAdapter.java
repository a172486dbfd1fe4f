/*
 * Binds ProgramInfo items to rows inflated from item_we_follow. Every row except the last shows
 * its item's icon and title, and the last position becomes a skinned "more subscriptions" entry.
 * Icons load through Glide from the 128 image URL with a placeholder. Text colours and the arrow
 * drawable come from SkinManager at bind time. Clicks go to the base class's onItemViewClick
 * callback with the bound position.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.base.BaseSkinActivity;
import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowProgramRecyclerViewAdapter extends BaseRecyclerViewAdapter<FollowProgramRecyclerViewAdapter.ProgramViewHolder, ProgramInfo> {

    private String mChannle_id;
    private Context mContext;
    private LayoutInflater mInflater;

    public FollowProgramRecyclerViewAdapter(Context context, String channleId) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.mChannle_id = channleId;
    }
    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and passing parent
        // still lets the layout's own layout params apply.
        View view = this.mInflater.inflate(R.layout.item_we_follow, parent, false);
        return new ProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProgramViewHolder holder, final int position) {
        final ProgramInfo info = this.items.get(position);
        // The list's last element is never shown as a program: its ProgramInfo is ignored and the
        // row becomes the entry point to more subscriptions. With five items, positions 0–3 show
        // programs and 4 shows the more entry.
        if (position == items.size() - 1) {
            // Cancels any Glide load still pending on a recycled holder, which could otherwise
            // finish later and replace the arrow drawable set below.
            Glide.with(mContext).clear(holder.mProgramIcon);
            holder.mProgramIcon.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_follow_right_angle));
            holder.mMediaName.setTextColor(SkinManager.getInstance().getColor(R.color.home_follow_subscribe_list_item_more_text));
            holder.mMediaName.setText(R.string.more_subscribe);
            List<DynamicAttr> list = new ArrayList<>();
            // Registers the icon's src with the skin activity so a later skin switch redraws the
            // arrow; a context that is not a BaseSkinActivity keeps the drawable from the current
            // skin.
            list.add(new DynamicAttr("src", R.drawable.icon_follow_right_angle));
            if (context instanceof BaseSkinActivity) {
                ((BaseSkinActivity) context).dynamicAddView(holder.mProgramIcon, list);
            }
        } else {
            Glide.with(mContext)
                    .load(ImageUrlUtils.ImageUrl_128(info.icon))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .into(holder.mProgramIcon);
            holder.mMediaName.setTextColor(SkinManager.getInstance().getColor(R.color.home_follow_subscribe_list_item_title));
            holder.mMediaName.setText(info.title);
        }

        if (this.onItemViewClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time, not the holder's current adapter
                    // position.
                    onItemViewClick.onItemViewClick(view, position);
                }
            });
        }

    }

    public class ProgramViewHolder extends RecyclerView.ViewHolder {
        private ImageView mProgramIcon;
        private TextView mMediaName;
        public ProgramViewHolder(View itemView) {
            super(itemView);
            mProgramIcon = (ImageView) itemView.findViewById(R.id.img_column);
            mMediaName = (TextView) itemView.findViewById(R.id.tv_column_name);
        }
    }
}
