/*
 * Hosts the comment list for one program and opens the comment editor. initViews reads the
 * ProgramInfo from the fragment arguments, hands it to the CommentRecyclerView, starts the first
 * load and enables automatic paging. Tapping the write area calls showCommentDialog, which sends
 * users without a token to login and otherwise shows EditCommentDialog with the program and reply
 * details packed into a Bundle.
 */
package com.tortemex.newvideo.business.program.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.comment.CommentInfo;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.comment.dialog.EditCommentDialog;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.widget.CommentRecyclerView;

public class ProgramCommentFragment extends BaseNormalFragment {


    private ProgramInfo programInfo;

    private CommentRecyclerView programCommentRecyclerView;


    @Override
    protected void initViews(View rootView) {
        String programId = getArguments().getString("program_id");
        // programInfo is kept in a field because showCommentDialog passes it on to the editor
        // later.
        programInfo = getArguments().getParcelable("program_info");
        programCommentRecyclerView = rootView.findViewById(R.id.program_comment_recyclerView);

        programCommentRecyclerView.setUseCommentHub(1);
        programCommentRecyclerView.setBaseInfo(programInfo);
        // The base info is set before this first load of top-level comments.
        programCommentRecyclerView.loadL1Comment();
        float designSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        // 50 dp in pixels minus 50 px: 0 at density 1 and 100 at density 3 (150 - 50).
        int virtualSpace = (int) (-50 + designSpace);
        programCommentRecyclerView.setBottomExtrasSpace(virtualSpace);
        programCommentRecyclerView.setAutoLoadMore();
        rootView.findViewById(R.id.ll_comment_write_status).setOnClickListener(v -> {
            showCommentDialog();
        });
    }


    public void showCommentDialog() {
        // Defaults for a new top-level comment: empty hint, no parent id, type "one_comment" and
        // no author comment.
        showCommentDialog("", "", "one_comment", null);
    }

    public void showCommentDialog(String hintText, String parentId, String fromType, final CommentInfo authorCommentInfo) {
        // An empty token means no logged-in user, so the login screen opens and no dialog is
        // shown.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            LogUtil.Le("登陸頁埋點", " 未登陸 評論");
            IntentUtils.startLoginActivity(getContext());
        } else {
            // The dialog needs a FragmentActivity's fragment manager; in any other context nothing
            // happens.
            if (getContext() instanceof FragmentActivity) {
                EditCommentDialog editCommentDialog = new EditCommentDialog();
                Bundle bundle = new Bundle();
                // The "comment_info" key carries the program, while "commentinfo" carries the
                // comment being replied to, which can be null.
                bundle.putParcelable("comment_info", programInfo);
                bundle.putParcelable("commentinfo", authorCommentInfo);
                bundle.putString("comment_type", fromType);
                bundle.putString("comment_parent_id", parentId);
                bundle.putString("comment_hint_text", hintText);
                editCommentDialog.setArguments(bundle);
                FragmentActivity fragmentActivity = (FragmentActivity) getContext();
                editCommentDialog.show(fragmentActivity.getSupportFragmentManager(), "video_comment_dialog");
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_program_comment;
    }
}
