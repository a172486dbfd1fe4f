/*
 * Lists the actions of the media item whose id comes in the "media_id" argument, loads them page
 * by page through ServerV2 and opens an article, moment video or video detail screen on tap.
 * Paging is driven by page: refresh() and the refresh listener reset it to 1. The
 * LoadMoreItemDecoration and the layout's load-more listener increment it before calling initData,
 * which rolls it back on failure. The adapter's data state moves from loading to empty or network
 * error depending on the first page's result. A follow click on any card flips the subscription
 * flag of every loaded item and reports it to the OnFragmentCallBack set by the parent, while
 * notifySubscription(Boolean) lets the parent push a state in.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.event.OpenShortVideoEvent;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.shows.base.adapter.BaseContentCardAdapter;
import com.tortemex.newvideo.ui.adapter.LabelNewestAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.decoration.LoadMoreItemDecoration;
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgramActionFragment extends BaseNormalFragment {


    protected RecyclerView mRecyclerView;
    protected LabelNewestAdapter mLabelNewestAdapter;
    protected SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Last page requested; it changes before each request, and the response callbacks read a
     * captured copy.
     */
    protected int page = 1;
    protected LoadMoreItemDecoration loadMoreItemDecoration;
    protected String _id;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Must be set before a follow click reaches an item with favor data, since
     * notifySubscription() calls it without a null check.
     */
    OnFragmentCallBack onFragmentCallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            _id = bundle.getString("media_id");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_program_action;
    }

    @Override
    protected void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        // With pull-to-refresh off, refresh() is how a reload from page 1 is started.
        mSmartRefreshLayout.setEnableRefresh(false);
        // 3.创建标准的线性布局管理器。
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 3.1 设置Item的方向：垂直。
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 3.2 分配给RecyclerView。
        mRecyclerView.setLayoutManager(layoutManager);
        SimpleDividerDecoration simpleDividerDecoration = new SimpleDividerDecoration(getActivity(), 1);
        // Cards are separated by a 5 dp gap in the skin's bold divider colour.
        simpleDividerDecoration.setDividerHeight(DisplayUtils.convertDipToPixel(5f));
        simpleDividerDecoration.setDividerColor(SkinManager.getInstance().getColor(R.color.list_divider_bold));
        mRecyclerView.addItemDecoration(simpleDividerDecoration);
        mLabelNewestAdapter = new LabelNewestAdapter(getActivity());
        //订阅按钮点击回调，用于同步修改数据的关注状态
        mLabelNewestAdapter.setOnHolderFollowClick(new BaseContentCardAdapter.OnHolderFollowClick() {
            // The position string is ignored; notifySubscription() toggles every loaded item, not
            // only the clicked card.
            @Override
            public void holderFollowClick(String adapterPosition) {
                //先同步界面上的数据，再同步给父界面
                notifySubscription();
            }
        });

        mRecyclerView.setAdapter(mLabelNewestAdapter);
        //没有状态时默认一致loading
        mLabelNewestAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
        mLabelNewestAdapter.setShareCallBack((gridItemMediaInfo, colType) ->
            disposable.add(SharedGender.startShareCardActivity(getActivity(), gridItemMediaInfo)));
        // initData runs before loadMoreItemDecoration is assigned. The success callback that uses
        // the decoration runs on the main thread only after initViews returns, and by then the
        // field is set.
        initData();
        loadMoreItemDecoration = new LoadMoreItemDecoration();
        // Each trigger asks for the next page; the last response decides through setStopLoadMore
        // whether further triggers are stopped.
        loadMoreItemDecoration.setOnLoadMore(() -> {
            //页码自增
            page++;
            initData();
        });
        mRecyclerView.addItemDecoration(loadMoreItemDecoration);
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            initData();
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {


            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                initData();
            }
        });

        mLabelNewestAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View itemView, int postion) {
                MediaActionInfo mediaActionInfo = mLabelNewestAdapter.getItems().get(postion);
                // Resource types other than "article", "awhile" and "video" do nothing on tap.
                if ("article".equals(mediaActionInfo.resource_type)) {
                    IntentUtils.toArticleDetailActivity(getActivity(), mediaActionInfo.get_id(), null);
                } else if ("awhile".equals(mediaActionInfo.resource_type)) {
                    IntentUtils.startMomentVideoActivity(getActivity(), mediaActionInfo.get_id(), null);
                } else if ("video".equals(mediaActionInfo.resource_type)) {
                    IntentUtils.toVideoDetailActivity(getActivity(), mediaActionInfo.get_id());
                }
            }
        });
    }

    public void initData() {
        // Captured so the callbacks know which page they answer even if page has moved on since
        // the request left.
        final int requestPage = page;
        disposable.add(ServerV2.getFengshowHubApi().mediaActionList(_id, requestPage, DataInterface.PAGESIZE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MediaActionInfo>>() {
            @Override
            public void accept(List<MediaActionInfo> response) throws Exception {
                // An empty first page shows the empty state, while an empty later page only stops
                // load-more below.
                if (requestPage == 1) {
                    if (!ListUtils.isEmpty(response)) {
                        mLabelNewestAdapter.addAll(response, 0, true);
                    } else {
                        mLabelNewestAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                    }
                } else {
                    mLabelNewestAdapter.addAll(response);
                }
                // A page shorter than PAGESIZE is taken as the last one, and load more stops. A
                // full page turns it back on.
                //没有更多数据，关闭加载更多
                loadMoreItemDecoration.setStopLoadMore(response.size() < DataInterface.PAGESIZE);
                completeRefreshState();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // Only a failed first page switches the whole list to the network-error state; a
                // failed later page keeps the loaded items.
                if (requestPage == 1) {
                    mLabelNewestAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                }
                // Undoes the increment made before a failed load-more. Example: page 2 is loaded,
                // load-more sets page to 3, the request fails, and page returns to 2, so the next
                // trigger asks for 3 again. If page has moved since, it is left alone.
                if (page == requestPage) {
                    page--;
                }
                completeRefreshState();
            }
        }));
    }


    protected void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * Public entry for the parent to reload from page 1, since the pull gesture is off.
     */
    public void refresh() {
        page = 1;
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.info("------>onPause");
        // Released here and also when the fragment becomes hidden through setUserVisibleHint, so
        // either path stops the shared player.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logger.info("------>setUserVisibleHint " + isVisibleToUser);
        // Only the hide case acts; becoming visible does not restart anything.
        if (!isVisibleToUser) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpusSelect(OpenShortVideoEvent openShortVideoEvent) {
        // Events from other screens share the bus; comparing contexts by identity filters them
        // out.
        if (openShortVideoEvent.getContext() != getContext()) return;
        int index = mLabelNewestAdapter.getItems().indexOf(openShortVideoEvent.getBaseInfo());
        if (index != -1) {
            // Passes the last requested page and the item's index in the whole loaded list.
            IntentUtils.startShortVideoActivity(getContext(), page, index, 5,
                    openShortVideoEvent.getBaseInfo()._id, null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        disposable.dispose();
    }

    //同步视频及图文中的关注状态
    public void notifySubscription(Boolean isSubscribed) {
        // Sets every item to the given state rather than toggling it, and does not call
        // onFragmentCallBack, so the parent can push in a change made elsewhere.
        List<MediaActionInfo> mediaActionInfos = mLabelNewestAdapter.getItems();
        for (MediaActionInfo mediaActionInfo : mediaActionInfos) {
            FavorsDetailBean favorsDetailBean = null;
            // creator_favors_detail wins when both are present; items with neither are skipped.
            if (mediaActionInfo.creator_favors_detail != null) {
                favorsDetailBean = mediaActionInfo.creator_favors_detail;
            } else if (mediaActionInfo.favors_detail != null) {
                favorsDetailBean = mediaActionInfo.favors_detail;
            }
            if (favorsDetailBean != null) {
                favorsDetailBean.setSubscribe(isSubscribed);
                favorsDetailBean.hideFollowTag = 0;
            }
        }
        // One full refresh after the loop rather than one per item.
        mLabelNewestAdapter.notifyDataSetChanged();
    }

    //切换视频及图文中的关注状态，并通知父界面
    public void notifySubscription() {
        List<MediaActionInfo> mediaActionInfos = mLabelNewestAdapter.getItems();
        // Each item is flipped from its own value, so items that disagreed before still disagree
        // afterwards.
        boolean isSubscribed = false;
        for (MediaActionInfo mediaActionInfo : mediaActionInfos) {
            FavorsDetailBean favorsDetailBean = null;
            if (mediaActionInfo.creator_favors_detail != null) {
                favorsDetailBean = mediaActionInfo.creator_favors_detail;
            } else if (mediaActionInfo.favors_detail != null) {
                favorsDetailBean = mediaActionInfo.favors_detail;
            }
            if (favorsDetailBean != null) {
                isSubscribed = !favorsDetailBean.isSubscribe();
                favorsDetailBean.setSubscribe(isSubscribed);
                favorsDetailBean.hideFollowTag = 0;
                // Called once per item with favor data, so the parent may get several calls for
                // one click, and none when no item has favor data.
                onFragmentCallBack.onFragmentFollowChange(isSubscribed);
            }
        }
        mLabelNewestAdapter.notifyDataSetChanged();
    }

    public void setOnFragmentCallBack(OnFragmentCallBack onFragmentCallBack) {
        this.onFragmentCallBack = onFragmentCallBack;
    }

    public interface OnFragmentCallBack {
        void onFragmentFollowChange(Boolean isFollow);
    }

}
