/*
 * Shows a paged article feed for one channel, merging each server page with locally produced ad
 * entries. initViews wires the list, a skeleton placeholder and the pull-to-refresh controls, then
 * fires the first load. Every refresh, load-more or retry goes through requestArticleListData. Its
 * stream zips the resource page with an ad map, runs the result through update and watched-state
 * steps, and hands it to paintCacheData on the main thread. The page field is shared by these
 * handlers: refresh resets it to 1, load-more advances it, and a failed later page steps it back.
 * onStop and onStart together trigger an automatic refresh after the app has been in the
 * background long enough.
 */
package com.tortemex.newvideo.business.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.HomePathResourcesJson;
import com.elnonor.core.bean.TopInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.NetUtils;
import com.google.gson.Gson;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.ads.AdsSourceObservable;
import com.tortemex.newvideo.business.ads.AdsStreamBean;
import com.tortemex.newvideo.business.ads.flow.HomePuttingBiFunction;
import com.tortemex.newvideo.business.ads.flow.HomeResourceMapping;
import com.tortemex.newvideo.business.ads.flow.HomeResourcePutting;
import com.tortemex.newvideo.business.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.business.home.api.HomeApi;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.rx.ArticleCommonContentUpdateTransformer;
import com.tortemex.newvideo.rx.ResourceWatchedObservableSourceFunction;
import com.tortemex.newvideo.utils.AppOnForegroundUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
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
import io.reactivex.disposables.CompositeDisposable;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses share all loading logic, and the cache key includes the runtime class name, so each
 * subclass keeps its own stored page per channel.
 */
public class ArticleNewCommonFragment extends BaseNormalFragment<HomePathResourcesJson> {

    /**
     * Holds the latest first-page result, set in paintCacheData and passed to the update
     * transformer on each new request; paintCacheData inserts tops into this same object, so it
     * carries those entries too.
     */
    protected HomePathResourcesJson firstPageJson;

