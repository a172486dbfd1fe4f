/*
 * Shows a paged feed of followed content in a pull-to-refresh list. The feed mixes the user's own
 * subscribed programs, followed resources and server-chosen suggestion batches. A refresh zips the
 * first page of the follow list with the user's subscription list and rebuilds all adapter items,
 * while load-more fetches the next page and appends it. Both share the page counter, the stored
 * first page and the isChangeBatchOnTop flag, which decides where suggestion batches go. Clicking
 * a batch swaps it for a random one, and EventBus events for subscription updates, login and
 * short-video selection trigger reloads or open the player.
 */
package com.tortemex.newvideo.business.mine.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.FollowResourcesJson;
import com.elnonor.core.bean.MediaInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.topic.TopicInfo;
import com.elnonor.log.AppLogUtils;
import com.elnonor.network.bean.BaseListResponse;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.follow.adapter.FollowAdapter;
import com.tortemex.newvideo.business.follow.viewholder.EmptySubscription;
import com.tortemex.newvideo.business.topic.api.TopicApi;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.event.OpenShortVideoEvent;
import com.tortemex.newvideo.event.SubscribeResourceUpdateEvent;
import com.tortemex.newvideo.rx.FollowContentUpdateTransformer;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.VibratorUtils;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.decoration.FollowItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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
    /**
     * 1-based page of the follow list; reloadRequest resets it to 1, and loadMore raises it before
     * requesting and lowers it again on failure.
     */
    private int page = 1;
    /**
     * Holds every network subscription so onDestroy can cancel them all at once.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private FollowAdapter followAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Category sent by getTopicList2.
     */
    private String categoryId = "subscribe";
    private SkeletonScreen skeletonScreen;
    /**
     * Set on each refresh: true when the user has no subscribed programs, which makes
     * addResourceAndProgram put the suggestion batch before the resources instead of after them.
     */
    private boolean isChangeBatchOnTop;
    /**
     * Response of the last first-page load, handed to FollowContentUpdateTransformer when later
     * requests are built.
     */
    protected FollowResourcesJson firstPageJson;
    private FollowDataListener followDataListener;

    /**
     * Called at most once per refresh, when a subscribed program reports unread updates.
     */
    public interface FollowDataListener {
        void hasUnReadResource();
    }

    public void setFollowDataListener(FollowDataListener followDataListener) {
        this.followDataListener = followDataListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the handlers below stay active for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initViews(View rootView) {
        followAdapter = new FollowAdapter(getActivity());
        // Share clicks pass the program to the share card screen; the second argument is not used.
        followAdapter.setShareCallBack((shorVideoProgramInfo, opusGUid) -> {
            SharedGender.startShareCardActivity(getActivity(), shorVideoProgramInfo);
        });
        smartRefreshLayout = rootView.findViewById(R.id.refreshlayout);
        recyclerView = rootView.findViewById(R.id.follow_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Shows shimmering placeholder rows built from the skeleton layout in place of the real
        // adapter, until completeRefreshState hides them.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(followAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000).load(R.layout.item_skeleton_action_mix_pic_text_view).show();
        recyclerView.addItemDecoration(new FollowItemDecoration(getContext()));
        followAdapter.setOnItemViewClick((itemView, position) -> {
            // Only items that are lists whose first element is a MediaInfo count as swappable
            // batches; other rows and empty lists are ignored.
            Object item = followAdapter.getItems().get(position);
            if (!(item instanceof List)) {
                return;
            }
            List list = (List) item;
            if (!(list.size() > 0)) {
                return;
            }
            if (list.get(0) instanceof MediaInfo) {
                // Maps the first entry's resource_type to the request code: "program" gives 1,
                // "subscription" gives 2, anything else 0.
                int resource_type;
                if (("program").equals(((MediaInfo) (list.get(0))).resource_type)) {
                    resource_type = 1;
                } else if (("subscription").equals(((MediaInfo) (list.get(0))).resource_type)) {
                    resource_type = 2;
                } else {
                    resource_type = 0;
                }
                disposable.add(makeRandomSubscribeOb(resource_type).subscribe(list1 -> {
                    // Looks the batch up again instead of reusing position, since a refresh may
                    // have shifted or removed it while the request ran; if it is gone, the result
                    // is dropped.
                    int index = followAdapter.getItems().indexOf(item);
                    if (index >= 0) {
                        followAdapter.getItems().remove(index);
                        // Inserts the new batch as a single item in the slot the old one held.
                        followAdapter.add(list1, index);
                    }
                }, Throwable::printStackTrace));
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadRequest();
            }
        });
        // Starts the first load only after the refresh listener is in place.
        reloadRequest();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (FollowFragmentV1.this.mOnRecyclerViewScrollListener != null) {
                    FollowFragmentV1.this.mOnRecyclerViewScrollListener.onScrollListener(dx, dy);
                }
            }
        });
        // The error row's retry button reruns the full refresh.
        followAdapter.setOnNetworkErrorRetryClick((view, position) -> {
            reloadRequest();
        });
    }

    @Override
    public void returnTopAndRefresh() {
        recyclerView.scrollToPosition(0);
        // Starts the refresh animation after 200 ms, which calls onRefresh and so reloadRequest.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        logger.info("------>onPause");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logger.info("------>setUserVisibleHint " + isVisibleToUser);
    }

    private void loadMore() {
        // The counter is raised before makeFollowListOb, because that method reads page when it
        // builds the request.
        page++;
        disposable.add(makeFollowListOb().subscribe(new Consumer<FollowResourcesJson>() {
            @Override
            public void accept(FollowResourcesJson response) throws Exception {
                ArrayList<Object> followItems = addResourceAndProgram(response);
                smartRefreshLayout.finishLoadMore();
                // A page shorter than the page size is treated as the last one, so load-more is
                // switched off.
                if (response.resources.size() < DataInterface.PAGESIZE__8) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                followAdapter.addAll(followItems);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // Undoes the earlier increment so the next load-more asks for the same page again.
                page--;
                smartRefreshLayout.finishLoadMore();
            }
        }));
    }

    private void reloadRequest() {
        // Shows the loading state and re-enables load-more; a short first page switches it off
        // again inside the combiner.
        followAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
        page = 1;
        smartRefreshLayout.setEnableLoadMore(true);
        Observable<FollowResourcesJson> followListOb = makeFollowListOb();
        Observable<List<ProgramInfo>> mySubscribeOb = makeMySubscribeOb();
        // zip waits for both the follow list and the subscription list and combines their results.
        // Both sources observe on the main thread, so the combiner can update the adapter
        // directly; the returned string only signals success to the subscriber.
        disposable.add(Observable.zip(followListOb, mySubscribeOb, (response, mySubscribeProgramInfoList) -> {
            ArrayList<Object> followItems = new ArrayList<>();
            if (page == 1) {
                this.firstPageJson = response;
            }
            if (mySubscribeProgramInfoList.size() > 0) {
                ProgramInfo text = new ProgramInfo();
                // Appends a blank ProgramInfo to the end of the subscription list, and the whole
                // list then becomes the first adapter item.
                mySubscribeProgramInfoList.add(mySubscribeProgramInfoList.size(), text);
                followItems.add(mySubscribeProgramInfoList);
                isChangeBatchOnTop = false;

                for (ProgramInfo info : mySubscribeProgramInfoList) {
                    // Stops at the first program whose favors_detail has updated equal to 1, so
                    // the listener is called once at most.
                    if (info.favors_detail != null && info.favors_detail.updated == 1 && null != followDataListener) {
                        followDataListener.hasUnReadResource();
                        break;
                    }
                }

            } else {
                // With no subscriptions, an EmptySubscription row comes first instead; when no
                // user token is present, its state is set to 12345.
                EmptySubscription text = new EmptySubscription();
                if (TextUtils.isEmpty(User.getIfengToken())) {
                    text.state = 12345;
                }
                followItems.add(text);
                isChangeBatchOnTop = true;
            }
            // isChangeBatchOnTop must be set above before this call, since addResourceAndProgram
            // reads it to place the suggestion batch.
            followItems.addAll(addResourceAndProgram(response));
            if (response.resources.size() < DataInterface.PAGESIZE__8) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            followAdapter.setItems(followItems);
            return "do it";
        }).subscribe(s -> completeRefreshState(), new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                completeRefreshState();
                // Only a first-page failure drops the list. In that case page goes from 1 to 0,
                // load-more is disabled and the adapter shows its network error state, whose retry
                // calls reloadRequest.
                if (page == 1) {
                    page--;
                    smartRefreshLayout.setEnableLoadMore(false);
                    followAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                }
            }
        }));
    }

    private void completeRefreshState() {
        // Hides the skeleton and ends the refresh animation; called on both success and failure so
        // that neither stays visible.
        skeletonScreen.hide();
        smartRefreshLayout.finishRefresh();
    }

    private Observable<List<MediaInfo>> makeRandomSubscribeOb(int type) {
        // The result is delivered on the main thread, which the click handler needs to edit the
        // adapter.
        return ServerV2.getFengshowHubApi().randomSubscribe(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<FollowResourcesJson> makeFollowListOb() {
        // page, firstPageJson and the refresh state are read now, when the observable is built,
        // not when it is subscribed, so callers must set page first. The transformer also gets a
        // callback that vibrates and marks the header view as updated.
        return ServerV2.getFengshowHubApi().followList(page, DataInterface.PAGESIZE__8)
                .compose(new FollowContentUpdateTransformer(() -> {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        VibratorUtils.shockYou(activity);
                    }
                    View view = getView();
                    if (view != null) {
                        ((ElreRexHeaderViewV2) view.findViewById(R.id.recyclerHeaderView)).setContentUpdate(true);
                    }
                }, firstPageJson, page, smartRefreshLayout.getState() != RefreshState.None))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        AppLogUtils.INSTANCE.d("page++ " + page);
                    }
                });
    }

    private Observable<List<ProgramInfo>> makeMySubscribeOb() {
        // Without a user token, no request is made, which makes the refresh show the
        // empty-subscription row.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            //没登录 发个空的就行了
            return Observable.just(new ArrayList<>());
        }
        return ServerV2.getFengshowHubApi().subscriptionProgramList("my", 1, 0, 1)
                .map(new Function<List<ProgramInfo>, List<ProgramInfo>>() {
                    @Override
                    public List<ProgramInfo> apply(List<ProgramInfo> subscribePrograms) throws Exception {
                        // Keeps only programs with a non-empty id; for example, three programs
                        // where one has an empty id yield a list of two.
                        List<ProgramInfo> ids = new ArrayList<>();
                        for (int i = 0; i < subscribePrograms.size(); i++) {
                            if (!TextUtils.isEmpty(subscribePrograms.get(i).get_id())) {
                                ids.add(subscribePrograms.get(i));
                            }
                        }
                        return ids;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private ArrayList<Object> addResourceAndProgram(FollowResourcesJson response) {
        ArrayList<Object> infos = new ArrayList<>();
        // Example with three resources r1, r2, r3: true gives [subscriptions, r1, r2, r3] and
        // false gives [r1, r2, r3, subscriptions]. The batch is added as one item on every page.
        if (isChangeBatchOnTop) {
            infos.add(response.subscriptions);
            infos.addAll(response.resources);
        } else {
            infos.addAll(response.resources);
            infos.add(response.subscriptions);
        }
        // An empty first page gets an extra EmptySubscription row with state 123456 at the end.
        if (page == 1 && response.resources.size() == 0) {
            EmptySubscription hasMoreText = new EmptySubscription();
            hasMoreText.state = 123456;
            infos.add(hasMoreText);
        }
        return infos;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeResourceUpdate(SubscribeResourceUpdateEvent event) {
        // Any subscription change rebuilds the list from page 1.
        reloadRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        // Only a login, not a logout, scrolls to the top and starts a refresh through the refresh
        // listener.
        if (event.isLogin()) {
            recyclerView.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private Observable<BaseListResponse<TopicInfo>> getTopicList2(int page) {
        // Requests the topic page for categoryId and delivers it on the main thread.
        return TopicApi.getInstance().getTopicList(page, DataInterface.PAGESIZE, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<BaseListResponse<TopicInfo>> getRecommendTopicList(int page) {
        // Requests a page of recommended topics and delivers it on the main thread.
        return TopicApi.getInstance().getReCommendTopicList(page, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpusSelect(OpenShortVideoEvent event) {
        // Compares context references, so only events raised from the same context as this
        // fragment open the player.
        if (event.getContext() == getContext()) {
            // The item's index in the flat adapter list is passed along with the current page.
            int index = followAdapter.getItems().indexOf(event.getBaseInfo());
            if (index != -1) {
                IntentUtils.startShortVideoActivity(getContext(), page, index, 4, event.getBaseInfo()._id, null, null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in onCreate, and disposing cancels outstanding
        // requests so their callbacks no longer run.
        EventBus.getDefault().unregister(this);
        disposable.dispose();
    }
}
