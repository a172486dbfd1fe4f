/*
 * Shows a popup that fills the screen below a 16:9 video player area and lists one program's
 * episodes, grouped by year. showColumnPopuWin builds the window and calls init, which inflates
 * the layout and wires both adapters. initData then picks the starting year, loadColumnTearTime
 * fetches the program's year range for the horizontal year strip, and loadColumnVideo fetches one
 * page of episodes for the chosen year and attaches counter data. The fields columnYear and page
 * are shared by the year clicks, the end-of-list paging and the result handlers. Episode clicks go
 * to a static listener.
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
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.ProgramResourcesJson;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.FullScreenUtil;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.adapter.HorizontalColumnTimeAdapter;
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
import com.tortemex.video.dao.db.model.ColumnVideoTimeModel;
import com.tortemex.video.dao.db.model.VideoInfoModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomColumnPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    Logger logger = LoggerFactory.getLogger(com.tortemex.newvideo.widget.CustomColumnPopupWindow.class);
    /**
     * Together with higth, the 16:9 ratio used to work out how tall the video player area above
     * the popup is.
     */
    private int width = 16;
    private int higth = 9;
    private Context mContext;
    private int mVideoPlayerHigth;
    private VideoInfo mCurrentVideoItem;
    private MyPullToRefreshListView mMyPullToRefreshListView;
    /**
     * The handlers that build on this list append to its tail or insert at its head; the shown
     * adapters are fed separately.
     */
    private List<ColumnVideoInfoItem> mTotalVideoInfoItemList = new ArrayList<ColumnVideoInfoItem>();
    private RecyclerView mTimeRecyclerView;
    /**
     * Empty until initData sets it. It always holds the year whose episodes are shown, and stale
     * responses are checked against it.
     */
    private String columnYear = "";
    private List<String> timeListBeanList;
    private HorizontalColumnTimeAdapter mHorizontalColumnTimeAdapter;
    private VerticalColumnVideoAdapter mVerticalColumnVideoAdapter;
    /**
     * The next page to request. It is raised only after a response for the current year arrives,
     * and reset to 1 when another year is chosen.
     */
    private int page = DataInterface.PAGE_1;
    private TextView mNoDataTv;

    public CustomColumnPopupWindow(Context context) {
        super(context);
        mContext = context;
        // Despite its name, this holds the screen width, from which the player's height is
        // derived.
        int mWindowHight = DisplayUtils.getWindowWidth();
        // Integer arithmetic, e.g. a width of 1080 gives 1080 * 9 / 16 = 607.
        mVideoPlayerHigth = mWindowHight * higth / width;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The context must be an Activity, or this cast throws. On notched screens the status bar
        // height is not subtracted.
        if (FullScreenUtil.hasNotchInScreen((Activity) mContext)) {
            setHeight(DisplayUtils.getWindowHeight() - mVideoPlayerHigth);
        } else {
            setHeight(DisplayUtils.getWindowHeight() - mVideoPlayerHigth - getStatusBarHeight(mContext));
        }
        logger.debug("windowHight={},videoHight={},statushight={}",DisplayUtils.getWindowHeight(),mVideoPlayerHigth,getStatusBarHeight(mContext));
        // A half-transparent black background, with alpha 122 out of 255.
        setBackgroundDrawable(new ColorDrawable(Color.argb(122, 0, 0, 0)));
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.PopupWindow);
    }

    /**
     * Must run before the window is shown. The adapters are created in initAdapterAndListener
     * before initData starts the requests whose callbacks use them.
     */
    private CustomColumnPopupWindow init(VideoInfo videoInfoItem) {
        this.mCurrentVideoItem = videoInfoItem;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_column, null);
        setContentView(contentView);
        ImageView mImageView = (ImageView) contentView.findViewById(com.elnonor.video.R.id.iv_column_down);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTimeRecyclerView = (RecyclerView) contentView.findViewById(com.elnonor.video.R.id.rv_column_yeartime);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTimeRecyclerView.setLayoutManager(manager);
        mMyPullToRefreshListView = (MyPullToRefreshListView) contentView.findViewById(R.id.column_listView);
        mNoDataTv = (TextView) contentView.findViewById(R.id.no_year_data);
        mMyPullToRefreshListView.setShowIndicator(false);
        // Only pulling from the end is enabled, matching the paging on the last visible item.
        mMyPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        initAdapterAndListener(videoInfoItem);
        initData(videoInfoItem);
        return this;
    }

    private void initData(VideoInfo videoInfoItem) {
        // Falls back to the current year. Otherwise it takes the first four characters of the
        // episode string, which must then be at least four characters long.
        columnYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        if (videoInfoItem.episode != null && !videoInfoItem.episode.equals("")) {
            columnYear = videoInfoItem.episode.substring(0, 4);
        }
        loadColumnTearTime(videoInfoItem);

    }

    private void loadColumnTearTime(VideoInfo videoInfoItem) {

        // The request runs on the IO scheduler and both callbacks run on the main thread, because
        // they touch views.
        ServerV2.getElnoNorContentApi().programResources(videoInfoItem.program_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProgramResourcesJson>() {
                    @Override
                    public void accept(ProgramResourcesJson programResourcesJson) throws Exception {
                        ProgramInfo info = programResourcesJson.info;
                        // The range defaults to 1996 through the current year. Each bound is
                        // replaced only when the server string is longer than four characters, and
                        // its first four characters are parsed as the year.
                        int start_time = 1996;
                        int end_time = Calendar.getInstance().get(Calendar.YEAR);
                        if (!TextUtils.isEmpty(info.start_time) && info.start_time.length() > 4) {
                            start_time = Integer.valueOf(info.start_time.substring(0, 4));
                        }
                        if (!TextUtils.isEmpty(info.end_time) && info.end_time.length() > 4) {
                            end_time = Integer.valueOf(info.end_time.substring(0, 4));
                        }
                        int select_position = 0;
                        timeListBeanList = new ArrayList<>();
                        // Builds the years from newest to oldest. With an end year Y and a start
                        // year Y-2, the list is Y, Y-1, Y-2, and a columnYear of Y-1 gives
                        // select_position 1. If columnYear is outside the range, the first
                        // (newest) year stays selected. If start is after end, the list is empty.
                        for (int i = end_time, index = 0; i >= start_time; i--, index++) {
                            timeListBeanList.add(String.valueOf(i));
                            if (columnYear.equals(String.valueOf(i))) {
                                select_position = index;
                            }
                        }
                        mHorizontalColumnTimeAdapter.setData(timeListBeanList);
                        mHorizontalColumnTimeAdapter.setSelectedPosition(select_position);
                        mHorizontalColumnTimeAdapter.notifyDataSetChanged();
                        // Episodes are loaded only after the year strip exists, using whatever
                        // page currently holds.
                        loadColumnVideo(mCurrentVideoItem.program_id, String.valueOf(columnYear), true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // On failure only the no-data text is shown, and no episode request is
                        // made.
                        mNoDataTv.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Uses the page field for the request and raises it once a matching response arrives.
     * isRefresh picks between replacing the list and appending to it.
     */
    private void loadColumnVideo(String program_id, final String columnYear, final boolean isRefresh) {
        ServerV2.getElnoNorContentApi().programEpipose(program_id, Integer.valueOf(columnYear), page, DataInterface.PAGESIZE)
                .flatMap(new Function<List<VideoInfo>, ObservableSource<List<VideoInfo>>>() {
                    @Override
                    public ObservableSource<List<VideoInfo>> apply(final List<VideoInfo> videoInfoList) throws Exception {
                        // Runs a batch counter lookup for the fetched videos, then emits the same
                        // list with counters attached.
                        return CounterObservableSources.makeCounterBatchObservable(videoInfoList).flatMap(new Function<List<CounterInfo>, ObservableSource<List<VideoInfo>>>() {
                            @Override
                            public ObservableSource<List<VideoInfo>> apply(List<CounterInfo> counterInfoList) throws Exception {

                                if (counterInfoList != null && counterInfoList.size() > 0) {
                                    // Each counter goes to the first video whose _id equals its
                                    // resource_id. Videos without a match keep their counter
                                    // unchanged, and an empty or null counter list passes the
                                    // videos through untouched.
                                    for (CounterInfo counterInfo : counterInfoList) {
                                        for (VideoInfo videoInfo1 : videoInfoList) {
                                            if (counterInfo.resource_id.equals(videoInfo1._id)) {
                                                videoInfo1.counter = counterInfo;
                                                break;
                                            }
                                        }
                                    }
                                }
                                return Observable.just(videoInfoList);
                            }
                        });
                    }

                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoInfo>>() {
                    @Override
                    public void accept(List<VideoInfo> videoInfoList) throws Exception {
                        // Drops a response whose year no longer matches the selected one, e.g.
                        // after the user taps another year while a request is pending. page is not
                        // raised in that case.
                        if (!columnYear.equals(CustomColumnPopupWindow.this.columnYear)) {
                            return;
                        }
                        page++;
                        updateColumnVideoInfo(videoInfoList, isRefresh);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Failures only stop the loading indicators; the list keeps its data.
                        freshStatus();
                    }
                });
    }

    private void handlemoreRequest(ColumnVideoInformation videoInformation) {
        List<ColumnVideoInfoItem> videoInfoItems = videoInformation.columnVideoInfo;
        // An empty page hides the footer and returns. The "no more" toast appears only when the
        // network is up.
        if (ListUtils.isEmpty(videoInfoItems)) {
            if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                ToastUtils.getInstance().showShortToast(R.string.toast_no_more);
            }
            mMyPullToRefreshListView.hideFootView();
            return;
        } else {
            mTotalVideoInfoItemList.addAll(videoInfoItems);
        }
        List<VideoInfo> newVideoInfoItemList = new ArrayList<>();
        for (ColumnVideoInfoItem columnVideoInfoItem : videoInfoItems) {
            newVideoInfoItemList.add(columnVideoInfoItem.videoInfo);
        }
        freshStatus();
    }

    private void handleRefreshRequest(ColumnVideoInformation videoInformation) {
        // The refresh indicator is cleared first. The new items are prepended only when the
        // network is available.
        mMyPullToRefreshListView.onRefreshComplete();
        if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            List<ColumnVideoInfoItem> videoInfoItems = videoInformation.columnVideoInfo;
            mTotalVideoInfoItemList.addAll(0, videoInfoItems);
            List<VideoInfo> newVideoInfoItemList = new ArrayList<>();
            if (!ListUtils.isEmpty(videoInfoItems)){
                for (ColumnVideoInfoItem columnVideoInfoItem : videoInfoItems) {
                    newVideoInfoItemList.add(columnVideoInfoItem.videoInfo);
                }
            }
            freshStatus();
        }
    }

    /**
     * isRefreshOrAddToHead true replaces the adapter data and highlights the current video. False
     * appends the page to the end.
     */
    private void updateColumnVideoInfo(List<VideoInfo> videoInfoItemList, boolean isRefreshOrAddToHead) {
        if (isRefreshOrAddToHead) {
            mVerticalColumnVideoAdapter.setData(videoInfoItemList);
            if (!ListUtils.isEmpty(videoInfoItemList)) {
                mNoDataTv.setVisibility(View.GONE);
                // The selection is reset to -1 before each comparison, so it ends at the index
                // whose _id matches the current video, or at -1 when none matches.
                for (int i = 0; i < videoInfoItemList.size(); i++) {
                    mVerticalColumnVideoAdapter.setSelectedPosition(-1);
                    if (videoInfoItemList.get(i).get_id().equals(mCurrentVideoItem.get_id())) {
                        mVerticalColumnVideoAdapter.setSelectedPosition(i);
                        final int finalI = i;
                        // Posted so the list scrolls to the match after the new data has been laid
                        // out.
                        mMyPullToRefreshListView.getRefreshableView().post(new Runnable() {
                            @Override
                            public void run() {
                                ((ListView) mMyPullToRefreshListView.getRefreshableView()).setSelection(finalI);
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
            mVerticalColumnVideoAdapter.addData(videoInfoItemList, false);
            if (ListUtils.isEmpty(videoInfoItemList)) {
                ToastUtils.getInstance().showShortToast(R.string.toast_no_more);
            }
        }
        // Runs on every path, so the footer and refresh indicators never stay visible.
        freshStatus();
    }

    /**
     * Called after each success or failure to redraw the episode list and clear both loading
     * indicators.
     */
    private void freshStatus() {
        mVerticalColumnVideoAdapter.notifyDataSetChanged();
        mMyPullToRefreshListView.hideFootView();
        mMyPullToRefreshListView.onRefreshComplete();
    }

    /**
     * Redraws the year strip when it has entries, then reloads the first view of episodes using
     * the program id and year taken from the model.
     */
    private void updateColumnTimeInfo(ColumnVideoTimeModel columnVideoTimeModel, VideoInfoModel videoInfoModel) {
        if (!ListUtils.isEmpty(timeListBeanList)) {
            mHorizontalColumnTimeAdapter.notifyDataSetChanged();
        }
        loadColumnVideo(videoInfoModel.getData().getProgramInfo().getProgramId(),
                videoInfoModel.getData().getVideoInfo().getYear(), true);
    }

    /**
     * 初始化adapter和监听
     */
    private void initAdapterAndListener(final VideoInfo videoInfoItem) {
        mMyPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            }

        });

        // Reaching the end of the list requests the next page for the selected year and appends
        // it.
        mMyPullToRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadColumnVideo(mCurrentVideoItem.program_id, columnYear, false);
            }
        });

        mHorizontalColumnTimeAdapter = new HorizontalColumnTimeAdapter(mContext);
        mTimeRecyclerView.setAdapter(mHorizontalColumnTimeAdapter);
        mHorizontalColumnTimeAdapter.setOnItemClickListener(new HorizontalColumnTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mHorizontalColumnTimeAdapter.setSelectedPosition(position);
                mHorizontalColumnTimeAdapter.notifyDataSetChanged();
                // Ignores clicks until the year list has loaded. Otherwise it switches the year,
                // restarts paging and replaces the episode list.
                if (!ListUtils.isEmpty(timeListBeanList)) {
                    columnYear = timeListBeanList.get(position);
                    //点击年份之后，使page=1,再请求它的视频
                    page = 1;
                    loadColumnVideo(mCurrentVideoItem.program_id, columnYear, true);
                }
            }
        });
        mVerticalColumnVideoAdapter = new VerticalColumnVideoAdapter(mContext);
        mMyPullToRefreshListView.setAdapter(mVerticalColumnVideoAdapter);
        mMyPullToRefreshListView.setOnItemClickListener(this);
    }


    /**
     * Shown pinned to the bottom of the screen, using the given offsets. The gravity argument is
     * not used for the placement.
     */
    public static void showColumnPopuWin(Context context, INiceVideoPlayer niceVideoPlayer,
                                         VideoInfo videoInfoItem, View contentAboveAnchor,
                                         int gravity, int anchorX, int anchorY) {
        CustomColumnPopupWindow customColumnPopupWindow = new CustomColumnPopupWindow(context);
        customColumnPopupWindow.init(videoInfoItem).showAtLocation(contentAboveAnchor, Gravity.BOTTOM, anchorX, anchorY);
    }

    /**
     * Reads the platform's status bar dimension by name and returns 0 when the resource id cannot
     * be found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * @description 得到虚拟按键高度
     */
    private int getNavigationBarHeight(Context context) {
        // Reads the platform's navigation bar dimension by name, in pixels.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        Object item = adapter.getItem(position);
        if (item == null) return;

        // When the current video has no id, the popup closes and the detail screen opens for the
        // clicked item. This assumes the item is a VideoInfo.
        if (TextUtils.isEmpty(mCurrentVideoItem.get_id())) {//如果列表视频id为空，认为是全新的剧集，重新加载
            dismiss();
            IntentUtils.toVideoDetailActivity(mContext, ((VideoInfo) item).get_id());
            return;
        }
        if (item instanceof VideoInfo) {
            VideoInfo videoInfoItem = (VideoInfo) item;
            // The listener is static, so the one set most recently receives clicks from every
            // popup instance.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(videoInfoItem);
            }
            mCurrentVideoItem = videoInfoItem;
        }
        logger.debug("click_position={}", position);
        // The adapter's highlight is set one below the clicked list position.
        mVerticalColumnVideoAdapter.setSelectedPosition(position - 1);
        mVerticalColumnVideoAdapter.notifyDataSetChanged();
    }


    /**
     * Static, so it outlives any single window and must be set before episode clicks are to be
     * reported.
     */
    private static OnItemClickListener mOnItemClickListener;

    public static void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(VideoInfo videoInfoItem);
    }
}
