/*
 * Serializable container for a program: its info plus lists of resources, tickers, ranking entries
 * and focus items, all left null until assigned.
 */
package com.elnonor.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 节目
 */

public class ProgramResourcesJson implements Serializable {
    public ProgramInfo info;              //节目信息
    public List<VideoInfo> resources;
    public List<VideoInfo> tickers;
    public List<TopInfo> tops;            //排行榜
    public List<VideoInfo> focuses;
}
