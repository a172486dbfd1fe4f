/*
 * Shows a video's comments in a bottom-sheet dialog, with a count header, a close icon and an
 * input bar that opens an EditCommentDialog. initData reads the optional "comment_style" argument,
 * finds the views, applies skin colours for styles 0, 1 or 2, wires listeners and starts the first
 * level-one comment load. When the inherited count is 0 and the network is available, it opens the
 * compose dialog at once. Every load result, success or failure, ends the spinners and turns
 * load-more off once the list reports it should stop. The inherited mBaseInfo is shared with the
 * comment list and with every compose dialog opened here.
 */
package com.tortemex.newvideo.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.umeng.LoginRegisterStatisticsEvent;
import com.tortemex.newvideo.umeng.OperateStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.tortemex.newvideo.widget.EditCommentDialog;
import com.tortemex.video.core.utils.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class CommentBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {

    public CommentRecyclerView mCommentRecyclerView;
    public SmartRefreshLayout mSmartRefreshLayout;
    protected ImageView backIcon;
    protected TextView textView_count;
    protected View main;
    protected RelativeLayout input_view;
    protected View input_divider;
    protected TextView input_text;
    /**
     * Selects a colour set in updateCommentStyle: 0, 1 and 2 are handled, and any other value
     * leaves the layout's own colours.
     */
    private int commentStyle=0;
    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_bottom_sheet;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Bundle.getInt returns 0 for a missing key, so the default style is 0.
            commentStyle=bundle.getInt("comment_style");
        }
        mCommentRecyclerView =(CommentRecyclerView) mRootView.findViewById(R.id.rv);
        mCommentRecyclerView.setCommentStyle(commentStyle);
        mCommentRecyclerView.setCommentEmptyStyle(1);
        mCommentRecyclerView.setBottomExtrasSpace(60);
        mCommentRecyclerView.setFragmentManager(getFragmentManager());
        mSmartRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refreshlayout);
        // The close icon id comes from the com.elnonor.video R class, not this module's R.
        backIcon=(ImageView)mRootView.findViewById(com.elnonor.video.R.id.iv_close);
        textView_count=(TextView)mRootView.findViewById(R.id.tv_comment_num);
        main=(View)mRootView.findViewById(R.id.main);
        input_view=(RelativeLayout)mRootView.findViewById(R.id.rl_input_content);
        input_divider=(View)mRootView.findViewById(R.id.rl_input_divider);
        input_text=(TextView)mRootView.findViewById(R.id.rl_input_text);
        // Runs only after every view it recolours has been found, since each branch touches all
        // six of them.
        updateCommentStyle();
        initListener();
        // The list is configured and its first load started before the auto-open check below.
        requestNetData();
        // Opens the compose box at once for a comment-free item when online. With no token,
        // showCommentDialog sends the user to login instead.
        if (count == 0&& NetUtils.isNetAvailable(getContext())) {
            showCommentDialog(getString(R.string.send_my_comment), "", "one_comment", null);
        }
    }
    /*
    评论样式*/
    private void updateCommentStyle(){
                // Each branch sets the same six properties through SkinManager. Style 0 uses a
                // drawable background and styles 1 and 2 use solid colours. Styles 1 and 2 share
                // the same input bar colours.
                if(commentStyle==0){
                    main.setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_comment_dialog_bg));
                    textView_count.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                    backIcon.setImageTintList(ColorStateList.valueOf(SkinManager.getInstance().getColor(R.color.color_text_primary)));
                    input_view.setBackgroundColor(SkinManager.getInstance().getColor(R.color.input_background));
                    input_divider.setBackgroundColor(SkinManager.getInstance().getColor(R.color.input_background));
                    input_text.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
                }else if(commentStyle==1){
                    main.setBackgroundColor(SkinManager.getInstance().getColor(R.color.awhile_page_comment_list_header_background));
                    textView_count.setTextColor(SkinManager.getInstance().getColor(R.color.awhile_page_comment_list_header_text));
                    backIcon.setImageTintList(ColorStateList.valueOf(SkinManager.getInstance().getColor(R.color.awhile_page_comment_list_header_text)));
                    input_view.setBackgroundColor(SkinManager.getInstance().getColor(R.color.live_business_page_input_background));
                    input_divider.setBackgroundColor(SkinManager.getInstance().getColor(R.color.live_business_page_input_background));
                    input_text.setTextColor(SkinManager.getInstance().getColor(R.color.live_business_page_input_placeholder));
                }else if(commentStyle==2){
                    main.setBackgroundColor(SkinManager.getInstance().getColor(R.color.live_business_page_comment_list_header_background));
                    textView_count.setTextColor(SkinManager.getInstance().getColor(R.color.live_business_page_comment_list_header_text));
                    backIcon.setImageTintList(ColorStateList.valueOf(SkinManager.getInstance().getColor(R.color.live_business_page_comment_list_header_text)));
                    input_view.setBackgroundColor(SkinManager.getInstance().getColor(R.color.live_business_page_input_background));
                    input_divider.setBackgroundColor(SkinManager.getInstance().getColor(R.color.live_business_page_input_background));
                    input_text.setTextColor(SkinManager.getInstance().getColor(R.color.live_business_page_input_placeholder));
                }
    }

    private void requestNetData(){
        // Tapping the empty-list placeholder opens a top-level compose dialog with an empty parent
        // id.
        mCommentRecyclerView.getCommentAdapter().setOnEmptyClick((view, position) -> showCommentDialog(getString(R.string.send_my_comment),"", "one_comment", null));
        // The base info and the optional top comment are set before loadL1Comment is called.
        mCommentRecyclerView.setBaseInfo(mBaseInfo);

        if (null != mCommentInfo) {
            mCommentRecyclerView.setTopCommentId(mCommentInfo);
        }
        mCommentRecyclerView.loadL1Comment();
    }

    private void initListener(){
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The header text is built once from count and is not updated by any code in this class.
        textView_count.setText("共有 "+count+" 條評論");
        input_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog(getString(R.string.send_my_comment),"", "one_comment", null);
            }
        });
        if (null != mBaseInfo) {
            // A comment_enabled of 0 hides the input bar and 1 shows it. Any other value, or a
            // null mBaseInfo, leaves the layout's visibility.
            if (mBaseInfo.comment_enabled == 0) {//禁止发表
                input_view.setVisibility(View.GONE);
            } else if (mBaseInfo.comment_enabled == 1) {//允许发表
                input_view.setVisibility(View.VISIBLE);
            }
        }
        // Pull-to-refresh and nested scrolling are turned off. Each pull-up calls loadL1Comment
        // again.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setNestedScrollingEnabled(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCommentRecyclerView.loadL1Comment();
            }
        });
        // The result code is ignored, so success and failure finish the spinners the same way.
        mCommentRecyclerView.setLoadCommentNetworkStatus(new CommentRecyclerView.LoadCommentNetworkStatus() {
            @Override
            public void onSuccess(int code) {
                completeRefreshState();
            }

            @Override
            public void onFailed(int code) {
                completeRefreshState();
            }
        });
    }

    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // Once the list says not to load more, load-more is turned off and no code here turns it
        // back on.
        if (mCommentRecyclerView.isShouldNotLoadMore()) {
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * parentId is empty and commentType is "one_comment" for top-level comments, and commentInfo
     * may be null. These values are passed unchanged in the dialog's argument bundle.
     */
    public void showCommentDialog(String hintText, String parentId,String commentType, CommentInfo commentInfo) {
        // With no token it sends a login_view statistics event with id 11, opens login and returns
        // without showing a dialog.
        if (TextUtils.isEmpty(User.getIfengToken())) {//是否登录
            //跳转登陆页埋点
            LogUtil.Le("登陸頁埋點"," 未登陸 評論");
            new LoginRegisterStatisticsEvent("login_view", 11).statisticsEvent(getContext());
            IntentUtils.startLoginActivity(getContext());
            return;
        }
        // Nothing happens, not even the statistics event, unless the context is a
        // FragmentActivity, whose support manager hosts the dialog.
        if (getContext() instanceof FragmentActivity) {
            new OperateStatisticsEvent(mBaseInfo, "comment_click").statisticsEvent(getContext());
            EditCommentDialog editCommentDialog = new EditCommentDialog();
            Bundle bundle = new Bundle();
            // "comment_info" holds the BaseInfo and "commentinfo" holds the CommentInfo. The two
            // keys differ only by an underscore.
            bundle.putParcelable("comment_info", mBaseInfo);
            bundle.putParcelable("commentinfo", commentInfo);
            bundle.putString("comment_type", commentType);
            bundle.putString("comment_parent_id",parentId);
            bundle.putString("comment_hint_text", hintText);
            editCommentDialog.setArguments(bundle);
            editCommentDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "video_comment_dialog");
        }
    }

}
