/*
 * Shows a vertical feed of followed content: a top item holding the user's subscribed programs or
 * a prompt row, then activity items page by page, plus blocks of recommended accounts. A refresh
 * zips the first page of the follow list with the user's subscription list, then clears the
 * adapter and rebuilds it; load-more appends later pages. The fields page, firstPageJson and
 * isChangeBatchOnTop are shared by these paths: page picks which page is requested and whether the
 * empty-dynamics row is added. FollowAdapter picks a view type from each item's class and fields,
 * and its "change batch" buttons call back into the fragment, which fetches a random block and
 * swaps it in at the same spot. Every request subscription is held in one CompositeDisposable that
 * is cleared when the view is destroyed.
 */
package com.tortemex.newvideo.ui.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.base.BaseSkinActivity;
import cn.seldato.skin.manager.cusattr.ColorDecoration;
import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.FollowResourcesJson;
import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.bean.MediaInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.SubscriptionProgramInfo;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.FollowProgramRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.HorizontalMoreProgramAdapter;
import com.tortemex.newvideo.ui.adapter.RandomSubscriptionRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.holder.ActionBigPicViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ActionMixPicViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ActionTextViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ActionThreePicViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.ActionVideoViewHolder;
import com.tortemex.newvideo.ui.adapter.holder.FollowHolder;
import com.tortemex.newvideo.ui.adapter.holder.RandomProgramHolder;
import com.tortemex.newvideo.ui.adapter.holder.RandomSubscriptionHolder;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.listener.AvatarClickListener;
import com.tortemex.newvideo.ui.listener.FollowResourceTypeDirectClickListener;
import com.tortemex.newvideo.ui.rx.FollowContentUpdateTransformer;
import com.tortemex.newvideo.umeng.FollowPageStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.ElreRexHeaderView;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseNormalFragment {
    /**
     * Page number of the follow list, counted from 1. makeFollowListOb reads it when called, so it
     * must be set before that call. loadMore raises it before the request and lowers it again on
     * failure, and reloadRequest resets it to 1.
     */
    private int page = 1;
    private FollowAdapter followAdapter;
    /**
     * First-page response from the latest reload, passed to FollowContentUpdateTransformer with
     * each follow-list request. reloadRequest builds its request before the zip callback stores
     * the new response, so that request gets the previous reload's value, which is null on the
     * very first load.
     */
    protected FollowResourcesJson firstPageJson;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Set to true when a reload finds no subscribed programs. addResourceAndProgram then puts the
     * recommendation block ahead of the activity items. Nothing in this class sets it back to
     * false.
     */
    private boolean isChangeBatchOnTop; //是否替换更多的当前位置到第一位
    /**
     * Placeholder rows shown over the list until the first reload ends. completeRefreshState hides
     * it on success and on failure.
     */
    private SkeletonScreen skeletonScreen;
    /**
     * Holds the subscription of every request. clear() in onDestroyView disposes them, so no
     * result callback touches recyclerView, smartRefreshLayout or followAdapter once the view is
     * gone.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Builds the adapter before Skeleton.bind, because the skeleton takes it and puts it back on
     * hide(). Then wires the click, refresh and scroll handlers and starts the first reload.
     */
    @Override
    protected void initViews(View rootView) {
        followAdapter = new FollowAdapter(getContext());
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.follow_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Until hide() is called, the list shows placeholder rows from the given layout instead of
        // followAdapter's rows.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(followAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_action_mix_pic_text_view)
                .show();
        // Puts a 5dp divider band under each row. See FollowItemDecoration.
        recyclerView.addItemDecoration(new FollowItemDecoration(getContext()));
        // The adapter's "change batch" buttons call this with the position of their recommendation
        // block, as captured when that row was bound.
        followAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, final int position) {
                // The item is read at click time, so the object compared below is whatever sits at
                // that position now.
                final Object obj = followAdapter.getItems().get(position);
                // Only list items whose first element is a MediaInfo start a request. Program
                // blocks, which hold ProgramInfo, single items and empty lists are ignored.
                if (obj instanceof List) {
                    final List<MediaInfo> oldData = (List<MediaInfo>) obj;
                    if (oldData.size() > 0) {
                        if (oldData.get(0) instanceof MediaInfo) {
                            // The request type comes from the first element's resource_type:
                            // "program" gives 1, "subscription" gives 2, anything else gives 0. So
                            // randomSubscribe is asked for a block of the same kind.
                            int type;
                            if ("program".equals(((MediaInfo) oldData.get(0)).resource_type)) {
                                type = 1;
                            } else if ("subscription".equals(((MediaInfo) oldData.get(0)).resource_type)) {
                                type = 2;
                            } else {
                                type = 0;
                            }
                            // The result arrives on the main thread, as set up in
                            // makeRandomSubscribeOb, so the adapter can be changed directly in the
                            // consumer.
                            compositeDisposable.add(makeRandomSubscribeOb(type).subscribe(new Consumer<List<MediaInfo>>() {
                                @Override
                                public void accept(List<MediaInfo> newData) throws Exception {
                                    // The old block is looked up again and the new list goes in
                                    // where it now sits. If it is no longer in the list, the new
                                    // block is not added.
                                    int index = followAdapter.getItems().indexOf(obj);
                                    if (index >= 0) {
                                        // Removing and then adding at the same index keeps the
                                        // block's place. For example, a block found at index 3 is
                                        // replaced by newData at index 3, and the rows around it
                                        // keep their order.
                                        followAdapter.getItems().remove(index);
                                        followAdapter.add(newData, index);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // On failure the error is only printed and the old block stays
                                    // on screen.
                                    throwable.printStackTrace();
                                }
                            }));
                        }
                    }
                }
            }
        });
        //初始化smartRefreshLayout
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // Pull-down refresh and the initial load run the same reload, which restarts from page
            // 1.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadRequest();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pull-up loads the next page. setEnableLoadMore(false) in the success paths stops
                // this once a short page arrives.
                loadMore();
            }
        });
        // First load, started as soon as the views are ready. The skeleton covers the list until
        // it finishes.
        reloadRequest();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mOnRecyclerViewScrollListener is not declared in this class and may be null, so
                // scroll deltas are passed on only when it is set.
                if (null != mOnRecyclerViewScrollListener) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });
        // The network-error row's retry button runs the same reload as pull-to-refresh.
        followAdapter.setOnNetworkErrorRetryClick((view, position) -> reloadRequest());

    }

    /**
     * Jumps to the top without animation, then starts the refresh header after a 200 ms delay.
     * This fires onRefresh and so reloadRequest.
     */
    public void returnTopAndRefresh() {
        recyclerView.scrollToPosition(0);
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.info("------>onPause");
        // Releases the shared video player so playback stops when the fragment pauses.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onDestroyView() {
        // Disposed before super so pending callbacks are dropped before the views they use are
        // torn down.
        compositeDisposable.clear();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Together with onPause, this releases the shared player when the fragment is hidden
        // without being paused.
        super.setUserVisibleHint(isVisibleToUser);
        logger.info("------>setUserVisibleHint " + isVisibleToUser);
        if (!isVisibleToUser) {// 当不可见时释放播放器
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }

    /**
     * page is raised before the request because makeFollowListOb reads it when called. After a
     * reload it goes from 1 to 2. If the request fails, it drops back to 1, so the next pull asks
     * for page 2 again.
     */
    private void loadMore() {
        page++; // 从第二页开始加载
        compositeDisposable.add(makeFollowListOb().subscribe(new Consumer<FollowResourcesJson>() {
            @Override
            public void accept(FollowResourcesJson resourcesJson) throws Exception {
                // page is above 1 here, so addResourceAndProgram never adds the empty-dynamics row
                // on load-more.
                addResourceAndProgram(resourcesJson);
                smartRefreshLayout.finishLoadMore();
                // A page shorter than PAGESIZE__8 counts as the last one. Load-more stays off
                // until reloadRequest turns it back on.
                if (resourcesJson.resources.size() < DataInterface.PAGESIZE__8) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                page--;
                smartRefreshLayout.finishLoadMore();
            }
        }));
    }

    /**
     * Shows the loading state, resets paging and turns load-more back on, then waits for both the
     * first follow page and the user's programs. If either request fails, the error consumer runs
     * instead of the combiner.
     */
    private void reloadRequest() {
        followAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
        // Kept so a failed reload can restore the paging position when the list still has content.
        final int previousPage = page;
        page = 1; // 重新加载,重置page
        smartRefreshLayout.setEnableLoadMore(true);
        // Both sources deliver on the main thread, so the combiner runs there and can rebuild the
        // adapter directly.
        compositeDisposable.add(Observable.zip(makeFollowListOb(), makeMySubscribeOb(), new BiFunction<FollowResourcesJson, List<ProgramInfo>, Object>() {

            @Override
            public Object apply(FollowResourcesJson firstResources, List<ProgramInfo> programs) throws Exception {
                // The adapter is cleared only after both responses arrive. Old content stays
                // visible while loading and after a failure.
                followAdapter.clear();
                // The response is stored as the first page only while page is still 1.
                if (page == 1) {
                    firstPageJson = firstResources;
                }
                // A non-empty program list becomes one item, a program block. The blank
                // ProgramInfo added at its end sits at the last index, and the block's click
                // handler treats that index as the entry to all subscriptions. With 3 programs the
                // list has 4 entries, and index 3 opens that screen.
                if (programs.size() > 0) {
                    //填充空数据，之后把prgram关注组件引入换行
                    ProgramInfo programInfo = new ProgramInfo();
                    programs.add(programs.size(), programInfo);
                    followAdapter.add(programs);
                } else {
                    // With no programs, a prompt row takes the top slot. Its state stays at the
                    // default EMPTY when a token exists and becomes UN_LOGIN when it does not.
                    EmptySubscription empty = new EmptySubscription();
                    //未登录时提示登录
                    if (TextUtils.isEmpty(User.getIfengToken())) {
                        empty.state = EmptySubscription.UN_LOGIN;
                    }
                    followAdapter.add(empty);
                    // From now on, recommendation blocks go above the activity items.
                    isChangeBatchOnTop = true;
                }
                // Activity items and the recommendation block are added after the top item, in the
                // order set by isChangeBatchOnTop.
                addResourceAndProgram(firstResources);
                // Same last-page rule as in loadMore, applied to the first page.
                if (firstResources.resources.size() < DataInterface.PAGESIZE__8) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                // The value is not used. The zip only has to emit once so the success consumer
                // runs.
                return "do it";
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
               // Ends the refresh animation and hides the skeleton, which puts followAdapter back
               // on the list.
               completeRefreshState();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The skeleton and refresh header are ended on failure too, so the list never
                // stays stuck in loading.
                throwable.printStackTrace();
                completeRefreshState();
                // Here page is always 1, because reloadRequest reset it. With an empty list it
                // drops to 0, so a later loadMore() requests the first page. Otherwise it goes
                // back to the last page already shown.
                if (page == 1) {
                    page = followAdapter.getItems().isEmpty() ? 0 : previousPage;
                    // The error state has its own retry button, set up in initViews.
                    followAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                }
            }
        }));
    }

    /**
     * Runs at the end of every reload, whether it succeeds or fails.
     */
    private void completeRefreshState() {
        skeletonScreen.hide();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * The network call runs on the io scheduler and results come back on the main thread. type is
     * the 0, 1 or 2 chosen in the change-batch handler.
     */
    private Observable<List<MediaInfo>> makeRandomSubscribeOb(int type) {
        return ServerV2.getFengshowHubApi().randomSubscribe(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each call logs a statistics event with the current page and builds the request for that page
     * with PAGESIZE__8 items. page, firstPageJson and the refresh state are read now, when the
     * Observable is built, not when it is subscribed.
     */
    private Observable<FollowResourcesJson> makeFollowListOb() {
        FollowPageStatisticsEvent event = new FollowPageStatisticsEvent("follow_slide_page", page);
        event.statisticsEvent(getContext());
        return ServerV2.getFengshowHubApi().followList(page, DataInterface.PAGESIZE__8)
                .compose(new FollowContentUpdateTransformer(() -> {
                    // The callback may run after the fragment has lost its activity or view, so
                    // both are checked for null before use.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }

                    View view = getView();
                    if (view != null) {
                        // The header is cast to ElreRexHeaderView, so the view with this id in the
                        // fragment layout must be of that type.
                        ElreRexHeaderView header = (ElreRexHeaderView) view.findViewById(R.id.recyclerHeaderView);
                        header.setContentUpdate(true);
                    }
                }, firstPageJson, page, (smartRefreshLayout.getState() != RefreshState.None)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        ZLog.d("page++ " + page);
                    }
                });
    }

    /**
     * Without a login token, no request is made and an empty list is returned at once.
     * reloadRequest then shows the UN_LOGIN prompt row.
     */
    private Observable<List<ProgramInfo>> makeMySubscribeOb() {
        if (TextUtils.isEmpty(User.getIfengToken())) {
            return Observable.just(new ArrayList<ProgramInfo>());
        }
        return ServerV2.getFengshowHubApi().subscriptionProgramList("my", 1, 0)
                .map(new Function<List<ProgramInfo>, List<ProgramInfo>>() {
                    @Override
                    public List<ProgramInfo> apply(List<ProgramInfo> programs) throws Exception {
                        // Entries whose id is null or empty are dropped, and order is kept. Ids
                        // "a", "", "b" give a list of two.
                        List<ProgramInfo> realPrograms = new ArrayList<>();
                        for (int i = 0; i < programs.size(); i++) {
                            if (!TextUtils.isEmpty(programs.get(i).get_id())) {
                                realPrograms.add(programs.get(i));
                            }
                        }
                        return realPrograms;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * subscription替换更多所在位置并插入resources
     */
    private void addResourceAndProgram(FollowResourcesJson resources) {
        // Items written straight into getItems() skip the adapter's change notifications. The
        // first branch refreshes the whole list after its raw adds; the second branch ends with an
        // add call through the adapter instead.
        if (isChangeBatchOnTop) {
            // The whole subscriptions list goes in as one item, which getItemViewContentType turns
            // into a recommendation block.
            followAdapter.add(resources.subscriptions);
            for (int i = 0; i < resources.resources.size(); i++) {
                MediaActionInfo mediaActionInfo = resources.resources.get(i);
                followAdapter.getItems().add(mediaActionInfo);
            }
            followAdapter.notifyDataSetChanged();
        } else {
            // Each MediaActionInfo becomes its own row, in response order.
            for (int i = 0; i < resources.resources.size(); i++) {
                MediaActionInfo mediaActionInfo = resources.resources.get(i);
                followAdapter.getItems().add(mediaActionInfo);
            }
            followAdapter.add(resources.subscriptions);
        }
        // An empty first page ends with a NO_DYNAMIC prompt row. On load-more, page is above 1, so
        // an empty later page adds nothing.
        if (page == 1 && resources.resources.size() == 0) {
            EmptySubscription empty = new EmptySubscription();
            empty.state = EmptySubscription.NO_DYNAMIC;
            followAdapter.add(empty);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_follow;
    }

    /**
     * Maps each feed item to a row. An ArrayList of ProgramInfo becomes the program block, an
     * ArrayList of MediaInfo a recommendation block, a MediaActionInfo one of the action layouts,
     * and an EmptySubscription a prompt row; anything else becomes a blank View.
     */
    public static class FollowAdapter extends BaseEmptyRecyclerViewAdapter<RecyclerView.ViewHolder, Object> {

        /**
         * Content view type ids, each distinct from the others and from the action types below.
         * FollowItemDecoration compares against EMPTY_SUBSCRIBE_VIEW to skip painting.
         */
        public static final int CONTENT_EMPTY_VIEW = 0x1000;
        public static final int SUBSCRIBE_VIEW = 0x1001;
        public static final int MEDIA_VIEW = 0x1002;
        public static final int PROGRAM_VIEW = 0x1003;
        // empty view
        public static final int EMPTY_SUBSCRIBE_VIEW = 0x1101;
        public static final int EMPTY_DYNAMIC_VIEW = 0x1121;
        // MediaActionInfo 的 Type
        private static final int TYPE_VIDEO = 106;
        private static final int TYPE_3_PIC = 105;
        private static final int TYPE_PICTURE = 101;
        private static final int TYPE_MIX_PIC_TEXT = 102;
        private static final int TYPE_TEXT = 100;
        // 广告类型
        private static final int AD_TYPE_BIG_PIC = 0X68;
        private static final int AD_TYPE_MIX_TEXT_PIC = 0X67;

        public FollowAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemViewContentType(int position) {
            // -1 matches no branch in getContentViewHolder and so yields a blank View.
            if (items.size() == 0) return -1;

            Object o;
            o = items.get(position);
            // Only ArrayList instances are treated as blocks, and the kind of block is judged by
            // the first element alone. An empty list, or a MediaInfo with another resource_type,
            // falls through to CONTENT_EMPTY_VIEW.
            if (o instanceof ArrayList) {
                ArrayList list = (ArrayList) o;
                if (list.size() > 0) {
                    if (list.get(0) instanceof ProgramInfo) {
                        return SUBSCRIBE_VIEW;
                    }
                    // Subscription and program MediaInfo lists both map to MEDIA_VIEW, so they
                    // share RandomSubscriptionHolder and its layout.
                    if (list.get(0) instanceof MediaInfo) {
                        if ("subscription".equals(((MediaInfo) list.get(0)).resource_type)) {
                            return MEDIA_VIEW;
                        }
                        if ("program".equals(((MediaInfo) list.get(0)).resource_type)) {
                            return MEDIA_VIEW;
                        }
                    }
                }
            } else if (o instanceof MediaActionInfo) {
                MediaActionInfo info = (MediaActionInfo) items.get(position);
                // For articles, display_type 4 gives the text layout, 1 or 3 the mixed
                // picture-and-text layout, 6 three pictures and 5 a big picture. Any other
                // display_type reaches the TYPE_TEXT fallback below.
                if ("article".equals(info.resource_type)) {
                    if (4 == info.display_type) {
                        return TYPE_TEXT;
                    } else if (1 == info.display_type || 3 == info.display_type) {
                        return TYPE_MIX_PIC_TEXT;
                    } else if (6 == info.display_type) {
                        return TYPE_3_PIC;
                    } else if (5 == info.display_type) {
                        return TYPE_PICTURE;
                    }
                } else if ("awhile".equals(info.resource_type)) {
                    return TYPE_VIDEO;
                } else if ("video".equals(info.resource_type)) {
                    return TYPE_MIX_PIC_TEXT;
                } else {
                    // For other resource types, the id check picks between EMPTY_DYNAMIC_VIEW and
                    // the TYPE_TEXT fallback.
                    if ("".equals(info.get_id()))
                        return EMPTY_DYNAMIC_VIEW;
                }
                return TYPE_TEXT; // 兜底
            } else if (o instanceof EmptySubscription) return EMPTY_SUBSCRIBE_VIEW;
            return CONTENT_EMPTY_VIEW;
        }

        /**
         * Each layout is inflated with attachToRoot false so RecyclerView supplies the layout
         * params. CONTENT_EMPTY_VIEW, -1 and any other unknown type get a bare View.
         */
        @Override
        protected RecyclerView.ViewHolder getContentViewHolder(final ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;
            if (viewType == SUBSCRIBE_VIEW) {
                vh = new FollowHolder(LayoutInflater.from(context).inflate(R.layout.item_program_list, parent, false));
            } else if (viewType == TYPE_TEXT) {
                vh = new ActionTextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_action_text_view, parent, false));
            } else if (viewType == TYPE_MIX_PIC_TEXT) {
                vh = new ActionMixPicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_action_mix_pic_text_view, parent, false));
            } else if (viewType == TYPE_3_PIC) {
                vh = new ActionThreePicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_action_three_pic_view, parent, false));
            } else if (viewType == TYPE_PICTURE) {
                vh = new ActionBigPicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_action_big_view, parent, false));
            } else if (viewType == TYPE_VIDEO) {
                vh = new ActionVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_action_video_view, parent, false));
            } else if (viewType == MEDIA_VIEW) {
                vh = new RandomSubscriptionHolder(LayoutInflater.from(context).inflate(R.layout.item_media_list, parent, false));
            } else if (viewType == PROGRAM_VIEW) {
                vh = new RandomProgramHolder(LayoutInflater.from(context).inflate(R.layout.item_program_more_list, parent, false));
            } else if (viewType == EMPTY_SUBSCRIBE_VIEW) {
                // The prompt row is built in code. Its colors are read from SkinManager now and
                // are also registered, as attribute and color pairs, through dynamicAddView when
                // context is a BaseSkinActivity.
                TextView emptyView = new TextView(context);
                emptyView.setTextColor(SkinManager.getInstance().getColor(R.color.login_dialog_text));
                emptyView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.login_dialog_background));
                List<DynamicAttr> dynamicAttrs = new ArrayList<>();
                dynamicAttrs.add(new DynamicAttr("textColor", R.color.login_dialog_text));
                dynamicAttrs.add(new DynamicAttr("background", R.color.login_dialog_background));

                vh = new RecyclerView.ViewHolder(emptyView) {
                };
                if (context instanceof BaseSkinActivity) {
                    ((BaseSkinActivity) context).dynamicAddView(emptyView, dynamicAttrs);
                }
            } else if (viewType == EMPTY_DYNAMIC_VIEW) {
                // This TextView is not filled in bind: the else branch there only fills
                // EmptySubscription items, and items of this type are MediaActionInfo.
                TextView emptyText = new TextView(context);
                vh = new RecyclerView.ViewHolder(emptyText) {
                };
            } else {
                View mView = new View(context);
                vh = new RecyclerView.ViewHolder(mView) {
                };
            }
            return vh;
        }

        /**
         * Dispatches on the holder's class. Each block row gets a new inner adapter on every bind,
         * filled from the block's list, and its listeners are set again because holders are
         * recycled.
         */
        @Override
        protected void bindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FollowHolder) {
                if (getItems().get(position) instanceof ArrayList) {
                    ArrayList arrayList = (ArrayList) getItems().get(position);
                    if (arrayList.size() > 0) {
                        if (arrayList.get(0) instanceof ProgramInfo) {
                            final FollowHolder followHolder = (FollowHolder) holder;
                            final List<ProgramInfo> programs = (List<ProgramInfo>) getItems().get(position);

                            FollowProgramRecyclerViewAdapter mWorldProgramRecyclerViewAdapter = new FollowProgramRecyclerViewAdapter(context, "video_all");
                            followHolder.mProgramRecyclerView.setAdapter(mWorldProgramRecyclerViewAdapter);
                            followHolder.mModelName.setVisibility(View.GONE);
                            followHolder.mRelativeLayout.setVisibility(View.VISIBLE);
                            followHolder.mProgramRecyclerView.setVisibility(View.VISIBLE);
                            mWorldProgramRecyclerViewAdapter.addAll(programs, 0, true);
                            mWorldProgramRecyclerViewAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
                                @Override
                                public void onItemViewClick(View view, int position) {
                                    // reloadRequest appends a blank ProgramInfo to the end of this
                                    // list, so the last index is that blank entry. It opens the
                                    // all-subscriptions screen, and other positions index the real
                                    // programs.
                                    if (position == mWorldProgramRecyclerViewAdapter.getItemCount() - 1) {
                                        //点击进入我的关注
                                        IntentUtils.startAllSubscriptionActivity(context);
                                        FollowPageStatisticsEvent event = new FollowPageStatisticsEvent("follow_view_all_follow", null, "", "我的关注组件");
                                        event.statisticsEvent(context);
                                    } else {
                                        // resource_type "program" opens the program screen and
                                        // "subscription" opens the media detail screen. Any other
                                        // type navigates nowhere, but the event is still logged.
                                        ProgramInfo program = programs.get(position);
                                        if ("program".equals(program.resource_type)) {
                                            IntentUtils.toProgramActivity(context, program.get_id());
                                        } else if ("subscription".equals(program.resource_type)) {
                                            IntentUtils.toMediaDetailActivity(context, program.get_id());
                                        }
                                        FollowPageStatisticsEvent event = new FollowPageStatisticsEvent("follow_view_mp", program, "", "我的关注组件");
                                        event.statisticsEvent(context);
                                    }
                                }
                            });
                        }
                    }
                }
            } else if (holder instanceof RandomSubscriptionHolder) {
                // Fills a recommendation block. The heading text depends on whether the first
                // element's resource_type is "subscription".
                if (getItems().get(position) instanceof ArrayList) {
                    ArrayList arrayList = (ArrayList) getItems().get(position);
                    if (arrayList.size() > 0) {
                        if (arrayList.get(0) instanceof MediaInfo) {
                            final RandomSubscriptionHolder randomSubscriptionHolder = (RandomSubscriptionHolder) holder;
                            final List<MediaInfo> programs = (List<MediaInfo>) getItems().get(position);

                            final RandomSubscriptionRecyclerViewAdapter mRandomSubscriptionRecyclerViewAdapter = new RandomSubscriptionRecyclerViewAdapter(context, "video_all");
                            randomSubscriptionHolder.mRandomSubscriptionRecyclerView.setAdapter(mRandomSubscriptionRecyclerViewAdapter);
                            randomSubscriptionHolder.mModelName.setVisibility(View.VISIBLE);
                            if ("subscription".equals(programs.get(0).resource_type)) {
                                randomSubscriptionHolder.mModelName.setText("他們也在鳳凰秀");
                            } else {
                                randomSubscriptionHolder.mModelName.setText("深度品味鳳凰秀");
                            }
                            randomSubscriptionHolder.mRelativeLayout.setVisibility(View.VISIBLE);
                            randomSubscriptionHolder.mRandomSubscriptionRecyclerView.setVisibility(View.VISIBLE);
                            mRandomSubscriptionRecyclerViewAdapter.addAll(programs, 0, true);
                            // The button passes the row's adapter position, captured at bind, to
                            // the fragment's onItemViewClick, which fetches a replacement block.
                            // The spin animation runs only when a listener is set, but the
                            // statistics event is logged either way.
                            randomSubscriptionHolder.mChangeBatch.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onItemViewClick != null) {
                                        randomSubscriptionHolder.mChangeRefresh.startAnimation(AnimationUtils.loadAnimation(context, R.anim.common_rotate_anim_count_2));
                                        onItemViewClick.onItemViewClick(v, position);
                                    }
                                    FollowPageStatisticsEvent event = new FollowPageStatisticsEvent("follow_change", null);
                                    event.statisticsEvent(context);
                                }
                            });

                            mRandomSubscriptionRecyclerViewAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
                                @Override
                                public void onItemViewClick(View view, int position) {
                                    // The inner adapter's last position opens the
                                    // all-subscriptions screen. Other positions index programs and
                                    // navigate by resource_type as in the program block.
                                    if (position == mRandomSubscriptionRecyclerViewAdapter.getItemCount() - 1) {
                                        //点击进入我的关注
                                        IntentUtils.startAllSubscriptionActivity(context);
                                        FollowPageStatisticsEvent event = new FollowPageStatisticsEvent("follow_view_all_follow", null, "", "推荐关注组件");
                                        event.statisticsEvent(context);
                                    } else {
                                        final MediaInfo program = (MediaInfo) programs.get(position);
                                        if ("program".equals(program.resource_type)) {
                                            IntentUtils.toProgramActivity(context, program.get_id());
                                        } else if ("subscription".equals(program.resource_type)) {
                                            IntentUtils.toMediaDetailActivity(context, program.get_id());
                                        }
                                        FollowPageStatisticsEvent event = new FollowPageStatisticsEvent("follow_view_mp", program, "", "推荐关注组件");
                                        event.statisticsEvent(context);
                                    }
                                }
                            });
                        }
                    }
                }
            } else if (holder instanceof RandomProgramHolder) {
                // Bound only for holders of PROGRAM_VIEW. It also requires the first element to be
                // a MediaInfo of resource_type "program"; the click wiring is the same as in the
                // recommendation block.
                if (getItems().get(position) instanceof ArrayList) {
                    ArrayList arrayList = (ArrayList) getItems().get(position);
                    if (arrayList.size() > 0) {
                        if (arrayList.get(0) instanceof MediaInfo) {
                            if ("program".equals(((MediaInfo) arrayList.get(0)).resource_type)) {
                                final RandomProgramHolder randomProgramHolder = (RandomProgramHolder) holder;
                                final List<MediaInfo> programs = (List<MediaInfo>) getItems().get(position);

                                final HorizontalMoreProgramAdapter horizontalMoreProgramAdapter = new HorizontalMoreProgramAdapter(context);
                                randomProgramHolder.mRandomProgramRecyclerView.setAdapter(horizontalMoreProgramAdapter);
                                randomProgramHolder.mModelName.setVisibility(View.VISIBLE);
                                randomProgramHolder.mRelativeLayout.setVisibility(View.VISIBLE);
                                randomProgramHolder.mRandomProgramRecyclerView.setVisibility(View.VISIBLE);
                                horizontalMoreProgramAdapter.addAll(programs, 0, true);
                                randomProgramHolder.mChangeBatch.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (onItemViewClick != null) {
                                            randomProgramHolder.mChangeRefresh.startAnimation(AnimationUtils.loadAnimation(context, R.anim.common_rotate_anim_count_2));
                                            onItemViewClick.onItemViewClick(v, position);
                                        }
                                        FollowPageStatisticsEvent event = new FollowPageStatisticsEvent("follow_change", null);
                                        event.statisticsEvent(context);
                                    }
                                });

                                horizontalMoreProgramAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
                                    @Override
                                    public void onItemViewClick(View view, int position) {
                                        if (position == horizontalMoreProgramAdapter.getItemCount() - 1) {
                                            //点击进入我的关注
                                            IntentUtils.startAllSubscriptionActivity(context);
                                            FollowPageStatisticsEvent event = new FollowPageStatisticsEvent("follow_view_all_follow", null, "", "推荐关注组件");
                                            event.statisticsEvent(context);
                                        } else {
                                            final MediaInfo program = (MediaInfo) programs.get(position);
                                            if ("program".equals(program.resource_type)) {
                                                IntentUtils.toProgramActivity(context, program.get_id());
                                            } else if ("subscription".equals(program.resource_type)) {
                                                IntentUtils.toMediaDetailActivity(context, program.get_id());
                                            }
                                            FollowPageStatisticsEvent event = new FollowPageStatisticsEvent("follow_view_mp", program, "", "推荐关注组件");
                                            event.statisticsEvent(context);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            } else if (holder instanceof ActionTextViewHolder) {
                final MediaActionInfo data = (MediaActionInfo) items.get(position);
                ActionTextViewHolder vh = (ActionTextViewHolder) holder;
                // Every action row follows the same pattern: updateView fills the holder, the row
                // and title open the item through FollowResourceTypeDirectClickListener with a
                // label naming the area tapped, and the media area goes to AvatarClickListener.
                vh.updateView(data, null);
                // 空白
                ((ActionTextViewHolder) holder).itemView.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "空白"));
                // title 标题
                ((ActionTextViewHolder) holder).mTitle.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "title标题"));
                // 头像 订阅 内容 name 主编
                vh.mRlMedia.setOnClickListener(new AvatarClickListener(data, context));
            } else if (holder instanceof ActionMixPicViewHolder) {
                final MediaActionInfo data = (MediaActionInfo) items.get(position);
                ActionMixPicViewHolder vh = (ActionMixPicViewHolder) holder;
                vh.updateView(data, null);
                // 空白
                ((ActionMixPicViewHolder) holder).itemView.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "空白"));
                // title 标题
                ((ActionMixPicViewHolder) holder).mTitle.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "title标题"));
                // 图片
                vh.mCover.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "封面图"));
                // 头像 订阅 内容 name 主编
                vh.mRlMedia.setOnClickListener(new AvatarClickListener(data, context));
            } else if (holder instanceof ActionThreePicViewHolder) {
                final MediaActionInfo data = (MediaActionInfo) items.get(position);
                final ActionThreePicViewHolder vh = (ActionThreePicViewHolder) holder;
                vh.updateView(data, null);
                // 空白
                ((ActionThreePicViewHolder) holder).itemView.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "空白"));
                //封面图
                vh.pic_0.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "封面图"));
                // All three pictures open the same item with the same label, whichever one is
                // tapped.
                vh.pic_1.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "封面图"));
                vh.pic_2.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "封面图"));
                // title 标题
                vh.mTitle.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "title标题"));
                // 头像 订阅 内容 name 主编
                vh.mRlMedia.setOnClickListener(new AvatarClickListener(data, context));
            } else if (holder instanceof ActionBigPicViewHolder) {
                final MediaActionInfo data = (MediaActionInfo) items.get(position);
                ActionBigPicViewHolder vh = (ActionBigPicViewHolder) holder;
                vh.updateView(data, null);
                // 空白
                ((ActionBigPicViewHolder) holder).itemView.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "空白"));
                // title 标题
                ((ActionBigPicViewHolder) holder).mTitle.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "title标题"));
                // 图片
                ((ActionBigPicViewHolder) holder).mCover.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "封面图"));
                // 头像 订阅 内容 name 主编
                vh.mRlMedia.setOnClickListener(new AvatarClickListener(data, context));
            } else if (holder instanceof ActionVideoViewHolder) {
                final MediaActionInfo data = (MediaActionInfo) items.get(position);
                ActionVideoViewHolder vh = (ActionVideoViewHolder) holder;
                vh.updateView(data, null);
                // 空白
                ((ActionVideoViewHolder) holder).itemView.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "空白"));
                // title 标题
                ((ActionVideoViewHolder) holder).mTitle.setOnClickListener(new FollowResourceTypeDirectClickListener(data, context, "title标题"));
                // 头像 订阅 内容 name 主编
                vh.mRlMedia.setOnClickListener(new AvatarClickListener(data, context));
            } else {
                // Reached for prompt rows, EMPTY_DYNAMIC_VIEW rows and blank views. Only
                // EmptySubscription items are filled in.
                if (getItems().size() > 0) {
                    Object o = getItems().get(position);
                    if (o instanceof EmptySubscription) {
                        EmptySubscription emptySubscription = (EmptySubscription) o;
                        // The cast holds because EmptySubscription maps to EMPTY_SUBSCRIBE_VIEW,
                        // whose holder view is a TextView.
                        TextView emptyText = (TextView) holder.itemView;
                        if (emptySubscription.state == EmptySubscription.UN_LOGIN) {
                            // The emphasis color is passed as "#" plus the hex of the ARGB int. A
                            // color 0xFFFF0000 becomes "#ffff0000", because toHexString prints all
                            // eight digits of a negative int. Tapping the row opens login.
                            emptyText.setText(TextViewSpannableUtils.setTextSpan(context.getResources().getString(R.string.follow_channel_un_login_text), 14, 2, 4, "#" + Integer.toHexString(SkinManager.getInstance().getColor(R.color.login_dialog_text_emprasized))));
                            emptyText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    IntentUtils.startLoginActivity(context);
                                }
                            });
                        } else if (emptySubscription.state == EmptySubscription.EMPTY) {
                            // For EMPTY, the prompt uses another string and tapping it opens the
                            // all-subscriptions screen.
                            emptyText.setText(TextViewSpannableUtils.setTextSpan(context.getResources().getString(R.string.follow_mine_subscribe_empty_text), 14, 10, 12, "#" + Integer.toHexString(SkinManager.getInstance().getColor(R.color.login_dialog_text_emprasized))));
                            emptyText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    IntentUtils.startAllSubscriptionActivity(context);
                                }
                            });
                        } else if (emptySubscription.state == EmptySubscription.NO_DYNAMIC) {
                            // NO_DYNAMIC shows plain text, and this branch sets no click listener.
                            emptyText.setText(R.string.has_no_dynamic);
                        }
                        // Size, gravity and padding are applied on every bind, whatever the state.
                        emptyText.setTextSize(14);//单位为sp
                        emptyText.setGravity(Gravity.CENTER);
                        // 10dp is converted to pixels for the current screen. At a density of 3.0
                        // this gives 30px of top and bottom padding.
                        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());//dp
                        emptyText.setPadding(0, padding, 0, padding);
                        // The TextView was created without a parent, so full-width params are set
                        // here for RecyclerView.
                        emptyText.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }

        /**
         * When a video row leaves the window while its player is playing and not full screen, the
         * shared player is released. Full-screen playback keeps running.
         */
        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (holder instanceof ActionVideoViewHolder) {
                // The player is looked up by id in the row's view. A row without that view is
                // skipped.
                NiceVideoPlayer niceVideoPlayer = (NiceVideoPlayer) holder.itemView.findViewById(R.id.np);
                if (niceVideoPlayer != null) {
                    if (niceVideoPlayer.isPlaying()) {
                        if (!((ActionVideoViewHolder) holder).isFullScreenPlay()) {
                            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                        }
                    }
                }
            }
            // super runs after the release, so base-class handling sees a stopped player.
            super.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * Reserves a 5dp band under every row and paints it in the divider color. setDividerColor,
     * from ColorDecoration, replaces the paint color.
     */
    public class FollowItemDecoration extends RecyclerView.ItemDecoration implements ColorDecoration {
        private float dp1;
        private Paint paint;

        public FollowItemDecoration(Context context) {
            // Pixels per dp for this screen. At a density of 2.0, dp1 is 2.0 and the band is 10px
            // tall.
            dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
            paint = new Paint();
            paint.setColor(SkinManager.getInstance().getColor(R.color.list_divider_bold));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // Views being removed report NO_POSITION and are skipped.
                if (position == RecyclerView.NO_POSITION) {
                    continue;
                }
                // Prompt rows still get the offset from getItemOffsets, but no band is painted, so
                // their gap shows whatever lies behind.
                if (parent.getAdapter() != null && parent.getAdapter().getItemViewType(position) == FollowAdapter.EMPTY_SUBSCRIBE_VIEW) {
                    continue;
                }
                // The band goes from the child's bottom edge down by (int)(dp1 * 5), the same
                // value used for the offset. At dp1 = 2.75 that is 13.75, cast to 13px.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + (int) (dp1 * 5), paint);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row, prompt rows included, gets this bottom offset.
            outRect.bottom = (int) (dp1 * 5);
        }

        @Override
        public void setDividerColor(int dividerColor) {
            paint.setColor(dividerColor);
        }
    }

    /**
     * Marker item for the prompt row. state defaults to EMPTY; reloadRequest sets UN_LOGIN and
     * addResourceAndProgram sets NO_DYNAMIC. bindContentViewHolder compares state against the
     * three constants with == to pick the text and tap action.
     */
    public class EmptySubscription {
        public int state = EmptySubscription.EMPTY;

        public static final int EMPTY = 0X4D2;
        public static final int UN_LOGIN = 0X3039;
        public static final int NO_DYNAMIC = 0X1e240;
    }

    /**
     * Copies title, icon, resource_type and id from each SubscriptionProgramInfo into a new
     * ProgramInfo, keeping order. Null or empty input gives an empty list.
     */
    private Function<List<SubscriptionProgramInfo>, List<ProgramInfo>> programJson2ProgramInfo = new Function<List<SubscriptionProgramInfo>, List<ProgramInfo>>() {
        @Override
        public List<ProgramInfo> apply(List<SubscriptionProgramInfo> programInfoList) throws Exception {
            List<ProgramInfo> list = new ArrayList<>();
            if (programInfoList != null && programInfoList.size() > 0) {
                new Gson();
                for (int i = 0; i < programInfoList.size(); i++) {
                    ProgramInfo programInfo = new ProgramInfo();
                    programInfo.title = ((SubscriptionProgramInfo) programInfoList.get(i)).title;
                    programInfo.icon = ((SubscriptionProgramInfo) programInfoList.get(i)).icon;
                    programInfo.resource_type = ((SubscriptionProgramInfo) programInfoList.get(i)).resource_type;
                    programInfo.set_id(((SubscriptionProgramInfo) programInfoList.get(i)).get_id());
                    list.add(programInfo);
                }
            }

            return list;
        }
    };
}
