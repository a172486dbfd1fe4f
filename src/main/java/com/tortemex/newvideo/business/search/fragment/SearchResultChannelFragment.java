/*
 * Shows one search-result category as a paged list, taking its category, optional sort field and
 * optional selected-resource id from the fragment arguments in onCreate. onViewCreated builds the
 * adapter, skeleton and load-more listener, then calls initData with the keyword stored in
 * SharePreUtils. initData requests the current page, recolours title highlights on an io thread,
 * and hands the list to updateSearchListInfo on the main thread, which puts page 1 at the top of
 * the adapter and appends later pages. The shared page counter goes up on load-more, back to 1 on
 * sort taps and retry, and down again when a later page fails. Tapping an item either posts a
 * ResourceInfo on EventBus and finishes the activity (selection mode), or opens a screen chosen by
 * resource_type.
 */
package com.tortemex.newvideo.business.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.SearchInfo;
import com.elnonor.core.bean.topic.ResourceInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.search.activity.SearchActivity;
import com.tortemex.newvideo.business.search.adapter.SearchResultAdapter;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.IntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果类型页，视频，直播，专辑等
 */
public class SearchResultChannelFragment extends Fragment implements View.OnClickListener {
    /**
     * Sort bar views; onCreateView shows the bar only when the channel supplied a non-empty
     * sortField.
     */
    LinearLayout llOrder;
    TextView tvDefaultOrder;
    TextView tvTimeOrder;
    ImageView ivTimeOrderArrow;

    /**
     * Consecutive status codes 1 to 5, read only by setStatusLayout's switch.
     */
    public static final int LOADING = 1;
    public static final int SUCCESS = LOADING + 1;
    public static final int ERROR = SUCCESS + 1;
    public static final int NO_NET = ERROR + 1;
    public static final int NO_DATA = NO_NET + 1;

    private SearchActivity mActivity;
    private View loading;
    private View error;
    private View noNet;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;

    private SearchResultAdapter mSearchResultAdapter;

