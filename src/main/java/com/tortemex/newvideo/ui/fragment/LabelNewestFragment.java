/*
 * Shows the newest items for the label passed in the arguments, fetched through ServerV2 when the
 * views are built. A skeleton placeholder covers the list until that request succeeds or fails,
 * and then completeRefreshState hides it. The fragment also listens on EventBus for requests to
 * open a short video. It opens the player only for events from its own context whose item is in
 * this list. Registration happens in onCreate and is undone in onDestroy, which also disposes
 * every request and share task added to the shared CompositeDisposable.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.event.OpenShortVideoEvent;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.LabelNewestAdapter;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.decoration.FollowItemDecoration;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabelNewestFragment extends BaseNormalFragment {

    private RecyclerView mLabelNewestTabRv;

    private String label;
    /**
     * Sent unchanged to getLabelNewestList; nothing in this file changes it.
     */
    private String resourceType = "";
    /**
     * Next page to request; it moves on only after a successful response, so a failed request
     * leaves it unchanged.
     */
    private int page = DataInterface.PAGE_1;

    private LabelNewestAdapter mLabelNewestAdapter;
    private SkeletonScreen skeletonScreen;

    private CompositeDisposable disposable = new CompositeDisposable();
    private SmartRefreshLayout mSmartRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, label stays null and is sent as null in the request.
            label = bundle.getString("label");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initViews(View view) {
        mLabelNewestTabRv = (RecyclerView) view.findViewById(R.id.follow_recyclerView);
        mSmartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        // Pull-to-refresh is turned off; the layout is used here only for its finish calls.
        mSmartRefreshLayout.setEnableRefresh(false);
        mLabelNewestAdapter = new LabelNewestAdapter(getContext());
        mLabelNewestAdapter.setShareCallBack(new SharePopWindowV3.ShareCallBack() {
            @Override
            public void onCardMakeCallBack(BaseInfo gridItemMediaInfo, String colType) {
                disposable.add(SharedGender.startShareCardActivity(getContext(), gridItemMediaInfo));
            }
        });
        mLabelNewestTabRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Skeleton.bind takes the real adapter and shows placeholder rows from the skeleton layout
        // instead; hide() in completeRefreshState swaps the real adapter back in.
        skeletonScreen = Skeleton.bind(mLabelNewestTabRv).adapter(mLabelNewestAdapter).shimmer(true).angle(20).frozen(true).duration(1000).load(R.layout.item_skeleton_action_mix_pic_text_view).show();
        mLabelNewestTabRv.addItemDecoration(new FollowItemDecoration(getContext()));
        // requestData is private and is called only from here, so the list holds the result of
        // this one request.
        requestData();
    }

    private void requestData() {
        disposable.add(ServerV2.getElnoNorContentApi().getLabelNewestList(label, resourceType, page, DataInterface.PAGESIZE).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            // Incremented before the items are added, so after the first success page already
            // points past the page on screen.
            page++;
            mLabelNewestAdapter.addAll(response);
            completeRefreshState();
        }, (throwable) -> {
            throwable.printStackTrace();
            // Errors still clear the skeleton, so the screen does not stay on placeholders.
            completeRefreshState();
        }));
    }

    private void completeRefreshState() {
        skeletonScreen.hide();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpusSelect(OpenShortVideoEvent openShortVideoEvent) {
        // Every registered subscriber receives the event; comparing contexts by identity keeps
        // other screens from reacting.
        if (openShortVideoEvent.getContext() != getContext()) return;
        // indexOf relies on BaseInfo equality; an item not in this list gives -1 and nothing
        // opens.
        int index = mLabelNewestAdapter.getItems().indexOf(openShortVideoEvent.getBaseInfo());
        if (index != -1) {
            // page here is the next page to fetch, not the page that holds the item.
            IntentUtils.startShortVideoActivity(getContext(), page, index, 6,
                    openShortVideoEvent.getBaseInfo()._id, null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        disposable.dispose();
    }
}
