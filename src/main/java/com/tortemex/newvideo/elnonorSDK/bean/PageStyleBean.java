package com.tortemex.newvideo.elnonorSDK.bean;

/**
 * The page style a hybrid URL carries in its "__fs" query (JSON); HybridActivity reads "style" ("card" slides the page in from the bottom).
 */
public class PageStyleBean {
    private String style;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
