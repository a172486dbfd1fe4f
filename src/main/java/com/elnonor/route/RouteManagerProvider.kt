package com.elnonor.route

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$elnonor`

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
        // ARouter finds the generated route groups by scanning the app's dex files; on a host
        // without dex files that scan finds none, so the groups are also handed over directly.
        // The arouter group (its interceptor service) must be there before init looks it up.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        ARouter.init(context)
        LogisticsCenter.addRouteGroupDynamic("elnonor", `ARouter$$Group$$elnonor`())
        routeManager = AppRouteManagerImpl()
    }

}
