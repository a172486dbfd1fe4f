/*
 * Shows article and ticker watch history in a list that pages on pull-up, with an edit mode for
 * selecting entries. When a user token is present, pages come from the server history API with
 * type article_ticker and a zero-based page counter; otherwise they come from the local
 * watch-history table with a one-based localPage counter. Both paths turn results into
 * SubscribeProgramBean rows and append them to HistoryNewsAdapter, which picks a ticker or article
 * layout for each item from the display_type in its res_info JSON. The load-more listener checks
 * the token at each pull, so the two counters advance independently.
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
import com.tortemex.newvideo.databinding.ItemCommonLeftTextRightImageBinding;
import com.tortemex.newvideo.databinding.ItemCommonOnlyTextBinding;
import com.tortemex.newvideo.db.WatchHistoryHelper;
import com.tortemex.newvideo.db.bean.WatchHistory;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.basic.BaseCollectionAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseHistoryAdapter;
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder;
import com.tortemex.newvideo.ui.viewholder.CommonLeftTextRightImageViewHolder;
import com.tortemex.newvideo.ui.viewholder.CommonOnlyTextViewHolder;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观看历史
 */
@SuppressLint("ResourceAsColor")
public class HistoryNewsFragment extends HistoryBaseFragment<BaseCommonViewHolder, SubscribeProgramBean> {

    /**
     * Created in settingRecyclerView. initViews, both load paths and provideAdapter all use it, so
     * settingRecyclerView must run before any of them.
     */
    private HistoryNewsAdapter mHistoryNewsAdapter;

    /**
     * Server page index, starting at 0. A refresh resets it to 0, load-more advances it, and a
     * failed load-more steps it back by one so the next pull asks for the same page again.
     */
    private int page;
    /**
     * One-based page index for the local query. Only the load-more listener changes it, and it
     * only goes up.
     */
    private int localPage = 1;
    /**
     * The server history request in flight, disposed in onDestroyView.
     */
    private Disposable mHistoryDisposable;

