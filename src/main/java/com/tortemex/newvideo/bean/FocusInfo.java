package com.tortemex.newvideo.bean;

//焦点图
public class FocusInfo extends TopInfo {
}
