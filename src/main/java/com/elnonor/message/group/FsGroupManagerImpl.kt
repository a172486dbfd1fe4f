/*
 * Wraps the Tencent IM SDK's group features. Construction registers one SDK group listener that
 * turns member joins, announcement changes, mute changes and REST recall payloads into calls on
 * the registered FsGroupListener objects or on the message manager's receiver listeners. Join,
 * quit and info requests go to the SDK through callback adapter classes. The listener list is
 * shared between add/remove and the SDK callbacks.
 */
package com.elnonor.message.group

import android.util.Log
import com.elnonor.message.FsIM
import com.elnonor.message.NormalCallBack
import com.elnonor.message.NormalDataCallBack
import com.elnonor.message.msg.FsCustomMsg
import com.elnonor.message.msg.FsMessageCreator
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager

class FsGroupManagerImpl : FsGroupManager {


    /**
     * Holds no duplicates, because addGroupListener checks membership before adding.
     */
    private val groupListenerList = arrayListOf<FsGroupListener>()

    init {
        V2TIMManager.getInstance().addGroupListener(object : V2TIMGroupListener() {
            override fun onMemberEnter(groupID: String, memberList: MutableList<V2TIMGroupMemberInfo>) {
                super.onMemberEnter(groupID, memberList)
                // Dispatches over a copy, so a listener that adds or removes listeners during the
                // callback does not disturb this iteration.
                groupListenerList.toList().forEach {
                    it.onMemberEnter(
                        groupID,
                        memberList.map { info -> FsImGroupUserInfo(info) }.toMutableList()
                    )
                }
            }

            override fun onGroupInfoChanged(
                groupID: String,
                changeInfos: MutableList<V2TIMGroupChangeInfo>
            ) {
                super.onGroupInfoChanged(groupID, changeInfos)
                Log.d(TAG, "onGroupInfoChanged:${changeInfos} ")
                changeInfos.forEach { info ->
                    //群公告类型
                    if (info.type == V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION) {
                        // The change value becomes the announcement text in a message built for
                        // this group, and that message is passed to every listener.
                        val msg = FsMessageCreator.createAnnounceMsg(groupID,info.value)
                        groupListenerList.forEach {
                            it.onGroupAnnouncementChange(groupID, msg)
                        }
                    }

                    //禁言状态
                    if (info.type == 8) {
                        // For entries of type 8, the change's boolean value is forwarded as the
                        // muted flag.
                        val isMuted = info.boolValue
                        groupListenerList.forEach {
                            it.onGroupMutedChange(groupID, isMuted)
                        }
                    }
                }
            }

            override fun onReceiveRESTCustomData(groupID: String?, customData: ByteArray?) {
                super.onReceiveRESTCustomData(groupID, customData)
                if (groupID != null && customData != null) {
                    Log.d(TAG, "onReceiveRESTCustomData:${groupID} ${String(customData)}")
                    // Kotlin's String(ByteArray) decodes as UTF-8; malformed JSON yields null, so
                    // the payload is silently ignored.
                    val customMsg = try {
                        Gson().fromJson(String(customData), FsCustomMsg::class.java)
                    } catch (e: JsonParseException) {
                        null
                    }
                    // Only the "recall" type is acted on; a null customMsg fails this comparison.
                    // The recalled message's seq is passed with false as the third argument.
                    if (customMsg?.type == "recall") {
                        FsIM.instance.messageManager.getMsgReceiverListener().forEach {
                            //群撤回消息
                            it.onRecallGroupMsg(groupID, customMsg.seq, false)
                        }
                    }
                }
            }
        })
    }

    override fun joinGroup(groupID: String,callBack: NormalCallBack?){
        // Joins with an empty message string; the adapter receives the group ID so it can report
        // back.
        V2TIMManager.getInstance().joinGroup(groupID,"",
            JoinGroupCallback(groupID,callBack)
        )
    }

    override fun quiteGroup(groupID: String,callBack: NormalCallBack?){
        V2TIMManager.getInstance().quitGroup(groupID,
            QuitGroupCallback(groupID,callBack)
        )
    }

    /**
     * A null listener is ignored, and a listener already present is not added twice.
     */
    override fun addGroupListener(fsGroupListener: FsGroupListener?) {
        fsGroupListener?.let {
            if (!groupListenerList.contains(it)) {
                groupListenerList.add(it)
            }
        }
    }

    override fun removeGroupListener(fsGroupListener: FsGroupListener?) {
        fsGroupListener?.let {
            if (groupListenerList.contains(it)) {
                groupListenerList.remove(it)
            }
        }
    }

    /**
     * A null or empty ID returns without calling callBack at all, so the caller gets neither
     * success nor error.
     */
    override fun getGroupInfo(groupID: String?, callBack: NormalDataCallBack<FsGroupInfo>) {
        groupID?.let {
            if (it.isNotEmpty()) {
                V2TIMManager.getGroupManager().getGroupsInfo(listOf(it), GetGroupInfoCallback(callBack))
            }
        }
    }

    companion object {
        private const val TAG = "FsIMGroupManagerImpl"
    }
}
