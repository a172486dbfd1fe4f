/*
 * Shows a comment list filled with locally built blank CommentInfo objects instead of fetched
 * data. Each load adds twenty entries to the PriseAndCollectionAdapter until the adapter reports
 * more than thirty items, after which load-more is switched off. Pull-to-refresh empties the list
 * and shows the empty state without loading again. onCreate must build the views first, because
 * initData and initListener both use the adapter and refresh layout that initView creates.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.ui.adapter.PriseAndCollectionAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.video.core.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 評論
 */

public class CommentActivity extends BaseFragmentActivity {

    private ImageView mBackIv;
    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private PriseAndCollectionAdapter mPriseAndCollectionAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prise_and_collection);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        enableExitWithSlip(true);
        // initView has to run before initData and initListener, which both dereference the
        // adapter, RecyclerView and refresh layout it assigns.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPriseAndCollectionAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
               // A row click only shows a short toast; no screen is opened and the position is not
               // used.
               ToastUtils.getInstance().showShortToast("跳轉資源頁");
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the adapter and switches to the empty state without calling
                // initData, then stops the refresh animation.
                mPriseAndCollectionAdapter.clear();
                mPriseAndCollectionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                completeRefreshState();
            }
        });
        //上拉加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more appends another batch through initData, where the item-count
                // check decides when loading stops.
                initData();
            }
        });


    }

    /**
     * Appends twenty new CommentInfo objects per call until getItemCount exceeds thirty. Trace:
     * onCreate starts at 0 and adds 20; the first load-more sees 20 and adds 20 more; the second
     * sees a count above 30, so it sets the no-more state, scrolls to the last row and disables
     * load-more.
     */
    private void initData() {
        int itemCount = mPriseAndCollectionAdapter.getItemCount();
        if(itemCount > 30){
            mPriseAndCollectionAdapter.setNoMoreState();
            // Scroll to the final position so the end of the list is in view once loading has
            // stopped.
            mRecyclerView.scrollToPosition(mPriseAndCollectionAdapter.getItemCount() - 1);
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        List<CommentInfo> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(new CommentInfo());
        }
        mPriseAndCollectionAdapter.addAll(list);
        // Stops both indicators, then keeps load-more enabled for the next batch.
        completeRefreshState();
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    private void initView() {
        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);

        mTitle.setText("評論回復");
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_prise_and_collection);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mPriseAndCollectionAdapter = new PriseAndCollectionAdapter(this,"CommentActivity");
        mRecyclerView.setAdapter(mPriseAndCollectionAdapter);
    }

    /**
     * Ends both the pull-down and load-more animations, so whichever gesture led here stops
     * spinning.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }
}
