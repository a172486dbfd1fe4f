/*
 * Builds one channel's recommendation page: a focus carousel, a program strip, an "updated to"
 * grid, an editor's picks grid, a hot-play gallery with a downloaded background image, a paged
 * list of videos, and banner ads placed inside the scroll container. Loading starts in
 * onActivityCreated, and pull-to-refresh or returnTopAndRefresh repeat it; each path calls
 * requestNet. requestNet zips a content page with an ad stream, updates the sections on the main
 * thread, then runs three batch counter requests and hands their results to the matching adapters
 * as second data. For the "video_all" channel it also loads the subscription list into the program
 * strip, framed by two fixed entry items. The page field is shared by initData, the load-more
 * listener and the request's error rollback; pausing or hiding the fragment releases the shared
 * video player.
 */
package com.tortemex.newvideo.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.share.GenerateShareUrl;
import com.elnonor.core.bean.ProgramInfo;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.VideoPathResourcesJson;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.core.bean.favors.SubscribeProgramBean;
import com.elnonor.core.bean.favors.SubscribeProgramJson;
import com.elnonor.core.bean.praise.CountBean;
import com.tortemex.newvideo.customshare.EditPage;
import com.tortemex.newvideo.customshare.NotifyShareCallback;
import com.tortemex.newvideo.customshare.OneKeyShare;
import com.tortemex.newvideo.customshare.OneKeyShareContainer;
import com.elnonor.share.callback.SharedCallBackImpl;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.serverapi.ads.flow.WorldFocusBannerResourceMapping;
import com.tortemex.newvideo.serverapi.ads.flow.WorldFocusBannerResourcePutting;
import com.tortemex.newvideo.serverapi.ads.flow.WorldPuttingBiFunction;
import com.tortemex.newvideo.ui.activity.AllProgramActivity;
import com.tortemex.newvideo.ui.adapter.ProgramUpdateAdapter;
import com.tortemex.newvideo.ui.adapter.WonderfulVideoRecycleViewAdapter;
import com.tortemex.newvideo.ui.adapter.WorldHeaderViewPagerAdapter;
import com.tortemex.newvideo.ui.adapter.WorldProgramRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.holder.HotPlayGalleryAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.ScaleAlphaPageTransformer;
import com.tortemex.newvideo.widget.WorldHeadFlowView;
import com.tortemex.newvideo.widget.decoration.RecyclerItemDecoration;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.mob.mobapm.proxy.URLConnectionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 特型-推荐页面-全部页面 Fragment
 */
public class WorldAllFragment extends Fragment implements View.OnClickListener, NotifyShareCallback {
    Logger logger = LoggerFactory.getLogger(WorldAllFragment.class);

    /**
     * Captured in onAttach and used only to build the program strip's layout manager; every other
     * place in this class calls getActivity() instead.
     */
    private Activity mActivity;
    private LinearLayout mWolrdRootLl;
    private SmartRefreshLayout mSmartRefreshLayout;
    private WonderfulVideoRecycleViewAdapter mWonderfulVideoRecycleViewAdapter; //精彩视频adapter
    private RecyclerView mWellVideoRecyclerView;//精彩视频

    private WorldHeadFlowView mHeadFlowView;//特型顶部轮播图
    private WorldHeaderViewPagerAdapter mWorldHeaderViewPagerAdapter;
    private ProgramUpdateAdapter programUpdateAdapter;//更新至
    private ProgramUpdateAdapter editorChooseAdapter;//编辑精选
    private HotPlayGalleryAdapter mGalleryAdapter_HotPlay;
    private ViewPager mHotPlayViewPager;
    private ImageView mViewPagerBgIv, mImageView;
    private TextView mTitleTv;
    private TextView mDesTv;
    private FrameLayout mFrameLayout;
    private RelativeLayout mRelativeLayout;
    private TextView mWellVideoTv;
    private RelativeLayout mNewestLayout;

    private OneKeyShare mOnekeyShare;

    private TextView mUpdateModelNameTv;   //更新至 text
    private RecyclerView mUpdateProgramRecyclerView;
    private RecyclerView mEditorChooseRecyclerView;
    private RelativeLayout mProgramFl;
    private FrameLayout mAllProgramEnterFl;
    private TextView mTipTitle;//订阅更多
    private TextView mMySubscribe;//我的订阅

    private WorldProgramRecyclerViewAdapter mWorldProgramRecyclerViewAdapter;
    private RecyclerView mProgramRecyclerView;

    /**
     * Starts as "video_all" but onCreate overwrites it whenever arguments exist, so a bundle
     * without the "channelId" key leaves it null. The "video_all" value switches on subscription
     * loading, the two fixed strip entries and their click handling, and hides the all-program
     * entry frame.
     */
    private String mChannel_id = "video_all"; //精彩视频的大ID
    /**
     * Set from the tops list of each first-page response. The page-change listener reads it by
     * position, so gallery positions must match indices in this list; while it is null or empty
     * the listener does nothing.
     */
    private List<VideoInfo> topsList;

