package com.tortemex.newvideo.base;

/**
 * 请求过程中的控制状态
 */

public enum Status {
    /**
     * 接口请求成功
     */
    REQUEST_NET_SUCCESS,
    /**
     * 接口请求失败
     */
    REQUEST_NET_FAIL,
    /**
     * 请求数据返回的就是error
     */
    DATA_ERROR,
    /**
     * 请求接口时的过渡状态
     */
    LOADING,
    /**
     * 首次进入App列表
     */
    FIRST,
    /**
     * 下拉
     */
    REFRESH,
    /**
     * 上拉
     */
    LOAD_MORE,
    /**
     * 接口返回的数据为空，或者body中内容为空
     */
    NO_DATA,
    /**
     * 请求权限
     */
    REQUEST_PERMISSION
}
