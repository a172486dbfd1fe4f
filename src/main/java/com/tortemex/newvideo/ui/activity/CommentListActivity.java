/*
 * Shows the comments returned by getMineCommentList, fetched page by page from ServerV2, with
 * load-more as the only way to extend the list. initData resets to page 1 and requestData fetches
 * the current page. updateCommentListInfo and the error handler then choose between filling the
 * list, the empty state and the network error state. Tapping a comment opens the screen for its
 * resource type, and tapping the empty view opens login when no token is stored. A login broadcast
 * reloads from page 1, and onDestroy unregisters the receiver and disposes the requests.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.CommentListAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommentListActivity extends BaseFragmentActivity {

    private ImageView mBackIv;
    private TextView mTitle;
    private RecyclerView mCommentRecyclerView;
    private CommentListAdapter mCommentListAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Number of the page last requested, starting at 1; load-more increments it before requesting,
     * and a failed later page rolls it back.
     */
    private int page = 1;
    /**
     * Collects every request subscription so onDestroy can dispose them together.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        enableExitWithSlip(true);
        initView();
        initListener();
        initData();
        // Registered last so that a login finished after tapping the empty view triggers a reload
        // of this list.
        registerLoginBroadcast();
    }

    /**
     * Shows the loading state, resets page to 1, then requests the first page.
     */
    private void initData() {
        mCommentListAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
        page = 1;
        requestData();
    }

    /**
     * Fetches DataInterface.PAGESIZE comments for the current page on an io thread and delivers
     * results or errors on the main thread, where the adapter and refresh layout may be updated.
     */
    private void requestData() {
        mCompositeDisposable.add(ServerV2.getFengShowComment().getMineCommentList(page, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommentInfo>>() {
                    @Override
                    public void accept(List<CommentInfo> commentInfoList) throws Exception {
                        updateCommentListInfo(commentInfoList);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        boolean isNetAvailable = NetUtils.isNetAvailable(IfengApplication.getInstance());
                        // A first-page failure while online is shown as the empty state; a failure
                        // while offline, or on any later page, shows the network error state.
                        if (page == 1 && isNetAvailable) {
                            mCommentListAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                        } else {
                            mCommentListAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                        }
                        // Roll the page back so the next load-more asks for the failed page again,
                        // e.g. page 3 fails, page becomes 2, and the next load-more requests 3
                        // again.
                        if (page > 1) {
                            page--;
                        }
                        completeRefreshState();
                    }
                }));
    }

    /**
     * On page 1, a non-empty result goes through the three-argument addAll at index 0 and an empty
     * result shows the empty state. On later pages, results are appended; an empty page only shows
     * the no-more toast, and only when online, and page is not rolled back.
     */
    private void updateCommentListInfo(List<CommentInfo> commentInfoList) {
        completeRefreshState();
        if (page == 1) {
            if (!ListUtils.isEmpty(commentInfoList)) {
                mCommentListAdapter.addAll(commentInfoList, 0, true);
            } else {
                mCommentListAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
            }
        } else {
            if (!ListUtils.isEmpty(commentInfoList)) {
                mCommentListAdapter.addAll(commentInfoList);
            } else {
                if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                    ToastUtils.getInstance().showShortToast(R.string.toast_no_more);
                }
            }
        }
    }

    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    private void initView() {
        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("我的評論");

        mCommentRecyclerView = (RecyclerView) findViewById(R.id.rv_comment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCommentRecyclerView.setLayoutManager(linearLayoutManager);

        // A one-pixel divider in the skin's list_divider color separates the comment rows.
        final SimpleDividerDecoration mDivider = new SimpleDividerDecoration(this, 1);
        mDivider.setDividerHeight(1);
        mDivider.setDividerColor(SkinManager.getInstance().getColor(R.color.list_divider));
        mCommentRecyclerView.addItemDecoration(mDivider);

        mCommentListAdapter = new CommentListAdapter(this);
        mCommentRecyclerView.setAdapter(mCommentListAdapter);

        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        // Pull-to-refresh is off, so the list reloads only at creation and after login; further
        // rows come only from load-more.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance the page before requesting, since requestData reads the field.
                page++;
                requestData();
            }
        });
    }

    private void initListener() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommentListAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // The adapter's items are looked up by the clicked position and cast to
                // CommentInfo.
                CommentInfo commentInfo = (CommentInfo) mCommentListAdapter.getItems().get(position);
                String resource_type = commentInfo.getResource_type();
                String resource_id = commentInfo.getResource_id();
                commentInfo.getParent_id();
                // Route by resource_type to the matching detail screen, passing resource_id and
                // the comment itself; any other type does nothing on click.
                if ("article".equals(resource_type)) {
                    IntentUtils.toArticleDetailActivity(CommentListActivity.this, resource_id, commentInfo);
                } else if ("video".equals(resource_type)) {
                    IntentUtils.toVideoDetailActivity(CommentListActivity.this, resource_id, commentInfo);
                } else if ("ticker".equals(resource_type)) {
                    IntentUtils.toTickerDetailActivity(CommentListActivity.this, resource_id, commentInfo);
                } else if ("program".equals(resource_type)) {
                    IntentUtils.toProgramActivity(CommentListActivity.this, resource_id, commentInfo);
                } else if ("live".equals(resource_type)) {
                    IntentUtils.toBusinessLiveActivity(CommentListActivity.this, resource_id, commentInfo);
                } else if ("awhile".equals(resource_type)) {
                    IntentUtils.startMomentVideoActivity(CommentListActivity.this, resource_id, commentInfo);
                } else if ("special".equals(resource_type)) {
                    IntentUtils.toTopicWebViewDetailActivity(CommentListActivity.this, resource_id, commentInfo);
                } else if ("subscription".equals(resource_type)) {
                    IntentUtils.toMediaDetailActivity(CommentListActivity.this, resource_id, commentInfo);
                }
            }
        });
        //登录
        mCommentListAdapter.setOnEmptyClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // The empty view opens login only when no token is stored; with a token the click
                // is ignored.
                String iFengToken = User.getIfengToken();
                if (TextUtils.isEmpty(iFengToken)) {
                    IntentUtils.startLoginActivity(CommentListActivity.this);
                }
            }
        });
    }

    // 登陆广播，成功后，刷新页面
    private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("loginCast")) {
                // Only a state extra of 1 reloads the list; a missing extra defaults to 2 and,
                // like every other value, falls to the default branch and does nothing.
                switch (intent.getIntExtra("state", 2)) {
                    case 1:
                        initData();
                    default:
                        break;
                }
            }
        }
    };

    private void registerLoginBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("loginCast");
        registerReceiver(mLoginReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister the receiver registered in onCreate and dispose pending requests, so no
        // callback touches this activity's views after it is destroyed.
        unregisterReceiver(mLoginReceiver);
        mCompositeDisposable.dispose();
    }
}
