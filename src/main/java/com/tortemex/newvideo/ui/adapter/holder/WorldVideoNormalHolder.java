/*
 * Holds and adjusts the views of a video row that carries author info, subscribe, comment, praise
 * and share controls. The constructor finds every child once, then reshapes the layout: it sizes
 * the player to a 16:9 box spanning the window width, drops the second child of the share control
 * and tints the first, and left-aligns the praise and comment counts with no left margin.
 */
package com.tortemex.newvideo.ui.adapter.holder;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.widget.subscribe.BaseSubscribeOperateView;
import com.tortemex.newvideo.widget.CommentOperateView;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;
import com.elnonor.utils.DisplayUtils;

public class WorldVideoNormalHolder extends RecyclerView.ViewHolder {
    public NiceVideoPlayer mNiceVideoPlayer;
    public TextView mTextView;
    public ImageView mNetworkImageView;
    public LinearLayout mLinearLayout;
    public TextView mLookDetails;
    public CommentOperateView mCommentOperateView;
    public TextView mLookVideoTv;
    public SharedSmall mShareIv;
    public PraiseLayout mPraiseSmall;
    public BaseSubscribeOperateView mSubscribeView;
    public TextView mVideoTitleTv;
    public TextView mModelName;

    public WorldVideoNormalHolder(@NonNull View view) {
        super(view);

        // One dip in pixels, used below to scale the minimum width of the praise count.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, view.getResources().getDisplayMetrics());

        mSubscribeView = view.findViewById(R.id.item_hot_point_follow);
        mNiceVideoPlayer = view.findViewById(R.id.wonderful_video_player);
        mNetworkImageView = view.findViewById(R.id.iv_wonderful_video_program_pic);
        mTextView = view.findViewById(R.id.tv_wonderful_video_program_name);
        mLookVideoTv = view.findViewById(R.id.tv_look_video);
        mLookDetails = view.findViewById(R.id.iv_look_details);
        mLinearLayout = view.findViewById(R.id.ll_wonderful_video_pic_name);
        mCommentOperateView = view.findViewById(R.id.iv_comment);
        mShareIv = view.findViewById(com.elnonor.video.R.id.iv_share);
        mPraiseSmall = view.findViewById(R.id.tv_praise);
        mVideoTitleTv = view.findViewById(R.id.tv_video_subscribe_name);
        mModelName = view.findViewById(R.id.tv_well_video);

        // The player's parent must be a LinearLayout, or this cast throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mNiceVideoPlayer.getLayoutParams();
        // Height is width times 9 / 16 in integer pixels: with a 1080-pixel window and a zero
        // offset, 1080 * 9 / 16 gives 607.
        layoutParams.height = (DisplayUtils.getWindowWidth() - DisplayUtils.convertDipToPixel(0)) * 9 / 16;

        mNiceVideoPlayer.setLayoutParams(layoutParams);

        // The share control must have at least two children; after removal only the first remains,
        // assumed here to be an ImageView.
        mShareIv.removeViewAt(1);
        ImageView iv = (ImageView) mShareIv.getChildAt(0);
        iv.setColorFilter(0XFFA6AFB3);


        // The praise control's second child must be a TextView inside a ConstraintLayout; its
        // minimum width is 12 dip, for example 36 pixels at a density of 3.
        TextView praiseText = (TextView) mPraiseSmall.getChildAt(1);
        praiseText.setMinimumWidth((int) (12 * size));
        praiseText.setGravity(Gravity.LEFT);
        // The layout params object is changed in place, with no setLayoutParams call afterwards.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) praiseText.getLayoutParams();
        lp.leftMargin = 0;

        // The comment count gets the same left alignment and zero left margin as the praise count.
        TextView commentText = (TextView) mCommentOperateView.getChildAt(1);
        commentText.setGravity(Gravity.LEFT);
        lp = (ConstraintLayout.LayoutParams) commentText.getLayoutParams();
        lp.leftMargin = 0;
    }
}
