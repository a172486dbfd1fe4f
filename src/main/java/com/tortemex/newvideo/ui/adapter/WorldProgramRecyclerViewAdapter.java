/*
 * Binds ProgramInfo items from the inherited items list into rows that each show an icon and a
 * title. For the "video_all" channel the first row shows a fixed local icon and the last row an
 * icon taken from the current skin. Every other row, and every row of any other channel, loads the
 * item's icon URL through Glide. A click passes the bound position to the inherited
 * onItemViewClick listener.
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
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.elnonor.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:节目列表
 */

public class WorldProgramRecyclerViewAdapter extends BaseRecyclerViewAdapter<WorldProgramRecyclerViewAdapter.ProgramViewHolder, ProgramInfo> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Compared case-insensitively with "video_all" in onBindViewHolder to decide whether the first
     * and last rows get fixed icons.
     */
    private String mChannle_id;

    public WorldProgramRecyclerViewAdapter(Context context, String channel_id) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mChannle_id = channel_id;
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated into the parent's layout parameters but not attached, as RecyclerView attaches
        // the view itself.
        View view = mInflater.inflate(R.layout.item_we_media, parent, false);
        return new ProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProgramViewHolder holder, final int position) {
        final ProgramInfo info = items.get(position);
        String url = info.icon;
        String title = info.title;
        info.get_id();
        holder.mMediaName.setText(title);
        // The first-row check comes first, so with a single item that row gets the fixed icon;
        // with two, row 0 gets it and row 1 the skin icon.
        if ("video_all".equalsIgnoreCase(mChannle_id)) {
            if (position == 0) {
                Glide.with(mContext).load(R.drawable.icon_all_program).
                        apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(holder.mProgramIcon);
            } else if (position == items.size() - 1) {
                // 图标随皮肤切换
                holder.mProgramIcon.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_follow_right_angle));
                // Registering the view under the src attribute lets the skin activity reapply the
                // drawable when the skin changes; outside a BaseSkinActivity only the current
                // skin's drawable is set.
                List<DynamicAttr> mDynamicAttrs = new ArrayList<>();
                mDynamicAttrs.add(new DynamicAttr("src", R.drawable.icon_follow_right_angle));
                if (context instanceof BaseSkinActivity) {
                    ((BaseSkinActivity) context).dynamicAddView(holder.mProgramIcon, mDynamicAttrs);
                }
            } else {
                // ImageUrl_128 turns the item's icon URL into the URL that is loaded.
                Glide.with(mContext).load(ImageUrlUtils.ImageUrl_128(url)).
                        apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(holder.mProgramIcon);
            }
        } else {
            Glide.with(mContext).load(ImageUrlUtils.ImageUrl_128(url)).
                    apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(holder.mProgramIcon);
        }

        // Attached only if a listener exists at bind time; the click reports the position captured
        // at that bind.
        if (onItemViewClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            });
        }
    }

    /**
     * Holds the icon and name views found once at creation, so binding doesn't look them up again.
     */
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
