/*
 * Shows a two-pane screen of subscription categories and the subscribed items in the selected
 * category, with pull-to-refresh and paged load-more. Categories load first in initData; the first
 * category's id is stored in cateroty_id and its items are then requested. Requests go through
 * requestSubscriptionProgramAndTopicFollow, which for the "my" category on page 1 joins followed
 * topics with programs, and otherwise falls through to requestSubscriptionProgramList. The shared
 * fields cateroty_id and mPage decide what getProgramForCategory fetches, so each caller sets them
 * before requesting. Every Rx subscription goes into one CompositeDisposable, which is cleared
 * when the category changes and disposed in onDestroy.
 */
package com.tortemex.newvideo.business.follow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.category.CategoryInfo;
import com.elnonor.core.bean.topic.TopicInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.bean.BaseListResponse;
import com.elnonor.utils.ListUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.business.follow.adapter.AllSubscriptionAdapter;
import com.tortemex.newvideo.business.follow.adapter.AllSubscriptionCategoryAdapter;
import com.tortemex.newvideo.business.follow.api.SubscriptionApi;
import com.tortemex.newvideo.business.search.activity.SearchMediaActivity;
import com.tortemex.newvideo.business.topic.api.TopicApi;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.ElreRexHeaderViewV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部订阅
 */
public class AllSubscriptionActivity extends BaseFragmentActivity {

    private ImageView mBackIv;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mCategoryRv;
    private RecyclerView mSubscriptionRv;
    private ImageView mSearchIv;
    private AllSubscriptionCategoryAdapter mAllSubscriptionCategoryAdapter;
    private AllSubscriptionAdapter mAllSubscriptionAdapter;
    /**
     * Page number counted from 1; getProgramForCategory reads it directly, so callers reset it to
     * 1 or step it before each request.
     */
    private int mPage = 1;
    private ElreRexHeaderViewV2 refreshHeadView;
    /**
     * Id of the selected category: empty until categories arrive, with "my" and "all" handled
     * specially below; getProgramForCategory also reads it.
     */
    private String cateroty_id = "";

