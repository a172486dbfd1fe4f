/*
 * Implements FsIM on top of the Tencent IM V2 SDK. init starts the SDK once per instance. The
 * user, group and message managers are each created on first access and then reused. Only the user
 * manager can be replaced, through its setter.
 */
package com.elnonor.message

import android.content.Context
import com.elnonor.message.group.FsGroupManager
import com.elnonor.message.group.FsGroupManagerImpl
import com.elnonor.message.msg.FsMessageManager
import com.elnonor.message.msg.FsMessageManagerImpl
import com.elnonor.message.user.FsUserManager
import com.elnonor.message.user.FsUserManagerImpl
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig

class FsIMImpl : FsIM() {

    companion object {
        const val TAG = "FsIMImpl"
    }

    /**
     * Guards init, so repeated calls on the same instance start the SDK only once and ignore any
     * later appId.
     */
    private var sdkIsInit = false
    private var userManagerOrNull: FsUserManager? = null
    private var groupManagerOrNull: FsGroupManager? = null
    private var messageManagerOrNull: FsMessageManager? = null

    override fun init(context: Context, appId: Int) {
        if (sdkIsInit) {
            return
        }
        sdkIsInit = true
        // Passes the application context so the SDK does not keep a reference to an Activity or
        // other short-lived context.
        V2TIMManager.getInstance().initSDK(context.applicationContext, appId, V2TIMSDKConfig())
    }

    override var userManager: FsUserManager
        get() {
            if (userManagerOrNull == null) {
                userManagerOrNull = FsUserManagerImpl()
            }
            return userManagerOrNull!!
        }
        set(fsUserManager) {
            // Replaces the cached instance, so the getter returns this one instead of creating a
            // default FsUserManagerImpl.
            userManagerOrNull = fsUserManager
        }

    override val groupManager: FsGroupManager
        get() {
            // Created on the first read and returned unchanged on every later read.
            if (groupManagerOrNull == null) {
                groupManagerOrNull = FsGroupManagerImpl()
            }
            return groupManagerOrNull!!
        }

    override val messageManager: FsMessageManager
        get() {
            if (messageManagerOrNull == null) {
                messageManagerOrNull = FsMessageManagerImpl()
            }
            return messageManagerOrNull!!
        }
}
