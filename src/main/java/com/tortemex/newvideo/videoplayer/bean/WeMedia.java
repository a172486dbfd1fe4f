package com.tortemex.newvideo.videoplayer.bean;

/**
 * Source info of a video. Every field starts as "", so reads return null only after reassignment.
 */
public class WeMedia {
    public String headPic = "";// 头像
    public String name = "";// 名称
    public String desc = "";// 简介：播放源的简介
    public String id = "" ;// 播放源id
}
