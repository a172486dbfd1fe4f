package com.tortemex.video.dao.db.dao;

import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.tortemex.video.core.net.VolleyHelper;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.WeMediaInfoModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 自媒体数据源获取类
 * 
 */
public class WeMediaDao {

    /**
     * 新媒体关注状态：取消关注
     */
    public static final int CANCEL_SUBSCRIBE = 0;

    /**
     * 新媒体关注状态：添加关注
     */
    public static final int ADD_SUBSCRIBE = 1;

    private static final Logger logger = LoggerFactory.getLogger(WeMediaDao.class);
    
    /**
     * Every request in this class uses this one tag. That is what lets cancelAll() drop all
     * WeMedia requests together.
     */
    public static final String TAG = "WeMediaDao";

    /**
     * 热点分类
     */
    public static final String WE_MEDIA_TYPE_HOT = "hot";

    /**
     * 最新分类
     */
    public static final String WE_MEDIA_TYPE_NEW = "new";

    /**
     * 推荐
     */
    public static final String WE_MEDIA_TYPE_RECOMMEND = "recommend";

    /**
     * 关注的媒体
     */
    public static final String WE_MEDIA_TYPE_SUBSCRIBE = "subscribe";

    /**
     * 自媒体关系查询
     * 
     * @param userId
     *            用户id
     * @param weMediaId
     *            自媒体id
     * @param sig
     *            用户认证信息
     * @param models
     *            数据模型对象
     * @param listener
     * @param errorListener
     */
    public static void getWeMediaRelation(String userId, String weMediaId, String sig,
            Class models, Response.Listener listener, ErrorListener errorListener) {
        String url = DataInterface.subscribeInfo(userId, weMediaId, sig);
        logger.debug("url={}", url);
        // The cache flag is always false here, as in subscribe(). The list queries let the caller
        // choose instead.
        CommonDao.sendRequest(url, models, listener, errorListener, "GET_JSON", false, TAG);
    }

    /**
     * 查询自媒体列表
     * 
     * @param userId
     *            用户id
     * @param weMediaId
     *            自媒体id
     * @param sig
     *            用户认证信息
     * @param sign
     *            用户认证信息
     * @param pageNum
     *            页码
     * @param pageCount
     *            请求条数
     * @param models
     *            数据模型对象
     * @param listener
     * @param errorListener
     */
    public static void getWeMediaList(String userId, String weMediaId, String sig,
            String sign, String pageNum, String pageCount, Class models,
            Response.Listener listener, ErrorListener errorListener, boolean isCache) {
        // This overload takes paging as strings and builds its url in DataInterface. The int
        // overload below formats its url here.
        String url = DataInterface.getWeMediaVideoList(userId, weMediaId, sig, sign,
                pageNum, pageCount);
        logger.debug("url={}", url);
        CommonDao.sendRequest(url, models, listener, errorListener, "GET_JSON", isCache, TAG);
    }

    /**
     * 自媒体关注
     * 
     * @param userId
     *            用户id
     * @param weMediaId
     *            自媒体id
     * @param status
     *            订阅状态{@link #ADD_SUBSCRIBE}或{@link #CANCEL_SUBSCRIBE}
     * @param sig
     *            用户认证信息
     * @param models
     *            数据模型对象
     * @param listener
     * @param errorListener
     */
    public static void subscribe(String userId, String weMediaId, int status, String sig,
            Class models, Response.Listener listener, ErrorListener errorListener) {
        String url = DataInterface.subscribe(userId, weMediaId, status, sig);
        logger.debug("url={}", url);
        // status is expected to be ADD_SUBSCRIBE (1) or CANCEL_SUBSCRIBE (0). It is passed on
        // unchecked, and caching is always off.
        CommonDao.sendRequest(url, models, listener, errorListener, "GET_JSON", false, TAG);
    }

    /**
     * 获取自媒体分类
     * 
     * @param userId
     *            用户id
     * @param models
     *            数据模型对象
     * @param listener
     * @param errorListener
     */
    public static void getWeMediaType(String userId, Class models,
            Response.Listener listener, ErrorListener errorListener, boolean isCache) {
        String url = DataInterface.weMediaCate(userId);
        logger.debug("url={}", url);
        CommonDao.sendRequest(url, models, listener, errorListener, "GET_JSON", isCache, TAG);
    }

