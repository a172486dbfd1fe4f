/*
 * Fragment base for screens without cached data. It fills the cache hooks of BaseCacheFragment
 * with no-ops: a null cache id, null cached data, and saving and painting that do nothing.
 * Subclasses supply a layout id and bind their views. onCreateView inflates getLayoutResource,
 * then onViewCreated calls initViews before setGAParams.
 */
package com.tortemex.newvideo.ui.basic;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortemex.newvideo.videoplayer.CustomInterface.OnRecyclerViewScrollListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 约束一般界面Fragment的Base，无缓存数据
 * 注：如果需要缓存，请继承 BaseCacheFragment
 */
public abstract class BaseNormalFragment<T> extends BaseCacheFragment<T> {

    public OnRecyclerViewScrollListener mOnRecyclerViewScrollListener;
    protected final Logger logger = LoggerFactory.getLogger(getLoggerTag());
    protected Class getLoggerTag() {
        return this.getClass();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates against the container without attaching, because the fragment manager adds the
        // view itself.
        return LayoutInflater.from(getContext()).inflate(getLayoutResource(), container, false);
    }

    protected abstract int getLayoutResource();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setGAParams();
    }

    protected abstract void initViews(View view);

    @Override
    public String genCacheId() {
        return null;
    }

    /**
     * 停止视频播放，子类按需实现
     */
    public void stopVideoPlay() {

    }

    @Override
    public T getCacheData() {
        return null;
    }

    @Override
    public void saveCacheData(T t) {

    }

    @Override
    public void paintCacheData(T t) {

    }

    /**
     * By default the key is reported as not handled by this fragment.
     */
    public boolean onKeyDownChild(int keyCode, KeyEvent event){
        return false;
    }

    public void setOnRecyclerViewScrollListener(OnRecyclerViewScrollListener onRecyclerViewScrollListener) {
        mOnRecyclerViewScrollListener = onRecyclerViewScrollListener;
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        Resources res = this.getResources();

        // Reads the platform status_bar_height dimension. If the id is not found the height stays
        // 0, and getDimension's pixel value is truncated to an int.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = (int) res.getDimension(resourceId);
        }
        return statusBarHeight;
    }
}
