/*
 * Fills a text-only row from a MediaActionInfo, with no cover, using header, title, comment,
 * praise and share views inherited from BaseProgramActionViewHolder. Unlike the picture rows, a
 * comment click goes to a listener that also receives the comment count. updateView sets the name,
 * date and marked title. It then sets the counts and replaces the comment, praise and share
 * listeners and the popup builder, so each captures the current item.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.share.callback.SharePopWindowV3;
import com.elnonor.share.callback.SharedCallBackImpl;
import com.tortemex.newvideo.business.follow.listener.FollowCommentShowDialogFragmentClickListener;
import com.tortemex.newvideo.umeng.FollowPageStatisticsEvent;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.elnonor.utils.DateUtils;

import java.text.ParseException;

public class ActionTextViewHolder extends BaseProgramActionViewHolder<MediaActionInfo> {

    public ActionTextViewHolder(View view) {
        super(view);
    }

    @Override
    public void updateView(final MediaActionInfo itemInfo, SharePopWindowV3.ShareCallBack callBack) {

        // The context comes from an inherited view, so no context parameter is needed.
        Context context = mRoundedImageView.getContext();

        mRoundedImageView.setData(itemInfo);

        mMediaName.setText(itemInfo.subscription_name);
        // If modified_time fails to parse, the time view is cleared.
        try {
            mMediaTime.setText(DateUtils.DateFormatToTodayNoHourMin(itemInfo.modified_time));
        } catch (ParseException e) {
            e.printStackTrace();
            mMediaTime.setText("");
        }
        // Only the first mark counts: 1 adds "獨家 " with the exclusive drawable, 2 adds "原創 " with
        // the original one. Anything else, an empty list or null shows the plain title.
        if (itemInfo.marks != null && itemInfo.marks.size() > 0) {
            if (1 == itemInfo.marks.get(0)) {
                mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "獨家 "+itemInfo.title, 16, R.drawable.mark_exclusive));
            } else if (2 == itemInfo.marks.get(0)) {
                mTitle.setText(TextViewSpannableUtils.setKuaiXunSpannable(context, "原創 "+itemInfo.title, 16, R.drawable.mark_original));
            } else {
                mTitle.setText(itemInfo.title);
            }
        } else {
            mTitle.setText(itemInfo.title);
        }
        // counter is dereferenced without a null check, so every item must carry it.
        mCommentOperateView.setCount(itemInfo.counter.comment);
        // getCount is read right after setCount, so the listener gets this item's count. Reading
        // it before setCount would pass the previous item's count on a recycled holder.
        mCommentOperateView.setOnClickListener(new FollowCommentShowDialogFragmentClickListener(itemInfo, context, mCommentOperateView.getCount()));

        mPraiseSmall.setCount(itemInfo.counter.praise);

        mPraiseSmall.setFavorsDetailBean(itemInfo.favors_detail);
        // favors_detail must be non-null. A marker of 1 starts the praise view as operated.
        mPraiseSmall.setOperate(itemInfo.favors_detail.marker == 1);

        mPraiseSmall.setPraiseInfo(itemInfo);

        mShare.setPraiseInfo(itemInfo);
        mShare.setCount(itemInfo.counter.share);
        mShare.setShowCollect(true);
        mShare.setSharedCallBack(new SharedCallBackImpl(null) {
            @Override
            public void sharedCallBack(String platform) {
                ZLog.d("shared platform " + platform);
                new FollowPageStatisticsEvent("follow_share", itemInfo, platform).statisticsEvent(context);
            }
        });

        // Card and quote are enabled here but not copy link. The callBack passed in receives the
        // popup's results.
        SharePopWindowV3.Builder builder = new SharePopWindowV3.Builder(context).setShowQuote(true).setDataInfo(itemInfo).setShowCard(true).setCallBack(callBack);
        mShare.setShareWindowBuilder(builder);

        // The cast needs mPraiseSmall to be a PraiseLayout. The praise toggles before
        // "follow_praise" is logged.
        mPraiseSmall.setOnClickListener((v) -> {
            ((PraiseLayout) v).praise();
            new FollowPageStatisticsEvent("follow_praise", itemInfo).statisticsEvent(context);
        });
    }
}
