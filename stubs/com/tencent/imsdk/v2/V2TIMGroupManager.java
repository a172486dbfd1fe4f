/*
 * Stand-in for Tencent Cloud IM (not served; see V2TIMManager): group profiles. A group not yet
 * known is answered as an empty group (no notification, not muted).
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    public void getGroupsInfo(List<String> groupIDList, final V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        final V2TIMManager im = V2TIMManager.getInstance();
        final List<V2TIMGroupInfoResult> results = new ArrayList<>();
        synchronized (im) {
            for (String id : groupIDList) {
                V2TIMManager.Group group = im.groups.get(id);
                V2TIMGroupInfo info = group == null
                        ? new V2TIMGroupInfo(id, null, false, 0)
                        : new V2TIMGroupInfo(id, group.notification, group.allMuted, group.members.size());
                results.add(new V2TIMGroupInfoResult(0, "", info));
            }
        }
        im.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(results);
            }
        });
    }
}
