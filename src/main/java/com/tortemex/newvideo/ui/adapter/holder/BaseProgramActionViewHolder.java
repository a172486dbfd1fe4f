/*
 * Shared base for program action cards. It looks up the author avatar, name, time and title, plus
 * the comment, praise and share views and their surrounding rows. It also makes taps on the praise
 * and share rows act as taps on the inner views. Subclasses bind an item and a share callback
 * through updateView.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.elnonor.share.callback.SharePopWindowV3;
import com.tortemex.newvideo.widget.CommentOperateView;
import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;

public abstract class BaseProgramActionViewHolder<T> extends RecyclerView.ViewHolder {

    public FengUserAvatar mRoundedImageView;
    public TextView mMediaName, mMediaTime, mTitle;
    public CommentOperateView mCommentOperateView;
    public SharedSmall mShare;
    public PraiseLayout mPraiseSmall;
    public View mRlMedia;
    public LinearLayout mCommentLl;
    public LinearLayout  mPraiseLl;
    public LinearLayout mShareLl;

    public BaseProgramActionViewHolder(View itemView) {
        super(itemView);
        mRoundedImageView = (FengUserAvatar) itemView.findViewById(R.id.iv_media_avatar);
        mMediaName = (TextView) itemView.findViewById(R.id.tv_media_name);
        mMediaTime = (TextView) itemView.findViewById(R.id.tv_media_action_time);
        // tv_title is resolved from com.elnonor.video.R, not the app's R.
        mTitle = (TextView) itemView.findViewById(com.elnonor.video.R.id.tv_title);
        mCommentOperateView = (CommentOperateView) itemView.findViewById(R.id.tv_comment);
        mShare = (SharedSmall) itemView.findViewById(R.id.tv_share);
        mPraiseSmall = (PraiseLayout) itemView.findViewById(R.id.tv_praise);
        mCommentLl = (LinearLayout) itemView.findViewById(R.id.ll_comment);
        mPraiseLl = (LinearLayout) itemView.findViewById(R.id.ll_praise);
        mShareLl = (LinearLayout) itemView.findViewById(R.id.ll_share);
        mRlMedia = itemView.findViewById(R.id.rl_media);
        // performClick runs whatever listener the subclass later sets on mPraiseSmall or mShare.
        // So the whole row responds even though those listeners are assigned after this
        // constructor.
        mPraiseLl.setOnClickListener(v -> mPraiseSmall.performClick());
        mShareLl.setOnClickListener(v -> mShare.performClick());
    }

    /**
     * Runs on every bind of a recycled holder, so implementations should set each view rather than
     * rely on earlier values.
     */
    public abstract void updateView(T item, SharePopWindowV3.ShareCallBack shareCallBack);
}
