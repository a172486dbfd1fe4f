/*
 * Shows a bottom popup that lists the pieces of a video's program, sized to fill the screen below
 * a 16:9 player area. The static showColumnPopuWin builds a window and calls init, which inflates
 * the layout, wires the list and adapter, and starts the first page request. loadColumnVideo
 * fetches a page of videos, attaches view counters, and on the main thread hands the list to
 * updateColumnVideoInfo. The fields page, isLoading and hasMore are shared between that request
 * path and the last-item listener, which loads further pages. Item clicks go to a listener set
 * statically, which is therefore shared by every instance.
 */
package com.tortemex.newvideo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.FullScreenUtil;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.adapter.VerticalColumnVideoAdapter;
import com.tortemex.newvideo.videoplayer.bean.ColumnVideoInfoItem;
import com.tortemex.newvideo.videoplayer.bean.ColumnVideoInformation;
import com.tortemex.newvideo.videoplayer.interfaces.INiceVideoPlayer;
import com.tortemex.ui.pulltorefreshlibrary.MyPullToRefreshListView;
import com.tortemex.ui.pulltorefreshlibrary.PullToRefreshBase;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 视频PopupWindow
 */
public class CustomPiecesPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    Logger logger = LoggerFactory.getLogger(CustomPiecesPopupWindow.class);
    //视频播放器按16：9的宽高比计算高度，window的高度减去播放器的高度
    private int width = 16;
    /**
     * The player height is the window width times higth divided by width, so these two values form
     * the 16:9 ratio and must not be zero in width.
     */
    private int higth = 9;
    private int mVideoPlayerHigth;
    private Context mContext;
    private List<String> timeListBeanList;
    private List<ColumnVideoInfoItem> mTotalVideoInfoItemList = new ArrayList<>();
    private MyPullToRefreshListView mMyPullToRefreshListView;
    private VerticalColumnVideoAdapter mVerticalColumnVideoAdapter;
    private String columnYear = "";
    private VideoInfo mCurrentVideoItem;
    private TextView mNoDataTv;
    private static OnItemClickListener mOnItemClickListener;
    /**
     * The next page to request; it starts at DataInterface.PAGE_1 and grows by one after each
     * successful load.
     */
    private int page = DataInterface.PAGE_1;
    /**
     * Set while a request is in flight so the last-item listener does not start a second request.
     */
    private boolean isLoading;
    /**
     * Cleared once a page comes back empty or shorter than DataInterface.PAGESIZE, which stops
     * further page loads.
     */
    private boolean hasMore = true;

    /**
     * 自定义实例PopupWindow
     */
    public CustomPiecesPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        // Integer arithmetic: a window width of 1080 gives 1080 * 9 / 16 = 607 pixels for the
        // player.
        mVideoPlayerHigth = DisplayUtils.getWindowWidth() * higth / width;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The context is cast to Activity here, so the constructor needs an Activity context.
        if (FullScreenUtil.hasNotchInScreen((Activity) mContext)) {
            //有挖孔屏或者刘海屏或水滴屏
            setHeight(DisplayUtils.getWindowHeight() - mVideoPlayerHigth);
        } else {
            // Without a notch the status bar height is also taken away. For example, 2340 - 607 -
            // 63 leaves 1670 pixels.
            setHeight(DisplayUtils.getWindowHeight() - mVideoPlayerHigth - getStatusBarHeight(mContext));
        }
        logger.debug("windowHight={},videoHight={},statushight={}", DisplayUtils.getWindowHeight(), mVideoPlayerHigth, getStatusBarHeight(mContext));
        // Alpha 122 of 255 gives a roughly half-transparent black backdrop.
        setBackgroundDrawable(new ColorDrawable(Color.argb(122, 0, 0, 0)));
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.PopupWindow);// 设置动画
    }

    /**
     * Must run before the window is shown, because it creates the content view, list and adapter
     * that the later callbacks rely on. It returns this so a call can be chained.
     */
    private CustomPiecesPopupWindow init(final VideoInfo videoInfo) {
        this.mCurrentVideoItem = videoInfo;
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_pieces, null);
        setContentView(view);
        ImageView closeIv = view.findViewById(com.elnonor.video.R.id.iv_column_down);
        closeIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();// 关闭
            }
        });
        mMyPullToRefreshListView = view.findViewById(R.id.column_listView);
        mNoDataTv = view.findViewById(R.id.no_year_data);
        mMyPullToRefreshListView.setShowIndicator(false);
        mMyPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mMyPullToRefreshListView.setDividerDrawable(new ColorDrawable(SkinManager.getInstance().getColor(R.color.list_divider)));
        // The adapter is created before initData, because the response handler writes into it.
        initAdapterAndListener(videoInfo);
        initData(videoInfo);
        return this;
    }

    private void initData(VideoInfo videoInfo) {
        // 请求视频自身节目
        loadColumnVideo(videoInfo.program_id, videoInfo.episode, true);
    }

    /**
     * 获取节目内容的接口
     *
     * @param programId 节目的id
     * @param date      视频的期数
     * @param isRefresh 是否是刷新的请求
     */
    private void loadColumnVideo(String programId, String date, final boolean isRefresh) {
        isLoading = true;
        // Requests the current page. The isRefresh flag decides whether the result replaces the
        // list or is appended to it.
        ServerV2.getElnoNorContentApi().programPieces(programId,
                page)
                .flatMap(list -> CounterObservableSources.makeCounterBatchObservable(list).flatMap(counterInfos -> {
                    if (counterInfos != null && counterInfos.size() > 0) {
                        for (CounterInfo counterInfo : counterInfos) {
                            for (VideoInfo videoInfo : list) {
                                if (counterInfo.resource_id.equals(videoInfo._id)) {
                                    videoInfo.counter = counterInfo;
                                    break;
                                }
                            }
                        }
                    }
                    return Observable.just(list);
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The page advances only on success, so a failed page is asked for again on
                    // the next load.
                    isLoading = false;
                    page++;
                    updateColumnVideoInfo(list, isRefresh);
                }, e -> {
                    isLoading = false;
                    e.printStackTrace();
                    // On failure the list is only redrawn and its refresh and footer indicators
                    // are cleared; the data stays as it was.
                    freshStatus();
                });
    }

    private void handlemoreRequest(ColumnVideoInformation result) {
        List<ColumnVideoInfoItem> moreColumnVideoList = result.columnVideoInfo;
        if (ListUtils.isEmpty(moreColumnVideoList)) {
            if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                ToastUtils.getInstance().showShortToast(R.string.toast_no_more);
            }
            mMyPullToRefreshListView.hideFootView();
            return;
        }
        mTotalVideoInfoItemList.addAll(moreColumnVideoList);
        List<VideoInfo> moreVideoList = new ArrayList<>();
        for (ColumnVideoInfoItem item : moreColumnVideoList) {
            moreVideoList.add(item.videoInfo);
        }
        freshStatus();
    }

    private void handleRefreshRequest(ColumnVideoInformation result) {
        mMyPullToRefreshListView.onRefreshComplete();
        if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            List<ColumnVideoInfoItem> refreshColumnVideoInfoItems = result.columnVideoInfo;
            mTotalVideoInfoItemList.addAll(0, refreshColumnVideoInfoItems);
            List<VideoInfo> refreshVideoList = new ArrayList<>();
            if (!ListUtils.isEmpty(refreshColumnVideoInfoItems)) {
                for (ColumnVideoInfoItem item : refreshColumnVideoInfoItems) {
                    refreshVideoList.add(item.videoInfo);
                }
            }
            freshStatus();
        }
    }

    /**
     * 更新适配器视频列表数据
     *
     * @param result    视频列表
     * @param isRefresh 是否是刷新的请求
     */
    private void updateColumnVideoInfo(List<VideoInfo> result, boolean isRefresh) {
        // A refresh replaces the data and then looks for the video the popup was opened for. It
        // selects that row and scrolls to it.
        if (isRefresh) {
            mVerticalColumnVideoAdapter.setData(result);
            if (!ListUtils.isEmpty(result)) {
                mNoDataTv.setVisibility(View.GONE);
                for (int i = 0; i < result.size(); i++) {
                    // Clearing the selection on each pass means it ends at -1 when no item matches
                    // the current video.
                    mVerticalColumnVideoAdapter.setSelectedPosition(-1);
                    VideoInfo info = result.get(i);
                    if (info.get_id().equals(mCurrentVideoItem.get_id())) {
                        mVerticalColumnVideoAdapter.setSelectedPosition(i);
                        final int position = i;
                        // setSelection is posted so that it runs after the ListView has taken the
                        // new data.
                        mMyPullToRefreshListView.getRefreshableView().post(new Runnable() {
                            @Override
                            public void run() {
                                ListView mListView = mMyPullToRefreshListView.getRefreshableView();
                                mListView.setSelection(position);
                            }
                        });
                        break;
                    }
                }
            } else {
                ToastUtils.getInstance().showShortToast("暫無內容");
                mNoDataTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Later pages are appended. An empty page only shows the "no more" toast.
            mVerticalColumnVideoAdapter.addData(result, false);
            if (ListUtils.isEmpty(result)) {
                ToastUtils.getInstance().showShortToast(R.string.toast_no_more);
            }
        }
        // 判断加载更多是否加载完
        if (ListUtils.isEmpty(result) || result.size() < DataInterface.PAGESIZE) {
            hasMore = false;
            mMyPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            hasMore = true;
            mMyPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        freshStatus();
    }

    /**
     * Called after every outcome so that the list redraws and both loading indicators are cleared.
     */
    private void freshStatus() {
        mVerticalColumnVideoAdapter.notifyDataSetChanged();
        mMyPullToRefreshListView.hideFootView();
        mMyPullToRefreshListView.onRefreshComplete();
    }

    private void initAdapterAndListener(final VideoInfo videoInfo) {
        mMyPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mMyPullToRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Stops overlapping requests and requests past the last page.
                if (isLoading || !hasMore) {
                    return;
                }
                // Always a non-refresh call, so the next page is appended.
                loadColumnVideo(mCurrentVideoItem.program_id, mCurrentVideoItem.episode, false);
            }
        });
        mVerticalColumnVideoAdapter = new VerticalColumnVideoAdapter(mContext);
        mMyPullToRefreshListView.setAdapter(mVerticalColumnVideoAdapter);
        mMyPullToRefreshListView.setOnItemClickListener(this);
    }

    /**
     * 在view底部展示节目片段列表
     */
    public static void showColumnPopuWin(Context ctx, final INiceVideoPlayer parentView, VideoInfo videoYear, final View view, final int parentHight, final int xoff, final int yoff) {
        // Each call builds a fresh window with its own paging state; only the item-click listener
        // carries over, because it is static.
        CustomPiecesPopupWindow columnPopupWindow = new CustomPiecesPopupWindow(ctx);
        columnPopupWindow.init(videoYear);
        columnPopupWindow.showAtLocation(view, Gravity.BOTTOM, xoff, yoff);// 显示窗口
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // If the platform does not define this resource, the identifier is 0 and the method
        // returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item == null) {
            return;
        }
        // When the popup was opened for a video without an id, a click closes the popup and opens
        // the detail page for the clicked item. No listener is called in that case.
        if (TextUtils.isEmpty(mCurrentVideoItem.get_id())) {
            this.dismiss();
            //传进来时为空，点击后跳转到详情页
            IntentUtils.toVideoDetailActivity(mContext, ((VideoInfo) item).get_id());
            return;
        }
        // Only VideoInfo items reach the listener, and the popup closes only when a listener is
        // set.
        if (item instanceof VideoInfo) {
            VideoInfo mVideoItem = (VideoInfo) item;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mVideoItem);
                this.dismiss();
            }
        }
        logger.debug("click_position={}", position);
        // The click position is reduced by one before it is stored as the adapter's selected
        // position.
        mVerticalColumnVideoAdapter.setSelectedPosition(position - 1);
        mVerticalColumnVideoAdapter.notifyDataSetChanged();

    }

    /**
     * popu itemlist adapter item click callback
     */
    public interface OnItemClickListener {
        void onItemClick(VideoInfo mVideoItem);
    }

    public static void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public String formatTimeS(long c_time) {
        // For example, 3725 gives "01:02:05" and 125 gives "02:05". Hours appear only from 3600
        // seconds.
        StringBuffer sb = new StringBuffer();
        if (c_time >= 3600) {
            // The hour count is zero-padded below 10; 36000 seconds and above print as is, for
            // example "10:00:00".
            sb.append((c_time / 3600) < 10 ? "0" + (int) (c_time / 3600) + ":" : (int) (c_time / 3600) + ":");
            // The minutes come from what is left after whole hours: 3725 % 3600 = 125, and 125 /
            // 60 = 2.
            changeSeconds(c_time, (int) (c_time % 3600 / 60), sb);
        } else {
            // Below 3600 the modulo changes nothing, so 125 gives 2 minutes.
            changeSeconds(c_time, (int) (c_time % 3600 / 60), sb);
        }

        return sb.toString();
    }

    /**
     * The argument named second receives the minutes worked out by formatTimeS; the seconds are
     * worked out here from c_time.
     */
    private void changeSeconds(long c_time, int second, StringBuffer sb) {
        //单位是分
        sb.append(second < 10 ? "0" + second + ":" : "" + second + ":");
        // Because 3600 is a multiple of 60, this equals c_time % 60; 3725 gives 5.
        int sec = (int) (c_time % 3600 % 60);
        sb.append(sec < 10 ? "0" + sec : "" + sec);
    }
}