    protected String mChannel_id;  // 栏目id
    private FengRecycleView mArticleRecycierView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Resource list of the most recently painted page, tops included.
     */
    private List<BaseInfo> list;
    private ArticleRecyclerViewAdapter mArticleRecyclerViewAdapter;
    /**
     * Latest page requested; starts at 1 and is read by paintCacheData to choose between the
     * first-page and append paths, so it must be set before each request is issued.
     */
    private int page = 1;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private SkeletonScreen skeletonScreen;
    /**
     * Set in onStop from a foreground check and read in onStart; it starts true, so the first
     * onStart never triggers the timed refresh.
     */
    private boolean isCurrentRunningForeground = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may carry the channel under "channelId" or, when that is missing or empty,
        // under "_id"; with no arguments the id stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mChannel_id = arguments.getString("channelId");
            if (TextUtils.isEmpty(mChannel_id)) {
                mChannel_id = arguments.getString("_id");
            }
        }
    }

    @Override
    protected void initViews(View contentView) {
        mArticleRecycierView = contentView.findViewById(R.id.article_recyclerView);
        mSmartRefreshLayout = contentView.findViewById(R.id.refreshlayout);
        mArticleRecyclerViewAdapter = new ArticleRecyclerViewAdapter(getActivity(), mChannel_id);
        mArticleRecycierView.setAdapter(mArticleRecyclerViewAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mArticleRecycierView.setLayoutManager(layoutManager);
        // The placeholder rows stay visible until completeOnlyRefreshHideSkeleton runs, which
        // happens only on a first-page result or a first-page failure.
        skeletonScreen = Skeleton.bind(mArticleRecycierView)
                .adapter(mArticleRecyclerViewAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_well_mix_text_picture)
                .show();
        mArticleRecyclerViewAdapter.setOnItemViewClick((view, pos) -> {
            // The position indexes the adapter's current items, so the clicked entry is read from
            // the same list the adapter renders.
            BaseInfo info = mArticleRecyclerViewAdapter.getItems().get(pos);
            mArticleRecyclerViewAdapter.sendClickGAEvent(info, pos);
            // The resource_type string picks the destination screen; any unlisted type, including
            // null, falls through to the article detail.
            if ("ad".equals(info.resource_type)) {
                IntentUtils.adsRedirect(getActivity(), info.adUrl, info.ad_resource_type, info.ad_resource_id, info.source, info);
            } else if ("ticker".equals(info.resource_type)) {
                IntentUtils.toTickerDetailActivity(getActivity(), info.get_id(), null);
            } else if ("special".equals(info.resource_type)) {
                IntentUtils.toTopicWebViewDetailActivity(getActivity(), info.get_id(), null);
            } else if ("video".equals(info.resource_type)) {
                IntentUtils.toVideoDetailActivity(getActivity(), info.get_id());
            } else if ("live".equals(info.resource_type)) {
                IntentUtils.toLiveDetailActivity(getActivity(), info.get_id());
            } else if ("awhile".equals(info.resource_type)) {
                IntentUtils.startMomentVideoActivity(getActivity(), info.get_id(), null);
            } else {
                // Top entries are opened by their resource_id rather than by their own id.
                if (info instanceof TopInfo) {
                    IntentUtils.toArticleDetailActivity(getActivity(), info.resource_id, null);
                } else {
                    IntentUtils.toArticleDetailActivity(getActivity(), info.get_id(), null);
                }
            }
        });
        /*
        设置滑动监听
        * */
        mArticleRecycierView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll deltas are forwarded only when an outside listener has been set.
                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });
        /**
         * 设置网络请求失败后重试监听
         */
        mArticleRecyclerViewAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int pos) {
                // A retry restarts from the first page, so its result takes the first-page path in
                // paintCacheData.
                page = 1;
                requestArticleListData(mChannel_id, page);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                requestArticleListData(mChannel_id, page);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The field is advanced before the request, so the response check and the error
                // rollback compare against the new value; for example, going from 2 to 3 requests
                // page 3.
                page++;
                requestArticleListData(mChannel_id, page);
            }
        });
        // The first load runs as soon as the views are wired, while the skeleton is showing.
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
    protected int getLayoutResource() {
        return R.layout.fragment_new_article_list;
    }

    @Override
    public void returnTopAndRefresh() {
        // autoRefresh with a 200 ms delay ends in the refresh listener, which resets the page to 1
        // and reloads.
        mArticleRecycierView.scrollToPosition(0);
        mSmartRefreshLayout.autoRefresh(200);
    }

    /**
     * The page parameter shadows the field. The parameter is the page this request asked for,
     * while this.page is the latest page requested, which may have moved on by the time the
     * response arrives.
     */
    private void requestArticleListData(String channelId, int page) {
        // The adapter enters its loading state before any network work starts.
        mArticleRecyclerViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
        Observable<HomePathResourcesJson> ob1 = HomeApi.getInstance().homeCategoryResources(channelId, page, DataInterface.PAGESIZE).subscribeOn(Schedulers.io());
        // Ad lookup failures become an empty map, so the zip still emits the article page without
        // ads instead of failing the whole request.
        Observable<Map<String, AdsStreamBean>> ob2 = Observable.create(new InfoStreamSourceObservable(channelId, new HomeResourceMapping()))
                .onErrorReturnItem(new HashMap<>());
        // zipWith pairs one resource page with one ad map. The putting step is given the requested
        // page and the adapter's item count at request time. The transformer receives the last
        // first-page result, the page, and whether the refresh layout was already out of its None
        // state when the request was built.
        disposable.add(ob1.zipWith(ob2, new HomePuttingBiFunction(new HomeResourcePutting(
                page,
                mArticleRecyclerViewAdapter.getItemCount())))
                .compose(new ArticleCommonContentUpdateTransformer(
                        () -> {
                            // This callback may run after the fragment has lost its activity or
                            // view, so each is checked before use.
                            FragmentActivity activity = getActivity();
                            if (activity != null) {
                                VibratorUtils.shockYou(activity);
                            }
                            View view = getView();
                            if (view == null) {
                                return;
                            }
                            ElreRexHeaderViewV2 recyclerHeaderView = view.findViewById(R.id.recyclerHeaderView);
                            recyclerHeaderView.setContentUpdate(true);
                        },
                        firstPageJson,
                        page,
                        mSmartRefreshLayout.getState() != RefreshState.None))
                .flatMap(new ResourceWatchedObservableSourceFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                    // A later page that arrives after the field was reset to 1 is dropped.
                    if (page == 1 || this.page == page) {
                        paintCacheData(resource);
                    }
                }, e -> {
                    e.printStackTrace();
                    // When the first page fails, the adapter shows its network-error state and the
                    // skeleton is hidden.
                    if (page == 1) {
                        mArticleRecyclerViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                        completeOnlyRefreshHideSkeleton();
                    }
                    // A failed later page rolls the field back only if no newer request has
                    // changed it. For example, if page 3 fails while the field is 3, the field
                    // becomes 2 and the next load-more asks for 3 again.
                    if (page > 1 && this.page == page) {
                        this.page--;
                    }
                    // Both indicators are stopped on every failure, whatever the page.
                    completeRefreshState();
                }));
    }

    @Override
    public void saveCacheData(HomePathResourcesJson jsonStr) {
        // Stored as Gson JSON under genCacheId, the same key getCacheData reads.
        super.saveCacheData(jsonStr);
        AppLogUtils.INSTANCE.d("save cache data name " + genCacheId());
        SharePreUtils.getInstance().setString(genCacheId(), new Gson().toJson(jsonStr));
    }

    @Override
    public HomePathResourcesJson getCacheData() {
        String json = SharePreUtils.getInstance().getString(genCacheId());
        AppLogUtils.INSTANCE.d("json " + json);
        // No stored text for this key means no cache, so null is returned without parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, HomePathResourcesJson.class);
    }

    @Override
    public void paintCacheData(HomePathResourcesJson resource) {
        // This branch follows the page field, not the page of the request that produced this
        // result.
        if (page == 1) {
            firstPageJson = resource;
        }
        // Top entries are inserted in front of the regular ones, changing the resource in place;
        // for example, 2 tops and 18 resources give a 20-item list with the tops first.
        resource.resources.addAll(0, resource.tops);
        AppLogUtils.INSTANCE.d("resource list size " + resource.resources.size());
        list = resource.resources;
        // On the first page, a non-empty list goes in at index 0 through the three-argument
        // addAll, and an empty one switches the adapter to its empty state; the skeleton is hidden
        // either way.
        if (page == 1) {
            if (!ListUtils.isEmpty(list)) {
                mArticleRecyclerViewAdapter.addAll(list, 0, true);
            } else {
                mArticleRecyclerViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
            }
            completeOnlyRefreshHideSkeleton();
        } else {
            // Later pages are appended. An empty later page shows a no-more toast only while the
            // network is available, so the toast is skipped when offline.
            if (!ListUtils.isEmpty(list)) {
                mArticleRecyclerViewAdapter.addAll(list);
            } else {
                if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_nomore));
                }
            }
        }
        // Reached for every delivered result, so whichever of refresh or load-more was running
        // stops.
        completeRefreshState();
    }

    @Override
    public String genCacheId() {
        // Runtime class name plus channel id; for example, channel 12 gives this class's name
        // followed by "_12", so different subclasses and channels keep separate entries.
        return getClass().getName() + "_" + mChannel_id;
    }

    /**
     * Builds a cold stream that reads ad definitions for a channel from files under the configured
     * ads path and converts each one into an AdsStreamBean; nothing is read until the stream is
     * subscribed.
     */
    private Observable<List<AdsStreamBean>> makeAdsQuery(String channel_id) {
        return Observable.create(new ObservableOnSubscribe<List<File>>() {

            @Override
            public void subscribe(ObservableEmitter<List<File>> emitter) throws Exception {
                String path = AdsSourceObservable.AdsConfig.getStreamConfig(getContext()).adsPath;
                // Only non-empty files under ads path + "/resources/" + channel id are kept;
                // listFiles returns null when that directory is missing or can't be listed.
                File[] files = new File(path + "/resources/" + channel_id).listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        return pathname.length() > 0;
                    }
                });
                // A missing directory or no qualifying file emits an empty list, so the later
                // steps produce an empty ad list rather than an error.
                if (files == null || files.length <= 0) {
                    emitter.onNext(new ArrayList<File>());
                } else {
                    emitter.onNext(Arrays.asList(files));
                }
                emitter.onComplete();
            }
        }).flatMap(new Function<List<File>, ObservableSource<JSONArray>>() {

            @Override
            public ObservableSource<JSONArray> apply(List<File> files) throws Exception {
                if (files.size() == 0) {
                    return Observable.just(new JSONArray());
                }
                JSONArray jsonArray = new JSONArray();
                for (File file : files) {
                    // Each file must hold one JSON object; a parse failure throws out of apply and
                    // ends the stream with an error.
                    FileInputStream stream = new FileInputStream(file);
                    String json = getStringFromInputStream(stream);
                    JSONObject object = new JSONObject(json);
                    jsonArray.put(object);
                }
                return Observable.just(jsonArray);
            }

            // readLine drops line terminators, so lines are joined directly. An IOException stops
            // reading and returns whatever was read so far, and the reader is closed in every
            // case.
            private String getStringFromInputStream(InputStream stream) {
                BufferedReader reader = null;
                StringBuilder sb = new StringBuilder();
                String line;
                try {
                    reader = new BufferedReader(new InputStreamReader(stream));
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                } catch (IOException e) {
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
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
                // Each array element is turned back into text with optString and parsed by Gson
                // into one bean, keeping file order.
                for (int i = 0; i < jsonArray.length(); i++) {
                    adsList.add(gson.fromJson(jsonArray.optString(i), AdsStreamBean.class));
                }
                return adsList;
            }
        });
    }

    private void completeRefreshState() {
        // Both are finished, so callers need not know whether a refresh or a load-more started the
        // request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    private void completeOnlyRefreshHideSkeleton() {
        skeletonScreen.hide();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isCurrentRunningForeground) {
            // Refreshes only if more than 180000 ms (1000 * 60 * 3, three minutes) have passed
            // since the saved leave time and the fragment is marked visible to the user; both
            // sides of & are always evaluated.
            if (System.currentTimeMillis() - (SharePreUtils.getInstance().getLeaveAppTime()) > 1000 * 60 * 3 & getUserVisibleHint()) {
                returnTopAndRefresh();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 程序是否在前台
        isCurrentRunningForeground = AppOnForegroundUtils.isAppOnForeground(getContext());
        // The leave time is saved only when the foreground check reports false, and onStart
        // measures against it.
        if (!isCurrentRunningForeground) {
            // 离开程序的时间
            SharePreUtils.getInstance().setLeaveAppTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing every pending request stops their callbacks from touching views after the
        // fragment is destroyed.
        disposable.dispose();
    }
}
