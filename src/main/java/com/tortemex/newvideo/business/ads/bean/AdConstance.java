/*
 * Holds one shared static string key for ad-related code.
 */
package com.tortemex.newvideo.business.ads.bean;

/**
 * Desc: 广告全局属性管理
 */
public class AdConstance {

    public static String AD_IMAGE_TYPE_V6_ID = "ad_image_type_v6_id";
}
