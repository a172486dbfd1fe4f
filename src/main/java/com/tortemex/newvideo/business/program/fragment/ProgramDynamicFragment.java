/*
 * Lists a program's recent media actions in pages fetched with RxJava and appended to a
 * LabelNewestAdapter. The page counter is shared by every load trigger: the first call in
 * initViews, LoadMoreItemDecoration when the list nears its end, and the refresh layout's
 * load-more listener. An EventBus subscription opens the short-video screen for a tapped item, and
 * a subscription-status observer rewrites each item's subscribe flag. Registrations made in
 * onCreate and initViews, and all pending requests, are released in onDestroy.
 */
package com.tortemex.newvideo.business.program.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseNormalFragment;
import com.tortemex.newvideo.business.label.LabelNewestAdapter;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.event.OpenShortVideoEvent;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusManager;
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusObserver;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.decoration.LoadMoreItemDecoration;
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProgramDynamicFragment extends BaseNormalFragment implements SubscriptionStatusObserver {


    private LabelNewestAdapter labelNewestAdapter;
    private RecyclerView programDynamicRecyclerView;
    private SmartRefreshLayout programDynamicSrl;
    /**
     * One-based index of the next page to request; it only advances after a successful response.
     */
    private int page = 1;
    /**
     * Holds the list requests and share-card subscriptions so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    protected String programId;
    protected LoadMoreItemDecoration loadMoreItemDecoration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(View rootView) {
        programId = getArguments().getString("program_id");
        labelNewestAdapter = new LabelNewestAdapter(getContext());
        labelNewestAdapter.setShareCallBack((info, switchState) -> {
            Disposable subscribe = SharedGender.startShareCardActivity(requireContext(), info);
            if (subscribe != null) {
                disposable.add(subscribe);
            }
        });
        programDynamicRecyclerView = rootView.findViewById(R.id.dynamic_recyclerView);
        programDynamicSrl = rootView.findViewById(R.id.smartRefreshLayout);
        programDynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        programDynamicRecyclerView.setAdapter(labelNewestAdapter);
        loadMoreItemDecoration = new LoadMoreItemDecoration();
        loadMoreItemDecoration.setOnLoadMore(() -> {
            getDynamicList(programId);
        });
        programDynamicRecyclerView.addItemDecoration(loadMoreItemDecoration);
        // Load-more on the refresh layout starts off; paging is driven by loadMoreItemDecoration.
        programDynamicSrl.setEnableLoadMore(false);
        SimpleDividerDecoration dynamicItemDecoration = new SimpleDividerDecoration(getContext(), RecyclerView.VERTICAL);
        dynamicItemDecoration.setDividerColor(SkinManager.getInstance().getColor(R.color.list_divider));
        dynamicItemDecoration.setDividerHeight(DisplayUtils.convertDipToPixel(getContext(), 8));
        programDynamicRecyclerView.addItemDecoration(dynamicItemDecoration);
        programDynamicSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getDynamicList(programId);
            }
        });
        getDynamicList(programId);
        // The observer is registered only for this program's id, which onDestroy unregisters with
        // the same id.
        SubscriptionStatusManager.INSTANCE.registerObserverForSubscribeId(programId, this);
    }


    private void getDynamicList(String programId) {
        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // the adapter and refresh layout can be touched.
        disposable.add(ServerV2.getFengshowHubApi().mediaActionList(programId, page, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MediaActionInfo>>() {
                    @Override
                    public void accept(List<MediaActionInfo> mediaActionInfos) throws Exception {
                        // A response shorter than 12 items is taken as the last page and stops
                        // further paging from both the refresh layout and the decoration; an empty
                        // list does the same.
                        if (mediaActionInfos.size() < 12) {
                            programDynamicSrl.setEnableLoadMore(false);
                            loadMoreItemDecoration.setStopLoadMore(true);
                        }
                        labelNewestAdapter.addAll(mediaActionInfos);
                        programDynamicSrl.finishLoadMore();
                        // Incremented only on success, so after a failure the next trigger asks
                        // for the same page again.
                        page++;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // The error path only ends the load-more spinner and leaves the page
                        // counter and list unchanged.
                        programDynamicSrl.finishLoadMore();
                    }
                }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpusSelect(OpenShortVideoEvent mOpenShortVideoEvent) {
        // Only events raised from this fragment's own context are handled, so other screens' lists
        // are not used.
        if (mOpenShortVideoEvent.getContext() == getContext()) {
            // indexOf relies on MediaActionInfo equality to find the tapped item; -1 means it is
            // not in this list.
            final int index = labelNewestAdapter.getItems().indexOf(mOpenShortVideoEvent.getBaseInfo());
            if (index != -1) {
                // Passes the current page counter, which is already the next page to fetch,
                // together with the item's index and id.
                IntentUtils.startShortVideoActivity(getContext(), page, index, 6, mOpenShortVideoEvent.getBaseInfo()._id, null, null);
            }
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_program_dynamic;
    }

    @Override
    public void onSubscriptionStatusChanged(String subscribeId, boolean subscribeState) {
        for (MediaActionInfo mediaActionInfo : labelNewestAdapter.getItems()) {
            // Items without favors_detail keep their state.
            if (mediaActionInfo.favors_detail != null) {
                mediaActionInfo.favors_detail.setSubscribe(subscribeState);
            }
        }
        // A full refresh redraws every item, since any of them may show the changed flag.
        labelNewestAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the same programId used at registration in initViews.
        SubscriptionStatusManager.INSTANCE.unregisterObserverForSubscribeId(programId , this);
        EventBus.getDefault().unregister(this);
        // Disposing cancels pending requests so their callbacks cannot touch views after
        // destruction.
        disposable.dispose();
    }
}
