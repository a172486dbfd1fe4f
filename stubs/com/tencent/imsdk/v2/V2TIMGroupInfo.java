/*
 * Stand-in for Tencent Cloud IM (com.tencent.imsdk:imsdk-plus, not served here; see V2TIMManager):
 * a group's profile as read by getGroupsInfo.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {

    private final String groupID;
    private final String notification;
    private final boolean allMuted;
    private final int memberCount;

    V2TIMGroupInfo(String groupID, String notification, boolean allMuted, int memberCount) {
        this.groupID = groupID;
        this.notification = notification;
        this.allMuted = allMuted;
        this.memberCount = memberCount;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getNotification() {
        return notification;
    }

    public boolean isAllMuted() {
        return allMuted;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
