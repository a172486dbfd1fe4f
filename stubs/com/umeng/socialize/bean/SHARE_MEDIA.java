/*
 * Stand-in for Umeng social share (com.umeng.umsdk:share-core, not served here): the platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, FACEBOOK, TWITTER
}
