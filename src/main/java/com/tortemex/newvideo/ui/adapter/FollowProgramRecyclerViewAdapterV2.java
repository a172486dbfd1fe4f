/*
 * Binds ProgramInfo items to rows from item_we_follow_v2, each with an avatar widget, a name and a
 * small circle view, and turns the last position into a skinned "more" entry. Normal rows hand the
 * whole item to the avatar widget and pick nickname or title by resource type. A selected position
 * kept by the adapter is read during bind. Each row dims while pressed through a touch listener
 * set once in the holder.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.base.BaseSkinActivity;
import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.widget.CircleView;
import com.tortemex.newvideo.widget.FengUserAvatar;

import java.util.ArrayList;
import java.util.List;

public class FollowProgramRecyclerViewAdapterV2 extends BaseRecyclerViewAdapter<FollowProgramRecyclerViewAdapterV2.ProgramViewHolder, ProgramInfo> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * -1 means no row is selected; setting a value does not notify the adapter, so rows only see
     * it when they are rebound.
     */
    private int selectedPosition = -1;

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public FollowProgramRecyclerViewAdapterV2(Context context, String channleId) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.item_we_follow_v2, parent, false);
        return new ProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProgramViewHolder holder, final int position) {
        final ProgramInfo info = this.items.get(position);

        // The last item's data is not shown; with three items, position 2 becomes the more entry.
        // Certification is hidden because the avatar widget is reused for a plain arrow icon.
        if (position == items.size() - 1) {
            holder.mCircleView.setVisibility(View.GONE);
            holder.mProgramIcon.getIvAvatar().setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_right_follow_angle));
            holder.mProgramIcon.hideIvCertification();
            holder.mMediaName.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
            holder.mMediaName.setText(R.string.more);
            List<DynamicAttr> list = new ArrayList<>();
            list.add(new DynamicAttr("src", R.drawable.icon_right_follow_angle));
            if (context instanceof BaseSkinActivity) {
                ((BaseSkinActivity) context).dynamicAddView(holder.mProgramIcon, list);
            }
        } else {
            holder.mCircleView.setVisibility(View.VISIBLE);
            holder.mProgramIcon.setData(info);
            holder.mMediaName.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
            // Putting the constant first keeps a null resource_type from throwing, and such items
            // fall back to the title.
            if ("user".equals(info.resource_type)) {
                holder.mMediaName.setText(info.nickname);
            } else {
                holder.mMediaName.setText(info.title);
            }

        }

        if (getSelectedPosition() == position) {
            holder.mCircleView.setVisibility(View.GONE);
        }

        if (this.onItemViewClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemViewClick.onItemViewClick(view, position);
                }
            });
        }

        // Runs after both branches and the selection check, so every bound row ends with its
        // circle hidden.
        holder.mCircleView.setVisibility(View.GONE);

    }

    public class ProgramViewHolder extends RecyclerView.ViewHolder {
        private FengUserAvatar mProgramIcon;
        private CircleView mCircleView;
        private TextView mMediaName;

        public ProgramViewHolder(View itemView) {
            super(itemView);
            mProgramIcon = itemView.findViewById(R.id.img_column);
            mMediaName = itemView.findViewById(R.id.tv_column_name);
            mCircleView = itemView.findViewById(R.id.view_circle);
            // Set once per holder, so it survives rebinding; alpha drops to half on press and
            // returns to full on release or cancel.
            itemView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    itemView.setAlpha(0.5f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    itemView.setAlpha(1f);
                }
                // Returning false leaves the event unconsumed, so the click listener set in
                // onBindViewHolder still fires.
                return false;
            });
        }
    }


}
