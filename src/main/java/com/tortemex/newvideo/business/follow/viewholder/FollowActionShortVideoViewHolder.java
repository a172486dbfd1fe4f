/*
 * Extends the text row with a video cover block, a duration label and a tap that posts an EventBus
 * event to open the short-video player. The block is sized from the item's width and height. Each
 * bind runs the text-row binding first and then overrides the item click, so a tap goes to the
 * player rather than the resource page.
 */
package com.tortemex.newvideo.business.follow.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.share.callback.SharePopWindowV3;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.event.OpenShortVideoEvent;

import org.greenrobot.eventbus.EventBus;

public class FollowActionShortVideoViewHolder extends FollowActionTextViewHolder {

    private final ImageView iv_cover;
    private final TextView tv_duration;
    private final View videoView;

    public FollowActionShortVideoViewHolder(View itemView) {
        super(itemView);
        ViewStub viewStub = itemView.findViewById(R.id.follow_content_short_video);
        videoView = viewStub.inflate();

        iv_cover = videoView.findViewById(R.id.picture_iv);
        tv_duration = videoView.findViewById(R.id.tv_duration);

    }

    @Override
    public void updateView(MediaActionInfo item, SharePopWindowV3.ShareCallBack shareCallBack, int position) {
        super.updateView(item, shareCallBack, position);

        int width = item.width;
        int height = item.height;
        ViewGroup.LayoutParams params = videoView.getLayoutParams();

        // A zero width or a landscape item uses the full row width at 16:9. For example, a 1080 px
        // window with 24 dp equal to 72 px gives 1008 x 567.
        if (width == 0 || width > height) {//宽>高
            //DisplayUtils.convertDipToPixel(24) 为两端的间距总和
            params.width = DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(24);
            params.height = (params.width * 9) / 16;
        } else {//高>宽
            //DisplayUtils.convertDipToPixel(24) 为两端的间距总和
            params.width = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(24)) * 2 / 3;
            // Width is nonzero here because zero took the first branch. With 1008 px available, a
            // 720x1280 item gets 672 wide and 672*1280/720 = 1194 high after integer division.
            params.height = params.width * height / width;
        }
        videoView.setLayoutParams(params);

        tv_duration.setText(DateUtils.getTimeStr(item.duration));

        // Replaces the detail-page listener set by the parent bind. The click is reported before
        // the event is posted.
        itemView.setOnClickListener(view -> {
            sendGAClickEvent(item, position);
            EventBus.getDefault().post(new OpenShortVideoEvent(itemView.getContext(), item));
        });

        GlideLoadUtils.loadImage(itemView.getContext(),
                ImageUrlUtils.ImageUrl_360(item.cover),
                iv_cover);
    }

}
