/*
 * Holds the views of a large-picture ad row in a RecyclerView and fills them from a BaseInfo. The
 * two-argument constructor fixes the cover's ConstraintLayout aspect ratio, but bindData
 * recomputes that ratio for each item through setAdCoverSize before the cover loads. So a ratio
 * set in the constructor lasts only until the first bind. Title, source and the dot separator are
 * shown or hidden depending on whether their text is present.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;

import java.util.Locale;

public class ADBIGPICViewHolder extends RecyclerView.ViewHolder {
    public ImageView mImageViewRightPic;
    public TextView mTitle;
    public TextView mAdTv;
    public TextView mAdDescTv;
    public ViewGroup mAdMask;
    public TextView mPoint;

    /**
     * The "h," prefix makes ConstraintLayout derive the height from the width. For example,
     * widthRatio 4 and heightRatio 3 give "h,4:3". The cast needs the cover's parent to be a
     * ConstraintLayout, or it throws ClassCastException.
     */
    public ADBIGPICViewHolder(View view, int widthRatio, int heightRatio) {
        super(view);
        bindView(view);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mImageViewRightPic.getLayoutParams();
        layoutParams.dimensionRatio = String.format(Locale.US, "h,%d:%d", widthRatio, heightRatio);
        mImageViewRightPic.setLayoutParams(layoutParams);
    }

    public ADBIGPICViewHolder(View view) {
        super(view);
        bindView(view);
    }

    /**
     * When both of the ad's width and height strings are non-empty, they become the ratio and the
     * picture is fitted whole. For example, "640" and "360" give "h,640:360". Otherwise the ratio
     * falls back to 16:9 and the picture is cropped to fill. The strings go in as they are,
     * through %s.
     */
    public void setAdCoverSize(BaseInfo data) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mImageViewRightPic.getLayoutParams();
        if (!TextUtils.isEmpty(data.ad_imageHeight) && !TextUtils.isEmpty(data.ad_imageWidth)) {
            layoutParams.dimensionRatio = String.format(Locale.getDefault(), "h,%s:%s", data.ad_imageWidth, data.ad_imageHeight);
            mImageViewRightPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            layoutParams.dimensionRatio = String.format(Locale.US, "h,%d:%d", 16, 9);
            mImageViewRightPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        mImageViewRightPic.setLayoutParams(layoutParams);
    }

    private void bindView(View view) {
        mImageViewRightPic = view.findViewById(R.id.cniv_ad_big_pic);
        mTitle = view.findViewById(R.id.tv_ab_big_pic_title);
        mAdTv = view.findViewById(R.id.tv_ad_big_pic_tag);
        mAdDescTv = view.findViewById(R.id.tv_ad_big_pic_des);
        mAdMask = view.findViewById(R.id.ad_mask);
        mPoint = view.findViewById(R.id.point);
    }

    public void bindData(Context context, BaseInfo data) {
        // The ratio is set before the image load starts, so the cover is sized for this item
        // rather than for whatever item the recycled holder showed last.
        setAdCoverSize(data);
        GlideLoadUtils.loadImage(context,
                ImageUrlUtils.ImageUrl_360(data.cover), mImageViewRightPic, R.drawable.shape_default_imgview_corner_8);
        if (!TextUtils.isEmpty(data.title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(data.title);
        } else {
            mTitle.setVisibility(View.GONE);
        }
        // The tag text is the same for every item, whatever data holds.
        mAdTv.setText("推廣");

        // With no source, the dot is hidden and the description is cleared, so a recycled holder
        // does not keep the previous item's source.
        if (!TextUtils.isEmpty(data.source)) {
            mPoint.setVisibility(View.VISIBLE);
            mAdDescTv.setText(data.source);
        } else {
            mPoint.setVisibility(View.GONE);
            mAdDescTv.setText("");
        }
    }
}
