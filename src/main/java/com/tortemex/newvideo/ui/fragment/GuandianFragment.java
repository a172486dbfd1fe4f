/*
 * Shows a paged, pull-to-refresh list of opinion resources for one channel id read from the
 * fragment arguments. Each request zips the server page with an info-stream node map, runs the
 * result through the content-update transformer and the watched-state function, and paints it on
 * the main thread. The page field is shared by the refresh and load-more listeners, the request
 * builder and the paint and error handlers: refresh resets it to 1, load-more increments it, and a
 * failed later page steps it back. First-page results are cached in shared preferences and kept as
 * firstPageJson for the next request. Subscription events update the follow state of matching
 * items.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.HomePathResourcesJson;
import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.constants.JsonKey;
import com.tortemex.newvideo.event.SubscribeSuccessEvent;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.flow.HomePuttingBiFunction;
import com.tortemex.newvideo.serverapi.ads.flow.HomeResourceMapping;
import com.tortemex.newvideo.serverapi.ads.flow.HomeResourcePutting;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamNode;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.ui.adapter.GuandianAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.rx.ArticleCommonContentUpdateTransformer;
import com.tortemex.newvideo.ui.rx.ResourceWatchedObservableSourceFunction;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class GuandianFragment extends BaseNormalFragment<HomePathResourcesJson> {

    protected String channel_name;
    protected String channel_path;
    protected String channel_id;
    private FengRecycleView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private GuandianAdapter adapter;
    /**
     * 1-based page index sent to the server. paintCacheData also uses it to decide whether results
     * are cached and shown as a first page (page 1) or appended.
     */
    private int page = 1;
    /**
     * Holds every request subscription so onDestroyView can drop them before the views their
     * callbacks touch are destroyed.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Last page-1 result stored by saveCacheData and passed to the update transformer on each
     * later request. It is null until a first page has been painted.
     */
    protected HomePathResourcesJson firstPageJson;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guandian;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received for the whole fragment
        // lifetime rather than only the view lifetime.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            channel_name = bundle.getString("channel_name");
            channel_path = bundle.getString("channel_path");
            channel_id = bundle.getString("channelId");
        }
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.article_recyclerView);
        smartRefreshLayout = view.findViewById(R.id.refreshlayout);
        // The adapter takes channel_id, so the arguments must already have been read in onCreate
        // when this runs.
        adapter = new GuandianAdapter(getContext(), channel_id);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SimpleDividerDecoration decoration = new SimpleDividerDecoration(getActivity(), RecyclerView.VERTICAL);
        decoration.setDividerHeight(DisplayUtils.convertDipToPixel(8));
        decoration.setDividerColor(SkinManager.getInstance().getColor(R.color.color_background));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });

        // Both gestures reuse reloadRequest, which reads the page field when it builds the
        // request, so the page must be changed before the call.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                reloadRequest(channel_id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                reloadRequest(channel_id);
            }
        });
        // Initial load with page still at 1.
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

    private void reloadRequest(String channel_id) {
        // Shows the loading state until paintCacheData or the error handler replaces it.
        adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
        // The response is mapped by hand: tops is set to a new empty list and resources is parsed
        // with Gson from the "resources" array, so the later tops prepend has a list to use on
        // this path.
        Observable<HomePathResourcesJson> notAbObservable = ServerV2.getElnoNorContentApi().homeOpinionResources(channel_id, page, DataInterface.PAGESIZE)
                .map(jsonResponse -> {
                    HomePathResourcesJson json = new HomePathResourcesJson();
                    json.tops = new ArrayList<>();
                    JSONArray resources = jsonResponse.getJSONArray("resources");
                    json.resources = new Gson().fromJson(resources.toString(), new TypeToken<List<MediaActionInfo>>() {
                    }.getType());
                    return json;
                })
                .subscribeOn(Schedulers.io());
        // A failure on the info-stream side becomes an empty map, so it cannot fail the zip; an
        // error from the resource request still reaches the error handler.
        Observable<Map<String, InfoStreamNode>> streamSourceObservable =
                Observable.create(new InfoStreamSourceObservable(channel_id, new HomeResourceMapping()))
                        .onErrorReturnItem(new HashMap());
        // The putting function receives the page and the adapter item count as they are when the
        // request is built. For example, a load-more of page 3 over 40 listed items passes (3,
        // 40).
        disposable.add(notAbObservable
                .zipWith(streamSourceObservable, new HomePuttingBiFunction(new HomeResourcePutting(page, adapter.getItemCount())))
                .compose(new ArticleCommonContentUpdateTransformer(() -> {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }
                    View view = getView();
                    if (view != null) {
                        ElreRexHeaderViewV2 headF = view.findViewById(R.id.recyclerHeaderView);
                        headF.setContentUpdate(true);
                    }
                }, firstPageJson, page, smartRefreshLayout.getState() != RefreshState.None))
                .flatMap(new ResourceWatchedObservableSourceFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::paintCacheData, e -> {
                            e.printStackTrace();
                            if (page == 1) {
                                adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                            }
                            if (page > 1)
                                page--;
                            completeRefreshState();
                        }
                ));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeSuccess(SubscribeSuccessEvent event) {
        // Every item whose subscription id matches and which has favors_detail takes the new
        // status. hideFollowTag becomes 1 when the status is 1 and 0 for any other status.
        List<BaseInfo> items = adapter.getItems();
        for (BaseInfo info : items) {
            if (info.subscription_id.equals(event.getSubscribeId()) && info.favors_detail != null) {
                info.favors_detail.parent_subscribe = event.getSubscribeStatus();
                if (event.getSubscribeStatus() == 1) {
                    info.favors_detail.hideFollowTag = 1;
                } else {
                    info.favors_detail.hideFollowTag = 0;
                }
            }
        }
        // Refreshes the whole list because any number of rows may have changed.
        adapter.notifyDataSetChanged();
    }

    private String getAbAdsId(String channelId) {
        return !TextUtils.isEmpty(channelId) ? JsonKey.ABADS.get(channelId) : "";
    }

    @Override
    public void saveCacheData(HomePathResourcesJson resources) {
        super.saveCacheData(resources);
        firstPageJson = resources;
        ZLog.d("save cache data name " + genCacheId());
        // Stored as Gson JSON under genCacheId(), the same key that getCacheData reads.
        SharePreUtils.getInstance().setString(genCacheId(), new Gson().toJson(resources));
    }

    @Override
    public HomePathResourcesJson getCacheData() {
        String json = SharePreUtils.getInstance().getString(genCacheId(), false);
        ZLog.d("json " + json);
        // An absent or empty entry yields null rather than an empty object.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, HomePathResourcesJson.class);
    }

    @Override
    public void paintCacheData(HomePathResourcesJson resources) {
        // Only first-page results are cached, and they are serialized before tops are merged into
        // resources below.
        if (page == 1) {
            saveCacheData(resources);
        }
        // Tops go to the head of the list. For example, 2 tops and 10 resources give 12 items with
        // the tops first.
        resources.resources.addAll(0, resources.tops);
        ZLog.d("resource list size " + resources.resources.size());
        if (page == 1) {
            // An empty first page shows the empty state. An empty later page leaves the list
            // unchanged and shows the no-more toast only when the network is available.
            if (!ListUtils.isEmpty(resources.resources)) {
                adapter.addAll(resources.resources, 0, true);
            }else{
                adapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
            }
        } else {
            if (!ListUtils.isEmpty(resources.resources)) {
                adapter.addAll(resources.resources);
            } else {
                if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                    ToastUtils.getInstance().showShortToast(R.string.toast_no_more);
                }
            }
        }
        // Ends both the refresh and the load-more animations, whichever gesture started the
        // request.
        completeRefreshState();
    }

    @Override
    public String genCacheId() {
        // Class name plus channel id, so each channel and each subclass gets its own cache entry.
        return this.getClass().getName() + "_" + channel_id;
    }

    private void completeRefreshState() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroyView() {
        // clear() disposes pending requests but leaves the container usable for the requests of a
        // newly created view.
        disposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
