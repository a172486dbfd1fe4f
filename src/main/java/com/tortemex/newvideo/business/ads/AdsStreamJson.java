/*
 * List holder for stream ads, typed to AdsStreamBean.
 */
package com.tortemex.newvideo.business.ads;

public class AdsStreamJson extends AdsJson<AdsStreamBean> {
}
