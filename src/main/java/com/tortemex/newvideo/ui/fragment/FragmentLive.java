/*
 * Hosts the live tab, a two-page pager whose page 1 is a TV live fragment and whose other pages
 * are a business live fragment. requestNet fetches the channel categories under "live" on an IO
 * thread, then on the main thread filters them, refreshes the pager adapter and updates the view
 * status and navigation style. The isRequesting flag blocks overlapping requests and is cleared on
 * every exit path. onDestroyView disposes any pending request. Page selection and hidden-state
 * changes forward visibility to the TV live fragment.
 */
package com.tortemex.newvideo.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tortemex.newvideo.bean.CategoryInfo;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.activity.ActivityMainTab;
import com.tortemex.newvideo.ui.basic.BaseLiveMomentFragment;
import com.tortemex.newvideo.ui.basic.Status;
import com.tortemex.newvideo.umeng.ChannelStatisticsEvent;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.ViewPagerColumn;
import com.tortemex.video.core.utils.ListUtils;
import com.elrerex.subtitle.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FragmentLive extends BaseLiveMomentFragment {

    private BusinessLiveFragment businessLiveFragment;

    /**
     * Guards requestNet against overlapping calls; it is reset on success, empty result, error and
     * view destruction.
     */
    private boolean isRequesting;

    private Disposable requestDisposable;

    /**
     * 电视直播
     */
    private TvLiveFragment tvLiveFragment;

    private String parent_id="live";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // This cast requires the host activity to be ActivityMainTab and registers this fragment
        // with it.
        super.onViewCreated(view, savedInstanceState);
        ((ActivityMainTab) getActivity()).setFragmentLive(this);

        // Both child fragments are created here, so setFragment returns null if the pager asks for
        // a page before this point.
        tvLiveFragment = new TvLiveFragment();
        businessLiveFragment = new BusinessLiveFragment();

        mViewPagerColumn.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 通知电视直播页当前是否被选中
                if (position == 1) {
                    if (tvLiveFragment != null) {
                        tvLiveFragment.onFragmentHidden(true);
                    }
                } else {
                    if (tvLiveFragment != null) {
                        tvLiveFragment.onFragmentHidden(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        System.out.println("FragmentLive setUserVisibleHint " + isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        System.out.println("FragmentLive onHiddenChanged " + hidden);
        // Forwarding happens only while the TV page is current, passing true when this fragment
        // becomes visible.
        boolean isTvLiveHidden = mViewPagerColumn.getCurrentItem() == 1;
        if (isTvLiveHidden) {
            if (tvLiveFragment != null) {
                tvLiveFragment.onFragmentHidden(!hidden);
            }
        }

    }

    @Override
    protected void requestNet() {
        if(isRequesting) return;
        isRequesting = true;
        updateViewStatus(Status.LOADING);
        requestDisposable = ServerV2.getElnoNorContentApi().awhileOrLive(parent_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CategoryInfo>>() {
            @Override
            public void accept(List<CategoryInfo> list) throws Exception {
                if(list == null || list.size() == 0){
                    // An empty response keeps any channels already shown; the error state appears
                    // only when there is nothing to display.
                    if(ListUtils.isEmpty(mChannels)){
                        updateViewStatus(Status.DATA_ERROR);
                    }
                    isRequesting = false;
                    return;
                }
                // The first entry drives both the statistics event and the navigation style, even
                // if it is the filtered square entry.
                CategoryInfo titleInfo = list.get(0);
                new ChannelStatisticsEvent(titleInfo.title, titleInfo.title, 0L).statisticsEvent(getContext());
                mChannels.clear();
                for(int i = 0; i < list.size(); i ++){
                    CategoryInfo info = list.get(i);
                    // 过滤广场直播
                    if(!"live_square".equals(info._id))
                        mChannels.add(info);
                }
                mSecondContentViewPagerAdapter.notifyDataSetChanged();
                // The tab strip is only made visible here, never hidden, so it stays up from an
                // earlier load.
                if (!mChannels.isEmpty()) {
                    mTabsContainerView.setVisibility(View.VISIBLE);
                }
                updateViewStatus(Status.REQUEST_NET_SUCCESS);
                updateNavigationStyle(titleInfo);
                isRequesting = false;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // Failure shows the fail status even when channels from an earlier load are still
                // present.
                updateViewStatus(Status.REQUEST_NET_FAIL);
                isRequesting = false;
            }
        });
    }

    @Override
    protected Fragment setFragment(int position) {
        Log.d("requestNet--->setFragment");
        // Page 1 is TV live; every other position gets the same business live instance.
        if (position == 1) {
            return tvLiveFragment;
        } else {
            return businessLiveFragment;
        }
    }

    public TvLiveFragment getTvLiveFragment() {
        return tvLiveFragment;
    }

    public ViewPagerColumn getViewPager() {
        return mViewPagerColumn;
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops the callbacks from touching views that are
        // being torn down.
        if (requestDisposable != null) {
            requestDisposable.dispose();
            requestDisposable = null;
        }
        // A disposed request never runs its callbacks, so the flag is cleared here or a recreated
        // view could never request again.
        isRequesting = false;
        super.onDestroyView();
        ZLog.d("FragmentLive onDestroyView");
    }

    @Override
    public void onDestroy() {
        // The remaining lifecycle overrides only log after the superclass call.
        super.onDestroy();
        ZLog.d("FragmentLive onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ZLog.d("FragmentLive onDetach");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ZLog.d("FragmentLive onLowMemory");
    }
}
