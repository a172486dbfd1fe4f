/*
 * Base fragment for a channel tab strip over a ViewPager whose pages come from the subclass, with
 * a per-channel colour theme and a loading/error overlay. Subclasses fill mChannels, call
 * notifyDataSetChanged on the adapter and supply a page per position through setFragment.
 * requestNet runs once after the activity is created and again whenever the status area is tapped.
 * On each page selection the tab bar and status bar are restyled from the selected CategoryInfo,
 * and a statistics event records how long the previous channel was shown. The adapter tracks the
 * primary page so that hiding or showing this fragment is forwarded to it.
 */
package com.tortemex.newvideo.ui.basic;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.CategoryInfo;
import com.tortemex.newvideo.ui.fragment.BusinessLiveFragment;
import com.tortemex.newvideo.ui.fragment.DiscoverFragment;
import com.tortemex.newvideo.ui.fragment.TuiJianMomentFragment;
import com.tortemex.newvideo.umeng.ChannelStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * 带频道导航栏和ViewPager的Fragment基类
 * 1、处理顶部频道导航栏及其样式
 * 2、处理请求状态界面
 */
public abstract class BaseLiveMomentFragment extends SuperBaseFragment {


    protected ViewPagerColumn mViewPagerColumn;
    protected PagerSlidingTabStrip mPagerSlidingTabsLayout;
    protected LiveViewPagerAdapter mSecondContentViewPagerAdapter;// 第二间 ViewPager Adapter
    protected List<CategoryInfo> mChannels = new ArrayList<>();  //各个频道列表
    protected ImageView mImageViewStatus;
    protected TextView mTextViewStatus;
    protected RelativeLayout mStatusView;  //请求返回状态界面
    protected RelativeLayout mRlStatus;
    protected Status currentStatus;
    protected Animation mAnimation;
    protected View mTabsContainerView;
    private ImageView mSearchIv;
    /**
     * Start of the interval reported in the next channel statistics event; set in onCreate and
     * reset on each page selection.
     */
    private long startRecordPageDurationTime;
    /**
     * Title of the channel selected before the current one; empty until the first selection, so
     * the first event carries an empty previous name.
     */
    private String lastChannelName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the child fragment manager so the pages belong to this fragment. The adapter exists
        // before any view and is attached to the pager in onViewCreated.
        mSecondContentViewPagerAdapter = new LiveViewPagerAdapter(getChildFragmentManager());
        startRecordPageDurationTime = System.currentTimeMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        mViewPagerColumn = (ViewPagerColumn) view.findViewById(R.id.viewPager_live_type);
        mPagerSlidingTabsLayout = (PagerSlidingTabStrip) view.findViewById(R.id.slide_tab_live_type);
        mSearchIv = (ImageView) view.findViewById(R.id.moment_search);
        mTabsContainerView = view.findViewById(R.id.live_nav_layout);
        mStatusView = (RelativeLayout) view.findViewById(R.id.rl_content);
        mRlStatus = (RelativeLayout) view.findViewById(R.id.rl_status_content);
        mImageViewStatus = (ImageView) view.findViewById(R.id.iv_status_ifeng_tv);
        mTextViewStatus = (TextView) view.findViewById(R.id.tv_status_hint_ifengtv);
        mViewPagerColumn.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selections outside the channel list are ignored, so no event is sent and no
                // styling changes.
                if(mChannels == null || mChannels.size() <= 0 || position >= mChannels.size()){
                    return;
                }
                String currentChannelName = mChannels.get(position).title;  // 当前频道名
                // Milliseconds since the previous selection, or since onCreate for the first one.
                // For example, switching 8 seconds after reaching a channel reports 8000 with the
                // new and previous titles.
                long duration = System.currentTimeMillis() - startRecordPageDurationTime;
                new ChannelStatisticsEvent(currentChannelName, lastChannelName, duration).statisticsEvent(getContext());
                CategoryInfo categoryInfo = mChannels.get(position);
                updateNavigationStyle(categoryInfo);
                lastChannelName = currentChannelName;
                // Resetting here starts timing the newly selected channel.
                startRecordPageDurationTime = System.currentTimeMillis();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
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
        mViewPagerColumn.setAdapter(mSecondContentViewPagerAdapter);
        mPagerSlidingTabsLayout.setViewPager(mViewPagerColumn);
        mSearchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.toSearchActivity(getContext(),"");
            }
        });
        mRlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the status area retries through the subclass's requestNet.
                requestNet();
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        // The first request happens here, after onCreateView and onViewCreated have found the
        // status views, so requestNet can update the overlay.
        initData();
    }

    /**
     * 更新导航栏的样式
     * 频道切换的时候，这个方法需要执行
     *
     * @param categoryInfo 当前频道
     */
    public void updateNavigationStyle(CategoryInfo categoryInfo) {
        //设置默认颜色
        int defaultStatusColor = SkinManager.getInstance().getColor(R.color.home_status_bar_mask);
        // Skin defaults are read on every call, so they follow the current skin; the channel's own
        // strings override them when parseMenuColor can resolve them.
        int defaultMenuBarColor = SkinManager.getInstance().getColor(R.color.home_menu_bar_background);
        int defaultSelectMenuBarTextColor = SkinManager.getInstance().getColor(R.color.home_menu_bar_text_selected);
        int defaultMenuBarTextColor = SkinManager.getInstance().getColor(R.color.home_menu_bar_text);

        int cacheMenuColor = parseMenuColor(categoryInfo.menu_bar_background, defaultMenuBarColor);
        int cacheSelectMenuBarTextColor = parseMenuColor(categoryInfo.menu_bar_text_selected, defaultSelectMenuBarTextColor);
        int cacheMenuBarTextColor = parseMenuColor(categoryInfo.menu_bar_text, defaultMenuBarTextColor);

        // The status bar follows the raw string. An empty background uses the status-bar mask
        // colour; otherwise the resolved menu colour is used, which is the default menu bar colour
        // if the string could not be parsed. The host activity must be a BaseActivity or the cast
        // fails.
        if(TextUtils.isEmpty(categoryInfo.menu_bar_background)){
            ((BaseActivity) getActivity()).setStatusBarDark(defaultStatusColor);
        }else{
            ((BaseActivity) getActivity()).setStatusBarDark(cacheMenuColor);
        }
        // The tab container and both text colours are always set, so a channel without colours
        // puts the bar back to the skin defaults.
        mTabsContainerView.setBackgroundColor(cacheMenuColor);
        mPagerSlidingTabsLayout.setTextUnselectedColor(cacheMenuBarTextColor);
        mPagerSlidingTabsLayout.setTextSelectedColor(cacheSelectMenuBarTextColor);
    }

    private int parseMenuColor(String colorStr, int defaultColor) {
        if(TextUtils.isEmpty(colorStr)){
            return defaultColor;
        }else{
            if(colorStr.startsWith("@")) {
                // Strips only the leading '@', so "@home_menu_bar_text" looks up the colour
                // resource named home_menu_bar_text.
                String colorName = colorStr.substring(1, colorStr.length());
                int colorId = getResources().getIdentifier(colorName, "color", IfengApplication.getAppContext().getPackageName());
                if (colorId == 0) {
                    return defaultColor;
                }
                return getResources().getColor(colorId);
            }else if(colorStr.startsWith("#")){
                try {
                    return Color.parseColor(colorStr);
                } catch (IllegalArgumentException e) {
                    return defaultColor;
                }
            }
        }
        return defaultColor;
    }


    /**
     * 设置具体显示的Fragment
     *
     * @param position 页面位置
     * @return 该位置的Fragment
     */
    protected abstract Fragment setFragment(int position);


    private void initData() {
        requestNet();
    }

    /**
     * Called from initData after activity creation and from the status area's click listener.
     */
    protected abstract void requestNet();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again with channels loaded, the tab and status bar colours are reapplied for
        // the pager's current page. The primary page is then told whether it is displaying,
        // provided it is a SuperBaseFragment.
        if (!hidden && mChannels != null && mChannels.size() > 0) {
            CategoryInfo categoryInfo = mChannels.get(mViewPagerColumn.getCurrentItem());
            updateNavigationStyle(categoryInfo);
        }
        //显示
        if (mSecondContentViewPagerAdapter != null
                && mSecondContentViewPagerAdapter.currentFragment instanceof SuperBaseFragment) {
            ((SuperBaseFragment) mSecondContentViewPagerAdapter.currentFragment).setDisplaying(!hidden);
        }
    }

    /**
     * 第二间 频道列表上使用 PageView
     */
    public class LiveViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Page last passed to setPrimaryItem, which is the visible one; null until the pager first
         * sets a primary item.
         */
        public Fragment currentFragment;
        /**
         * Kept so refreshCurrentFragmentData can enumerate every page fragment currently added.
         */
        private FragmentManager mFragmentManager;


        public LiveViewPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this whenever a page needs a fragment instance, and
            // adds what is returned to the child manager.
            return setFragment(position);  //具体页面实现交给子类
        }

        @Override
        public int getCount() {
            // Page count is the channel list size, so after changing mChannels a subclass must
            // call notifyDataSetChanged for the pager to see it.
            return mChannels != null ? mChannels.size() : 0;
        }

        @Override
        public void notifyDataSetChanged() {
            // Overridden so the tab strip rebuilds its tabs whenever the pager data changes.
            super.notifyDataSetChanged();
            if (mPagerSlidingTabsLayout != null) {
                mPagerSlidingTabsLayout.notifyDataSetChanged();
            }
        }

        @Override
        public CharSequence getPageTitle(int index) {
            // Out-of-range positions give an empty title rather than throwing.
            return mChannels != null && index < mChannels.size() ? mChannels.get(index).title : "";
        }

        /**
         * 已添加的各页面返回顶部并刷新
         */
        public void refreshCurrentFragmentData(boolean isForce) {
            // Walks every fragment added to the child manager, not just the visible page, and asks
            // each of the three known page types to scroll to top and refresh; other fragments are
            // skipped.
            if (mFragmentManager == null) return;
            List<Fragment> fragments = mFragmentManager.getFragments();
            if (fragments == null) return;
            for (Fragment itemFragment : fragments) {
                if (itemFragment instanceof BusinessLiveFragment) {
                    ((BusinessLiveFragment) itemFragment).returnTopAndRefresh();
                } else if (itemFragment instanceof TuiJianMomentFragment) {
                    ((TuiJianMomentFragment) itemFragment).returnTopAndRefresh();
                } else if (itemFragment instanceof DiscoverFragment) {
                    ((DiscoverFragment) itemFragment).returnTopAndRefresh();
                }
            }
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            //记录当前（可见）的fragment
            currentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }


    protected void updateViewStatus(Status status) {
        // Follows the same flow as the activity's overlay, except that the two failure states also
        // paint the overlay background white. LOADING and success do not reset it, so after a
        // failure the overlay stays white. Repeated statuses are ignored, and FIRST, REFRESH and
        // LOAD_MORE change only currentStatus.
        if (currentStatus != status) {
            currentStatus = status;
            switch (status) {
                case LOADING:
                    mStatusView.setVisibility(View.VISIBLE);
                    mRlStatus.setVisibility(View.VISIBLE);
                    mImageViewStatus.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.common_loading));
                    // getContext() supplies the animation context here, so this must run while the
                    // fragment is attached.
                    mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.common_rotate_anim);
                    mImageViewStatus.startAnimation(mAnimation);
                    mTextViewStatus.setText(R.string.common_onloading);
                    break;
                case REQUEST_NET_SUCCESS:
                    if (mAnimation != null) {
                        mImageViewStatus.clearAnimation();
                    }
                    mStatusView.setVisibility(View.GONE);
                    break;
                case REQUEST_NET_FAIL:
                    if (mAnimation != null) {
                        mImageViewStatus.clearAnimation();
                    }
                    mStatusView.setVisibility(View.VISIBLE);
                    mStatusView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mRlStatus.setVisibility(View.VISIBLE);
                    mImageViewStatus.setImageResource(R.drawable.common_net_err);
                    mTextViewStatus.setText(R.string.common_net_useless_try_again);
                    break;
                case DATA_ERROR:
                    if (mAnimation != null) {
                        mImageViewStatus.clearAnimation();
                    }
                    mStatusView.setVisibility(View.VISIBLE);
                    mStatusView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mRlStatus.setVisibility(View.VISIBLE);
                    mImageViewStatus.setImageResource(R.drawable.common_net_err);
                    mTextViewStatus.setText(getString(R.string.common_load_data_error));
                    break;
            }
        }
    }
}
