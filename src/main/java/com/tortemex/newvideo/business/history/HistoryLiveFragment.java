/*
 * Lists the user's live-channel watch history. A user with a non-empty token pages through the
 * server list via HistoryApi with a zero-based page counter. A guest pages through the local
 * watch-history database with a separate one-based counter. Pull-down refresh is off and only
 * load-more is used, while a login event reloads the first server page. Network calls are
 * collected in mDisposables and the event-bus registration is made in initViews; onDestroyView
 * undoes both.
 */
package com.tortemex.newvideo.business.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.favors.SubscribeProgramBean;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.bean.BaseListResponse;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseCollectionAdapter;
import com.tortemex.newvideo.base.BaseHistoryAdapter;
import com.tortemex.newvideo.business.history.http.HistoryApi;
import com.tortemex.newvideo.common.BaseCommonViewHolder;
import com.tortemex.newvideo.common.CommonLeftTextRightImageViewHolder;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.databinding.ItemCommonLeftTextRightImageBinding;
import com.tortemex.newvideo.db.WatchHistoryHelper;
import com.tortemex.newvideo.db.bean.WatchHistory;
import com.tortemex.newvideo.event.LoginEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryLiveFragment extends HistoryBaseFragment<CommonLeftTextRightImageViewHolder, SubscribeProgramBean> {
    private HistoryLiveAdapter mHistoryLiveAdapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Server page index, zero-based. It is reset to 0 on refresh, raised before each load-more and
     * lowered again when that load fails.
     */
    private int page;
    /**
     * Local database page, one-based. It is only ever advanced, never reset by a refresh or a
     * login.
     */
    private int localPage = 1;

    @Override
    protected void settingRecyclerView(RecyclerView recyclerView) {
        // The adapter is built here because the base initViews calls this method before
        // provideAdapter, which returns this field.
        mHistoryLiveAdapter = new HistoryLiveAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(User.getIfengToken())){
            initData(true);
        }else {
            initLocalData(1);
        }
        // Only load-more is enabled. Each load-more checks the token again to choose between the
        // server and the local source.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(User.getIfengToken())) {
                    page++;
                    initData(false);
                }else {
                    localPage++;
                    initLocalData(localPage);
                    // The local read is synchronous, so the footer can be closed straight away.
                    completeRefreshState();

                }
            }
        });
    }

    @Override
    protected String getType() {
        return "live";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        // Only a login triggers a reload; a logout event leaves the current list as it is.
        if (loginEvent.isLogin()) {
            initData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending history requests, so their callbacks no longer touch the
        // destroyed views.
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
    }

    private void initLocalData(int tempPage) {
        // Reads one page of DataInterface.PAGESIZE live entries and converts and appends each row.
        // A null or empty result appends nothing and leaves the shown rows.
        List<WatchHistory> liveWatchHistory = WatchHistoryHelper.findHistoryByType("live",tempPage,DataInterface.PAGESIZE);
        List<SubscribeProgramBean> listBeans = new ArrayList<>();
        if (liveWatchHistory!=null&&liveWatchHistory.size()>0){
            for (int i = 0; i <liveWatchHistory.size() ; i++) {
                listBeans.add(liveWatchHistory.get(i).convert2SubscribeProgramBean());
            }
        }
        mHistoryLiveAdapter.addAll(listBeans);
    }

    @Override
    public void initData(boolean isRefresh) {
        // A refresh restarts at page 0. A load-more uses the page the caller has already advanced.
        if (isRefresh){
            page = 0;
        }
        mDisposables.add(HistoryApi.getInstance().historyList(page,getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseListResponse<SubscribeProgramBean>>() {
                    @Override
                    public void accept(BaseListResponse<SubscribeProgramBean> subscribeProgramBeanBaseListResponse) throws Exception {
                        // Clearing only inside the success handler keeps the old list visible
                        // until the new first page arrives.
                        if (isRefresh){
                            mHistoryLiveAdapter.clear();
                        }
                        mHistoryLiveAdapter.addAll(subscribeProgramBeanBaseListResponse.getData());
                        // The empty state is set only when the list is still empty after
                        // appending, so an empty later page leaves the loaded rows in place.
                        if (mHistoryLiveAdapter.getItems().isEmpty()) {
                            mHistoryLiveAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                        }
                        completeRefreshState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // A failed refresh clears the list and shows the empty state; a failed
                        // load-more keeps the shown items and steps the page back. An error whose
                        // message is "10005" also shows the account-expired toast.
                        if ("10005".equals(throwable.getMessage())){
                            ToastUtils.getInstance().showLongToast(
                                    LanguageUtils.getInstance().getString(R.string.login_home_toastaccountExpire));
                        }
                        if (isRefresh) {
                            mHistoryLiveAdapter.clear();
                            mHistoryLiveAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                        } else {
                            // Keeps the counter in step with the loaded data. After page 1, a
                            // load-more raises it to 2; if that fails it drops back to 1, and the
                            // next load-more asks for 2 again.
                            page--;
                        }
                        completeRefreshState();
                    }
                }));
    }

    /**
     * Closes both the header and the footer because callers come from both the refresh path and
     * the load-more path.
     */
    private void completeRefreshState(){
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }
    @Override
    public BaseHistoryAdapter provideAdapter() {
        return mHistoryLiveAdapter;
    }

    @Override
    public boolean toggleMode() {
        // COLLECT is the edit mode, with the edit bar shown. Leaving it also unchecks select-all,
        // so the box does not stay checked into the next edit session.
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


    /**
     * Adapter whose content rows use the left-text, right-image item layout at LEVEL_2.
     */
    public static class HistoryLiveAdapter extends BaseHistoryAdapter {

        public HistoryLiveAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        protected BaseCommonViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
            ItemCommonLeftTextRightImageBinding binding = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context),parent,false);
            return new CommonLeftTextRightImageViewHolder(binding,BaseCommonViewHolder.LEVEL_2);
        }
    }
}
