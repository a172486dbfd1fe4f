/*
 * Shows the user's history in swipeable tabs. Tab titles come from a string array, and one
 * fragment is built for each title into a shared array. An inner FragmentPagerAdapter reads that
 * array to feed a ViewPager. A header text toggles edit mode on the current page, and its label
 * follows the result. Leaving a page turns off edit mode on the page left behind. A login banner
 * is shown while no token is stored, and a receiver for "loginCast" hides it once state 1 arrives.
 * The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.ui.fragment.HistoryBaseFragment;
import com.tortemex.newvideo.ui.fragment.HistoryLiveFragment;
import com.tortemex.newvideo.ui.fragment.HistoryNewsFragment;
import com.tortemex.newvideo.ui.fragment.HistoryVideoFragment;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.CustomInterface.onDeleteClick;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;

/**
 * 历史记录
 */
public class HistoryActivity extends BaseFragmentActivity {
    /**
     * Tab titles from R.array.mine_history. Their count fixes both the adapter's page count and
     * the size of pages.
     */
    private String[] HistoryPages;

    private PagerSlidingTabStrip mTabLayout;
    private ViewPager mViewPager;
    private HistoryPagerAdapter mHistoryPagerAdapter;
    /**
     * Shared by the activity and the adapter: index i holds the fragment for tab i. The page
     * listener, the edit button and getItem all read it, and instantiateItem overwrites entries
     * with fragments handed back by the manager.
     */
    private HistoryBaseFragment[] pages;
    private TextView mEdit;
    private ImageView mBack;
    private RelativeLayout mHistoryLogin;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
        // initViews runs before the receiver is registered, so mHistoryLogin is already assigned
        // when a broadcast can arrive.
        initViews();
        registerLoginBroadcast();
    }

    private void initViews() {
        HistoryPages = getResources().getStringArray(R.array.mine_history);
        pages = new HistoryBaseFragment[HistoryPages.length];

        mHistoryPagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager(), HistoryPages);
        mTabLayout = (PagerSlidingTabStrip) findViewById(R.id.history_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.history_viewPager);
        mEdit = (TextView) findViewById(R.id.head_right);
        mBack = (ImageView) findViewById(R.id.head_back);
        mHistoryLogin = (RelativeLayout) findViewById(R.id.rl_history_login);
        // A null or empty token shows the login banner; any token hides it.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            mHistoryLogin.setVisibility(View.VISIBLE);
        } else {
            mHistoryLogin.setVisibility(View.GONE);
        }

        mViewPager.setAdapter(mHistoryPagerAdapter);
        mTabLayout.setViewPager(mViewPager);
        // Position 0 gets the news fragment, 1 the video fragment, and every later position a live
        // fragment. With three titles that gives news, video, live. Each fragment gets a delete
        // callback that resets the header label to "編輯".
        for (int i = 0; i < HistoryPages.length; i++) {
            switch (i) {
                case 1:
                    pages[i] = new HistoryVideoFragment();
                    pages[i].setOnDeleteClick(new onDeleteClick() {
                        @Override
                        public void delete() {
                            mEdit.setText("編輯");
                        }
                    });
                    break;
                case 0:
                    pages[i] = new HistoryNewsFragment();
                    pages[i].setOnDeleteClick(new onDeleteClick() {
                        @Override
                        public void delete() {
                            mEdit.setText("編輯");
                        }
                    });
                    break;
                default:
                    pages[i] = new HistoryLiveFragment();
                    pages[i].setOnDeleteClick(new onDeleteClick() {
                        @Override
                        public void delete() {
                            mEdit.setText("編輯");
                        }
                    });
                    break;
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 to match the ViewPager's initial page. It records which page to take out
            // of edit mode on the next switch.
            int lastPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ZLog.d("History", "page selected " + position);
                // Uses the page being left, not the new one. For example, swiping from 0 to 1
                // toggles page 0 back if it was in edit mode.
                HistoryBaseFragment fragment = pages[lastPosition];
                if (fragment.isEdit()) {
                    fragment.toggleMode();
                }
                // The label is reset on every page change, whatever the incoming page's state.
                mEdit.setText(R.string.edit);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleMode's boolean picks the label: true shows cancel, false shows edit.
                if (pages[mViewPager.getCurrentItem()].toggleMode()) {
                    mEdit.setText(R.string.cancel);
                } else {
                    mEdit.setText(R.string.edit);
                }
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mHistoryLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens login. The banner is hidden later by mLoginReceiver when the login
                // broadcast arrives.
                IntentUtils.startLoginActivity(HistoryActivity.this);
            }
        });
    }


    /**
     * Page count and titles come from its own copy of the title array. Fragments come from the
     * outer pages array.
     */
    class HistoryPagerAdapter extends FragmentPagerAdapter {
        private String[] historyPages;


        public HistoryPagerAdapter(FragmentManager topicActivity, @NonNull String[] pages) {
            super(topicActivity);
            this.historyPages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the prebuilt fragment. FragmentPagerAdapter calls getItem only when the
            // fragment manager holds no fragment for that position.
            return pages[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After the activity is recreated, the manager can return a restored fragment instead
            // of pages[position]. That fragment is then given the delete callback and stored, so
            // the edit toggle and page listener act on the fragment actually shown.
            HistoryBaseFragment fragment = (HistoryBaseFragment) super.instantiateItem(container, position);
            if (fragment != pages[position]) {
                fragment.setOnDeleteClick(new onDeleteClick() {
                    @Override
                    public void delete() {
                        mEdit.setText("編輯");
                    }
                });
                pages[position] = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return historyPages.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return historyPages[position];
        }
    }

    private void registerLoginBroadcast() {
        IntentFilter mIntentFilter = new IntentFilter();
        // The same action string HybridActivity listens for.
        mIntentFilter.addAction("loginCast");
        registerReceiver(mLoginReceiver, mIntentFilter);
    }

    private final BroadcastReceiver mLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("loginCast")) {
                // A missing "state" extra reads as 2, so only an explicit 1 hides the banner. No
                // branch shows the banner again.
                int loginState = intent.getIntExtra("state", 2);
                if (loginState == 1) {
                    mHistoryLogin.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        unregisterReceiver(mLoginReceiver);
    }

}
