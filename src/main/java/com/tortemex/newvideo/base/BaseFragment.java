/*
 * Base fragment with a cached data type T that lays a status view over the page's root layout,
 * where tapping the status view retries the request. After the view is created, a new hidden
 * CommonStatusViewV2 is added on top of a FrameLayout root, together with the children it stands
 * in for; tapping it calls the subclass's requestNet. Subclasses report state through
 * updateViewStatus. The status-bar helpers pass calls on to the hosting BaseActivity, and the
 * cache hooks default to caching nothing.
 */
package com.tortemex.newvideo.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.CommonStatusViewV2;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Array;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseFragment<T> extends BaseCacheFragment<T> {

    protected Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private CommonStatusViewV2 mStatusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status view must exist before addStateViewToViewGroup adds it to the root. It starts
        // GONE so the content shows until a status is set.
        initStatusView(View.GONE);
        addStateViewToViewGroup(view);
        setGAParams();
    }


    /**
     * 将根布局转换为FrameLayout
     */
    protected View changeToFrameLayout(View view) {
        // Null and FrameLayout roots are returned as they are. Any other root is wrapped in a new
        // FrameLayout so that addStateViewToViewGroup can lay the status view over it.
        if (view == null) {
            return null;
        }
        if (view instanceof FrameLayout) {
            return view;
        }
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.addView(view);
        return frameLayout;
    }

    /**
     * 如果该根布局是FrameLayout就把状态布局添加上去
     */
    private void addStateViewToViewGroup(View viewGroup) {
        if (viewGroup == null) {
            return;
        }
        // A root that is not a FrameLayout gets no status view, so updateViewStatus then changes a
        // view that is never attached.
        if (viewGroup instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) viewGroup;

            frameLayout.setBackgroundResource(R.color.common_white);

            // The children are captured before the status view is added, so the array holds only
            // the page's own content views for the status view to replace.
            View[] views = (View[]) Array.newInstance(View.class, frameLayout.getChildCount());
            for (int i = 0; i < frameLayout.getChildCount(); i++) {
                views[i] = frameLayout.getChildAt(i);
            }
            // Added last, the status view draws above the content in the FrameLayout.
            frameLayout.addView(mStatusView);
            mStatusView.setInsteadViews(views);

        }
    }

    protected void initStatusView(int visibility) {
        mStatusView = new CommonStatusViewV2(requireActivity());
        mStatusView.setVisibility(visibility);
        // Tapping the status view retries the load through requestNet.
        mStatusView.setOnClickListener(view -> requestNet());
    }

    protected abstract void requestNet();

    protected void updateViewStatus(Status status) {
        // The null check covers calls made before onViewCreated has built the status view.
        if (mStatusView != null) {
            mStatusView.changeStatus(status);
        }
    }

    /**
     * 设置状态栏为黑色
     */
    public void setStatusBarDark() {
        ((BaseActivity) getActivity()).setStatusBarDark();
    }

    /**
     * These helpers cast getActivity to BaseActivity, so the fragment must be hosted by a
     * BaseActivity or a ClassCastException is thrown.
     */
    public void setStatusBarDark(int color) {
        ((BaseActivity) getActivity()).setStatusBarDark(color);
    }

    /**
     * The hook a page overrides to colour the status bar for what it shows; here it does nothing.
     */
    public void setStatusBarColor() {
    }

    public void setStatusBarLight(int color) {
        ((BaseActivity) getActivity()).setStatusBarLight(color);
    }

    /**
     * 设置状态栏为白色
     */
    public void setStatusBarLight() {
        ((BaseActivity) getActivity()).setStatusBarLight(Color.WHITE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so the key counts as unhandled unless a subclass overrides this.
        return false;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public String genCacheId() {
        // A null cache id together with the empty hooks below means nothing is cached unless a
        // subclass overrides all four methods.
        return null;
    }

    @Override
    public T getCacheData() {
        return null;
    }

    @Override
    public void paintCacheData(T cacheData) {

    }

    @Override
    public void saveCacheData(T t) {

    }

}
