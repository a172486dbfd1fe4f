/*
 * Shows a vertical list of likes and favourites inside a pull-to-refresh layout. In onCreate,
 * initView must run first because initData needs the RecyclerView. initData must come before
 * initListener because the listener setup needs the adapter. initData fills the adapter with
 * twenty default-constructed CommentInfo objects. Pulling to refresh clears them and switches the
 * adapter to its empty state.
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
import com.elnonor.core.bean.comment.CommentInfo;
import com.tortemex.newvideo.business.comment.adapter.PriseAndCollectionAdapter;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.video.core.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PriseAndCollectionActivity extends BaseFragmentActivity {

    private RecyclerView mRecyclerView;
    private PriseAndCollectionAdapter mPriseAndCollectionAdapter;
    private int page = 1;
    private ImageView mBackIv;
    private TextView mTitle;
    private SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prise_and_collection);
        // 设置状态栏颜色
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));

        enableExitWithSlip(true);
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
                ToastUtils.getInstance().showShortToast("跳轉資源頁");
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh loads nothing new: it clears the items, sets the EMPTY state so the
                // adapter can show its empty layout, and then stops the indicator.
                mPriseAndCollectionAdapter.clear();
                mPriseAndCollectionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                completeRefreshState();
            }
        });
    }

    private void initData() {
        // The adapter is created here, not in initView, so initListener depends on this method
        // having run.
        mPriseAndCollectionAdapter = new PriseAndCollectionAdapter(this, "priseAndCollectionActivity");
        mRecyclerView.setAdapter(mPriseAndCollectionAdapter);
        List<CommentInfo> list = new ArrayList<>();
        // Builds exactly 20 entries, each a new CommentInfo with default field values.
        for (int i = 0; i < 20; i++) {
            list.add(new CommentInfo());
        }
        // The items are added after setAdapter, so the attached adapter is the one that receives
        // them.
        mPriseAndCollectionAdapter.addAll(list);

    }

    private void initView() {
        // The back view id comes from com.elnonor.video.R, not from this package's R.
        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.back);
        // Unlike the back view, the title and the other views use this package's R ids.
        mTitle = (TextView) findViewById(R.id.title);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);
        mTitle.setText("贊和收藏");
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_prise_and_collection);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // VERTICAL is also the LinearLayoutManager default, so this call only makes the
        // orientation explicit.
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    private void completeRefreshState() {
        // Both the refresh and load-more indicators are finished, so whichever one is running
        // stops.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }
}
