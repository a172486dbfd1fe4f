package com.tortemex.newvideo.elnonorSDK.bean;

/**
 * The signed-in user as a web page gets it. Public fields, filled by the JS bridge.
 */
public class UserInfo {
    public String address;
    public String birthday;
    public String code;
    public String gender;
    public String icon;
    public String nation;
    public String nickname;
    public String phone;
    public String region;
}
