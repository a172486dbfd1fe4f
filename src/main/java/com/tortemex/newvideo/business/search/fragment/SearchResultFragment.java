/*
 * Search-result container that loads the list of result channels from SearchApi and shows one
 * SearchResultChannelFragment per channel in a ViewPager with a tab strip. A status view shows
 * loading, success or failure, and its retry requests the channels again. Arguments come from
 * newInstance; an optional selection id is read in initData and passed to every channel page so
 * they run in selection mode. Selecting a tab sends an analytics event with that channel's title
 * and position.
 */
package com.tortemex.newvideo.business.search.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnonor.firebase.GAButtonClickSender;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseSkinFragment;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.business.search.api.SearchApi;
import com.tortemex.newvideo.business.search.bean.SearchChannel;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页，作为容器，依照中间的TAB生成对应的页面
 */

public class SearchResultFragment extends BaseSkinFragment {

    protected PagerSlidingTabStrip mPagerSlidingTabsLayout;
    private ViewPagerColumn mViewPagerColumn;
    protected SearchViewPagerAdapter mSecondContentViewPagerAdapter;
    protected List<SearchChannel> mChannels = new ArrayList<>();

    /**
     * Argument keys; channel pages read the keyword from SharePreUtils, not from this argument.
     */
    public static final String SEARCH_KEYWORD = "searchKeyword";

    private String selectSearchId = null;

    public static final String SELECT_SEARCH_ID = "selectSearchId";

    private CommonStatusViewV2 statusview;

    /**
     * Creates a result page in normal mode; SELECT_SEARCH_ID is absent, so selectSearchId stays
     * null.
     */
    public static SearchResultFragment newInstance(String searchkeyword) {


        SearchResultFragment searchResultFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_KEYWORD, searchkeyword);
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    public static SearchResultFragment newInstance(String searchkeyword, String selectSearchId) {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_KEYWORD, searchkeyword);
        bundle.putString(SELECT_SEARCH_ID, selectSearchId);
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);

        mViewPagerColumn = view.findViewById(R.id.viewPager_search_type);
        mPagerSlidingTabsLayout = view.findViewById(R.id.slide_tab_search_type);

        statusview = view.findViewById(R.id.statusview);
        // Retry repeats the channel request; login does nothing here.
        statusview.setRetryListener(new CommonStatusViewV2.OnRetryListener() {
            @Override
            public void retry() {
                requestChannel();
            }

            @Override
            public void login() {
            }
        });
        return view;
    }

    /**
     * Cleared in onDestroy. In RxJava, anything added after dispose is disposed at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {

        // Assumes arguments exist, which both newInstance factories guarantee.
        selectSearchId = getArguments().getString(SELECT_SEARCH_ID, null);

        requestChannel();
    }

    private void requestChannel() {
        statusview.changeStatus(Status.LOADING);
        // On success the channel list is replaced and a new adapter is built. On failure only the
        // status view changes.
        disposables.add(SearchApi.getInstance().getSearchChannel().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchChannels -> {
                    mChannels = searchChannels;
                    initAdapter();
                    // The overridden notifyDataSetChanged also refreshes the tab strip titles.
                    mSecondContentViewPagerAdapter.notifyDataSetChanged();
                    statusview.changeStatus(Status.REQUEST_NET_SUCCESS);
                }, throwable -> {

                    statusview.changeStatus(Status.REQUEST_NET_FAIL);
                }));
    }

    private void initAdapter() {

        // Pages are added to this fragment's child fragment manager.
        mSecondContentViewPagerAdapter = new SearchViewPagerAdapter(getChildFragmentManager());

        mViewPagerColumn.setAdapter(mSecondContentViewPagerAdapter);

        mPagerSlidingTabsLayout.setViewPager(mViewPagerColumn);
        mPagerSlidingTabsLayout.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Set after setViewPager so that tab changes trigger the analytics event.
        mPagerSlidingTabsLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                statisticsChannel(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }

    private void statisticsChannel(int position) {
        // position comes from the pager and indexes the mChannels list that backs the current
        // adapter.
        SearchChannel searchChannel = mChannels.get(position);

        new GAButtonClickSender().addFsID("搜索分類")
                .addFsTitle(searchChannel.title)
                .addFsLocationModule("搜索分類")
                .addFsLocationSegment(position)
                .addFsLocationPage("SearchResultFragment")
                .fireBiuBiu();
    }

    /**
     * Builds each page fresh from its channel, passing searchType, sortField and the shared
     * selectSearchId as arguments.
     */
    public class SearchViewPagerAdapter extends FragmentStatePagerAdapter {

        public SearchViewPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {

            SearchChannel searchChannel = mChannels.get(position);

            Bundle bundle = new Bundle();
            bundle.putString("searchType", searchChannel.getSearchType());
            bundle.putString("selectResultId", selectSearchId);
            bundle.putString("sortField", searchChannel.getSortField());
            Fragment fragment = new SearchResultChannelFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // A null channel list gives zero pages.
            return mChannels != null ? mChannels.size() : 0;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (mPagerSlidingTabsLayout != null) {
                mPagerSlidingTabsLayout.notifyDataSetChanged();
            }
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // Positions beyond the channel list, and a null list, get an empty title.
            return mChannels != null && position < mChannels.size() ? mChannels.get(position).title : "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here cancels a channel request still in flight when the fragment is destroyed.
        disposables.dispose();
    }
}
