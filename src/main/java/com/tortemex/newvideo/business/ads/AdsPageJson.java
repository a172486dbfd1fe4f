/*
 * List holder for page ads, typed to AdsPageBean.
 */
package com.tortemex.newvideo.business.ads;

public class AdsPageJson extends AdsJson<AdsPageBean> {
}
