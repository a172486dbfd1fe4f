package com.tortemex.newvideo.serverapi.ads;

/**
 * 播放结束暂停广告 解析类
 */

public class AdsPageJson extends AdsJson<AdsPageBean> {

}
