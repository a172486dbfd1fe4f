/*
 * On click, opens CommentBottomSheetDialogFragment instead of running the parent's onClick, and
 * passes the BaseInfo and a comment count to it as fragment arguments.
 */
package com.tortemex.newvideo.business.follow.listener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.business.comment.fragment.CommentBottomSheetDialogFragment;

public class FollowCommentShowDialogFragmentClickListener extends ResourceTypeDirectClickListener {
    private BaseInfo mBaseInfo;
    private Context mContext;
    private int mCommentCount;
    public FollowCommentShowDialogFragmentClickListener(BaseInfo baseInfo, Context context, int commentCount) {
        super(baseInfo, context);
        this.mBaseInfo = baseInfo;
        this.mContext = context;
        this.mCommentCount = commentCount;
    }

    @Override
    public void onClick(View v) {
        CommentBottomSheetDialogFragment commentBottomSheetDialogFragment = new CommentBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the item under "comment_info" and the count under "comment_count".
        bundle.putParcelable("comment_info", mBaseInfo);
        bundle.putInt("comment_count", mCommentCount);
        commentBottomSheetDialogFragment.setArguments(bundle);
        // The stored context is cast to FragmentActivity to reach its support fragment manager, so
        // the listener has to be built with such an activity; "follow_dialog" is the fragment tag.
        commentBottomSheetDialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(),"follow_dialog");
    }
}
