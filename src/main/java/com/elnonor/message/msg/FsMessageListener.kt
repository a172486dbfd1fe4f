/*
 * Base listener whose received and recalled group message callbacks do nothing unless a subclass
 * overrides them.
 */
package com.elnonor.message.msg

abstract class FsMessageListener {

    open fun onReceiverGroupMsg(fsMessage: FsMessage) {}

    open fun onRecallGroupMsg(groupID:String?,messageSeq:Long, canRecallMySelfMsg: Boolean){

    }
}
