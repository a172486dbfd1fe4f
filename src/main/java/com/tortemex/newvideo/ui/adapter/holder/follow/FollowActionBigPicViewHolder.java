/*
 * A subscription-feed item that shows everything the text item shows, plus one large rounded cover
 * picture inflated from a ViewStub.
 */
package com.tortemex.newvideo.ui.adapter.holder.follow;

import android.view.View;
import android.view.ViewStub;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 订阅页 发表图片
 */
public class FollowActionBigPicViewHolder extends FollowActionTextViewHolder {
    public FollowActionBigPicViewHolder(View itemView) {
        super(itemView);
        // The stub is inflated once, in the constructor, because a ViewStub can only be inflated a
        // single time. Later binds reuse the inflated picture view.
        ViewStub viewStub =  itemView.findViewById(R.id.follow_content_picture);
        View view = viewStub.inflate();
        mFollowContentBigPicIv =  view.findViewById(R.id.follow_content_picture_iv);
    }

    public RoundedImageView mFollowContentBigPicIv;

    @Override
    public void updateView(MediaActionInfo data, LocationInfo locationInfo, SharePopWindowV3.ShareCallBack shareCallBack, int position) {
        // The text parts are bound first by the parent. The cover is then loaded at 1080 size with
        // the shared Glide options.
        super.updateView(data, locationInfo,shareCallBack,position);
        //图片
        Glide.with(itemView.getContext()).load(ImageUrlUtils.ImageUrl_1080(data.cover))
                .apply(GlideRequestOptionsManager.makeOptions())
                .into(mFollowContentBigPicIv);
    }
}
