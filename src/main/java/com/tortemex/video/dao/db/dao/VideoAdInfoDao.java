/*
 * Sends ad requests through AdvertCommonDao, each tagged with TAG. getAdInfo and getOpenAdInfo
 * build the url by appending params to baseUrl exactly as given, so params must already carry any
 * separator. exposeAdData sends one request for each exposure url.
 */
package com.tortemex.video.dao.db.dao;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 广告信息请求
 */
public class VideoAdInfoDao {
    private static final Logger logger = LoggerFactory.getLogger(VideoAdInfoDao.class);
    public static final String TAG = VideoAdInfoDao.class.getName();

    // 广告信息获取
    public static <T> void getAdInfo(String baseUrl, String params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        String url = baseUrl + params;
        logger.debug("getAdInfo url ====={}", url);
        AdvertCommonDao.sendRequest(url, null, listener, errorListener, "JSON", false, TAG);
    }

    /**
     * 曝光请求
     * 
     * @param exposeUrl
     * @param listener
     * @param errorListener
     */
    public static void exposeAdData(List<String> exposeUrl, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The same listeners serve every url, so a list of three urls can produce three callbacks;
        // a null list throws before any request is sent.
        for (String eachUrl : exposeUrl) {
            AdvertCommonDao.sendRequest(eachUrl, null, listener, errorListener, "JSON", false, TAG);
        }
    }

    // 开屏广告信息获取
    public static <T> void getOpenAdInfo(String baseUrl, String params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        String url = baseUrl + params;
        logger.debug("getAdInfo url ====={}", url);
        AdvertCommonDao.sendRequest(url, null, listener, errorListener, "JSON", false, TAG);
    }
}
