/*
 * Hosts the search results as a tabbed ViewPager with one SearchResultChannelFragment for each
 * channel name in mChannels. newInstance puts a keyword and an optional selectSearchId in the
 * arguments; selectSearchId is copied into every child's arguments. Startup order is fixed:
 * onViewCreated builds the adapter, then fills mChannels, then logs the first tab. After that,
 * each page change logs a statistics event for the selected channel, using the keyword stored in
 * SharePreUtils.
 */
package com.tortemex.newvideo.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.base.BaseSkinFragment;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.umeng.SearchStatisticsEvent;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseSkinFragment {

    private ViewPagerColumn mViewPagerColumn;
    protected PagerSlidingTabStrip mPagerSlidingTabsLayout;
    protected SearchViewPagerAdapter mSecondContentViewPagerAdapter;
    /**
     * The tab names both title the pages and serve as the "channel" argument that each child turns
     * into a type list, so they must match the names SearchResultChannelFragment checks for.
     */
    protected List<String> mChannels = new ArrayList<>();
    public static final String SEARCH_KEYWORD = "searchKeyword";
    public static final String SELECT_SEARCH_ID = "selectSearchId";
    private String selectSearchId = null;

    public static SearchResultFragment newInstance(String keyword) {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_KEYWORD, keyword);
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    /**
     * Used when a search should hand the chosen result back; the id reaches each tab as
     * "selectResultId".
     */
    public static SearchResultFragment newInstance(String keyword, String selectSearchId) {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_KEYWORD, keyword);
        bundle.putString(SELECT_SEARCH_ID, selectSearchId);
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        mViewPagerColumn = view.findViewById(R.id.viewPager_search_type);
        mPagerSlidingTabsLayout = view.findViewById(R.id.slide_tab_search_type);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapter must run first because initData notifies the adapter, and
        // statisticsChannel(0) must run after initData because mChannels is empty until then.
        initAdapter();
        initData();
        //第一个数据统计
        statisticsChannel(0);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // getArguments is used without a null check; both newInstance methods always set
        // arguments.
        selectSearchId = bundle.getString(SELECT_SEARCH_ID, null);

        mChannels.clear();
        mChannels.add("綜合");
        mChannels.add("資訊");
        mChannels.add("節目");
        mChannels.add("片刻");
        mChannels.add("直播");
        mChannels.add("專題");
        mChannels.add("用戶");
        mSecondContentViewPagerAdapter.notifyDataSetChanged();
    }


    private void initAdapter() {

        mSecondContentViewPagerAdapter = new SearchViewPagerAdapter(getChildFragmentManager());
        mViewPagerColumn.setAdapter(mSecondContentViewPagerAdapter);
        mPagerSlidingTabsLayout.setViewPager(mViewPagerColumn);
        mPagerSlidingTabsLayout.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        mPagerSlidingTabsLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                statisticsChannel(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 统计搜索分类
     */
    private void statisticsChannel(int position) {
        String channel = mChannels.get(position);
        String keyWord = SharePreUtils.getInstance().getKeyWord();
        SearchStatisticsEvent event = new SearchStatisticsEvent(channel, keyWord, "search_channel");
        event.statisticsEvent(getContext());
    }

    /**
     * Creates a new channel fragment for each position it is asked for; FragmentStatePagerAdapter
     * keeps the fragments' saved state as pages go out of range.
     */
    public class SearchViewPagerAdapter extends FragmentStatePagerAdapter {

        private FragmentManager mFragmentManager;


        public SearchViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            mFragmentManager = fragmentManager;

        }

        @Override
        public Fragment getItem(int position) {
            String channel = mChannels.get(position);
            Bundle bundle = new Bundle();
            // These keys must match the ones SearchResultChannelFragment.onCreate reads.
            bundle.putString("channel", channel);
            bundle.putString("selectResultId", selectSearchId);
            SearchResultChannelFragment searchResultChannelFragment = new SearchResultChannelFragment();
            searchResultChannelFragment.setArguments(bundle);
            return searchResultChannelFragment;
        }

        @Override
        public int getCount() {
            if (mChannels != null) {
                return mChannels.size();
            } else {
                return 0;
            }
        }

        @Override
        public void notifyDataSetChanged() {
            // Also refreshes the tab strip, so tab titles follow changes to mChannels.
            super.notifyDataSetChanged();
            if (mPagerSlidingTabsLayout != null) {
                mPagerSlidingTabsLayout.notifyDataSetChanged();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns an empty title for a position outside mChannels rather than throwing.
            if (mChannels != null && position < mChannels.size()) {
                return mChannels.get(position);
            }
            return "";
        }

    }


}
