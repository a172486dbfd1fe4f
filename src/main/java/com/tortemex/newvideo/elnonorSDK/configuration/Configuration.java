/*
 * Answers configuration calls from the web page. Each public method builds a result, wraps it in a
 * success Response that carries the request id, and passes it to sendResponse, which turns it into
 * JSON with fastjson and calls the page's JavaScript sendResponse in the WebView.
 * get_system_config reads stored values from the SharePreUtils singleton. get_profile returns a
 * newly built ConfigureInfo. set_profile fills a new ConfigureInfo from the request params through
 * reflection and sends that object back.
 */
package com.tortemex.newvideo.elnonorSDK.configuration;

import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnonor.hybrid.core.bean.FsContext;
import com.elnonor.hybrid.core.bean.Response;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.utils.SharePreUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Desc:  Hybrid-获取和设置应用的配置信息
 */
public class Configuration {
    private static final Logger log = LoggerFactory.getLogger(Configuration.class);

    public Configuration() {
    }

    /**
     * Description 该方法仅用于获取SystemConfig的配置信息
     *
     * @param fsContext
     */
    public void get_system_config(FsContext fsContext) {
        // The keys are the names the page reads, and each value is read fresh from the
        // SharePreUtils singleton on every call.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("fengshow_cdn_video", SharePreUtils.getInstance().getElnonorCdnVideo());
        jsonObject.put("fengshow_cdn_audio", SharePreUtils.getInstance().getElnonorCdnAudio());
        jsonObject.put("fengshow_cdn_image", SharePreUtils.getInstance().getElnonorCdnImage());
        jsonObject.put("fengshow_cdn_share", SharePreUtils.getInstance().getElnonorCdnShare());
        jsonObject.put("fengshow_cdn_api", SharePreUtils.getInstance().getElnonorCdnApi());
        jsonObject.put("fengshow_home_location", SharePreUtils.getInstance().getFengshowHomeLocation());

        // The request id lets the page match this reply to its pending call.
        Response resp = Response.success(fsContext.getRequest().getId(), jsonObject);
        sendResponse(fsContext.getWebview(), resp);
    }

    public void get_profile(FsContext fsContext) {
        // No stored values are read here, so the reply holds only what the ConfigureInfo
        // constructor sets.
        ConfigureInfo configureInfo = new ConfigureInfo();
        Response resp = Response.success(fsContext.getRequest().getId(), configureInfo);
        sendResponse(fsContext.getWebview(), resp);
    }

    /**
     * 给ConfigureInfo的字段赋值，并通过反射的方法调用该字段的set方法
     *
     * @param fsContext
     */
    public void set_profile(FsContext fsContext) {
        // The params must be a JSON object, or this cast throws ClassCastException.
        JSONObject jsonObject = (JSONObject) fsContext.getRequest().getParams();
        String key = "";
        Object value = null;
        // A fresh instance is made on each call, so only the keys sent in this request are set on
        // it.
        ConfigureInfo json = new ConfigureInfo();
        // 需要遍历，因为不确定字段
        for (Map.Entry<String, Object> obj : jsonObject.entrySet()) {
            key = obj.getKey();
            value = obj.getValue();
            String mv = getMethodName(key);
            log.debug("k: " + mv);
            Class tcls = json.getClass();
            Field field = null;
            try {
                // getDeclaredField finds only fields declared in ConfigureInfo itself, so a key
                // with no matching field is skipped through continue.
                field = tcls.getDeclaredField(key);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                continue;
            }
            Class type = field.getType();
            log.debug(type.toString());

            try {
                Method m = null;
                // getMethod needs a public setter whose parameter type is exactly the field's
                // type. A missing setter, an access error or an exception thrown inside the setter
                // is printed, and only that key is skipped.
                m = tcls.getMethod(mv, type);
                m.invoke(json, value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        // The reply echoes the object as it stands after all the setters ran.
        Response resp = Response.success(fsContext.getRequest().getId(), json);
        sendResponse(fsContext.getWebview(), resp);
    }

    /**
     * 获取set某字段的方法名称
     *
     * @param fildeName
     * @return
     */
    public String getMethodName(String fildeName) {
        // For example, "nickName" gives "setNickName". An empty name makes substring(0, 1) throw
        // StringIndexOutOfBoundsException.
        return "set" + fildeName.substring(0, 1).toUpperCase() + fildeName.substring(1);
    }

    /**
     * The JSON text is spliced directly into a javascript: URL, so the page must define a global
     * sendResponse function to receive it.
     */
    private void sendResponse(WebView webView, Response resp) {
        String objStr = JSON.toJSONString(resp);
        log.debug("sendResponse回調給Web的數據: " + resp.getId() + " " + objStr);
        webView.loadUrl("javascript:sendResponse(" + objStr + ")");
    }
}
