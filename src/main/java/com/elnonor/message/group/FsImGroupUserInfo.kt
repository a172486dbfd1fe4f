/*
 * Wraps an SDK group member record, exposing only its avatar URL and nickname.
 */
package com.elnonor.message.group

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

class FsImGroupUserInfo(private val groupMemberInfo: V2TIMGroupMemberInfo) {
    fun getAvatar():String = groupMemberInfo.faceUrl
    fun getNickName(): String = groupMemberInfo.nickName
}
