package com.tortemex.newvideo.serverapi.ads;

/**
 * 信息流广告
 */

public class AdsStreamJson extends AdsJson<AdsStreamBean> {
}
