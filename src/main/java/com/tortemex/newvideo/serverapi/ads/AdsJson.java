package com.tortemex.newvideo.serverapi.ads;

import java.io.Serializable;
import java.util.List;

/**
 * 广告 实体类
 */

public class AdsJson<T extends AdsBean> implements Serializable {
    /**
     * 广告列表
     */
    public List<T> ads;
}
