/*
 * Shows the user's followed content grouped by category: a category list drives a paged list of
 * subscribed programs. Categories load first in initData, and the first one is then requested
 * automatically. Category taps, pull-to-refresh, load-more, the empty and error views and a login
 * broadcast all lead into requestSubscriptionProgramAndTopicFollow or
 * requestSubscriptionProgramList. Those read the shared fields cateroty_id and mPage through
 * getProgramForCategory, so each caller sets the fields before requesting. For the "my" category
 * on page 1, followed topics are fetched alongside programs and merged. Requests are kept in
 * disposables so a category switch or onDestroy can cancel them.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.CategoryInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.response.BaseListResponse;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.topic.bean.TopicFocusBean;
import com.tortemex.newvideo.ui.adapter.AllSubscriptionAdapter;
import com.tortemex.newvideo.ui.adapter.AllSubscriptionCategoryAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.umeng.LoginRegisterStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 我的关注页面
 *
 */
public class AllSubscriptionActivity extends BaseFragmentActivity{

    private ImageView mBackIv;

    private ImageView mSearchIv;

    private RecyclerView mCategoryRv;

    private RecyclerView mSubscriptionRv;

    private ElreRexHeaderViewV2 refreshHeadView;

    private AllSubscriptionAdapter mAllSubscriptionAdapter;

    private AllSubscriptionCategoryAdapter mAllSubscriptionCategoryAdapter;

    /**
     * 1-based page of the program list; it is the page actually sent to the server, since
     * getProgramForCategory reads it rather than any page argument.
     */
    private int mPage =1;

