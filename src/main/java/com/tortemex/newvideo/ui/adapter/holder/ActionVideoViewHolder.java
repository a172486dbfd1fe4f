/*
 * Binds a MediaActionInfo into a feed card with an author header, a marked title, comment, praise
 * and share counters, and an inline video player. Each updateView call builds a new player
 * controller. That controller records a read when its center start button is clicked and keeps
 * isFullScreenPlay in step with the play mode. It also times playback from the playing state until
 * reset and then sends the watch time as a follow_play statistics event. Praise and share clicks
 * send follow_praise and follow_share events.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.share.callback.SharePopWindowV3;
import com.elnonor.share.callback.SharedCallBackImpl;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.business.follow.listener.FollowCommentResourceTypeDirectClickListener;
import com.tortemex.newvideo.umeng.FollowPageStatisticsEvent;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.WorldWellMomentVideoPlayerController;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.elnonor.utils.DateUtils;

import java.text.ParseException;

public class ActionVideoViewHolder extends BaseProgramActionViewHolder<MediaActionInfo> {

    private NiceVideoPlayer mNiceVideoPlayer;
    /**
     * Written only by the current controller's onPlayModeChanged. A rebind does not clear it, so
     * it keeps the last reported mode until the new controller reports one.
     */
    private boolean isFullScreenPlay;

    public ActionVideoViewHolder(View itemView) {
        super(itemView);
        mNiceVideoPlayer = itemView.findViewById(R.id.np);
    }

    /**
     * item.counter and item.favors_detail are dereferenced without checks, so both must be
     * non-null. shareCallBack is only handed to the share window builder.
     */
    @Override
    public void updateView(final MediaActionInfo item, SharePopWindowV3.ShareCallBack shareCallBack) {
        final Context context;
        context = mRoundedImageView.getContext();
        mRoundedImageView.setData(item);
        mMediaName.setText(item.subscription_name);
        try {
            // If parsing fails, the time view is cleared, so a recycled holder does not show the
            // previous item's time.
            mMediaTime.setText(DateUtils.DateFormatToTodayNoHourMin(item.modified_time));
        } catch (ParseException e) {
            e.printStackTrace();
            mMediaTime.setText("");
        }

        // Only the first mark decides the title. A value of 1 adds a label drawn with
        // mark_exclusive and 2 adds one drawn with mark_original. Any other value, or an empty or
        // null list, leaves the plain title.
        if (item.marks != null && item.marks.size() > 0) {
            if (1 == item.marks.get(0)) {
                mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "獨家 " + item.title, 16, R.drawable.mark_exclusive));
            } else if (2 == item.marks.get(0)) {
                mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "原創 " + item.title, 16, R.drawable.mark_original));
            } else {
                mTitle.setText(item.title);
            }
        } else {
            mTitle.setText(item.title);
        }
        mCommentOperateView.setCount(item.counter.comment);
        mPraiseSmall.setCounterInfo(item.counter);
        mPraiseSmall.setCount(item.counter.praise);
        mPraiseSmall.setPraiseInfo(item);
        mPraiseSmall.setFavorsDetailBean(item.favors_detail);
        // The praise view starts in the operated state only when favors_detail.marker is 1.
        mPraiseSmall.setOperate(item.favors_detail.marker == 1);
        mShare.setPraiseInfo(item);
        mShare.setCount(item.counter.share);
        mShare.setShowCollect(true);


        // A fresh controller is built on every bind, so playTime starts at zero for each item, and
        // the callbacks capture this item and context.
        WorldWellMomentVideoPlayerController playerController = new WorldWellMomentVideoPlayerController(context, item.material_id) {

            private long playTime;

            @Override
            public void onClick(View v) {
                // A click on the center start button reports the read through PraiseManager.readV2
                // before the base controller handles the click.
                if (v.getId() == R.id.center_start) {
                    PraiseManager.readV2(item);
                }
                super.onClick(v);
            }

            @Override
            public void onPlayModeChanged(int playMode) {
                // 11: full screen mode
                ActionVideoViewHolder.this.isFullScreenPlay = (playMode == 11);
                super.onPlayModeChanged(playMode);
            }

            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
                // 3: playing
                if (playState == 3) {
                    playTime = System.currentTimeMillis();
                    ZLog.d("playing state play " + playState);
                }
            }

            @Override
            public void reset() {
                // Watch time is only reported once playback has reached the playing state.
                // playTime is cleared after reporting, so a later reset without a new playing state
                // reports nothing. For example, playing at 10000 ms and resetting at 25000 ms reports 15000.
                if (playTime > 0) {
                    long watchTime = System.currentTimeMillis() - playTime;
                    ZLog.d("playing watchTime " + watchTime);
                    new FollowPageStatisticsEvent("follow_play", item, watchTime).statisticsEvent(context);
                    playTime = 0;
                }
                super.reset();
            }
        };
        playerController.setAutoPlayVisible(View.GONE);
        // A duration of zero or less is not passed on, so the controller keeps its own length.
        if (item.duration > 0) {
            playerController.setLenght(item.duration);
        }
        mNiceVideoPlayer.setController(playerController);
        mNiceVideoPlayer.setFitHeight(true);
        playerController.imageView().setBackgroundColor(Color.BLACK);
        playerController.imageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image view was given a black background and FIT_CENTER scaling, so a cover whose
        // shape differs from the view shows black bars around it. A default color drawable is used
        // until the cover arrives.
        Glide.with(context)
                .load(ImageUrlUtils.ImageUrl_750(item.cover))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .transition(GlideTransitionManager.makeTransition())
                .into(playerController.imageView());

        mNiceVideoPlayer.continueFromLastPosition(false);

        //底部评论点赞触发事件
        mCommentOperateView.setOnClickListener(new FollowCommentResourceTypeDirectClickListener(item, context));
        // praise() lets the view toggle its own state, and the tap is then logged as
        // follow_praise. Taps on mPraiseLl arrive here too, because the base class forwards them
        // with performClick.
        mPraiseSmall.setOnClickListener(v -> {
            PraiseLayout tv = (PraiseLayout) v;
            tv.praise();
            new FollowPageStatisticsEvent("follow_praise", item).statisticsEvent(context);
        });

        //分享
        SharePopWindowV3.Builder shareBuilder = new SharePopWindowV3.Builder(context)
                .setShowCard(true)
                .setShowQuote(true)
                .setDataInfo(item)
                .setCallBack(shareCallBack);
        mShare.setShareWindowBuilder(shareBuilder);
        // Each reported share logs follow_share with the platform name passed back.
        mShare.setSharedCallBack(new SharedCallBackImpl(null) {

            @Override
            public void sharedCallBack(String platform) {
                ZLog.d("shared platform " + platform);
                new FollowPageStatisticsEvent("follow_share", item, platform)
                        .statisticsEvent(context);
            }
        });
    }

    /**
     * Returns the mode from the latest onPlayModeChanged, and false until the first mode change
     * after construction.
     */
    public boolean isFullScreenPlay() {
        return isFullScreenPlay;
    }
}
