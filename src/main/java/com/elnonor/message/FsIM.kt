/*
 * Abstract entry point to messaging: a lazily created FsIMImpl single instance exposes message,
 * user and group managers, with init taking a context and an app id.
 */
package com.elnonor.message

import android.content.Context
import com.elnonor.message.group.FsGroupManager
import com.elnonor.message.msg.FsMessageManager
import com.elnonor.message.user.FsUserManager
import kotlin.jvm.JvmStatic

abstract class FsIM {

    companion object {
        @get:JvmName("instanceValue")
        val instance: FsIM by lazy {
            FsIMImpl()
        }

        @JvmStatic
        fun getInstance() = instance
    }


    abstract val messageManager: FsMessageManager

    abstract var userManager: FsUserManager

    abstract val groupManager: FsGroupManager

    abstract fun init(context: Context, appId: Int)

}
