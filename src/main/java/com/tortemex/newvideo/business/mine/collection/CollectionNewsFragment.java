/*
 * Collected-articles tab of the collection screen: it pages through the user's collected items
 * with UserApi.collectList and shows them in a vertical list. page counts how many pages have
 * loaded, and each successful response advances it. A login event or a cancelled activity result
 * sets page back to 0 and reloads with the list cleared. Entries whose res_info is empty are
 * dropped before display. The fragment registers with EventBus when its view is built and
 * unregisters when the view is destroyed.
 */
package com.tortemex.newvideo.business.mine.collection;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.favors.SubscribeProgramBean;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.network.bean.BaseListResponse;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseCollectionAdapter;
import com.tortemex.newvideo.base.BaseHistoryAdapter;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.common.BaseCommonViewHolder;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionNewsFragment extends CollectionBaseFragment<BaseCommonViewHolder, SubscribeProgramBean> {
    /**
     * Next page index to request; starts at 0 and is only incremented in the success handler, so a
     * failed load asks for the same page again.
     */
    private int page;
    private CollectionAdapter collectionNewsAdapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void settingRecyclerView(RecyclerView mRecyclerView) {
        collectionNewsAdapter = new CollectionAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Tapping the empty state opens login only when no token is stored; a logged-in user's tap
        // does nothing.
        collectionNewsAdapter.setOnEmptyClick((v, position) -> {
            if (TextUtils.isEmpty(User.getIfengToken())) {
                AppLogUtils.INSTANCE.d("登陸頁埋點", " 未登陸 我的收藏 資訊");
                IntentUtils.startLoginActivity(getContext());
            }
        });
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        EventBus.getDefault().register(this);

        // The first load passes isRefresh false, so page 0 is appended to whatever the adapter
        // already holds.
        initData(false);

        // Pull-to-refresh is off; new pages come only from load-more, and resets come from
        // loginEvent or onActivityResult.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData(false);
            }
        });
    }

    @Override
    protected String getType() {
        // Sent as res_type when deleting, while the list request below asks for "article_ticker".
        return "article";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        if (event.isLogin()) {
            page = 0;
            initData(true);
        }
    }

    @Override
    public void onDestroyView() {
        // clear keeps the container usable if the view is built again, unlike the dispose in the
        // base class.
        disposables.clear();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initData(boolean isRefresh) {
        // Example: after two successful loads page is 2, so load-more requests page 2; a refresh
        // clears the adapter only once the new response arrives, so the old rows stay visible
        // during the request.
        disposables.add(UserApi.getInstance().collectList("article_ticker", page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<BaseListResponse<SubscribeProgramBean>>() {
                    @Override
                    public void accept(BaseListResponse<SubscribeProgramBean> response) throws Exception {
                        page += 1;
                        if (isRefresh) {
                            collectionNewsAdapter.clear();
                        }

                        // remove data with invalid content
                        if (response.getData() != null && response.getData().size() > 0) {
                            Iterator<SubscribeProgramBean> iterator = response.getData().iterator();
                            // Removes entries in place through the iterator, so the filtered list
                            // is the one passed to addAll.
                            while (iterator.hasNext()) {
                                SubscribeProgramBean item = iterator.next();
                                if (TextUtils.isEmpty(item.res_info)) {
                                    iterator.remove();
                                }
                            }
                        }

                        collectionNewsAdapter.addAll(response.getData());
                        // Ends whichever indicator is active; both are finished because this one
                        // method serves the first load, load-more and reloads.
                        completeRefreshState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // The error message "10005" shows the account-expired toast. Any other
                        // error shows no toast.
                        if ("10005".equals(throwable.getMessage())) {
                            ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.login_home_toastaccountExpire));
                        }
                        completeRefreshState();
                    }
                }));
    }

    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public BaseHistoryAdapter provideAdapter() {
        return collectionNewsAdapter;
    }

    @Override
    public boolean toggleMode() {
        // COLLECT is the edit mode; leaving it also unchecks select-all, while entering it leaves
        // the checkbox as it is.
        if (collectionNewsAdapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            collectionNewsAdapter.setMode(BaseCollectionAdapter.Mode.NORMAL);
            mEditLayout.setVisibility(View.GONE);
            mSelectAll.setChecked(false);
            isEdit = false;// 表示非编辑可用状态
        } else {
            collectionNewsAdapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
            mEditLayout.setVisibility(View.VISIBLE);
            isEdit = true;
        }
        // The returned edit state is what the activity uses to pick its header label.
        return isEdit;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity.RESULT_CANCELED resets paging and reloads the list from page 0.
        if (resultCode == Activity.RESULT_CANCELED) {
            page = 0;
            initData(true);
        }
    }
}
