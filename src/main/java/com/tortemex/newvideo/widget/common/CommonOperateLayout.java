/*
 * Bottom action bar for a content item that combines a write-comment entry, a comment-list button,
 * a praise view and a share view. The constructor picks a dark or normal layout from the isDark
 * attribute and wires the two comment click targets. setBaseInfo then feeds the praise and share
 * views and restyles the write entry, and setCounterInfo feeds the counts. Tapping the comment
 * button opens the comment list sheet, which is only shown once a CounterInfo is set. Tapping the
 * write entry opens the edit dialog only when comments are enabled and a login token exists. Both
 * dialogs are shown through the FragmentActivity's support fragment manager.
 */
package com.tortemex.newvideo.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.comment.dialog.EditCommentDialog;
import com.tortemex.newvideo.business.comment.fragment.CommentBottomSheetDialogFragment;
import com.tortemex.newvideo.listener.ClickCallBackListener;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.widget.CommentOperateViewV1;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.newvideo.widget.SharedSmall;

public class CommonOperateLayout extends LinearLayout {

    /**
     * Item set by setBaseInfo. Its comment_enabled flag gates the edit dialog, and it goes into
     * both dialog bundles and both callbacks.
     */
    private BaseInfo mBaseInfo;
    private Context mContext;
    /**
     * Read in the constructor and in setBaseInfo. It picks dark resources loaded directly through
     * ContextCompat, or normal ones loaded through the skin manager.
     */
    private boolean isDark = false;
    private LinearLayout rootComponent;
    private LinearLayout mCommentStatusLl;
    private ImageView mCommentIv;
    private TextView mCommentTv;
    private CommentOperateViewV1 mCommentOperateView;
    private PraiseLayout mPraiseView;
    private SharedSmall mSharedView;
    /**
     * Null until setCounterInfo receives a non-null value. While it is null, tapping the comment
     * button does not show the list sheet.
     */
    private CounterInfo mCounterInfo;
    /**
     * Notified with mBaseInfo at the start of the edit-dialog flow, even when the user is then
     * sent to the login screen instead.
     */
    private ClickCallBackListener commentActionCallBack;
    /**
     * Notified with mBaseInfo on every comment-button tap, whether or not the list sheet ends up
     * shown.
     */
    private ClickCallBackListener commentListCallBack;

    public CommonOperateLayout(Context context) {
        // The shorter constructors chain down to the three-argument one, so every path inflates
        // and wires the same way.
        this(context, null);
    }

