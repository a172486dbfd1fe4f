/*
 * Static helpers that fetch live-broadcast data. Each builds an endpoint URL from DataInterface,
 * logs it at debug level and passes it to CommonDao.sendRequest with the caller's result class,
 * listeners and cache flag, always with "GET_JSON" and this class's TAG. The methods share no
 * state besides the logger and the tag, so they can be called in any order. Results reach the
 * caller only through the listeners, never as a return value.
 */
package com.tortemex.video.dao.db.dao;

import com.android.volley.Response;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.live.BusinessInfoModel;
import com.tortemex.video.dao.db.model.live.BusinessLiveListModel;
import com.tortemex.video.dao.db.model.live.LiveListModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 从网络获取直播列表、视频播放地址等信息<br>
 */

public class LiveDao {
    /**
     * Passed as the last argument of every sendRequest call here, so all requests from this class
     * carry this one tag value.
     */
    private static final String TAG = "LiveDao";

    private static final Logger logger = LoggerFactory.getLogger(LiveDao.class);

    /**
     * 获取直播播放地址
     */
    public static void getTVLiveAddress(Class cls,
                                        Response.Listener listener, Response.ErrorListener errorListener, boolean shouldCache) {
        // The URL takes no arguments, so repeated calls request the same address.
        String url = DataInterface.getLiveAddress();
        logger.debug("url={}", url);
        CommonDao.sendRequest(url, cls, listener, errorListener, "GET_JSON", shouldCache, TAG);
    }

    /**
     * 获取当前正在直播的数据.
     */
    public static void getTVLiveInfo(Class cls,
                                     Response.Listener listener, Response.ErrorListener errorListener, boolean shouldCache) {
        String url = DataInterface.currentLiveInfo();
        logger.debug("url={}", url);
        CommonDao.sendRequest(url, cls, listener, errorListener, "GET_JSON", shouldCache, TAG);
    }

    /**
     * 获取直播内容
     */
    public static void getTVLiveProgramInfo(String channelId, int videoId, Class cls,
                                            Response.Listener listener, Response.ErrorListener errorListener, boolean shouldCache) {
        // Both ids are passed straight to DataInterface, which alone decides how they appear in
        // the URL.
        String url = DataInterface.liveInfo(channelId, videoId);
        logger.debug("url={}", url);
        CommonDao.sendRequest(url, cls, listener, errorListener, "GET_JSON", shouldCache, TAG);
    }

    /**
     * 获取正在直播的数据列表
     * @param cls
     * @param listener
     * @param errorListener
     * @param shouldCache
     */
    public static void getLiveList(Class cls,Response.Listener<LiveListModel> listener, Response.ErrorListener errorListener, boolean shouldCache){
        String url = DataInterface.BaseUrl+"/live/list?page=";
        logger.debug("url={}", url);

        // cls is passed separately from the listener's LiveListModel type; nothing here checks
        // that the two agree.
        CommonDao.sendRequest(url, cls, listener, errorListener, "GET_JSON", shouldCache, TAG);
    }

    /**
     * 获取企业号直播间信息接口
     * @param cls
     * @param live_id 企业号直播间ID
     * @param listener
     * @param errorListener
     * @param shouldCache
     */
    public static void getBusinessLiveInfo(Class cls,String live_id,Response.Listener<BusinessInfoModel> listener, Response.ErrorListener errorListener, boolean shouldCache){
        // BaseUrl is joined into the format string itself, so only the one %s is filled. For
        // example, live_id "abc" gives BaseUrl + "/live/getInfo?_id=abc&type=business". live_id is
        // inserted without URL encoding.
        String url = String.format(DataInterface.BaseUrl+"/live/getInfo?_id=%s&type=business", live_id);

        logger.debug("url={}", url);
        CommonDao.sendRequest(url, cls, listener, errorListener, "GET_JSON", shouldCache, TAG);
    }

    /**
     * 获取企业号直播间文字直播列表接口
     * @param cls
     * @param live_id 直播间ID
     * @param startTime 开始时间
     * @param listener
     * @param errorListener
     * @param shouldCache
     */
    public static void getBusinessLiveList(Class cls,String live_id,String startTime,Response.Listener<BusinessLiveListModel> listener, Response.ErrorListener errorListener, boolean shouldCache){
        // The placeholders are filled in order, live_id first and then startTime. Neither value is
        // URL-encoded, so a startTime that holds spaces or '&' enters the query unchanged.
        String url = String.format(DataInterface.BaseUrl+"/live/getGraphic?live_id=%s&startTime=%s", live_id,startTime);
        logger.debug("url={}", url);
        CommonDao.sendRequest(url, cls, listener, errorListener, "GET_JSON", shouldCache, TAG);
    }
}
