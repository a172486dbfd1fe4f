/*
 * Shows a paged self-media feed for one channel in a RecyclerView under a SmartRefreshLayout.
 * initViews builds the list, shows a shimmer skeleton and fires the first request;
 * pull-to-refresh, network-error retry and load-more then all go through requestArticleListData
 * with the shared page counter. Each request zips the online page with a cached source and passes
 * it through follow-update and watched-state steps off the main thread. The adapter is then filled
 * on the main thread; a first page also replaces the list, hides the skeleton and races a native
 * ad against a one-second timer. Pending requests sit in one CompositeDisposable that is cleared
 * with the view.
 */
package com.tortemex.newvideo.ui.fragment;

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

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.FollowResourcesJson;
import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.bean.MediaInfo;
import com.tortemex.newvideo.bean.TopInfo;
import com.tortemex.newvideo.constants.JsonKey;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.ab.AbAdsObservable;
import com.tortemex.newvideo.serverapi.ads.flow.HomeSelfMediaBiFunction;
import com.tortemex.newvideo.serverapi.ads.flow.HomeSelfMediaMapping;
import com.tortemex.newvideo.serverapi.ads.flow.HomeSelfMediaPutting;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.ui.adapter.FHMediaRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.rx.FollowContentUpdateTransformer;
import com.tortemex.newvideo.ui.rx.ResourceWatchedObservableFollowSourceFunction;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.widget.ElreRexHeaderView;
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeFHMediaFragment extends BaseNormalFragment {


    private RecyclerView mArticleRecycierView;

    /**
     * Read from the arguments in onCreate; here only the channel id feeds the adapter, the
     * requests and the ad lookup, and each stays null when the fragment has no arguments.
     */
    protected String mChannel_name;
    protected String mChannel_path;
    protected String mChannel_id;

    FHMediaRecyclerViewAdapter mFHMediaRecyclerViewAdapter;
    SmartRefreshLayout mSmartRefreshLayout;

    private List<BaseInfo> list;
    /**
     * Page last requested. Refresh and retry reset it to 1 and load-more raises it; a failed later
     * page lowers it again, so it follows the last page actually loaded.
     */
    private int page = 1;

    /**
     * Placeholder rows shown over the list until the first page succeeds or fails.
     */
    private SkeletonScreen skeletonScreen;

    /**
     * Holds the feed and ad subscriptions so onDestroyView can drop them before their callbacks
     * reach a destroyed view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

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
        mArticleRecycierView = (RecyclerView) rootView.findViewById(R.id.article_recyclerView);
        mSmartRefreshLayout = rootView.findViewById(R.id.refreshlayout);
        mFHMediaRecyclerViewAdapter = new FHMediaRecyclerViewAdapter(getActivity(), mChannel_id);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(getActivity());
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mArticleRecycierView.setLayoutManager(linearlayoutManager);


        // Divider of height 1 whose color comes from the active skin.
        SimpleDividerDecoration decoration = new SimpleDividerDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        int dividerHeight = 1;
        decoration.setDividerHeight(dividerHeight);
        decoration.setDividerColor(SkinManager.getInstance().getColor(R.color.list_divider));
        mArticleRecycierView.addItemDecoration(decoration);

        mArticleRecycierView.setAdapter(this.mFHMediaRecyclerViewAdapter);


        // The skeleton temporarily stands in for the real adapter with frozen, shimmering
        // three-picture rows; hiding it restores mFHMediaRecyclerViewAdapter.
        skeletonScreen = Skeleton.bind(mArticleRecycierView)
                .adapter(this.mFHMediaRecyclerViewAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_three_pic)
                .show();

        mFHMediaRecyclerViewAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Rows are either a List (a group of media cards) or a BaseInfo; any other row
                // type is ignored on click.
                Object item = mFHMediaRecyclerViewAdapter.getItems().get(position);
                if (item instanceof List) {
                    List info = (List) item;

                    if (info.size() > 0) {

                        // Any resource_type other than the two checked leaves 0, and 0 is still
                        // sent to the server.
                        int resourceType = 0; // 1 program; 2 subscription
                        if (info.get(0) instanceof MediaInfo) {
                            if ("program".equals(((MediaInfo) info.get(0)).resource_type)) {
                                resourceType = 1;
                            } else if ("subscription".equals(((MediaInfo) info.get(0)).resource_type)) {
                                resourceType = 2;
                            }


                            // Fetches a new random group of the same kind and swaps it in place:
                            // the tapped group is removed and the new list is inserted at the same
                            // position. On failure the error is only logged and the old group
                            // stays.
                            makeRandomSubscribeOb(resourceType).subscribe(new
                                                                                  Consumer<List<MediaInfo>>() {
                                                                                      @Override
                                                                                      public void accept(List<MediaInfo> mediaInfos) throws Exception {
                                                                                          mFHMediaRecyclerViewAdapter.getItems().remove(item);
                                                                                          mFHMediaRecyclerViewAdapter.add(mediaInfos, position);
                                                                                      }
                                                                                  },
                                    new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                        }
                                    }

                            );
                        }
                    }
                } else if (item instanceof BaseInfo) {
                    // ad, ticker, special, top or plain article
                    BaseInfo itemInfo = (BaseInfo)item;
                    // The target screen is chosen by the resource_type string; anything not ad,
                    // ticker or special opens as an article.
                    if ("ad".equals(itemInfo.resource_type)) {
                        IntentUtils.adsRedirect(getActivity(), itemInfo.adUrl, itemInfo.ad_resource_type, itemInfo.ad_resource_id, itemInfo.title, itemInfo);
                    } else if ("ticker".equals(itemInfo.resource_type)) {
                        IntentUtils.toTickerDetailActivity(getActivity(), itemInfo.get_id(), null);
                    } else if ("special".equals(itemInfo.resource_type)) {
                        IntentUtils.toTopicWebViewDetailActivity(getActivity(), itemInfo.get_id(), null);
                    } else {
                        // Top entries open the article named by their resource_id; every other
                        // entry opens by its own id.
                        if (item instanceof TopInfo) {
                            IntentUtils.toArticleDetailActivity(getActivity(), itemInfo.resource_id, null);
                        } else {
                            IntentUtils.toArticleDetailActivity(getActivity(), itemInfo.get_id(), null);
                        }
                    }
                }

            }
        });

        mArticleRecycierView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards scroll deltas to the listener inherited from the base fragment, when
                // one has been set.
                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });
        mFHMediaRecyclerViewAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // Retry from the network-error row restarts from the first page, like
                // pull-to-refresh.
                page = 1;
                requestArticleListData(mChannel_id, page);
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                requestArticleListData(mChannel_id, page);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request; the error path lowers it again if this
                // page fails.
                page++;
                requestArticleListData(mChannel_id, page);
            }
        });
        // First load; the skeleton stays until this request completes.
        requestArticleListData(mChannel_id, DataInterface.PAGE_1);

    }

    /**
     * Network work runs on the IO scheduler and results arrive on the main thread, so the click
     * callback can change the adapter directly.
     */
    final Observable<List<MediaInfo>> makeRandomSubscribeOb(int resourceType) {

        return ServerV2.getFengshowHubApi().randomSubscribe(resourceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose leaves the composite usable, so requests made after the view
        // is recreated can still be added.
        mDisposables.clear();
        super.onDestroyView();
    }

    /**
     * Scrolls to the top and starts the refresh animation after 200 ms; its refresh listener then
     * reloads page 1.
     */
    public void returnTopAndRefresh() {
        mArticleRecycierView.scrollToPosition(0);
        mSmartRefreshLayout.autoRefresh(200);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_article_list;
    }


    /**
     * The page parameter shadows the field. Inside the callbacks below, page is the page this
     * request asked for, and only HomeFHMediaFragment.this.page changes the shared counter.
     */
    private void requestArticleListData(String channelId, int page) {

        // Without network it only shows a toast and still sends the request, so the error callback
        // decides what the list shows.
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
        }
        mFHMediaRecyclerViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);

        // Cached feed for this channel; a failing cache read becomes an empty map, so the zip
        // below still emits when the online page arrives.
        Observable FHMediaListCacheOb = Observable.
                create(
                        new InfoStreamSourceObservable(channelId, new HomeSelfMediaMapping()))
                        .onErrorReturnItem(new HashMap<>())
                ;


        Observable onlineOb = ServerV2.
                getFengshowHubApi().
                homeFHMediaList(page, DataInterface.PAGESIZE);
        // HomeSelfMediaPutting gets the page and the adapter's item count as they are when the
        // request is built, before a first page clears the list.
        mDisposables.add(onlineOb
                .zipWith(FHMediaListCacheOb, new HomeSelfMediaBiFunction(new HomeSelfMediaPutting(page, mFHMediaRecyclerViewAdapter.getItemCount())))
                .compose(new FollowContentUpdateTransformer(() -> {

                    FragmentActivity atv = getActivity();
                    if (atv != null) {
                        VibratorUtils.shockYou(atv);
                    }

                    View view = getView();
                    if (view != null) {
                        ElreRexHeaderView headerView = view.findViewById(R.id.recyclerHeaderView);
                        headerView.setContentUpdate(true);
                    }

                }, firstPageJson, page, mSmartRefreshLayout.getState() != RefreshState.None))
                .flatMap(new ResourceWatchedObservableFollowSourceFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FollowResourcesJson>() {
                               @Override
                               public void accept(FollowResourcesJson json) throws Exception {
                                   // Ends whichever of refresh or load-more started this request.
                                   completeRefreshState();
                                   // A first page replaces everything: the skeleton is hidden, the
                                   // result is kept in firstPageJson for the next request's
                                   // transformer, and old rows are cleared.
                                   if (page == 1) {
                                       completeOnlyRefreshHideSkeleton();
                                       firstPageJson = json;
                                       mFHMediaRecyclerViewAdapter.clear();
                                   }

                                   // Resources are appended straight to the adapter's item list,
                                   // after the rows already loaded from earlier pages.
                                   for (int i = 0; i < json.resources.size(); i++) {
                                       MediaActionInfo m = json.resources.get(i);

                                       mFHMediaRecyclerViewAdapter.getItems().add(m);

                                   }

                                   if (json.subscriptions.size() > 0) {
                                       mFHMediaRecyclerViewAdapter.add(json.subscriptions);
                                   }


                                   // Once subscriptions arrive together with fewer than
                                   // DataInterface.PAGESIZE__8 resources, load-more is switched
                                   // off.
                                   if (json.subscriptions.size() > 0 && json.resources.size() < DataInterface.PAGESIZE__8) {

                                       mSmartRefreshLayout.setEnableLoadMore(false);

                                   }

                                   // ambWith keeps whichever source emits first: the ad, an empty
                                   // BaseInfo when the ad fails, or an empty BaseInfo from the
                                   // one-second timer. An ad slower than the timer is dropped.
                                   if (page == 1) {
                                       // native ad on the first page, given up after one second
                                       mDisposables.add(Observable.create(new AbAdsObservable(getActivity(), getAbAdsId(mChannel_id)))
                                               .subscribeOn(AndroidSchedulers.mainThread())
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .onErrorReturnItem(new BaseInfo())
                                               .ambWith(Observable.timer(1000, TimeUnit.MILLISECONDS).flatMap(new Function<Long, ObservableSource<? extends BaseInfo>>() {
                                                   @Override
                                                   public ObservableSource<? extends BaseInfo> apply(Long aLong) throws Exception {
                                                       return Observable.just(new BaseInfo());
                                                   }
                                               }))
                                               .subscribe(new Consumer<BaseInfo>() {
                                                              @Override
                                                              public void accept(BaseInfo baseInfo) throws Exception {
                                                                  // Results from the timer or the error path are
                                                                  // skipped unless they carry an ad with a title; a
                                                                  // real ad is wrapped and inserted at position 9.
                                                                  if (baseInfo.abNativeAd != null && !TextUtils.isEmpty(baseInfo.abNativeAd.getTitle())) {
                                                                      MediaActionInfo mediaActionInfo = new MediaActionInfo();
                                                                      mediaActionInfo.abNativeAd = baseInfo.abNativeAd;
                                                                      mFHMediaRecyclerViewAdapter.add(mediaActionInfo, 9);
                                                                  }
                                                              }
                                                          },
                                                       new Consumer<Throwable>() {
                                                           @Override
                                                           public void accept(Throwable throwable) throws Exception {
                                                               throwable.printStackTrace();
                                                           }
                                                       }
                                               ));
                                   }


                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                // A failed first page shows the network-error row, whose retry
                                // reloads page 1. A failed later page undoes the load-more
                                // increment: if page 3 fails, the field returns to 2 and the next
                                // load-more asks for page 3 again.
                                if (page == 1) {
                                    mFHMediaRecyclerViewAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                                    completeOnlyRefreshHideSkeleton();
                                } else {
                                    HomeFHMediaFragment.this.page--;
                                }
                                completeRefreshState();
                            }
                        }
                ));

    }

    /**
     * Looks up the ad slot id for the channel in JsonKey.ABADS; a null or empty channel id skips
     * the lookup.
     */
    final String getAbAdsId(String channelId) {
        if (!TextUtils.isEmpty(channelId)) {
            return JsonKey.ABADS.get(channelId);
        }
        return "";
    }


    /**
     * Most recent successful first page, set in the success callback and passed to the transformer
     * of each later request.
     */
    FollowResourcesJson firstPageJson;


    /**
     * Called after every outcome. It finishes both animations because the callbacks do not track
     * which one started the request.
     */
    final void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    final void completeOnlyRefreshHideSkeleton() {
        skeletonScreen.hide();
    }


}
