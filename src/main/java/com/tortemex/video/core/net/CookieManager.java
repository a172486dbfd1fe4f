package com.tortemex.video.core.net;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the session cookie a response sets and hands it back as request headers, so later
 * requests of the same session carry it.
 */
public class CookieManager {

    private static final String SET_COOKIE_KEY = "Set-Cookie";
    private static final String COOKIE_KEY = "Cookie";

    private static String sessionCookie;

    /**
     * Takes the cookies of a response's Set-Cookie headers (name=value, without attributes).
     */
    public static synchronized void responseCheckSessionCookie(NetworkResponse response) {
        if (response == null || response.allHeaders == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (Header header : response.allHeaders) {
            if (SET_COOKIE_KEY.equalsIgnoreCase(header.getName())) {
                String value = header.getValue().split(";", 2)[0];
                if (builder.length() > 0) {
                    builder.append("; ");
                }
                builder.append(value);
            }
        }
        if (builder.length() > 0) {
            sessionCookie = builder.toString();
        }
    }

    /**
     * The headers that send the kept session cookie; empty when none was kept.
     */
    public static synchronized Map<String, String> requestAddSessionCookie() {
        Map<String, String> headers = new HashMap<>();
        if (sessionCookie != null) {
            headers.put(COOKIE_KEY, sessionCookie);
        }
        return headers;
    }
}
