/*
 * Holds the app id and per-placement ad codes for the active platform as mutable global fields.
 * They begin as empty strings and are overwritten only by setAdType, which AdUtils.initThirdAd
 * calls before configuring the ad SDK, so code reading them earlier sees the initial values. Both
 * platform setters assign every field, so switching platforms leaves no code from the previous
 * one.
 */
package com.tortemex.newvideo.business.ads

import com.elnonor.ads.constant.AdType

/**
 * 第三方广告变量代码
 *
 */
object ThirdAdsCode {

    /**
     * Read by AdUtils when building AdConfig, so it must be set before that build.
     */
    var APP_ID = ""

    /**
     * prod 开屏广告代码
     */
    var SPLASH_AD_CODE = ""

    /**
     * 首页为首页的recycleview Item添加广告, 资讯广告
     */
    var WELLCHOSE_RESOURCE_4 = ""

    /**
     * 首页为首页的recycleview Item添加广告, 精选广告
     */
    var WELLCHOSE_FOUCES_4 = ""


    /**
     * prod 视频前贴片广告
     */
    var VIDEO_PRE = ""

    /**
     * prod 视频暂停贴片广告
     */
    var VIDEO_PAUSE = ""

    /**
     * 资讯详情页视频大图
     */
    var ARTICLE_RECOMMEND_2 = ""

    /**
     * 动态详情页视频大图广告
     */
    var TICKER_RECOMMEND_2 = ""

    /**
     * 搜索结果页信息流广告
     */
    var SEARCH = ""

    /**
     * 直播页信息流广告
     */
    var MAIN_LIVE = ""

    /**
     * 专辑信息流广告
     */
    var MAIN_PROGRAM_4 = ""

    /**
     * 用户&设置 上部直玩广告
     */
    var FRAGMENT_MINE_SETTING_ABOVE = ""

    /**
     * 视频详情页广告
     */
    var VIDEO_DETAIL = ""

    /**
     * 根据adType设置广告code
     * @param adType AdType
     */
    fun setAdType(adType: AdType) {
        // UNKNOWN changes nothing, leaving whatever codes were last assigned.
        when (adType) {
            AdType.JG -> setJgAdCode()
            AdType.GOOGLE -> setGoogleAdCode()
            AdType.UNKNOWN -> {

            }
        }
    }

    /**
     * Assigns all 13 fields, replacing every code a JG setup may have left.
     */
    private fun setGoogleAdCode() {
        APP_ID = ""
        SPLASH_AD_CODE = "ADMOB_SPLASH_AD_UNIT_ID"
        WELLCHOSE_RESOURCE_4 = "ADMOB_WELLCHOSE_RESOURCE_AD_UNIT_ID"
        WELLCHOSE_FOUCES_4 = "ADMOB_WELLCHOSE_FOUCES_AD_UNIT_ID"
        VIDEO_PRE = "ADMOB_VIDEO_PRE_AD_UNIT_ID"
        VIDEO_PAUSE = "ADMOB_VIDEO_PAUSE_AD_UNIT_ID"
        ARTICLE_RECOMMEND_2 = "ADMOB_ARTICLE_RECOMMEND_AD_UNIT_ID"
        TICKER_RECOMMEND_2 = "ADMOB_TICKER_RECOMMEND_AD_UNIT_ID"
        SEARCH = "ADMOB_SEARCH_AD_UNIT_ID"
        MAIN_LIVE = "ADMOB_MAIN_LIVE_AD_UNIT_ID"
        MAIN_PROGRAM_4 = "ADMOB_MAIN_LIVE_AD_UNIT_ID"
        FRAGMENT_MINE_SETTING_ABOVE = "ADMOB_MINE_SETTING_AD_UNIT_ID"
        VIDEO_DETAIL = "ADMOB_VIDEO_DETAIL_AD_UNIT_ID"
    }

    /**
     * Assigns all 13 fields; several placements share one code here, such as MAIN_PROGRAM_4 and
     * VIDEO_DETAIL, SEARCH and FRAGMENT_MINE_SETTING_ABOVE, and the three recommend placements,
     * while WELLCHOSE_FOUCES_4 is cleared.
     */
    private fun setJgAdCode() {
        APP_ID = "JG_APP_ID"
        SPLASH_AD_CODE = "JG_SPLASH_AD_CODE"

        WELLCHOSE_RESOURCE_4 = "JG_RECOMMEND_AD_CODE"
        WELLCHOSE_FOUCES_4 = ""
        MAIN_PROGRAM_4 = "JG_PROGRAM_AD_CODE"
        MAIN_LIVE = "JG_MAIN_LIVE_AD_CODE"


        FRAGMENT_MINE_SETTING_ABOVE = "JG_SETTING_AD_CODE"
        VIDEO_DETAIL = "JG_PROGRAM_AD_CODE"
        SEARCH = "JG_SETTING_AD_CODE"

        VIDEO_PRE = "JG_VIDEO_PRE_AD_CODE"
        VIDEO_PAUSE = "JG_VIDEO_PAUSE_AD_CODE"
        ARTICLE_RECOMMEND_2 = "JG_RECOMMEND_AD_CODE"
        TICKER_RECOMMEND_2 = "JG_RECOMMEND_AD_CODE"
    }
}
