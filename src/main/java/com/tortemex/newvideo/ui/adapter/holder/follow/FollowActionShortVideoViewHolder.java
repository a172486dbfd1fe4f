/*
 * A subscription-feed item for a video. It extends the text item with a cover, a duration label
 * and a video frame sized from the video's width and height. updateView runs the parent bind
 * first, then overrides two of its results: the item click, which here opens the short video
 * through an EventBus event, and the share window builder.
 */
package com.tortemex.newvideo.ui.adapter.holder.follow;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.event.OpenShortVideoEvent;
import com.tortemex.newvideo.ui.listener.FollowResourceTypeDirectClickListener;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.video.core.utils.DateUtils;
import com.tortemex.video.core.utils.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 订阅页 短视频
 */
public class FollowActionShortVideoViewHolder extends FollowActionTextViewHolder {

    private final View videoView;
    private final ImageView iv_cover;
    private final TextView tv_duration;

    public FollowActionShortVideoViewHolder(View itemView) {
        super(itemView);
        // The video stub is inflated once in the constructor. The frame it returns is resized on
        // every bind.
        videoView = ((ViewStub) itemView.findViewById(R.id.follow_content_short_video)).inflate();
        iv_cover = videoView.findViewById(R.id.picture_iv);
        tv_duration = videoView.findViewById(com.elnonor.video.R.id.tv_duration);

    }

    @Override
    public void updateView(MediaActionInfo data, LocationInfo locationInfo, SharePopWindowV3.ShareCallBack shareCallBack, int position) {
        super.updateView(data, locationInfo, shareCallBack, position);
        //图片
        int videoWidth = data.width;
        int videoHeight = data.height;
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        // Landscape videos, and a zero width (size unknown), fill the window width minus 24dp, at
        // 16:9. For example, 1080 - 72 = 1008 wide gives 567 high.
        if (videoWidth == 0 || videoWidth > videoHeight) {
            params.width = DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(24);
            params.height = params.width * 9 / 16;
        } else if (videoWidth <= videoHeight) {
            params.width = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(24)) * 2 / 3;
            params.height = params.width * videoHeight / videoWidth;

        }
        videoView.setLayoutParams(params);
        // Duration is formatted by DateUtils.getTimeStr from the raw duration value.
        tv_duration.setText(DateUtils.getTimeStr(data.duration));

        // Replaces the item click set by the parent. The callback given to the listener sends the
        // GA click event and posts an OpenShortVideoEvent on the default EventBus.
        itemView.setOnClickListener(new FollowResourceTypeDirectClickListener(data, locationInfo, itemView.getContext(), "空白", view -> {
            sendGAClickEvent(data, position);
            EventBus.getDefault().post(new OpenShortVideoEvent(itemView.getContext(), data));
        }));
        GlideLoadUtils.loadImage(itemView.getContext(),
                ImageUrlUtils.ImageUrl_360(data.cover),
                iv_cover);

        // This builder shows quote and card options and replaces the one the parent just set.
        // Because it is set after super.updateView, it always wins.
        SharePopWindowV3.Builder builder = new SharePopWindowV3
                .Builder(itemView.getContext())
                .setShowQuote(true)
                .setShowCard(true)
                .setCallBack(shareCallBack)
                .setDataInfo(data);

        mFollowActionOperateLayout.mFollowSharedSmall.setShareWindowBuilder(builder);
    }
}
