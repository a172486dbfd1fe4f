/*
 * Fills a large-cover row from a MediaActionInfo, using its own cover image plus the header,
 * title, comment, praise and share views inherited from BaseProgramActionViewHolder. updateView
 * sets the media name, date, cover and marked title. It then wires the comment view to a resource
 * click listener and the praise view to toggle and log "follow_praise". The share view gets a
 * popup builder, and shares from it are logged as "follow_share". Every listener and the builder
 * are replaced on each call, so they capture the current item.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.share.callback.SharePopWindowV3;
import com.elnonor.share.callback.SharedCallBackImpl;
import com.tortemex.newvideo.business.follow.listener.FollowCommentResourceTypeDirectClickListener;
import com.tortemex.newvideo.umeng.FollowPageStatisticsEvent;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.elnonor.utils.DateUtils;

import java.text.ParseException;

public class ActionBigPicViewHolder extends BaseProgramActionViewHolder<MediaActionInfo> {

    public ImageView mCover;

    public ActionBigPicViewHolder(View view) {
        super(view);
        mCover = view.findViewById(R.id.iv_big_pic);
    }

    @Override
    public void updateView(final MediaActionInfo itemInfo, SharePopWindowV3.ShareCallBack callBack) {

        // The context comes from an inherited view, so updateView needs no context parameter.
        Context context = mRoundedImageView.getContext();

        mRoundedImageView.setData(itemInfo);

        mMediaName.setText(itemInfo.subscription_name);
        // If modified_time fails to parse, the stack trace is printed and the time view is
        // cleared.
        try {
            mMediaTime.setText(DateUtils.DateFormatToTodayNoHourMin(itemInfo.modified_time));
        } catch (ParseException e) {
            e.printStackTrace();
            mMediaTime.setText("");
        }
        Glide.with(context).load(ImageUrlUtils.ImageUrl_360(itemInfo.cover)).apply(GlideRequestOptionsManager.makeOptions()).into(mCover);

        // Only the first mark counts. A 1 prefixes "獨家 " with the exclusive drawable, and a 2
        // prefixes "原創 " with the original drawable. Any other value, an empty list or null gives
        // the plain title. For example, marks [2, 1] yields the original mark.
        if (itemInfo.marks != null && itemInfo.marks.size() > 0) {
            if (1 == itemInfo.marks.get(0)) {
                mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "獨家 " + itemInfo.title, 16, R.drawable.mark_exclusive));
            } else if (2 == itemInfo.marks.get(0)) {
                mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "原創 " + itemInfo.title, 16, R.drawable.mark_original));
            } else {
                mTitle.setText(itemInfo.title);
            }
        } else {
            mTitle.setText(itemInfo.title);
        }

        // counter and favors_detail are dereferenced without null checks, so every item must carry
        // both.
        mCommentOperateView.setCount(itemInfo.counter.comment);
        mCommentOperateView.setOnClickListener(new FollowCommentResourceTypeDirectClickListener(itemInfo, context));

        mPraiseSmall.setCount(itemInfo.counter.praise);
        mPraiseSmall.setPraiseInfo(itemInfo);
        mPraiseSmall.setFavorsDetailBean(itemInfo.favors_detail);
        // A marker of 1 starts the praise view in its operated state; any other value leaves it
        // unset.
        mPraiseSmall.setOperate(itemInfo.favors_detail.marker == 1);

        mShare.setPraiseInfo(itemInfo);
        mShare.setCount(itemInfo.counter.share);
        mShare.setShowCollect(true);
        // This row's popup enables copy link, quote and card. The callBack passed in receives the
        // popup's results.
        SharePopWindowV3.Builder builder = new SharePopWindowV3.Builder(context)
                .setShowCopyLink(true).setShowQuote(true).setDataInfo(itemInfo)
                .setCallBack(callBack).setShowCard(true);
        mShare.setShareWindowBuilder(builder);

        // The handler casts v to PraiseLayout, so mPraiseSmall must be one. praise() runs before
        // the event is logged.
        mPraiseSmall.setOnClickListener((v) -> {
            ((PraiseLayout) v).praise();
            new FollowPageStatisticsEvent("follow_praise", itemInfo).statisticsEvent(context);
        });
        // The override logs the chosen platform and sends it with the share event.
        mShare.setSharedCallBack(new SharedCallBackImpl(null) {
            @Override
            public void sharedCallBack(String platform) {
                ZLog.d("shared platform " + platform);
                new FollowPageStatisticsEvent("follow_share", itemInfo, platform).statisticsEvent(context);
            }
        });
    }
}
