/*
 * Holds a channel reply whose resource list is typed as VideoInfo, alongside tickers, focus images
 * and tops.
 */
package com.tortemex.newvideo.bean;

import java.io.Serializable;
import java.util.List;

/**
 频道接口的VideoInfo
 */
public class HomePathResVideoInfoJson implements Serializable{

    public List<TickerInfo> tickers;//Ticker
    public List<FocusInfo> focuses;//焦点图
    public List<TopInfo> tops;//Top
    /**
     * 频道接口:视频列表
     */
    public List<VideoInfo> resources;


}
