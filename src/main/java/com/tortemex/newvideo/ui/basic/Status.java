package com.tortemex.newvideo.ui.basic;

/**
 * 用于界面状态的显示
 */
public enum Status {
    /**
     * 请求数据成功
     */
    REQUEST_NET_SUCCESS,
    /**
     * 请求失败
     */
    REQUEST_NET_FAIL,
    /**
     * 解析错误
     */
    DATA_ERROR,
    /**
     * 正在请求数据
     */
    LOADING,
    /**
     * 第一次 进入数据
     */
    FIRST,
    /**
     * 下拉刷新
     */
    REFRESH,
    /**
     * 加载更多
     */
    LOAD_MORE
}
