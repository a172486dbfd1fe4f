package com.elnonor.message.group

import com.tencent.imsdk.v2.V2TIMGroupInfo

/**
 * The group's announcement and whether everyone in it is muted.
 */
class FsGroupInfo(groupInfo: V2TIMGroupInfo?) {
    val groupID: String? = groupInfo?.groupID
    val notification: String? = groupInfo?.notification
    val isMuted: Boolean = groupInfo?.isAllMuted ?: false
}
