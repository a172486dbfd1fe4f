/*
 * Shows a message center screen with three shortcut icons, each carrying a red-dot counter, above
 * a paged list of messages filled with locally built placeholder entries. onCreate binds the
 * views, then bindData sets fixed counter values, installs the adapter in its loading state and
 * fills the first page. bindListener then wires the clicks and pull gestures. Load-more and the
 * adapter's retry button both go through testRequest, which keeps appending entries until a size
 * limit and then switches to a no-more state, while pull-to-refresh only empties the list.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.MessageInfo;
import com.tortemex.newvideo.ui.adapter.MessageCenterListAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.MessageNotifyRedView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseFragmentActivity {

    private ImageView mBackIv;
    private TextView mTitle;
    private ImageView ivNewFollow;
    private ImageView ivPriseAndCollection;
    private ImageView ivComment;
    private MessageCenterListAdapter adapter;
    private RecyclerView messageRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private MessageNotifyRedView mFollowMessageNotify;
    private MessageNotifyRedView mCollectionMessageNotify;
    private MessageNotifyRedView mCommentMessageNotify;
    private int nowPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        mBackIv = findViewById(com.elnonor.video.R.id.back);
        mTitle = findViewById(R.id.title);
        ivNewFollow = findViewById(R.id.ivNewFollow);
        ivPriseAndCollection = findViewById(R.id.ivLikeCollection);
        ivComment = findViewById(R.id.ivComment);
        messageRecyclerView = findViewById(R.id.messageRecyclerView);
        refreshLayout = findViewById(com.elnonor.video.R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        mFollowMessageNotify = findViewById(R.id.view_follow_message_notify);
        mCollectionMessageNotify = findViewById(R.id.view_collection_message_notify);
        mCommentMessageNotify = findViewById(R.id.view_comment_message_notify);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // bindData must run before bindListener, because bindListener registers handlers on the
        // adapter that bindData creates; swapping the two calls would hit a null adapter.
        bindData();
        bindListener();
    }

    private void bindData() {
        mTitle.setText("消息中心");
        // These counts are constants set here, not values loaded from any source.
        mFollowMessageNotify.setCount(9);
        mCollectionMessageNotify.setCount(100);
        mCommentMessageNotify.setCount(99);
        adapter = new MessageCenterListAdapter(this);
        messageRecyclerView.setAdapter(adapter);
        // The loading state stays on screen until testRequest's addAll supplies items.
        adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
        testRequest();
    }

    private void bindListener() {
        ivNewFollow.setOnClickListener(view -> {
            // Each shortcut resets its own counter to zero before navigating, so that badge is
            // cleared when the user comes back.
            mFollowMessageNotify.setCount(0);
            IntentUtils.startNewFollowerListActivity(this);
        });
        ivPriseAndCollection.setOnClickListener(view -> {
            mCollectionMessageNotify.setCount(0);
            startActivity(new Intent(this, PriseAndCollectionActivity.class));
        });
        ivComment.setOnClickListener(view -> {
            mCommentMessageNotify.setCount(0);
            startActivity(new Intent(this, CommentActivity.class));
        });
        mBackIv.setOnClickListener(view -> {
            finish();
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                testRequest();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh does not fetch anything: it empties the list, shows the empty state and
                // stops the refresh animation, and the load-more switch keeps whatever testRequest
                // last set.
                adapter.clear();
                adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                refreshLayout.finishRefresh();
            }
        });
        adapter.setOnItemViewClick((view, position) -> {
            MessageInfo data = adapter.getItems().get(position);
            // Only the tapped row is marked read, and notifyItemChanged rebinds just that row so
            // it can show its new read state.
            if (!data.isRead()) {
                data.setRead(true);
            }
            adapter.notifyItemChanged(position);
        });
        adapter.setOnNetworkErrorRetryClick((view, position) -> {
            testRequest();
        });
    }

    /**
     * Each call appends 20 blank MessageInfo objects until adapter.getItemCount() exceeds 30; for
     * example, 0 becomes 20, then 20 becomes 40, and the next call sees 40 > 30 and stops.
     */
    private void testRequest() {
        if (adapter.getItemCount() > 30) {
            adapter.setNoMoreState();
            messageRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
            refreshLayout.finishLoadMore();
            // Turning load-more off prevents further onLoadMore calls; the append branch below
            // turns it back on.
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        List<MessageInfo> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            MessageInfo info = new MessageInfo();
            list.add(info);
        }
        adapter.addAll(list);
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(true);
    }

}
