/*
 * Information-flow ad record that adds only a position string.
 */
package com.tortemex.newvideo.serverapi.ads;

/**
 * 播放结束暂停广告 解析类
 */

public class AdsPageBean extends AdsStreamBean {

    public String position;
}
