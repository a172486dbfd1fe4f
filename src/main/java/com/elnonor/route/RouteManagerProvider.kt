package com.elnonor.route

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

class RouteManagerProvider {

    /**
     * Reading route before init() or the setter throws UninitializedPropertyAccessException.
     */
    private lateinit var routeManager: RouteManager

    companion object {
        @get:JvmName("instanceValue")
        val instance by lazy { RouteManagerProvider() }

        @JvmStatic
        fun getInstance() = instance
    }

    var route: RouteManager
        get() {
            return routeManager
        }
        set(value) {
            routeManager = value
        }

    fun init(isDebug: Boolean, context: Application) {
        // Debug logging is enabled before ARouter.init so that it takes effect.
        if (isDebug) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(context)
        routeManager = AppRouteManagerImpl()
    }

}
