/*
 * Stand-in for Tencent Cloud IM (com.tencent.imsdk:imsdk-plus, not served here; see V2TIMManager):
 * group events. Every callback does nothing unless overridden.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMGroupListener {

    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
    }

    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
