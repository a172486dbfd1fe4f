/*
 * Displays a list of image path strings as a grid of rounded thumbnails. The base adapter supplies
 * the context, the items list and the optional click callback. Each bound cell loads its path's
 * 750-size URL through Glide with a placeholder drawable and reports clicks by position.
 */
package com.tortemex.newvideo.business.follow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.makeramen.roundedimageview.RoundedImageView;

public class FollowGridNinePicAdapter extends BaseEmptyRecyclerViewAdapter<FollowGridNinePicAdapter.GridNinePicViewHolder, String> {
    public FollowGridNinePicAdapter(Context context) {
        super(context);
    }

    @Override
    protected GridNinePicViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new GridNinePicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nice_pic, parent, false));
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every content row returns the same view type, so any holder can be recycled for any
        // image.
        return -2;
    }

    @Override
    protected void bindContentViewHolder(GridNinePicViewHolder holder, final int position) {
        // 加载图片
        String path = items.get(position);
        // asBitmap decodes to a static bitmap, so animated sources show one frame.
        Glide.with(context).asBitmap().load(ImageUrlUtils.ImageUrl_750(path))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .into(holder.mImageView);
        // The callback reports the position captured at this bind, not one looked up at click
        // time.
        holder.itemView.setOnClickListener( v-> {
            // With no listener set, clicks are ignored.
            if (onItemViewClick != null) {
                onItemViewClick.onItemViewClick(v, position);
            }
        });
    }
     public class GridNinePicViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView mImageView;
        public GridNinePicViewHolder(View itemView) {
            super(itemView);
            // The cast requires follow_grid_iv in item_nice_pic to be a RoundedImageView, or
            // construction throws ClassCastException.
            mImageView = (RoundedImageView)itemView.findViewById(R.id.follow_grid_iv);
        }

    }
}
