/*
 * Turns a response body into an instance of the class given at construction, using fastjson. A
 * body that fails to parse reaches the error listener as a ParseError instead of reaching the
 * listener.
 */
package com.tortemex.video.core.net;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * A request whose JSON body is read into an instance of the given class.
 */
public class RequestJson<T> extends BaseRequest<T> {

    private final Class<T> mClazz;

    public RequestJson(int method, String url, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.mClazz = clazz;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any exception thrown while reading the body into mClazz is caught below.
            T result = JSON.parseObject(parseBody(response), mClazz);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