    private SkeletonScreen skeletonScreen;
    private String type;
    private String sortField;
    private String keyword;
    /**
     * When false, no sort parameter is sent; when true, isPositiveTimeOrder picks "time" or
     * "-time" in initData.
     */
    boolean isTimeOrder = false;
    boolean isPositiveTimeOrder = true;// 1：升序；0：降序

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SearchActivity, otherwise this cast throws ClassCastException on
        // attach.
        mActivity = (SearchActivity) context;
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // With no arguments all three fields stay null, which hides the sort bar and turns off
        // selection mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectResultId = bundle.getString("selectResultId");
            type = bundle.getString("searchType");
            sortField = bundle.getString("sortField");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_type, container, false);
        mRecyclerView = view.findViewById(R.id.search_recyclerview);
        mSmartRefreshLayout = view.findViewById(R.id.refreshlayout);
        loading = view.findViewById(R.id.loading_layout);
        final TextView textView = loading.findViewById(R.id.loading_text);
        textView.setText(LanguageUtils.getInstance().getString(R.string.common_loading));


        error = view.findViewById(R.id.load_fail_layout);
        error.setOnClickListener(SearchResultChannelFragment.this);
        noNet = view.findViewById(R.id.no_net_layer);
        noNet.setOnClickListener(SearchResultChannelFragment.this);
        llOrder = view.findViewById(R.id.ll_order);
        tvDefaultOrder = view.findViewById(R.id.tv_default_order);
        // Default order restarts at page 1 with no sort parameter and sets isPositiveTimeOrder
        // back to true, so the next time-order tap flips it to false and starts with "-time".
        tvDefaultOrder.setOnClickListener(v -> {
            page = 1;
            isTimeOrder = false;
            tvDefaultOrder.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor));
            tvTimeOrder.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary));
            ivTimeOrderArrow.setVisibility(View.GONE);
            isPositiveTimeOrder = true;
            initData(SharePreUtils.getInstance().getKeyWord());
        });
        tvTimeOrder = view.findViewById(R.id.tv_time_order);
        // Each tap toggles direction: from default, the first tap gives false, rotation 180 and
        // "-time"; the second gives true, rotation 0 and "time". Colours and the gold arrow change
        // only on the first switch into time order.
        tvTimeOrder.setOnClickListener(v -> {
            if (!isTimeOrder) {
                isTimeOrder = true;
                tvTimeOrder.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor));
                tvDefaultOrder.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary));
                ivTimeOrderArrow.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_order_arrow_down_gold));
                ivTimeOrderArrow.setVisibility(View.VISIBLE);
            }
            page = 1;
            isPositiveTimeOrder = !isPositiveTimeOrder;
            if (isPositiveTimeOrder) {
                ivTimeOrderArrow.setRotation(0);
            } else {
                ivTimeOrderArrow.setRotation(180);
            }
            AppLogUtils.INSTANCE.d("ivTimeOrderArrow.getRotation() = " + ivTimeOrderArrow.getRotation());
            initData(SharePreUtils.getInstance().getKeyWord());
        });
        ivTimeOrderArrow = view.findViewById(R.id.iv_order_arrow);
        // Tapping the arrow behaves exactly like tapping the time-order label.
        ivTimeOrderArrow.setOnClickListener(v -> tvTimeOrder.performClick());
        // Starting arrow image; the time-order tap replaces it with the gold version.
        ivTimeOrderArrow.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.icon_order_arrow_down));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        if (sortField != null && !sortField.isEmpty()) {
            llOrder.setVisibility(View.VISIBLE);
        } else {
            llOrder.setVisibility(View.GONE);
        }
        return view;
    }

    private String selectResultId = null;

    private Disposable mDisposable;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapterAndListener();
        initData(SharePreUtils.getInstance().getKeyWord());
    }


    /**
     * Literal highlight tag expected in server titles; initData swaps it for a tag carrying the
     * skin's theme colour.
     */
    private final String server_span = "<span style=\"color: #E3B56F\">";

    /**
     * One-based page index shared by load-more, sort taps, retry and the error handler; page 1
     * means the list is being loaded from the top.
     */
    private int page = 1;

    /**
     * Requests one page of results for the keyword and the current sort state. The keyword is kept
     * in the field for the short-video launch.
     */
    private void initData(String keyword) {
        this.keyword = keyword;
        // The adapter is put into its loading state before the keyword check, so an empty keyword
        // leaves that state in place and sends no request.
        mSearchResultAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.LODDING);

        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Stays null in default order, so no sort direction is sent.
        String ascending = null;
        if (isTimeOrder) {
            if (isPositiveTimeOrder) {
                ascending = "time";
            } else {
                ascending = "-time";
            }
        }
        // Disposing the previous request keeps a slower, older response (another page or sort)
        // from reaching the list after this one.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = ServerV2.getFengshowHubApi().search(type,
                keyword,
                page,
                DataInterface.PAGESIZE,
                1,
                ascending)
                .map(searchInfos -> {
                    // Masking drops the alpha byte and keeps 24-bit RGB, e.g. 0xFF123456 &
                    // 0xFFFFFF = 0x123456.
                    int colorSecondaryRes = SkinManager.getInstance().getColor(R.color.list_item_title) & 0xFFFFFF;
                    String color_secondary = Integer.toHexString(colorSecondaryRes);
                    int colorThemeRes = SkinManager.getInstance().getColor(R.color.color_elnonor) & 0xFFFFFF;
                    // %06x keeps leading zeros: 0x00AB12 gives "00ab12", whereas
                    // Integer.toHexString would give "ab12", which is not a valid six-digit CSS
                    // colour.
                    String color_theme = String.format("%06x", colorThemeRes);
                    // 将服务端返回的高亮颜色替换为当前皮肤的主题色
                    String target_span = "<span style=\"color: #" + color_theme + "\">";
                    // This map sits before observeOn, so the title rewrite runs on the io
                    // scheduler. Only non-null titles are changed, and each item is edited in
                    // place.
                    for (int i = 0; i < searchInfos.size(); i++) {
                        SearchInfo info = searchInfos.get(i);
                        if (info.title != null) {
                            info.title = info.title.replaceAll(server_span, target_span);
                        }
                    }
                    return searchInfos;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchInfos -> {
                    // Runs on the main thread because of observeOn, so adapter and refresh-layout
                    // calls are allowed here.
                    updateSearchListInfo(searchInfos);
                    if (searchInfos.size() > 0) {
                        AppLogUtils.INSTANCE.d("content " + searchInfos.get(0).title);
                    }
                }, e -> {
                    e.printStackTrace();
                    if (page == 1) {
                        mSearchResultAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR);
                        completeOnlyRefreshHideSkeleton();
                    } else {
                        page--;
                    }
                    completeRefreshState();
                });

    }

    /**
     * Stops both refresh indicators, then either fills the list from the top (page 1) or appends.
     * An empty first page switches the adapter to its empty state.
     */
    private void updateSearchListInfo(List<SearchInfo> infoList) {
        completeRefreshState();
        if (page == 1) {
            if (!ListUtils.isEmpty(infoList)) {
                // The first page is handed to the adapter at position 0 with the true flag, unlike
                // the plain append used for later pages.
                mSearchResultAdapter.addAll(infoList, 0, true);
            } else {
                mSearchResultAdapter.setDataState(BaseEmptyRecyclerViewAdapter.RecyclerviewState.EMPTY);
            }
            // The skeleton is hidden only on first-page responses; later pages load after it is
            // already gone.
            completeOnlyRefreshHideSkeleton();
        } else {
            if (!ListUtils.isEmpty(infoList)) {
                mSearchResultAdapter.addAll(infoList);
            } else {
                // An empty later page only shows a no-more toast, and only when the network is
                // available; page is not moved back here.
                if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                    ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_nomore));
                }
            }
        }
    }

    /**
     * Ends both indicators because the caller does not track which one started; with refresh
     * disabled, only load-more is normally active.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * Must run before the first initData, because initData calls mSearchResultAdapter immediately.
     */
    private void initAdapterAndListener() {
        mSearchResultAdapter = new SearchResultAdapter(getContext(), selectResultId);


        // Shows shimmering placeholder rows in place of the real adapter until
        // completeOnlyRefreshHideSkeleton runs after the first page succeeds or fails.
        skeletonScreen = Skeleton.bind(mRecyclerView)
                .adapter(mSearchResultAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(true)
                .duration(1000)
                .load(R.layout.item_skeleton_well_mix_text_picture)
                .show();

        // Pull-to-refresh is off, so the refresh layout is used only for load-more paging.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting it; if the request fails, initData's error
                // handler moves it back.
                page++;
                initData(SharePreUtils.getInstance().getKeyWord());
            }
        });
        mSearchResultAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View itemView, int pos) {
                // Retry from the network-error state always restarts at the first page.
                SearchResultChannelFragment.this.page = 1;
                initData(SharePreUtils.getInstance().getKeyWord());
            }
        });

        mSearchResultAdapter.setOnItemViewClick((itemView, pos) -> {
            // pos indexes the adapter's current item list, which holds every page loaded so far.
            SearchInfo info = mSearchResultAdapter.getItems().get(pos);


            if (!TextUtils.isEmpty(selectResultId)) {// 选择模式：回传所选资源并关闭页面
                // Tapping the already-selected item posts a ResourceInfo with no fields set; any
                // other item posts its id, type, title and cover. The activity finishes in both
                // cases.
                if (selectResultId.equals(info.get_id())) {
                    ResourceInfo event = new ResourceInfo();
                    EventBus.getDefault().post(event);
                } else {
                    ResourceInfo event = new ResourceInfo();
                    event.setResource_id(info.get_id());
                    event.setResource_type(info.resource_type);
                    event.setResource_title(info.title);

                    // User, program and subscription results take their cover from the icon field;
                    // every other type takes it from cover.
                    if ("user".equals(event.getResource_type()) || "program".equals(event.getResource_type()) || "subscription".equals(event.getResource_type())) {
                        event.setResource_cover(info.icon);
                    } else {
                        event.setResource_cover(info.cover);
                    }

                    EventBus.getDefault().post(event);

                }

                getActivity().finish();

                return;
            }


            // Chooses the destination by resource_type. A type that matches none of the branches
            // does nothing.
            if ("ad".equals(info.resource_type)) {
                // 广告
                IntentUtils.startWebViewActivity(getContext(), info.adUrl, info.title);
            } else if ("ticker".equals(info.resource_type)) {
                // 金融跑马灯
                IntentUtils.toTickerDetailActivity(getContext(), info.get_id(), null);
            } else if ("article".equals(info.resource_type)) {
                // 图文
                IntentUtils.toArticleDetailActivity(getContext(), info.get_id(), null);
            } else if ("video".equals(info.resource_type)) {
                // 视频
                IntentUtils.toVideoDetailActivity(getContext(), info.get_id(), null);
            } else if ("program".equals(info.resource_type)) {
                // 大专栏
                IntentUtils.toProgramActivity(getContext(), info.get_id(), null);
            } else if ("subscription".equals(info.resource_type)) {
                // 自媒体
                if (!TextUtils.isEmpty(info.subscription_id)) {
                    // Uses subscription_id when present and falls back to the result's own id.
                    IntentUtils.toMediaDetailActivity(getContext(), info.subscription_id);
                } else {
                    IntentUtils.toMediaDetailActivity(getContext(), info.get_id());
                }
            } else if ("live".equals(info.resource_type)) {
                // 直播
                IntentUtils.toLiveDetailActivity(getContext(), info.get_id());
            } else if ("awhile".equals(info.resource_type)) {
                // 短视频
                IntentUtils.startShortVideoActivity(getContext(), page,
                        mSearchResultAdapter.getItems().indexOf(info),
                        0,
                        info._id, null,
                        keyword);
                // Applies the slide animation to the activity transition just started.
                getActivity().overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
            } else if ("special".equals(info.resource_type)) {
                // 专题
                IntentUtils.toTopicWebViewDetailActivity(getActivity(), info.get_id(), null);
            } else if ("user".equals(info.resource_type)) {
                // 用户
                IntentUtils.startUserCenterActivity(getContext(), info.get_id());
            } else if ("label".equals(info.resource_type)) {
                // 分类标签
                IntentUtils.startArticleLableActivity(getContext(), Html.fromHtml(info.title).toString(), info.resource_type);
            }

        });
    }


    /**
     * Sets the visibility of the three status layers for a status code. NO_DATA reuses the loading
     * layer and swaps its text for the no-result message.
     */
    private void setStatusLayout(int status) {
        switch (status) {
            case LOADING:
                loading.setVisibility(View.VISIBLE);
                error.setVisibility(View.GONE);
                noNet.setVisibility(View.GONE);
                break;
            case SUCCESS:
                loading.setVisibility(View.GONE);
                error.setVisibility(View.GONE);
                noNet.setVisibility(View.GONE);
                break;
            case ERROR:
                loading.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
                noNet.setVisibility(View.GONE);
                break;
            case NO_NET:
                loading.setVisibility(View.GONE);
                error.setVisibility(View.GONE);
                noNet.setVisibility(View.VISIBLE);
                break;
            case NO_DATA:
                loading.setVisibility(View.VISIBLE);
                TextView textView = loading.findViewById(R.id.loading_text);
                textView.setText(LanguageUtils.getInstance().getString(R.string.search_common_noresult));
                error.setVisibility(View.GONE);
                noNet.setVisibility(View.GONE);
                break;
        }
    }

    private void completeOnlyRefreshHideSkeleton() {
        // Uses the skeleton created in initAdapterAndListener, so it can run only after that
        // method.
        skeletonScreen.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Disposing the pending request stops its callbacks from touching views that have been
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
    }

}
