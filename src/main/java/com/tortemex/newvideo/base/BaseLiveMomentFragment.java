/*
 * Base for a tabbed channel page: a ViewPager of child fragments with a sliding tab strip, a
 * status view and a search button. Subclasses load the channel list in requestNet and supply each
 * page's fragment through setFragment. The page count and titles come from mChannels. Each page
 * selection, and each time the page is shown again, restyles the tab bar and status bar from that
 * channel's colour fields. The adapter records the current primary fragment so that hiding this
 * fragment can tell that child whether it is displayed. initData, run from onActivityCreated,
 * starts the first request.
 */
package com.tortemex.newvideo.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.core.bean.category.CategoryInfo;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.awhile.TuiJianMomentFragment;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLiveMomentFragment extends SuperBaseFragment {

    protected ImageView mImageViewStatus;
    protected TextView mTextViewStatus;
    protected Animation mAnimation;

    protected ViewPagerColumn mViewPagerColumn;
    protected PagerSlidingTabStrip mPagerSlidingTabsLayout;
    protected CommonStatusViewV2 mStatusView;

    private ImageView mSearchIv;
    protected LiveViewPagerAdapter mSecondContentViewPagerAdapter;
    /**
     * Shared with the adapter, which reads it in getCount and getPageTitle, so after changing it
     * subclasses must call the adapter's notifyDataSetChanged.
     */
    protected List<CategoryInfo> mChannels = new ArrayList<>();
    protected Status currentStatus;
    private long startRecordPageDurationTime;
    private String lastChannelName = "";

    protected View mTabsContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, and kept when the view is recreated. It
        // uses the child fragment manager, so the page fragments belong to this fragment.
        mSecondContentViewPagerAdapter = new LiveViewPagerAdapter(getChildFragmentManager());
        // Start time of the current page's viewing span; reset on each page selection.
        startRecordPageDurationTime = System.currentTimeMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        mViewPagerColumn = view.findViewById(R.id.viewPager_live_type);
        mPagerSlidingTabsLayout = view.findViewById(R.id.slide_tab_live_type);
        mSearchIv = view.findViewById(R.id.moment_search);
        mTabsContainerView = view.findViewById(R.id.live_nav_layout);

        mStatusView = view.findViewById(R.id.statusView);

        // Retry sends the request again through requestNet; login does nothing on this page.
        mStatusView.setRetryListener(new CommonStatusViewV2.OnRetryListener() {
            @Override
            public void retry() {
                requestNet();
            }

            @Override
            public void login() {

            }
        });
        mViewPagerColumn.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside mChannels are ignored, which covers selections that fire while
                // the list is empty or shrinking.
                if (mChannels != null && mChannels.size() > 0 && position < mChannels.size()) {
                    final String channelName = mChannels.get(position).title;
                    final long nowTime = System.currentTimeMillis();
                    final long duration = nowTime - startRecordPageDurationTime;
                    CategoryInfo curChannelInfo = mChannels.get(position);
                    // Switches the navigation colours to the newly selected channel.
                    updateNavigationStyle(curChannelInfo);
                    lastChannelName = channelName;
                    startRecordPageDurationTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab strip is bound to the pager only after the adapter has been set on it.
        mViewPagerColumn.setAdapter(mSecondContentViewPagerAdapter);
        mPagerSlidingTabsLayout.setViewPager(mViewPagerColumn);
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search screen with an empty keyword.
                IntentUtils.toSearchActivity(getContext(), "");
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first request is made in onActivityCreated, after onCreateView has set up the views
        // and the status view that requestNet updates.
        initData();
    }

    public void updateNavigationStyle(CategoryInfo categoryInfo) {
        // The skin colours are read at call time so they follow the active skin. Each one is the
        // fallback when the channel leaves a field empty or gives a value that cannot be used.
        int fallbackStatusColor = SkinManager.getInstance().getColor(R.color.home_status_bar_mask);
        int fallbackNavigationBgColor = SkinManager.getInstance().getColor(R.color.home_menu_bar_background);
        int fallbackNavigationTextSelectedColor = SkinManager.getInstance().getColor(R.color.home_menu_bar_text_selected);
        int fallbackNavigationTextColor = SkinManager.getInstance().getColor(R.color.home_menu_bar_text);

        int navigationBackgroundColor = parseMenuColor(categoryInfo.menu_bar_background, fallbackNavigationBgColor);
        int navigationTextSelectedColor = parseMenuColor(categoryInfo.menu_bar_text_selected, fallbackNavigationTextSelectedColor);
        int navigationTextColor = parseMenuColor(categoryInfo.menu_bar_text, fallbackNavigationTextColor);

        // With no channel background, the status bar takes the dedicated mask colour. Otherwise it
        // takes the parsed background, which is the menu-bar fallback if the value could not be
        // parsed.
        if (TextUtils.isEmpty(categoryInfo.menu_bar_background)) {
            ((BaseActivity) getActivity()).setStatusBarDark(fallbackStatusColor);
        } else {
            ((BaseActivity) getActivity()).setStatusBarDark(navigationBackgroundColor);
        }

        mTabsContainerView.setBackgroundColor(navigationBackgroundColor);
        mPagerSlidingTabsLayout.setTextUnselectedColor(navigationTextColor);
        mPagerSlidingTabsLayout.setTextSelectedColor(navigationTextSelectedColor);
    }

    private int parseMenuColor(String menuColor, int fallbackColor) {
        // Accepted forms: "@name" looks up a colour resource by name in the app package, so
        // "@home_menu_bar_text" resolves R.color.home_menu_bar_text; "#RRGGBB" or "#AARRGGBB" is
        // parsed directly. Any other form, an unknown resource name or malformed hex returns
        // fallbackColor.
        if (TextUtils.isEmpty(menuColor)) {
            return fallbackColor;
        } else if (menuColor.startsWith("@")) {
            String colorResStr = menuColor.substring(1, menuColor.length());
            int resID = getResources().getIdentifier(colorResStr, "color", IfengApplication.getAppContext().getPackageName());
            // getIdentifier returns 0 when no resource has that name.
            if (resID == 0) {
                return fallbackColor;
            }
            return getResources().getColor(resID);
        } else if (menuColor.startsWith("#")) {
            try {
                return Color.parseColor(menuColor);
            } catch (IllegalArgumentException e) {
                return fallbackColor;
            }
        }

        return fallbackColor;
    }

    private void initData() {
        requestNet();
    }

    protected abstract Fragment setFragment(int position);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both show and hide. Showing restyles the navigation from the current tab's
        // channel, and in both cases the new visibility is passed to the adapter's current child
        // fragment if it is a SuperBaseFragment.
        if (!hidden) {
            // 页面重新显示时更新导航样式
            if (mChannels != null && mChannels.size() > 0) {
                CategoryInfo categoryInfo = mChannels.get(mViewPagerColumn.getCurrentItem());
                updateNavigationStyle(categoryInfo);
            }
        }

        // 更新当前Fragment是否显示
        if (mSecondContentViewPagerAdapter != null
                && mSecondContentViewPagerAdapter.currentFragment instanceof SuperBaseFragment) {
            ((SuperBaseFragment) mSecondContentViewPagerAdapter.currentFragment).setDisplaying(!hidden);
        }
    }

    /**
     * An inner class, so it reads mChannels and calls setFragment of the enclosing fragment.
     * FragmentStatePagerAdapter may destroy off-screen page fragments and keep only their saved
     * state.
     */
    public class LiveViewPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager mFragmentManager;
        public Fragment currentFragment;
        public LiveViewPagerAdapter(FragmentManager fm) {
            super(fm);
            this.mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int i) {
            // Called by the pager when it needs a fragment for a position it does not hold.
            return setFragment(i);
        }

        @Override
        public int getCount() {
            // A null list counts as no pages.
            return mChannels != null ? mChannels.size() : 0;
        }

        @Override
        public void notifyDataSetChanged() {
            // The tab strip is refreshed as well, so its tabs match the new channel list.
            super.notifyDataSetChanged();
            if (mPagerSlidingTabsLayout != null) {
                mPagerSlidingTabsLayout.notifyDataSetChanged();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (mChannels != null && position <= mChannels.size()) {
                return mChannels.get(position).title;
            }
            return "";
        }

        /**
         * shouldRefresh is not read. Every TuiJianMomentFragment currently in the child manager is
         * scrolled to the top and refreshed, not only the visible one.
         */
        public void refreshCurrentFragmentData(boolean shouldRefresh) {
            if (mFragmentManager == null) {
                return;
            }

            List<Fragment> fragmentList = mFragmentManager.getFragments();

            if (fragmentList == null) {
                return;
            }

            for (Fragment fragment : fragmentList) {
                if (fragment  instanceof TuiJianMomentFragment) {
                    ((TuiJianMomentFragment)fragment).returnTopAndRefresh();
                }
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Recorded before delegating to super so that onHiddenChanged can reach the page the
            // pager currently shows.
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);

        }
    }

    protected abstract void requestNet();

    protected void updateViewStatus(Status status) {
        // Must only be called after onCreateView has found mStatusView, because there is no null
        // check here.
        mStatusView.changeStatus(status);
    }
}
