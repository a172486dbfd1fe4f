/*
 * Hands the body text from parseBody to the listener unchanged, with a cache entry built from the
 * response headers.
 */
package com.tortemex.video.core.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * A request whose listener gets the response body as text.
 */
public class RequestString<T> extends BaseRequest<T> {

    public RequestString(int method, String url, Map<String, String> params, Response.Listener<T> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The cast is unchecked, so T must be String or a supertype of it, or the listener's own
        // use of the value fails.
        return Response.success((T) parseBody(response), HttpHeaderParser.parseCacheHeaders(response));
    }
}
