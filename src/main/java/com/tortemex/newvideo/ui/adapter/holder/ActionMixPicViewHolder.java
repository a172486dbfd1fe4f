/*
 * Fills a row that pairs a side picture with text from a MediaActionInfo, using header, title,
 * comment, praise and share views inherited from BaseProgramActionViewHolder. Beyond the
 * large-picture row, it shows a "節目" tag for video resources and a duration label when the
 * duration is positive. updateView sets the texts and image first, then replaces the comment,
 * praise and share listeners and the share popup builder for the current item. The popup here
 * enables card and quote but not copy link.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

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

/**
 * 圖+文
 */
public class ActionMixPicViewHolder extends BaseProgramActionViewHolder<MediaActionInfo> {

    public ImageView mCover;
    public TextView mDuration;
    public TextView mResourceType;

    public ActionMixPicViewHolder(View view) {
        super(view);
        // The duration color is read from the skin once, here, and is not set again on each bind.
        mCover = view.findViewById(R.id.iv_right_pic);
        // This id comes from com.elnonor.video.R, while the other ids here come from
        // com.tortemex.newvideo.R.
        mDuration = view.findViewById(com.elnonor.video.R.id.tv_duration);
        mResourceType = view.findViewById(R.id.tv_resource_type);
        // 时长文字颜色取自当前皮肤
        mDuration.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_image_text));
    }

    @Override
    public void updateView(final MediaActionInfo itemInfo, SharePopWindowV3.ShareCallBack callBack) {

        Context context = mRoundedImageView.getContext();

        mRoundedImageView.setData(itemInfo);

        // Only an exact "video" shows the tag. Calling equals on the literal makes a null
        // resource_type simply hide it.
        if ("video".equals(itemInfo.resource_type)) {
            mResourceType.setVisibility(View.VISIBLE);
            mResourceType.setText("節目");
        } else {
            mResourceType.setVisibility(View.GONE);
        }

        mMediaName.setText(itemInfo.subscription_name);
        // If modified_time fails to parse, the time view is cleared.
        try {
            mMediaTime.setText(DateUtils.DateFormatToTodayNoHourMin(itemInfo.modified_time));
        } catch (ParseException e) {
            e.printStackTrace();
            mMediaTime.setText("");
        }
        // A duration of zero or below hides the label. A positive value is formatted by
        // DateUtils.getTimeStr.
        if (itemInfo.duration > 0) {
            mDuration.setVisibility(View.VISIBLE);
            mDuration.setText(DateUtils.getTimeStr(itemInfo.duration));
        } else {
            mDuration.setVisibility(View.GONE);
        }

        Glide.with(context).load(ImageUrlUtils.ImageUrl_360(itemInfo.cover)).apply(GlideRequestOptionsManager.makeOptions()).into(mCover);

        // Only the first mark counts: 1 gives the exclusive prefix and drawable, 2 the original
        // one. Any other value, an empty list or null leaves the plain title.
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

        // counter and favors_detail are used without null checks, so each item must carry both.
        mCommentOperateView.setCount(itemInfo.counter.comment);
        mCommentOperateView.setOnClickListener(new FollowCommentResourceTypeDirectClickListener(itemInfo, context));


        mPraiseSmall.setCount(itemInfo.counter.praise);
        mPraiseSmall.setFavorsDetailBean(itemInfo.favors_detail);
        // A marker of 1 starts the praise view as operated.
        mPraiseSmall.setOperate(itemInfo.favors_detail.marker == 1);
        mPraiseSmall.setPraiseInfo(itemInfo);

        mShare.setPraiseInfo(itemInfo);
        mShare.setCount(itemInfo.counter.share);
        mShare.setShowCollect(true);

        // The cast needs mPraiseSmall to be a PraiseLayout. The praise toggles before the event is
        // logged.
        mPraiseSmall.setOnClickListener((v) -> {
            ((PraiseLayout) v).praise();
            new FollowPageStatisticsEvent("follow_praise", itemInfo).statisticsEvent(context);
        });
        // Unlike the large-picture row, this builder does not enable copy link.
        SharePopWindowV3.Builder builder = new SharePopWindowV3.Builder(context).setShowCard(true).setShowQuote(true).setDataInfo(itemInfo).setCallBack(callBack);

        mShare.setShareWindowBuilder(builder);
        // Logs the platform and sends it with the "follow_share" event.
        mShare.setSharedCallBack(new SharedCallBackImpl(null) {
            @Override
            public void sharedCallBack(String platform) {
                ZLog.d("shared platform " + platform);
                new FollowPageStatisticsEvent("follow_share", itemInfo, platform).statisticsEvent(context);
            }
        });
    }
}
