package com.tortemex.newvideo.serverapi.ads;

import java.util.List;

/**
 * 广告 实体类
 */

public class AdsJson<T extends AdsBean> {
    /**
     * 广告列表
     */
    public List<T> ads;
}
