/*
 * Declares group operations: joining and leaving by ID with optional callbacks, adding or removing
 * group listeners, and fetching group info.
 */
package com.elnonor.message.group

import com.elnonor.message.NormalCallBack
import com.elnonor.message.NormalDataCallBack

interface FsGroupManager {
    fun joinGroup(groupID: String, callBack: NormalCallBack?)
    fun quiteGroup(groupID: String, callBack: NormalCallBack?)
    fun addGroupListener(fsGroupListener: FsGroupListener?)
    fun removeGroupListener(fsGroupListener: FsGroupListener?)
    /**
     * Unlike join and leave, this callback is non-null while groupID may be null.
     */
    fun getGroupInfo(groupID:String?,callBack: NormalDataCallBack<FsGroupInfo>)
}
