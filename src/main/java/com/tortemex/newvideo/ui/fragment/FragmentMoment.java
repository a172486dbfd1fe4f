/*
 * Hosts a tabbed pager of channels. requestNet fetches the channel list for a fixed parent id and
 * fills the base class's channel list, and setFragment chooses which page fragment to build for
 * each tab position. The request is kept in a CompositeDisposable that is cleared in onDestroy, so
 * a response that arrives afterwards is not delivered. Once its view exists, the fragment
 * registers itself with the main tab activity when that is its host.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tortemex.newvideo.bean.CategoryInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.activity.ActivityMainTab;
import com.tortemex.newvideo.ui.basic.BaseLiveMomentFragment;
import com.tortemex.newvideo.ui.basic.Status;
import com.tortemex.newvideo.umeng.ChannelStatisticsEvent;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.tortemex.video.core.utils.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FragmentMoment extends BaseLiveMomentFragment {
    /**
     * Parent id sent to awhileOrLive to select which channels are returned.
     */
    private String parent_id = "awhile";
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Registers itself only when hosted by ActivityMainTab; any other host is skipped.
        if (activity instanceof ActivityMainTab) {
            ((ActivityMainTab) activity).setFragmentMoment(this);
        }
    }
    @Override
    protected Fragment setFragment(int position) {
        // Position 1 gets a feed list with display type 5. Every other position, including 0, gets
        // a TuiJianMomentFragment.
        if (position == 1) {
            FeedListFragment fragment = new FeedListFragment();
            fragment.setDisplayType(5);
            return fragment;
        }
        return new TuiJianMomentFragment();
    }
    /**
     * Exposes the base class's pager to callers outside the fragment.
     */
    public ViewPagerColumn getViewPager() {
        return mViewPagerColumn;
    }

    /**
     * 根据parent_id 请求栏目
     */
    @Override
    protected void requestNet() {
        // Shows the loading state before the request starts. Each outcome below replaces it with a
        // result state.
        updateViewStatus(Status.LOADING);
        mDisposables.add(ServerV2.getElnoNorContentApi()
                .awhileOrLive(parent_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CategoryInfo>>() {
                               @Override
                               public void accept(List<CategoryInfo> categoryInfoList) throws Exception {
                                   // An empty or null response shows the error page only when no
                                   // channels are loaded yet. Tabs that already exist stay on
                                   // screen.
                                   if (categoryInfoList == null || categoryInfoList.size() == 0) {//数据为空
                                       if (ListUtils.isEmpty(mChannels)) {//列表为空才显示错误页面
                                           updateViewStatus(Status.DATA_ERROR);
                                       }
                                       return;
                                   }
                                   // The first category is the default: it is reported as a
                                   // channel event and decides the navigation style.
                                   CategoryInfo defaultCategoryInfo = categoryInfoList.get(0);
                                   new ChannelStatisticsEvent(
                                           defaultCategoryInfo.title,
                                           defaultCategoryInfo.title,
                                           0L).statisticsEvent(getContext());

                                   // Channels are filled only once. A later successful request
                                   // keeps the existing tabs and just refreshes the pager adapter.
                                   if (mChannels == null || mChannels.isEmpty()) {
                                       mChannels.addAll(categoryInfoList);
                                   }
                                   mSecondContentViewPagerAdapter.notifyDataSetChanged();
                                   if (!mChannels.isEmpty()) {
                                       mTabsContainerView.setVisibility(View.VISIBLE);
                                   }
                                   updateViewStatus(Status.REQUEST_NET_SUCCESS);
                                   updateNavigationStyle(defaultCategoryInfo);
                               }
                           }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Any network or parsing error switches to the request-failed state,
                        // whether or not tabs are already shown.
                        updateViewStatus(Status.REQUEST_NET_FAIL);
                    }
                }
                ));
    }

    @Override
    public void onDestroy() {
        // Clearing before super disposes any request still running, so its callbacks do not touch
        // views after destruction.
        mDisposables.clear();
        super.onDestroy();
    }
}
