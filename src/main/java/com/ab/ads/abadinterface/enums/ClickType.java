package com.ab.ads.abadinterface.enums;

/**
 * 点击事件类型
 */
public enum ClickType {
    ITEM(0),            // 横幅广告Item空白位置，或插屏空白位置

    IMAGE(1),           // 广告配图

    ICON(2),            // 应用图标

    TITLE(3),           // 标题

    DESCRIPTION(4),     // 描述

    VIDEO(5),           // 视频区域

    DOWNLOAD(6),        // 下载按钮

    LIKE(7),            // 点赞

    COMMENT(8),         // 评论

    SHARE(9),           // 分享

    NOT_INTERESTED(10); // 不感兴趣

    private int flag;

    ClickType(int flag) {
        this.flag = flag;
    }

    public final int getFlag() {
        return flag;
    }
}
