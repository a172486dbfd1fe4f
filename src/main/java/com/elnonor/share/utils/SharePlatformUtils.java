/*
 * Decides whether each of four share targets can be offered. A target qualifies only when the
 * ShareSDK platform reports a valid client and its app-wide switch is on. The switches are static
 * and default to true, so each setter changes every later check in the process until it is called
 * again.
 */
package com.elnonor.share.utils;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

public class SharePlatformUtils {
    public static  boolean hasWebChat(){
        // A new platform object is built and asked on every call, so nothing is cached between
        // checks.
        return  new Wechat().isClientValid();
    }
    public static  boolean hasFacebook(){
        return  new Facebook().isClientValid();
    }
    public static  boolean hasTwitter(){
        return  new Twitter().isClientValid();
    }
    public static  boolean hasSinaWeibo(){
        return  new SinaWeibo().isClientValid();
    }


    /**
     * Plain static fields shared by all callers; setting one to false makes the matching
     * canShareTo method return false even when the client is valid.
     */
    private static boolean enableWechatShare=true;
    private static boolean enableWeiboShare=true;
    private static boolean enableTwitterShare=true;
    private static boolean enableFacebookShare=true;

    public static void setEnableWechatShare(boolean enableWechatShare) {
        SharePlatformUtils.enableWechatShare = enableWechatShare;
    }

    public static void setEnableWeiboShare(boolean enableWeiboShare) {
        SharePlatformUtils.enableWeiboShare = enableWeiboShare;
    }

    public static void setEnableTwitterShare(boolean enableTwitterShare) {
        SharePlatformUtils.enableTwitterShare = enableTwitterShare;
    }

    public static void setEnableFacebookShare(boolean enableFacebookShare) {
        SharePlatformUtils.enableFacebookShare = enableFacebookShare;
    }

    /**
     * The client check runs first and is always evaluated, even when the switch is already off.
     */
    public static  boolean canShareToWebChat(){
        return hasWebChat()&&enableWechatShare;
    }
    public static  boolean canShareToFacebook(){
        return  hasFacebook()&&enableFacebookShare;
    }
    public static  boolean canShareToTwitter(){
        return  hasTwitter()&&enableTwitterShare;
    }
    public static  boolean canShareToSinaWeibo(){
        return  hasSinaWeibo()&&enableWeiboShare;
    }
}
