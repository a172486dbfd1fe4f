/*
 * Stand-in for Tencent Cloud IM (com.tencent.imsdk:imsdk-plus, not served here; see V2TIMManager):
 * a group member.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {

    private final String userID;
    private final String nickName;
    private final String faceUrl;

    V2TIMGroupMemberInfo(String userID, String nickName, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName == null ? "" : nickName;
        this.faceUrl = faceUrl == null ? "" : faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
