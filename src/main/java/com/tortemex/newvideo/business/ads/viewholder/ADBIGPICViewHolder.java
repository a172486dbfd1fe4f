/*
 * Holds the views of a large-picture ad row and fills them from a BaseInfo. The cover's shape
 * comes from the ConstraintLayout dimensionRatio of its image view, so that view's layout params
 * must be ConstraintLayout.LayoutParams. The ratio set by the second constructor is replaced on
 * every bindData call, because bindData first runs setAdCoverSize, which uses the server-given
 * image size or falls back to 16:9.
 */
package com.tortemex.newvideo.business.ads.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;

import java.util.Locale;

public class ADBIGPICViewHolder extends RecyclerView.ViewHolder{
    public ImageView mImageViewRightPic;
    public TextView mTitle;
    public TextView mAdTv;
    public TextView mPoint;
    public TextView mAdDescTv;
    public ViewGroup mAdMask;

    public ADBIGPICViewHolder(View itemView) {
        super(itemView);
        bindView(itemView);
    }

    /**
     * 按指定宽高比显示封面
     */
    public ADBIGPICViewHolder(View itemView, int rw, int rh) {
        super(itemView);
        bindView(itemView);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mImageViewRightPic.getLayoutParams();
        // The "h," prefix makes the height follow the width, e.g. rw 16 and rh 9 with a width of
        // 320 give a height of 180.
        layoutParams.dimensionRatio = String.format(Locale.US, "h,%d:%d", rw, rh);
        mImageViewRightPic.setLayoutParams(layoutParams);
    }

    /**
     * 如果后台给广告图片分辨率，则按分辨率处理
     */
    public void setAdCoverSize(BaseInfo baseInfo){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mImageViewRightPic.getLayoutParams();
        // Both values are needed; they are inserted as text, so width "720" and height "1280" give
        // "h,720:1280", and FIT_CENTER shows the whole image inside that box.
        if(!TextUtils.isEmpty(baseInfo.ad_imageHeight) && !TextUtils.isEmpty(baseInfo.ad_imageWidth)){
            layoutParams.dimensionRatio = String.format(Locale.getDefault(), "h,%s:%s", baseInfo.ad_imageWidth, baseInfo.ad_imageHeight);
            mImageViewRightPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }else{
            // Without a server size the box is 16:9, and CENTER_CROP fills it and crops what
            // overflows.
            layoutParams.dimensionRatio = String.format(Locale.US, "h,%d:%d", 16, 9);
            mImageViewRightPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Setting the params again makes the view take up the new ratio.
        mImageViewRightPic.setLayoutParams(layoutParams);
    }

    /**
     * Shared by both constructors so each one finds the same child views by id.
     */
    private void bindView(View itemView){
        mImageViewRightPic = (ImageView) itemView.findViewById(R.id.cniv_ad_big_pic);
        mTitle = (TextView) itemView.findViewById(R.id.tv_ab_big_pic_title);
        mAdTv = (TextView) itemView.findViewById(R.id.tv_ad_big_pic_tag);
        mAdDescTv = (TextView) itemView.findViewById(R.id.tv_ad_big_pic_des);
        mAdMask = (ViewGroup) itemView.findViewById(R.id.ad_mask);
        mPoint = (TextView) itemView.findViewById(R.id.point);
    }

    public void bindData(Context context, BaseInfo baseInfo) {
        setAdCoverSize(baseInfo);

        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_360(baseInfo.cover), mImageViewRightPic, R.drawable.shape_default_imgview_corner_8);
        // An empty title hides the view so no blank line is left in the row.
        if (!TextUtils.isEmpty(baseInfo.title)) {
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(baseInfo.title);
        } else {
            mTitle.setVisibility(View.GONE);
        }
        mAdTv.setText(LanguageUtils.getInstance().getString(R.string.program_video_ad));

        // With a source, the point separator is shown next to it; otherwise the separator is
        // hidden and the text cleared, so a reused holder does not keep the previous row's source.
        if (!TextUtils.isEmpty(baseInfo.source)) {
            mPoint.setVisibility(View.VISIBLE);
            mAdDescTv.setText(baseInfo.source);
        } else {
            mPoint.setVisibility(View.GONE);
            mAdDescTv.setText("");
        }
    }
}
