/*
 * Turns a URI string into an ARouter navigation. openActivity reads the route table from an asset
 * through getRouteJson on every call and uses the URI host as the key into that JSON object. It
 * parses the matching entry into RouteInfo to get the target path, and createParam copies the
 * recognised query parameters into the Postcard as extras before navigating. If the URI carries
 * needLogin and no token is stored, it opens login instead. Any failure is logged or printed and
 * ends the call without navigating.
 */
package com.tortemex.newvideo.route

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.tortemex.newvideo.login.entity.User
import com.tortemex.newvideo.utils.IntentUtils
import com.tortemex.newvideo.utils.hasValue
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader

class AppRouteManager {

    companion object {

        // 启动路由解析
        @JvmStatic
        fun openActivity(uri: String?, context: Context) {
            // Null or empty input returns before any asset is read.
            if (uri.isNullOrEmpty()) {
                Log.d("AppRouteManager", "openActivity--->uri is empty")
                return
            }

            // The table is read and parsed again on each call, with no caching. A missing or
            // malformed asset yields null and ends the call here.
            val routeJSONObject = getRouteJson(context)
            if (routeJSONObject == null) {
                Log.d("AppRouteManager", "openActivity--->routeJSONObject is empty")
                return
            }

            val uriData = Uri.parse(uri)
            Log.d("AppRouteManager", "uri--->" + uri)
            Log.d("AppRouteManager", "uriData--->" + Uri.parse(uri))
            val routerPath = uriData.host

            if (routerPath.isNullOrEmpty()) {
                Log.d("AppRouteManager", "openActivity--->path is empty")
                return
            } else {
                Log.d("AppRouteManager", "openActivity--->uri path is $routerPath")
            }


            // The names come as a set, so a parameter repeated in the URI counts once here.
            val parKeys = uriData.queryParameterNames

            try {
                // When needLogin is present and the token is empty, this call opens login instead
                // of navigating.
                if (parKeys.contains("needLogin") && TextUtils.isEmpty(User.getIfengToken())) {
                    IntentUtils.startLoginActivity(context)
                } else {
                    // getString throws JSONException when the host has no entry, and the catch
                    // below absorbs it, so an unknown route only prints a stack trace. The entry's
                    // JSON text is then mapped onto RouteInfo by Gson.
                    val router = routeJSONObject.getString(routerPath)
                    //open_class
                    val routeInfo = Gson().fromJson(router, RouteInfo::class.java)
                    val path = routeInfo.classPath
                    Log.d("AppRouteManager", "openActivity--->path is $path")

                    val navigation = ARouter.getInstance().build(path)
                    // 获取参数
                    createParam(parKeys, navigation, uriData)

                    // 设置 fragmentId，表示activity内部需要加载哪些fragment
                    if (hasValue(routeInfo.fragmentId)) {
                        navigation.withString("AROUTE_FRAGMENT_ID", routeInfo.fragmentId)
                    }

                    //设置DisplayType，表示activity的标题栏的样式
                    if (routeInfo.displayType != null) {
                        navigation.withInt("AROUTE_DISPLAY_TYPE", routeInfo.displayType!!)
                    }

                    // The Postcard is dispatched here, so every extra must be attached before this
                    // call.
                    navigation.navigation(context)
                }
            } catch (e: Exception) {
                // Any exception ends the call here with no navigation, including a missing route
                // key, a bad entry or a non-numeric channelType.
                e.printStackTrace()
            }
        }

        /**
         * 将json中的跳转参数，加入到ARouter 中,后期若添加其他参数，在此方法中添加
         * @param keys
         * @param navigation
         */
        private fun createParam(keys: Set<String>, navigation: Postcard, uriData: Uri) {
            // Only the listed names become extras, each under a fixed AROUTE_ key, while needLogin
            // and all other names are dropped. For example, ?id=5&title=News gives AROUTE_ID=5 and
            // AROUTE_TITLE=News.
            keys.forEach {
                when (it) {
                    "id", "_id" -> {
                        // id and _id write the same key, so when both are present, whichever is
                        // iterated later wins.
                        navigation.withString("AROUTE_ID", uriData.getQueryParameter(it))
                    }
                    "title" -> {
                        navigation.withString("AROUTE_TITLE", uriData.getQueryParameter(it))
                    }
                    "channelType" -> {
                        // The value must parse as an Int. Otherwise toInt throws
                        // NumberFormatException, which propagates to the catch in openActivity.
                        navigation.withInt("AROUTE_CHANNEL_TYPE", uriData.getQueryParameter(it)!!.toInt())
                    }
                    "needLogin" -> {
                    }
                    "htmlUrl" -> {
                        navigation.withString("AROUTE_HTML_URL", uriData.getQueryParameter(it))
                    }
                    "colorValue" -> {
                        navigation.withString("AROUTE_MENU_BG", uriData.getQueryParameter(it))
                    }
                    "channelId" -> {
                        navigation.withString("AROUTE_CHANNEL_ID", uriData.getQueryParameter(it))
                    }
                    else -> {
                    }
                }
            }
        }

        /**
         * Returns the whole asset as one JSONObject, or null on any failure to open, read or parse
         * it.
         */
        private fun getRouteJson(context: Context): JSONObject? {
            try {
                val inputStream = context.assets.open("routers_app_v2.json")
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()
                // Lines are joined with no separator. JSON is still valid because line breaks
                // between tokens are only whitespace.
                bufferedReader.readLines().forEach {
                    stringBuilder.append(it)
                }
                bufferedReader.close()

                return JSONObject(stringBuilder.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    }
}
