/*
 * Shows the comment list for one media item and lets a logged-in user open a dialog to post a
 * top-level comment. onCreate reads the media id and an optional comment from the arguments and
 * builds mBaseInfo. initViews then starts a detail request that fills in its title and points the
 * comment list at it, and the post dialog receives the same mBaseInfo. The fragment stays
 * registered with EventBus from onCreate to onDestroy so that a login refreshes the avatar, and
 * onDestroy also disposes the detail request.
 */
package com.tortemex.newvideo.business.media.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MediaInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.comment.dialog.EditCommentDialog;
import com.tortemex.newvideo.business.follow.api.SubscriptionApi;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseNormalFragment {
    public CommentRecyclerView mCommentRecyclerView;
    protected RoundedImageView ivAvatar;
    protected String id;
    /**
     * Created in onCreate whatever the arguments hold, so later code uses it without a null check;
     * its title starts as a single space and is replaced once the detail request succeeds.
     */
    protected BaseInfo mBaseInfo;
    /**
     * Optional comment from the arguments; when present it is handed to the list as the top
     * comment before the first load.
     */
    protected CommentInfo mCommentInfo;
    private Disposable mDetailDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("media_id");
            mCommentInfo = bundle.getParcelable("commentinfo");
        }
        // Built even when there are no arguments, in which case id stays null and is passed on as
        // is.
        mBaseInfo = new BaseInfo(id, "subscription");
        mBaseInfo.title = " ";
    }

    @Override
    protected void initViews(View view) {
        mCommentRecyclerView = view.findViewById(R.id.comment_recyclerView);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        // The avatar is loaded here only for a user who is already logged in; a later login is
        // handled by loginEvent instead.
        if (User.isLogin()) {
            GlideLoadUtils.loadImage(this, User.getIcon(), ivAvatar);
        }
        // initData and initListener both use mCommentRecyclerView, so the view lookups above must
        // run first.
        initData();
        initListener(view);
    }

    private void initListener(View me) {
        final RelativeLayout rlInputContent = me.findViewById(R.id.rl_input_content);
        rlInputContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog("發表我的看法", "", "one_comment", null);
            }
        });
        if (mBaseInfo != null) {
            // Only the values 0 and 1 change the input bar; any other value leaves the visibility
            // the layout gives it.
            if (mBaseInfo.comment_enabled == 0) {
                rlInputContent.setVisibility(View.GONE);
            } else if (mBaseInfo.comment_enabled == 1) {
                rlInputContent.setVisibility(View.VISIBLE);
            }
        }
        mCommentRecyclerView.setLoadCommentNetworkStatus(new CommentRecyclerView.LoadCommentNetworkStatus() {
            @Override
            public void onSuccess(int commentCount) {

            }

            @Override
            public void onFailed(int error) {
                // A failed load switches the list adapter to its network-error state; onSuccess
                // above ignores the count.
                mCommentRecyclerView.getCommentAdapter().setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
            }
        });
        mCommentRecyclerView.getCommentAdapter().setOnEmptyClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                showCommentDialog("發表我的看法", "", "one_comment", null);
            }
        });
    }

    /**
     * Without a token the user is sent to login and no dialog opens. With a token, the dialog is
     * shown only when the context is a FragmentActivity; otherwise the call does nothing. Both the
     * input bar and the empty view pass an empty parentId, the one_comment type and no comment.
     */
    public void showCommentDialog(String hintText, String parentId, String type, CommentInfo commentInfo) {
        if (TextUtils.isEmpty(User.getIfengToken())) {
            IntentUtils.startLoginActivity(getContext());
            return;
        }
        if (getContext() instanceof FragmentActivity) {
            EditCommentDialog dialog = new EditCommentDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("comment_info", mBaseInfo);
            bundle.putParcelable("commentinfo", commentInfo);
            bundle.putString("comment_type", type);
            bundle.putString("comment_parent_id", parentId);
            bundle.putString("comment_hint_text", hintText);
            dialog.setArguments(bundle);
            dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "video_comment_dialog");
        }
    }


    private void initData() {
        // The detail result only updates mBaseInfo.title; a failure is printed and the title keeps
        // its earlier value. The disposable is kept so onDestroy can cancel it.
        mDetailDisposable = SubscriptionApi.getInstance().mediaResourceDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<MediaInfo>() {
                    @Override
                    public void accept(MediaInfo authorInfo) throws Exception {
                        mBaseInfo.title = authorInfo.title;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        BaseInfo baseInfo = new BaseInfo(id, "subscription");
        mCommentRecyclerView.setUseCommentHub(2);
        mCommentRecyclerView.setBaseInfo(mBaseInfo);
        if (mCommentInfo != null) {
            mCommentRecyclerView.setTopCommentId(mCommentInfo);
        }
        // The hub setting, base info and optional top comment are all set before loadL1Comment, so
        // they are in place when the first load starts.
        mCommentRecyclerView.loadL1Comment();
        mCommentRecyclerView.setAutoLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // Only a login reloads the avatar; a logout event leaves the current image in place.
        if (event.isLogin()) {
            GlideLoadUtils.loadImage(this, User.getIcon(), ivAvatar);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (mDetailDisposable != null) {
            mDetailDisposable.dispose();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment;
    }
}
