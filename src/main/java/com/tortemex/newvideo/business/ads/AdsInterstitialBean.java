/*
 * Interstitial ad record reusing every AdsStreamBean field and conversion unchanged.
 */
package com.tortemex.newvideo.business.ads;

public class AdsInterstitialBean extends AdsStreamBean {

}
