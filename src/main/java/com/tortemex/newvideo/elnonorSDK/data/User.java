/*
 * Answers page calls about the current user, and each reply goes back through sendResponse with
 * the request id. get copies the fields returned by the static getters of the core User class into
 * a UserInfo. set returns the request params unchanged and stores nothing. logout builds the core
 * User with the WebView's Context, removes the stored user info, and replies with an empty object.
 */
package com.tortemex.newvideo.elnonorSDK.data;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnonor.hybrid.core.bean.FsContext;
import com.elnonor.hybrid.core.bean.Response;
import com.tortemex.newvideo.elnonorSDK.bean.UserInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class User {
    private static final Logger log = LoggerFactory.getLogger(User.class);

    public User() {
    }

    /**
     * 获取对象
     *
     * @param fsContext
     */
    public void get(FsContext fsContext) {
        // The id is read first so that the reply can be paired with the page's call.
        String uuid = fsContext.getRequest().getId();
        UserInfo userInfo = new UserInfo();
        // The fully qualified name is needed because this class is also called User.
        userInfo.address = com.elnonor.core.bean.User.getAddress();
        userInfo.birthday = com.elnonor.core.bean.User.getBirthday();
        userInfo.code = com.elnonor.core.bean.User.getCode();
        userInfo.gender = com.elnonor.core.bean.User.getGender();
        userInfo.icon = com.elnonor.core.bean.User.getIcon();
        userInfo.nation = com.elnonor.core.bean.User.getNation();
        userInfo.nickname = com.elnonor.core.bean.User.getNickname();
        userInfo.phone = com.elnonor.core.bean.User.getPhone();
        userInfo.region = com.elnonor.core.bean.User.getRegion();
        Response resp = Response.success(uuid, userInfo);
        sendResponse(fsContext.getWebview(), resp);
    }

    /**
     * Description 目前只做了一个假数据
     *
     * @param fsContext
     */
    public void set(FsContext fsContext) {
        // The params go straight back into the reply, so the page receives exactly what it sent.
        JSONObject jsonObject = (JSONObject) fsContext.getRequest().getParams();
        Response resp = Response.success(fsContext.getRequest().getId(), jsonObject);
        sendResponse(fsContext.getWebview(), resp);
    }

    public void logout(FsContext fsContext) {
        WebView webview = fsContext.getWebview();
        // The WebView's Context is what the core User constructor needs in order to reach the
        // stored user info.
        Context context = webview.getContext();
        //登出；
        new com.elnonor.core.bean.User(context).removeUserInfo();
        // The empty JSON object gives the page a success reply whose data is {}.
        Response resp = Response.success(fsContext.getRequest().getId(), new JSONObject());
        sendResponse(webview, resp);
    }

    private void sendResponse(WebView webView, Response resp) {
        String objStr = JSON.toJSONString(resp);
        log.debug("sendResponse回調給Web的數據: " + resp.getId() + " " + objStr);
        webView.loadUrl("javascript:sendResponse(" + objStr + ")");
    }
}
