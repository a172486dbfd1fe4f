/*
 * Base listener for group events whose callbacks do nothing by default, so subclasses override
 * only the events they handle.
 */
package com.elnonor.message.group

import com.elnonor.message.msg.FsMessage

abstract class FsGroupListener {
    open fun onMemberEnter(groupID: String?, userList: MutableList<FsImGroupUserInfo>?) {

    }

    open fun onGroupAnnouncementChange(groupID: String?, fsMessage: FsMessage) {

    }

    open fun onGroupMutedChange(groupID: String?, isMuted: Boolean) {

    }
}
