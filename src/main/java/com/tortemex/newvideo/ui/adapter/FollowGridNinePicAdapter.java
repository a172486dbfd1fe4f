/*
 * Shows the images of a multi-picture follow card as a grid of URL strings. Every position shares
 * one view type and holder. Each cell loads its URL through ImageUrlUtils.ImageUrl_750 into a
 * rounded image view, and taps go to the inherited onItemViewClick with the cell position.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * "我的关注/动态"卡片多图adapter
 */
public class FollowGridNinePicAdapter extends BaseEmptyRecyclerViewAdapter<FollowGridNinePicAdapter.GridNinePicViewHolder, String> {

    /**
     * Finds the rounded image view once per holder, so binding does not search the layout each
     * time.
     */
    public class GridNinePicViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mImageView;

        public GridNinePicViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.follow_grid_iv);
        }
    }

    public FollowGridNinePicAdapter(Context context) {
        super(context);
    }

    @Override
    protected GridNinePicViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new GridNinePicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nice_pic, parent, false));
    }

    @Override
    protected void bindContentViewHolder(GridNinePicViewHolder holder, final int position) {
        String url = this.items.get(position);
        // asBitmap loads a still image, and the placeholder shape is shown until the image
        // arrives.
        Glide.with(context).asBitmap().load(ImageUrlUtils.ImageUrl_750(url)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(holder.mImageView);
        // The position is captured at bind time; with no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemViewClick != null) {
                onItemViewClick.onItemViewClick(v, position);
            }
        });
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Returns the same constant for every position, so all cells share one view type and
        // recycle into each other.
        return 2;
    }

}
