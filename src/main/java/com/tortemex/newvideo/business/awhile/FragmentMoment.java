/*
 * Hosts a tabbed pager whose tabs come from a category list fetched for a fixed parent id, and
 * supplies the content fragment for each tab. requestNet fetches the categories on an IO thread
 * and handles the reply on the main thread. It fills the base class's shared channel list only
 * while that list is still empty, then refreshes the pager adapter, tabs, status and navigation
 * style. setFragment maps tab positions to the feed list or the recommend grid.
 */
package com.tortemex.newvideo.business.awhile;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elnonor.core.bean.category.CategoryInfo;
import com.elnonor.utils.ListUtils;
import com.tortemex.newvideo.base.BaseLiveMomentFragment;
import com.tortemex.newvideo.base.Status;
import com.tortemex.newvideo.business.awhile.api.AwhileApi;
import com.tortemex.newvideo.business.feed.FeedListFragment;
import com.tortemex.newvideo.widget.ViewPagerColumn;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 首页 分页之 - 精英，推荐
 */
public class FragmentMoment extends BaseLiveMomentFragment {
    /**
     * Sent as the parent id of the category request; each returned category becomes one tab.
     */
    private String parent_id = "awhile";  //推荐 与 精英 的父id

    /**
     * Holds the category subscription so onDestroy can drop it before its callbacks touch a
     * destroyed fragment.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public ViewPagerColumn getViewPager() {
        return mViewPagerColumn;
    }

    @Override
    protected void requestNet() {
        updateViewStatus(Status.LOADING);
        Observable<List<CategoryInfo>> infoObservable = AwhileApi.getInstance().awhileOrLive(parent_id);
        mDisposables.add(infoObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CategoryInfo>>() {
                    @Override
                    public void accept(List<CategoryInfo> categoryInfoList) throws Exception {
                        // A null or empty reply leaves existing tabs untouched and keeps the
                        // current status; it is shown as a data error only when no tabs exist yet.
                        if (categoryInfoList == null || categoryInfoList.size() == 0) {
                            if (ListUtils.isEmpty(mChannels)) {
                                updateViewStatus(Status.DATA_ERROR);
                                return;
                            }
                            return;
                        }
                        // Channels are filled only while empty, so a later reply never replaces or
                        // duplicates tabs already shown.
                        if (mChannels == null || mChannels.isEmpty()) {
                            mChannels.addAll(categoryInfoList);
                        }
                        mSecondContentViewPagerAdapter.notifyDataSetChanged();
                        if (!mChannels.isEmpty()) {
                            mTabsContainerView.setVisibility(View.VISIBLE);
                        }
                        updateViewStatus(Status.REQUEST_NET_SUCCESS);
                        // mChannels is non-empty here, because it either already had entries or
                        // was just filled from a non-empty reply, so index 0 exists.
                        updateNavigationStyle(mChannels.get(0));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        updateViewStatus(Status.REQUEST_NET_FAIL);
                    }
                }));

    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }


    @Override
    protected Fragment setFragment(int position) {
        // Position 1 gets a feed list with display type 5; every other position, including 0, gets
        // the recommend grid.
        if (position == 1) {
            FeedListFragment feedListFragment = new FeedListFragment();
            feedListFragment.setDisplayType(5);
            return feedListFragment;
        } else {
            return new TuiJianMomentFragment();
        }
    }


}
