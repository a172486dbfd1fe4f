/*
 * Shows the image-and-text entries of one live event, with request behaviour chosen by the
 * live_status argument. For statuses 1 and 2 it asks for up to 80 entries in "desc" order and
 * inserts them at the top. It repeats that request on pull-to-refresh and every 30 seconds through
 * a Timer that onStop cancels and onStart recreates. For statuses 3 and 4 it loads pages of 10 in
 * "asc" order, appending them and advancing page on each load-more. Every request goes through
 * initData, which cancels the one before it, and updateBusinessListInfo applies the result;
 * tapping an entry opens LookBigPicActivity over all entries' images.
 */
package com.tortemex.newvideo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.LiveResourceInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.activity.LookBigPicActivity;
import com.tortemex.newvideo.ui.adapter.LiveMixPicTextAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.ListUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 图文直播列表
 */
public class LiveMixPicTextFragment extends BaseNormalFragment {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mLiveMixPicTextRv;
    private RelativeLayout mNoDataRl;
    private LiveMixPicTextAdapter mLiveMixPicTextAdapter;

    /**
     * Stays null if the fragment has no arguments.
     */
    private String live_id;
    /**
     * getInt gives 0 when the key is absent. A status outside 1 to 4 sets up no listeners and
     * sends no request, so the no-data view stays shown.
     */
    private int live_status;
    /**
     * Holds only the latest request; initData disposes it before starting another.
     */
    private Disposable disposable;
    /**
     * Never reassigned in this file, so every request passes "" here.
     */
    private String create_tiem = "";
    /**
     * For statuses 1 and 2, this is sent as startTime on the next refresh or timer request.
     */
    private String start_time = "";
    /**
     * Advanced only for statuses 3 and 4; statuses 1 and 2 always request page 1.
     */
    private int page = 1;
    private int pageSize = 10;
    private Timer timer;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_business_live;
    }

    @Override
    protected void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            live_id = bundle.getString("resource_id");
            live_status = bundle.getInt("live_status");
        }
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.rv_live_mix_pic_refresh);
        mLiveMixPicTextRv = (RecyclerView) view.findViewById(R.id.rv_live_mix_pic_text);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLiveMixPicTextRv.setLayoutManager(linearLayoutManager);
        mLiveMixPicTextAdapter = new LiveMixPicTextAdapter(getActivity());
        mLiveMixPicTextRv.setAdapter(mLiveMixPicTextAdapter);
        mNoDataRl = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        // Visible from the start and hidden only once a non-empty response arrives.
        mNoDataRl.setVisibility(View.VISIBLE);

        if (live_status == 1 || live_status == 2) {  //下拉刷新取最新数据，不加载更多
            mSmartRefreshLayout.setEnableRefresh(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
            mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    initData(live_id, create_tiem, start_time, "desc");
                }
            });
            // Set before the first initData, so every request for these statuses asks for 80
            // entries.
            pageSize = 80;
            initData(live_id, create_tiem, start_time, "desc");

        } else if (live_status == 3 || live_status == 4) {  //分页加载更多
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(true);
            mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    initData(live_id, create_tiem, start_time, "asc");
                }
            });
            initData(live_id, create_tiem, start_time,"asc");
        }

        //状态为1或2时，每30秒定时刷新
        if (live_status == 1 || live_status == 2) {
            timer = new Timer();
            // TimerTask runs on the Timer's own thread, so initData is called off the main thread.
            // The result is still observed on the main thread. First run is after 30 s, then every
            // 30 s. The timer is cancelled in onStop and scheduled again in onStart.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    initData(live_id, create_tiem, start_time, "desc");
                }
            }, 30 * 1000, 30 * 1000);
        }

        //点击大图
        mLiveMixPicTextAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View itemView, int postion) {
                List<String> imageurlsList = new ArrayList<>();

                // Only entries with a non-empty image_url go into the viewer list, so positions in
                // that list can differ from adapter positions.
                for (int i = 0, size = mLiveMixPicTextAdapter.getItems().size(); i < size; i++) {
                    LiveResourceInfo liveResourceInf = mLiveMixPicTextAdapter.getItems().get(i);
                    String image_url = liveResourceInf.image_url;

                    if (!TextUtils.isEmpty(image_url)) {
                        image_url = ImageUrlUtils.ImageUrl_360(image_url);
                        imageurlsList.add(image_url);
                    }
                }

                // Converts the tapped adapter position to its place in the image list. Example:
                // entries A (image a), B (no image), C (image c); tapping C at position 2 builds
                // [a, c] and gives index 1. The loop does not stop at the first match, so with
                // duplicate URLs the last one wins, and with no match the index stays 0.
                int index = 0;
                for (int i = 0; i < imageurlsList.size(); i++) {
                    if (imageurlsList.get(i).equals(ImageUrlUtils.ImageUrl_360(mLiveMixPicTextAdapter.getItems().get(postion).image_url))) {
                        index = i;
                    }
                }

                Intent mIntent = new Intent(getContext(), LookBigPicActivity.class);
                mIntent.putExtra("image_urls", (Serializable) imageurlsList);
                mIntent.putExtra("image_index", index);
                startActivity(mIntent);
            }
        });
    }

    private void initData(String liveId, final String creat_time, String startTime, String sort) {
        // A timer tick during a pull-to-refresh, or a quick second load-more, drops the earlier
        // response, and only the newest one is applied.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The creat_time parameter is not sent; only sort, startTime, page and pageSize vary
        // between calls.
        disposable = ServerV2.getElnoNorContentApi().liveResources(liveId, "", sort, startTime, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LiveResourceInfo>>() {
                    @Override
                    public void accept(List<LiveResourceInfo> liveResourceInfoList) throws Exception {
                        updateBusinessListInfo(liveResourceInfoList, creat_time);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Stops the spinner but leaves the list and the no-data view as they were.
                        completeRefreshState();
                    }
                });
    }

    private void updateBusinessListInfo(List<LiveResourceInfo> liveResourceInfoList, String creat_time) {
        // Called first so the spinner stops even for a null or empty response.
        completeRefreshState();
        if (liveResourceInfoList != null) {
            if (liveResourceInfoList.size() > 0) {
                if (live_status == 3 || live_status == 4) {
                    // Advanced only on a non-empty page, so an empty load-more asks for the same
                    // page next time.
                    page ++;
                }
                if (live_status == 3 || live_status == 4) {
                    mLiveMixPicTextAdapter.addAll(liveResourceInfoList);
                } else {
                    // Entries from a poll or refresh go in at position 0, above what is already
                    // shown.
                    mLiveMixPicTextAdapter.addAll(liveResourceInfoList,0,false);
                }
            }

            //状态不为3或4时，取第0条的时间作为下次请求的start_time
            if (!ListUtils.isEmpty(liveResourceInfoList)) {
                if (live_status == 3 || live_status == 4) {
                    // Statuses 3 and 4 page by number, so no start time is sent.
                    start_time = "";
                } else {
                    start_time = liveResourceInfoList.get(0).event_time;
                }

                mNoDataRl.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
            } else if (ListUtils.isEmpty(liveResourceInfoList) && mLiveMixPicTextAdapter.getItemCount() == 0) {
                mNoDataRl.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    private void completeRefreshState() {
        // Both are called because which of the two is enabled depends on the live status.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start finds the timer initViews scheduled; a later one finds it cancelled.
        if (timer == null && (live_status == 1 || live_status == 2)) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    initData(live_id, create_tiem, start_time, "desc");
                }
            }, 30 * 1000, 30 * 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
