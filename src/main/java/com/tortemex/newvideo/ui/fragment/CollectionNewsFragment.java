/*
 * Article favourites screen that lists the user's saved articles page by page, with selection and
 * deletion handled by the base class edit bar. A page counter advances on each successful
 * response. Load more calls initData(false) to append; reloads after a login broadcast or a
 * cancelled activity result reset the counter and pass true, so old rows are replaced. The login
 * receiver is registered in initViews and unregistered in onDestroyView, so the two calls must
 * stay paired. The adapter keys rows by favourite id when logged in and by resource id otherwise,
 * and those keys become the ids sent for deletion.
 */
package com.tortemex.newvideo.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.favors.SubscribeProgramBean;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.basic.BaseCollectionAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseHistoryAdapter;
import com.tortemex.newvideo.ui.viewholder.BaseCommonViewHolder;
import com.tortemex.newvideo.umeng.LoginRegisterStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.utils.TextViewSpannableUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

/**
 * description : 收藏资讯界面
 */

public class CollectionNewsFragment extends CollectionBaseFragment<BaseCommonViewHolder, SubscribeProgramBean> {
    /**
     * Next page index sent to the server. It starts at 0 and increases only on success, so a
     * failed request retries the same page.
     */
    private int page;

    private CollectionVideoAdapter collectionNewsAdapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void settingRecyclerView(RecyclerView recyclerView) {
        // Created here because the base class calls settingRecyclerView first and then reads the
        // adapter through provideAdapter.
        collectionNewsAdapter = new CollectionVideoAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        collectionNewsAdapter.setOnEmptyClick((view, position) -> {
            // 占位图点击跳转登录，只在未登陆时出现
            if (TextUtils.isEmpty(User.getIfengToken())) {
                LogUtil.Le("登陸頁埋點", " 未登陸 我的收藏 資訊");
                // Records a login_view statistics event before the login screen opens.
                new LoginRegisterStatisticsEvent("login_view", 15).statisticsEvent(getContext());
                IntentUtils.startLoginActivity(getContext());
            }
        });
    }

    @Override
    protected void initViews(View parent) {
        super.initViews(parent);

        // Checking the box selects every row and unchecking clears the selection. toggleMode's
        // setChecked(false) also lands here when the box was checked.
        mSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                selectAll();
            } else {
                deSelectAll();
            }
        });
        registerLoginBroadcast();
        // The counter is reset before the first load, and initData(false) appends that page to the
        // empty adapter.
        page = 0;
        initData(false);
        // Pull-down refresh is disabled; only load more is offered, and each load more appends the
        // next page.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initData(false);
            }
        });
    }

    /**
     * 注册登录的广播
     */
    private void registerLoginBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("loginCast");
        // The receiver is registered on the host activity, so the fragment must be attached both
        // here and when onDestroyView unregisters it.
        getActivity().registerReceiver(mLoginReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // clear cancels pending list requests but keeps the container usable, unlike dispose, so a
        // recreated view can load again.
        disposables.clear();
        super.onDestroyView();
        //解除注册广播
        getActivity().unregisterReceiver(mLoginReceiver);
    }

    private void initData(boolean isRef) {
        // Requests favourites of kind article_ticker for the current page index.
        disposables.add(ServerV2.getFengShowUserApi().collectList("article_ticker", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribeProgramJson -> {
                    // The counter advances before filtering, so a page that ends up empty after
                    // filtering still counts.
                    page++;
                    if (isRef)
                        collectionNewsAdapter.clear();
                    if (null != subscribeProgramJson.data && subscribeProgramJson.data.size() > 0) {
                        // 过滤数据
                        Iterator<SubscribeProgramBean> iterator = subscribeProgramJson.data.iterator();
                        // Entries whose res_info is null or empty are dropped. Removing through
                        // the iterator avoids a ConcurrentModificationException.
                        while (iterator.hasNext()) {
                            if (TextUtils.isEmpty(iterator.next().res_info)) {
                                iterator.remove();
                            }
                        }
                    }
                    collectionNewsAdapter.addAll(subscribeProgramJson.data);
                    // Both indicators are finished whether the request succeeds or fails.
                    completeRefreshState();

                }, e -> {
                    e.printStackTrace();
                    // Only an error whose message is exactly this string shows the expired-session
                    // toast; other errors are just printed.
                    if ("10005".equals(e.getMessage())) {
                        ToastUtils.getInstance().showLongToast("賬號已過期，請重新登錄");
                    }
                    completeRefreshState();
                }));

    }

    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("loginCast")) {
                // A missing state extra defaults to 2, which matches no case. Only state 1 reloads
                // from page 0 with the list cleared.
                int state = intent.getIntExtra("state", 2);
                switch (state) {
                    case 1://登入成功
                        page = 0;
                        initData(true);
                        break;
                }
            }
        }
    };

    @Override
    public BaseHistoryAdapter provideAdapter() {
        return collectionNewsAdapter;
    }

    @Override
    public boolean toggleMode() {
        // Flips between COLLECT, which is edit mode, and NORMAL. Leaving edit mode hides the bar
        // and unchecks select-all, which clears the selection through its listener. Returns the
        // new edit state.
        if (collectionNewsAdapter.getMode() == BaseCollectionAdapter.Mode.COLLECT) {
            collectionNewsAdapter.setMode(BaseCollectionAdapter.Mode.NORMAL);
            mEditLayout.setVisibility(View.GONE);
            mSelectAll.setChecked(false);
            isEdit = false;
        } else {
            collectionNewsAdapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
            mEditLayout.setVisibility(View.VISIBLE);
            isEdit = true;
        }
        return isEdit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result rewinds paging and reloads the list.
        if (resultCode == Activity.RESULT_CANCELED) {
            // Any request code qualifies, and any result other than cancelled leaves the list as
            // it is.
            page = 0;
            initData(true);
        }
    }

    @Override
    protected String getType() {
        // Sent as res_type in the base class delete request.
        return "article";
    }


    /**
     * Reuses the history news adapter's rows, adding favourites-specific keys and empty-state
     * text.
     */
    public class CollectionVideoAdapter extends HistoryNewsFragment.HistoryNewsAdapter {
        public CollectionVideoAdapter(Context context) {
            super(context);
        }

        @Override
        public String getDataKey(SubscribeProgramBean subscribeProgramBean) {
            // The base class joins these keys into res_id when deleting, so the key type follows
            // the login state.
            return User.isLogin() ? subscribeProgramBean.id : subscribeProgramBean.res_id;
        }

        @Override
        protected void editPlaceHolderView(View view) {
            super.editPlaceHolderView(view);
            // Only the empty state is restyled, with 15sp grey text. Logged-in users see the
            // no-data string, others see the not-logged-in prompt, and each gets a coloured span
            // from setTextSpan.
            if (this.getDataState() == BaseEmptyRecyclerViewAdapter.State.EMPTY) {
                TextView tv = view.findViewById(R.id.item_data_nodata_text);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTextColor(0xFF6E6B7E);
                if (!TextUtils.isEmpty(User.getIfengToken())) {
                    String nodata = context.getResources().getString(R.string.collect_nodata);
                    tv.setText(TextViewSpannableUtils.setTextSpan(nodata, 15, 0, 0, "#D8AF6C"));
                } else {
                    String unLogin = context.getResources().getString(R.string.collect_unLogin);
                    tv.setText(TextViewSpannableUtils.setTextSpan(unLogin, 15, 2, 4, "#D8AF6C"));
                }

            }
        }
    }
}
