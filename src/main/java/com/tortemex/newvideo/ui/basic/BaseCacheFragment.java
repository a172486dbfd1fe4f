package com.tortemex.newvideo.ui.basic;

/**
 * 创建fragment时支持缓存。
 * 缓存采用key-value,即有id，才开启缓存功能
 */
public abstract class BaseCacheFragment<T> extends SuperBaseFragment {

    /**
     * 缓存ID,返回null,不支持缓存
     *
     * @return id
     */
    public abstract String genCacheId();


    /**
     * 获取fragment的数据
     */
    public abstract T getCacheData();

    /**
     * 重绘getCacheData（）返回的数据
     *
     * @param data 缓存数据
     */
    public abstract void paintCacheData(T data);

    /**
     * 保存数据
     */
    public abstract void saveCacheData(T data);

}
