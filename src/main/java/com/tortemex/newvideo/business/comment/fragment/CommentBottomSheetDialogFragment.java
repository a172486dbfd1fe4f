/*
 * Shows a bottom sheet that lists a resource's first-level comments, with paged loading, a close
 * button, a comment count header and an input bar that opens the compose dialog. initData reads
 * the comment_style argument, looks up the views in the inherited root view, applies the matching
 * palette, wires the listeners and then starts the first load. Each load result, success or
 * failure, ends the SmartRefreshLayout loading state, and load-more is switched off once the list
 * reports it has nothing more. Every way into composing goes through showCommentDialog, which
 * needs a login token and a FragmentActivity context. If the inherited count is zero and the
 * network is up, the compose dialog opens as soon as the sheet is set up.
 */
package com.tortemex.newvideo.business.comment.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.core.bean.User;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.comment.dialog.EditCommentDialog;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Layout, resource info, highlighted comment and count come from the base class; this subclass
 * adds theming, paging and composing.
 */
public class CommentBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {


    public CommentRecyclerView mCommentRecyclerView;
    public SmartRefreshLayout mSmartRefreshLayout;

    protected ImageView backIcon;
    protected TextView textView_count;
    protected TextView input_text;
    protected View input_divider;
    protected RelativeLayout input_view;
    protected View main;
    /**
     * Only 0, 1 and 2 pick a palette in updateCommentStyle; any other value leaves the layout's
     * own colours.
     */
    private int commentStyle = 0;  // 默认样式



