/*
 * Binds one video to a hot-point list row: it loads the rounded cover and sets the title, the
 * avatar, an author-and-read-count line and the duration, then wires five click targets. Taps on
 * the avatar or on the author text open the author centre. A tap on the root sends a
 * resource-click analytics event and then opens video detail. The look-video button sends a
 * button-click analytics event and then calls the adapter's callback, and the start icon calls the
 * callback directly.
 */
package com.tortemex.newvideo.business.home.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.elnonor.core.bean.VideoInfo;
import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.firebase.GAResourceClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.home.adapter.HotPointRecycleViewAdapter;
import com.tortemex.newvideo.databinding.ItemHotpointVideoBinding;
import com.tortemex.newvideo.utils.IntentUtils;

public class HotPointNormalVideoHolder extends HotPointRecycleViewAdapter.HotPointBaseVideoViewHolder {
    public final ItemHotpointVideoBinding viewBind;

    public HotPointNormalVideoHolder(@NonNull ItemHotpointVideoBinding viewBinding) {
        super(viewBinding.getRoot());
        viewBind = viewBinding;
    }

    /**
     * Every call replaces all listeners, so a recycled row never keeps the previous item's
     * handlers; each lambda captures the data and position passed here, so the position reported
     * is the one at bind time.
     */
    public void bindData(VideoInfo data, int position, HotPointRecycleViewAdapter.OnHotPointVideoItemOnClick click) {
        GlideLoadUtils.loadRounderImage(viewBind.ivCover.getContext(), ImageUrlUtils.ImageUrl_360(data.cover), viewBind.ivCover, R.drawable.shape_default_imgview_corner_8, 8);
        viewBind.tvTitle.setText(data.title);
        viewBind.ivAvatar.setData(data);
        viewBind.ivAvatar.setOnClickListener(v -> IntentUtils.startAuthorCenterActivity(itemView.getContext(), data.subscription_type, data.subscription_id));
        // The line reads the name, " · ", the read count and then the program_video_read_count
        // string; with no counter the count is the literal 0, giving name · 0 followed by that
        // string.
        String authorName = String.format("%s · ", data.subscription_name);
        String hits = LanguageUtils.getInstance().getString(R.string.program_video_read_count);
        if (data.counter != null) {
            String numString = CounterObservableSources.counterNumber2EnglishString(data.counter.getRead(), "0");
            authorName += String.format("%s" + hits, numString);
        } else {
            authorName += "0" + hits;
        }
        viewBind.tvNameAndReadCount.setText(authorName);
        viewBind.tvNameAndReadCount.setOnClickListener(v -> IntentUtils.startAuthorCenterActivity(itemView.getContext(), data.subscription_type, data.subscription_id));
        viewBind.tvLookVideo.setOnClickListener(v -> {
            new GAButtonClickSender()
                    .addFsID("热点-看正片")
                    .addFsTitle("热点-看正片-" + data._id)
                    .addFsLocationSegment(position)
                    .addFsLocationModule("4")
                    .addFsLocationPage("HomeHotpointFragment")
                    .fireBiuBiu();
            click.onLookNormalVideoClick(data, position);
        });
        viewBind.getRoot().setOnClickListener(v -> {
            new GAResourceClickSender()
                    .setBaseInfo(data)
                    .addFsLocationModule("4")
                    .addFsLocationPage("HomeHotpointFragment")
                    .fireBiuBiu();
            IntentUtils.toVideoDetailActivity(v.getContext(), data.get_id());
        });
        // Passes this holder along so the callback can work on this row's views.
        viewBind.ivStart.setOnClickListener(v -> click.onCenterStartClick(data, position, this));
        // A zero or negative duration hides the label rather than showing a zero time.
        if (data.duration > 0) {
            viewBind.tvDuration.setVisibility(View.VISIBLE);
            viewBind.tvDuration.setText(DateUtils.getTimeStr(data.duration));
        } else {
            viewBind.tvDuration.setVisibility(View.GONE);
        }
    }
}
