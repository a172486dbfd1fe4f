/*
 * Adds one large cover picture to the text follow item. The constructor inflates a view stub once
 * to get the image view. Each updateView call lets the parent bind the shared fields first, then
 * uses Glide to load the item's cover, at its 1080 URL variant, into that image.
 */
package com.tortemex.newvideo.business.follow.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.bumptech.glide.Glide;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.share.callback.SharePopWindowV3;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.makeramen.roundedimageview.RoundedImageView;

public class FollowActionBigPicViewHolderV6 extends FollowActionTextViewHolderV6 {

    public RoundedImageView mFollowContentBigPicIv;

    public FollowActionBigPicViewHolderV6(View itemView) {
        super(itemView);

        // A ViewStub can be inflated only once, and the constructor runs once for each holder, so
        // the image view is looked up here and kept in the field.
        ViewStub stub = itemView.findViewById(R.id.follow_content_picture);
        View itemStub = stub.inflate();
        mFollowContentBigPicIv = itemStub.findViewById(R.id.follow_content_picture_iv);

    }

    @Override
    public void updateView(MediaActionInfo actionInfo, LocationInfo locationInfo, SharePopWindowV3.ShareCallBack shareIfengShowCallBack, int position) {
        // The parent binding runs first, so the picture is set on top of whatever state the parent
        // has already applied to the item.
        super.updateView(actionInfo, locationInfo, shareIfengShowCallBack, position);

        Glide.with(FollowActionBigPicViewHolderV6.this.itemView.getContext())
                .load(ImageUrlUtils.ImageUrl_1080(actionInfo.cover))
                .apply(GlideRequestOptionsManager.makeOptions())
                .into(mFollowContentBigPicIv);
    }
}
