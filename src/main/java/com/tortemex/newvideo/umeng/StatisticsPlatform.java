/*
 * Holds share-target name strings, covering chat and social targets and panel actions such as
 * poster, copy link and long image. As interface fields they are implicitly public static final
 * and carry no behaviour.
 */
package com.tortemex.newvideo.umeng;

public interface StatisticsPlatform {
    /**
     * 微信好友
     */
    public static final String WECHAT_SESSION ="wechatSession";
    /**
     * 朋友圈
     */
    public static final String WECHAT_TIMELINE ="wechatTimeLine";
    /**
     * 新浪微博
     */
    public static final String SINA ="sina";
    /**
     * FACEBOOK好友
     */
    public static final String FACEBOOK ="facebook";
    /**
     * 推特
     */
    public static final String TWITTER ="twitter";
    /***面板更多***/
    public static final String MORE ="more";
    /***生成海报***/
    public static final String CREATE_IMAGE ="createImage";
    /***复制链接***/
    public static final String COPY_URL ="copyUrl";

    /***长图分享***/
    public static final String SHARE_LONGPIC ="share_longpic";

}
