package com.tortemex.newvideo.elnonorSDK.bean;

/**
 * A file a web page hands over for upload: where it comes from ("album" or the page's base64), its
 * name, content, picture size and the id of what it belongs to.
 */
public class FileBean {
    private String source;
    private String name;
    private String base64;
    private int width;
    private int height;
    private String pid;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
