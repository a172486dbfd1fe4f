/*
 * Wraps an SDK user profile so its avatar URL and nickname can be read and written either as
 * properties or from a key/value map. Every write goes straight into the wrapped object, and
 * getInfoDetail returns that same object so the edits can be saved.
 */
package com.elnonor.message.user

import com.tencent.imsdk.v2.V2TIMUserFullInfo

class FsImUserInfo(private val v2TimUserInfo: V2TIMUserFullInfo) {

    var avatar: String
        get() {
            return v2TimUserInfo.faceUrl
        }
        set(url) {
            v2TimUserInfo.faceUrl = url
        }

    var nickName: String
        get() {
            return v2TimUserInfo.nickName
        }
        set(nickName) {
            v2TimUserInfo.setNickname(nickName)
        }

    /**
     * A null map does nothing, and keys other than KEY_AVATAR and KEY_NICK_NAME are ignored.
     */
    fun setValue(map: Map<String, String>?) {
        map ?: return
        map.forEach {
            if (it.key == KEY_AVATAR) {
                avatar = it.value
            } else if (it.key == KEY_NICK_NAME) {
                nickName = it.value
            }
        }
    }

    internal fun getInfoDetail(): V2TIMUserFullInfo {
        return v2TimUserInfo
    }

    companion object {
        const val KEY_AVATAR = "avatar"
        const val KEY_NICK_NAME = "nickname"
    }
}
