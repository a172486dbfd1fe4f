/*
 * Shows a swipeable set of channel pages under a bottom tab. It fetches the channel list off the
 * main thread, copies it into the mChannels list that the nested ViewPagerAdapterWorld reads, and
 * builds one child fragment per channel from its channel_type. Each page change reports a
 * ChannelStatisticsEvent with the time spent on the previous channel, then recolors the status
 * bar, tab strip and search area from the new channel's color strings. startRecordPageDurationTime
 * and lastChannelName are shared by the page listener and the fetch callback, which seeds them for
 * the first channel. onAttach(Activity) must run before onCreate, because onCreate registers this
 * fragment with the host through mActivity.
 */
package com.tortemex.newvideo.ui.fragment;

import com.tortemex.newvideo.business.home.fragment.AbNormalFragment;
import com.tortemex.newvideo.business.home.fragment.HomeHotpointFragment;
import com.tortemex.newvideo.business.home.fragment.TrumpsFragment;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.category.CategoryInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.ui.adapter.BaseNavigationAdapter;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.umeng.ChannelStatisticsEvent;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.videoplayer.CustomInterface.onRecyclerViewScrollListener;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.elnonor.utils.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FragmentWorld extends BottomMainBaseFragment {
    /**
     * Time in milliseconds when the current channel became visible; it is reset on every page
     * selection and after each successful fetch, so a reported duration covers one channel only.
     */
    private long startRecordPageDurationTime;
    /**
     * Title of the previously shown channel, passed together with the new title to the next
     * statistics event.
     */
    private String lastChannelName = "";
    private ActivityMainTab mActivity;
    /**
     * Running sum of vertical scroll deltas from every child channel list; it is only accumulated
     * here.
     */
    private int scrollY;
    /**
     * Kept so that onDestroy can cancel a channel request that is still pending.
     */
    private Disposable mChannelDisposable;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not an ActivityMainTab; onCreate depends on
        // this field being set first.
        mActivity = (ActivityMainTab) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter wraps mChannels itself, so the clear and addAll in the fetch callback reach
        // it once it is notified.
        mSecondContentViewPagerAdapter = new ViewPagerAdapterWorld(getChildFragmentManager(), mChannels);
        mActivity.setFragmentWorld(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.xxx_layout);
        mLeftIcon.setVisibility(View.VISIBLE);
        logger.info("world side find " + mPagerSlidingTabsLayout);

        mViewPagerColumn.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a selection made before channels load or beyond the list's end;
                // the hot-word refresh below still runs in that case.
                if (mChannels != null && mChannels.size() > 0 && position < mChannels.size()) {
                    CategoryInfo realChannelInfo = mChannels.get(position);
                    // Example: clock started at 10,000 ms and page selected at 25,000 ms gives
                    // 15,000 ms reported for the channel being left.
                    long durationTime = System.currentTimeMillis() - startRecordPageDurationTime;
                    LogUtil.Le("FragmentWorld", "頁面內 duration = " + durationTime);
                    ChannelStatisticsEvent event = new ChannelStatisticsEvent(realChannelInfo.title, lastChannelName, durationTime);
                    event.statisticsEvent(getContext());
                    lastChannelName = realChannelInfo.title;
                    startRecordPageDurationTime = System.currentTimeMillis();
                    updateNavigationStyle(realChannelInfo);
                }
                setSearchTextRandomHotWord();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateNavigationStyle(CategoryInfo realChannelInfo) {

        // Skin colors serve as fallbacks whenever the channel supplies no usable color string.
        int menuBarBackground = SkinManager.getInstance().getColor(R.color.home_status_bar_mask);
        int navBackground = SkinManager.getInstance().getColor(R.color.home_menu_bar_background);
        int navTextColorSelected = SkinManager.getInstance().getColor(R.color.home_menu_bar_text_selected);
        int navTextColor = SkinManager.getInstance().getColor(R.color.home_menu_bar_text);
        int menu_bar_background = parseMenuColor(realChannelInfo.menu_bar_background, navBackground);
        int menu_bar_text_selected = parseMenuColor(realChannelInfo.menu_bar_text_selected, navTextColorSelected);
        int menu_bar_text_color = parseMenuColor(realChannelInfo.menu_bar_text, navTextColor);

        // With no channel background, the status bar takes the separate skin mask color rather
        // than the nav background fallback; otherwise it matches the tab background.
        if (TextUtils.isEmpty(realChannelInfo.menu_bar_background)) {
            setStatusBarDark(menuBarBackground);
        } else {
            setStatusBarDark(menu_bar_background);
        }

        mTabsContainerView.setBackgroundColor(menu_bar_background);
        mWorldSearchRl.setBackgroundColor(menu_bar_background);
        mPagerSlidingTabsLayout.setTextUnselectedColor(menu_bar_text_color);
        mPagerSlidingTabsLayout.setTextSelectedColor(menu_bar_text_selected);

    }

    private int parseMenuColor(String realChannelInfo, int menu_bar_background) {
        if (TextUtils.isEmpty(realChannelInfo)) {
            return menu_bar_background;
        }
        if (realChannelInfo.startsWith("@")) {
            String realChannelInfo1 = realChannelInfo.substring(1, realChannelInfo.length());
            int i = getResources().getIdentifier(realChannelInfo1, "color", IfengApplication.getAppContext().getPackageName());
            if (i != 0) {
                menu_bar_background = getResources().getColor(i);
            }
        } else if (realChannelInfo.startsWith("#")) {
            try {
                menu_bar_background = Color.parseColor(realChannelInfo);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return menu_bar_background;
    }

    /**
     * Both overloads require the host activity to be a BaseActivity; this one uses opaque black.
     */
    public void setStatusBarDark() {
        ((BaseActivity) getActivity()).setStatusBarDark(0xff000000);
    }

    public void setStatusBarDark(int color) {
        ((BaseActivity) getActivity()).setStatusBarDark(color);
    }

    public void setStatusBarLight(int color) {
        ((BaseActivity) getActivity()).setStatusBarLight(color);
    }

    /**
     * Uses opaque white as the default light status bar color.
     */
    public void setStatusBarLight() {
        ((BaseActivity) getActivity()).setStatusBarLight(0xffffffff);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        logger.info("FragmentWorld onAttachFragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        logger.info("FragmentWorld onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logger.info("FragmentWorld onDetach");
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.info("FragmentWorld onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.info("FragmentWorld onStop");
    }

    @Override
    public void onDestroy() {
        // Disposing stops the request's callbacks from touching adapter and views after the
        // fragment is destroyed.
        if (mChannelDisposable != null) {
            mChannelDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        requestNet();

    }

    private void requestChannelData(String channelName) {
        // The request runs on the io scheduler and results arrive on the main thread, because the
        // callbacks update the adapter and views.
        mChannelDisposable = ServerV2.getElnoNorContentApi().video().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CategoryInfo>>() {
            @Override
            public void accept(List<CategoryInfo> channels) throws Exception {
                // An empty response shows the error state only when nothing is displayed yet;
                // channels loaded earlier stay on screen.
                if (channels == null || channels.size() == 0) {
                    if (ListUtils.isEmpty(mChannels)) {
                        updateViewStatus(Status.DATA_ERROR);
                    }
                    return;
                }
                CategoryInfo realChannelInfo = channels.get(0);
                // The first channel is reported with its own title in both positions and zero
                // duration, seeding the tracking that onPageSelected continues.
                new ChannelStatisticsEvent(realChannelInfo.title, realChannelInfo.title, 0L).statisticsEvent(getContext());
                lastChannelName = realChannelInfo.title;
                startRecordPageDurationTime = System.currentTimeMillis();
                // Replaces the contents of the list shared with the adapter.
                mChannels.clear();
                mChannels.addAll(channels);
                // Notification must follow the list replacement; the overridden method also
                // rebuilds the tab strip.
                mSecondContentViewPagerAdapter.notifyDataSetChanged();

                logger.info("tree FragmentHome requestChannelData");
                // Runs after the adapter has its pages, so setCurrentItem can reach the redirect
                // target.
                checkRedirect(channels);
                if (!mChannels.isEmpty()) {
                    mTabsContainerView.setVisibility(View.VISIBLE);
                }
                updateViewStatus(Status.REQUEST_NET_SUCCESS);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // Any request error switches the view to the failure state.
                updateViewStatus(Status.REQUEST_NET_FAIL);
            }
        });
    }


    /**
     * Applies a one-shot category_key tag left on the pager. The tag is cleared before the search,
     * so the redirect happens once. If no channel _id matches, pos stays 0 and the pager goes to
     * the first channel. Example: key matches index 3 while page 0 shows, so setCurrentItem(3) is
     * called.
     */
    private void checkRedirect(List<CategoryInfo> channels) {
        if (channels == null || channels.size() == 0) {
            return;
        }
        if (mViewPagerColumn.getTag(R.id.category_key) != null) {
            String category_key = mViewPagerColumn.getTag(R.id.category_key).toString();
            mViewPagerColumn.setTag(R.id.category_key, null);
            int pos = 0;
            logger.info("category key is " + category_key);
            for (int i = 0; i < channels.size(); i++) {
                if (category_key.equals(channels.get(i)._id)) {
                    pos = i;
                    break;
                }
            }
            if (pos != mViewPagerColumn.getCurrentItem()) {
                mViewPagerColumn.setCurrentItem(pos);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            System.out.println("asjdflkafas;fajslfjaslfjasf");
        }
    }

    public ViewPagerColumn getViewPager(){
        return mViewPagerColumn;
    }

    @Override
    protected void requestNet() {
        // Loading state is shown first; the callbacks then replace it with success, failure or
        // data error.
        updateViewStatus(Status.LOADING);
        requestChannelData("视界");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any active video player is released on every hide or show change.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();

        if (!hidden) {
            System.out.println("asjdflkafas;fajslfjaslfjasf");
            // A redirect tagged while hidden is applied on return. Moving to the same page fires
            // no selection, so the style for the current page is applied directly below.
            checkRedirect(mChannels);
            if (mChannels!=null&&mChannels.size()>0)
            updateNavigationStyle(mChannels.get(mViewPagerColumn.getCurrentItem()));


        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Keeps the child fragment manager so that refreshCurrentFragmentData can search the live page
     * fragments.
     */
    public class ViewPagerAdapterWorld extends BaseNavigationAdapter {
        private FragmentManager mFragmentManager;

        public ViewPagerAdapterWorld(FragmentManager fm, List<CategoryInfo> channels) {
            super(fm, channels);
            mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            CategoryInfo categoryInfo = (CategoryInfo) getChannels().get(position);
            int channelType = categoryInfo.channel_type;
            String columnId = categoryInfo._id;
            Bundle bundle = new Bundle();
            Fragment fragment;
            bundle.putString("channel_name", categoryInfo.title);
            bundle.putString("channelId", categoryInfo._id);
            bundle.putParcelable("channel_info", categoryInfo);
            // Mapping: 2 gives WorldCommomFragmentV3, 3 TrumpsFragment, 4 HomeHotpointFragment, 5
            // H5Fragment, and any other value AbNormalFragment. Every page receives channel_name,
            // channelId and channel_info arguments.
            if (2 == channelType) {
                fragment = new WorldCommomFragmentV3();
            } else if (4 == channelType) {
                fragment = new HomeHotpointFragment();
            } else if (3 == channelType) {
                fragment = new TrumpsFragment();
            } else if (5 == channelType) {
                fragment = new H5Fragment();
            } else {
                fragment = new AbNormalFragment();
            }
            fragment.setArguments(bundle);
            // Only ChannelBaseFragment pages report scrolling to this fragment.
            if (fragment instanceof ChannelBaseFragment) {
                ((ChannelBaseFragment) fragment).setOnRecyclerViewScrollListener(new onRecyclerViewScrollListener() {
                    @Override
                    public void onScrollListener(int dx, int dy) {
                        scrollY = scrollY + dy;
                        // Deltas between -10 and 10 pixels leave mViewVisibilityOrGone unchanged,
                        // so small scrolls do not toggle it.
                        if (dy > 10) {
                            mViewVisibilityOrGone.setCurrentMove(true);
                        }
                        if (dy < -10) {
                            mViewVisibilityOrGone.setCurrentMove(false);
                        }
                    }
                });
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return getChannels() != null ? getChannels().size() : 0;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // The null check covers notifications that arrive before the tab layout exists.
            if (mPagerSlidingTabsLayout != null)
                mPagerSlidingTabsLayout.notifyDataSetChanged();
        }

        @Override
        @Nullable
        public CharSequence getPageTitle(int position) {
            // An out-of-range position yields an empty title instead of throwing.
            if (getChannels() == null || position >= getChannels().size())
                return "";
            return ((CategoryInfo) getChannels().get(position)).title;
        }

        /**
         * Finds the WorldCommomFragmentV3 whose channel id equals the current page's id and, when
         * isOnRefresh is true, scrolls it to the top and refreshes it. The loop stops at the first
         * match, and pages of other types are never refreshed.
         */
        public void refreshCurrentFragmentData(boolean isOnRefresh) {
            if (mFragmentManager == null) {
                return;
            }
            String currentColumnId = getChannelIdByPosition(mViewPagerColumn.getCurrentItem());
            if (currentColumnId == null) {
                return;
            }
            List<Fragment> fragments = mFragmentManager.getFragments();
            if (fragments == null) {
                return;
            }
            for (Fragment fragment : fragments) {
                if (!(fragment instanceof WorldCommomFragmentV3)) {
                    continue;
                }
                WorldCommomFragmentV3 commonFragment = (WorldCommomFragmentV3) fragment;
                if (!currentColumnId.equals(commonFragment.getChannel_id())) {
                    continue;
                }
                if (isOnRefresh && (commonFragment instanceof WorldCommomFragmentV3)) {
                    commonFragment.returnTopAndRefresh();
                }
                break;
            }
        }

        /**
         * 根据位置获取channelId
         *
         * @param position 视图下标位置
         * @return channelId
         */
        public String getChannelIdByPosition(int position) {
            // Returns an empty string for an empty list, a position past the end or a null entry.
            if (!ListUtils.isEmpty(getChannels()) && position < getChannels().size()
                    && getChannels().get(position) != null) {
                return ((CategoryInfo) getChannels().get(position))._id;
            }
            return "";
        }

        /**
         * Linear search returning the first matching index, or -1 when absent; columnId must not
         * be null, since equals is called on it.
         */
        public int getChannelPositionById(String columnId) {
            int position = -1;
            for (int i = 0; i < getChannels().size(); i++) {
                if (columnId.equals(((CategoryInfo) getChannels().get(i))._id)) {
                    position = i;
                    break;
                }
            }
            return position;
        }
    }
}
