/*
 * Plain data holder for a tag, with every string field starting as an empty string.
 */
package com.tortemex.newvideo.bean;

/**
 * @description 时刻tag
 */
public class AwhileTagInfo {
    public String _id = "";
    public String title = "";
    public String created_time = "";
    public String modified_time = "";
    public String cover = "";
}
