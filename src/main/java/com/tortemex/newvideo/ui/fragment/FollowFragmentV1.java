/*
 * Shows the follow feed, a vertical list that mixes the user's subscribed programs (or a
 * placeholder when there are none), a topic strip, and paged resource items fetched from the
 * server. A reload zips four requests (the follow page, the user's subscriptions, followed topics
 * and recommended topics) and rebuilds the adapter only once all four have emitted. Load-more then
 * appends further pages through the same follow request. The page counter is shared state: it is
 * read when each follow request is built, by the first-page check in addResourceAndProgram, and
 * when short video is opened. Pull-to-refresh, the login broadcast and the network-error retry
 * item all lead back to reloadRequest, while hiding the fragment releases the video player and
 * reports time on page.
 */
package com.tortemex.newvideo.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.FollowResourcesJson;
import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.bean.MediaInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.SubscriptionProgramInfo;
import com.tortemex.newvideo.bean.response.BaseListResponse;
import com.tortemex.newvideo.event.OpenShortVideoEvent;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.topic.bean.TopicFocusBean;
import com.tortemex.newvideo.topic.provider.TopicProvider;
import com.tortemex.newvideo.ui.adapter.FollowAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.holder.follow.EmptySubscription;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.rx.FollowContentUpdateTransformer;
import com.tortemex.newvideo.umeng.FollowCardPageStatisticsEvent;
import com.tortemex.newvideo.umeng.bean.LocationInfo;
import com.tortemex.newvideo.umeng.bean.PageInfo;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.decoration.FollowItemDecoration;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragmentV1 extends BaseNormalFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private FollowAdapter followAdapter;
    /**
     * True when the last reload found no subscriptions and showed the placeholder row. In that
     * case addResourceAndProgram puts each page's subscriptions block before its resources instead
     * of after them.
     */
    private boolean isChangeBatchOnTop;
    private SkeletonScreen skeletonScreen;
    /**
     * 1-based page index of the follow list. loadMore increments it before requesting and rolls it
     * back on failure, and a failed first-page reload leaves it at 0.
     */
    private int page = 1;
    /**
     * Wall-clock millis when the fragment last became visible. 0 means it has never been shown,
     * and then hiding reports no page view.
     */
    private long enterTime;
    /**
     * Last first-page response, handed to FollowContentUpdateTransformer with every follow
     * request. It is replaced only when a zipped reload completes while page is 1.
     */
    protected FollowResourcesJson firstPageJson;

    private TopicProvider mTopicProvider = null;
    /**
     * Copies title, icon, resource type and id from each SubscriptionProgramInfo into a new
     * ProgramInfo. A null or empty input yields an empty list rather than null.
     */
    private Function<List<SubscriptionProgramInfo>, List<ProgramInfo>> programJson2ProgramInfo =
            new Function<List<SubscriptionProgramInfo>, List<ProgramInfo>>() {
                @Override
                public List<ProgramInfo> apply(List<SubscriptionProgramInfo> subscriptionProgramInfoList) throws Exception {
                    List<ProgramInfo> programInfoList = new ArrayList<>();
                    if (subscriptionProgramInfoList != null && subscriptionProgramInfoList.size() > 0) {
                        Gson gson = new Gson();
                        for (int i = 0; i < subscriptionProgramInfoList.size(); i++) {
                            ProgramInfo programInfo = new ProgramInfo();
                            programInfo.title = subscriptionProgramInfoList.get(i).title;
                            programInfo.icon = subscriptionProgramInfoList.get(i).icon;
                            programInfo.resource_type = subscriptionProgramInfoList.get(i).resource_type;
                            programInfo.set_id(subscriptionProgramInfoList.get(i).get_id());
                            programInfoList.add(programInfo);
                        }
                    }
                    return programInfoList;
                }
            };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initViews(View view) {
        mTopicProvider = new TopicProvider();
        followAdapter = new FollowAdapter(getActivity());
        // Sharing an item opens the share-card screen for that item's MediaInfo.
        followAdapter.setShareCallBack((mediaInfo, position) -> {
            SharedGender.startShareCardActivity(getActivity(), mediaInfo);
        });
        smartRefreshLayout = view.findViewById(R.id.refreshlayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.follow_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // 骨架屏
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(followAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_action_mix_pic_text_view)
                .show();
        // Added after the skeleton is bound, so the decoration applies to the real adapter items
        // as well.
        recyclerView.addItemDecoration(new FollowItemDecoration(getContext()));
        // Only a row that is itself a list of MediaInfo reacts to a tap: it fetches a random batch
        // of the same kind and swaps it into place. The kind comes from the first element, where
        // "program" gives 1, "subscription" gives 2 and anything else 0.
        followAdapter.setOnItemViewClick((itemView, position) -> {
            Object item = followAdapter.getItems().get(position);
            if (item instanceof List) {
                List itemList = (List) item;
                int dataSize = itemList.size();
                if (dataSize > 0) {
                    int type = 0;
                    if (itemList.get(0) instanceof MediaInfo) {
                        if ("program".equals(((MediaInfo) itemList.get(0)).resource_type)) {//节目
                            type = 1;
                        } else if ("subscription".equals(((MediaInfo) itemList.get(0)).resource_type)) {
                            type = 2;//自媒体
                        }
                        makeRandomSubscribeOb(type).subscribe(subscribeItemList -> {
                            // Looks the row up again when the response arrives, because items may
                            // have been added or removed while the request ran. If the row is gone
                            // (index -1), the result is dropped.
                            int index = followAdapter.getItems().indexOf(item);
                            if (index >= 0) {
                                // Remove first, then insert at the same index, so the new batch
                                // takes exactly the old row's position.
                                followAdapter.getItems().remove(index);
                                followAdapter.add(subscribeItemList, index);
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                        });
                    }
                }
            }
        });
        // A pull-down reloads from page 1, and a pull-up appends the next page.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                FollowFragmentV1.this.loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                FollowFragmentV1.this.reloadRequest();
            }
        });
        // The first load starts while the skeleton is still showing. completeRefreshState hides it
        // on success or failure.
        reloadRequest();
        // Forwards scroll deltas to the base class's mOnRecyclerViewScrollListener, only when one
        // has been set.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnRecyclerViewScrollListener != null) {
                    mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });
        // The retry item on the network-error state reruns the full four-request reload, not just
        // the failed page.
        followAdapter.setOnNetworkErrorRetryClick((itemView, position) -> reloadRequest());
    }

    /**
     * 返回顶部并下拉刷新
     */
    public void returnTopAndRefresh() {
        // Scroll first so the refresh header is in view. autoRefresh(200) then triggers onRefresh,
        // and so reloadRequest, after a 200 ms delay.
        recyclerView.scrollToPosition(0);
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            IntentFilter filter = new IntentFilter();
            // Must match the action checked in loginBroadcastReceiver. The receiver is
            // unregistered in onDestroy.
            filter.addAction("loginCast");
            // Registered only when attached to an activity. The same null check guards
            // unregistering in onDestroy.
            getActivity().registerReceiver(loginBroadcastReceiver, filter);
        }
        // Subscribes onOpusSelect to EventBus. This is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        logger.info("------>onPause");
        // Stops any inline video when the fragment is paused, so playback does not continue off
        // screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * Category sent with the followed-topics request.
     */
    private String categoryId = "subscribe";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logger.info("------>setUserVisibleHint " + isVisibleToUser);
        // Hiding releases the player and reports a page_view event with whole seconds on page. For
        // example, entering at 10,000 ms and leaving at 75,500 ms gives (65,500 / 1000) cast to
        // int = 65.
        if (!isVisibleToUser) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            // enterTime is still 0 when the fragment has never been visible, so there is no
            // duration to report.
            if (enterTime == 0) {
                return;
            }
            int timeon = (int) ((System.currentTimeMillis() - enterTime) / 1000);
            PageInfo pageInfo = new PageInfo();
            pageInfo.refer_page = "choice";
            pageInfo.exit_page = "choice";
            pageInfo.page_id = "follow";
            pageInfo.page_name = "\u95dc\u6ce8";
            pageInfo.time_on_page = timeon;
            FollowCardPageStatisticsEvent combinatoryEvent = new FollowCardPageStatisticsEvent("page_view", pageInfo);
            combinatoryEvent.statisticsEvent(getContext());
        } else {
            // Becoming visible starts a new timing window for the next page_view report.
            enterTime = System.currentTimeMillis();
        }
    }

    private void loadMore() {
        // Increment before building the request, because makeFollowListOb reads the page field
        // when it is called.
        page++;
        makeFollowListOb().subscribe(new Consumer<FollowResourcesJson>() {
            @Override
            public void accept(FollowResourcesJson followResourcesJson) throws Exception {
                FollowFragmentV1.this.addResourceAndProgram(followResourcesJson);
                smartRefreshLayout.finishLoadMore();
                // 如果返回页面条数少于请求的条数，则说明数据完成，设置加载不可用
                if (followResourcesJson.resources.size() < DataInterface.PAGESIZE__8) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // Roll back so the next pull-up asks for the same page again.
                page--;
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void reloadRequest() {
        // Puts the adapter into its loading state and resets paging. Load-more is turned back on
        // because an earlier short page may have switched it off.
        followAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
        page = 1;
        smartRefreshLayout.setEnableLoadMore(true);
        // zip waits for one emission from each of the four sources before combining. If any of
        // them fails, the combiner never runs, so the adapter is not cleared and only the error
        // handler below runs.
        Observable.zip(
                makeFollowListOb(),
                makeMySubscribeOb(),
                getTopicList2(page),
                getRecommendTopicList(page),
                (followResourcesJson, programInfoList, topicFocusBeanBaseListResponse, topicFocusBeanBaseListResponse2) -> {
                    // Clearing here, inside the combiner, means the old list stays visible until
                    // all four responses have arrived.
                    followAdapter.clear();
                    // 第一页刷新的时候需要刷新第一页的数据
                    if (page == 1) {
                        FollowFragmentV1.this.firstPageJson = followResourcesJson;
                    }
                    // 加入话题
                    if (topicFocusBeanBaseListResponse == null || topicFocusBeanBaseListResponse.getData().size() == 0) {
                        followAdapter.setTopicType(2);
                        followAdapter.setTopicFocusList((ArrayList<TopicFocusBean>) topicFocusBeanBaseListResponse2.getData());
                    } else {
                        followAdapter.setTopicType(1);
                        followAdapter.setTopicFocusList((ArrayList<TopicFocusBean>) topicFocusBeanBaseListResponse.getData());
                    }
                    // A blank ProgramInfo is appended after the subscriptions before the list is
                    // added as one row. For example, 3 subscriptions become a 4-element row.
                    if (programInfoList.size() > 0) {
                        ProgramInfo programInfo = new ProgramInfo();
                        programInfoList.add(programInfoList.size(), programInfo);
                        followAdapter.add(programInfoList);
                        isChangeBatchOnTop = false;
                    } else {
                        // No subscriptions: show the placeholder instead. An empty user token sets
                        // its state to 12345; otherwise it keeps its default state.
                        EmptySubscription emptySubscription = new EmptySubscription();
                        if (TextUtils.isEmpty(User.getIfengToken())) {
                            emptySubscription.state = 12345;
                        }

                        followAdapter.add(emptySubscription);
                        // With the placeholder on top, the feed's subscriptions block is later
                        // placed ahead of the resources.
                        isChangeBatchOnTop = true;
                    }
                    // Runs after the top row has been added, so the page's items follow the
                    // subscriptions row or the placeholder.
                    addResourceAndProgram(followResourcesJson);
                    // 如果返回页面条数少于请求的页面则设置为加载完成，请求不可用
                    if (followResourcesJson.resources.size() < DataInterface.PAGESIZE__8) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    // The combined value only signals completion; the subscriber ignores it.
                    return "do it";
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        completeRefreshState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        completeRefreshState();
                        // Only a failed first page shows the network error. Page drops to 0 and
                        // load-more stays off until a reload succeeds.
                        if (page == 1) {
                            page--;
                            smartRefreshLayout.setEnableLoadMore(false);
                            followAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                        }
                    }
                });
    }

    /**
     * Shared by the success and failure paths of reloadRequest. It hides the skeleton and stops
     * the refresh spinner.
     */
    private void completeRefreshState() {
        skeletonScreen.hide();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Desc: 获取随机关注
     *
     * @param type 1，节目; 2，自媒体; 其他为 0
     */
    private Observable<List<MediaInfo>> makeRandomSubscribeOb(int type) {
        // Network work runs on the io scheduler and results arrive on the main thread, so
        // subscribers can edit the adapter directly.
        return ServerV2.getFengshowHubApi().randomSubscribe(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each call logs a follow_3_page event with the current page, then requests that page with
     * size PAGESIZE__8. page, firstPageJson and the refresh state are captured when this method
     * runs, so callers must set page before calling it.
     */
    private Observable<FollowResourcesJson> makeFollowListOb() {
        new FollowCardPageStatisticsEvent("follow_3_page", null, new LocationInfo("follow", 0, page))
                .statisticsEvent(getContext());
        return ServerV2.getFengshowHubApi().followList(this.page, DataInterface.PAGESIZE__8)
                .compose(new FollowContentUpdateTransformer(() -> {
                    // The action given to the transformer vibrates and turns on the header's
                    // content-update flag. It null-checks the activity and the view because the
                    // fragment may be detached when the action runs.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }
                    View view = getView();
                    if (view != null) {
                        // 提示内容更新动画
                        ((ElreRexHeaderViewV2) view.findViewById(R.id.recyclerHeaderView)).setContentUpdate(true);
                    }
                }, this.firstPageJson, page, smartRefreshLayout.getState() != RefreshState.None))//处理下拉框刷新
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Only logs; the page counter itself is changed by loadMore and
                        // reloadRequest.
                        ZLog.d("page++ " + page);
                    }
                });
    }

    private Observable<List<ProgramInfo>> makeMySubscribeOb() {
        // Logged-out users get an empty list without a network call, and the reload treats that as
        // having no subscriptions.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            return Observable.just(new ArrayList());
        } else {
            // Fetches the user's subscriptions with the arguments "my", 1, 0, then drops entries
            // whose id is null or empty.
            return ServerV2.getFengshowHubApi().subscriptionProgramList("my", 1, 0).map(
                    new Function<List<ProgramInfo>, List<ProgramInfo>>() {
                        @Override
                        public List<ProgramInfo> apply(List<ProgramInfo> programInfoList) throws Exception {
                            List<ProgramInfo> newProgramInfoList = new ArrayList<>();
                            for (int i = 0; i < programInfoList.size(); i++) {
                                if (!TextUtils.isEmpty(programInfoList.get(i).get_id())) {
                                    newProgramInfoList.add(programInfoList.get(i));
                                }
                            }
                            return newProgramInfoList;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Appends one page of results. Resources are added straight into getItems() rather than
     * through followAdapter.add, and the subscriptions block goes before them when the placeholder
     * is on top, otherwise after.
     */
    private void addResourceAndProgram(FollowResourcesJson followResourcesJson) {
        if (isChangeBatchOnTop) {
            followAdapter.add(followResourcesJson.subscriptions);

            for (int i = 0; i < followResourcesJson.resources.size(); i++) {
                MediaActionInfo mediaActionInfo = followResourcesJson.resources.get(i);
                followAdapter.getItems().add(mediaActionInfo);
            }
            // Needed because the resources above were added to the backing list directly, without
            // the adapter being told.
            followAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < followResourcesJson.resources.size(); i++) {
                MediaActionInfo mediaActionInfo = followResourcesJson.resources.get(i);
                followAdapter.getItems().add(mediaActionInfo);
            }
            followAdapter.add(followResourcesJson.subscriptions);
        }
        // 第一页没有内容时加入提示item
        if (page == 1 && followResourcesJson.resources.size() == 0) {
            EmptySubscription bottom = new EmptySubscription();
            // Gets state 123456, which is different from the 12345 used for the placeholder in
            // reloadRequest.
            bottom.state = 123456;
            followAdapter.add(bottom);
        }
    }

    /**
     * On the "loginCast" action, scrolls to the top and starts a pull refresh. The reload that
     * follows reads the user token again, so the subscriptions row matches the new login.
     */
    private BroadcastReceiver loginBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("loginCast")) {
                recyclerView.scrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //获取已关注话题列表
    private Observable<BaseListResponse<TopicFocusBean>> getTopicList2(int pageIndex) {
        // Uses page size DataInterface.PAGESIZE rather than the follow list's PAGESIZE__8, and
        // filters by categoryId.
        return ServerV2.getFengShowTopicAPI().getTopicList(pageIndex, DataInterface.PAGESIZE, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取推荐话题列表
    private Observable<BaseListResponse<TopicFocusBean>> getRecommendTopicList(int pageIndex) {
        // Fallback source for the topic strip, used when no topics are followed.
        return ServerV2.getFengShowTopicAPI().getReCommendTopicList(pageIndex, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpusSelect(OpenShortVideoEvent event) {
        // Acts only when the event's context is the same object as this fragment's context.
        if (event.getContext() == getContext()) {
            BaseInfo baseInfo = event.getBaseInfo();
            int baseIndex = followAdapter.getItems().indexOf(baseInfo);//防止数组越界
            if (baseIndex != -1) {
                // Opens short video with the current page, the item's position in the full adapter
                // list, the constant 4 and the item's id.
                IntentUtils.startShortVideoActivity(getContext(), page, baseIndex,
                        4, baseInfo._id, null,null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            // Mirrors the registrations in onCreate, so no receiver or EventBus subscriber
            // outlives the fragment.
            getActivity().unregisterReceiver(loginBroadcastReceiver);
        }
        EventBus.getDefault().unregister(this);
    }
}
