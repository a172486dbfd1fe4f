/*
 * Lists the programs the signed-in user subscribes to, and a tap on one opens its program page.
 * initData resets the list and loads the first page of subscriptions, then fetches counters and
 * favor details for those programs in parallel. It hands the programs and the two lookup results
 * to the adapter as separate data sets. Reloads happen on create, on a RESULT_OK activity result
 * and on a login broadcast with state 1, and mDisposable tracks the single request in flight so a
 * reload or onDestroy can cancel it. One server error code logs the user out, broadcasts the
 * logout and opens the login screen.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.bean.favors.FavorsDetailsJson;
import com.tortemex.newvideo.bean.favors.FavorsObservableSources;
import com.tortemex.newvideo.bean.favors.SubscribeProgramBean;
import com.tortemex.newvideo.bean.favors.SubscribeProgramJson;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.MineSubscribeAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.video.core.exception.IllegalParamsException;
import com.tortemex.video.core.utils.ToastUtils;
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

public class MineSubscribeActivity extends BaseFragmentActivity {

    private SmartRefreshLayout mSmartRefreshLayout;
    private ImageView mBack;
    private RecyclerView mSubscribedRecyclerView;
    private MineSubscribeAdapter mMineSubscribeAdapter;
    /**
     * Set to 0 before each load and raised once per non-empty response; only page 0 is ever
     * requested here.
     */
    private int page;
    /**
     * Holds the current load chain so it can be cancelled; null until the first initData call.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_subscribe);
        setStatusBarLight(Color.WHITE);

        enableExitWithSlip(true);
        initViews();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerLoginBroadcast();
    }

    private void initViews() {
        mMineSubscribeAdapter = new MineSubscribeAdapter(this);
        mBack = findViewById(R.id.head_back);
        mSubscribedRecyclerView = findViewById(R.id.mine_subscribe_recyclerView);
        mSmartRefreshLayout = findViewById(R.id.mine_subscribe_smartRefreshLayout);

        mSubscribedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mSubscribedRecyclerView.setAdapter(mMineSubscribeAdapter);
        mSubscribedRecyclerView.addItemDecoration(new MineSubscribeAdapter.MineSubscribeItemDecoration(this));

        mMineSubscribeAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // res_id of the tapped program is what the program page is opened with.
                SubscribeProgramBean bean = mMineSubscribeAdapter.getItems().get(position);
                //打开节目页
                IntentUtils.toProgramActivity(MineSubscribeActivity.this, bean.res_id);
            }
        });
        mMineSubscribeAdapter.setOnEmptyClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                /**
                 * 点击空view 如果没有登录去登录
                 * 如果登录了订阅视频
                 */
                if (TextUtils.isEmpty(User.getIfengToken())) {
                    IntentUtils.startLoginActivity(MineSubscribeActivity.this);
                } else if (mMineSubscribeAdapter.getItems().size() == 0 && !TextUtils.isEmpty(User.getIfengToken())) {
                    //去订阅页
                    Intent intent = new Intent(MineSubscribeActivity.this, AllProgramActivityV2.class);
                    // Request code 100 is passed, but onActivityResult below reloads on RESULT_OK
                    // without checking which request returned.
                    MineSubscribeActivity.this.startActivityForResult(intent, 100);
                    MineSubscribeActivity.this.overridePendingTransition(R.anim.common_slide_left_in,
                            R.anim.common_slide_left_out);
                }
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs only after the adapter and its click handlers are in place, since the load writes
        // straight into that adapter.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts; only RESULT_OK triggers a fresh load.
        if (resultCode == RESULT_OK) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        // Cancelling the earlier chain first stops a late response from appending onto the list
        // that is cleared just below.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        page = 0;
        mMineSubscribeAdapter.getItems().clear();
        mMineSubscribeAdapter.notifyDataSetChanged();
        // The list call runs on the io scheduler, and observeOn(mainThread) before flatMap makes
        // the apply below run on the main thread, where it may touch the adapter directly.
        mDisposable = ServerV2.getFengShowUserApi()
                .subscribeList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<SubscribeProgramJson, ObservableSource<TempData>>() {
                    @Override
                    public ObservableSource<TempData> apply(SubscribeProgramJson data) throws Exception {
                        // An empty result shows the empty state and ends the chain with an error;
                        // its message does not match the expired-session code, so the error
                        // handler only prints it.
                        if (data.data.size() == 0) {
                            mMineSubscribeAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                            return Observable.error(new IllegalParamsException("no subscribe program"));
                        }
                        // Programs appear right away, before the counter and favor lookups finish.
                        mMineSubscribeAdapter.addAll(data.data);
                        page++;
                        List<BaseInfo> infos = new ArrayList<>();
                        for (int i = 0; i < data.data.size(); i++) {
                            SubscribeProgramBean bean = data.data.get(i);
                            // One BaseInfo per program, in list order, carrying its res_id and
                            // res_type for both batch lookups.
                            infos.add(new BaseInfo(bean.res_id, bean.res_type));
                        }
                        //List<CounterInfo>
                        Observable<List<CounterInfo>> countObserveble =
                                CounterObservableSources.makeCounterBatchObservable(infos).subscribeOn(Schedulers.io());
                        //FavorsDetailsJson
                        Observable<FavorsDetailsJson> favorsDetailObservable =
                                FavorsObservableSources.makeFavorsDetailObservable(infos).subscribeOn(Schedulers.io());

                        // zip emits one TempData only once both lookups and the original response
                        // have each produced a value; if either lookup fails, the whole chain goes
                        // to the error handler and the programs already added remain.
                        return Observable.zip(countObserveble, Observable.just(data), favorsDetailObservable, new Function3<List<CounterInfo>, SubscribeProgramJson, FavorsDetailsJson, TempData>() {
                            @Override
                            public TempData apply(List<CounterInfo> counterInfos, SubscribeProgramJson subscribeProgramJson, FavorsDetailsJson favorsDetailsJson) throws Exception {
                                TempData t = new TempData();
                                t.countJson = counterInfos;
                                t.subscribeProgramJson = subscribeProgramJson;
                                t.favorsDetailsJson = favorsDetailsJson;
                                return t;
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TempData>() {
                    @Override
                    public void accept(TempData data) throws Exception {
                        // Counters go in as the adapter's second data set and favor details as its
                        // third, after the programs added in flatMap.
                        mMineSubscribeAdapter.addAllSecond(data.countJson);
                        mMineSubscribeAdapter.addAllThird(data.favorsDetailsJson.data, 0, true);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Only an error whose message equals this exact code string logs the user
                        // out; every other error is just printed.
                        if ("10005".equals(throwable.getMessage())) {
                            ToastUtils.getInstance().showLongToast("賬號已過期，請重新登錄");
                            new User(MineSubscribeActivity.this).removeUserInfo();
                            Intent intent = new Intent("loginCast");
                            // State 0 marks a logout; this activity's own receiver also gets this
                            // broadcast but reloads only on state 1.
                            intent.putExtra("state", 0);
                            sendBroadcast(intent);
                            IntentUtils.startLoginActivity(MineSubscribeActivity.this);
                            finish();
                        }
                    }
                });

    }

    /**
     * Carries the three zipped results from the background chain to the main-thread subscriber in
     * one object.
     */
    private class TempData {
        List<CounterInfo> countJson;
        SubscribeProgramJson subscribeProgramJson;
        FavorsDetailsJson favorsDetailsJson;

    }

    private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("loginCast")) {
                // state=1?登录成功：未登录
                int loginState = intent.getIntExtra("state", 2);
                // A broadcast without the extra reads the default 2 and so does not reload.
                if (loginState == 1) {
                    initData();
                }
            }
        }
    };

    private void registerLoginBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("loginCast");
        registerReceiver(mLoginReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending load so no callback touches the adapter after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        unregisterReceiver(mLoginReceiver);
    }
}
