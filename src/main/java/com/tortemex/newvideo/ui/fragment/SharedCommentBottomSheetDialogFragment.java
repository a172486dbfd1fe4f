/*
 * Bottom-sheet dialog with reply, report, pin/unpin and share-as-image actions for one comment. It
 * works from arguments read in onCreateDialog: the surrounding content as baseInfo and the comment
 * as commentInfo. Once the view exists it fetches the signed-in user's identities, and shows the
 * pin button only if one matches the content's subscription_id and the comment is top-level. Each
 * action dismisses the sheet after starting its work; pin results go back to the host through
 * OperateTopListener, and sharing renders a card bitmap, saves it to the media store and opens a
 * preview. The host window's soft-input mode is replaced while the view exists and restored in
 * onDestroyView.
 */
package com.tortemex.newvideo.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.CommonInfo;
import com.tortemex.newvideo.bean.UserIdentityInfo;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.activity.PreviewLongShotActivity;
import com.tortemex.newvideo.umeng.InfoSharedStatisticsEvent;
import com.tortemex.newvideo.umeng.OperateStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.EditCommentDialog;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import java.util.List;

/**
 * 评论TA 分享评论 弹框
 */
public class SharedCommentBottomSheetDialogFragment extends BottomSheetDialogFragment {
    protected View main;
    protected BaseInfo baseInfo;
    /**
     * Pin/unpin button; only requestData's identity check sets its visibility and label.
     */
    protected TextView top;
    protected View reply;
    protected View report;
    protected View shared;
    protected View cancel;
    protected int count;
    protected CommentInfo commentInfo;
    /**
     * Pending identity request, disposed in onDestroyView so its callback cannot update the button
     * after the view is gone.
     */
    private Disposable mIdentityDisposable;
    /**
     * Host activity's soft-input mode, saved before it is overwritten so onDestroyView can put it
     * back.
     */
    private int hostSoftInputMode;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, baseInfo and commentInfo stay null and count stays 0; each click
        // handler that uses these objects checks the nulls it depends on.
        Bundle bundle = getArguments();
        if (bundle != null) {
            baseInfo = bundle.getParcelable("comment_info");
            count = bundle.getInt("comment_count");
            commentInfo = bundle.getParcelable("commentinfo");
        }
        return new BottomSheetDialog(getContext(), R.style.dialog_bottom_full);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        main = inflater.inflate(R.layout.bottom_sheet_share_comment, container, false);
        // The host's mode is saved first, then both the activity and the dialog windows get
        // SOFT_INPUT_ADJUST_NOTHING, so a keyboard does not resize or pan the layout behind the
        // sheet.
        hostSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return main;
    }

    @Override
    public void onDestroyView() {
        // Disposing before super drops any late identity response, so it cannot set text on a
        // destroyed view.
        if (mIdentityDisposable != null) {
            mIdentityDisposable.dispose();
            mIdentityDisposable = null;
        }
        super.onDestroyView();
        // Restores the mode saved in onCreateView; skipped once the fragment is detached.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(hostSoftInputMode);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reply = view.findViewById(R.id.bottom_sheet_share_comment_reply);
        top = (TextView) view.findViewById(R.id.bottom_sheet_share_comment_top);
        shared = view.findViewById(R.id.bottom_sheet_share_comment_share);
        cancel = view.findViewById(R.id.bottom_sheet_share_comment_cancel);
        report = view.findViewById(R.id.bottom_sheet_share_comment_report);
        // Runs after the views are bound because its callback writes to top.
        requestData();
        // The editor is opened before dismiss, while getContext() still returns the host activity
        // whose fragment manager shows it.
        reply.setOnClickListener(v -> {
            showCommentDialog();
            dismiss();
        });
        report.setOnClickListener(v -> {
            if (baseInfo == null) {
                return;
            }
            // A signed-out user is sent to login and the sheet stays open.
            if (!User.isLogin()) {
                IntentUtils.startLoginActivity(getContext());
                return;
            }
            IntentUtils.startReportActivity(getContext(), baseInfo.resource_type, baseInfo.get_id(), baseInfo.title);
            dismiss();
        });
        top.setOnClickListener(v -> {
            if (commentInfo == null) {
                ToastUtils.getInstance().showShortToast("數據加載出錯");
                return;
            }
            // is_top 0 means not pinned, so the request pins it; any other value unpins it.
            // commentInfo is not updated here, so the listener receives the is_top value from
            // before the request, e.g. 0 after a successful pin.
            if (commentInfo.is_top == 0) {
                ServerV2.getFengshowHubApi().topComment(commentInfo.get_id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject commentRerponse) throws Exception {
                                ZLog.d("置頂" + commentRerponse.toString());
                                mOperateTopListener.click(commentInfo.is_top);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.getInstance().showShortToast("置頂失敗，請稍後再試");
                                throwable.printStackTrace();
                            }
                        });
            } else {
                ServerV2.getFengshowHubApi()
                        .cancelTopComment(commentInfo.get_id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject commentRerponse) throws Exception {
                                ZLog.d("取消置頂" + commentRerponse.toString());
                                mOperateTopListener.click(commentInfo.is_top);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.getInstance().showShortToast("取消置頂失敗，請稍後再試");
                                throwable.printStackTrace();
                            }
                        });

            }
            // Dismissed without waiting for the request; the outcome reaches the user only through
            // the listener or the failure toast.
            dismiss();
        });
        shared.setOnClickListener(v -> {
            // Both objects are needed to build the card; without them only the failure toast is
            // shown and the sheet stays open.
            if (baseInfo == null || commentInfo == null || v.getContext() == null) {
                ToastUtils.getInstance().showShortToast("卡片製作失敗，請稍後再試...");
                return;
            }
            ZLog.d("shared comment thread " + Thread.currentThread());
            // Before the card is built, the comment is converted to a BaseInfo of its own resource
            // type and passed to PraiseManager.sharedV2, and a statistics event is sent for the
            // parent content.
            PraiseManager.sharedV2(commentInfo.convert2BaseInfo(commentInfo.getResource_type()));
            new InfoSharedStatisticsEvent(baseInfo, "createImage").statisticsEvent(v.getContext());
            ToastUtils.getInstance().showShortToast("卡片製作中，請稍等...");
            // zip waits for the background view and the comment view from
            // getSharedCardCommentView, then merges the pair into one bitmap. The card is
            // therefore made only after the comment view has been emitted.
            Observable.zip(Observable.just(SharedGender.getSharedCardBackgroundView(v.getContext())),
                    SharedGender.getSharedCardCommentView(v.getContext(), commentInfo, baseInfo),
                    (SharedCardBackgroundView, BaseSharedLongShotView) -> SharedGender.concatSharedCardBackgroundAndContent(v.getContext(), SharedCardBackgroundView, BaseSharedLongShotView))
                    .map(bitmap -> {
                        // The bitmap is inserted into the system image store, and the string that
                        // insertImage returns is parsed into the Uri passed to the preview.
                        return Uri.parse(MediaStore.Images.Media.insertImage(v.getContext().getContentResolver(),
                                bitmap, "elnonor", "screenshot"));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(imageUri -> {
                        // On the main thread, opens PreviewLongShotActivity with ACTION_VIEW and
                        // the saved image Uri as its data.
                        Intent intent = new Intent(v.getContext(), PreviewLongShotActivity.class);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(imageUri);
                        v.getContext().startActivity(intent);
                        ZLog.d("imageUri " + imageUri);
                    }, throwable -> {
                        ToastUtils.getInstance().showShortToast("製作卡片失敗，請稍後再試~");
                        throwable.printStackTrace();
                    });
            // Dismissed at once while the card is still being built; a failure shows up only as
            // the toast.
            dismiss();
        });
        cancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Runs only for signed-in users; otherwise the pin button keeps the visibility set in its
     * layout. It scans the identities for one whose id equals baseInfo.subscription_id. On the
     * first match for a top-level comment (no parent id, or no comment at all), it shows the
     * button with the label for is_top and stops scanning. Errors are only printed.
     */
    private void requestData() {
        if (!User.isLogin()) return;
        mIdentityDisposable = ServerV2.getFengshowHubApi().obtainUserIdentities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonInfo<List<UserIdentityInfo>>>() {
                    @Override
                    public void accept(CommonInfo<List<UserIdentityInfo>> listCommonInfo) throws Exception {
                        List<UserIdentityInfo> userIdentityInfos = listCommonInfo.data;
                        if (!ListUtils.isEmpty(userIdentityInfos)) {
                            for (UserIdentityInfo identityInfo : userIdentityInfos) {
                                //身份信息
                                if (baseInfo != null && baseInfo.subscription_id != null && identityInfo.get_id().equals(baseInfo.subscription_id)) {
                                    //如果是一级评论
                                    if (commentInfo == null || TextUtils.isEmpty(commentInfo.getParent_id())) {
                                        top.setVisibility(View.VISIBLE);
                                        // A null comment falls into the else branch and gets the
                                        // unpin label.
                                        if (commentInfo != null && commentInfo.is_top == 0) {
                                            top.setText("置頂");
                                        } else {
                                            top.setText("取消置頂");
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Needs a login token and a comment; otherwise it opens login or shows an error toast.
     */
    public void showCommentDialog() {
        if (TextUtils.isEmpty(User.getIfengToken())) {
            IntentUtils.startLoginActivity(getContext());
            return;
        }
        if (commentInfo == null) {
            ToastUtils.getInstance().showShortToast("數據加載出錯");
            return;
        }
        //点击数据统计
        if (getContext() instanceof FragmentActivity) {
            new OperateStatisticsEvent(baseInfo, "comment_click").statisticsEvent(getContext());
            String commentHintText = "回復 @" + commentInfo.getCreator_name();
            // A reply attaches to the thread root. A top-level comment c1 (empty parent id) is its
            // own parent and the type is two_comment. For a reply whose parent is p, the parent id
            // is p and the type is three_comment.
            String commentParentId = TextUtils.isEmpty(commentInfo.getParent_id()) ? commentInfo.get_id() : commentInfo.getParent_id();
            String commentType = TextUtils.isEmpty(commentInfo.getParent_id()) ? "two_comment" : "three_comment";
            EditCommentDialog editCommentDialog = new EditCommentDialog();
            // Forwards the same two parcelable keys this sheet reads, plus the type, parent id and
            // hint text for the editor.
            Bundle bundle = new Bundle();
            bundle.putParcelable("comment_info", baseInfo);
            bundle.putParcelable("commentinfo", commentInfo);
            bundle.putString("comment_type", commentType);
            bundle.putString("comment_parent_id", commentParentId);
            bundle.putString("comment_hint_text", commentHintText);
            editCommentDialog.setArguments(bundle);
            editCommentDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "video_comment_dialog");
        }
    }

    /**
     * Set by the host through setOperateTopListener; called from the pin and unpin success
     * callbacks on the main thread.
     */
    public OperateTopListener mOperateTopListener;

    public void setOperateTopListener(OperateTopListener operateTopListener) {
        this.mOperateTopListener = operateTopListener;
    }

    /**
     * Receives the is_top value the comment had before the successful pin or unpin request.
     */
    public interface OperateTopListener {
        void click(int is_top);
    }
}
