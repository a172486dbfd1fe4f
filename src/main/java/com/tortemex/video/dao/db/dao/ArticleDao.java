/*
 * Requests article, topic and hand-picked list data by building URLs on DataInterface.BaseUrl.
 * Each URL goes to CommonDao.sendRequest with the response class and the caller's listeners. Every
 * request uses the GET_JSON mode, the false flag and TAG, so all of them share one tag.
 */
package com.tortemex.video.dao.db.dao;

import com.android.volley.Response;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.ArticleBean;
import com.tortemex.video.dao.db.model.ArticleItem;
import com.tortemex.video.dao.db.model.TopicItem;
import com.tortemex.video.dao.db.model.TopicModel;
import com.tortemex.video.dao.db.model.WellChooseBean;

/**
 * 获取文章列表(精选)相关信息的Dao类
 */
public class ArticleDao {

    /**
     * The class name, used as the request tag for every call in this class.
     */
    public static final String TAG = ArticleDao.class.getName();

    /**
     * 根据频道号获取文章列表信息
     *
     * @param channelId     频道号
     * @param page          页码
     * @param listener      成功监听
     * @param errorListener 错误监听
     */
    public static void getArticleListByChannelId(String channelId, int page,
            Response.Listener<ArticleBean> listener,
            Response.ErrorListener errorListener) {
        // String.format inserts the channel id as given and the page as a decimal. For example,
        // channel 12 and page 2 give BaseUrl followed by
        // /article/getListByPage?channel_id=12&page=2.
        String url = String.format(DataInterface.BaseUrl + "/article/getListByPage?channel_id=%s&page=%d", channelId, page);
        CommonDao.sendRequest(url, ArticleBean.class, listener, errorListener, "GET_JSON", false, TAG);
    }

    /**
     * 获取文章详细信息
     *
     * @param guid          文章唯一标示
     * @param listener      成功监听
     * @param errorListener 错误监听
     */
    public static void getArticleInformationById(final String guid,
            Response.Listener<ArticleItem>
                    listener,
            Response.ErrorListener errorListener) {
        String url = String.format(DataInterface.BaseUrl + "/article/getInfoById?guid=%s", guid);
        // ArticleItem is passed as the response class, matching the listener's type.
        CommonDao.sendRequest(url, ArticleItem.class, listener, errorListener, "GET_JSON", false, TAG);
    }

    /**
     * 根据频道号获取专题列表 信息
     *
     * @param channelId     频道号
     * @param page          页码
     * @param listener      成功监听
     * @param errorListener 错误监听
     */
    public static void getTopicListByChannelId(final String channelId,
            int page,
            Response.Listener<TopicModel> listener,
            Response.ErrorListener errorListener) {
        // Topic list paging follows the same channel and page pattern as the article list.
        String url = String.format(DataInterface.BaseUrl + "/topic/getListByPage?channel_id=%s&page=%d", channelId, page);
        CommonDao.sendRequest(url, TopicModel.class, listener, errorListener, "GET_JSON", false, TAG);
    }

    /**
     * 获取某个专题详细信息
     *
     * @param guid          专题唯一标示
     * @param listener      成功监听
     * @param errorListener 错误监听
     */
    public static void getTopicInformationById(String guid,
            Response.Listener<TopicItem>
                    listener,
            Response.ErrorListener errorListener) {
        // Topic detail uses the detail_topic path, with the guid as its only parameter.
        String url = String.format(DataInterface.BaseUrl + "/topic/detail_topic?guid=%s", guid);
        CommonDao.sendRequest(url, TopicItem.class, listener, errorListener, "GET_JSON", false, TAG);
    }

    /**
     * 根据频道号获取精选列表信息
     *
     * @param channelId     频道号
     * @param page          页码
     * @param listener      成功监听
     * @param errorListener 错误监听
     */
    public static void getWellChooseListByChannelId(String channelId, int page,
            Response.Listener<WellChooseBean> listener,
            Response.ErrorListener errorListener) {
        // The hand-picked list uses the handPick path. The page is still formatted with %d, so any
        // int, including 0 or a negative number, goes into the URL unchanged.
        String url = String.format(DataInterface.BaseUrl + "/handPick/getListByPage?channel_id=%s&page=%d", channelId, page);
        CommonDao.sendRequest(url, WellChooseBean.class, listener, errorListener, "GET_JSON", false, TAG);
    }


}
