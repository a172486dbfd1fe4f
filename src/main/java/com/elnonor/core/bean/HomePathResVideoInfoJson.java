/*
 * Groups a home path response whose resources are VideoInfo; all four lists start null.
 */
package com.elnonor.core.bean;

import java.io.Serializable;
import java.util.List;

public class HomePathResVideoInfoJson implements Serializable {
    public List<VideoInfo> resources;
    public List<TopInfo> tops;
    public List<FocusInfo> focuses;
    public List<TickerInfo> tickers;
}
