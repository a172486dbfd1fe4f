/*
 * Shows a popup sheet that fills the screen below a 16:9 player and lists a program's pieces page
 * by page, highlighting the current video. init builds the views, wires the list handlers and
 * loads page 1. Each page is fetched, counter data is merged into its items, and then it is added
 * to the adapter. The page number is passed into each request and is stored in the page field only
 * when that request succeeds. One Disposable holds the pending request; a new request or dismiss
 * cancels it.
 */
package com.tortemex.newvideo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CustomPiecesPopupWindowV2 extends PopupWindow {

    /**
     * width and higth give the 16:9 ratio that sets how tall the player area above this popup is.
     */
    private int width = 16;
    private int higth = 9;
    VideoHorizontalAdapter mAdapter;

    FengRecycleView mRecycleView;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Last page that loaded successfully; load-more asks for the page after it.
     */
    private int page = DataInterface.PAGE_1;

    private Context mContext;

    private Disposable requestDisposable;

    private int mVideoPlayerHigth;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Video whose row is highlighted; its program_id is used for every request.
     */
    private VideoInfo mCurrentVideoItem;

    /**
     * The context must be a VideoDetailActivityV2 because it is cast to read the real display
     * size. The height is the real display height minus the player height, and minus the status
     * bar height too when no notch is reported.
     */
    public CustomPiecesPopupWindowV2(Context context) {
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
            this.setHeight(screenHigh - mVideoPlayerHigth);
        } else {
            this.setHeight(screenHigh - mVideoPlayerHigth - DisplayUtils.getStatusBarHeight(mContext));
        }
        // 设置弹出窗体可点击
        ColorDrawable dw = new ColorDrawable(Color.argb(122, 0, 0, 0));
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupWindow);
    }

    /**
     * Order matters: the adapter setup needs the views from initView, and initData needs the
     * adapter.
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
        parentView = inflater.inflate(R.layout.popup_window_pieces_v2, null);
        this.setContentView(parentView);

        ImageView ivDown = parentView.findViewById(R.id.iv_column_down);
        // The down arrow closes the popup, which also cancels any pending request.
        ivDown.setOnClickListener(v -> dismiss());

        mRecycleView = parentView.findViewById(R.id.recycle_view_video);
        mRefreshLayout = parentView.findViewById(R.id.refreshLayout);
    }

    private void initAdapterAndListener() {

        mAdapter = new VideoHorizontalAdapter(mContext);
        mAdapter.setVideoDetail(true);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemViewDataClick(new BaseRecyclerViewAdapter.OnItemViewDataClick<VideoInfo>() {
            @Override
            public void onItemViewClick(View view, VideoInfo item, int position) {
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);
                }
                // Kept so that later refreshes highlight this item and so that retry and load-more
                // use its program.
                mCurrentVideoItem = item;
            }
        });
        mAdapter.setOnRefreshCallback(new VideoHorizontalAdapter.OnRefreshCallback() {
            @Override
            public void retry() {
                mAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
                // Retry asks for page 1 again as a refresh.
                loadColumnVideo(true, 1);
            }
        });
        // Asks for page + 1 without changing page, so a failed load-more needs no rollback: with
        // page 2 loaded, a failed request for 3 leaves page at 2 and the next attempt asks for 3
        // again.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadColumnVideo(false, page + 1));
        mRefreshLayout.setEnableRefresh(false);
        // Load-more stays off until a full page has arrived; pull-to-refresh is never used.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void initData(VideoInfo mCurrentVideoItem) {
        this.mCurrentVideoItem = mCurrentVideoItem;
        loadColumnVideo(true, 1);
    }

    private void loadColumnVideo(boolean isRefresh, int page) {
        // Cancels the previous request so that only the latest response reaches the adapter.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        requestDisposable = ProgramApi.getInstance().programPieces(mCurrentVideoItem.program_id, page)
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
                    // The page is committed only on success: a refresh sets it to 1, and a
                    // load-more sets it to the page that was requested.
                    this.page = isRefresh ? 1 : page;
                    // && binds tighter than ||, so this runs for any load-more result, or for a
                    // refresh that returned items; an empty refresh shows the empty state.
                    if (videoInfos != null && videoInfos.size() != 0 || !isRefresh) {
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
                    // A failed refresh shows the retryable network-error state; a failed load-more
                    // only ends the footer as failed.
                    if (isRefresh) {
                        mAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                    } else {
                        mRefreshLayout.finishLoadMore(false);
                    }
                    throwable.printStackTrace();
                });
    }

    /**
     * The highlight is reset and searched for only when a refresh returned items. After a
     * load-more, an empty page shows the "no more" toast.
     */
    private void updateColumnVideoInfo(List<VideoInfo> videoInfoList, boolean isRefresh) {
        if (isRefresh) {
            if (!ListUtils.isEmpty(videoInfoList)) {
                mAdapter.setSelectedPosition(-1);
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
        super.dismiss();
        // Cancels a pending request so that its callback cannot update views after the popup
        // closes.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the piece the user tapped; the popup has already highlighted it and remembered it.
     */
    public interface OnItemClickListener {
        void onItemClick(VideoInfo item);
    }

}
