/*
 * Shows the user's collected videos as a paged list, fetched from the server by type "video" and a
 * page number. initViews wires the select-all checkbox, registers a login broadcast receiver and
 * loads page 0 as a refresh. Pull-up loads call initData(false) to append the next page. The page
 * counter rises only on a successful response, while a refresh clears the adapter and restarts at
 * page 0; a refresh comes from the initial load, a login broadcast with state 1, or an activity
 * result code of 0. toggleMode switches the adapter between COLLECT (the edit state with the edit
 * bar) and NORMAL. The receiver and the request subscriptions are released in onDestroyView.
 */
package com.tortemex.newvideo.ui.fragment;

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
import com.tortemex.newvideo.bean.favors.SubscribeProgramJson;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

public class CollectionVideoFragment extends CollectionBaseFragment<BaseCommonViewHolder,SubscribeProgramBean> {

    /**
     * Created in settingRecyclerView and returned by provideAdapter, so it is null before
     * settingRecyclerView runs.
     */
    private CollectionVideoAdapter collectionVideoAdapter;
    /**
     * Holds every collectList subscription so onDestroyView can dispose responses still pending
     * and they never reach the adapter of a destroyed view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void settingRecyclerView(RecyclerView recyclerView) {
        collectionVideoAdapter = new CollectionVideoAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Tapping the empty placeholder only acts when there is no token: it sends a login_view
        // statistics event with id 15 and opens the login screen. Logged-in users get no action.
        collectionVideoAdapter.setOnEmptyClick((view, position) -> {
            if(TextUtils.isEmpty(User.getIfengToken())){
                LogUtil.Le("登陸頁埋點"," 未登陸 我的收藏 資訊");//我的收藏
                new LoginRegisterStatisticsEvent("login_view", 15).statisticsEvent(getContext());
                IntentUtils.startLoginActivity(getContext());
            }
        });
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Checking runs the base class selectAll and unchecking runs deSelectAll, including when
        // toggleMode unchecks the box in code.
        mSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                selectAll();
            }else{
                deSelectAll();
            }
        });
        // Registered here and unregistered in onDestroyView, so each created view holds exactly
        // one registration.
        registerLoginBroadcast();
        // The page field outlives a destroyed view, so it is reset to make the first request ask
        // for page 0 again.
        page=0;
        initData(true);//init
        // Only load-more is enabled. Each pull-up requests the current page value and appends it,
        // because isRefresh is false.
        mSmartRefreshLayout.setEnableRefresh(false);//关闭下拉刷新
        mSmartRefreshLayout.setEnableLoadMore(true);//开启上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> initData(false));//上拉加载数据
    }

    //申明登陆广播
    private void registerLoginBroadcast(){
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("loginCast");
        // The receiver is registered on the host activity, so getActivity() must be non-null here
        // and again in onDestroyView.
        getActivity().registerReceiver(mLoginReceiver,intentFilter);
    }

    //登陆回调事件，回调页面数据
    private final BroadcastReceiver mLoginReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "loginCast" action with a "state" extra of 1 reloads from page 0. A missing
            // extra defaults to 2 and is ignored.
            if(intent.getAction().equals("loginCast")){
                if(1 == intent.getIntExtra("state",2)){
                    page = 0;
                    initData(true);
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Pending requests are disposed first so no callback runs during or after view teardown.
        disposables.clear();
        super.onDestroyView();
        getActivity().unregisterReceiver(mLoginReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code of 0 reloads from page 0 whatever the requestCode.
        if (0 == resultCode) {
            page=0;
            initData(true);
        }
    }

    /**
     * Index of the next page to request. It starts at 0 and increments per successful response.
     * Example: the initial load requests 0 and sets 1, then a pull-up requests 1 and sets 2. A
     * failed pull-up leaves the value unchanged, so the next pull-up retries the same page.
     */
    private int page;
    private void initData(boolean isRefresh){
        disposables.add(ServerV2.getFengShowUserApi().collectList(getType(),page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubscribeProgramJson>() {
                               @Override
                               public void accept(SubscribeProgramJson subscribeProgramJson) throws Exception {
                                   page++;
                                   if(isRefresh){
                                       // Clearing only on refresh makes a reload replace the shown
                                       // pages, while load-more appends to them.
                                       collectionVideoAdapter.clear();//清空数据
                                   }
                                   // Entries with an empty res_info are removed from the response
                                   // list in place before it reaches the adapter.
                                   if(subscribeProgramJson.data!=null&&subscribeProgramJson.data.size()>0){
                                      Iterator<SubscribeProgramBean> iterator=subscribeProgramJson.data.iterator();
                                      while(iterator.hasNext()){
                                          if(TextUtils.isEmpty(iterator.next().res_info)){
                                              iterator.remove();//移除res_info为空的数据，用迭代器删除避免ConcurrentModificationException
                                          }
                                       }
                                   }
                                   collectionVideoAdapter.addAll(subscribeProgramJson.data);
                                   // Runs on both success and failure so neither spinner is left
                                   // running.
                                   completeRefreshState();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   throwable.printStackTrace();
                                   // The error message is compared as a string, and only that
                                   // value shows the re-login toast. Any other error is just
                                   // printed.
                                   if("10005".equals(throwable.getMessage())){
                                       ToastUtils.getInstance().showLongToast("賬號已過期，請重新登錄");
                                   }
                                   completeRefreshState();
                               }
                           }
                ));
    }

