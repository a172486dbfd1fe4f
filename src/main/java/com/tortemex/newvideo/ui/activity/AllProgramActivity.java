/*
 * Fetches the video category list when the activity is created and shows one pager page and one
 * tab per category, each page a WeMediaFragment. The pager, its adapter and the tab strip are
 * wired together before the request starts. The asynchronous result therefore only appends to
 * mChannels and notifies the adapter, which also refreshes the tab strip. The back icon and the
 * hardware back key both set RESULT_OK and finish, and the search icon opens
 * SearchProgramActivity. The request's subscription is kept so onDestroy can dispose it.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.CategoryInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.ui.fragment.WeMediaFragment;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.tortemex.video.core.utils.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AllProgramActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ViewPagerColumn mViewPagerColumn;
    private ImageView mBackIv;
    private ImageView mSearchIv;
    /**
     * Holds the category request so onDestroy can cancel it if the activity goes away before the
     * response arrives.
     */
    private Disposable mDisposable;

    protected PagerSlidingTabStrip mPagerSlidingTabsLayout;
    protected WeMadiaViewPagerAdapter mSecondContentViewPagerAdapter;
    /**
     * Shared by the request callback and the pager adapter: the adapter reads its page count,
     * titles and ids from this list, in list order.
     */
    protected List<CategoryInfo> mChannels = new ArrayList<>();//二级频道列表


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_wemedia);
        setStatusBarLight(Color.WHITE);
        // Order matters: initAdapter uses the views found by initView, and initData's callback
        // notifies the adapter that initAdapter creates.
        initView();
        initAdapter();
        initData();
    }

    private void initData() {
        requestData();
    }

    private void requestData() {
        // The request runs on the io scheduler and delivers on the main thread, so mChannels is
        // changed and the adapter notified on the UI thread, as PagerAdapter requires.
        mDisposable = ServerV2.getElnoNorContentApi().video()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CategoryInfo>>() {
                    @Override
                    public void accept(List<CategoryInfo> channelInfoList) throws Exception {
                        if (channelInfoList != null && channelInfoList.size() != 0) {
                            CategoryInfo childrenCategoryInfo = channelInfoList.get(0);
                            // Categories are appended rather than replacing the list, so a
                            // repeated response adds its entries after the existing tabs.
                            mChannels.addAll(channelInfoList);
                            mSecondContentViewPagerAdapter.notifyDataSetChanged();
                            logger.info("tree FragmentHome requestChannelData");

                            if (!mChannels.isEmpty()) {
                                // The tab strip is set visible only when there is at least one
                                // category to show.
                                mPagerSlidingTabsLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (ListUtils.isEmpty(mChannels)){

                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed; the pager keeps whatever pages it already had.
                        throwable.printStackTrace();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initAdapter() {
        mSecondContentViewPagerAdapter = new WeMadiaViewPagerAdapter(getSupportFragmentManager());
        mViewPagerColumn.setAdapter(mSecondContentViewPagerAdapter);
        // Binding the strip to the pager makes the tabs use getPageTitle and follow page swipes.
        mPagerSlidingTabsLayout.setViewPager(mViewPagerColumn);
    }

    private void initView() {
        mViewPagerColumn = findViewById(R.id.viewPager_program_type);
        mPagerSlidingTabsLayout=findViewById(R.id.slide_tab_program_type);
        mBackIv = findViewById(com.elnonor.video.R.id.iv_back);
        mSearchIv = findViewById(R.id.tv_search);
        mBackIv.setOnClickListener(this);
        mSearchIv.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.elnonor.video.R.id.iv_back) {
            // The caller receives RESULT_OK whichever way the screen is closed, here and in
            // onKeyUp.
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.tv_search) {
            startActivity(new Intent(this, SearchProgramActivity.class));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK);
                finish();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Builds a fresh WeMediaFragment for each position from mChannels; FragmentStatePagerAdapter
     * may destroy off-screen pages and call getItem again later.
     */
    public class WeMadiaViewPagerAdapter extends FragmentStatePagerAdapter {

        private FragmentManager mFragmentManager;

        public WeMadiaViewPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            CategoryInfo categoryInfo = mChannels.get(position);
            Bundle bundle = new Bundle();
            // The first page always gets an empty channelId, later pages their category's _id;
            // with categories [A, B], page 0 gets "" and page 1 gets B._id.
            if (position > 0) {
                bundle.putString("channelId", categoryInfo._id);
            } else {
                bundle.putString("channelId", "");
            }
            WeMediaFragment favorFragment = new WeMediaFragment();
            favorFragment.setArguments(bundle);
            return favorFragment;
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
            super.notifyDataSetChanged();
            if (mPagerSlidingTabsLayout!=null) {
                mPagerSlidingTabsLayout.notifyDataSetChanged();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Out-of-range positions give an empty title instead of throwing.
            return mChannels == null || position >= mChannels.size()
                    ? "" : mChannels.get(position).title;
        }
    }
}
