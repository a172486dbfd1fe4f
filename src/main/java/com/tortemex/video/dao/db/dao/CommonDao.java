/*
 * Turns a URL and a response-type string into a Volley request and queues it on VolleyHelper's
 * shared queue. The sendRequest overloads chain down to one method: the short form turns caching
 * on, and the middle form tags the request with its own URL. GET and POST JSON use RequestJson,
 * the custom type builds a parser callback from clazz and uses RequestWithParser, and XML or an
 * unknown type sends nothing. Requests are cancelled by tag through cancel, and getCache reads a
 * cached response body back as a string.
 */
package com.tortemex.video.dao.db.dao;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.tortemex.video.core.net.BaseRequest;
import com.tortemex.video.core.net.RequestJson;
import com.tortemex.video.core.net.RequestWithParser;
import com.tortemex.video.core.net.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonDao {
    /**
     * sendRequest compares these strings with equals, so any other string matches no branch and
     * nothing is sent.
     */
    public static final String RESPONSE_TYPE_GET_JSON = "GET_JSON";
    public static final String RESPONSE_TYPE_POST_JSON = "POST_JSON";
    public static final String RESPONSE_TYPE_XML = "XML";

    public static final String RESPONSE_TYPE_CUSTOM = "CUSTOM_PARSER";
    private static final Logger logger = LoggerFactory.getLogger(CommonDao.class);

    /**
     * @param responseType  the response type
     */
    public static <T> void sendRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                                       Response.ErrorListener errorListener, String responseType) {
        // Caching defaults to true in this overload.
        sendRequest(url, clazz, listener, errorListener, responseType, true);
    }

    /**
     * @param shouldCache   indicates whether the request should be cached.true indicates this request should be cached and vice versa.
     */
    public static <T> void sendRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                                       Response.ErrorListener errorListener, String responseType, boolean shouldCache) {
        // Passing url as the tag means requests sent through this overload can be cancelled with
        // cancel(url).
        sendRequest(url, clazz, listener, errorListener, responseType, shouldCache, url);
    }

    /**
     * @param tag          the request tag
     */
    public static <T> void sendRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                                       Response.ErrorListener errorListener, String responseType,
                                       boolean shouldCache, String tag) {
        // Stays null for XML, for an unknown type, or for a custom class that cannot be built, and
        // a null request is never queued.
        BaseRequest request = null;
        if (RESPONSE_TYPE_GET_JSON.equals(responseType)) {
            // The anonymous subclass gives every GET JSON request a fixed parameter map and a
            // fixed header map, each built anew on every call.
            request = new RequestJson<T>(Request.Method.GET, url, clazz, listener, errorListener) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> m = new HashMap<String, String>();
                    m.put("token", "11111");
                    return m;
                }

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("token111", "11111");
                    return headers;
                }
            };
        } else if (RESPONSE_TYPE_XML.equals(responseType)) {
            // XML responses are not handled; no request is sent
        } else if (RESPONSE_TYPE_CUSTOM.equals(responseType)) {
            // getInterfaces lists only the interfaces that clazz declares itself. A class that
            // gets ParsesJsonCallBack from a superclass is not matched, and no request is sent.
            Class<?>[] interfaces = clazz.getInterfaces();
            if (interfaces != null) {
                for (Class<?> inter : interfaces) {
                    if (inter == RequestWithParser.ParsesJsonCallBack.class) {
                        try {
                            // newInstance needs an accessible no-argument constructor. In this
                            // branch clazz names the parser class, not the result type.
                            RequestWithParser.ParsesJsonCallBack parsesJsonCallBack = (RequestWithParser.ParsesJsonCallBack) clazz.newInstance();
                            request = new RequestWithParser<T>(Request.Method.GET, url, parsesJsonCallBack, listener, errorListener);
                            // Stops at the first matching interface once a request is built. If
                            // construction throws, the error is logged and request stays null.
                            break;

                        } catch (InstantiationException e) {
                            logger.error("sendRequest  request url = {}  error! {}", e.toString());
                        } catch (IllegalAccessException e) {
                            logger.error("sendRequest  request url = {}  error! {}", e.toString());
                        }
                    }
                }
            }
        } else if (RESPONSE_TYPE_POST_JSON.equals(responseType)) {
            // POST JSON uses plain RequestJson, without the parameter and header maps of the GET
            // branch.
            request = new RequestJson<T>(Request.Method.POST, url, clazz, listener, errorListener);
        }

        if (request != null) {
            request.setShouldCache(shouldCache);
            // An empty or null tag falls back to the URL, so every queued request has a tag that
            // cancel can match.
            request.setTag(!TextUtils.isEmpty(tag) ? tag : url);
            VolleyHelper.getRequestQueue().add(request);
        }
    }

    /**
     * @param tag the tag of the request you want to cancel.
     */
    public static void cancel(String tag) {
        // Cancels queued and running requests whose tag matches. With the default tag, that tag is
        // the request URL.
        VolleyHelper.getRequestQueue().cancelAll(tag);
    }

    public static String getCache(String url) {
        String cacheResult = null;
        RequestQueue queue = VolleyHelper.getRequestQueue();
        // Returns null when the queue has no cache, url is null, or nothing is cached under url.
        if (queue.getCache() != null &&
                url != null && queue.getCache().get(url) != null) {
            logger.debug("in CommonDao getCache success! {}", url);
            Cache.Entry item = queue.getCache().get(url);
            // The bytes are decoded with the platform default charset, and the entry is returned
            // without checking whether it has expired.
            cacheResult = new String(item.data);
        }
        return cacheResult;
    }
}