    @Override
    protected void settingRecyclerView(RecyclerView recyclerView) {
        mHistoryNewsAdapter = new HistoryNewsAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mHistoryNewsAdapter.setOnEmptyClick((view, state) -> {

        });
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Checking the select-all box marks every row, and unchecking it clears every mark.
        mSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectAll();
            } else {
                deSelectAll();
            }
        });

        registerLoginBroadcast();
        // The token decides the first source. With a token, the first server page is requested
        // with isRefresh false, so page stays at its initial 0 and nothing is cleared first.
        // Without a token, local page 1 is read.
        if (!TextUtils.isEmpty(User.getIfengToken())) {
            initData(false);
        } else {
            initLocalData(1);
        }

        // Pull-down refresh is off, so only pull-up load-more requests further pages.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!TextUtils.isEmpty(User.getIfengToken())) {
                // Example: after page 0 has loaded, a pull sets page to 1 and requests it. If that
                // request fails, the error handler sets page back to 0.
                page++;
                initData(false);
            } else {
                initLocalData(++localPage);
                // The local query returns within this call, so the load-more indicator is finished
                // at once. The server path finishes it in its callbacks instead.
                completeRefreshState();
            }
        });
    }

    /**
     * Listens for the loginCast action while the view exists. It is registered from initViews and
     * unregistered in onDestroyView.
     */
    private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("loginCast")) {
                intent.getIntExtra("state", 2);
            }
        }
    };

    private void registerLoginBroadcast() {
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("loginCast");
        // Registered on the host activity, so onDestroyView must unregister it from that same
        // activity.
        getActivity().registerReceiver(mLoginReceiver, loginFilter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view torn down before any server request was made, as happens on
        // the local-only path.
        if (mHistoryDisposable != null) {
            mHistoryDisposable.dispose();
        }
        getActivity().unregisterReceiver(mLoginReceiver);
    }

    /***
     * 本地获取
     */
    private void initLocalData(int index) {
        // Queries local history with the types "article" and "ticker", the one-based page index
        // and DataInterface.PAGESIZE entries per page.
        List<WatchHistory> watchHistoryList = WatchHistoryHelper.findHistoryByType2("article", "ticker", index, DataInterface.PAGESIZE);
        List<SubscribeProgramBean> beans = new ArrayList<>();
        // A null or empty result leaves beans empty, so addAll appends nothing and the list stays
        // as it was.
        if (watchHistoryList != null && watchHistoryList.size() > 0) {
            for (int i = 0; i < watchHistoryList.size(); i++) {
                beans.add(watchHistoryList.get(i).convert2SubscribeProgramBean());
            }
        }
        mHistoryNewsAdapter.addAll(beans);
    }

    /***
     * 从服务器获取
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData(boolean isRefresh) {
        // A refresh restarts at server page 0. Otherwise the current page value is requested,
        // which the load-more listener has already advanced.
        if (isRefresh) {
            page = 0;
        }
        // The request runs on the io scheduler and both callbacks run on the main thread, so the
        // adapter and refresh-layout calls in them happen on the UI thread. Each call overwrites
        // the held Disposable, so onDestroyView disposes only the most recent request.
        mHistoryDisposable = ServerV2.getFengShowUserApi()
                .historyList(page, getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubscribeProgramJson>() {
                    @Override
                    public void accept(SubscribeProgramJson subscribeProgramJson) throws Exception {
                        // Rows are cleared only when a refresh response arrives, so the old rows
                        // stay visible until the new data is ready.
                        if (isRefresh) {
                            mHistoryNewsAdapter.clear();
                        }
                        mHistoryNewsAdapter.addAll(subscribeProgramJson.data);
                        // The empty state is set only when the adapter holds no rows after the
                        // append. An empty later page leaves the earlier rows showing.
                        if (mHistoryNewsAdapter.getItems().isEmpty()) {
                            mHistoryNewsAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                        }
                        completeRefreshState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Only the server message "10005" shows the expired-login toast.
                        if ("10005".equals(throwable.getMessage())) {
                            ToastUtils.getInstance().showLongToast("賬號已過期，請重新登錄");
                        }
                        // Undoes the increment made by load-more so the failed page is requested
                        // again next time. A failed refresh, or a failure at page 0, leaves page
                        // unchanged.
                        if (!isRefresh && page > 0) {
                            page--;
                        }
                        completeRefreshState();
                    }
                });
    }

    /**
     * Ends both indicators. Only load-more is enabled here, so finishLoadMore is the call that
     * actually stops the spinner.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public BaseHistoryAdapter provideAdapter() {
        // Returns the adapter built in settingRecyclerView, which is null until that method has
        // run.
        return mHistoryNewsAdapter;
    }

    @Override
    public boolean toggleMode() {
        // Switches between COLLECT (edit) and NORMAL mode. Leaving edit mode hides the edit bar
        // and unchecks select-all; if the box was checked, its listener then calls deSelectAll.
        // Returns the new edit state, which is true right after entering edit mode.
        if (mHistoryNewsAdapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            //编辑状态
            mHistoryNewsAdapter.setMode(BaseCollectionAdapter.Mode.NORMAL);
            mEditLayout.setVisibility(View.GONE);
            mSelectAll.setChecked(false);
            isEdit = false;
        } else {
            //正常状态—切换编辑状态
            mHistoryNewsAdapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
            mEditLayout.setVisibility(View.VISIBLE);
            isEdit = true;

        }
        return isEdit;
    }

    @Override
    protected String getType() {
        // Type key sent with every server history request from this fragment.
        return "article_ticker";
    }

    public static class HistoryNewsAdapter extends BaseHistoryAdapter {

        /**
         * View-type ids for the two row layouts. getContentViewHolder maps each id back to a
         * holder.
         */
        private final static int ARTICLE_VIEWHOLDER=258;
        private final static int TICKER_VIEWHOLDER=257;

        public HistoryNewsAdapter(Context context) {
            super(context);

        }

        @Override
        protected int getItemViewContentType(int position) {
           // With no items, the article type is returned without reading any data.
           if (items.size() == 0){
                return ARTICLE_VIEWHOLDER;
           }else {
               SubscribeProgramBean data=items.get(position);
               JSONObject resinfo=new JSONObject();
               // If res_info fails to parse, resinfo stays an empty object, optInt returns 0 and
               // the row is shown as an article.
               try {
                   resinfo=new JSONObject(data.res_info);
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               int display_type=resinfo.optInt("display_type");

               // display_type 4 is a ticker item
               if (4 == display_type){
                   return TICKER_VIEWHOLDER;
               }else {
                   return ARTICLE_VIEWHOLDER;
               }
           }
        }



        @Override
        protected BaseCommonViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
            // Ticker rows use the text-only layout and article rows use text on the left with an
            // image on the right, both at LEVEL_2. Any other viewType returns null.
            if (viewType==TICKER_VIEWHOLDER){
                ItemCommonOnlyTextBinding tickerBinding = ItemCommonOnlyTextBinding.inflate(LayoutInflater.from(context), parent, false);
                return new CommonOnlyTextViewHolder(tickerBinding,BaseCommonViewHolder.LEVEL_2);

            }else if ( viewType==ARTICLE_VIEWHOLDER){
                ItemCommonLeftTextRightImageBinding binding = ItemCommonLeftTextRightImageBinding.inflate(LayoutInflater.from(context), parent, false);
                return new CommonLeftTextRightImageViewHolder(binding,BaseCommonViewHolder.LEVEL_2);
            }
            return null;

        }

    }
}
