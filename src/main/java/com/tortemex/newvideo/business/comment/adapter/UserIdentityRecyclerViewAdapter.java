/*
 * Shows a list of identities, each as a circular avatar and a name, and marks one row as the
 * selected one. The selected index is plain state held here. The caller sets it and must refresh
 * the list itself, because setSelectedPosition does not notify the adapter. When a click handler
 * has been set on the base adapter, each bound row forwards its clicks to it along with the row's
 * position.
 */
package com.tortemex.newvideo.business.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.FengUserAvatar;
import com.elnonor.core.bean.UserIdentityInfo;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;

public class UserIdentityRecyclerViewAdapter extends BaseRecyclerViewAdapter<UserIdentityRecyclerViewAdapter.UserIdentityViewHolder, UserIdentityInfo> {
    /**
     * Starts at 0, so the first item shows as selected before any click. The index is never
     * checked against the item count.
     */
    private int selectedPosition = 0;
    private Context mContext;
    private LayoutInflater mInflater;

    public UserIdentityRecyclerViewAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index. Rows already on screen keep their old look until the caller notifies
     * the adapter, as the dialog does with notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public UserIdentityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_we_follow_v2, parent, false);
        return new UserIdentityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UserIdentityViewHolder holder, int position) {
        final UserIdentityInfo currentItem = items.get(position);

        GlideLoadUtils.loadAvatarCircleImage(mContext, currentItem.getIcon(), holder.mProgramIcon.getIvAvatar());
        holder.mMediaName.setText(currentItem.getName());

        // Both branches set the check mark, the oval and the text colour. Recycled holders carry
        // over the look of the row they last showed, so a branch that left one of these out would
        // leave stale state.
        if (getSelectedPosition() == position) {
            holder.mSelectedIv.setVisibility(View.VISIBLE);
            holder.mOvalView.setVisibility(View.VISIBLE);
            holder.mMediaName.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor));
        } else {
            holder.mSelectedIv.setVisibility(View.GONE);
            holder.mOvalView.setVisibility(View.GONE);
            holder.mMediaName.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
        }

        // A listener is attached only if a handler was set before this row was bound; rows bound
        // earlier get none. The click reports the position captured at bind time.
        if (onItemViewClick != null) {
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
        private ImageView mSelectedIv;
        private View mOvalView;

        public UserIdentityViewHolder(View itemView) {
            super(itemView);
            mProgramIcon = itemView.findViewById(R.id.img_column);
            mMediaName = itemView.findViewById(R.id.tv_column_name);
            mSelectedIv = itemView.findViewById(R.id.iv_selected);
            mOvalView = itemView.findViewById(R.id.view_oval);
        }
    }
}
