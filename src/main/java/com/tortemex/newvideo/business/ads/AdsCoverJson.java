/*
 * List holder for cover ads, typed to AdsCoverBean.
 */
package com.tortemex.newvideo.business.ads;

public class AdsCoverJson extends AdsJson<AdsCoverBean> {
}
