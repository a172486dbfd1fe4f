/*
 * Decides whether sharing to each platform is available: the platform's app must be installed and
 * its process-wide enable flag must be set. Installation is checked on every call through
 * PackageManager, using the context from ContextProvider. The flags are static, start as true and
 * can be changed at any time through the setters, and each canShareTo method combines its flag
 * with the matching installation check.
 */
package com.elnonor.share.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elnonor.core.ContextProvider;

public class FsSharePlatformUtils {

    /**
     * Defaults to true, so a platform counts as enabled until its setter is called with false; the
     * value applies to the whole process.
     */
    private static boolean enableWechatShare=true;
    private static boolean enableWeiboShare=true;
    private static boolean enableTwitterShare=true;
    private static boolean enableFacebookShare=true;

    public static boolean hasWebChat(){
        return isAppInstalled(ContextProvider.getContext(),"com.tencent.mm");
    }

    public static boolean hasFacebook(){
        return isAppInstalled(ContextProvider.getContext(),"com.facebook.katana");
    }

    public static boolean hasTwitter(){
        return isAppInstalled(ContextProvider.getContext(),"com.twitter.android");
    }

    public static boolean hasSinaWeibo(){
       return isAppInstalled(ContextProvider.getContext(),"com.sina.weibo");
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, and that exception
     * is mapped to false; GET_META_DATA only asks for extra metadata and does not affect the
     * result.
     */
    public static boolean isAppInstalled(Context ctx,String pkgName){
        PackageManager pm=ctx.getPackageManager();
        try{
            pm.getPackageInfo(pkgName,PackageManager.GET_META_DATA);
            return true;
        }catch(PackageManager.NameNotFoundException e){
            return false;
        }
    }

    public static void setEnableWechatShare(boolean enableWechatShare) {
        FsSharePlatformUtils.enableWechatShare = enableWechatShare;
    }

    public static void setEnableWeiboShare(boolean enableWeiboShare) {
        FsSharePlatformUtils.enableWeiboShare = enableWeiboShare;
    }

    public static void setEnableTwitterShare(boolean enableTwitterShare) {
        FsSharePlatformUtils.enableTwitterShare = enableTwitterShare;
    }

    public static void setEnableFacebookShare(boolean enableFacebookShare) {
        FsSharePlatformUtils.enableFacebookShare = enableFacebookShare;
    }

    public static boolean canShareToWebChat(){
        // The installation check runs before the flag, so a disabled platform still queries
        // PackageManager.
        return hasWebChat() && enableWechatShare;
    }

    public static boolean canShareToFacebook(){
        // Same pattern: the app must be installed and enableFacebookShare must be true.
        return hasFacebook() && enableFacebookShare;
    }

    public static boolean canShareToTwitter(){
        return hasTwitter() && enableTwitterShare;
    }

    public static boolean canShareToSinaWeibo(){
        // Same pattern using enableWeiboShare.
        return hasSinaWeibo() && enableWeiboShare;
    }

}
