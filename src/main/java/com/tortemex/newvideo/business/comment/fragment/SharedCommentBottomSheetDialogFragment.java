/*
 * Shows an action sheet for one comment with reply, report, pin or unpin, and cancel. Arguments
 * are read in onCreateDialog, before any view exists. onCreateView saves the host activity's
 * soft-input mode and switches both the host and the dialog windows to adjust-nothing;
 * onDestroyView disposes the identity request and restores the saved mode. onViewCreated binds the
 * buttons and calls requestData. For a logged-in user, requestData shows the pin button only when
 * one of the user's identities matches the resource's subscription_id and the comment is
 * top-level. Pin and unpin results are reported to the host through OperateTopListener.
 */
package com.tortemex.newvideo.business.comment.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.UserIdentityInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.network.bean.BaseListResponse;
import com.elnonor.utils.ListUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.comment.dialog.EditCommentDialog;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.IntentUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

/**
 * 共享评论BottomSheet
 */
public class SharedCommentBottomSheetDialogFragment extends BottomSheetDialogFragment {

    protected BaseInfo baseInfo; //当前资源的详情
    protected View main;
    protected View cancel;
    protected View reply;
    protected View report;
    protected TextView top;
    /**
     * Reply and pin both refuse to act with a toast when this is null.
     */
    protected CommentInfo commentInfo; // 当前评论对象详情，可为null
    protected int count;
    private boolean isLive = false;
    /**
     * Holds the host window's mode from before the sheet changed it, so onDestroyView can put it
     * back.
     */
    private int hostSoftInputMode;
    /**
     * Only the identity lookup is kept here. The pin and unpin requests are not stored, so they
     * are never disposed.
     */
    private Disposable mIdentityDisposable;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // onCreateDialog runs before onCreateView and onViewCreated, so every field that the click
        // handlers use is already set by then. isLive defaults to false when missing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            baseInfo = bundle.getParcelable("comment_info");
            count = bundle.getInt("comment_count");
            commentInfo = bundle.getParcelable("commentinfo");
            isLive = bundle.getBoolean("isLive", false);
        }

        return new BottomSheetDialog(getContext(), R.style.dialog_bottom_full);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        main = inflater.inflate(R.layout.bottom_sheet_share_comment, container, false);

        // Saved before being overwritten; the host window's mode is the one that gets restored,
        // not the dialog's.
        hostSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Both windows are set, so the keyboard moves neither the host page nor the sheet.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return main;
    }

    @Override
    public void onDestroyView() {
        // Disposed before the view goes away so a late identity response cannot touch the detached
        // top button.
        if (mIdentityDisposable != null) {
            mIdentityDisposable.dispose();
            mIdentityDisposable = null;
        }
        super.onDestroyView();
        // If the fragment is already detached from its activity, the saved mode is not restored.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(hostSoftInputMode);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        reply = view.findViewById(R.id.bottom_sheet_share_comment_reply);
        top = view.findViewById(R.id.bottom_sheet_share_comment_top);
        cancel = view.findViewById(R.id.bottom_sheet_share_comment_cancel);
        report = view.findViewById(R.id.bottom_sheet_share_comment_report);

        // The identity lookup completes asynchronously on the main thread, so the top button's
        // label and visibility may change after the listeners below are bound.
        requestData();

        // The sheet is dismissed even when showCommentDialog instead opens login or shows a toast.
        reply.setOnClickListener(v -> {
            showCommentDialog();
            dismiss();
        });

        report.setOnClickListener(v -> {
            // With no resource info the tap does nothing and the sheet stays open; an unlogged
            // user is sent to login, also without dismissing.
            if (baseInfo == null) {
                return;
            }
            if (!User.isLogin()) {
                IntentUtils.startLoginActivity(getContext());
                return;
            }

            IntentUtils.startReportActivity(getContext(), baseInfo.resource_type, baseInfo.get_id(), baseInfo.title);
            dismiss();
        });

        top.setOnClickListener(v -> {

            // Without a comment object the sheet shows a toast and stays open.
            if(commentInfo == null){
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_share_dataloaderr));
                return;
            }
            // is_top 0 sends a pin request and any other value sends an unpin. This field is not
            // changed here, so the listener receives the value from before the request: pinning an
            // unpinned comment calls click(0).
            if(commentInfo.is_top == 0){
                ServerV2.getFengshowHubApi().topComment(commentInfo.get_id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonObject) throws Exception {

                                AppLogUtils.INSTANCE.d("置頂"+jsonObject.toString());
                                mOperateTopListener.click(commentInfo.is_top);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_comment_actionfail));
                                throwable.printStackTrace();
                            }
                        });
            }else {
                ServerV2.getFengshowHubApi().cancelTopComment(commentInfo.get_id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonObject) throws Exception {
                                AppLogUtils.INSTANCE.d("取消置頂"+jsonObject.toString());
                                mOperateTopListener.click(commentInfo.is_top);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_comment_actionfail));
                                throwable.printStackTrace();
                            }
                        });
            }

                // The sheet closes at once, without waiting for the request; its callbacks still
                // run later on the main thread.
                dismiss();

        });

        cancel.setOnClickListener(v -> dismiss());

        // In live mode the report action is hidden.
        if(isLive){
            report.setVisibility(View.GONE);
        }

    }

    private void requestData() {
        // Without a login the request is skipped and the top button keeps the visibility it has in
        // the layout.
        if (!User.isLogin()) {  //没登录，不检查用户有没有资格置顶
            return;
        }

        mIdentityDisposable = ServerV2.getFengshowHubApi().obtainUserIdentities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseListResponse<UserIdentityInfo>>() {
                    @Override
                    public void accept(BaseListResponse<UserIdentityInfo> userIdentityInfoBaseListResponse) throws Exception {
                        List<UserIdentityInfo> data = userIdentityInfoBaseListResponse.getData();
                        // An empty or missing identity list leaves the top button unchanged.
                        if (ListUtils.isEmpty(data)) {
                            return;
                        }

                        for (UserIdentityInfo datum : data) {
                            // A match needs a non-null subscription_id equal to this identity's
                            // id, and either no comment or one with no parent id. Replies
                            // therefore never show the pin action. The loop stops at the first
                            // match.
                            if (baseInfo != null && baseInfo.subscription_id != null && datum.get_id().equals(baseInfo.subscription_id) && (commentInfo == null || TextUtils.isEmpty(commentInfo.getParent_id()))) {

                                /*有权限置顶*/
                                top.setVisibility(View.VISIBLE);
                                // The label reads "pin" only for a known comment with is_top 0. A
                                // null comment, or any nonzero is_top, gets the cancel label.
                                if(commentInfo != null && commentInfo.is_top == 0){
                                    top.setText(LanguageUtils.getInstance().getString(R.string.comment_comment_top));
                                }else {
                                    top.setText(LanguageUtils.getInstance().getString(R.string.comment_comment_cancelTop));
                                }

                                break;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the error is only printed and the top button is left as it
                        // is.
                        throwable.printStackTrace();
                    }
                });
    }


    /*显示评论对话框*/
    public void showCommentDialog() {
        // Same gate as the list sheet: no token opens login, and a non-FragmentActivity context
        // does nothing.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            IntentUtils.startLoginActivity(getContext());
            return;
        }

        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }

        if (commentInfo == null) {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_share_dataloaderr));
            return;
        }

        // The hint is the localized reply word followed by "@" and the comment author's name.
        String commentHintText = LanguageUtils.getInstance().getString(R.string.comment_comment_reply) + "@" + commentInfo.getCreator_name();
        // Replies are grouped under one first-level comment. Comment "a" with no parent gives
        // parent "a" and type two_comment; comment "b" whose parent is "a" gives parent "a" and
        // type three_comment.
        String commentParentId = TextUtils.isEmpty(commentInfo.getParent_id()) ? commentInfo.get_id() : commentInfo.getParent_id();
        String commentType = TextUtils.isEmpty(commentInfo.getParent_id()) ? "two_comment" : "three_comment";


        EditCommentDialog commentDialog = new EditCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("comment_info", baseInfo);
        bundle.putParcelable("commentinfo", commentInfo);
        bundle.putString("comment_type", commentType);
        bundle.putString("comment_parent_id", commentParentId);
        bundle.putString("comment_hint_text", commentHintText);
        commentDialog.setArguments(bundle);

        FragmentActivity fragmentActivity = (FragmentActivity) getContext();
        commentDialog.show(fragmentActivity.getSupportFragmentManager(), "video_comment_dialog");
    }

    /**
     * Set by the host through setOperateTopListener and called only from the pin and unpin success
     * callbacks.
     */
    public OperateTopListener mOperateTopListener;

    public void setOperateTopListener(OperateTopListener operateTopListener){
        mOperateTopListener = operateTopListener;
    }

    /**
     * is_top is the comment's pin state from before the request was sent.
     */
    public interface  OperateTopListener{
        void click(int is_top);
    }


}
