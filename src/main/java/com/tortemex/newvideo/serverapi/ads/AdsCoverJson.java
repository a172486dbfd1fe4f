package com.tortemex.newvideo.serverapi.ads;

/**
 * 封面广告
 */

public class AdsCoverJson extends AdsJson<AdsCoverBean> {
}