    public CommonOperateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonOperateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (attrs != null) {
            // Only XML attributes can select the dark layout. A view built in code has a null
            // AttributeSet and gets the normal layout.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CommonOperateLayout);
            // isDark defaults to false. Setting it after construction does not re-inflate, so the
            // chosen layout stays fixed.
            isDark = a.getBoolean(R.styleable.CommonOperateLayout_isDark, false);
            a.recycle();
        }
        if (isDark) {
            LayoutInflater.from(context).inflate(R.layout.component_common_operate_layout_black, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.component_common_operate_layout, this);
        }
        // These lookups run after inflation because the ids belong to the inflated child layout.
        rootComponent = findViewById(R.id.rootComponent);
        mCommentStatusLl = findViewById(R.id.ll_comment_write_status);
        mCommentIv = findViewById(R.id.iv_comment_write);
        mCommentTv = findViewById(R.id.tv_comment_tip_text);
        mCommentOperateView = findViewById(R.id.article_comment);
        mPraiseView = findViewById(R.id.article_praiseSmall);
        mSharedView = findViewById(R.id.article_share);
        //评论按钮
        mCommentOperateView.setOnClickListener(v -> {
            showCommentDialog(null);
        });
        //写评论
        mCommentStatusLl.setOnClickListener(v -> {
            onOpenComment();
        });
        // 拦截自身点击
        setOnClickListener(v -> {

        });
    }

    /**
     * Public entry point that starts the write-comment flow through onOpenComment, the same as
     * tapping the write entry, not the list sheet.
     */
    public void showCommentDialog() {
        onOpenComment();
    }

    /**
     * 显示写评论的弹框
     */
    private void onOpenComment() {
        // Only comment_enabled == 1 counts as enabled. A null item or any other value shows the
        // forbidden toast.
        if (mBaseInfo != null && mBaseInfo.comment_enabled == 1) {
            // Opens a top-level comment: empty parent id, type one_comment and no reply target.
            showCommentEditDialog(LanguageUtils.getInstance().getString(R.string.comment_comment_reply_hint), "", "one_comment", null);
        } else {
            ToastUtils.getInstance().showShortToast(mContext.getString(R.string.comment_comment_forbidden_tip));
        }
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        mBaseInfo = baseInfo;
        mPraiseView.setPraiseInfo(mBaseInfo);
        mSharedView.setPraiseInfo(mBaseInfo);
        // The entry text, icon and colour follow comment_enabled, with a separate resource set for
        // each of the two modes.
        if (mBaseInfo.comment_enabled == 1) {
            mCommentTv.setText(LanguageUtils.getInstance().getString(R.string.comment_comment_write));
            if (isDark) {
                mCommentIv.setImageResource(R.drawable.icon_comment_write_drak);
                mCommentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_tertiary_dark));
            } else {
                mCommentIv.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_comment_write));
                mCommentTv.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
            }
        } else {
            mCommentTv.setText(mContext.getString(R.string.comment_comment_forbidden_write));
            if (isDark) {
                mCommentIv.setImageResource(R.drawable.icon_comment_forbidden_write_dark);
                mCommentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text_assistant_dark));
            } else {
                // In normal mode the disabled state keeps the same write icon as the enabled
                // state; only the text and colour change.
                mCommentIv.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_comment_write));
                mCommentTv.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_assistant));
            }

        }
    }

    public void setCounterInfo(CounterInfo counterInfo) {
        mCounterInfo = counterInfo;
        // A null counter sets all three counts to zero, and the praise view gets no counter
        // object. For example, with comment 12 and share 3, the comment button shows 12 and the
        // share view 3, while the praise view reads its count from the counter object.
        if (mCounterInfo == null) {
            mPraiseView.setCount(0);
            mSharedView.setCount(0);
            mCommentOperateView.setCount(0);
        } else {
            mPraiseView.setCounterInfo(mCounterInfo);
            mSharedView.setCounterInfo(mCounterInfo);
            mSharedView.setCount(mCounterInfo.share);
            mCommentOperateView.setCount(mCounterInfo.comment);
        }
    }

    private void showCommentDialog(CommentInfo commentInfo) {
        if (commentListCallBack != null) {
            commentListCallBack.onClick(mBaseInfo);
        }
        CommentBottomSheetDialogFragment CommentBottomSheetDialogFeagment = new CommentBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        // The sheet object is always created, but it is only given arguments and shown when
        // counter info exists, because its comment count comes from that counter.
        if (mCounterInfo != null) {
            bundle.putParcelable("comment_info", mBaseInfo);
            bundle.putInt("comment_count", mCounterInfo.comment);
            bundle.putParcelable("commentinfo", commentInfo);
            CommentBottomSheetDialogFeagment.setArguments(bundle);
            // mContext is cast without a check, so the comment button needs this layout to sit
            // inside a FragmentActivity.
            CommentBottomSheetDialogFeagment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "article_dialog");
        }
    }

    /**
     * 展示编辑评论弹层
     */
    private void showCommentEditDialog(String hintText, String parentId, String commentType, CommentInfo commentInfo) {
        if (commentActionCallBack != null) {
            commentActionCallBack.onClick(mBaseInfo);
        }
        // An empty token means the user is not logged in. The login screen opens and no dialog is
        // shown, although the action callback has already run.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            LogUtil.Le("登陸頁埋點", " 未登陸 評論");
            IntentUtils.startLoginActivity(getContext());
            return;
        }
        // Outside a FragmentActivity the method does nothing beyond the callback.
        if (getContext() instanceof FragmentActivity) {
            EditCommentDialog editCommentDialog = new EditCommentDialog();
            Bundle bundle = new Bundle();
            // comment_info carries the item and commentinfo the reply target, which is null for a
            // top-level comment.
            bundle.putParcelable("comment_info", mBaseInfo);
            bundle.putParcelable("commentinfo", commentInfo);
            bundle.putString("comment_type", commentType);
            bundle.putString("comment_parent_id", parentId);
            bundle.putString("comment_hint_text", hintText);
            editCommentDialog.setArguments(bundle);
            editCommentDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "article_comment_edit_dialog");
        }
    }

    /**
     * These getters expose the child views so callers can configure them directly.
     */
    public SharedSmall getSharedView() {
        return mSharedView;
    }

    public PraiseLayout getPraiseView() {
        return mPraiseView;
    }

    public void setCommentActionCallBack(ClickCallBackListener commentActionCallBack) {
        this.commentActionCallBack = commentActionCallBack;
    }

    public void setCommentListCallBack(ClickCallBackListener commentListCallBack) {
        this.commentListCallBack = commentListCallBack;
    }

}
