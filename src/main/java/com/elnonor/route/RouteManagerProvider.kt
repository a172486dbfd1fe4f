package com.elnonor.route

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.elnonor.log.AppLogUtils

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
        // The arouter group (its interceptor service) must be there before init looks it up.
        addRouteGroup("arouter")
        ARouter.init(context)
        addRouteGroup("elnonor")
        routeManager = AppRouteManagerImpl()
    }

    /**
     * ARouter finds the generated route groups by scanning the app's dex files; on a host without
     * dex files that scan finds none, so each group is also handed to ARouter by its class name.
     */
    private fun addRouteGroup(group: String) {
        try {
            val routeGroup = Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$$group")
                .getConstructor().newInstance() as IRouteGroup
            LogisticsCenter.addRouteGroupDynamic(group, routeGroup)
        } catch (e: ReflectiveOperationException) {
            AppLogUtils.e("RouteManagerProvider", "route group $group not found")
        }
    }

}
