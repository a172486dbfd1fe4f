/*
 * Holds what the player needs for one item: either an ad header, or the base info plus the
 * material info with stream addresses. Each constructor fills only its own fields and leaves the
 * others null.
 */
package com.tortemex.newvideo.videoplayer.bean;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.tortemex.newvideo.business.ads.AdsHeadBean;

public class PlayInfo {

    private AdsHeadBean adsHeadBean = null;

    private BaseInfo baseInfo = null;

    // 视频流地址信息
    private MaterialInfo materialInfo = null;

    public PlayInfo(BaseInfo baseInfo, MaterialInfo materialInfo) {
        this.baseInfo = baseInfo;
        this.materialInfo = materialInfo;
    }

    public PlayInfo(AdsHeadBean adsHeadBean) {
        this.adsHeadBean = adsHeadBean;
    }

    public AdsHeadBean getAdsHeadBean() {
        return adsHeadBean;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public MaterialInfo getMaterialInfo() {
        return materialInfo;
    }

    /**
     * An item counts as an ad only when it was built with the AdsHeadBean constructor and a
     * non-null bean. For such items getBaseInfo and getMaterialInfo return null.
     */
    public boolean isAdVideo() {
        return adsHeadBean != null;
    }


}
