/*
 * Shows a paged list of opinion resources for one channel in a pull-to-refresh RecyclerView, and
 * keeps the subscription flags on the listed items current. The channel id read in onCreate feeds
 * every request and the cache key, so onCreate must run before initViews. Each request in
 * reloadRequest fetches one page and joins it with an info-stream map. It then runs the
 * content-update and watched-state steps off the main thread and hands the result to
 * paintCacheData on the main thread. The page field is shared by the refresh listeners, the
 * request and the painter, while saveCacheData and getCacheData store and read a JSON copy under
 * the key from genCacheId.
 */
package com.tortemex.newvideo.business.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.HomePathResourcesJson;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.NetUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.ads.flow.HomePuttingBiFunction;
import com.tortemex.newvideo.business.ads.flow.HomeResourceMapping;
import com.tortemex.newvideo.business.ads.flow.HomeResourcePutting;
import com.tortemex.newvideo.business.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.business.home.adapter.GuandianAdapter;
import com.tortemex.newvideo.business.home.api.HomeApi;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.rx.ArticleCommonContentUpdateTransformer;
import com.tortemex.newvideo.rx.ResourceWatchedObservableSourceFunction;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusManager;
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusObserver;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class GuandianFragment extends BaseNormalFragment<HomePathResourcesJson> implements SubscriptionStatusObserver {


    private SmartRefreshLayout smartRefreshLayout;
    private FengRecycleView recyclerView;
    /**
     * Built by createAdapter, which subclasses may override. It must exist before initViews
     * attaches it and before any request reads its item count.
     */
    protected GuandianAdapter adapter;

    /**
     * Page shown or being loaded, starting at 1. Load-more raises it before a request, refresh
     * resets it to 1, and a failed later page lowers it back.
     */
    private int page = 1;

    /**
     * Last first-page result, kept by paintCacheData and handed to the content-update step of
     * later requests.
     */
    protected HomePathResourcesJson firstPageJson;


    /**
     * Channel id taken from the fragment arguments. It stays null when there are no arguments or
     * neither key is present.
     */
    protected String channel_id;


    /**
     * Holds every request subscription so onDestroyView can cancel those still running. clear,
     * unlike dispose, leaves it usable if the view is created again.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the two calls pair over the fragment's
        // life.
        SubscriptionStatusManager.INSTANCE.registerObserver(this);
        Bundle bundle = getArguments();

        if (bundle != null) {
            channel_id = bundle.getString("channelId");
            // Falls back to the "_id" argument when "channelId" is missing or empty.
            if (TextUtils.isEmpty(channel_id)) {
                channel_id = bundle.getString("_id");
            }

        }

    }


    protected void createAdapter() {
        adapter = new GuandianAdapter(getContext(), channel_id);
    }

    @Override
    protected void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.article_recyclerView);
        smartRefreshLayout = rootView.findViewById(R.id.refreshlayout);

        createAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SimpleDividerDecoration divider = new SimpleDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // Puts an 8 dp gap between items, drawn in the skin's background color.
        divider.setDividerHeight(DisplayUtils.convertDipToPixel(8));
        divider.setDividerColor(SkinManager.getInstance().getColor(R.color.color_background));
        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards scroll deltas to the listener held by the base class, if one has been
                // set.
                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request reads it, so load-more fetches the next
                // page. A failed load lowers it again in reloadRequest.
                page++;
                reloadRequest(channel_id);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                reloadRequest(channel_id);
            }
        });


        // Loads the first page as soon as the views exist.
        reloadRequest(channel_id);


    }

    @Override
    public String getGAModuleId() {
        return channel_id;
    }

    @Override
    public FengRecycleView getRecycleView() {
        return recyclerView;
    }

    private void reloadRequest(String channelId) {
        // Snapshot of the page this request is for, because the field may change before the
        // response arrives. For example, a refresh can reset it to 1 while page 3 is in flight.
        final int requestPage = page;
        adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);

        // Parses only the "resources" array into MediaActionInfo items and sets tops to an empty
        // list, so prepending tops later adds nothing for network data.
        Observable<HomePathResourcesJson> resourcesObs = HomeApi.getInstance().homeOpinionResources(channelId, page, DataInterface.PAGESIZE).map(jsonObject -> {
            HomePathResourcesJson homePathResourcesJson = new HomePathResourcesJson();

            homePathResourcesJson.tops=new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("resources");
            Gson gson = new Gson();
            TypeToken<List<MediaActionInfo>> type = new TypeToken<List<MediaActionInfo>>() {
            };
            homePathResourcesJson.resources = gson.fromJson(jsonArray.toString(), type.getType());

            return homePathResourcesJson;
        }).subscribeOn(Schedulers.io());

        // The info-stream source falls back to an empty map on error, so its failure does not fail
        // the page. The BiFunction merges both results using the page and the adapter's current
        // item count. The transformer gets the previous first page, whether a refresh is showing,
        // and a callback that vibrates and marks the header as updated.
        disposable.add(resourcesObs.zipWith(Observable.create(new InfoStreamSourceObservable(channelId, new HomeResourceMapping())).onErrorReturnItem(new HashMap<>()), new HomePuttingBiFunction(new HomeResourcePutting(page, adapter.getItemCount()))).compose(new ArticleCommonContentUpdateTransformer(() -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                VibratorUtils.shockYou(activity);
            }
            View view = getView();
            if (view != null) {
                ElreRexHeaderViewV2 elreRexHeaderView = view.findViewById(R.id.recyclerHeaderView);
                elreRexHeaderView.setContentUpdate(true);
            }
        }, firstPageJson, page, smartRefreshLayout.getState() != RefreshState.None)).flatMap(new ResourceWatchedObservableSourceFunction()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resource -> {
            // A later page that arrives after the field was reset to 1 is dropped.
            if (requestPage == 1 || page == requestPage) {
                paintCacheData(resource);
            }
        }, throwable -> {
            throwable.printStackTrace();
            // Only a failed first page switches the list to the network error state. A failed
            // later page leaves the shown items in place.
            if (requestPage == 1) {
                adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
            }
            // Steps the counter back so the next load-more asks for the same page again, unless a
            // refresh has already moved it.
            if (requestPage > 1 && page == requestPage) {
                page--;
            }
            completeRefreshState();
        }));

    }


    @Override
    public void saveCacheData(HomePathResourcesJson bean) {
        super.saveCacheData(bean);

        AppLogUtils.INSTANCE.d("save cache data name " + genCacheId());
        // Stores the whole bean as JSON in shared preferences under the per-class, per-channel
        // key.
        SharePreUtils.getInstance().setString(genCacheId(), new Gson().toJson(bean));
    }

    @Override
    public HomePathResourcesJson getCacheData() {

        String json = SharePreUtils.getInstance().getString(genCacheId());
        AppLogUtils.INSTANCE.d("json " + json);
        // No stored JSON means there is no cache, signalled by returning null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<HomePathResourcesJson>() {
        }.getType());

    }


    @Override
    public void paintCacheData(HomePathResourcesJson bean) {
        // Reads the page field, not the request's own page, to tell a first page from an appended
        // one.
        if (page == 1) {
            // Kept before the tops are prepended below. Because it is the same object,
            // firstPageJson.resources also gains the tops.
            firstPageJson = bean;
        }

        // Puts the top items ahead of the normal ones. Network data from reloadRequest has an
        // empty tops list, so nothing is added there.
        bean.resources.addAll(0,bean.tops);

        AppLogUtils.INSTANCE.d("resource list size " + bean.resources.size());

        if (page == 1) {
            if (!ListUtils.isEmpty(bean.resources)) {
                // A non-empty first page goes through the three-argument addAll from index 0. An
                // empty first page shows the empty state instead.
                adapter.addAll(bean.resources, 0, true);
            }else {
                adapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
            }
        } else {
            if (!ListUtils.isEmpty(bean.resources)) {
                adapter.addAll(bean.resources);
            } else if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_nomore));
            }
        }

        completeRefreshState();

    }

    @Override
    public String genCacheId() {
        // getClass gives each subclass its own key, so a subclass and this class on the same
        // channel do not share a cache entry.
        return this.getClass().getName() + "_" + channel_id;
    }


    private void completeRefreshState() {
        // Ends both the refresh and the load-more animations, whichever one is running.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guandian;
    }

    @Override
    public void onDestroyView() {
        // Cancels running requests before the view goes away, so no result is painted into a
        // destroyed view.
        disposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SubscriptionStatusManager.INSTANCE.unregisterObserver(this);
    }

    @Override
    public void onSubscriptionStatusChanged(String subscriptionId, boolean isSubscribed) {
        List<BaseInfo> list = adapter.getItems();
        for (BaseInfo info : list) {
            // Every listed item with a matching subscription id gets the new flag on its
            // favors_detail, when it has one.
            if (info.subscription_id.equals(subscriptionId)) {
                if (info.favors_detail != null) {
                    info.favors_detail.setSubscribe(isSubscribed);
                }
            }
        }
    }
}
