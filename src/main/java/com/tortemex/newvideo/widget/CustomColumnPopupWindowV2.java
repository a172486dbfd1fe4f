/*
 * Shows a popup sheet that fills the screen below a 16:9 player and lists one program's episodes
 * grouped by year. init builds the views and wires the handlers, then requests the program's
 * resources to build a year list, newest year first. The chosen year starts a paged episode
 * request, and counter data is merged into the episodes before they are shown. The year clicks,
 * load-more and retry handlers all share page, columnYear and mCurrentVideoItem. Each kind of
 * request keeps one Disposable, so a new request cancels the one still pending and dismiss cancels
 * both.
 */
package com.tortemex.newvideo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.ProgramResourcesJson;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.program.api.ProgramApi;
import com.tortemex.newvideo.business.video.activity.VideoDetailActivityV2;
import com.tortemex.newvideo.business.video.adapter.VideoHorizontalAdapter;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.utils.FullScreenUtil;
import com.tortemex.newvideo.videoplayer.adapter.HorizontalColumnTimeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomColumnPopupWindowV2 extends PopupWindow {

    /**
     * width and higth give the 16:9 ratio that sets how tall the player area above this popup is.
     */
    private int width = 16;
    private int higth = 9;
    VideoHorizontalAdapter mAdapter;
    private HorizontalColumnTimeAdapter mHorizontalColumnTimeAdapter;
    private RecyclerView mTimeRecyclerView;

    FengRecycleView mRecycleView;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Year labels as strings, newest first; a year click uses the same index into this list and
     * into the year adapter.
     */
    private List<String> timeListBeanList;
    private String columnYear = "";
    /**
     * Page of the current episode request: 1 after a year change, and raised by load-more.
     */
    private int page = DataInterface.PAGE_1;

    private Context mContext;

    private Disposable requestVideoListDisposable;
    private Disposable requestYearDisposable;
    private OnItemClickListener mOnItemClickListener;
    private int mVideoPlayerHigth;

    /**
     * Video whose row is highlighted; its program_id is used for every request.
     */
    private VideoInfo mCurrentVideoItem;

    /**
     * The context must be a VideoDetailActivityV2, because it is cast to read the real display
     * size.
     */
    public CustomColumnPopupWindowV2(Context context) {
        super(context);
        this.mContext = context;
        // Integer division of width times 9 by 16, e.g. 1080 * 9 / 16 = 607.
        mVideoPlayerHigth = DisplayUtils.getWindowWidth() * higth / width;
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 显示虚拟键会影响最底部position高度
        Point screenSize = new Point();
        ((VideoDetailActivityV2) this.mContext).getWindowManager().getDefaultDisplay().getRealSize(screenSize);

        int screenWidth = screenSize.x;
        int screenHigh = screenSize.y;
        // 是否高于刘海屏，高于刘海屏则高度为可用高度全屏，反之则去掉状态栏高度
        if (FullScreenUtil.hasNotchInScreen((Activity) mContext)) {
            // Height is the real display height minus the player height, e.g. 2340 - 607 = 1733;
            // without a notch the status bar height is also subtracted.
            this.setHeight(screenHigh - mVideoPlayerHigth);
        } else {
            this.setHeight(screenHigh - mVideoPlayerHigth - DisplayUtils.getStatusBarHeight(mContext));
        }
        // 设置弹出窗体可点击
        ColorDrawable dw = new ColorDrawable(Color.argb(122, 0, 0, 0));
        // Semi-transparent black background; focusable lets the popup take key and touch input,
        // while outside touches do not dismiss it.
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupWindow);
    }

    /**
     * Order matters: initAdapterAndListener needs the views found by initView, and initData needs
     * the adapters to already exist.
     */
    public void init(VideoInfo mCurrentVideoItem) {
        initView();
        initAdapterAndListener();
        initData(mCurrentVideoItem);
    }

    private void initView() {
        final View parentView;
        LayoutInflater inflater = (LayoutInflater)
                mContext.
                        getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        parentView = inflater.inflate(R.layout.popup_window_column_v2, null);
        this.setContentView(parentView);

        ImageView ivDown = parentView.findViewById(R.id.iv_column_down);
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mRecycleView = parentView.findViewById(R.id.recycle_view_video);
        mRefreshLayout = parentView.findViewById(R.id.refreshLayout);
        mTimeRecyclerView = parentView.findViewById(R.id.rv_column_yeartime);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The year strip scrolls horizontally, while the episode list below it uses a vertical
        // layout manager.
        mTimeRecyclerView.setLayoutManager(layoutManager);
    }

    private void initAdapterAndListener() {
        mHorizontalColumnTimeAdapter = new HorizontalColumnTimeAdapter(mContext);
        mTimeRecyclerView.setAdapter(mHorizontalColumnTimeAdapter);
        mHorizontalColumnTimeAdapter.setOnItemClickListener(new HorizontalColumnTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mHorizontalColumnTimeAdapter.setSelectedPosition(position);
                mHorizontalColumnTimeAdapter.notifyDataSetChanged();
                // Until the year request has filled the list there is nothing to look up, so the
                // click only moves the highlight.
                if (!ListUtils.isEmpty(timeListBeanList)) {
                    columnYear = timeListBeanList.get(position);
                    // A new year starts again at page 1 and replaces the list instead of appending
                    // to it.
                    page = 1;
                    loadColumnVideo(columnYear, true);
                }
            }
        });

        mAdapter = new VideoHorizontalAdapter(mContext);
        mAdapter.setVideoDetail(true);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemViewDataClick(new BaseRecyclerViewAdapter.OnItemViewDataClick<VideoInfo>() {
            @Override
            public void onItemViewClick(View view, VideoInfo item, int position) {
                // The adapter only marks the row; notifyDataSetChanged redraws every row so the
                // old highlight is cleared.
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
                // Kept so that later refreshes highlight this item and so that retry uses its
                // program.
                mCurrentVideoItem = item;
            }
        });
        mAdapter.setOnRefreshCallback(new VideoHorizontalAdapter.OnRefreshCallback() {
            @Override
            public void retry() {
                mAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
                // Retry starts again from the year request, so the year list, the selected year
                // and the first page are all rebuilt.
                loadColumnTearTime(mCurrentVideoItem);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is made and is rolled back if the
                // request fails.
                page = page + 1;
                loadColumnVideo(columnYear, false);
            }
        });
        // Load-more stays off until a full page has arrived; pull-to-refresh is never used.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void initData(VideoInfo mCurrentVideoItem) {
        this.mCurrentVideoItem = mCurrentVideoItem;
        loadColumnTearTime(mCurrentVideoItem);
    }

    private void loadColumnTearTime(VideoInfo mCurrentVideoItem) {
        // Drops any earlier year request so that only the latest response updates the lists.
        if (requestYearDisposable != null && !requestYearDisposable.isDisposed()) {
            requestYearDisposable.dispose();
        }
        requestYearDisposable = ProgramApi.getInstance().programResources(mCurrentVideoItem.program_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProgramResourcesJson>() {
                    @Override
                    public void accept(ProgramResourcesJson programResourcesDetailJson) throws Exception {
                        ProgramInfo programInfo = programResourcesDetailJson.info;
                        int endYear = Calendar.getInstance().get(Calendar.YEAR);
                        int startYear = 1996;
                        // Only the first four characters are used as the year, and only when the
                        // text is longer than four characters. Otherwise the fixed default start
                        // year and the current year are kept.
                        if (!TextUtils.isEmpty(programInfo.start_time) && programInfo.start_time.length() > 4) {
                            startYear = Integer.valueOf(programInfo.start_time.substring(0, 4));
                        }
                        if (!TextUtils.isEmpty(programInfo.end_time) && programInfo.end_time.length() > 4) {
                            endYear = Integer.valueOf(programInfo.end_time.substring(0, 4));
                        }
                        timeListBeanList = new ArrayList<>();
                        // Counts down, so a start year Y and an end year Y+3 give the four labels
                        // Y+3, Y+2, Y+1 and Y.
                        for (int i = endYear; i >= startYear; i--) {
                            timeListBeanList.add(String.valueOf(i));
                        }
                        // The newest year is the default; it is replaced by the current episode's
                        // year when that year is in the list.
                        columnYear = timeListBeanList.get(0);
                        if (!TextUtils.isEmpty(mCurrentVideoItem.episode)) {
                            // The text before the first '-' of the episode is compared as a year
                            // label.
                            String[] str = mCurrentVideoItem.episode.split("-");
                            String year = str[0];
                            if (timeListBeanList.contains(year)) {
                                columnYear = year;
                            }
                        }

                        int position = timeListBeanList.indexOf(columnYear);

                        mHorizontalColumnTimeAdapter.setData(timeListBeanList);
                        mHorizontalColumnTimeAdapter.setSelectedPosition(position);
                        mHorizontalColumnTimeAdapter.notifyDataSetChanged();

                        // Fetches the first page for the chosen year, replacing the episode list.
                        loadColumnVideo(columnYear, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the episode list shows its network-error state, from which
                        // the user can retry.
                        mAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                        throwable.printStackTrace();
                    }
                });
    }

    private void loadColumnVideo(String columnYear, boolean isRefresh) {
        // Cancels any pending episode request, so a year change or load-more overrides an older
        // page that has not yet arrived.
        if (requestVideoListDisposable != null && !requestVideoListDisposable.isDisposed()) {
            requestVideoListDisposable.dispose();
        }
        // Uses the page field, so callers must set page before calling; the year label is parsed
        // back into an int.
        requestVideoListDisposable = ProgramApi.getInstance().programEpipose(mCurrentVideoItem.program_id, Integer.valueOf(columnYear), page, DataInterface.PAGESIZE)
                .flatMap(videoInfos -> CounterObservableSources.makeCounterBatchObservable(videoInfos).flatMap(counterInfos -> {
                    // Each counter goes onto the first video whose _id matches its resource_id;
                    // videos with no match keep their current counter.
                    if (counterInfos != null) {
                        if (counterInfos.size() > 0) {
                            for (CounterInfo counterInfo : counterInfos) {
                                for (VideoInfo videoInfo : videoInfos) {
                                    if (counterInfo.resource_id.equals(videoInfo._id)) {
                                        videoInfo.counter = counterInfo;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    return Observable.just(videoInfos);
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoInfos -> {
                    // && binds tighter than ||, so this runs for any load-more result, or for a
                    // refresh that returned items; an empty refresh shows the empty state.
                    if (videoInfos != null && videoInfos.size() != 0 || !isRefresh) {
                        if (isRefresh) {
                            // A refresh replaces the rows, while load-more appends to them.
                            mAdapter.clear();
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        mAdapter.addAll(videoInfos);

                        updateColumnVideoInfo(videoInfos, isRefresh);

                        // A full page suggests more may follow, e.g. fewer than PAGESIZE items,
                        // including zero, turns load-more off.
                        mRefreshLayout.setEnableLoadMore(videoInfos.size() < DataInterface.PAGESIZE ? false : true);
                    } else {
                        mAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                    }
                }, throwable -> {
                    if (isRefresh) {
                        mAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                    } else {
                        // Undoes the early increment so the next load-more asks for the same page
                        // again.
                        page = page - 1;
                        mRefreshLayout.finishLoadMore(false);
                    }
                    throwable.printStackTrace();
                });
    }

    /**
     * After a refresh, highlights the row whose id matches mCurrentVideoItem, or none if it is not
     * on this page. After a load-more, an empty page shows the "no more" toast.
     */
    public void updateColumnVideoInfo(List<VideoInfo> videoInfoList, boolean isRefresh) {
        if (isRefresh) {
            mAdapter.setSelectedPosition(-1);
            if (!ListUtils.isEmpty(videoInfoList)) {
                for (int i = 0; i < videoInfoList.size(); i++) {
                    if (videoInfoList.get(i).get_id().equals(mCurrentVideoItem.get_id())) {
                        mAdapter.setSelectedPosition(i);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else {
            if (ListUtils.isEmpty(videoInfoList)) {
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_nomore));
            }
        }
    }

    /**
     * Only the upper bound is checked before highlighting a row from outside the popup.
     */
    public void updateSelection(int position) {
        if (position < mAdapter.getItems().size()) {
            mAdapter.setSelectedPosition(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dismiss() {
        // Both pending requests are cancelled so that their callbacks cannot update views after
        // the popup closes.
        super.dismiss();
        if (requestYearDisposable != null && !requestYearDisposable.isDisposed()) {
            requestYearDisposable.dispose();
        }

        if (requestVideoListDisposable != null && !requestVideoListDisposable.isDisposed()) {
            requestVideoListDisposable.dispose();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the episode the user tapped; the popup has already highlighted it and remembered
     * it.
     */
    public interface OnItemClickListener {
        void onItemClick(VideoInfo videoItem);
    }

}
