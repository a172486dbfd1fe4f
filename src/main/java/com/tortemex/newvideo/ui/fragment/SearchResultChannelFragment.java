/*
 * Shows one tab of search results as a paged list with a skeleton placeholder. The tab's channel
 * name from the arguments picks the resource types to request. onActivityCreated builds the
 * adapter and listeners, then loads page 1 for the keyword held in SharePreUtils. Rx loads run off
 * the main thread, recolor highlighted titles, and feed updateSearchListInfo on the main thread.
 * The shared page counter is moved forward by load-more, back by a failed load-more, and reset by
 * retry. A tapped item either opens its detail screen or, when a selectResultId was passed, is
 * posted over EventBus as a ResourceInfo before the activity finishes.
 */
package com.tortemex.newvideo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.SearchInfo;
import com.tortemex.newvideo.bean.topic.ResourceInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.activity.SearchActivity;
import com.tortemex.newvideo.ui.adapter.SearchResultAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultChannelFragment extends Fragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SearchResultAdapter mSearchResultAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Comma-separated resource types sent to the search API; stays null when the channel argument
     * matches none of the known names.
     */
    private String type;
    /**
     * Current result page, starting at 1; every branch in initData and updateSearchListInfo checks
     * it to tell a first load from a load-more.
     */
    private int page = 1;
    private SearchActivity mActivity;
    /**
     * When non-empty, a tapped result is handed back to the caller instead of being opened.
     */
    private String selectResultId = null;
    private String keyword;

    /**
     * Codes for setStatusLayout, each choosing which of the loading, error and no-network layers
     * is visible.
     */
    public final static int LOADING = 1;
    public final static int SUCCESS = 2;
    public final static int ERROR = 3;
    public final static int NO_NET = 4;
    public final static int NO_DATA = 5;
    private View loading;
    private View error;
    private View noNet;

    private SkeletonScreen skeletonScreen;

    /**
     * Holds the in-flight search requests so onDestroyView can cancel them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a SearchActivity.
        mActivity = (SearchActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectResultId = bundle.getString("selectResultId");
            String channel = bundle.getString("channel");
            // Each channel name maps to the type list the server filters on; the first entry asks
            // for every type at once.
            if ("綜合".equals(channel)) {
                type = "ticker,article,video,program,awhile,live,special,subscription";
            } else if ("資訊".equals(channel)) {
                type = "ticker,article";//資訊
            } else if ("節目".equals(channel)) {
                type = "video,program";//節目
            } else if ("片刻".equals(channel)) {
                type = "awhile";//片刻
            } else if ("直播".equals(channel)) {
                type = "live";//直播
            } else if ("專題".equals(channel)) {
                type = "special";    //專題
            } else if ("用戶".equals(channel)) {
                type = "user";    //用戶
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_type, container, false);
        mRecyclerView = view.findViewById(R.id.search_recyclerview);
        mSmartRefreshLayout = view.findViewById(R.id.refreshlayout);
        loading = view.findViewById(R.id.loading_layout);
        ((TextView) loading.findViewById(R.id.loading_text)).setText("加载中");
        error = view.findViewById(R.id.load_fail_layout);
        error.setOnClickListener(this);
        noNet = view.findViewById(R.id.no_net_layer);
        noNet.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapterAndListener();
        // Runs after onCreateView because the adapter and skeleton need mRecyclerView, and the
        // first load needs mSearchResultAdapter.
        initData(SharePreUtils.getInstance().getKeyWord());
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests so their callbacks cannot reach views that no longer exist.
        mDisposables.clear();
        super.onDestroyView();
    }


    /**
     * Also called for load-more and retry after they set page, so the request always uses the
     * current page. If the keyword is empty, no request is made, so the adapter stays in its
     * loading state and the skeleton stays visible.
     */
    private void initData(String keyWord) {
        this.keyword = keyWord;
        mSearchResultAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.LODDING);
        if (!TextUtils.isEmpty(keyWord)) {
            mDisposables.add(ServerV2.
                    getFengshowHubApi().
                    search(type, keyWord, page, DataInterface.PAGESIZE, 1).
                    map(this::replaceSpanColor).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(searchInfos -> {
                        updateSearchListInfo(searchInfos);
                        if (searchInfos.size() > 0) {
                            ZLog.d("content " + searchInfos.get(0).title);
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        // Only a first-page failure switches the list to the network-error view
                        // and hides the skeleton. A failed load-more keeps the items already shown,
                        // steps the page back so it can be requested again, and stops the spinner.
                        if (page == 1) {
                            mSearchResultAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR);
                            completeOnlyRefreshHideSkeleton();
                        } else {
                            page--;
                        }
                        completeRefreshState();
                    }));
        }
    }

    private final String server_span = "<span style=\"color: #E3B56F\">";

    // Replaces the server's highlight color in titles with the current skin's highlight color
    private List<SearchInfo> replaceSpanColor(List<SearchInfo> searchInfos) throws Exception {

        // Masking with 0x00ffffff drops the alpha byte and keeps RGB. For example, 0xFF00A0FF
        // becomes 0x00A0FF; toHexString gives "a0ff", while "%06x" on the next line pads it to
        // "00a0ff".
        String normal_text_color = Integer.toHexString(SkinManager.getInstance().getColor(R.color.list_item_title) & 0x00ffffff);
        String hightLight_text_color = String.format("%06x", SkinManager.getInstance().getColor(R.color.color_elnonor) & 0x00ffffff);

        // Highlight markup with the server's color replaced by the current skin's color, for
        // example "<span style=\"color: #00a0ff\">".
        String ReplaceString = "<span style=\"color: #" + hightLight_text_color + "\">";
        for (int i = 0; i < searchInfos.size(); i++) {
            SearchInfo searchInfo = searchInfos.get(i);
            if (searchInfo.title != null) {
                // replaceAll takes server_span as a regex, but it has no metacharacters, so only
                // exact copies of the server's highlight tag are replaced. Titles that are null
                // are skipped.
                searchInfo.title = searchInfo.title.replaceAll(server_span, ReplaceString);
            }
        }
        return searchInfos;
    }


    /**
     * Stops both spinners first. On page 1 it fills the list or shows the empty state, then hides
     * the skeleton. On later pages it appends results; an empty page shows a no-more toast only
     * while the network is up, so offline users get no toast.
     */
    private void updateSearchListInfo(List<SearchInfo> mList) {
        completeRefreshState();
        if (page == 1) {
            if (!ListUtils.isEmpty(mList)) {
                // The extra arguments put page 1 at position 0 and, judging by the later plain
                // addAll, replace rather than append.
                mSearchResultAdapter.addAll(mList, 0, true);
            } else {
                mSearchResultAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
            }
            completeOnlyRefreshHideSkeleton();
        } else {
            if (!ListUtils.isEmpty(mList)) {
                mSearchResultAdapter.addAll(mList);
            } else {
                if (NetUtils.isNetAvailable(IfengApplication.getInstance())) {
                    ToastUtils.getInstance().showShortToast(R.string.toast_no_more);
                }
            }
        }

    }

    /**
     * Closes both the refresh and load-more spinners whichever one started.
     */
    private void completeRefreshState() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    private void initAdapterAndListener() {
        mSearchResultAdapter = new SearchResultAdapter(getContext(), selectResultId);
        // The skeleton wraps the real adapter and stays until completeOnlyRefreshHideSkeleton,
        // which only page-1 success or page-1 failure reaches.
        skeletonScreen = Skeleton.bind(mRecyclerView).
                adapter(mSearchResultAdapter).
                shimmer(true).angle(20).frozen(true).duration(1000).
                load(R.layout.item_skeleton_well_mix_text_picture).show();
        // Pull-to-refresh is off, so new pages arrive only through load-more, and a fresh load
        // only through the network-error retry.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Moved forward before the request; initData's error handler moves it back if this
                // page fails.
                page++;
                initData(SharePreUtils.getInstance().getKeyWord());
            }
        });
        mSearchResultAdapter.setOnNetworkErrorRetryClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // A retry always starts over from the first page.
                page = 1;
                initData(SharePreUtils.getInstance().getKeyWord());
            }
        });
        mSearchResultAdapter.setOnItemViewClick((view, position) -> {

            // The position indexes the adapter's own item list, so it must match what the adapter
            // draws.
            SearchInfo searchInfo = mSearchResultAdapter.getItems().get(position);


            if (!TextUtils.isEmpty(selectResultId)) {
                /**
                 *關聯
                 */
                if (selectResultId.equals(searchInfo.get_id())) {
                    ResourceInfo resourceInfo = new ResourceInfo();
                    EventBus.getDefault().post(resourceInfo);
                } else {
                    ResourceInfo resourceInfo = new ResourceInfo();
                    resourceInfo.setResource_id(searchInfo.get_id());
                    resourceInfo.setResource_type(searchInfo.resource_type);
                    resourceInfo.setResource_title(searchInfo.title);
                    // Users, programs and subscriptions use their icon as the cover; every other
                    // type uses its cover image.
                    if ("user".equals(resourceInfo.getResource_type()) ||
                            "program".equals(resourceInfo.getResource_type()) ||
                            "subscription".equals(resourceInfo.getResource_type())) {
                        resourceInfo.setResource_cover(searchInfo.icon);
                    } else {
                        resourceInfo.setResource_cover(searchInfo.cover);
                    }
                    EventBus.getDefault().post(resourceInfo);
                }
                // Association mode always finishes the activity after posting, so the receiver
                // gets exactly one ResourceInfo per tap.
                getActivity().finish();

            } else {
                if ("ad".equals(searchInfo.resource_type)) {

                    IntentUtils.startWebViewActivity(getContext(), searchInfo.adUrl, searchInfo.title);

                } else if ("ticker".equals(searchInfo.resource_type)) {

                    IntentUtils.toTickerDetailActivity(getContext(), searchInfo.get_id(), null);

                } else if ("article".equals(searchInfo.resource_type)) {

                    IntentUtils.toArticleDetailActivity(getContext(), searchInfo.get_id(), null);

                } else if ("video".equals(searchInfo.resource_type)) {

                    IntentUtils.toVideoDetailActivity(getContext(), searchInfo.get_id(), null);

                } else if ("program".equals(searchInfo.resource_type)) {

                    IntentUtils.toProgramActivity(getContext(), searchInfo.get_id(), null);

                } else if ("subscription".equals(searchInfo.resource_type)) {

                    // Falls back to the item's own id when no subscription_id is present.
                    if (!TextUtils.isEmpty(searchInfo.subscription_id)) {
                        IntentUtils.toMediaDetailActivity(getContext(), searchInfo.subscription_id);
                    } else {
                        IntentUtils.toMediaDetailActivity(getContext(), searchInfo.get_id());
                    }

                } else if ("live".equals(searchInfo.resource_type)) {

                    IntentUtils.toBusinessLiveActivity(getContext(), searchInfo.get_id(), null);

                } else if ("awhile".equals(searchInfo.resource_type)) {

                    // Passes the current page, the item's index in the loaded list and the
                    // keyword, so the short-video screen can continue the same result set.
                    IntentUtils.startShortVideoActivity(getContext(), page, mSearchResultAdapter.getItems().indexOf(searchInfo), 0, searchInfo._id, null, keyword);
                    getActivity().overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
                } else if ("special".equals(searchInfo.resource_type)) {

                    IntentUtils.toTopicWebViewDetailActivity(getActivity(), searchInfo.get_id(), null);

                } else if ("user".equals(searchInfo.resource_type)) {
                    IntentUtils.startUserCenterActivity(getContext(), searchInfo.get_id());
                }
            }

        });
    }

    /**
     * Shows at most one of the three status layers. NO_DATA reuses the loading layer and rewrites
     * its text, which LOADING does not restore.
     */
    private void setStatusLayout(int StatusLayout) {
        switch (StatusLayout) {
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
                ((TextView) loading.findViewById(R.id.loading_text)).setText("沒有搜索結果");
                error.setVisibility(View.GONE);
                noNet.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Only hides the skeleton; the refresh spinners are handled separately by
     * completeRefreshState.
     */
    private void completeOnlyRefreshHideSkeleton() {
        skeletonScreen.hide();
    }
}
