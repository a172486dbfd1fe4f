/*
 * Contract for logging an IM user in or out and for updating or fetching user info, with results
 * delivered through callbacks. It also keeps login-state listeners.
 */
package com.elnonor.message.user

import com.elnonor.message.NormalCallBack
import com.elnonor.message.NormalDataCallBack

interface FsUserManager {
    fun login(normalCallBack: NormalCallBack?)

    fun logout(normalCallBack: NormalCallBack?)

    fun updateUserInfo(userId: String, userInfo: Map<String, String>, normalCallBack: NormalCallBack?)

    /**
     * Unlike the other operations, this one takes a non-null callback.
     */
    fun getImUserInfo(userID: String, normalDataCallBack: NormalDataCallBack<FsImUserInfo>)

    //add or remove login callback
    fun addLoginStateChangeListener(listener: LoginUserChangeListener?)

    fun removeLoginStateChangeListener(listener: LoginUserChangeListener?)

    fun notifyLoginStateChange()

    fun isLogin(): Boolean
}
