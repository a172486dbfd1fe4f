/*
 * Extends the text row with one large cover image. The constructor inflates a picture stub once,
 * and each bind first runs the text-row binding and then loads the cover through Glide.
 */
package com.tortemex.newvideo.business.follow.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.bumptech.glide.Glide;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.share.callback.SharePopWindowV3;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.makeramen.roundedimageview.RoundedImageView;

public class FollowActionBigPicViewHolder extends FollowActionTextViewHolder {

    public RoundedImageView mFollowContentBigPicIv;

    public FollowActionBigPicViewHolder(View itemView) {
        super(itemView);

        // A ViewStub can be inflated only once, so this happens in the constructor rather than on
        // each bind.
        ViewStub viewStub = itemView.findViewById(R.id.follow_content_picture);
        View inflate = viewStub.inflate();
        mFollowContentBigPicIv = inflate.findViewById(R.id.follow_content_picture_iv);
    }

    @Override
    public void updateView(MediaActionInfo item, SharePopWindowV3.ShareCallBack shareCallBack, int position) {
        super.updateView(item, shareCallBack, position);

        // The cover URL first goes through the 1080 image URL helper. Glide clears any earlier
        // request into the same view, so a recycled row does not show a stale image.
        Glide.with(itemView.getContext())
                .load(ImageUrlUtils.ImageUrl_1080(item.cover))
                .apply(GlideRequestOptionsManager.makeOptions())
                .into(mFollowContentBigPicIv);

    }
}
