package com.tortemex.newvideo.serverapi.ads;

import java.io.Serializable;

/**
 * 广告信息插入 解析类
 */

public class AdsInterstitialJson extends AdsJson<AdsInterstitialBean> implements Serializable {

}
