/*
 * Shows the user's article and ticker history in a vertical list. With a token from
 * User.getIfengToken, pages come from HistoryApi under the type "article_ticker"; without one,
 * pages come from the local WatchHistoryHelper store for types "article" and "ticker" and are
 * converted to SubscribeProgramBean. Pull-to-refresh is off, so load-more is the only paging
 * gesture, and it advances either the server counter or the local counter. A login event reloads
 * from server page 0, toggleMode switches the adapter between normal and collect (edit) mode, and
 * request subscriptions live in one CompositeDisposable cleared with the view.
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
import com.tortemex.newvideo.common.CommonLeftTextRightImageViewHolder;
import com.tortemex.newvideo.common.CommonOnlyTextViewHolder;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.databinding.ItemCommonLeftTextRightImageBinding;
import com.tortemex.newvideo.databinding.ItemCommonOnlyTextBinding;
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
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryNewsFragment extends HistoryBaseFragment<BaseCommonViewHolder, SubscribeProgramBean> {

    /**
     * Server page index, 0 by default; reset to 0 by a refresh, raised before each server
     * load-more and lowered again when that load-more fails.
     */
    private int page;
    /**
     * Starts at 1 because initViews loads local page 1 first; the load-more listener raises it
     * before loading, so the next local page asked for is 2.
     */
    private int localPage = 1;
    private HistoryNewsAdapter mHistoryNewsAdapter;
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    public static class HistoryNewsAdapter extends BaseHistoryAdapter {

        private static final int TICKER_VIEWHOLDER = 0x101;
        private static final int ARTICLE_VIEWHOLDER = 0x102;

        public HistoryNewsAdapter(Context context) {
            super(context);
        }


        @Override
        protected int getItemViewContentType(int position) {
            // With no items, the type is chosen without reading items.get(position), so the empty
            // list never indexes into the list.
            if (items.size() == 0) {
                return ARTICLE_VIEWHOLDER;
            }
            SubscribeProgramBean s = items.get(position);
            // The empty object is the fallback when res_info does not parse: optInt then finds no
            // "display_type" and returns 0, so the row is shown as an article.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject = new JSONObject(s.res_info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int type = jsonObject.optInt("display_type");
            // display_type 4 marks a ticker item
            if (4 == type) {
                return TICKER_VIEWHOLDER;
            } else {
                return ARTICLE_VIEWHOLDER;
            }
        }

        @Override
        protected BaseCommonViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
            // Ticker rows use the text-only layout and article rows the text-with-image layout,
            // both at LEVEL_2.
            if (viewType == TICKER_VIEWHOLDER) {
                ItemCommonOnlyTextBinding inflate = ItemCommonOnlyTextBinding.inflate(LayoutInflater.from(context), parent, false);
                return new CommonOnlyTextViewHolder(inflate, BaseCommonViewHolder.LEVEL_2);
            } else if (viewType == ARTICLE_VIEWHOLDER) {
                ItemCommonLeftTextRightImageBinding inflate = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), parent, false);
                return new CommonLeftTextRightImageViewHolder(inflate, BaseCommonViewHolder.LEVEL_2);
            }
            return null;
        }
    }


    @Override
    protected void settingRecyclerView(RecyclerView recyclerView) {
        // initLocalData, initData, provideAdapter and toggleMode all read mHistoryNewsAdapter, so
        // it has to be created here before any of them runs.
        mHistoryNewsAdapter = new HistoryNewsAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Tapping the empty view does nothing.
        mHistoryNewsAdapter.setOnEmptyClick((view, index) -> {
        });
    }

    @Override
    protected void initViews(View parentView) {
        super.initViews(parentView);
        EventBus.getDefault().register(this);
        // A logged-in start loads server page 0 without clearing; a guest start reads local page
        // 1.
        if (!TextUtils.isEmpty(User.getIfengToken())) {
            initData(false);
        } else {
            initLocalData(1);
        }
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // The local query returns at once, so the local branch ends the load-more spinner right
        // away; the server branch ends it in the request callbacks.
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
        return "article_ticker";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        // Only a login reloads; it resets the server page to 0 and replaces the list. localPage is
        // left unchanged.
        if (loginEvent.isLogin()) {
            initData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing pending requests keeps their callbacks from touching the adapter and layout
        // after the view is gone; unregister pairs with the register in initViews.
        mDisposables.clear();
        EventBus.getDefault().unregister(this);
    }

    private void initLocalData(int pageIndex) {
        // Reads one page of PAGESIZE entries, covering both types, for the given 1-based page
        // index.
        List<WatchHistory> watchHistories = WatchHistoryHelper.findHistoryByTypes(new String[]{"article", "ticker"}, pageIndex, DataInterface.PAGESIZE);
        List<SubscribeProgramBean> subscribeProgramBeans = new ArrayList<>();
        if (watchHistories.size() > 0) {
            for (int i = 0; i < watchHistories.size(); i++) {
                subscribeProgramBeans.add(watchHistories.get(i).convert2SubscribeProgramBean());
            }
        }
        // Items are appended, and the empty state is set only when the whole adapter is empty, so
        // an empty later page leaves earlier pages on screen.
        mHistoryNewsAdapter.addAll(subscribeProgramBeans);
        if (mHistoryNewsAdapter.getItems().isEmpty()) {
            mHistoryNewsAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
        }
    }

    @Override
    public void initData(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
        }

        // The request uses the value page holds at call time, so the listener's increment must
        // come before this call.
        mDisposables.add(HistoryApi.getInstance().historyList(page, "article_ticker")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favorsBaseResponse -> {
                    // Clearing inside the success callback keeps the old items visible until the
                    // new page arrives.
                    if (isRefresh) {
                        mHistoryNewsAdapter.clear();
                    }
                    List<SubscribeProgramBean> datas = favorsBaseResponse.getData();
                    mHistoryNewsAdapter.addAll(datas);
                    if (mHistoryNewsAdapter.getItems().isEmpty()) {
                        mHistoryNewsAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                    }
                    completeRefreshState();
                }, throwable -> {
                    throwable.printStackTrace();
                    // A failure whose message is "10005" also shows the account-expired toast.
                    if ("10005".equals(throwable.getMessage())) {
                        ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.login_home_toastaccountExpire));
                    }
                    // A load-more failure keeps the loaded items and steps the page back. Other
                    // failures drop every loaded item. The empty state shows when nothing is left.
                    if (!isRefresh && page > 0) {
                        // For example, a load-more for page 2 that fails sets page back to 1, so
                        // the next load-more asks for page 2 again.
                        page--;
                    } else {
                        mHistoryNewsAdapter.clear();
                    }
                    if (mHistoryNewsAdapter.getItems().isEmpty()) {
                        mHistoryNewsAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                    }
                    completeRefreshState();
                }));
    }

    /**
     * Both the refresh and load-more paths end here, so both indicators are finished.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public BaseHistoryAdapter provideAdapter() {
        return mHistoryNewsAdapter;
    }

    @Override
    public boolean toggleMode() {
        // Leaving collect mode hides the edit bar and unchecks select-all; entering it shows the
        // bar. The returned value is the new edit state.
        if (mHistoryNewsAdapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            mHistoryNewsAdapter.setMode(BaseCollectionAdapter.Mode.NORMAL);
            mEditLayout.setVisibility(View.GONE);
            mSelectAll.setChecked(false);
            isEdit = false;
        } else {
            mHistoryNewsAdapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
            mEditLayout.setVisibility(View.VISIBLE);
            isEdit = true;
        }
        return isEdit;
    }

}
