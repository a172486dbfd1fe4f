/*
 * Turns a route URI into an ARouter Postcard and then either navigates with it or builds a
 * fragment from it. analysisUri rereads the route table from a JSON asset on each call, uses the
 * URI's host as the key, parses that entry into a RouteInfo and builds the postcard from its
 * classPath or fragmentId. createParam then copies every query parameter into the postcard's
 * extras, adding renamed or typed copies for known names. Failures are logged or printed and yield
 * null, so openActivity does nothing and createFragment returns null.
 */
package com.elnonor.route

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.launcher.ARouter
import com.elnonor.core.bean.User
import com.elnonor.log.AppLogUtils
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONObject

class AppRouteManagerImpl : RouteManager {

    override fun openActivity(uri: String?, context: Context) {
        analysisUri(uri, context, false)?.navigation(context)
    }

    override fun createFragment(uri: String?, context: Context): Fragment? {
        // The postcard is built from the entry's fragment id, not its class path.
        val postcard =  analysisUri(uri, context, true) ?: return null
        try {
            // Fills in the route type so the FRAGMENT check below can work; if it throws, the
            // catch returns null.
            LogisticsCenter.completion(postcard)
            if (postcard.type == RouteType.FRAGMENT) {
                // ARouter hands its extras only to framework or support-library fragments; an
                // androidx fragment gets them here.
                return (postcard.navigation() as Fragment).apply {
                    // Arguments already set on the fragment are kept; the extras are used only
                    // when there are none.
                    if (arguments == null) arguments = postcard.extras
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return null
    }

    /**
     * Returns null for an empty uri, an unreadable asset, a null or empty host, a missing token
     * when needLogin is present, or any exception while building.
     */
    private fun analysisUri(uri: String?, context: Context, isFragment: Boolean) :Postcard?{
        if (!uri.isNullOrEmpty()) {
            val routeJSONObject = getRouteJson(context)
            if (routeJSONObject == null) {
                AppLogUtils.d("AppRouteManager", "openActivity--->routeJSONObject is empty")
                return null
            }

            routeJSONObject.apply {
                val uriData = Uri.parse(uri)
                AppLogUtils.d("AppRouteManager", "uri--->$uri")
                AppLogUtils.d("AppRouteManager", "uriData--->${Uri.parse(uri)}")
                uriData.host?.apply {
                    if (this.isEmpty()) {
                        AppLogUtils.d("AppRouteManager","analysisUri--->path is empty")
                        return null
                    }
                    AppLogUtils.d("AppRouteManager", "analysisUri--->uri path is $this")

                    val names = uriData.queryParameterNames

                    return try {
                        // needLogin only has to be present; its value is never read. Without a
                        // token the login route opens and no postcard is returned.
                        if (names.contains("needLogin") && TextUtils.isEmpty(User.getIfengToken())) {
                            ARouter.getInstance().build("/elnonor/login")?.navigation(context)
                            return null
                        }
                        // getString runs on the route JSON through apply; a missing key throws and
                        // the catch returns null.
                        val jsonObjectStr = getString(this)
                        AppLogUtils.d("AppRouteManager", "route json is $jsonObjectStr")

                        val routeInfo: RouteInfo = Gson().fromJson(jsonObjectStr, RouteInfo::class.java)

                        val postcard: Postcard
                        postcard = if (isFragment) {
                            ARouter.getInstance().build(routeInfo.fragmentId)
                        } else {
                            ARouter.getInstance().build(routeInfo.classPath)
                        }

                        createParam(names, postcard, uriData)

                        // The fragment id is added as an extra for activity routes too.
                        if (!TextUtils.isEmpty(routeInfo.fragmentId)) {
                            postcard.withString("AROUTE_FRAGMENT_ID", routeInfo.fragmentId)
                        }

                        if (routeInfo.displayType != null) {
                            postcard.withInt("AROUTE_DISPLAY_TYPE", routeInfo.displayType!!)
                        }
                        // Every postcard built here carries this flag.
                        postcard.withBoolean("AROUTE_FROM_ROUTE", true)
                        postcard
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                AppLogUtils.d("AppRouteManager","analysisUri--->path is empty")
                return null
            }
        } else {
            AppLogUtils.d("AppRouteManager", "openActivity--->uri is empty")
        }
        return null
    }

    private fun createParam(names: Set<String>, postcard: Postcard, uriData: Uri) {
        names.forEach {
            // Every parameter is first stored as a string under its own name; cases below add
            // renamed keys or replace it with a typed value under the same key.
            postcard.withString(it, uriData.getQueryParameter(it))

            when (it) {
                "title"->{
                    val value = uriData.getQueryParameter(it)
                    postcard.withString("AROUTE_TITLE", uriData.getQueryParameter(it))
                    postcard.withString(it, value)
                }
                "_id","id"->{
                    // Both id and _id end up under _id.
                    postcard.withString("_id",uriData.getQueryParameter(it))
                }
                "channelType"->{
                    // The numeric cases parse with toInt or toLong, so a value like abc or an
                    // empty value throws, and analysisUri's catch turns the whole route into null.
                    postcard.withInt("AROUTE_CHANNEL_TYPE", uriData.getQueryParameter(it)!!.toInt())
                }
                "style" -> postcard.withInt("style", uriData.getQueryParameter(it)!!.toInt())
                "play_position" -> postcard.withLong("play_position", uriData.getQueryParameter(it)!!.toLong())
                "live_look_back_start_time" -> postcard.withLong("live_look_back_start_time", uriData.getQueryParameter(it)!!.toLong())
                "live_look_back_end_time" -> postcard.withLong("live_look_back_end_time", uriData.getQueryParameter(it)!!.toLong())
                "needLogin" -> {

                }
                "colorValue"->{
                    postcard.withString("AROUTE_MENU_BG", uriData.getQueryParameter(it))
                }
                "htmlUrl"->{
                    postcard.withString("AROUTE_HTML_URL", uriData.getQueryParameter(it))

                }
            }
        }
    }

    private fun getRouteJson(context: Context): JSONObject? {
        try {
            val assetManager = context.assets
            // Read again on every route; lines are joined without newlines, and any read or parse
            // failure returns null.
            val inputStream = assetManager.open("routers_app_v2.json")
            val br = BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuilder()
            var line: String?
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
            br.close()

            return JSONObject(sb.toString())

        } catch (e:Exception){
            e.printStackTrace()
        }

        return null
    }
}
