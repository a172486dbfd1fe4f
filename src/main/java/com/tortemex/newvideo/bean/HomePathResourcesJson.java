/*
 * Holds a channel reply with tickers, focus images, tops and a list of resources.
 */
package com.tortemex.newvideo.bean;

import java.io.Serializable;
import java.util.List;

/**
 频道接口的Json
 */
public class HomePathResourcesJson implements Serializable {
    public List<TickerInfo> tickers;//Ticker
    public List<FocusInfo> focuses;//焦点图
    public List<TopInfo> tops;//Top
    /**
     * Unlike the VideoInfo variant, items here are typed as BaseInfo.
     */
    public List<BaseInfo> resources;

}
