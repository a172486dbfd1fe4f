/*
 * Lists the programs the signed-in user subscribes to. Each load clears the adapter and fetches a
 * page of subscriptions. For that page it then fetches counter data and favor details in parallel
 * and zips them, then hands them to the adapter as secondary and tertiary data. Loads start from
 * initViews, from a successful activity result and from a login event. All of them share the page
 * counter, the adapter's item list and the single mDisposable, which cancels any earlier load. An
 * error whose message is "10005" clears the stored user and sends the user back to login.
 */
package com.tortemex.newvideo.business.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.core.bean.favors.SubscribeProgramBean;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.bean.BaseListResponse;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.network.request.FavorsObservableSources;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.program.activity.AllProgramActivityV2;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSubscribeActivity extends BaseFragmentActivity {

    private ImageView mBack;
    private RecyclerView mSubscribedRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private MineSubscribeAdapter mMineSubscribeAdapter;
    /**
     * Page index sent to subscribeList. Each reload resets it to 0 and clears the list before
     * loading; it grows after each loaded page.
     */
    private int page;
    /**
     * Holds the running load chain so a new load or onDestroy can cancel it; only one load is kept
     * at a time.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_subscribe);
        setStatusBarLight(Color.WHITE);
        enableExitWithSlip(true);
        initViews();
        // Pairs with the unregister in onDestroy, so the default bus does not keep this activity
        // after it is destroyed.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        mMineSubscribeAdapter = new MineSubscribeAdapter(this);
        mBack = findViewById(R.id.head_back);
        mSubscribedRecyclerView = findViewById(R.id.mine_subscribe_recyclerView);
        mSmartRefreshLayout = findViewById(R.id.mine_subscribe_smartRefreshLayout);
        mSubscribedRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mSubscribedRecyclerView.setAdapter(mMineSubscribeAdapter);
        mSubscribedRecyclerView.addItemDecoration(new MineSubscribeAdapter.MineSubscribeItemDecoration(this));
        mMineSubscribeAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                // The click position indexes the adapter's item list directly, and the bean's
                // res_id picks the program to open.
                SubscribeProgramBean bean = mMineSubscribeAdapter.getItems().get(position);
                IntentUtils.toProgramActivity(MineSubscribeActivity.this, bean.res_id);
            }
        });
        mMineSubscribeAdapter.setOnEmptyClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int position) {
                // With no token the empty view leads to login. With a token and an empty list it
                // opens the full program list and waits for its result.
                if (TextUtils.isEmpty(User.getIfengToken())) {
                    IntentUtils.startLoginActivity(MineSubscribeActivity.this);
                } else if (mMineSubscribeAdapter.getItems().size() == 0 && !TextUtils.isEmpty(User.getIfengToken())) {
                    Intent intent = new Intent(MineSubscribeActivity.this, AllProgramActivityV2.class);
                    // Request code 100 is never checked in onActivityResult; any RESULT_OK reply
                    // triggers a reload.
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load runs once all views and listeners are wired.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request returning RESULT_OK reloads from the first page, whatever its request code.
        if (resultCode == RESULT_OK) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        // Cancelling the previous chain keeps its late results from being added to the list
        // cleared just below.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        page = 0;
        // The list is emptied and redrawn before the request, so nothing from an earlier load
        // stays on screen while the new one runs.
        mMineSubscribeAdapter.getItems().clear();
        mMineSubscribeAdapter.notifyDataSetChanged();
        // The request runs on the io scheduler, but results move to the main thread before
        // flatMap, because flatMap changes the adapter with setDataState and addAll.
        mDisposable = UserApi.getInstance().subscribeList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BaseListResponse<SubscribeProgramBean>, ObservableSource<TempData>>() {
                    @Override
                    public ObservableSource<TempData> apply(BaseListResponse<SubscribeProgramBean> subscribeProgramJson) throws Exception {
                        // An empty page sets the EMPTY state and turns the chain into an error, so
                        // zip never runs. The error consumer sees "no subscribe program" and only
                        // prints it.
                        if (subscribeProgramJson.getData().size() == 0) {
                            mMineSubscribeAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                            return Observable.error(new Exception("no subscribe program"));
                        }
                        mMineSubscribeAdapter.addAll(subscribeProgramJson.getData());
                        // Advances once per non-empty page, for example from 0 to 1 after the
                        // first load.
                        page++;

                        // Builds one id/type pair per program in page order; a page of 3 programs
                        // gives 3 BaseInfo entries for both batch requests.
                        List<BaseInfo> programInfoList =new ArrayList<>();
                        for(int i = 0; i<subscribeProgramJson.getData().size(); i++) {
                            SubscribeProgramBean mineProgramBean = subscribeProgramJson.getData().get(i);
                            programInfoList.add(new BaseInfo(mineProgramBean.res_id, mineProgramBean.res_type));
                        }

                        //counter订阅数量
                        Observable<List<CounterInfo>> countOb = CounterObservableSources
                                .makeCounterBatchObservable(programInfoList)
                                .subscribeOn(Schedulers.io());

                        // Re-emits the already loaded response, so zip receives it as its second
                        // value without a new request.
                        Observable<BaseListResponse<SubscribeProgramBean>> programOb = Observable.just(subscribeProgramJson);

                        //是否订阅信息
                        Observable<BaseListResponse<FavorsDetailBean>> favorsOb = FavorsObservableSources
                                .makeFavorsDetailObservable(programInfoList)
                                .subscribeOn(Schedulers.io());

                        // Zip waits for one value from each source. The counter and favor requests
                        // run in parallel on io, and a failure in either one errors the whole
                        // chain.
                        return Observable.zip(countOb, programOb, favorsOb, new Function3<List<CounterInfo>, BaseListResponse<SubscribeProgramBean>, BaseListResponse<FavorsDetailBean>, TempData>() {
                            @Override
                            public TempData apply(List<CounterInfo> countJson, BaseListResponse<SubscribeProgramBean> subscribeProgramJson, BaseListResponse<FavorsDetailBean> favorsDetailsJson) throws Exception {
                                // Gathers the three results into one value, because Consumer takes
                                // a single argument.
                                TempData tempData = new TempData();
                                tempData.countJson = countJson;
                                tempData.subscribeProgramJson = subscribeProgramJson;
                                tempData.favorsDetailsJson = favorsDetailsJson;
                                return tempData;
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TempData>() {
                    @Override
                    public void accept(TempData tempData) throws Exception {
                        // Runs after flatMap has already added the main items. The counts and
                        // favor details are then attached to those items, with 0 and true passed
                        // as they stand.
                        mMineSubscribeAdapter.addAllSecond(tempData.countJson);
                        mMineSubscribeAdapter.addAllThird(tempData.favorsDetailsJson.getData(), 0, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Only the "10005" message is treated as an expired session: the user sees
                        // a toast, the stored user is removed, a logged-out LoginEvent is posted,
                        // login opens and this screen closes. Any other error is only printed.
                        if ("10005".equals(throwable.getMessage())) {
                            ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.login_home_toastaccountExpire));
                            new User(MineSubscribeActivity.this).removeUserInfo();
                            EventBus.getDefault().post(new LoginEvent(false));
                            IntentUtils.startLoginActivity(MineSubscribeActivity.this);
                            finish();
                        }
                    }
                });
    }

    /**
     * Holds the three zipped results. The consumer reads only countJson and favorsDetailsJson; the
     * program items were already added in flatMap.
     */
    private class TempData {
        List<CounterInfo> countJson;
        BaseListResponse<SubscribeProgramBean> subscribeProgramJson;
        BaseListResponse<FavorsDetailBean> favorsDetailsJson;
    }

    /**
     * Reloads after a login, starting again from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        // Events with isLogin() false are ignored here.
        if (loginEvent.isLogin()) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending load from touching the adapter after the activity is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }
}
