/*
 * Builds and sends login and registration analytics events for three ids. login_home turns a
 * button label into an action, login_view turns a label into the source that led to the login
 * page, and login_register records a duration. Labels QUIT to GOOGLE (0–7) serve login_home, and
 * COLLECT to CITE (8–19) serve login_view. The constructor used decides whether lable or duration
 * is set.
 */
package com.tortemex.newvideo.umeng;

import android.content.Context;

import com.tortemex.newvideo.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginRegisterStatisticsEvent implements StatisticsEvent {
    public static final int QUIT = 0;
    public static final int REGISTER = 1;
    public static final int APPLEID = 2;
    public static final int PHONEIX = 3;
    public static final int WEIBO = 4;
    public static final int WEIXIN = 5;
    public static final int LOGIN = 6;
    public static final int GOOGLE = 7;
    public static final int COLLECT = 8;
    public static final int DOWNLOAD = 9;
    public static final int PRAISE = 10;
    public static final int COMMENT = 11;
    public static final int FOLLOW = 12;
    public static final int CREAT_POST = 13;
    public static final int MINE_LOGIN = 14;
    public static final int MINE_COLLECT = 15;
    public static final int MINE_FOLLOW = 16;
    public static final int MINE_HISTORY = 17;
    public static final int FOLLOW_LOGIN = 18;
    public static final int CITE = 19;

    String eventId;
    /**
     * Defaults to 0, which equals QUIT, when the one-argument or duration constructor is used. A
     * login_home event built that way records the quit action.
     */
    private int lable;
    private long duration;

    public LoginRegisterStatisticsEvent(String eventId) {
        this.eventId = eventId;
    }

    /**
     * 点击事件使用
     *
     * @param eventId
     * @param lable
     */
    public LoginRegisterStatisticsEvent(String eventId, int lable) {
        this.eventId = eventId;
        this.lable = lable;
    }

    /**
     * 注册/登录成功的事件用该构造函数
     *
     * @param eventId
     * @param duration
     */
    public LoginRegisterStatisticsEvent(String eventId, long duration) {
        this.eventId = eventId;
        this.duration = duration;

    }

    /**
     * 根据eventid返回当前的事件类型
     *
     * @return
     */
    @Override
    public String getEventId() {
        return eventId;
    }


    @Override
    public void statisticsEvent(Context context) {
        if (context == null) return;

        Map<String, Object> params = null;

        // A switch on a String throws NullPointerException when eventId is null. Any id outside
        // the three cases is sent with null params.
        switch (eventId) {
            case "login_home":
                params = makeHomeClick(lable);
                break;
            case "login_register":
                params = makeRegister();
                break;
            case "login_view":
                params = makeLogin(lable);
                break;
        }
        // The label is logged for every event, including those that never read it.
        LogUtil.Le("LoginRegisterStatisticsEvent", " label = " + lable);
        StatisticsEventManager.sendStatisticsEvent(context, getEventId(), params);
    }


    /**
     * 首页点击:label = 1 ;注册按钮
     * label = 2;apple登录
     * label = 3;手机登录
     * label = 4;新浪微博登录
     * label = 5;微信登录
     * label = 6;登录
     * label = 7;google登录
     * label = 0;点击了退出按钮
     *
     * @param label
     * @return
     */
    private Map<String, Object> makeHomeClick(int label) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Labels outside 0–7, such as a login_view source label, leave the map empty.
        switch (label) {
            case QUIT:
                params.put("action", "quit");
                break;
            case REGISTER:
                params.put("action", "register");
                break;
            case APPLEID:
                params.put("action", "appleid");
                break;
            case PHONEIX:
                params.put("action", "phoneix");
                break;
            case WEIBO:
                params.put("action", "weibo");
                break;
            case WEIXIN:
                params.put("action", "weixin");
                break;
            case LOGIN:
                params.put("action", "login");
                break;
            case GOOGLE:
                params.put("action", "google");
                break;
        }
        return params;
    }


    /**
     * 注册成功
     *
     * @return
     */
    private Map<String, Object> makeRegister() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Stored exactly as the caller passed it; the unit is set by the caller.
        params.put("duration", duration);
        return params;
    }

    /**
     * 登录页来源
     *
     * @return
     */
    private Map<String, Object> makeLogin(int label) {
        Map<String, Object> params = new HashMap<String, Object>();

        // Labels 8–19 map one-to-one to source names. Any other label, including the login_home
        // labels 0–7, produces an empty map.
        switch (label) {
            case COLLECT:
                params.put("source", "collect");
                break;
            case DOWNLOAD:
                params.put("source", "download");
                break;
            case PRAISE:
                params.put("source", "praise");
                break;
            case COMMENT:
                params.put("source", "comment");
                break;
            case FOLLOW:
                params.put("source", "follow");
                break;
            case CREAT_POST:
                params.put("source", "creat_post");
                break;
            case MINE_LOGIN:
                params.put("source", "mine_login");
                break;
            case MINE_COLLECT:
                params.put("source", "mine_collect");
                break;
            case MINE_FOLLOW:
                params.put("source", "mine_follow");
                break;
            case MINE_HISTORY:
                params.put("source", "mine_history");
                break;
            case FOLLOW_LOGIN:
                params.put("source", "follow_login");
                break;
            case CITE:
                params.put("source", "cite");
                break;
        }
        return params;
    }
}
