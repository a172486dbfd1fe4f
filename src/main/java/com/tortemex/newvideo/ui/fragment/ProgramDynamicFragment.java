/*
 * Lists the program's activity items page by page and keeps their follow state in step with
 * subscribe events. getDynamicList fetches one page of MediaActionInfo for programId, appends it
 * to the adapter and advances page, and the load-more item decoration calls it again as the list
 * scrolls on. EventBus handlers open a tapped item in the short video screen and update follow
 * flags for this program, while notifySubscription lets the host push a state directly. The
 * CompositeDisposable and the EventBus registration both last from onCreate to onDestroy.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.event.OpenShortVideoEvent;
import com.tortemex.newvideo.event.SubscribeSuccessEvent;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.LabelNewestAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.decoration.LoadMoreItemDecoration;
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration;
import com.tortemex.video.core.utils.DisplayUtils;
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

public class ProgramDynamicFragment extends BaseNormalFragment {

    private RecyclerView programDynamicRecyclerView;
    private LabelNewestAdapter labelNewestAdapter;
    private SmartRefreshLayout programDynamicSrl;
    /**
     * Next page to request, starting at 1; it only moves forward after a successful load.
     */
    private int page = 1;
    protected LoadMoreItemDecoration loadMoreItemDecoration;
    protected String programId;
    private final CompositeDisposable disposable = new CompositeDisposable();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so the two @Subscribe handlers receive
        // events for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_program_dynamic;
    }

    @Override
    protected void initViews(View view) {
        programId = getArguments().getString("program_id");
        labelNewestAdapter = new LabelNewestAdapter(getContext());
        // The share call returns a disposable that joins the fragment's CompositeDisposable so
        // onDestroy disposes it too.
        labelNewestAdapter.setShareCallBack((baseInfo, fengshowType) -> disposable.add(SharedGender.startShareCardActivity(getContext(), baseInfo)));
        programDynamicRecyclerView = (RecyclerView) view.findViewById(R.id.dynamic_recyclerView);
        programDynamicSrl = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        programDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        programDynamicRecyclerView.setAdapter(labelNewestAdapter);
        loadMoreItemDecoration = new LoadMoreItemDecoration();
        // Paging is driven from this decoration callback; a short page later calls
        // setStopLoadMore(true) on it.
        loadMoreItemDecoration.setOnLoadMore(() -> {
            getDynamicList(programId);
        });
        programDynamicRecyclerView.addItemDecoration(loadMoreItemDecoration);
        // The refresh layout's own load-more starts disabled, so further pages are requested
        // through the decoration callback above.
        programDynamicSrl.setEnableLoadMore(false);
        SimpleDividerDecoration divider = new SimpleDividerDecoration(getContext(), 1);
        divider.setDividerColor(SkinManager.getInstance().getColor(R.color.list_divider));
        divider.setDividerHeight(DisplayUtils.convertDipToPixel(getContext(), 8));
        programDynamicRecyclerView.addItemDecoration(divider);
        programDynamicSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDynamicList(programId);
            }
        });
        getDynamicList(programId);

    }

    /**
     * Requests page number page with DataInterface.PAGESIZE items on an io thread and handles the
     * result on the main thread, where the adapter and refresh layout can be updated.
     */
    private void getDynamicList(String programId) {
        disposable.add(ServerV2.getFengshowHubApi().mediaActionList(programId, page, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MediaActionInfo>>() {
                    @Override
                    public void accept(List<MediaActionInfo> mediaActionInfoList) throws Exception {
                        // A page with fewer than 12 items is taken as the last one and both
                        // load-more paths are switched off; for example 12 items leaves paging on,
                        // 7 turns it off.
                        if (mediaActionInfoList.size() < 12) {
                            programDynamicSrl.setEnableLoadMore(false);
                            loadMoreItemDecoration.setStopLoadMore(true);
                        }
                        labelNewestAdapter.addAll(mediaActionInfoList);
                        programDynamicSrl.finishLoadMore();
                        // Incremented only on success: after page 1 returns, the next request asks
                        // for page 2, while on error page stays the same so the next trigger asks
                        // for it again.
                        page++;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // finishLoadMore runs on failure as well so the layout leaves its loading
                        // state.
                        programDynamicSrl.finishLoadMore();
                    }
                }));
    }

    /**
     * Releases the shared video player whenever this page is hidden, so playback does not go on
     * off screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logger.info("------>setUserVisibleHint " + isVisibleToUser);
        if (!isVisibleToUser) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpusSelect(OpenShortVideoEvent openShortVideoEvent) {
        // Only events raised with this fragment's own context are handled, and only for an item
        // found in the adapter, which depends on the items' equals method; the current page value,
        // the item's position and its _id are passed to the short video screen.
        if (openShortVideoEvent.getContext() == getContext()) {
            BaseInfo baseInfo = openShortVideoEvent.getBaseInfo();
            int index = labelNewestAdapter.getItems().indexOf(baseInfo);
            if (index != -1) {
                IntentUtils.startShortVideoActivity(getContext(), page, index, 6, baseInfo._id, null, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeClick(SubscribeSuccessEvent subscribeSuccessEvent) {
        // Events for other ids are ignored. For each item creator_favors_detail is used when
        // present, otherwise favors_detail; status 1 marks it subscribed, any other status
        // unsubscribed, and hideFollowTag is set to 1.
        if (subscribeSuccessEvent.getSubscribeId().equals(programId)) {
            boolean updated = false;
            for (int i = 0; i < labelNewestAdapter.getItems().size(); i++) {
                FavorsDetailBean favorsDetailBean = null;
                if (labelNewestAdapter.getItems().get(i).favors_detail != null) {
                    favorsDetailBean = labelNewestAdapter.getItems().get(i).favors_detail;
                }
                if (labelNewestAdapter.getItems().get(i).creator_favors_detail != null) {
                    favorsDetailBean = labelNewestAdapter.getItems().get(i).creator_favors_detail;
                }
                if (favorsDetailBean != null) {
                    if (subscribeSuccessEvent.getSubscribeStatus() == 1) {
                        favorsDetailBean.setSubscribe(true);
                    } else {
                        favorsDetailBean.setSubscribe(false);
                    }
                    favorsDetailBean.hideFollowTag = 1;
                    updated = true;
                }
            }
            // The host hears only about a new follow (status 1) and only when at least one item
            // had follow details to update.
            if (updated && subscribeSuccessEvent.getSubscribeStatus() == 1 && onFragmentCallBack != null) {
                onFragmentCallBack.onFragmentFollowChange(true);
            }
            labelNewestAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies the given state to every item without checking programId, preferring
     * creator_favors_detail like onSubscribeClick, but sets hideFollowTag to 0 and does not call
     * onFragmentCallBack.
     */
    public void notifySubscription(Boolean subscription) {
        for (MediaActionInfo item :
                labelNewestAdapter.getItems()) {
            FavorsDetailBean favorsDetailBean = null;
            if (null != item.creator_favors_detail) {
                favorsDetailBean = item.creator_favors_detail;
            } else if (null != item.favors_detail) {
                favorsDetailBean = item.favors_detail;
            }
            if (null != favorsDetailBean) {
                favorsDetailBean.setSubscribe(subscription);
                favorsDetailBean.hideFollowTag = 0;
            }
        }
        labelNewestAdapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the host to learn that this program was followed from within the list; set
     * through setOnFragmentCallBack and may be null.
     */
    public interface OnFragmentCallBack {
        void onFragmentFollowChange(Boolean hint);
    }

    public OnFragmentCallBack onFragmentCallBack;

    public void setOnFragmentCallBack(OnFragmentCallBack onFragmentCallBack) {
        this.onFragmentCallBack = onFragmentCallBack;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and disposing together means no further events or request results are
        // delivered to this fragment.
        EventBus.getDefault().unregister(this);
        disposable.dispose();
    }
}
