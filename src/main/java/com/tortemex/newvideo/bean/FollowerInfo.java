package com.tortemex.newvideo.bean;

/**自媒体关注者**/
public class FollowerInfo {
}
