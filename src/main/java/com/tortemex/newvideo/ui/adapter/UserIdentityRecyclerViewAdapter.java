/*
 * Shows user identities as avatar-and-name rows, with one selected row marked by a check image, an
 * oval and the highlight colour. The selection is a plain index kept in the adapter, starting at
 * the first row. onBindViewHolder compares each position against it, and row clicks are passed
 * with the bound position to the shared onItemViewClick listener.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.UserIdentityInfo;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.widget.FengUserAvatar;

public class UserIdentityRecyclerViewAdapter extends BaseRecyclerViewAdapter<UserIdentityRecyclerViewAdapter.UserIdentityViewHolder, UserIdentityInfo> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * There is no bounds check, so an index outside the list simply highlights no row.
     */
    private int selectedPosition = 0;//选中的位置

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index. Rows already bound keep their look until rebound, so the caller
     * should refresh the old and new positions afterwards.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public UserIdentityRecyclerViewAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public UserIdentityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_we_follow_v2, parent, false);
        return new UserIdentityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UserIdentityViewHolder holder, final int position) {
        UserIdentityInfo userIdentityInfo = items.get(position);
        GlideLoadUtils.loadAvatarCircleImage(mContext, userIdentityInfo.getIcon(), holder.mProgramIcon.getIvAvatar());
        holder.mMediaName.setText(userIdentityInfo.getName());
        //设置选中的text颜色变化
        if (getSelectedPosition() == position) {
            holder.mSelectedIv.setVisibility(View.VISIBLE);
            holder.mOvalView.setVisibility(View.VISIBLE);
            holder.mMediaName.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor));
        } else {
            holder.mSelectedIv.setVisibility(View.GONE);
            holder.mOvalView.setVisibility(View.GONE);
            holder.mMediaName.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
        }
        // The click handler is attached only if a listener exists at bind time, so rows bound
        // before a listener is set get no handler until they are rebound.
        if (null != onItemViewClick) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            });
        }
    }


    public class UserIdentityViewHolder extends RecyclerView.ViewHolder {
        private FengUserAvatar mProgramIcon;
        private TextView mMediaName;
        private ImageView mSelectedIv; // 标识选中
        private View mOvalView;


        public UserIdentityViewHolder(View itemView) {
            super(itemView);
            mProgramIcon = (FengUserAvatar) itemView.findViewById(R.id.img_column);
            mMediaName = (TextView) itemView.findViewById(R.id.tv_column_name);
            mSelectedIv = (ImageView) itemView.findViewById(com.elnonor.video.R.id.iv_selected);
            mOvalView = itemView.findViewById(R.id.view_oval);
        }
    }
}
