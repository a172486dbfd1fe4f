package com.tortemex.newvideo.elnonorSDK.bean;

/**
 * A log line a web page sends: its level ("debug", "info", "warn", "error") and text.
 */
public class LogBean {
    private String level;
    private String content;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
