/*
 * Serializable list holder typed to AdsInterstitialBean, adding nothing to AdsJson.
 */
package com.tortemex.newvideo.business.ads;

import java.io.Serializable;

public class AdsInterstitialJson extends AdsJson<AdsInterstitialBean> implements Serializable {

}
