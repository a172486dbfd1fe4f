/*
 * Shows a list of new followers in a RecyclerView inside a SmartRefreshLayout, with a back button
 * and fixed title. Rows come from testRequest, which runs on first load, on load-more and on the
 * retry click. Each call appends 20 blank FollowerInfo objects until the adapter holds over 30
 * items, then switches to a no-more state. Refresh empties the adapter, shows the empty state and
 * disables load-more.
 */
package com.tortemex.newvideo.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.FollowerInfo;
import com.tortemex.newvideo.business.follow.adapter.NewFollowerListAdapter;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class NewFollowerListActivity extends BaseFragmentActivity {

    private ImageView mBackIv;
    private TextView mTitle;
    private RecyclerView followerRecyclerView;
    private NewFollowerListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private int nowPage=1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_follower_list);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));

        mBackIv=findViewById(com.elnonor.video.R.id.back);
        mTitle=findViewById(R.id.title);
        followerRecyclerView=findViewById(R.id.followerRecyclerView);
        refreshLayout=findViewById(com.elnonor.video.R.id.refreshLayout);

        bindData();
        bindListener();

    }

    private void bindData() {
        mTitle.setText("新增粉絲");

        mBackIv.setOnClickListener(view -> {
            finish();
        });

        followerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new NewFollowerListAdapter(this);
        followerRecyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);

        testRequest();

    }

    private void bindListener() {

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                testRequest();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears rather than reloads, so afterwards only the empty state shows and
                // load-more stays off until testRequest runs again.
                adapter.clear();
                adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.finishRefresh();
            }
        });


        adapter.setOnItemViewClick((view, position) -> {



        });

        adapter.setOnNetworkErrorRetryClick((view, position) -> testRequest());
    }

    private void testRequest() {
        // With 20 rows per call, the first load gives 20 and the next load-more 40; the following
        // call finds 40 above 30, ends paging and scrolls to the last row.
        if (adapter.getItemCount()>30) {
            adapter.setNoMoreState();
            followerRecyclerView.scrollToPosition(adapter.getItemCount()-1);
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        List<FollowerInfo> list=new ArrayList<>();
        for (int i=0;i<20;i++) {
            list.add(new FollowerInfo());
        }
        adapter.addAll(list);
        refreshLayout.finishLoadMore();
        // Load-more is re-enabled after each append because onRefresh turns it off.
        refreshLayout.setEnableLoadMore(true);
    }
}