    /**
     * 获取所有媒体列表
     * 
     * @param key
     *            最新（new）\热点（hot）
     * @param userId
     *            用户id
     * @param sig
     *            用户认证信息
     * @param sign
     *            认证
     * @param pageNum
     *            页码
     * @param pageCount
     *            请求条数
     * @param models
     *            数据模型对象
     * @param listener
     * @param errorListener
     */
    public static void getWeMediaTypeList(String key, String userId, String sig,
            String sign, String pageNum, String pageCount, Class models,
            Response.Listener listener, ErrorListener errorListener, boolean isCache) {
        String url = DataInterface.weMediaList(key, userId, sig, sign, pageNum, pageCount);
        logger.debug("url={}", url);
        CommonDao.sendRequest(url, models, listener, errorListener, "GET_JSON", isCache, TAG);
    }

    /**
     * 媒体列表搜索
     * 
     * @param key
     *            关键字
     * @param type
     *            搜索类型
     * @param userId
     *            用户id
     * @param sig
     *            用户认证信息
     * @param sign
     *            认证
     * @param models
     *            数据模型对象
     * @param listener
     * @param errorListener
     */
    public static void searchWeMediaList(String key, String type, String userId,
            String sig, String sign, Class models, Response.Listener listener,
            ErrorListener errorListener, boolean isCache) {
        String url = DataInterface.searchWeMedia(key, type, userId, sig, sign);
        logger.debug("url={}", url);
        CommonDao.sendRequest(url, models, listener, errorListener, "GET_JSON", isCache, TAG);
    }

    /**
     * 获取用户已订阅的媒体列表
     * 
     * @param userId
     *            用户id
     * @param sig
     *            用户认证信息
     * @param sign
     *            认证
     * @param pageNum
     *            页码
     * @param models
     *            数据模型对象
     * @param listener
     * @param errorListener
     */
    public static void getUserSubscribeWeMediaList(String userId, String sig,
            String sign, String pageNum, Class models,
            Response.Listener listener, ErrorListener errorListener, boolean isCache) {
        String url = DataInterface.subscribeWeMedia(userId, sig, sign, pageNum);
        logger.debug("url={}", url);
        CommonDao.sendRequest(url, models, listener, errorListener, "GET_JSON", isCache, TAG);
    }

    /**
     * 获取推荐的媒体列表
     * 
     * @param userId
     *            用户id
     * @param sig
     *            用户认证信息
     * @param sign
     *            认证
     * @param pageNum
     *            页码
     * @param pageCount
     *            请求条数
     * @param models
     *            数据模型对象
     * @param listener
     * @param errorListener
     */
    public static void getWeMediaRecommendList(String userId, String sig,
            String sign, String pageNum, String pageCount, Class models,
            Response.Listener listener, ErrorListener errorListener, boolean isCache) {
        String url = DataInterface.weMediaRecommend(userId, sig, sign, pageNum, pageCount);
        logger.debug("url={}", url);
        CommonDao.sendRequest(url, models, listener, errorListener, "GET_JSON", isCache, TAG);
    }

    /**
     * 取消自媒体所有请求
     */
    public static void cancelAll() {
        // Cancels only requests tagged with TAG, which covers every method in this class. Requests
        // queued under other tags keep running.
        VolleyHelper.getRequestQueue().cancelAll(TAG);
    }

    /**
     * 根据频道Id分页获取Wemedia列表
     * 
     * @param page
     * @param pageSize
     * @param channelId
     * @param cls
     * @param listener
     * @param errorListener
     * @param isCache
     */
    public static void getWeMediaList(int page, int pageSize, String channelId,
            Class cls, Response.Listener listener, ErrorListener errorListener,
            boolean isCache) {
        // BaseUrl becomes part of the format string, so a '%' in it would be read as a format
        // specifier. channelId is inserted as-is, not url-encoded, and null becomes "null". For
        // example, page=2, pageSize=20, channelId="abc" gives BaseUrl +
        // "/program/getListByPage?page=2&pageSize=20&channel_id=abc".
        String url = String.format(DataInterface.BaseUrl +
                "/program/getListByPage?page=%d&pageSize=%d&channel_id=%s", page,
                pageSize, channelId);
        logger.debug("url={}", url);
        CommonDao.sendRequest(url, cls, listener, errorListener, "GET_JSON", isCache, TAG);
    }

    /**
     * 根据自媒体id获取自媒体详细信息
     * 
     * @param guid
     * @param listener
     * @param errorListener
     */
    public static void getWeMediaInfobyProgramId(String guid,
            Listener<WeMediaInfoModel> listener, ErrorListener errorListener) {
        // guid is inserted without url-encoding, and a null guid becomes "guid=null".
        String url = String.format(DataInterface.BaseUrl + "/program/getInfoById?guid=%s",
                guid);
        // The cache flag is fixed at false, so callers cannot turn caching on for this lookup.
        CommonDao.sendRequest(url,WeMediaInfoModel.class , listener, errorListener, "GET_JSON", false, TAG);
    }
}
