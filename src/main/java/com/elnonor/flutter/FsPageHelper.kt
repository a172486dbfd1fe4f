/*
 * Three fixed page names each have a public opener, and all of them go through the private
 * openPage, which builds FlutterBoost route options; only the message center page carries
 * arguments.
 */
package com.elnonor.flutter

import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions

/**
 * Opens Flutter pages by name through FlutterBoost, whose delegate in ElnonorFultter starts them
 * in FsFlutterActivity.
 */
class FsPageHelper {
    companion object {
        //关于我们
        const val FSAboutPage = "FSAboutPage"

        //注册协议
        const val FSPravicyPage = "FSPravicyPage"

        //消息中心
        const val FSMessageCenterPage = "FSMessageCenterPage"
    }

    fun openAboutUsPage() {
        openPage(FSAboutPage)
    }

    //注册界面 隐私协议
    fun openRegisterAgreementPage() {
        openPage(FSPravicyPage)
    }

    //打开 消息界面
    fun openMessageCenterPage(params: Any?) {
        val arguments: MutableMap<String, Any> = HashMap()
        if (params != null) {
            // params are serialized to a JSON string under "messageCenterCounterInfo"; null params
            // open the page with empty arguments.
            arguments["messageCenterCounterInfo"] = Gson().toJson(params)
        }
        openPage(FSMessageCenterPage, arguments)
    }

    private fun openPage(
        pageName: String, arguments: Map<String, Any> = HashMap(), requestCode: Int = 0
    ) {
        // requestCode defaults to 0, and none of the callers here pass another value.
        val options = FlutterBoostRouteOptions.Builder().pageName(pageName)
            .arguments(arguments).requestCode(requestCode).build()
        FlutterBoost.instance().open(options)
    }
}
