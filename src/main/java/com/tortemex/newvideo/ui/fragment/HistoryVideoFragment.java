/*
 * Shows video watch history in a paged list with an edit mode for selecting entries. With a user
 * token, pages come from the server history API with type video, starting with a refresh at page
 * 0. Without one, they come from the local history table starting at page 1. Load-more checks the
 * token at each pull and advances page or localPage accordingly, and a loginCast broadcast with
 * state 1 reloads from server page 0. Every server subscription goes into one CompositeDisposable
 * that onDestroyView clears.
 */
package com.tortemex.newvideo.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.bean.favors.SubscribeProgramBean;
import com.tortemex.newvideo.bean.favors.SubscribeProgramJson;
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding;
import com.tortemex.newvideo.db.WatchHistoryHelper;
import com.tortemex.newvideo.db.bean.WatchHistory;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.basic.BaseCollectionAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseHistoryAdapter;
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder;
import com.tortemex.newvideo.ui.viewholder.CommonLeftImageRightTextViewHolder;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryVideoFragment extends HistoryBaseFragment<CommonLeftImageRightTextViewHolder, SubscribeProgramBean> {
    private HistoryVideoAdapter mHistoryVideoAdapter;
    private int page;
    private int localPage = 1;
    /**
     * Holds every server subscription. clear() in onDestroyView disposes all of them, including
     * load-more requests still in flight, and leaves the container usable afterwards.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void settingRecyclerView(RecyclerView recyclerView) {
        mHistoryVideoAdapter = new HistoryVideoAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectAll();
            } else {
                deSelectAll();
            }
        });
        registerLoginBroadcast();

        if (!TextUtils.isEmpty(User.getIfengToken())) {
            // Starts as a refresh, so page is reset to 0 and the adapter is cleared when the first
            // response arrives.
            initData(true);
        } else {
            initLocalData(1);
        }
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!TextUtils.isEmpty(User.getIfengToken())) {
                page++;
                initData(false);
            } else {
                initLocalData(++localPage);
                // The local read finishes inside initLocalData, so the load-more indicator can be
                // ended right away. The server path ends it in its callbacks instead.
                completeRefreshState();
            }
        });
    }

    private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("loginCast")) {
                // A missing state extra reads as 2, which does not trigger a reload.
                int res = intent.getIntExtra("state", 2);
                // state 1 means the login succeeded
                if (res == 1) {
                    // Reloads from server page 0. The response clears any rows loaded from the
                    // local table before adding the server rows, and localPage keeps its current
                    // value.
                    initData(true);
                }
            }
        }
    };

    private void registerLoginBroadcast() {
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("loginCast");
        getActivity().registerReceiver(mLoginReceiver, loginFilter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the same activity used in registerLoginBroadcast.
        getActivity().unregisterReceiver(mLoginReceiver);
        // clear() rather than dispose(), so the container stays usable.
        mDisposables.clear();
    }

    /***
     * 本地获取
     */
    private void initLocalData(int index) {
        // Queries local history with the type "video", the one-based page index and
        // DataInterface.PAGESIZE entries per page. A null or empty result appends nothing.
        List<WatchHistory> watchHistoryList = WatchHistoryHelper.findHistoryByType("video", index, DataInterface.PAGESIZE);
        List<SubscribeProgramBean> beans = new ArrayList<>();
        if (watchHistoryList != null && watchHistoryList.size() > 0) {
            for (int i = 0; i < watchHistoryList.size(); i++) {
                beans.add(watchHistoryList.get(i).convert2SubscribeProgramBean());
            }
        }
        mHistoryVideoAdapter.addAll(beans);
    }

    /***
     * 从服务器获取
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
        }
        // Each request is added to the container instead of replacing a single handle, so every
        // overlapping request is disposed along with the view.
        mDisposables.add(ServerV2.getFengShowUserApi()
                .historyList(page, getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubscribeProgramJson>() {
                    @Override
                    public void accept(SubscribeProgramJson subscribeProgramJson) throws Exception {
                        // Rows are cleared only when the refresh response arrives, so old rows
                        // stay visible until replacements are ready.
                        if (isRefresh) {
                            mHistoryVideoAdapter.clear();
                        }
                        mHistoryVideoAdapter.addAll(subscribeProgramJson.data);
                        // The empty state is set only when no rows remain after the append.
                        if (mHistoryVideoAdapter.getItems().isEmpty()) {
                            mHistoryVideoAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                        }
                        completeRefreshState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Undoes the load-more increment so the failed page is requested again on
                        // the next pull. A failed refresh leaves page at 0.
                        if (!isRefresh && page > 0) {
                            page--;
                        }
                        completeRefreshState();
                        // Only the server message "10005" shows the expired-login toast.
                        if ("10005".equals(throwable.getMessage())) {
                            ToastUtils.getInstance().showLongToast("賬號已過期，請重新登錄");
                        }
                    }
                }));
    }

    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public BaseHistoryAdapter provideAdapter() {
        return mHistoryVideoAdapter;
    }

    @Override
    public boolean toggleMode() {
        if (mHistoryVideoAdapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            //编辑状态
            provideAdapter().setMode(BaseCollectionAdapter.Mode.NORMAL);
            mEditLayout.setVisibility(View.GONE);
            mSelectAll.setChecked(false);
            isEdit = false;
        } else {
            //正常状态—切换编辑状态
            mHistoryVideoAdapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
            mEditLayout.setVisibility(View.VISIBLE);
            isEdit = true;

        }
        return isEdit;
    }

    @Override
    protected String getType() {
        // Type key sent with every server history request from this fragment.
        return "video";
    }

    public static class HistoryVideoAdapter extends BaseHistoryAdapter {

        public HistoryVideoAdapter(Context context) {
            super(context);
        }

        @Override
        protected BaseCommonViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the left-image, right-text layout at LEVEL_1, whatever the viewType.
            ItemCommonLeftImageRightTextBinding binding = ItemCommonLeftImageRightTextBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonLeftImageRightTextViewHolder(binding,BaseCommonViewHolder.LEVEL_1);
        }
    }

}
