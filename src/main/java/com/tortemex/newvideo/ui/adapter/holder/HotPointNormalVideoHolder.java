/*
 * Binds one normal video card in the hot-point list through an ItemHotpointVideoBinding. bindData
 * fills the cover, title, avatar, author line and duration, and wires every click target. Taps on
 * the avatar or the author line open the author center. Taps on the look-video button and the
 * center start button go to the adapter's OnHotPointVideoItemOnClick listener. A tap anywhere else
 * on the card opens the video detail screen. The look-video tap and the card tap first send
 * analytics events tagged with module 4 and the HomeHotpointFragment page name.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAButtonClickSender;
import com.tortemex.newvideo.analytics.GAResourceClickSender;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.databinding.ItemHotpointVideoBinding;
import com.tortemex.newvideo.ui.adapter.HotPointRecycleViewAdapter;
import com.tortemex.newvideo.ui.fragment.HomeHotpointFragment;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.video.core.utils.DateUtils;

/**
 * Description :普通视频播放holder
 */
public class HotPointNormalVideoHolder extends HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder {

    public final ItemHotpointVideoBinding viewBind;

    public HotPointNormalVideoHolder(ItemHotpointVideoBinding viewBind) {
        super(viewBind.getRoot());
        this.viewBind = viewBind;
    }

    public void bindData(VideoInfo infoBase, int position, HotPointRecycleViewAdapter.OnHotPointVideoItemOnClick infoListener) {
        // Loads the 360 variant of the cover with corner radius 8 and shows the rounded
        // placeholder drawable until the image arrives.
        GlideLoadUtils.loadRounderImage(viewBind.ivCover.getContext(), ImageUrlUtils.ImageUrl_360(infoBase.cover), viewBind.ivCover, R.drawable.shape_default_imgview_corner_8, 8);
        viewBind.tvTitle.setText(infoBase.title);
        viewBind.ivAvatar.setData(infoBase);

        viewBind.ivAvatar.setOnClickListener(v -> IntentUtils.startAuthorCenterActivity(itemView.getContext(), infoBase.subscription_type, infoBase.subscription_id));

        // The author line is the name, a middle dot, then the view count formatted by
        // CounterObservableSources with "0" as its fallback. For example, name "News" with a null
        // counter gives "News · 0次觀看".
        String nameAndReadStr = infoBase.subscription_name + " · ";
        if (infoBase.counter != null) {
            nameAndReadStr += String.format("%s次觀看", CounterObservableSources.counterNumber2EnglishString(infoBase.counter.getRead(), "0"));
        } else {
            nameAndReadStr += String.format("%s次觀看", "0");
        }
        viewBind.tvNameAndReadCount.setText(nameAndReadStr);
        viewBind.tvNameAndReadCount.setOnClickListener(v -> IntentUtils.startAuthorCenterActivity(itemView.getContext(), infoBase.subscription_type, infoBase.subscription_id));
        viewBind.tvLookVideo.setOnClickListener(v -> {
            // The event title embeds the item's _id, and the adapter position is recorded as the
            // segment.
            new GAButtonClickSender()
                    .addFsID("热点-看正片").addFsTitle("热点-看正片-" + infoBase._id).addFsLocationSegment(position).addFsLocationModule("4")
                    .addFsLocationPage(HomeHotpointFragment.class.getSimpleName())
                    .fireBiuBiu();

            // Only reached on tap, so a null listener goes unnoticed until this button or the
            // start button is pressed.
            infoListener.onLookNormalVideoClick(infoBase, position);
        });
        viewBind.getRoot().setOnClickListener(v -> {
            new GAResourceClickSender().setBaseInfo(infoBase).addFsLocationModule("4")
                    .addFsLocationPage(HomeHotpointFragment.class.getSimpleName())
                    .fireBiuBiu();
            IntentUtils.toVideoDetailActivity(v.getContext(), infoBase.get_id());

        });

        // Passes this holder itself to the listener, so the receiver can work on this card's
        // views.
        viewBind.ivStart.setOnClickListener(v -> infoListener.onCenterStartClick(infoBase, position, this));

        // A duration of 0 or less hides the label instead of showing a zero time. Visibility is
        // set in both branches because holders are recycled.
        if(infoBase.duration > 0) {
            viewBind.tvDuration.setVisibility(View.VISIBLE);
            viewBind.tvDuration.setText(DateUtils.getTimeStr(infoBase.duration));
        } else {
            viewBind.tvDuration.setVisibility(View.GONE);
        }

    }
}
