/*
 * Lists watched live programs. They come from the server when a user token exists and from the
 * local watch-history database otherwise. Both sources become SubscribeProgramBean rows in one
 * HistoryLiveAdapter, which the base class also uses for select-all, delete and edit mode. Only
 * load-more is enabled: each swipe checks the token again and advances either a server page
 * counter that starts at 0 or a local page counter that starts at 1. A login broadcast receiver is
 * registered while the view exists.
 */
package com.tortemex.newvideo.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.bean.favors.SubscribeProgramBean;
import com.tortemex.newvideo.bean.favors.SubscribeProgramJson;
import com.tortemex.newvideo.databinding.ItemCommonLeftTextRightImageBinding;
import com.tortemex.newvideo.db.WatchHistoryHelper;
import com.tortemex.newvideo.db.bean.WatchHistory;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.basic.BaseCollectionAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseHistoryAdapter;
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder;
import com.tortemex.newvideo.ui.viewholder.CommonLeftTextRightImageViewHolder;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryLiveFragment extends HistoryBaseFragment<CommonLeftTextRightImageViewHolder, SubscribeProgramBean> {

    private HistoryLiveAdapter mHistoryLiveAdapter;

    /**
     * Server page index, where 0 is the first page. initData(true) resets it.
     */
    private int page;

    /**
     * 1-based local page index, kept apart from the server counter.
     */
    private int localPage = 1;

    @Override
    protected void settingRecyclerView(RecyclerView recyclerView) {
        // The adapter is created here because the base calls settingRecyclerView before
        // provideAdapter. provideAdapter must then return this same instance on every call.
        mHistoryLiveAdapter = new HistoryLiveAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        //全选
        mSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectAll();
                } else {
                    deSelectAll();
                }
            }
        });
        // The first source follows the token: a server refresh when logged in, the first local
        // page otherwise.
        registerLoginBroadcast();
        if (!TextUtils.isEmpty(User.getIfengToken())) {
            initData(true);
        } else {
            initLocalData(1);
        }

        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Refresh is disabled, so load-more is the only gesture that fetches more rows from either
        // source.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(User.getIfengToken())) {
                    page++;
                    initData(false);
                } else {
                    localPage++;
                    initLocalData(localPage);
                    // Local reads finish synchronously, so the load-more animation is ended right
                    // away. Server loads end it in their callbacks instead.
                    completeRefreshState();
                }
            }
        });
    }

    private void registerLoginBroadcast() {
        //登录广播
        IntentFilter filterLogin = new IntentFilter();
        filterLogin.addAction("loginCast");
        // The receiver is registered on the activity, and onDestroyView unregisters it from that
        // same activity.
        getActivity().registerReceiver(mLoginReceiver, filterLogin);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mLoginReceiver);
    }

    /**
     * 登录状态广播
     */
    private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("loginCast")) {
                intent.getIntExtra("state", 2);
            }
        }
    };

    private void initLocalData(int page) {
        // Each row is converted to a SubscribeProgramBean. A null or empty result appends nothing,
        // and local loading never clears existing rows.
        List<WatchHistory> watchHistoryList = WatchHistoryHelper.findHistoryByType("live", page, DataInterface.PAGESIZE);
        List<SubscribeProgramBean> dateList = new ArrayList<>();
        if (watchHistoryList != null && watchHistoryList.size() > 0) {
            for (int i = 0; i < watchHistoryList.size(); i++) {
                SubscribeProgramBean bean = watchHistoryList.get(i).convert2SubscribeProgramBean();
                dateList.add(bean);
            }
        }
        mHistoryLiveAdapter.addAll(dateList);
    }

    @Override
    public void initData(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts from page 0. Load-more has already incremented page before it
            // calls this method.
            page = 0;
        }
        ServerV2.getFengShowUserApi().historyList(page, getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubscribeProgramJson>() {
                    @Override
                    public void accept(SubscribeProgramJson subscribeProgramJson) throws Exception {
                        // Only a refresh clears the adapter before adding, so load-more results
                        // are appended.
                        if (isRefresh){
                            mHistoryLiveAdapter.clear();
                        }
                        mHistoryLiveAdapter.addAll(subscribeProgramJson.data);
                        // An empty list after the add shows the empty state.
                        if (mHistoryLiveAdapter.getItems().isEmpty()) {
                            mHistoryLiveAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                        }
                        completeRefreshState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A failed load-more steps page back so the next swipe retries it: if page
                        // 2 fails, page returns to 1 and the next swipe requests 2 again. A failed
                        // refresh leaves page at 0.
                        if (!isRefresh && page > 0) {
                            page--;
                        }
                        if (mHistoryLiveAdapter.getItems().isEmpty()) {
                            mHistoryLiveAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                        }
                        completeRefreshState();
                        // An error whose message equals "10005" also shows a long toast.
                        if("10005".equals(throwable.getMessage())){
                            ToastUtils.getInstance().showLongToast("賬號已過期，請重新登錄");
                        }
                    }
                });
    }

    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public BaseHistoryAdapter provideAdapter() {
        return mHistoryLiveAdapter;
    }

    @Override
    public boolean toggleMode() {
        // COLLECT is the selection mode. Leaving it hides the edit bar and unchecks select-all,
        // which also runs deSelectAll through the listener if the box was checked. Entering it
        // shows the edit bar. The method returns the new edit state.
        if (mHistoryLiveAdapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            provideAdapter().setMode(BaseCollectionAdapter.Mode.NORMAL);
            mEditLayout.setVisibility(View.GONE);
            mSelectAll.setChecked(false);
            isEdit = false;
        } else {
            mHistoryLiveAdapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
            mEditLayout.setVisibility(View.VISIBLE);
            isEdit = true;
        }
        return isEdit;
    }

    @Override
    protected String getType() {
        // Sent with both the server list request and the delete request, and equal to the type
        // used in the local history query.
        return "live";
    }

    public static class HistoryLiveAdapter extends BaseHistoryAdapter {
        public HistoryLiveAdapter(Context context) {
            super(context);
        }

        @Override
        protected BaseCommonViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
            ItemCommonLeftTextRightImageBinding commonLeftTextRightImageViewHolder = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), parent, false);
            // Each row uses the left-text, right-image view holder at LEVEL_2.
            return new CommonLeftTextRightImageViewHolder(commonLeftTextRightImageViewHolder, BaseCommonViewHolder.LEVEL_2);
        }
    }

}
