/*
 * Binds a list of ProgramInfo entries, held in the base adapter's items list, into rows inflated
 * from item_we_follow, each showing an icon and a title. The last position is a fixed "more"
 * entry: its icon comes from the skin manager and is registered with the activity for later skin
 * switches, and its label is a localized string. Row clicks are passed to the base class's
 * onItemViewClick along with the position.
 */
package com.tortemex.newvideo.business.follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.base.BaseSkinActivity;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;

import java.util.ArrayList;
import java.util.List;

public class FollowProgramRecyclerViewAdapter extends BaseRecyclerViewAdapter<FollowProgramRecyclerViewAdapter.ProgramViewHolder, ProgramInfo> {
    private LayoutInflater mInflater;
    private String mChannle_id;
    private Context mContext;

    public FollowProgramRecyclerViewAdapter(Context context, String channel_id) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mChannle_id = channel_id;
    }

    public class ProgramViewHolder extends RecyclerView.ViewHolder {
        private ImageView mProgramIcon;
        private TextView mMediaName;
        public ProgramViewHolder(View itemView) {
            super(itemView);
            mProgramIcon = itemView.findViewById(R.id.img_column);
            mMediaName = itemView.findViewById(R.id.tv_column_name);
        }
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_we_follow, parent, false);
        return new ProgramViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProgramViewHolder holder, int position) {
        // The entry is read for every position, but only the non-last branch uses its fields, so
        // the last item's own data is never shown.
        final ProgramInfo program = items.get(position);
        // The last item is the "more" entry
        if (position == items.size() - 1) {
            // Cancels any image request left on a recycled holder so that a late network load
            // cannot overwrite the skin drawable.
            Glide.with(mContext).clear(holder.mProgramIcon);
            holder.mProgramIcon.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_follow_right_angle));
            holder.mMediaName.setTextColor(SkinManager.getInstance().getColor(R.color.home_follow_subscribe_list_item_more_text));
            holder.mMediaName.setText(LanguageUtils.getInstance().getString(R.string.mine_follow_title));
            List<DynamicAttr> list = new ArrayList<>();
            // Registering the "src" attribute lets the skinning activity swap this icon on a theme
            // change; without a BaseSkinActivity context the icon keeps the current skin.
            list.add(new DynamicAttr("src", R.drawable.icon_follow_right_angle));
            if (context instanceof BaseSkinActivity) {
                BaseSkinActivity skinActivity = (BaseSkinActivity) context;
                skinActivity.dynamicAddView(holder.mProgramIcon, list);
            }
        } else {
            Glide.with(mContext)
                    .load(ImageUrlUtils.ImageUrl_128(program.icon))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .into(holder.mProgramIcon);
            // The text color is set in both branches because holders are reused, so a row that
            // last showed "more" would otherwise keep that color.
            holder.mMediaName.setTextColor(SkinManager.getInstance().getColor(R.color.home_follow_subscribe_list_item_title));
            holder.mMediaName.setText(program.title);
        }

        // The listener is attached only if a callback exists at bind time, so a callback set later
        // reaches only rows bound after it.
        if (onItemViewClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            });
        }
    }
}
