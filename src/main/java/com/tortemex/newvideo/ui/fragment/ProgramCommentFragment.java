/*
 * Shows the comment list for the program passed in the fragment arguments and opens the comment
 * editor from the write bar. initViews hands the ProgramInfo to the CommentRecyclerView, loads the
 * first comments with loadL1Comment and turns on automatic loading of further pages. Both
 * showCommentDialog overloads end in the same check: without a token the user is counted and sent
 * to login, otherwise an EditCommentDialog is built with the program and reply details.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.umeng.LoginRegisterStatisticsEvent;
import com.tortemex.newvideo.umeng.OperateStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.tortemex.newvideo.widget.EditCommentDialog;

public class ProgramCommentFragment extends BaseNormalFragment {

    private ProgramInfo programInfo;
    private CommentRecyclerView programCommentRecyclerView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_program_comment;
    }

    @Override
    protected void initViews(View view) {
        getArguments().getString("program_id");
        programInfo = getArguments().getParcelable("program_info");
        programCommentRecyclerView = (CommentRecyclerView) view.findViewById(R.id.program_comment_recyclerView);
        programCommentRecyclerView.setUseCommentHub(1);
        programCommentRecyclerView.setBaseInfo(programInfo);
        programCommentRecyclerView.loadL1Comment();

        // Converts 50dp to pixels and subtracts 50, e.g. at density 3.0 this gives 150 - 50 = 100
        // px of extra bottom space, while at density 1.0 it gives 0.
        int bottomExtraY = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()) - 50);
        programCommentRecyclerView.setBottomExtrasSpace(bottomExtraY);

        programCommentRecyclerView.setAutoLoadMore();//自动加载更多

        view.findViewById(R.id.ll_comment_write_status).setOnClickListener(v -> showCommentDialog());
    }

    public void showCommentDialog() {
        // Top-level comment: empty hint and parent id, type "one_comment" and no comment being
        // replied to.
        showCommentDialog("", "", "one_comment", null);
    }

    public void showCommentDialog(String hint, String parentId, String commentType, CommentInfo commitInfo) {
        // An empty or missing token means the dialog is never shown; the login event is logged and
        // the login screen is started instead.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            LogUtil.Le("登陸頁埋點", " 未登陸 評論");
            new LoginRegisterStatisticsEvent("login_view", 11).statisticsEvent(getContext());
            IntentUtils.startLoginActivity(getContext());
        } else {
            // show() needs the support FragmentManager of a FragmentActivity, so in any other
            // context the click does nothing.
            if (getContext() instanceof FragmentActivity) {
                new OperateStatisticsEvent(programInfo, "comment_click").statisticsEvent(getContext());
                EditCommentDialog editCommentDialog = new EditCommentDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("comment_info", programInfo);
                bundle.putParcelable("commentinfo", commitInfo);
                bundle.putString("comment_type", commentType);
                bundle.putString("comment_parent_id", parentId);
                bundle.putString("comment_hint_text", hint);
                editCommentDialog.setArguments(bundle);
                editCommentDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "video_comment_dialog");
            }
        }
    }
}
