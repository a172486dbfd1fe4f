/*
 * Shows the user's video history in a vertical list of image-and-text rows. With a token, pages
 * come from HistoryApi under the type that getType returns; without one, local "video" entries
 * from WatchHistoryHelper are converted to SubscribeProgramBean. Load-more advances either the
 * server or the local page counter, and a login event reloads from server page 0. The first server
 * load is a refresh, and the local path never sets the empty state. The request subscriptions live
 * in one CompositeDisposable that onDestroyView clears.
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
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseCollectionAdapter;
import com.tortemex.newvideo.base.BaseHistoryAdapter;
import com.tortemex.newvideo.business.history.http.HistoryApi;
import com.tortemex.newvideo.common.BaseCommonViewHolder;
import com.tortemex.newvideo.common.CommonLeftImageRightTextViewHolder;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.databinding.ItemCommonLeftImageRightTextBinding;
import com.tortemex.newvideo.db.WatchHistoryHelper;
import com.tortemex.newvideo.db.bean.WatchHistory;
import com.tortemex.newvideo.event.LoginEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryVideoFragment extends HistoryBaseFragment<CommonLeftImageRightTextViewHolder, SubscribeProgramBean> {
    /**
     * Server page index; a refresh resets it to 0, and each load-more raises it before the
     * request.
     */
    private int page;
    /**
     * Starts at 1 to match the first local load in initViews.
     */
    private int localPage = 1;
    private HistoryVideoAdapter mHistoryVideoAdapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public static class HistoryVideoAdapter extends BaseHistoryAdapter {

        public HistoryVideoAdapter(Context context) {
            super(context);
        }

        @Override
        protected BaseCommonViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
            // Every row, whatever its viewType, uses the image-left, text-right layout at LEVEL_1.
            ItemCommonLeftImageRightTextBinding inflate = ItemCommonLeftImageRightTextBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommonLeftImageRightTextViewHolder(inflate, BaseCommonViewHolder.LEVEL_1);
        }
    }

    @Override
    protected void settingRecyclerView(RecyclerView recyclerView) {
        // Later methods read mHistoryVideoAdapter, so it has to exist before any load runs.
        mHistoryVideoAdapter = new HistoryVideoAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected void initViews(View parentView) {
        super.initViews(parentView);
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(User.getIfengToken())) {
            // The first server load is a refresh, so page is set to 0 and the adapter is cleared
            // when the response arrives.
            initData(true);
        } else {
            initLocalData(1);
        }
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Local loads are synchronous, so only the local branch ends the spinner here.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!TextUtils.isEmpty(User.getIfengToken())) {
                page++;
                initData(false);
            } else {
                localPage++;
                initLocalData(localPage);
                completeRefreshState();
            }
        });
    }

    @Override
    protected String getType() {
        return "video";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        // Only a login reloads, from page 0; localPage is not reset.
        if (loginEvent.isLogin()) {
            initData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending callbacks from reaching the adapter after the view is destroyed, and
        // undoes the register in initViews.
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
    }

    private void initLocalData(int pageIndex) {
        // Fetches page pageIndex of PAGESIZE "video" entries. A null result is treated like an
        // empty one.
        List<WatchHistory> videoWatchHistories = WatchHistoryHelper.findHistoryByType("video", pageIndex, DataInterface.PAGESIZE);
        List<SubscribeProgramBean> subscribeProgramBeans = new ArrayList<>();

        if (videoWatchHistories != null && videoWatchHistories.size() > 0) {
            for (int i = 0; i < videoWatchHistories.size(); i++) {
                subscribeProgramBeans.add(videoWatchHistories.get(i).convert2SubscribeProgramBean());
            }
        }
        // Unlike the server path, this never sets the EMPTY state, even when nothing has been
        // added.
        mHistoryVideoAdapter.addAll(subscribeProgramBeans);
    }

    @Override
    public void initData(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
        }

        // Requests the server list under the "video" type that getType returns.
        mDisposables.add(HistoryApi.getInstance().historyList(page, getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favorsBaseResponse -> {
                    if (isRefresh) {
                        mHistoryVideoAdapter.clear();
                    }
                    List<SubscribeProgramBean> datas = favorsBaseResponse.getData();
                    mHistoryVideoAdapter.addAll(datas);
                    if (mHistoryVideoAdapter.getItems().isEmpty()) {
                        mHistoryVideoAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                    }
                    completeRefreshState();
                }, throwable -> {
                    throwable.printStackTrace();
                    if ("10005".equals(throwable.getMessage())) {
                        ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.login_home_toastaccountExpire));
                    }
                    // A failed refresh clears all items and shows the empty state; a failed
                    // load-more keeps the shown items and steps the page counter back.
                    if (isRefresh) {
                        mHistoryVideoAdapter.clear();
                        mHistoryVideoAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                    } else {
                        // For example, a load-more for page 3 that fails sets page back to 2, so
                        // the next scroll asks for page 3 again.
                        page--;
                    }
                    completeRefreshState();
                }));
    }

    /**
     * Called on every success, failure and local load so neither spinner is left running.
     */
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
        // Leaving collect mode hides the edit bar and clears select-all; entering it shows the
        // bar. The method returns the new edit state.
        if (mHistoryVideoAdapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            provideAdapter().setMode(BaseCollectionAdapter.Mode.NORMAL);
            mEditLayout.setVisibility(View.GONE);
            mSelectAll.setChecked(false);
            isEdit = false;
        } else {
            mHistoryVideoAdapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
            mEditLayout.setVisibility(View.VISIBLE);
            isEdit = true;
        }
        return isEdit;
    }


}
