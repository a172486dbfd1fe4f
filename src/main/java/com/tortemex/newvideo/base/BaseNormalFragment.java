/*
 * Base fragment whose subclasses give a layout id and set up their views: onCreateView inflates
 * getLayoutResource, and onViewCreated passes the root to initViews before setGAParams. The cache
 * hooks return null or do nothing, so nothing is cached unless a subclass overrides them.
 */
package com.tortemex.newvideo.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseNormalFragment<T> extends BaseCacheFragment<T> {

    protected final Logger logger = LoggerFactory.getLogger(getLoggerTag());

    protected Class getLoggerTag(){
        return getClass();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the fragment system adds the root to the container
        // itself.
        return LayoutInflater.from(getContext()).inflate(getLayoutResource(), container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setGAParams();
    }

    protected abstract int getLayoutResource();
    protected abstract void initViews(View view);

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void stopVideoPlay(){}

    /**
     * 获取手机状态栏的高度
     * @return 高度，单位像素
     */
    public int getStatusBarHeight(){
        int result = 0;
        // Reads the platform's status_bar_height dimension; the result stays 0 when no such
        // identifier is found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0) {
            // getDimension returns pixels as a float, and the cast drops any fraction.
            result = (int) getResources().getDimension(resourceId);
        }
        return result;
    }

    @Override
    public String genCacheId() {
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
