/*
 * Base for list-based channel fragments that turns taps on list rows into navigation by each
 * item's resource_type. onCreate reads the channel name, path and id from the fragment arguments.
 * onActivityCreated routes the pull-to-refresh list's item clicks to this class. Subclasses assign
 * the list and adapter fields, which this class only reads. handleRequestError is the shared
 * failure path: it stops the refresh and footer indicators and, for act 1, switches the view to a
 * network or data error state.
 */
package com.tortemex.newvideo.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.NetworkError;
import com.android.volley.VolleyError;
import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.business.home.adapter.HeaderViewPagerAdapter;
import com.tortemex.newvideo.ui.adapter.basic.ChannelBaseAdapter;
import com.tortemex.newvideo.base.BaseFragment;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.CustomInterface.OnRecyclerViewScrollListener;
import com.tortemex.ui.pulltorefreshlibrary.MyPullToRefreshListView;
import com.tortemex.ui.pulltorefreshlibrary.PullToRefreshBase;
import com.elnonor.utils.ListUtils;

/**
 * 栏目fragment
 */
public abstract class ChannelBaseFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener {

    /**
     * Stored only through setOnRecyclerViewScrollListener; nothing in this class reads it.
     */
    public OnRecyclerViewScrollListener mOnRecyclerViewScrollListener;


    public String getChannel_id() {
        return mChannel_id;
    }

    /**
     * These come from the argument keys channel_name, channel_path and channelId, and all three
     * stay null when the fragment has no arguments.
     */
    protected String mChannel_id;
    protected String mChannel_name; //栏目名称
    protected String mChannel_path;
    protected HeaderViewPagerAdapter mHeaderViewPagerAdapter;
    /**
     * Neither field is assigned here, so a subclass must set both. onLastItemVisible reads
     * mAdapter without a null check, so the adapter must exist before the list can reach its end.
     */
    protected ChannelBaseAdapter mAdapter;
    protected MyPullToRefreshListView mPullToRefreshListView;

    /**
     * Kept from onAttach for the navigation helpers; handleAD calls getActivity() instead.
     */
    protected Activity mActivity;
    /**
     * Only read in this class, by onLastItemVisible.
     */
    protected boolean isLoading = false; //确保一次进行一次加载更多或一次刷新

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = this.getArguments();
        if (extras != null) {
            mChannel_name = extras.getString("channel_name");
            mChannel_path = extras.getString("channel_path");
            mChannel_id = extras.getString("channelId");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the subclass has not assigned the list by this point, item clicks are left unrouted.
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.setOnItemClickListener(this);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on every resume, even when the data has not changed.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter comes from the clicked view rather than from mAdapter, so the position
        // matches whatever adapter the list reports, including any header wrapper. A row whose
        // item is null is ignored.
        Adapter sortAdapter = adapterView.getAdapter();
        Object object = sortAdapter.getItem(position);
        if (object == null) return;
        // Any non-null item is assumed to be a BaseInfo; an item of any other type throws
        // ClassCastException here.
        dispatchClickEvent((BaseInfo) object);
    }

    private void dispatchClickEvent(BaseInfo infoBean) {
        if (null == infoBean) return;
        // Matching is exact and case-sensitive. A null or unlisted type falls through all
        // branches, and the tap does nothing.
        String resource_type = infoBean.resource_type;
        if ("video".equals(resource_type)) { //视频
            handleVideo(infoBean);
        } else if ("special".equals(resource_type)) { //专题
            handleTopic(infoBean);
        } else if ("ad".equals(resource_type)) {
            handleAD(infoBean);
        } else if ("live".equals(resource_type)) {
            handleLive(infoBean);
        } else if ("article".equals(resource_type)) {
            handleArticle(infoBean);
        }
    }

    private void handleAD(BaseInfo infoBean) {
        // Ad items pass their ad URL, target type, target id and source, plus the whole item, so
        // IntentUtils.adsRedirect decides the destination.
        IntentUtils.adsRedirect(getActivity(), infoBean.adUrl,
                infoBean.ad_resource_type, infoBean.ad_resource_id, infoBean.source, infoBean);
    }

    private void handleLive(BaseInfo infoBean) {
        IntentUtils.startLiveDetailActivity(mActivity, infoBean.resource_id);
    }

    private void handleArticle(BaseInfo infoBean) {
        IntentUtils.toArticleDetailActivity(mActivity, infoBean.resource_id, null);
    }

    private void handleTopic(BaseInfo infoBean) {
        String resource_id = infoBean.resource_id;
        IntentUtils.toTopicWebViewDetailActivity(mActivity, resource_id, null);
    }

    private void handleVideo(BaseInfo infoBean) {
        String resource_id = infoBean.resource_id;
        IntentUtils.toVideoDetailActivity(mActivity, resource_id);
    }


    @Override
    public void onLastItemVisible() {
        // Does nothing while a load is in progress or before any data has arrived.
        if (isLoading) return;
        if (ListUtils.isEmpty(mAdapter.getDataList())) return;
        if (mPullToRefreshListView != null) {
            ListView mListView = mPullToRefreshListView.getRefreshableView();
            // 如果可见项 比总数少就足够 没有必要加载更多
            int visiblePos = mListView.getLastVisiblePosition() - mListView.getFirstVisiblePosition();
            if (mAdapter.getDataList().size() > visiblePos) {
                // Only shows the footer; no next-page request is issued here.
                mPullToRefreshListView.showFootView();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (mAdapter != null) {
            // Flags the adapter that a refresh happened; no request is issued in this method.
            mAdapter.setRefreshTimes(true);
        }
    }


    /**
     * 请求失败
     */
    protected void handleRequestError(int act, VolleyError error) {
        // Both indicators are stopped for every act value, so a failed request does not leave a
        // spinner or footer showing.
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.hideFootView();
            mPullToRefreshListView.onRefreshComplete();
        }

        // 刷新失败
        if (act == 1) {
            // Only a Volley NetworkError maps to the network-failure status. Any other VolleyError
            // type, or a null error, shows the data-error state. Acts other than 1 leave the view
            // status unchanged.
            if (error != null && error instanceof NetworkError) {
                updateViewStatus(Status.REQUEST_NET_FAIL);
            } else {
                updateViewStatus(Status.DATA_ERROR);
            }
        }
    }

    public void setOnRecyclerViewScrollListener(OnRecyclerViewScrollListener onRecyclerViewScrollListener) {
        mOnRecyclerViewScrollListener = onRecyclerViewScrollListener;
    }
}
