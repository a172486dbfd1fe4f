/*
 * Lists the share targets; declaration order fixes each constant's ordinal.
 */
package com.elnonor.share.bean;

public enum FsSharePlatform {
    WECHAT,
    WECHAT_CIRCLE,
    SINA_WEIBO,
    FACEBOOK,
    TWITTER,
    SYSTEM
}
