/*
 * Interstitial ad, identical to AdsStreamBean with nothing added.
 */
package com.tortemex.newvideo.serverapi.ads;

public class AdsInterstitialBean extends AdsStreamBean {
}