    /**
     * Holds every in-flight request so a category switch or onDestroy can cancel them before their
     * callbacks touch the lists.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_subscription);

        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        initView();
        initData();
        initListener();

        // Registered last, after views, adapters and listeners exist, so loginEvent never meets
        // uninitialised fields.
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        mBackIv.setOnClickListener(v -> {
            finish();
        });
        mSearchIv.setOnClickListener(v -> {
            startActivity(new Intent(AllSubscriptionActivity.this, SearchMediaActivity.class));
        });

        //点击切换订阅列表
        mAllSubscriptionCategoryAdapter.setOnItemViewClick((view, position) -> {
            mAllSubscriptionCategoryAdapter.setSelectedPosition(position);
            mAllSubscriptionCategoryAdapter.notifyDataSetChanged();
            // Cancels any earlier category's request still running, so a late response cannot
            // overwrite the new category's list.
            disposables.clear();
            cateroty_id = mAllSubscriptionCategoryAdapter.getItems().get(position)._id;
            // Must be reset before the request because getProgramForCategory reads mPage, not the
            // page argument.
            mPage = 1;
            mAllSubscriptionAdapter.clear();
            mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);
            requestSubscriptionProgramAndTopicFollow(cateroty_id, 1);
        });
        //订阅列表条目点击
        mAllSubscriptionAdapter.setOnItemViewClick((view, position) -> {
            Object object = mAllSubscriptionAdapter.getItems().get(position);
            // Only BaseInfo rows open a page; the topic list that the "my" category puts in as one
            // row is not a BaseInfo and is ignored here.
            if (object instanceof BaseInfo) {
                BaseInfo baseInfo = (BaseInfo) object;
                if ("subscription".equals(baseInfo.resource_type)) {
                    // 账号
                    IntentUtils.toMediaDetailActivity(this, baseInfo.get_id());
                } else if ("program".equals(baseInfo.resource_type)) {
                    // 栏目
                    IntentUtils.toProgramActivity(this, baseInfo.get_id());
                }
            }
        });
        //空页面点击
        mAllSubscriptionAdapter.setOnEmptyClick((view, type) -> {
            // An empty token is treated as logged out, so the empty page becomes a login prompt.
            if (TextUtils.isEmpty(User.getIfengToken())) {
                //未登录状态点击进行登录
                IntentUtils.startLoginActivity(AllSubscriptionActivity.this);
            } else if (mAllSubscriptionAdapter.getItems().size() == 0
                    && !TextUtils.isEmpty(User.getIfengToken())) {
                //登录状态切换到全部分类
                int size = mAllSubscriptionCategoryAdapter.getItems().size();
                List<CategoryInfo> items = mAllSubscriptionCategoryAdapter.getItems();
                // Finds the category whose id is "all" and shows it; if no such category exists,
                // nothing happens. cateroty_id is updated inside requestSubscriptionProgramList.
                for (int i = 0; i < size; i++) {
                    if ("all".equals(items.get(i)._id)) {
                        mAllSubscriptionCategoryAdapter.setSelectedPosition(i);
                        mAllSubscriptionCategoryAdapter.notifyDataSetChanged();
                        mPage = 1;
                        requestSubscriptionProgramList("all", 1);
                        break;
                    }
                }
            }
        });
        //重新加载
        mAllSubscriptionAdapter.setOnNetworkErrorRetryClick((view, type) -> {
            // Retry reloads the categories as well, so a failed first load also recovers.
            initData();
        });
        mSmartRefreshLayout.setOnRefreshListener(listener -> {
            mPage = 1;
            // Refresh goes through the dispatcher so the "my" category gets its topics again.
            requestSubscriptionProgramAndTopicFollow(cateroty_id, 1);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(listener -> {
            // If this page fails, the error handler steps mPage back so the next load-more asks
            // for the same page again.
            mPage += 1;
            requestSubscriptionProgramList(cateroty_id, mPage);
        });

    }

    private void initData() {
        disposables.add(SubscriptionApi.getInstance().subscriptionCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(categoryInfoList -> {
                    // Turns refresh and load-more back on, because a failed program request
                    // switches both off.
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mSmartRefreshLayout.setEnableRefresh(true);
                    mAllSubscriptionCategoryAdapter.clear();
                    mAllSubscriptionCategoryAdapter.addAll(categoryInfoList);
                    // With an empty category list no item request is made, and the item list keeps
                    // its current state.
                    if (!ListUtils.isEmpty(categoryInfoList)) {
                        cateroty_id = categoryInfoList.get(0)._id;
                        requestSubscriptionProgramAndTopicFollow(cateroty_id, 1);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mAllSubscriptionAdapter.clear();
                    mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                }));
    }

    //栏目列表
    private void requestSubscriptionProgramList(String category_id, final int page) {
        // Stored first because getProgramForCategory reads the field, not this parameter.
        cateroty_id = category_id;
        disposables.add(getProgramForCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(programInfoList -> {
                    // Called on success and on failure so that neither the refresh header nor the
                    // load-more footer keeps spinning.
                    completeRefresh();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mSmartRefreshLayout.setEnableRefresh(true);
                    List<Object> cmsInfoList = new ArrayList<>();
                    if (!ListUtils.isEmpty(programInfoList)) {
                        cmsInfoList.addAll(programInfoList);
                    }
                    // Page 1 replaces the list and may show the empty state; later pages only
                    // append.
                    if (page == 1) {
                        mAllSubscriptionAdapter.setMySubscription(category_id.equals("my"));
                        mAllSubscriptionAdapter.setItems(cmsInfoList);
                        if (ListUtils.isEmpty(cmsInfoList)) {
                            mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                        }
                    } else {
                        mAllSubscriptionAdapter.addAll(cmsInfoList);
                    }
                    // Load-more stays on only if a full page came back; a page with fewer than
                    // PAGESIZE items means there are no more.
                    mSmartRefreshLayout.setEnableLoadMore(!ListUtils.isEmpty(cmsInfoList) && cmsInfoList.size() >= DataInterface.PAGESIZE);
                }, throwable -> {
                    throwable.printStackTrace();
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    mSmartRefreshLayout.setEnableRefresh(false);
                    if (page == 1) {
                        mAllSubscriptionAdapter.clear();
                        mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                    } else {
                        // Undoes the increment made by the load-more listener.
                        mPage = mPage - 1;
                    }
                    completeRefresh();
                }));
    }


    //我的订阅，接口繁多
    private void requestSubscriptionProgramAndTopicFollow(String category_id, int page) {
        // Only the first page of "my" shows topics; later pages of "my", and every page of other
        // categories, fetch programs only.
        if (category_id.equals("my") && 1 == page) {
            this.cateroty_id = category_id;
            // zip waits for both requests and fails if either fails, so the topics and programs
            // always show up together.
            disposables.add(Observable.zip(getFollowTopic(page), getProgramForCategory(), (response, fengPrograms) -> {
                        List<TopicInfo> data = response.getData();
                        ResultData resultData = new ResultData();
                        resultData.topicFocusBeanList = data;
                        resultData.programInfoList = fengPrograms;
                        return resultData;
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> {
                        List<Object> beans = new ArrayList<>();
                        if (!ListUtils.isEmpty(it.topicFocusBeanList)) {
                            // The whole topic list is added as one element, so the adapter shows
                            // it as a single row. With 3 topics and 19 programs, beans holds 20
                            // entries.
                            beans.add(it.topicFocusBeanList);
                        }
                        if (!ListUtils.isEmpty(it.programInfoList)) {
                            beans.addAll(it.programInfoList);
                        }
                        completeRefresh();
                        mAllSubscriptionAdapter.setMySubscription(category_id.equals("my"));
                        mAllSubscriptionAdapter.setItems(beans);
                        if (ListUtils.isEmpty(beans)) {
                            mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
                        }
                        // The size check counts the topic row as one item, so it and the programs
                        // together are compared with PAGESIZE.
                        mSmartRefreshLayout.setEnableLoadMore(!ListUtils.isEmpty(beans) && beans.size() >= DataInterface.PAGESIZE);
                    }, throwable -> {
                        completeRefresh();
                        mAllSubscriptionAdapter.clear();
                        mAllSubscriptionAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                    }));
        } else {
            requestSubscriptionProgramList(category_id, page);
        }

    }

    private Observable<BaseListResponse<TopicInfo>> getFollowTopic(final int page) {
        // Asks for topics of type "subscribe", using the given page and PAGESIZE.
        return TopicApi.getInstance().getTopicList(page, DataInterface.PAGESIZE, "subscribe");
    }

    private Observable<List<ProgramInfo>> getProgramForCategory() {
        // cateroty_id and mPage are read when this method is called, so the request uses whatever
        // the caller set just before.
        return ServerV2.getFengshowHubApi().subscriptionProgramList(cateroty_id, mPage, 0, 0).map(list -> {
            //过滤掉 _id 为空的数据
            List<ProgramInfo> data = new ArrayList<>();
            // Collects the entries whose id is empty, then removes them from the list in a second
            // pass, so the list is not changed while this loop walks it.
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.isEmpty(list.get(i).get_id()))
                    data.add(list.get(i));
            }
            for (int i = 0; i < data.size(); i++) {
                list.remove(data.get(i));
            }
            return list;
        });
    }

    private void completeRefresh() {
        // The refresh finishes after the header view's own delay time; load-more finishes at once.
        mSmartRefreshLayout.finishRefresh(refreshHeadView.getDelayTime());
        mSmartRefreshLayout.finishLoadMore();
    }

    private void initView() {
        TextView textView = findViewById(R.id.title);
        // The title comes from LanguageUtils and not straight from resources, so it follows the
        // language that LanguageUtils provides.
        textView.setText(LanguageUtils.getInstance().getString(R.string.program_program_follow_more));
        mBackIv = (ImageView) findViewById(R.id.back);
        mSearchIv = (ImageView) findViewById(R.id.right_image);
        mSearchIv.setVisibility(View.VISIBLE);
        // The search icon comes from SkinManager, so it follows the active skin.
        mSearchIv.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_search_bold_black));

        mCategoryRv = (RecyclerView) findViewById(R.id.rv_category);
        mSubscriptionRv = (RecyclerView) findViewById(R.id.rv_subscribe_list);
        mAllSubscriptionCategoryAdapter = new AllSubscriptionCategoryAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mCategoryRv.setLayoutManager(manager);
        mCategoryRv.setAdapter(mAllSubscriptionCategoryAdapter);

        mAllSubscriptionAdapter = new AllSubscriptionAdapter(this);
        LinearLayoutManager subscriptionLayoutManager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mSubscriptionRv.setLayoutManager(subscriptionLayoutManager);
        mSubscriptionRv.setAdapter(mAllSubscriptionAdapter);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshlayout);

        // Its delay time sets when completeRefresh ends the refresh.
        refreshHeadView = (ElreRexHeaderViewV2) findViewById(R.id.refreshHeadView);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        // Only a login switches the list to "my"; other login events are ignored.
        if (loginEvent.isLogin()) {
            // Reset before the call because getProgramForCategory reads mPage.
            mPage = 1;
            requestSubscriptionProgramAndTopicFollow("my", 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposed before unregistering, so no pending response can reach views after destroy.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Carries both zip results to the main thread; the outer class reads its private fields
     * directly.
     */
    public static class ResultData {
        private List<ProgramInfo> programInfoList;
        private List<TopicInfo> topicFocusBeanList;
    }
}