    /**
     * Id of the selected category; stays null until the category request succeeds with at least
     * one item, which the refresh and retry handlers check. The value "my" switches page 1 to the
     * combined topic-and-program request.
     */
    private String cateroty_id;

    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds in-flight requests; clear() cancels them but leaves the container usable for new ones,
     * while dispose() in onDestroy ends it for good.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_subscription);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        initView();
        initData();
        initListener();
        registerLoginBroadcast();
    }

    private void initListener() {
        mBackIv.setOnClickListener(v -> finish());

        mSearchIv.setOnClickListener(v -> startActivity(new Intent(this, SearchMediaActivity.class)));

        // Switching category first cancels any running request so a late response for the old
        // category cannot overwrite the new list, then resets to page 1 and shows the loading
        // state.
        mAllSubscriptionCategoryAdapter.setOnItemViewClick((view, position) -> {
            mAllSubscriptionCategoryAdapter.setSelectedPosition(position);
            mAllSubscriptionCategoryAdapter.notifyDataSetChanged();
            disposables.clear();

            CategoryInfo categoryInfo = mAllSubscriptionCategoryAdapter.getItems().get(position);
            cateroty_id = categoryInfo._id;
            mPage = 1;
            mAllSubscriptionAdapter.clear();
            mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
            requestSubscriptionProgramAndTopicFollow(cateroty_id, mPage);
        });

        mAllSubscriptionAdapter.setOnItemViewClick( (view,position) -> {
            // The "my" list can hold a whole List of topics as a single element, which fails the
            // instanceof check, so taps on it are ignored here; programs open by resource_type and
            // any other type does nothing.
            Object object =  mAllSubscriptionAdapter.getItems().get(position);
            if(object instanceof BaseInfo) {
                BaseInfo baseInfo = (BaseInfo)object;
                if("subscription".equals(baseInfo.resource_type)) {
                    IntentUtils.toMediaDetailActivity(this,baseInfo.get_id());
                } else if("program".equals(baseInfo.resource_type)) {
                    IntentUtils.toProgramActivity(this,baseInfo.get_id());
                }
            }
        });

        //去关注/去登录
        mAllSubscriptionAdapter.setOnEmptyClick((view,position) -> {
            if (TextUtils.isEmpty(User.getIfengToken())) {
                new LoginRegisterStatisticsEvent("login_view", 16).statisticsEvent(this);
                IntentUtils.startLoginActivity(this);
                return;
            }

            // Logged in with nothing shown: select the category whose id is "all" and load its
            // first page; if no such category exists the tap does nothing.
            if(mAllSubscriptionAdapter.getItems().size() == 0 && !TextUtils.isEmpty(User.getIfengToken())) {

                //切换到全部tab
                int cateroty_size = mAllSubscriptionCategoryAdapter.getItems().size();
                List<CategoryInfo> category_list = mAllSubscriptionCategoryAdapter.getItems();
                for(int i=0;i<cateroty_size;i++) {
                    CategoryInfo categoryInfo = category_list.get(i);
                    if ("all".equals(categoryInfo._id)) {
                        //切种类到全部
                        mAllSubscriptionCategoryAdapter.setSelectedPosition(i);
                        mAllSubscriptionCategoryAdapter.notifyDataSetChanged();
                        mPage = 1;
                        requestSubscriptionProgramList("all", 1);
                        return;
                    }

                }
            }
        });

        // A failed category request leaves no category; tapping the error view asks again.
        mAllSubscriptionAdapter.setOnNetworkErrorRetryClick((view,position) -> {
            if (cateroty_id == null) {
                mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
                // Re-running initData appends the returned categories to the category adapter.
                initData();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Without a category there is nothing to reload, so only the refresh indicator is
            // finished.
            if (cateroty_id == null) {
                completeRefresh();
                return;
            }
            mPage = 1;
            requestSubscriptionProgramAndTopicFollow(cateroty_id, mPage);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is raised before the request; the failure path in
            // requestSubscriptionProgramList lowers it again.
            mPage++;
            requestSubscriptionProgramList(cateroty_id, mPage);
        });
    }

    private void initData() {
        disposables.add(ServerV2.getElnoNorContentApi().subscriptionCategory().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(categoryInfos -> {
            // Categories are appended rather than replaced, then the first one is requested; the
            // server page still comes from mPage, not from the 1 passed here.
            mAllSubscriptionCategoryAdapter.addAll(categoryInfos);
            if(!ListUtils.isEmpty(categoryInfos)) {
                CategoryInfo categoryInfo = categoryInfos.get(0);
                cateroty_id = categoryInfo._id;
                requestSubscriptionProgramAndTopicFollow(cateroty_id, 1);
            }

        }, throwable -> {
            throwable.printStackTrace();
            mAllSubscriptionAdapter.clear();
            mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
        }));
    }

    /**
     * Loads one page of programs for a category. The page argument only decides whether the result
     * replaces the list (page 1) or is appended; the requested page comes from mPage via
     * getProgramForCategory, which is why cateroty_id is stored before building the request.
     */
    private void requestSubscriptionProgramList(String cateroty_id, int page) {
        this.cateroty_id = cateroty_id;

        disposables.add(getProgramForCategory().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(programInfos -> {

            completeRefresh();
            List<BaseInfo> programList = new ArrayList<>();
            if(!ListUtils.isEmpty(programInfos)) {
                programList.addAll(programInfos);
            }

            if(page == 1) {
                // Only the first page sets the "my" flag, the items and the empty state; later
                // pages just append.
                mAllSubscriptionAdapter.setMySubscription(cateroty_id.equals("my"));
                mAllSubscriptionAdapter.setItems(programList);
                if(ListUtils.isEmpty(programList)) {
                    mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                }
            } else {
              mAllSubscriptionAdapter.addAll(programList);
            }
            // Load-more stays on only while full pages arrive: exactly PAGESIZE items keeps it
            // enabled, one fewer disables it as the last page.
            mSmartRefreshLayout.setEnableLoadMore(!ListUtils.isEmpty(programList) && programList.size() >= DataInterface.PAGESIZE);

        }, throwable -> {
            throwable.printStackTrace();
            if(page == 1) {
                mAllSubscriptionAdapter.clear();
                mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
            } else {
                // Undo the load-more listener's increment so the next load-more asks for the same
                // page again.
                mPage = mPage -1;
            }
            completeRefresh();
        }));
    }

    private void requestSubscriptionProgramAndTopicFollow(String cateroty_id, int page) {

        // Only "my" at page 1 takes the combined path, where zip fetches topics and programs
        // together and reaches the subscriber only if both succeed; any other category or page
        // falls through to the plain program list.
        if (cateroty_id.equals("my") && page == 1) {
            this.cateroty_id = cateroty_id;
            disposables.add(Observable.zip(getFollowTopic(page), getProgramForCategory(), (topicFocusBeanBaseListResponse, programInfos) -> {
                List<TopicFocusBean> topicFocusBeanList = topicFocusBeanBaseListResponse.getData();
                ResultData resultData = new ResultData();

                resultData.topicFocusBeanList = topicFocusBeanList;
                resultData.programInfoList = programInfos;

                return resultData;

            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(resultData -> {
                // A raw list because it mixes types: the topic list goes in as one element ahead
                // of the programs, giving for example [topics, program, program].
                List mergeList = new ArrayList<>();
                if(!ListUtils.isEmpty(resultData.topicFocusBeanList)) {
                    mergeList.add(resultData.topicFocusBeanList);
                }
                if(!ListUtils.isEmpty(resultData.programInfoList)) {
                    mergeList.addAll(resultData.programInfoList);
                }

                completeRefresh();
                mAllSubscriptionAdapter.setMySubscription(cateroty_id.equals("my"));
                mAllSubscriptionAdapter.setItems(mergeList);
                if(ListUtils.isEmpty(mergeList)) {
                    mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
                }
                // The topic block counts as one item in this size check, so topics plus PAGESIZE -
                // 1 programs still enables load-more.
                mSmartRefreshLayout.setEnableLoadMore(!ListUtils.isEmpty(mergeList) && mergeList.size() >= DataInterface.PAGESIZE);
            }, throwable -> {
                // Either source failing lands here and discards both results, showing the error
                // state.
                completeRefresh();
                mAllSubscriptionAdapter.clear();
                mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
            }));
        } else {
            requestSubscriptionProgramList(cateroty_id, page);
        }
    }

    private Observable<BaseListResponse<TopicFocusBean>> getFollowTopic(int page) {
        // Fetches followed topics of type "subscribe"; the shown caller only passes page 1.
        return ServerV2.getFengShowTopicAPI().getTopicList(page, DataInterface.PAGESIZE,"subscribe");
    }

    private Observable<List<ProgramInfo>> getProgramForCategory() {
        // Reads cateroty_id and mPage at call time, so the request targets whatever the fields
        // hold when this runs. The map drops programs whose id is null or empty; they are
        // collected first and removed in a second pass, because removing inside the index loop
        // would skip the element after each removal.
        return ServerV2.getFengshowHubApi().subscriptionProgramList(cateroty_id, mPage, 0).map(programInfos -> {
            List<ProgramInfo> inValidList = new ArrayList<>();
            for(int i=0; i<programInfos.size(); i++) {
                if(TextUtils.isEmpty(programInfos.get(i).get_id())) {
                    inValidList.add(programInfos.get(i));
                }
            }

            for(int i=0; i< inValidList.size(); i++) {
                programInfos.remove(inValidList.get(i));
            }
            return programInfos;
        });
    }
    private static ObservableSource subscribeProgramRequest(RequestBody body) throws Exception {
        return ServerV2.getFengShowUserApi().subscribeProgram(body);
    }

    private void completeRefresh() {
        // Finishes both indicators because the same completion path serves refresh and load-more;
        // the refresh one closes after the header's delay time.
        mSmartRefreshLayout.finishRefresh(refreshHeadView.getDelayTime());
        mSmartRefreshLayout.finishLoadMore();
    }

    private void initView() {
        TextView textView = findViewById(R.id.title);
        textView.setText("更多關注");

        mBackIv = findViewById(com.elnonor.video.R.id.back);
        mSearchIv = findViewById(com.elnonor.video.R.id.right_image);
        // The title bar's right image is reused as a search button, made visible and given a
        // skinned icon.
        mSearchIv.setVisibility(View.VISIBLE);
        Drawable drawable = SkinManager.getInstance().getMinMapDrawable(R.mipmap.icon_search_bold_black);
        mSearchIv.setImageDrawable(drawable);
        mCategoryRv = findViewById(R.id.rv_category);
        mSubscriptionRv = findViewById(R.id.rv_subscribe_list);

        mAllSubscriptionCategoryAdapter = new AllSubscriptionCategoryAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCategoryRv.setLayoutManager(linearLayoutManager);
        mCategoryRv.setAdapter(mAllSubscriptionCategoryAdapter);




        mAllSubscriptionAdapter = new AllSubscriptionAdapter(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSubscriptionRv.setLayoutManager(linearLayoutManager1);
        mSubscriptionRv.setAdapter(mAllSubscriptionAdapter);

        mSmartRefreshLayout = findViewById(R.id.refreshlayout);
        refreshHeadView = findViewById(com.elnonor.video.R.id.refreshHeadView);
    }

    private void registerLoginBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("loginCast");
        // Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(mLoginReceiver, filter);
    }



    private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("loginCast")) {
                // state defaults to 2 when absent; only 1 reloads the "my" list from page 1
                // whatever category is selected, and the request sets cateroty_id to "my".
                int state = intent.getIntExtra("state", 2);
                if (state == 1) {
                    mPage = 1;
                    requestSubscriptionProgramAndTopicFollow("my", 1);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mLoginReceiver);
        // Disposing stops pending callbacks from touching the destroyed activity's views; anything
        // added afterwards is disposed at once.
        disposables.dispose();
    }

    private void cancelProgramOb(BaseInfo baseInfo, int position) {
    }
    /**
     * Carries the zip pair from the background thread to the main-thread subscriber; the outer
     * class reads its private fields directly.
     */
    public class ResultData {
        private List<TopicFocusBean> topicFocusBeanList;
        private List<ProgramInfo> programInfoList;
    }
}
