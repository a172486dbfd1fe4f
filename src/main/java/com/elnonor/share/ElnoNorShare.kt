/*
 * Sets up the Umeng share SDK from the application and its id. It first makes user-info requests
 * require authorization, then sets the file provider authority. It then reads the app's manifest
 * meta-data to register WeChat, Sina Weibo and Twitter keys. Every meta-data entry is logged
 * before use. If the meta-data can't be read, only the share config and file provider are set.
 */
package com.elnonor.share

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log

import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig

object ElnoNorShare {
    @JvmStatic
    fun init(application: Application,applicationId: String) {
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(application).setShareConfig(config)
        // The authority is the application id plus ".fileprovider", so "com.example.app" becomes
        // "com.example.app.fileprovider".
        PlatformConfig.setFileProvider("$applicationId.fileprovider")
        val metaData = getMetaData(application)
        if (metaData!=null) {
            printBundle(metaData)
            // A missing string key falls back to an empty string.
            PlatformConfig.setWeixin(
                metaData.getString("share_wx_appId",""),
                metaData.getString("share_wx_appSecret","")
            )
            // The Weibo id is read as an int and turned into text; Bundle.getInt gives 0 when the
            // key is missing or holds another type.
            val share_weibo_appId = metaData.getInt("share_weibo_appId")
            PlatformConfig.setSinaWeibo("$share_weibo_appId",
                metaData.getString("share_weibo_appSecret",""),
                metaData.getString("share_weibo_callback_url","")
            )
            PlatformConfig.setTwitter(
                metaData.getString("share_twitter_appId",""),
                metaData.getString("share_twitter_appSecret",""))
        }

    }

    private fun printBundle(bundle: Bundle) {
        for (key in bundle.keySet()) {
            Log.d("ElnoNorShare", "key = $key, value = " + bundle[key])
        }
    }

    /**
     * Returns null when the package lookup fails or the manifest declares no meta-data.
     */
    private fun getMetaData(context: Context):Bundle? {
        var metaData: Bundle? = null
        try {
            val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            metaData = ai.metaData
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return metaData
    }
}
