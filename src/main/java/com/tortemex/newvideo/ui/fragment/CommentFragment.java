/*
 * Shows comments for one media id as a full page, with an input bar that opens an
 * EditCommentDialog. onCreate reads "media_id" and an optional "commentinfo" from the arguments
 * and builds a BaseInfo of type "subscription" with a placeholder title. initViews finds the
 * comment list, then initData fetches the media detail to fill in the real title and starts the
 * first comment load with auto load-more, after which initListener wires the input bar and the
 * failure state. The same mBaseInfo object goes to the comment list and to each compose dialog.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.MediaInfo;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.umeng.OperateStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.tortemex.newvideo.widget.EditCommentDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CommentFragment extends BaseNormalFragment {
    public CommentRecyclerView mCommentRecyclerView;
    /**
     * Created in onCreate and given its real title only when the media detail response arrives.
     */
    protected BaseInfo mBaseInfo;
    protected String id;
    protected CommentInfo mCommentInfo;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            id = bundle.getString("media_id");
            mCommentInfo = (CommentInfo) bundle.getParcelable("commentinfo");
        }
        // Built even with no arguments, in which case id is null.
        mBaseInfo = new BaseInfo(id, "subscription");
        // Placeholder title used until mediaResourceDetail succeeds.
        mBaseInfo.title = " ";
    }

    @Override
    protected void initViews(View rootView) {
        mCommentRecyclerView = (CommentRecyclerView) rootView.findViewById(R.id.comment_recyclerView);

        initData();
        initListener(rootView);

    }
    private void initListener(View rootView){

        RelativeLayout inputView = (RelativeLayout)rootView.findViewById(R.id.rl_input_content);
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog("發表我的看法", "", "one_comment", null);
            }
        });
        if (null != mBaseInfo) {
            // A comment_enabled of 0 hides the input bar and 1 shows it. Other values keep the
            // layout's visibility.
            if (mBaseInfo.comment_enabled == 0) {//禁止发表
                inputView.setVisibility(View.GONE);
            } else if (mBaseInfo.comment_enabled == 1) {//允许发表
                inputView.setVisibility(View.VISIBLE);
            }
        }
        mCommentRecyclerView.setLoadCommentNetworkStatus(new CommentRecyclerView.LoadCommentNetworkStatus() {
            @Override
            public void onSuccess(int code) {

            }

            @Override
            public void onFailed(int code) {
                // A failed load switches the adapter to NETWORK_ERROR. Success leaves the state to
                // the list itself.
                mCommentRecyclerView.getCommentAdapter().setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
            }
        });
    }

    //弹出评论框
    public void showCommentDialog(String hintText, String parentId,String commentType, CommentInfo commentInfo) {
        // With no token it only opens login and returns, and no dialog or statistics event
        // follows.
        if (TextUtils.isEmpty(User.getIfengToken())) {//登录
            IntentUtils.startLoginActivity(getContext());
            return;
        }
        // The dialog is shown only when the context is a FragmentActivity. Its bundle keys match
        // those read by EditCommentDialog callers elsewhere in this package.
        if (getContext() instanceof FragmentActivity) {
            new OperateStatisticsEvent(mBaseInfo, "comment_click").statisticsEvent(getContext());
            EditCommentDialog editCommentDialog=new EditCommentDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("comment_info", mBaseInfo);
            bundle.putParcelable("commentinfo", commentInfo);
            bundle.putString("comment_type", commentType);
            bundle.putString("comment_parent_id",parentId);
            bundle.putString("comment_hint_text", hintText);
            editCommentDialog.setArguments(bundle);
            editCommentDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "video_comment_dialog");
        }
    }

    private void initData(){
        // The response only overwrites mBaseInfo.title on the main thread, on the same object
        // handed to setBaseInfo below. Errors are just printed.
        ServerV2.getElnoNorContentApi().mediaResourceDetail(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MediaInfo>() {
                               @Override
                               public void accept(MediaInfo mediaInfo) throws Exception {
                                   mBaseInfo.title = mediaInfo.title;
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   throwable.printStackTrace();

                               }
                           }
                );
        BaseInfo baseInfo=new BaseInfo(id, "subscription");
        mCommentRecyclerView.setUseCommentHub(2);
        // The list gets mBaseInfo, so a later title update is seen by anything reading that
        // object.
        mCommentRecyclerView.setBaseInfo(mBaseInfo);

        if (null != mCommentInfo) {
            mCommentRecyclerView.setTopCommentId(mCommentInfo);
        }
        // The first page of level-one comments loads before auto load-more is turned on.
        mCommentRecyclerView.loadL1Comment();
        mCommentRecyclerView.setAutoLoadMore();
    }
}
