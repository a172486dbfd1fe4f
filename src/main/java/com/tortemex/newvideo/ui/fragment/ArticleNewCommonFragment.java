/*
 * Shows one channel's paged article list with pull-to-refresh, load-more, a skeleton placeholder
 * and a cached first page. The channel name, path and id come from the fragment arguments, and the
 * id drives every request and the cache key. requestArticleListData zips a server page with an
 * ad-stream map and passes it through an update transformer and a watched-state step. On the main
 * thread it hands the result to paintCacheData, which caches page 1, puts the top items first, and
 * fills or extends the adapter. The page field is shared by refresh, load-more, retry, the
 * read-type broadcast and the error path. Returning after more than three minutes away from the
 * app scrolls to the top and refreshes.
 */
package com.tortemex.newvideo.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.HomePathResourcesJson;
import com.tortemex.newvideo.bean.TopInfo;
import com.tortemex.newvideo.constants.JsonKey;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.AdsSourceObservable;
import com.tortemex.newvideo.serverapi.ads.AdsStreamBean;
import com.tortemex.newvideo.serverapi.ads.flow.HomePuttingBiFunction;
import com.tortemex.newvideo.serverapi.ads.flow.HomeResourceMapping;
import com.tortemex.newvideo.serverapi.ads.flow.HomeResourcePutting;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.ui.adapter.ArticleRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.rx.ArticleCommonContentUpdateTransformer;
import com.tortemex.newvideo.ui.rx.ResourceWatchedObservableSourceFunction;
import com.tortemex.newvideo.utils.AppOnForegroundUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleNewCommonFragment extends BaseNormalFragment<HomePathResourcesJson> {

    protected String mChannel_path;
    protected String mChannel_name;
    protected String mChannel_id;

    private FengRecycleView mArticleRecycierView;
    private ArticleRecyclerViewAdapter mArticleRecyclerViewAdapter;
    private SmartRefreshLayout mSmartRefreshLayout; // 刷新控制器
    private SkeletonScreen skeletonScreen;  // 骨架屏控制器

    /**
     * 1-based index of the last page requested. Refresh, retry and the read-type broadcast reset
     * it to 1, load-more raises it before requesting, and a failed later page lowers it again.
     */
    private int page = 1;

    /**
     * Resources of the last painted page, with its top items already placed first.
     */
    private List<BaseInfo> list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannel_name = bundle.getString("channel_name");
            mChannel_path = bundle.getString("channel_path");
            mChannel_id = bundle.getString("channelId");
        }
    }

    @Override
    protected void initViews(View rootView) {
        mArticleRecycierView = rootView.findViewById(R.id.article_recyclerView);
        mSmartRefreshLayout = rootView.findViewById(R.id.refreshlayout);
        mArticleRecyclerViewAdapter = new ArticleRecyclerViewAdapter(getActivity(), mChannel_id);
        mArticleRecycierView.setAdapter(mArticleRecyclerViewAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mArticleRecycierView.setLayoutManager(layoutManager);
        //骨架屏
        skeletonScreen = Skeleton.bind(mArticleRecycierView)
                .adapter(mArticleRecyclerViewAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_well_mix_text_picture)
                .show();

        // Dispatches on resource_type. Any type not matched below, including null, falls through
        // to the article detail screen.
        mArticleRecyclerViewAdapter.setOnItemViewClick((itemView, position) -> {
            BaseInfo baseInfo = (BaseInfo) mArticleRecyclerViewAdapter.getItems().get(position);
            mArticleRecyclerViewAdapter.sendClickGAEvent(baseInfo, position);
            // 跳广告
            if ("ad".equals(baseInfo.resource_type)) {
                IntentUtils.adsRedirect(getActivity(), baseInfo.adUrl, baseInfo.ad_resource_type, baseInfo.ad_resource_id, baseInfo.source, baseInfo);
            }
            // 快讯
            else if ("ticker".equals(baseInfo.resource_type)) {
                IntentUtils.toTickerDetailActivity(getActivity(), baseInfo.get_id(), null);
            }
            // 专题
            else if ("special".equals(baseInfo.resource_type)) {
                IntentUtils.toTopicWebViewDetailActivity(getActivity(), baseInfo.get_id(), null);
            }
            // 视频
            else if ("video".equals(baseInfo.resource_type)) {
                IntentUtils.toVideoDetailActivity(getActivity(), baseInfo.get_id());
            }
            // 直播
            else if ("live".equals(baseInfo.resource_type)) {
                IntentUtils.startLiveDetailActivity(getActivity(), baseInfo.get_id());
            }
            // 短视频直接播放
            else if ("awhile".equals(baseInfo.resource_type)) {
                IntentUtils.startMomentVideoActivity(getActivity(), baseInfo.get_id(), null);
            }
            // 图文 图集
            else {
                // For a TopInfo the resource_id field is passed instead of get_id().
                String id = baseInfo instanceof TopInfo ? baseInfo.resource_id : baseInfo.get_id();
                IntentUtils.toArticleDetailActivity(getActivity(), id, null);
            }
        });

        // 滚动监听
        mArticleRecycierView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dX, int dy) {
                super.onScrolled(recyclerView, dX, dy);
                // Forwards scroll deltas to the listener field inherited from the base class, when
                // one is set.
                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dX, dy);
                }
            }
        });

        // 点击网络恢复
        mArticleRecyclerViewAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // 重新加载网络数据
                page = 1;
                requestArticleListData(mChannel_id, page);
            }
        });
        // 刷新监听
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 重新加载网络数据
                page = 1;
                requestArticleListData(mChannel_id, page);
            }
        });
        // 加载更多监听
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载下一页数据
                page++;
                requestArticleListData(mChannel_id, page);
            }
        });

        // The initial load uses DataInterface.PAGE_1, while page keeps its starting value of 1.
        requestArticleListData(mChannel_id, DataInterface.PAGE_1);
    }

    @Override
    public FengRecycleView getRecycleView() {
        return mArticleRecycierView;
    }

    @Override
    public String getGAModuleId() {
        return mChannel_id;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered with the activity here and unregistered in onDestroyView.
        registerReadBroadcast();
    }

    /**
     * Scrolls to the first item, then starts an automatic refresh after 200 ms, which runs the
     * refresh listener and reloads page 1.
     */
    public void returnTopAndRefresh() {
        mArticleRecycierView.scrollToPosition(0);
        mSmartRefreshLayout.autoRefresh(200);
    }

    private void requestArticleListData(String channelId, int pageNum) {
        // Marks the adapter as loading for any page. HomePuttingBiFunction zips the server page
        // with the ad-stream map, and its HomeResourcePutting gets the page number and the
        // adapter's current item count. An ad-stream error becomes an empty map, so the list still
        // loads. The content-update transformer gets firstPageJson and whether a refresh or
        // load-more gesture is active.
        mArticleRecyclerViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
        // 请求列表，并与广告信息合并；广告请求出异常时返回空的hashMap
        ServerV2.getElnoNorContentApi().homeCategoryResources(channelId, pageNum, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .zipWith(Observable.create(new InfoStreamSourceObservable(channelId, new HomeResourceMapping()))
                                .onErrorReturnItem(new HashMap<>()),
                        new HomePuttingBiFunction(new HomeResourcePutting(pageNum, mArticleRecyclerViewAdapter.getItemCount())))
                .compose(new ArticleCommonContentUpdateTransformer(() -> {
                    // Callback run by the transformer. It vibrates and flags the list header as
                    // updated, and checks both activity and view for null because the reply may
                    // arrive after the fragment detaches.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }
                    View view = getView();
                    if (null != view) {
                        // Assumes the view with this id is a ElreRexHeaderViewV2.
                        ElreRexHeaderViewV2 headerViewV2 = (ElreRexHeaderViewV2) view.findViewById(R.id.recyclerHeaderView);
                        headerViewV2.setContentUpdate(true);
                    }
                }, firstPageJson, pageNum, mSmartRefreshLayout.getState() != RefreshState.None))
                .flatMap(new ResourceWatchedObservableSourceFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // A later-page reply that arrives after a reload back to page 1 is dropped.
                    if (pageNum == 1 || page > 1) {
                        // paintCacheData chooses between replacing and appending from the page
                        // field, not from pageNum.
                        paintCacheData(data);
                    }
                }, e -> {
                    e.printStackTrace();
                    // Only a failed first page switches the list to the network-error state, which
                    // shows the retry item wired above, and hides the skeleton. A failed later
                    // page keeps the items already shown.
                    if (pageNum == 1) {
                        mArticleRecyclerViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                        completeOnlyRefreshHideSkeleton();
                    }
                    if (pageNum > 1) {
                        // Undoes the load-more increment so the next load-more asks for the same
                        // page.
                        page--;
                    }
                    // Both indicators are stopped whichever page failed.
                    completeRefreshState();
                });
    }

    private String getAbAdsId(String channelId) {
        if (!TextUtils.isEmpty(channelId)) {
            return JsonKey.ABADS.get(channelId);
        }
        return "";
    }

    @Override
    public void saveCacheData(HomePathResourcesJson data) {
        super.saveCacheData(data);
        // Besides writing the JSON under genCacheId(), keeps the object in firstPageJson, which
        // later requests pass to the content-update transformer.
        this.firstPageJson = data;
        ZLog.d("save cache data name " + genCacheId());
        SharePreUtils.getInstance().setString(genCacheId(), new Gson().toJson(data));
    }

    /**
     * Holds the first page most recently passed to saveCacheData. It is null until then.
     */
    protected HomePathResourcesJson firstPageJson;

    @Override
    public HomePathResourcesJson getCacheData() {
        // Returns null when nothing is stored under this channel's key. Otherwise Gson rebuilds
        // the object from the stored JSON.
        String temp = SharePreUtils.getInstance().getString(genCacheId(), false);
        ZLog.d("json " + temp);
        if (TextUtils.isEmpty(temp)) {
            return null;
        }
        return new Gson().fromJson(temp, HomePathResourcesJson.class);
    }

    /**
     * 刷新ui
     * 数据获得后，都调用此方法刷新ui
     *
     * @param data 数据
     */
    @Override
    public void paintCacheData(HomePathResourcesJson data) {
        // The JSON is written before the tops are merged in, so the stored copy keeps tops and
        // resources separate.
        if (page == 1) { // 请求第一页，保存到缓存
            saveCacheData(data);
        }
        // For example, 2 tops and 20 resources give a 22-item list with the tops at index 0 and 1.
        data.resources.addAll(0, data.tops); // 置顶内容添加到列表头部
        ZLog.d("resource list size " + data.resources.size());
        list = data.resources;
        if (page == 1) { // 第一页调整刷新
            if (!ListUtils.isEmpty(list)) {
                // Page 1 uses the three-argument addAll, while later pages use the one-argument
                // form to append.
                mArticleRecyclerViewAdapter.addAll(list, 0, true);
            } else {
                // 空数据
                mArticleRecyclerViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
            }
            completeOnlyRefreshHideSkeleton();
        } else { // 追加刷新
            if (!ListUtils.isEmpty(list)) {
                mArticleRecyclerViewAdapter.addAll(list);
            } else {
                // 判断网络是否正常
                if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                    ToastUtils.getInstance().showShortToast(R.string.toast_no_more);
                }
            }
        }
        // Stops the indicators after every painted page, whether it replaced or appended.
        completeRefreshState();
    }

    /**
     * 生成缓存id
     *
     * @return 缓存id
     */
    @Override
    public String genCacheId() {
        // getClass() gives each subclass its own key. For example, channel id "5" gives the fully
        // qualified class name followed by "_5".
        return getClass().getName() + "_" + mChannel_id;
    }

    /**
     * 读取本地广告配置
     */
    private Observable<List<AdsStreamBean>> makeAdsQuery(String channel_id) {
        return Observable.create(new ObservableOnSubscribe<List<File>>() {
            @Override public void subscribe(ObservableEmitter<List<File>> e) throws Exception {
                String adsPath = AdsSourceObservable.AdsConfig.getStreamConfig(getContext()).adsPath;
                File file = new File(adsPath + "/resources/" + channel_id);
                File[] files = file.listFiles(new FileFilter() {
                    @Override public boolean accept(File pathname) {
                        return pathname.length() > 0;
                    }
                });
                if (files != null && files.length > 0) {
                    e.onNext(Arrays.asList(files));
                } else {
                    e.onNext(new ArrayList<>());
                }
                e.onComplete();
            }
        }).flatMap(new Function<List<File>, ObservableSource<JSONArray>>() {
            @Override
            public ObservableSource<JSONArray> apply(List<File> files) throws Exception {
                if (files.size() == 0) {
                    return Observable.just(new JSONArray());
                }
                JSONArray jsonArray = new JSONArray();
                for (File file : files) {
                    String s = getStringFromInputStream(new FileInputStream(file));
                    JSONObject jsonObject = new JSONObject(s);
                    jsonArray.put(jsonObject);
                }
                return Observable.just(jsonArray);
            }

            private String getStringFromInputStream(InputStream is) {
                BufferedReader br = null;
                StringBuilder sb = new StringBuilder();
                String line;
                try {
                    br = new BufferedReader(new InputStreamReader(is));
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                } catch (IOException e) {
                    // 读取失败时返回已读取的内容
                } finally {
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            // 忽略关闭异常
                        }
                    }
                }
                return sb.toString();
            }
        }).map(new Function<JSONArray, List<AdsStreamBean>>() {
            @Override
            public List<AdsStreamBean> apply(JSONArray jsonArray) throws Exception {
                if (jsonArray.length() == 0) {
                    return new ArrayList<>();
                }
                List<AdsStreamBean> adsList = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < jsonArray.length(); i++) {
                    AdsStreamBean adsStreamBean = gson.fromJson(jsonArray.optString(i), AdsStreamBean.class);
                    adsList.add(adsStreamBean);
                }
                return adsList;
            }
        });
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one is active.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * 隐藏骨架屏
     */
    private void completeOnlyRefreshHideSkeleton() {
        // Hides the skeleton placeholder bound in initViews.
        skeletonScreen.hide();
    }

    /**
     * 注册阅读类型变更广播
     */
    private void registerReadBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("readtypeCast");
        // Uses the activity's registerReceiver rather than LocalBroadcastManager, so it receives
        // broadcasts sent with Context.sendBroadcast.
        getActivity().registerReceiver(mReadTypeReceiver, intentFilter);
    }

    private final BroadcastReceiver mReadTypeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("readtypeCast")) {
                // A read-type change reloads the list from page 1.
                page = 1;
                requestArticleListData(mChannel_id, page);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReadTypeReceiver != null) {
            getActivity().unregisterReceiver(mReadTypeReceiver);
        }
    }

    /**
     * Starts as true, so the first onStart never refreshes. onStop updates it from the foreground
     * check.
     */
    private boolean isCurrentRunningForeground = true;

    @Override
    public void onStart() {
        // Refreshes only when three things hold: the last onStop found the app in the background,
        // more than 180 000 ms have passed since the stored leave time, and the user visible hint
        // is set. For example, leaving at 0 s and returning at 200 s refreshes, while returning at
        // 120 s does not.
        super.onStart();
        // app不可见3分钟后 刷新
        if (!isCurrentRunningForeground && (System.currentTimeMillis() - SharePreUtils.getInstance().getLeave_app_time() > 180 * 1000L & getUserVisibleHint())) {
            // 刷新fragment数据
            returnTopAndRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A stop caused by another screen of this app leaves the flag true and the leave time
        // unchanged.
        isCurrentRunningForeground = AppOnForegroundUtils.isAppOnForeground(getContext());
        if (!isCurrentRunningForeground) {
            SharePreUtils.getInstance().leave_app_time(System.currentTimeMillis());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_article_list;
    }
}
