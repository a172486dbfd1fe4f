/*
 * Tracks whether this fragment is really on screen by combining resume and pause, its own hidden
 * state, the user-visible hint and whether its parent fragment is hidden. Every change of state
 * goes through setDisplaying, which records when display started, fires a page-view sender on show
 * and a display-time sender on hide. Once the view exists, it also passes the display state to the
 * subclass's FengRecycleView and asks that view to upload its event the first time the fragment is
 * shown.
 */
package com.tortemex.newvideo.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnonor.commonui.base.BaseSkinActivity;
import com.elnonor.firebase.GAPageViewSender;
import com.elnonor.firebase.GAViewDisplayTimeSender;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.videoplayer.CustomInterface.OnRecyclerViewScrollListener;
import com.tortemex.newvideo.widget.FengRecycleView;

public class SuperBaseFragment extends BaseSkinFragment {
    /**
     * Changed only through setDisplaying, which ignores repeated values, so each show or hide
     * transition is handled once.
     */
    protected boolean isDisplaying = false;
    /**
     * Set after the first upload and never cleared in this class, so uploadGAEvent runs at most
     * once per fragment instance.
     */
    protected boolean hasUploadGAEvent = false;
    protected boolean isViewCreate = false;
    /**
     * Milliseconds when the current display began; 0 means no display interval is open.
     */
    private long viewStartTime = 0;

    protected String getGAPageName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Empty by default; passed with the page name to setGAPParam, so subclasses override it to
     * supply their own id.
     */
    public String getGAModuleId() {
        return "";
    }

    public OnRecyclerViewScrollListener mOnRecyclerViewScrollListener;

    public void setOnRecyclerViewScrollListener(OnRecyclerViewScrollListener mOnRecyclerViewScrollListener) {
        this.mOnRecyclerViewScrollListener = mOnRecyclerViewScrollListener;
    }

    public void setStatusBarColor() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreate = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        Fragment parentFragment = getParentFragment();
        // A child fragment inside a hidden parent must not count as displayed even after resuming.
        boolean parentHidden = parentFragment != null && parentFragment.isHidden();
        if (!isDisplaying) {
            // Displayed only when all three conditions hold; for example, a resumed fragment with
            // a false visible hint stays not displaying.
            setDisplaying(getUserVisibleHint() && !isHidden() && !parentHidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always ends display, which closes the timing interval and sends the elapsed
        // time.
        setDisplaying(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseSkinActivity) {
            ((BaseSkinActivity) activity).getmSkinInflaterFactory().clearUnUseItem();
        }
    }

    public void setGAParams() {
        FengRecycleView recycleView = getRecycleView();
        if (recycleView != null) {
            recycleView.setGAPParam(isDisplaying, getGAPageName(), getGAModuleId());
        }
    }

    public void uploadGAEvent() {
        FengRecycleView recycleView = getRecycleView();
        if (recycleView != null) {
            recycleView.uploadGAEvent(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setDisplaying(!hidden);
    }

    @Override
    @Deprecated
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setDisplaying(isVisibleToUser);
    }

    public void returnTopAndRefresh() {

    }

    /**
     * Runs the logging and reporting in a fixed order: timing events fire even before the view
     * exists, and the recycler-view steps wait for isViewCreate.
     */
    public void setDisplaying(boolean displaying) {
        AppLogUtils.INSTANCE.d("setDisplaying", getGAPageName() + "：" + displaying + ",isViewCreate:" + isViewCreate);
        if (displaying == isDisplaying) {
            return;
        }
        isDisplaying = displaying;
        if (isDisplaying) {
            viewStartTime = System.currentTimeMillis();
            new GAPageViewSender().addFsLocationPage(getClass().getSimpleName()).fireBiuBiu();
        } else {
            if (viewStartTime != 0) {
                // Integer division truncates to whole seconds, e.g. start 10000 ms and hide at
                // 13500 ms gives 3500 / 1000 = 3.
                new GAViewDisplayTimeSender().addFsLocationPage(getClass().getSimpleName()).addFsElpasedTime((System.currentTimeMillis() - viewStartTime) / 1000).fireBiuBiu();
                viewStartTime = 0;
            }
        }
        // Timing events above are still sent before onViewCreated; only the recycler-view work is
        // deferred.
        if (!isViewCreate) {
            return;
        }
        setGAParams();
        if (isDisplaying && !hasUploadGAEvent) {
            uploadGAEvent();
            hasUploadGAEvent = true;
        }
    }

    public FengRecycleView getRecycleView() {
        // Returns null here, so setGAParams and uploadGAEvent do nothing unless a subclass returns
        // its list view.
        return null;
    }
}
