/*
 * Builds GET requests and queues them on the shared Volley queue, choosing per request how the
 * body is read: into the given class, into a generic fastjson object, or left as text. Each
 * request gets a tag that callers can cancel by. Each request may also opt out of the disk cache.
 */
package com.tortemex.video.dao.db.dao;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.tortemex.video.core.net.BaseRequest;
import com.tortemex.video.core.net.VolleyHelper;

/**
 * Requests to the ad server. With a class the answer is read into it; without one, a "JSON"
 * request hands over the JSON object and a "STRING" request the text.
 */
class AdvertCommonDao {

    static final String RESPONSE_TYPE_JSON = "JSON";
    static final String RESPONSE_TYPE_STRING = "STRING";

    static <T> void sendRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                                Response.ErrorListener errorListener, String responseType, boolean shouldCache) {
        // Tags the request with its own url, so all requests to one url share one tag.
        sendRequest(url, clazz, listener, errorListener, responseType, shouldCache, url);
    }

    static <T> void sendRequest(String url, final Class<T> clazz, Response.Listener<T> listener,
                                Response.ErrorListener errorListener, final String responseType,
                                boolean shouldCache, String tag) {
        BaseRequest<T> request = new BaseRequest<T>(Request.Method.GET, url, null, listener, errorListener) {
            @Override
            @SuppressWarnings("unchecked")
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    String body = parseBody(response);
                    Object result;
                    // A class wins over responseType. With no class, any responseType other than
                    // "JSON" yields the text, including "STRING" and null.
                    if (clazz != null) {
                        result = JSON.parseObject(body, clazz);
                    } else if (RESPONSE_TYPE_JSON.equals(responseType)) {
                        result = JSON.parseObject(body);
                    } else {
                        result = body;
                    }
                    // The cast is unchecked, so the listener's T must match the branch taken
                    // above. For example, with no class and "JSON", T must accept a JSONObject.
                    return Response.success((T) result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
        request.setShouldCache(shouldCache);
        // A null or empty tag falls back to the url.
        request.setTag(!TextUtils.isEmpty(tag) ? tag : url);
        // Throws IllegalStateException if VolleyHelper.init has not run yet.
        VolleyHelper.getRequestQueue().add(request);
    }
}
