/*
 * Contract for a fragment that names its cache file, reads cached data, draws it and saves new
 * data back.
 */
package com.tortemex.newvideo.base;

public abstract class BaseCacheFragment<T> extends SuperBaseFragment {


    /**
     * 生成缓存cache文件的文件名
     */
    public abstract String genCacheId();

    /**
     * 获取缓存数据
     */
    public abstract T getCacheData();

    /**
     * 从缓存中获取数据进行绘制
     */
    public abstract void paintCacheData(T t);

    /**
     * 保存数据至cache文件
     */
    public abstract void saveCacheData(T t);
}
