package com.tortemex.newvideo.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elnonor.route.RouteManagerProvider;
import com.tortemex.newvideo.business.home.fragment.AbNormalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab host of the main screen. Each tab is given an app URI instead of a fragment class:
 * the tab's fragment is made from that URI through the route manager the first time the tab is
 * shown, then kept and only shown or hidden on later switches (its view stays). A URI the route table does
 * not know gets an AbNormalFragment, which offers an upgrade.
 */
public class ElnonorFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    private TabInfo mLastTab;

    public static final class TabInfo {
        private final String tag;
        private final String uri;
        private final Bundle args;
        private Fragment fragment;

        TabInfo(String tag, String uri, Bundle args) {
            this.tag = tag;
            this.uri = uri;
            this.args = args;
        }

        public String getTag() {
            return tag;
        }

        public String getUri() {
            return uri;
        }

        public Bundle getArgs() {
            return args;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }

    /**
     * The tab host's own content is an empty view: fragments live in the container given to setup.
     */
    private static class DummyTabFactory implements TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public ElnonorFragmentTabHost(Context context) {
        super(context, null);
    }

    public ElnonorFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, String uri, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(mContext));
        TabInfo info = new TabInfo(tabSpec.getTag(), uri, args);
        // A fragment the fragment manager restored (the activity was recreated) is kept for its tab,
        // hidden until the tab is shown.
        info.fragment = mFragmentManager.findFragmentByTag(info.tag);
        if (info.fragment != null && !info.fragment.isHidden()) {
            mFragmentManager.beginTransaction().hide(info.fragment).commitNowAllowingStateLoss();
        }
        mTabs.add(info);
        // The first tab added becomes current here, which shows its fragment.
        addTab(tabSpec);
    }

    /**
     * Removes every tab and its fragment, so the tabs can be built again from a new menu.
     */
    public void clear() {
        FragmentTransaction ft = null;
        for (TabInfo tab : mTabs) {
            if (tab.fragment != null) {
                if (ft == null) {
                    ft = mFragmentManager.beginTransaction();
                }
                ft.remove(tab.fragment);
            }
        }
        if (ft != null) {
            ft.commitNowAllowingStateLoss();
        }
        mTabs.clear();
        mLastTab = null;
        clearAllTabs();
    }

    public List<TabInfo> getTabInfo() {
        return mTabs;
    }

    public TabInfo getTabInfoForIndex(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return null;
        }
        return mTabs.get(index);
    }

    public TabInfo getTabInfoForTag(String tag) {
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tag)) {
                return tab;
            }
        }
        return null;
    }

    public TabInfo getCurrentTabInfo() {
        return getTabInfoForIndex(getCurrentTab());
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = getTabInfoForTag(tabId);
        if (newTab != null && mLastTab != newTab) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (mLastTab != null && mLastTab.fragment != null) {
                ft.hide(mLastTab.fragment);
            }
            if (newTab.fragment == null) {
                newTab.fragment = RouteManagerProvider.getInstance().getRoute().createFragment(newTab.uri, mContext);
                if (newTab.fragment == null) {
                    newTab.fragment = new AbNormalFragment();
                }
                if (newTab.args != null) {
                    Bundle arguments = newTab.fragment.getArguments();
                    if (arguments == null) {
                        newTab.fragment.setArguments(new Bundle(newTab.args));
                    } else {
                        arguments.putAll(newTab.args);
                    }
                }
                ft.add(mContainerId, newTab.fragment, newTab.tag);
            } else {
                ft.show(newTab.fragment);
            }
            mLastTab = newTab;
            ft.commitNowAllowingStateLoss();
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }
}
