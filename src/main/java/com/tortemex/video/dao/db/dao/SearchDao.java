/*
 * Builds request URLs for the search screens and hands each one to CommonDao.sendRequest as a
 * GET_JSON request. Results come back through the Volley listener and error listener that the
 * caller supplies. Most requests carry TAG_SEARCHING. The associate-word, search-result and
 * recommend-list calls first cancel everything under that tag, so only the newest search request
 * stays in flight. Parsing into the given model class and caching are left to CommonDao.
 */
package com.tortemex.video.dao.db.dao;

import android.net.Uri;

import com.android.volley.Response;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.SearchColumnHeaderModel;
import com.tortemex.video.dao.db.model.SearchInfomodel;
import com.tortemex.video.dao.db.model.SearchResultListModel;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SearchDao {

    /**
     * Shared request tag, so one CommonDao.cancel(TAG_SEARCHING) drops every pending request sent
     * with it, including recommend-word and keyword-search requests that never cancel anything
     * themselves.
     */
    public static final String TAG_SEARCHING = "searching";

    private static final Logger logger = LoggerFactory.getLogger(SearchDao.class);

    /**
     * 搜索推荐词
     *
     * @param clazz
     * @param listener
     * @param errorListener
     */
    public static void getSearchRecommendWords(final Class clazz, final Response.Listener listener,
                                               final Response.ErrorListener errorListener, final boolean cache) {
        String url = DataInterface.getSearchRecommendWords();
        logger.debug("url={}", url);
        CommonDao.sendRequest(url, clazz, listener, errorListener, "GET_JSON", cache, TAG_SEARCHING);
    }

    /**
     * 搜索联想词
     *
     * @param key
     * @param listener
     * @param errorListener
     */
    public static void getSearchAssociateWords(String key, final Response.Listener listener, final Response.ErrorListener errorListener, final boolean cache) {
        String url = DataInterface.getSearchAssociateWords(key);
        logger.debug("url={}", url);
        // Cancelling before sending means that while the user types, replies to earlier keys are
        // dropped and only the latest key's request is answered.
        CommonDao.cancel(TAG_SEARCHING);
        CommonDao.sendRequest(url, null, listener, errorListener, "GET_JSON", cache, TAG_SEARCHING);
    }

    /**
     * 搜索结果
     *
     * @param responseClass
     * @param params
     * @param listener
     * @param errorListener
     */
    public static void getSearchResult(Class<SearchResultListModel> responseClass, Map<String, String> params,
                                       Response.Listener<SearchResultListModel> listener, final Response.ErrorListener errorListener, final boolean cache) {
        CommonDao.cancel(TAG_SEARCHING);
        CommonDao.sendRequest(DataInterface.getSearchResultUrl(params), responseClass, listener, errorListener, "GET_JSON", cache, TAG_SEARCHING);
    }

    /**
     * 获取缓存视频列表
     */
    public static void getRecommendList(final Class clazz, final Response.Listener listener, final Response.ErrorListener errorListener, final boolean isCache) {
        CommonDao.cancel(TAG_SEARCHING);
        String url = DataInterface.getCacheVideoUrl();
        CommonDao.sendRequest(url, clazz, listener, errorListener, "GET_JSON", isCache, TAG_SEARCHING);
    }

    /**
     * 获取搜索头部栏目列表
     */
    public static void getSearchHeaderColumnList(final String url, final Class<SearchColumnHeaderModel> modelClass, final Response.Listener<SearchColumnHeaderModel> listener, final Response.ErrorListener errorListener) {
        // Sent without a tag, so cancelling TAG_SEARCHING leaves this header request running;
        // caching is always on here.
        CommonDao.sendRequest(DataInterface.getSearchColumnHeader(url), modelClass, listener, errorListener, "GET_JSON", true);
    }

    /**
     * 获取搜索结果
     */
    public static void getSearchResultList(final String keyword, final String type, final Response.Listener<SearchInfomodel> listener, final Response.ErrorListener errorListener) {
        // The server base comes from the "elnonor.server" system property, with a fixed fallback.
        // Uri.encode escapes the keyword so spaces or '&' cannot break the query string; for
        // example "a b" becomes "keyword=a%20b". The type value is inserted exactly as given.
        String url = String.format(System.getProperty("elnonor.server", "http://10.0.15.170:8991") + "/fhx/search?keyword=%s&type=%s", Uri.encode(keyword), type);
        // Caching is always off. The request shares TAG_SEARCHING, so a later cancelling call can
        // drop it.
        CommonDao.sendRequest(url, SearchInfomodel.class, listener, errorListener, "GET_JSON", false, TAG_SEARCHING);
    }
}
