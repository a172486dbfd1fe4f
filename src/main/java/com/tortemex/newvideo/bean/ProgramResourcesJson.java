/*
 * Bundles a programme's info with its focus, top, ticker and resource video lists.
 */
package com.tortemex.newvideo.bean;

import java.io.Serializable;
import java.util.List;

public class ProgramResourcesJson implements Serializable
{
    public ProgramInfo info;
    public List<VideoInfo> focuses;
    public List<TopInfo> tops;
    public List<VideoInfo> tickers;
    public List<VideoInfo> resources;
}
