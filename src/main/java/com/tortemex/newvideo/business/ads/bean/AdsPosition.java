package com.tortemex.newvideo.business.ads.bean;

/**
 * 广告位
 */
public interface AdsPosition {
    // 開機屏
    String COVER = "開機屏";
    // 視頻單頁
    String PAGE = "視頻單頁";
    // 前貼片
    String HEAD = "前貼片";
    // 插屏
    String INTERSTITIAL = "插屏";
    // 信息流
    String STREAM = "信息流";
    // 视频咱贴
    String PAUSE = "视频咱贴";
}
