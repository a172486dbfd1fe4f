/*
 * Serializable base for ad records, holding the resource, position and local cache fields shared
 * by the subclasses, each of which maps itself to a BaseInfo.
 */
package com.tortemex.newvideo.serverapi.ads;

import com.tortemex.newvideo.bean.BaseInfo;

import java.io.Serializable;

/**
 * 广告实体类
 */

public abstract class AdsBean implements Serializable {

    /**
     * 资源 id ， 资源类型，点播，直播
     */
    public String resource_id;

    public String resource_type;
    public String ads_position_name;

    /**
     * 广告位
     */
    public String adPosition = "";

    /**
     * 本地缓存路径
     */
    public String localPath;

    /**
     * 对象 转换
     */
    public abstract BaseInfo convert2BaseInfo();

}
