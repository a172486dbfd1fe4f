/*
 * Comment, praise and share row for an item in the follow feed. Every constructor inflates the
 * same layout through init and keeps the three child views in public fields. setBaseInfo pushes
 * the item's counter values into the three views, hands the item to praise and share, and installs
 * a comment click handler that holds the count shown at that moment. setEnabled switches all three
 * views between their own skin icons and fixed disabled icons, and recolours their text to match.
 */
package com.tortemex.newvideo.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.follow.listener.FollowCommentShowDialogFragmentClickListener;
import com.tortemex.newvideo.listener.ClickCallBackListener;
import com.tortemex.newvideo.widget.CommentOperateView;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;

public class FollowActionOperateLayout extends LinearLayout {
    private BaseInfo mBaseInfo;
    private Context mContext;
    public SharedSmall mFollowSharedSmall;
    public PraiseLayout mFollowPraiseLayout;
    public CommentOperateView mFollowCommentOperateView;

    public FollowActionOperateLayout(Context context) {
        // Each constructor calls init right after super, so the child views exist before any
        // setter runs.
        super(context);
        init(context, null);
    }

    public FollowActionOperateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FollowActionOperateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        /*——————————————————————初始化控件—————————————————————————*/
        LayoutInflater.from(context).inflate(R.layout.component_action_operate_layout, this);
        mFollowCommentOperateView = (CommentOperateView) findViewById(R.id.tv_comment);
        mFollowSharedSmall = (SharedSmall) findViewById(R.id.tv_share);
        mFollowPraiseLayout = (PraiseLayout) findViewById(R.id.tv_praise);
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        mBaseInfo = baseInfo;
        // A missing counter shows zero on all three views. For example, a counter with comment 5,
        // praise 20 and share 2 shows exactly those numbers.
        if (mBaseInfo.counter != null) {
            mFollowCommentOperateView.setCount(mBaseInfo.counter.comment);
            mFollowPraiseLayout.setCount(mBaseInfo.counter.praise);
            mFollowSharedSmall.setCount(mBaseInfo.counter.share);
        } else {
            mFollowCommentOperateView.setCount(0);
            mFollowPraiseLayout.setCount(0);
            mFollowSharedSmall.setCount(0);
        }

        // Praise and share get the item after the counts are set. The comment click handler
        // installed next captures the item, the context and the count the view now shows, and it
        // is replaced on each call.
        mFollowPraiseLayout.setPraiseInfo(mBaseInfo);
        mFollowSharedSmall.setPraiseInfo(mBaseInfo);

        //评论按钮
        mFollowCommentOperateView.setOnClickListener(new FollowCommentShowDialogFragmentClickListener(mBaseInfo, mContext, mFollowCommentOperateView.getCount()));

        // Praise gets an empty callback, so praise clicks trigger no extra work from this layout.
        mFollowPraiseLayout.setCallBackListener(new ClickCallBackListener() {
            @Override
            public void onClick(BaseInfo baseInfo) {
            }
        });

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Holds the one text colour shared by all three views; the branch below chooses it.
        int color;
        mFollowCommentOperateView.setEnabled(enabled);
        mFollowPraiseLayout.setEnabled(enabled);
        mFollowSharedSmall.setEnabled(enabled);
        if (enabled) {
            color = SkinManager.getInstance().getColor(R.color.color_text_secondary);
            // Enabled icons are rebuilt through the skin manager from the drawable id each view
            // reports about itself.
            mFollowCommentOperateView.getImageView().setImageDrawable(SkinManager.getInstance().getDrawable(mFollowCommentOperateView.getDrawable()));
            mFollowPraiseLayout.getImageView().setImageDrawable(SkinManager.getInstance().getDrawable(mFollowPraiseLayout.getDrawable()));
            mFollowSharedSmall.getSharedIcon().setImageDrawable(SkinManager.getInstance().getDrawable(mFollowSharedSmall.getDrawable()));
        } else {
            color = SkinManager.getInstance().getColor(R.color.color_text_assistant);
            // Disabled icons are fixed resources that do not depend on the views' own drawables.
            mFollowCommentOperateView.getImageView().setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_follow_comment_disabled));
            mFollowPraiseLayout.getImageView().setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_follow_praisedisabled));
            mFollowSharedSmall.getSharedIcon().setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_follow_share_disabled));
        }
        // Text colour is applied after the branch, so both states go through the same three calls.
        mFollowCommentOperateView.getTextView().setTextColor(color);
        mFollowPraiseLayout.skinSetTextColor(color);
        mFollowSharedSmall.skinSetTextColor(color);
    }


}
