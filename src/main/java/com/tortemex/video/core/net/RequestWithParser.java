package com.tortemex.video.core.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * A request whose body is read by a parser the caller hands over (a model that knows its own
 * JSON layout).
 */
public class RequestWithParser<T> extends BaseRequest<T> {

    /**
     * Reads the response text into the result the listener gets.
     */
    public interface ParsesJsonCallBack {
        Object parseJson(String json) throws Exception;
    }

    private final ParsesJsonCallBack mParser;

    public RequestWithParser(int method, String url, ParsesJsonCallBack parser, Response.Listener<T> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.mParser = parser;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            T result = (T) mParser.parseJson(parseBody(response));
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
