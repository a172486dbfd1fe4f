/*
 * Native handlers for calls from a hybrid web page. Each public method takes an FsContext that
 * carries the WebView and the request, does its work, and answers through sendResponse, which
 * passes the request id back to the page. The cache handlers read the size of the app cache
 * directory or clear it, and get_current_version reads the installed package version.
 */
package com.tortemex.newvideo.elnonorSDK.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnonor.hybrid.core.bean.FsContext;
import com.elnonor.hybrid.core.bean.Response;
import com.elnonor.hybrid.core.logger.FsLogger;
import com.elnonor.hybrid.core.resourceproxy.cache.CacheHelper;
import com.tortemex.newvideo.utils.DataCleanManager;
import com.tortemex.newvideo.utils.FileUtils;
import com.tortemex.video.core.utils.PackageUtils;

public class System {

    FsLogger logger = new FsLogger(System.class);

    /**
     * method: get_cache_size
     * @param context
     */
    public void get_cache_size(FsContext context) {
        // The size comes from the app's own cache directory and is converted by
        // FileUtils.FormetFileSizeToByte before it is sent back as "value".
        double cacheDirsize = showCacheSize(context.getWebview().getContext());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("value", cacheDirsize);
        Response response = Response.success(context.getRequest().getId(), jsonObject);
        sendResponse(context.getWebview(), response);
    }

    /**
     *method: clear_cache
     */
    public void clear_cache(FsContext context) {
        // Both the app's internal cache and the CacheHelper cache are cleared. The page then
        // receives an empty data object.
        DataCleanManager.cleanInternalCache(context.getWebview().getContext());
        CacheHelper.getInstance().clearCache();                    //清除 图片下载缓存文件
        JSONObject jsonObject = new JSONObject();
        Response response = Response.success(context.getRequest().getId(), jsonObject);
        sendResponse(context.getWebview(), response);
    }

    /**
     * method: get_current_version
     * @param context
     */
    public void get_current_version(FsContext context) {
        try {
            String currentVersion = PackageUtils.getAppVersion(context.getWebview().getContext());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("currentVersion", currentVersion);
            Response response = Response.success(context.getRequest().getId(), jsonObject);
            sendResponse(context.getWebview(), response);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Response response = Response.fail(context.getRequest().getId(), e);
            sendResponse(context.getWebview(), response);
        }
    }


    /**
     * 显示缓存大小
     *
     * @param context
     */
    private double showCacheSize(Context context) {
        long cacheSize = 0;
        try {
            // Any error while measuring is only printed, so the size stays 0 and the page gets 0
            // instead of an error.
            cacheSize = FileUtils.getFileSize(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FileUtils.FormetFileSizeToByte(cacheSize);
    }

    private void sendResponse(WebView webView, Response response) {
        // fastjson serializes the Response. The JSON text is then placed directly as the argument
        // of the page's JavaScript sendResponse call.
        String data = JSON.toJSONString(response);
        logger.debug("sendResponse回調給Web的數據:  " + data);
        webView.loadUrl("javascript:sendResponse(" + data + ")");
    }

}