    private ScrollView mScrollView;
    private RelativeLayout mEditorChooseRl;

    /**
     * Set when a request starts and reset when its counter stage finishes, so the logged interval
     * covers the content call, the ad zip and the counter calls together.
     */
    private long startTime;
    /**
     * Replaced on every setImageToBlur call; the download thread in getImageBitmap sends its
     * decoded bitmap to whichever instance this field holds when the decode ends.
     */
    private Handler mHandler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional: with no bundle the default channel id stays, and with a bundle
        // the id is always taken from the "channelId" key.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannel_id = bundle.getString("channelId");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_world_all, container, false);
        // Order matters: initAdapterAndListener attaches adapters and listeners to the views that
        // initView looks up, so swapping these calls would leave those fields null.
        initView(view);
        initAdapterAndListener();
        return view;
    }

    /**
     * Looks up every section's views, gives each list its layout manager, and sizes the hot-play
     * frame and pager from the window width so the gallery keeps fixed proportions on any screen.
     */
    private void initView(View view) {
        mWolrdRootLl = (LinearLayout) view.findViewById(R.id.world_container);
        mScrollView = (ScrollView) view.findViewById(R.id.scroll);
        mHeadFlowView = (WorldHeadFlowView) view.findViewById(R.id.worldHeadFlowView);

        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);

        mTipTitle = (TextView) view.findViewById(R.id.tv_all_program_enter);
        mImageView = (ImageView) view.findViewById(R.id.iv_all_program_enter);
        mAllProgramEnterFl = (FrameLayout) view.findViewById(R.id.fl_all_program_enter);
        // The fragment itself is the click listener; onClick acts only on this entry frame's id.
        mAllProgramEnterFl.setOnClickListener(this);

        mProgramFl = (RelativeLayout) view.findViewById(R.id.fl_program_location);
        mMySubscribe = (TextView) view.findViewById(R.id.my_subscribe);
        mProgramRecyclerView = (RecyclerView) view.findViewById(R.id.rv_program_ifeng_tv);
        //节目
        LinearLayoutManager programLinear = new LinearLayoutManager(mActivity);
        // Horizontal strip of program items; its adapter and click handling are set in
        // initAdapterAndListener.
        programLinear.setOrientation(LinearLayoutManager.HORIZONTAL);
        mProgramRecyclerView.setLayoutManager(programLinear);

        // 精彩视频
        mWellVideoRecyclerView = (RecyclerView) view.findViewById(R.id.Rv_video);
        LinearLayoutManager videoLinear = new LinearLayoutManager(getActivity());
        videoLinear.setOrientation(LinearLayoutManager.VERTICAL);
        // Nested scrolling is off so this list lays out in full inside the outer ScrollView and
        // scrolls with the page rather than on its own; the two grids below do the same.
        mWellVideoRecyclerView.setNestedScrollingEnabled(false);
        mWellVideoRecyclerView.setLayoutManager(videoLinear);
        mWellVideoTv = (TextView) view.findViewById(R.id.tv_well_video);

        //新晋
        mNewestLayout = (RelativeLayout) view.findViewById(R.id.rl_newest);

        //更新至
        mUpdateModelNameTv = (TextView) view.findViewById(R.id.tv_model_name);
        mUpdateProgramRecyclerView = (RecyclerView) view.findViewById(R.id.rv_update_program);
        // Two-column grid with spacing set in dp and converted to pixels; the editor's picks grid
        // below repeats the same values, so change both together to keep the sections aligned.
        mUpdateProgramRecyclerView.addItemDecoration(new RecyclerItemDecoration(DisplayUtils.convertDipToPixel(3), DisplayUtils.convertDipToPixel(15), 2));
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mUpdateProgramRecyclerView.setLayoutManager(layoutManager);
        mUpdateProgramRecyclerView.setNestedScrollingEnabled(false);

        // 编辑精选
        mEditorChooseRecyclerView = (RecyclerView) view.findViewById(R.id.rv_edit_choose);
        mEditorChooseRl = (RelativeLayout) view.findViewById(R.id.rl_edit_choose);
        mEditorChooseRecyclerView.addItemDecoration(new RecyclerItemDecoration(DisplayUtils.convertDipToPixel(3), DisplayUtils.convertDipToPixel(15), 2));
        RecyclerView.LayoutManager editorLayoutManager = new GridLayoutManager(getActivity(), 2);
        mEditorChooseRecyclerView.setLayoutManager(editorLayoutManager);
        mEditorChooseRecyclerView.setNestedScrollingEnabled(false);

        mHotPlayViewPager = (ViewPager) view.findViewById(R.id.vp_hot_play);
        mViewPagerBgIv = (ImageView) view.findViewById(R.id.iv_hot_play_bg);
        mTitleTv = (TextView) view.findViewById(R.id.tv_hot_title);
        mDesTv = (TextView) view.findViewById(R.id.tv_hot_des);

        // This field is declared near the end of the class.
        mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_hot_play);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.ll_vp_hot_play);
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.rl_hot_play);
        // The cast needs the frame's parent to be a RelativeLayout. Height is window width × 100 /
        // 180 in integer math; a 1080 px wide window gives 1080 × 100 / 180 = 600 px.
        RelativeLayout.LayoutParams linearLayoutparam = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
        linearLayoutparam.height = DisplayUtils.getWindowWidth() * 100 / 180;
        mFrameLayout.setLayoutParams(linearLayoutparam);
        FrameLayout.LayoutParams viewPagerParam = (FrameLayout.LayoutParams) mHotPlayViewPager.getLayoutParams();
        // Pager width is window width × 57 / 180 and height is that width × 150 / 115, both
        // truncated. For 1080 px: width 1080 × 57 / 180 = 342, height 342 × 150 / 115 = 446.
        int width = DisplayUtils.getWindowWidth() * 57 / 180;
        int height = width * 150 / 115;
        viewPagerParam.width = width;
        viewPagerParam.height = height;
        mHotPlayViewPager.setLayoutParams(viewPagerParam);
        // 初始化分享
        mOnekeyShare = new OneKeyShare(getActivity());
    }

    private void initAdapterAndListener() {
        //创建adapter
        mWorldHeaderViewPagerAdapter = new WorldHeaderViewPagerAdapter(null, getActivity(), "");
        //设置adapter
        mHeadFlowView.setViewPagerAdapter(mWorldHeaderViewPagerAdapter);
        //更新至适配器
        programUpdateAdapter = new ProgramUpdateAdapter(getActivity());
        // Two ProgramUpdateAdapter instances serve different sections: this one shows "updated to"
        // items and the next one shows editor's picks.
        mUpdateProgramRecyclerView.setAdapter(programUpdateAdapter);
        //编辑精选适配器
        editorChooseAdapter = new ProgramUpdateAdapter(getActivity());
        mEditorChooseRecyclerView.setAdapter(editorChooseAdapter);
        //节目适配器
        mWorldProgramRecyclerViewAdapter = new WorldProgramRecyclerViewAdapter(getActivity(), mChannel_id);
        // The adapter receives the channel id once, here, so it sees the value set in onCreate and
        // not any later change.
        mProgramRecyclerView.setAdapter(mWorldProgramRecyclerViewAdapter);

        // Starts with no data; updateProgramInfomation supplies the image views and the tops list
        // when the first page arrives.
        mGalleryAdapter_HotPlay = new HotPlayGalleryAdapter(getActivity(), null);
        ScaleAlphaPageTransformer pageTransformer = new ScaleAlphaPageTransformer(1f, 0.9f, 1f, 1f);
        pageTransformer.setType(true, true);
        // Passing true as the first argument makes ViewPager draw its pages in reverse order while
        // applying the scale and alpha transformer.
        mHotPlayViewPager.setPageTransformer(true, pageTransformer);
        mHotPlayViewPager.setAdapter(mGalleryAdapter_HotPlay);
        // Keeps up to three pages on each side of the current one created, so neighbouring gallery
        // images stay loaded while swiping.
        mHotPlayViewPager.setOffscreenPageLimit(3);
        mHotPlayViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selection can fire before any tops have loaded, for example while the adapter is
                // still empty.
                if (ListUtils.isEmpty(topsList)) {
                    return;
                }
                // Both text views show the selected item's title, and the background is reloaded
                // from that item's cover.
                mTitleTv.setText(topsList.get(position).title);
                mDesTv.setText(topsList.get(position).title);
                setImageToBlur(topsList.get(position).cover, mViewPagerBgIv);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Touches anywhere on the surrounding frame are passed to the pager, so a swipe that
        // starts outside the pager's own bounds still turns the gallery; the pager's return value
        // decides whether the event counts as consumed.
        mFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mHotPlayViewPager.dispatchTouchEvent(event);
            }
        });
        //精彩视频适配器
        mWonderfulVideoRecycleViewAdapter = new WonderfulVideoRecycleViewAdapter(getActivity());
        mWellVideoRecyclerView.setAdapter(mWonderfulVideoRecycleViewAdapter);
        mWonderfulVideoRecycleViewAdapter.setOnBackClickListener(new WonderfulVideoRecycleViewAdapter.OnWellVideoItemOnClick() {
            @Override
            public void onProgramClick(VideoInfo videoInfo, int pos) {
                // Ad items open their ad URL in a web view instead of navigating to a program; the
                // same check appears in the next callback.
                if ("ad".equals(videoInfo.resource_type)) {
                    IntentUtils.startWebViewActivity(getActivity(), videoInfo.adUrl, videoInfo.title);
                } else {
                    IntentUtils.toProgramActivity(getActivity(), videoInfo.program_id);
                }
            }

            @Override
            public void onLookNormalVideoClick(VideoInfo videoInfo, int pos) {
                if ("ad".equals(videoInfo.resource_type)) {
                    IntentUtils.startWebViewActivity(getActivity(), videoInfo.adUrl, videoInfo.title);
                } else {
                    // Non-ad items need a lookup to find the full video for this program and
                    // episode before the detail screen can open.
                    getNormalVideoId(videoInfo.program_id, videoInfo.episode);
                }
            }

            @Override
            public void onShareVideoClick(VideoInfo videoInfo, int pos) {
                showSharePop(videoInfo, pos);
            }

            @Override
            public void onJumpToVideoDetailActivityClick(VideoInfo videoInfo, int pos) {
                IntentUtils.toVideoDetailActivity(getActivity(), videoInfo.get_id());

            }
        });
        // Pull-to-refresh goes through initData, which resets page to 1 before requesting, so
        // every section is rebuilt rather than appended.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新第一页数据
                initData();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                //加载第二页，第三页，第四页。。。。
                page++;
                // page was already incremented, so it names the page being requested. If that
                // request fails, the error consumer in requestNet steps it back: moving from page
                // 2 to 3 and failing leaves page at 2 again.
                requestNet(page, DataInterface.PAGESIZE, mChannel_id);
            }
        });

        //节目点击item,跳转到节目详情页面
        mWorldProgramRecyclerViewAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                //如果是全部，点击“全部”跳转
                if ("video_all".equalsIgnoreCase(mChannel_id)) {
                    // For "video_all" the strip holds "全部欄目" at index 0 and "訂閱更多" at the last
                    // index, both added in requestNet. With three subscriptions there are five
                    // items, so itemCount is 4, and positions 0 and 4 open the all-programs
                    // screen.
                    int itemCount = mWorldProgramRecyclerViewAdapter.getItemCount() - 1;
                    //第一个是“全部”，最后一个是“订阅更多”，都需要跳转
                    if (position == 0 || position == itemCount) {
                        //跳转到“全部节目”
                        IntentUtils.startAllWediaActivity(getActivity());
                        return;
                    }
                    // Positions between the two fixed entries map straight to subscribed programs
                    // in the adapter's item list.
                    IntentUtils.toProgramActivity(getActivity(), ((ProgramInfo) mWorldProgramRecyclerViewAdapter.getItems().get(position)).get_id());
                } else {
                    // Other channels have no fixed entries, so every position maps to a program.
                    IntentUtils.toProgramActivity(getActivity(), ((ProgramInfo) mWorldProgramRecyclerViewAdapter.getItems().get(position)).get_id());
                }
            }
        });

    }

    /**
     * 显示分享信息
     *
     * @param videoInfo
     * @param pos
     */
    private void showSharePop(VideoInfo videoInfo, int pos) {
        // A null item shows no panel, and the shared share helper is left unchanged.
        if (videoInfo == null) {
            return;
        }
        //显示分享面板
        OneKeyShareContainer.oneKeyShare = mOnekeyShare;
        // The container's static field is pointed at this fragment's helper before the panel
        // opens, and a new callback wrapping this video is set each time.
        mOnekeyShare.setSharedCallBackImpl(new SharedCallBackImpl(videoInfo));

        // The program name is wrapped in corner brackets before the video title; program "A" with
        // title "B" gives "【A】B", while the summary is just "B".
        String title = "【" + videoInfo.program_name + "】" + videoInfo.title;
        String summary = videoInfo.title;
        String imageUrl = videoInfo.cover;
        String url = GenerateShareUrl.gen(videoInfo.resource_type, videoInfo.get_id());
        // The second URL is the generated share URL with fixed channel parameters appended after
        // an "&".
        String shareSinaUrl = url + "&channelID=r06&channelCode=r06";

        // The video list serves as the anchor view for the pop-up, and this fragment is passed as
        // the NotifyShareCallback.
        mOnekeyShare.shareVodWithPopWindow(title, summary, imageUrl, url, shareSinaUrl, mWellVideoRecyclerView, WorldAllFragment.this, false, true, videoInfo);
    }

    /**
     * 精彩视频点击进入获取正片
     *
     * @param program_id
     * @param episode
     */
    private void getNormalVideoId(final String program_id, final String episode) {
        // Asks the content API for the program's sources of type "1" for the given episode; the
        // call runs on the io scheduler and its result is delivered on the main thread.
        ServerV2.getElnoNorContentApi().programSourcesByType(program_id, episode, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoInfo>>() {
                    @Override
                    public void accept(List<VideoInfo> videoInfos) throws Exception {
                        // Only the first returned entry is used to open the detail screen.
                        if (!ListUtils.isEmpty(videoInfos)) {
                            IntentUtils.toVideoDetailActivity(getActivity(), videoInfos.get(0).get_id());
                        } else {
                            // An empty result shows a toast and falls back to the program page, so
                            // the click always leads somewhere when the call succeeds.
                            ToastUtils.getInstance().showShortToast("未查詢到正片,為您轉到相關節目");
                            IntentUtils.toProgramActivity(getActivity(), program_id);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a failed call the error is only printed: no toast and no navigation.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The "video_all" page hides this entry frame, since its program strip carries the
        // all-program entries itself.
        if ("video_all".equals(mChannel_id)) {
            mAllProgramEnterFl.setVisibility(View.GONE);
        }
        // The first load starts here, after onCreateView has built the views and adapters that
        // requestNet writes into.
        initData();

    }

    /**
     * Returns the current channel id, which is null when the arguments bundle lacked the
     * "channelId" key.
     */
    public String getChannel_id() {
        return mChannel_id;
    }

    protected void initData() {
        // Resetting page first keeps later load-more calls counting up from the first page.
        page = 1;
        requestNet(DataInterface.PAGE_1, DataInterface.PAGESIZE, mChannel_id);
    }

    public void returnTopAndRefresh() {
        mScrollView.scrollTo(0, 0);
        // After jumping to the top, the refresh is triggered with a 200 ms delay; that fires the
        // refresh listener, which calls initData.
        mSmartRefreshLayout.autoRefresh(200);
    }

    /**
     * Shared paging state. requestNet's parameter has the same name and hides this field, so its
     * error handler has to write WorldAllFragment.this.page to reach it.
     */
    int page = 1;

    /**
     * Runs one page load: the content request zipped with ads, the section updates, then the
     * counter requests. For "video_all" it also reloads the subscription strip on every page,
     * including load-more.
     */
    private void requestNet(final int page, final int pagesize, final String channelId) {
        // A failed ad stream becomes an empty map, so the zip below still emits the content page,
        // just without ads.
        Observable adsObservable = Observable.create(new InfoStreamSourceObservable(channelId, new WorldFocusBannerResourceMapping())).onErrorReturnItem(new HashMap<>());
        startTime = System.currentTimeMillis();
        // The putting function receives the page number and the video adapter's item count as it
        // stands now, before this page's items are added, to decide where ads go in the combined
        // result.
        ServerV2.getElnoNorContentApi()
                .videoCategoryResources(channelId, page, pagesize)
                .zipWith(adsObservable, new WorldPuttingBiFunction(new WorldFocusBannerResourcePutting(page, mWonderfulVideoRecycleViewAdapter.getItemCount())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<VideoPathResourcesJson, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(VideoPathResourcesJson videoPathResourcesJson) throws Exception {
                        // Both indicators are ended whichever action started the request, so one
                        // handler serves both refresh and load-more.
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();

                        //正常请求
                        if (page == 1) {
                            // Page 1 rebuilds every section; any other page only appends to the
                            // video list. The counter stage below runs in both cases.
                            updateProgramInfomation(videoPathResourcesJson);
                        } else {
                            updateMoreProgramInfomation(videoPathResourcesJson);
                        }

                        // One batch counter request per section, each built from the same response
                        // lists that were just shown and observed on the main thread because the
                        // zip function writes to adapters.
                        Observable<List<CounterInfo>> engineeringSelectionOb = CounterObservableSources.makeCounterBatchObservable(videoPathResourcesJson.recommends).observeOn(AndroidSchedulers.mainThread());
                        Observable<List<CounterInfo>> updateToOb = CounterObservableSources.makeCounterBatchObservable(videoPathResourcesJson.updates).observeOn(AndroidSchedulers.mainThread());
                        Observable<List<CounterInfo>> bestVideoonOb = CounterObservableSources.makeCounterBatchObservable(videoPathResourcesJson.resources).observeOn(AndroidSchedulers.mainThread());

                        // The zip waits for all three counter lists. If any of them fails, the
                        // whole chain goes to the error consumer, which then also runs the page
                        // rollback.
                        return Observable.zip(engineeringSelectionOb, updateToOb, bestVideoonOb, new Function3<List<CounterInfo>, List<CounterInfo>, List<CounterInfo>, String>() {
                            @Override
                            public String apply(List<CounterInfo> engineeringSelectionList, List<CounterInfo> updateToList, List<CounterInfo> bestVideoonList) throws Exception {

                                // Each counter list goes to the adapter showing the items it was
                                // requested for. Page 1 cleared the second data of all three
                                // adapters first, so fresh counters do not mix with old ones.
                                editorChooseAdapter.addAllSecond(engineeringSelectionList);
                                programUpdateAdapter.addAllSecond(updateToList);
                                mWonderfulVideoRecycleViewAdapter.addAllSecond(bestVideoonList);
                                // The returned string is only a label for the debug log in the
                                // subscriber.
                                return "counter query ";
                            }
                        });
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        logger.debug(s + " done");
                        // Logs the time since startTime, then resets startTime, so a second
                        // request would measure from this point.
                        long interval = System.currentTimeMillis() - startTime;
                        startTime = System.currentTimeMillis();
                        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss:SSS", Locale.getDefault());
                        logger.info("videoCategoryResource spend time " + interval);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Indicators are ended here as well, since a failure skips the flatMap
                        // that normally ends them.
                        throwable.printStackTrace();
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        // Rolls back only a load-more page, and only if no newer action changed
                        // the field. Load-more sets page to 3 and fails: field 3 equals 3, so it
                        // becomes 2. If a refresh had reset it to 1 in the meantime, 1 ≠ 3 and it
                        // stays 1.
                        if (page != 1 && WorldAllFragment.this.page == page) {
                            WorldAllFragment.this.page = page - 1;
                        }
                    }
                });


        // Runs alongside the content request and does not wait for it; its result replaces the
        // program strip whatever page is being loaded.
        if ("video_all".equalsIgnoreCase(channelId)) {
            ServerV2.getFengShowUserApi()
                    .subscribeList(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SubscribeProgramJson>() {
                        @Override
                        public void accept(SubscribeProgramJson json) throws Exception {
                            // The strip is shown even when the subscription list is empty, since
                            // the two fixed entries are still added.
                            mProgramFl.setVisibility(View.VISIBLE);
                            mProgramRecyclerView.setVisibility(View.VISIBLE);

                            List<SubscribeProgramBean> data = json.data;
                            List<ProgramInfo> programInfoList = new ArrayList<>();
                            JSONObject object = new JSONObject();
                            // Each subscription's res_info string is parsed as JSON, and only its
                            // title, icon and _id become a ProgramInfo.
                            for (int i = 0; i < data.size(); i++) {
                                try {
                                    object = new JSONObject(data.get(i).res_info);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String title = object.optString("title");
                                String icon = object.optString("icon");
                                String _id = object.optString("_id");

                                ProgramInfo programInfo = new ProgramInfo();
                                programInfo.title = title;
                                programInfo.icon = icon;
                                programInfo.set_id(_id);
                                programInfoList.add(programInfo);
                            }

                            //如果是全部，添加“全部”、“订阅更多”
                            if ("video_all".equalsIgnoreCase(mChannel_id)) {
                                // The entry at index 0 and the one appended at the end must stay
                                // at these positions, because the strip's click listener tests for
                                // exactly index 0 and the last index.
                                ProgramInfo info = new ProgramInfo();
                                info.title = "全部欄目";
                                programInfoList.add(0, info);

                                ProgramInfo subscribeInfo = new ProgramInfo();
                                subscribeInfo.title = "訂閱更多";
                                programInfoList.add(programInfoList.size(), subscribeInfo);
                            }

                            //更新节目Item
                            mWorldProgramRecyclerViewAdapter.addAll(programInfoList, 0, true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // When the subscription request fails, the strip is still shown with
                            // only the two fixed entries, so the all-programs screen stays
                            // reachable from both.
                            mProgramFl.setVisibility(View.VISIBLE);
                            mProgramRecyclerView.setVisibility(View.VISIBLE);
                            List<ProgramInfo> programInfoList = new ArrayList<>();
                            if ("video_all".equalsIgnoreCase(mChannel_id)) {
                                ProgramInfo info = new ProgramInfo();
                                info.title = "全部欄目";
                                programInfoList.add(0, info);

                                ProgramInfo subscribeInfo = new ProgramInfo();
                                subscribeInfo.title = "訂閱更多";
                                programInfoList.add(programInfoList.size(), subscribeInfo);
                            }
                            //更新节目Item
                            mWorldProgramRecyclerViewAdapter.addAll(programInfoList, 0, true);
                        }
                    });
        }
    }

    /**
     * Used for pages after the first: only the video list grows. An empty page changes nothing,
     * including the section label.
     */
    private void updateMoreProgramInfomation(VideoPathResourcesJson videoPathResourcesJson) {
        //精彩视频
        List<VideoInfo> resources = videoPathResourcesJson.resources;
        // Appends without clearing, keeping earlier pages' videos above the new ones.
        if (!ListUtils.isEmpty(resources)) {
            mWellVideoTv.setVisibility(View.VISIBLE);
            mWonderfulVideoRecycleViewAdapter.addAll(resources);
        }
    }

    /**
     * Rebuilds every section from a first-page response. Each section with data is shown and
     * refilled; the focus carousel, "updated to" label, editor's picks and video label are hidden
     * when their list is empty.
     */
    private void updateProgramInfomation(VideoPathResourcesJson videoPathResourcesJson) {

        //节目
        List<ProgramInfo> programs = videoPathResourcesJson.programs;
        if (!ListUtils.isEmpty(programs)) {
            // Content-supplied programs are used only outside "video_all"; that channel fills the
            // strip from subscriptions in requestNet instead.
            if (!"video_all".equalsIgnoreCase(mChannel_id)) {
                mMySubscribe.setVisibility(View.GONE);
                mProgramFl.setVisibility(View.VISIBLE);
                mProgramRecyclerView.setVisibility(View.VISIBLE);
                //更新节目Item
                mWorldProgramRecyclerViewAdapter.addAll(programs, 0, true);
            }
        }
        //焦点区域
        List<VideoInfo> focuses = videoPathResourcesJson.focuses;
        // Data is set and the adapter notified before auto-flow starts, so the carousel never
        // cycles over the old items.
        if (!ListUtils.isEmpty(focuses)) {
            mHeadFlowView.setVisibility(View.VISIBLE);
            mWorldHeaderViewPagerAdapter.setData(focuses);
            mWorldHeaderViewPagerAdapter.notifyDataSetChanged();
            mHeadFlowView.startAutoFlow();
        } else {
            mHeadFlowView.setVisibility(View.GONE);
        }
        //更新至
        List<VideoInfo> updates = videoPathResourcesJson.updates;
        if (!ListUtils.isEmpty(updates)) {
            mUpdateModelNameTv.setVisibility(View.VISIBLE);
            // Both the main and the second data are cleared before refilling, so counters added
            // later by the zip line up only with these new items.
            programUpdateAdapter.clear();
            programUpdateAdapter.clearSecond();
            programUpdateAdapter.addAll(updates);
        } else {
            mUpdateModelNameTv.setVisibility(View.GONE);
        }
        //编辑精选
        List<VideoInfo> recommends = videoPathResourcesJson.recommends;
        if (!ListUtils.isEmpty(recommends)) {
            mEditorChooseRl.setVisibility(View.VISIBLE);
            editorChooseAdapter.clear();
            editorChooseAdapter.clearSecond();
            editorChooseAdapter.addAll(recommends);
        } else {
            mEditorChooseRl.setVisibility(View.GONE);
        }
        //精彩视频
        List<VideoInfo> resources = videoPathResourcesJson.resources;
        if (!ListUtils.isEmpty(resources)) {

            mWellVideoTv.setVisibility(View.VISIBLE);
            // Cleared before adding so a refresh replaces the list instead of appending to the
            // previous first page.
            mWonderfulVideoRecycleViewAdapter.clear();
            mWonderfulVideoRecycleViewAdapter.clearSecond();

            mWonderfulVideoRecycleViewAdapter.addAll(resources, 0, true);
        } else {
            mWellVideoTv.setVisibility(View.GONE);
        }

        //热播
        topsList = videoPathResourcesJson.tops;
        // topsList is reassigned before use here, so the page-change listener reads the new items
        // from now on.
        if (!ListUtils.isEmpty(topsList)) {
            // One image view is built per top item in list order, keeping gallery positions
            // aligned with topsList indices.
            final List<ImageView> imageViewList = getImageViewList(topsList);
            mGalleryAdapter_HotPlay.setData(imageViewList, topsList);
            mGalleryAdapter_HotPlay.notifyDataSetChanged();
            mTitleTv.setText(topsList.get(0).title);
            mDesTv.setText(topsList.get(0).title);
            // With two or more items the gallery opens on index 1 and loads index 1's cover as the
            // background; with a single item it stays on index 0 and loads that cover.
            if (topsList.size() >= 2) {
                mHotPlayViewPager.setCurrentItem(1);
                setImageToBlur(topsList.get(1).cover, mViewPagerBgIv);
            } else {
                setImageToBlur(topsList.get(0).cover, mViewPagerBgIv);
            }
        } else {
            mRelativeLayout.setVisibility(View.GONE);
        }
        // Banners arrive keyed by slot number. Views tagged "banner" from a previous load are
        // removed from the scroll's first child before new ones are added.
        if (null != videoPathResourcesJson.banner) {
            LinearLayout cardContainer = (LinearLayout) mScrollView.getChildAt(0);
            for (int i = 0; i < cardContainer.getChildCount(); i++) {
                if ("banner".equals(cardContainer.getChildAt(i).getTag())) {
                    cardContainer.removeViewAt(i);
                }
            }
            // Iterates by position and reads each key, so the key, not the position, decides where
            // an ad goes.
            for (int i = 0; i < videoPathResourcesJson.banner.size(); i++) {
                int index = videoPathResourcesJson.banner.keyAt(i);
                final VideoInfo videoInfo = videoPathResourcesJson.banner.get(index);
                // Inflated with the container as parent only to get layout params; the view is
                // attached later at a chosen index.
                RelativeLayout adRoot = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_banner_ads, cardContainer, false);
                adRoot.setTag("banner");
                ImageView adIv = (ImageView) adRoot.findViewById(R.id.ad_iv);
                TextView adSource = (TextView) adRoot.findViewById(R.id.ad_source);
                TextView adTitle = (TextView) adRoot.findViewById(R.id.ad_title);
                adSource.setText(videoInfo.source);
                adTitle.setText(videoInfo.title);
                Glide.with(this)
                        .load(videoInfo.cover)
                        .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                        .transition(GlideTransitionManager.makeTransition())
                        .into(adIv);
                // Key 4 goes right after the editor's picks block and key 6 right after the
                // "newest" block; a banner under any other key is inflated but never added. Keys
                // {4, 6} give two ads.
                if (index == 4) {
                    cardContainer.addView(adRoot, cardContainer.indexOfChild(mEditorChooseRl) + 1);
                } else if (index == 6) {
                    cardContainer.addView(adRoot, cardContainer.indexOfChild(mNewestLayout) + 1);
                }
                // A tap opens the banner's ad URL in a web view, titled with the banner's title.
                adRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.startWebViewActivity(getActivity(), videoInfo.adUrl, videoInfo.title);
                    }
                });
            }

        }
    }

    /**
     * Produces one FIT_XY image view per item for the gallery adapter, loading each cover through
     * the 360 URL helper with a placeholder drawable; the loads start asynchronously and fill the
     * views later.
     */
    private List<ImageView> getImageViewList(List<VideoInfo> topList) {
        List<ImageView> imageViewList = new ArrayList<>();
        for (int i = 0; i < topList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String imageUrl = topList.get(i).cover;
            Glide.with(getActivity())
                    .load(ImageUrlUtils.ImageUrl_360(imageUrl))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .transition(GlideTransitionManager.makeTransition())
                    .into(imageView);
            imageViewList.add(imageView);
        }
        return imageViewList;
    }

    Bitmap blurBitmap;
    Bitmap bitmap;
    int x;

    /**
     * Starts a background download of the image when the URL is non-empty, then installs a new
     * handler for the messages that download sends with what set to 100.
     */
    @SuppressLint("HandlerLeak")
    private void setImageToBlur(String url, ImageView view) {
        getResources();
        //判断是否为空，加载网络图片
        if (!TextUtils.isEmpty(url)) {
            getImageBitmap(url);
        }
        /**
         * 在Handler中接收图片加载完成的消息
         */
        mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 100:
                }
            }
        };
    }

    /**
     * 用来获取网络图片的Bitmap
     *
     * @return
     */
    private Bitmap getImageBitmap(final String url) {
        // A new thread is started on every call. A malformed URL is printed and the thread ends
        // without sending anything; otherwise the connection opens through the instrumentation
        // wrapper and the response stream is decoded.
        new Thread(new Runnable() {
            public void run() {
                URL imgUrl = null;
                try {
                    imgUrl = new URL(url); //传递一个url地址
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection con = (HttpURLConnection) URLConnectionInstrumentation.openConnection(imgUrl.openConnection());
                    con.setDoInput(true);
                    con.connect();
                    InputStream is = con.getInputStream();
                    // The decoded image is stored in the shared bitmap field and also sent as the
                    // message object, so the handler receives it directly.
                    bitmap = BitmapFactory.decodeStream(is);
                    android.os.Message msg = new android.os.Message();
                    msg.obj = bitmap;
                    msg.what = 100;
                    // The message goes to the handler held in mHandler at that moment, which is
                    // the one installed by the latest setImageToBlur call.
                    mHandler.sendMessage(msg);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Returns whatever the field holds when start() returns; the image decoded by this call
        // reaches the page through the handler message.
        return bitmap;
    }

    @Override
    public void onClick(View view) {
        // Only the all-program entry frame is handled; it opens AllProgramActivity with a slide-in
        // from the left.
        int id = view.getId();
        if (id == R.id.fl_all_program_enter) {
            Intent intent = new Intent(getActivity(), AllProgramActivity.class);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.info("------>stop");
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.info("------>onPause");
        // Pausing the fragment releases the player held by the shared manager, stopping any inline
        // video playing in the list.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logger.info("------>setUserVisibleHint " + isVisibleToUser);
        // When a pager hides this page, the shared player is released as well; becoming visible
        // again starts nothing.
        if (!isVisibleToUser) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }

    /**
     * Assigned in initView from the hot-play linear layout.
     */
    private LinearLayout mLinearLayout;

    /**
     * 分享回调
     *
     * @param isShow
     */
    @Override
    public void notifyShareWindowIsShow(boolean isShow) {
        String sharedId = new CountBean()._id;
    }

    @Override
    public void notifyPlayerPauseForShareWebQQ(boolean isPause) {

    }

    @Override
    public void notifyShare(EditPage shareType, boolean isVideo) {

    }
}
