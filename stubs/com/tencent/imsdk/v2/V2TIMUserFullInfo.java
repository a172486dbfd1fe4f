/*
 * Stand-in for Tencent Cloud IM (com.tencent.imsdk:imsdk-plus, not served here; see V2TIMManager):
 * a user's profile.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {

    private final String userID;
    private String nickName = "";
    private String faceUrl = "";

    V2TIMUserFullInfo(String userID) {
        this.userID = userID;
    }

    V2TIMUserFullInfo copy() {
        V2TIMUserFullInfo copy = new V2TIMUserFullInfo(userID);
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        return copy;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl == null ? "" : faceUrl;
    }
}
