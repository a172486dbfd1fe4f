/*
 * Posts a device-information string to an ad endpoint through the shared Volley request queue.
 */
package com.tortemex.video.dao.db.dao;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.tortemex.video.core.net.RequestString;
import com.tortemex.video.core.net.VolleyHelper;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdClientInfoDAO {
    private static final Logger logger = LoggerFactory.getLogger(AdClientInfoDAO.class);

    public static final String APP_NAME = "elnoNor";
    public static final String OS_TYPE_ANDROID = "Android";
    public static final String TAG_CLIENT_INFO = "clientInfo";

    public static void uploadDeviceInfo(String adUpdateUrl, final String requestParmas, Response.Listener listener, Response.ErrorListener errorListener) {
        // An empty URL is logged and nothing is sent.
        if (TextUtils.isEmpty(adUpdateUrl)) {
            logger.info("ClientInfoDAO uploadDeviceInfo adUpdateUrl is empty!");
            return;
        }

        RequestString request = new RequestString(Request.Method.POST, adUpdateUrl, null, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // The string is sent in the POST body as the form field clientInfo, built when
                // Volley asks for the parameters.
                map.put(TAG_CLIENT_INFO, requestParmas);
                return map;
            }
        };
        // Tagging the request with clientInfo lets these requests be cancelled as a group by that
        // tag.
        request.setTag(TAG_CLIENT_INFO);
        VolleyHelper.getRequestQueue().add(request);
    }

}