    @Override
    protected void initData(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is absent, so a missing argument keeps the default
        // style.
        Bundle bundle = getArguments();
        if (bundle != null) {
            commentStyle = bundle.getInt("comment_style");
        }

        mCommentRecyclerView = mRootView.findViewById(R.id.rv);
        mCommentRecyclerView.setCommentStyle(commentStyle);
        mCommentRecyclerView.setCommentEmptyStyle(1);
        mCommentRecyclerView.setBottomExtrasSpace(60);
        mCommentRecyclerView.setFragmentManager(getFragmentManager());
        mSmartRefreshLayout = mRootView.findViewById(R.id.refreshlayout);

        backIcon = mRootView.findViewById(R.id.iv_close);
        textView_count = mRootView.findViewById(R.id.tv_comment_num);
        main = mRootView.findViewById(R.id.main);
        input_view = mRootView.findViewById(R.id.rl_input_content);
        input_divider = mRootView.findViewById(R.id.rl_input_divider);
        input_text = mRootView.findViewById(R.id.rl_input_text);

        // Must come after the view lookups above, because it dereferences all six views.
        updateCommentStyle();

        // Listeners go in first so the network status callback is registered before loadL1Comment
        // starts the first request.
        initListener();
        requestNetData();

        // With no comments and a working network the user goes straight to writing a first-level
        // comment (empty parent id, type one_comment).
        if(count == 0 && NetUtils.isNetAvailable(getContext())){
            showCommentDialog(LanguageUtils.getInstance().getString(R.string.comment_comment_reply_hint), "", "one_comment", null);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_bottom_sheet;
    }


    /**
     * Styles 1 and 2 share the input bar colours and differ only in the header background, count
     * text and close icon tint. Style 0 alone sets a skin drawable rather than a flat colour as
     * the background.
     */
    private void updateCommentStyle() {
        if (commentStyle == 0) {
            main.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_comment_dialog_bg));
            textView_count.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
            backIcon.setImageTintList(ColorStateList.valueOf(SkinManager.getInstance().getColor(R.color.color_text_primary)));
            input_view.setBackgroundColor(SkinManager.getInstance().getColor(R.color.input_background));
            input_divider.setBackgroundColor(SkinManager.getInstance().getColor(R.color.input_background));
            input_text.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
        } else if (commentStyle == 1) {
            main.setBackgroundColor(SkinManager.getInstance().getColor(R.color.awhile_page_comment_list_header_background));
            textView_count.setTextColor(SkinManager.getInstance().getColor(R.color.awhile_page_comment_list_header_text));
            backIcon.setImageTintList(ColorStateList.valueOf(SkinManager.getInstance().getColor(R.color.awhile_page_comment_list_header_text)));
            input_view.setBackgroundColor(SkinManager.getInstance().getColor(R.color.live_business_page_input_background));
            input_divider.setBackgroundColor(SkinManager.getInstance().getColor(R.color.live_business_page_input_background));
            input_text.setTextColor(SkinManager.getInstance().getColor(R.color.live_business_page_input_placeholder));
        } else if (commentStyle == 2) {
            main.setBackgroundColor(SkinManager.getInstance().getColor(R.color.live_business_page_comment_list_header_background));
            textView_count.setTextColor(SkinManager.getInstance().getColor(R.color.live_business_page_comment_list_header_text));
            backIcon.setImageTintList(ColorStateList.valueOf(SkinManager.getInstance().getColor(R.color.live_business_page_comment_list_header_text)));
            input_view.setBackgroundColor(SkinManager.getInstance().getColor(R.color.live_business_page_input_background));
            input_divider.setBackgroundColor(SkinManager.getInstance().getColor(R.color.live_business_page_input_background));
            input_text.setTextColor(SkinManager.getInstance().getColor(R.color.live_business_page_input_placeholder));
        }
    }

    private void requestNetData() {
        // Tapping the empty-list placeholder opens the same first-level compose dialog as the
        // input bar.
        mCommentRecyclerView.getCommentAdapter().setOnEmptyClick((view, position) -> {
            showCommentDialog(LanguageUtils.getInstance().getString(R.string.comment_comment_reply_hint), "", "one_comment", null);
        });


        // The resource info and any highlighted comment must reach the list before the first load
        // is started.
        mCommentRecyclerView.setBaseInfo(mBaseInfo);
        if (mCommentInfo != null) {
            mCommentRecyclerView.setTopCommentId(mCommentInfo);
        }

        mCommentRecyclerView.loadL1Comment(); //开始请求评论网络数据
    }

    private void initListener() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The header is filled once from the inherited count and is not refreshed from the load
        // callbacks.
        textView_count.setText(String.format(LanguageUtils.getInstance().getString(R.string.comment_comment_all_num), count));

        input_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog(LanguageUtils.getInstance().getString(R.string.comment_comment_reply_hint), "", "one_comment", null);
            }
        });

        // comment_enabled 0 hides the input bar and 1 shows it. Other values, or no resource info,
        // leave the layout's visibility.
        if (mBaseInfo != null) {
            if (mBaseInfo.comment_enabled == 0) {
                input_view.setVisibility(View.GONE);
            } else if (mBaseInfo.comment_enabled == 1) {
                input_view.setVisibility(View.VISIBLE);
            }
        }

        // Pull-to-refresh is off, so paging only happens through load-more at the bottom.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setNestedScrollingEnabled(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Load-more calls the same loader as the first page. No page argument is passed
                // from here.
                mCommentRecyclerView.loadL1Comment(); //开始请求评论网络数据
            }
        });

        mCommentRecyclerView.setLoadCommentNetworkStatus(new CommentRecyclerView.LoadCommentNetworkStatus() {
            @Override
            public void onSuccess(int count) {
                completeRefreshState();
            }

            @Override
            public void onFailed(int status) {  // 请求失败
                completeRefreshState();
            }
        });
    }

    /**
     * Called after both success and failure so the load-more spinner always stops. Once the list
     * reports no more data, load-more is disabled and nothing in this class turns it back on.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (mCommentRecyclerView.isShouldNotLoadMore()) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Without a token the login screen opens instead and nothing else happens. A context that is
     * not a FragmentActivity also returns silently. The four arguments go into the bundle keys
     * that EditCommentDialog receives, next to the resource info.
     */
    public void showCommentDialog(String hintText, String commentParentId, String commentType, CommentInfo commentInfo) {
        if (TextUtils.isEmpty(User.getIfengToken())) {
            LogUtil.Le("登陸頁埋點", " 未登陸 評論");
            IntentUtils.startLoginActivity(getContext());
            return;
        }

        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }

        EditCommentDialog commentDialog =new EditCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("comment_info", mBaseInfo);
        bundle.putParcelable("commentinfo", commentInfo);
        bundle.putString("comment_type", commentType);
        bundle.putString("comment_parent_id", commentParentId);
        bundle.putString("comment_hint_text", hintText);
        commentDialog.setArguments(bundle);

        FragmentActivity fragmentActivity = (FragmentActivity) getContext();
        commentDialog.show( fragmentActivity.getSupportFragmentManager(), "video_comment_dialog");
    }


}
