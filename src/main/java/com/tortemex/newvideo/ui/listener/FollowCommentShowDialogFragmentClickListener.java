/*
 * Opens a comment bottom sheet for a feed item instead of navigating; it never calls the parent's
 * onClick, so the inherited resource-type navigation does not run. Both constructors route through
 * init, and only the four-argument form supplies location info, which is what enables the card
 * statistics event.
 */
package com.tortemex.newvideo.ui.listener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.ui.fragment.CommentBottomSheetDialogFragment;
import com.tortemex.newvideo.umeng.FollowCardPageStatisticsEvent;
import com.tortemex.newvideo.umeng.bean.LocationInfo;

public class FollowCommentShowDialogFragmentClickListener extends ResourceTypeDirectClickListener {

    private BaseInfo mBaseInfo;
    private Context mContext;
    private int mCommentCount;
    private LocationInfo mLocationInfo;

    public FollowCommentShowDialogFragmentClickListener(BaseInfo baseInfo, Context context, int commentCount) {
        super(baseInfo, context);
        init(baseInfo, context, commentCount, null);
    }

    private void init(BaseInfo baseInfo, Context context, int commentCount, LocationInfo locationInfo) {
        this.mBaseInfo = baseInfo;
        this.mContext = context;
        this.mCommentCount = commentCount;
        this.mLocationInfo = locationInfo;
    }

    public FollowCommentShowDialogFragmentClickListener(BaseInfo baseInfo, Context context, int commentCount, LocationInfo locationInfo) {
        super(baseInfo, context);
        init(baseInfo, context, commentCount, locationInfo);
    }

    @Override
    public void onClick(View view) {
        // The event is sent before the dialog is shown, and only when location info was given, so
        // the three-argument constructor never produces it.
        if (mLocationInfo != null) {
            new FollowCardPageStatisticsEvent("follow_3_comment", baseInfo, mLocationInfo).statisticsEvent(mContext);
        }
        CommentBottomSheetDialogFragment bottomSheetDialog = new CommentBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("comment_info", mBaseInfo);
        bundle.putInt("comment_count", mCommentCount);
        bottomSheetDialog.setArguments(bundle);
        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException;
        // the dialog gets its item and count from the comment_info and comment_count keys set
        // above.
        bottomSheetDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "follow_dialog");
    }


}