    //统一刷新状态
    private void completeRefreshState(){
        // Both finish calls are made because the caller does not track which gesture started the
        // load.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public BaseHistoryAdapter provideAdapter() {
        return collectionVideoAdapter;
    }

    /**
     * 更改状态
     * @return 是否编辑状态
     */
    @Override
    public boolean toggleMode(){
        // Leaving COLLECT hides the edit bar and unchecks select-all, which also fires deSelectAll
        // through the listener. Entering COLLECT shows the bar but keeps the current selection
        // state.
        if(collectionVideoAdapter.getMode()== BaseCollectionAdapter.Mode.COLLECT){
            provideAdapter().setMode(BaseCollectionAdapter.Mode.NORMAL);
            mEditLayout.setVisibility(View.GONE);//base中的控件
            mSelectAll.setChecked(false);//全选
            isEdit=false;
        }else{
            collectionVideoAdapter.setMode(BaseCollectionAdapter.Mode.COLLECT);
            mEditLayout.setVisibility(View.VISIBLE);//base中的控件
            isEdit=true;
        }
        return isEdit;
    }

    @Override
    protected String getType() {
        // Sent as the type argument of collectList.
        return "video";
    }

    /**
     * 收藏视频适配器，base+视频属性
     */
    public class CollectionVideoAdapter extends HistoryVideoFragment.HistoryVideoAdapter{
        public CollectionVideoAdapter(Context context) {
            super(context);
        }

        @Override
        public String getDataKey(SubscribeProgramBean data) {
            // The key depends on login state: data.id when logged in, res_id otherwise.
            return User.isLogin()? data.id : data.res_id;
        }

        @Override
        protected void editPlaceHolderView(View rootView) {//更新内部的控件状态（文字/样式）
            super.editPlaceHolderView(rootView);
            // Only the EMPTY state is restyled to 15sp grey text. The string and the span
            // arguments differ depending on whether a token exists.
            if (getDataState() == BaseEmptyRecyclerViewAdapter.State.EMPTY) {
                TextView placeholder_text = (TextView) rootView.findViewById(R.id.item_data_nodata_text);
                placeholder_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                placeholder_text.setTextColor(0xFF6E6B7E);
                if(!TextUtils.isEmpty(User.getIfengToken())){
                    placeholder_text.setText(TextViewSpannableUtils.setTextSpan(context.getResources().getString(R.string.collect_nodata),15,0,0,"#D8AF6C"));
                }else{
                    placeholder_text.setText(TextViewSpannableUtils.setTextSpan(context.getResources().getString(R.string.collect_unLogin),15,2,4,"#D8AF6C"));
                }
            }
        }
    }
}
