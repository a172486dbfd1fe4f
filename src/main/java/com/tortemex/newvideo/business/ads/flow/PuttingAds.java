/*
 * Contract for merging positioned ads into content of type T and returning the merged content.
 */
package com.tortemex.newvideo.business.ads.flow;

import com.tortemex.newvideo.business.ads.AdsStreamBean;

import java.util.Map;

public interface PuttingAds<T> {

    T putting(T adDatas, Map<String, AdsStreamBean> stringAdsStreamBeanMap);

}
