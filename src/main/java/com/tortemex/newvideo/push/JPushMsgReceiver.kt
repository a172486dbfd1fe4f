/*
 * Receives JPush callbacks and turns them into in-app actions. Pass-through messages are
 * dispatched by their contentType. Logout types compare the jti in the stored token's JWT payload
 * with the message's list and post a logout event on a match. Counter, subscription and AI-article
 * types post EventBus events built from the message's extra JSON. When a notification is tapped,
 * an implicit Intent is built whose action and extra flags come from ReceiverHelper by
 * resource_type, with every extra copied in as a string; a tap with no extras opens SplashActivity
 * instead. The remaining callbacks only log.
 */
package com.tortemex.newvideo.push

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.elnonor.core.bean.User
import com.elnonor.language.LanguageUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.tortemex.newvideo.R
import com.tortemex.newvideo.business.article.event.AIArticleFeaturedReadEvent
import com.tortemex.newvideo.business.article.event.AIArticleFeaturedUpdateEvent
import com.tortemex.newvideo.business.main.SplashActivity
import com.tortemex.newvideo.business.message.bean.NotificationCountInfo
import com.tortemex.newvideo.event.JMsgLogoutEvent
import com.tortemex.newvideo.event.NotificationCountUpdateEvent
import com.tortemex.newvideo.event.SubscribeResourceUpdateEvent
import com.tortemex.newvideo.receiver.ReceiverHelper
import java.nio.charset.Charset
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Keeps no state between callbacks: each message is parsed from scratch, and results reach the
 * rest of the app only through EventBus posts or started activities.
 */
class JPushMsgReceiver : JPushMessageReceiver() {
    private val TAG = "PushMessageReceiver"

    override fun onRegister(context: Context, registrationId: String) {
        Log.d(TAG, "[onRegister] $registrationId")
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        Log.d(TAG, "[onConnected] $isConnected ${JPushInterface.getRegistrationID(context)}")
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        Log.d(TAG, "[onCommandResult] $cmdMessage")
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        super.onMessage(context, customMessage)
        Log.d(TAG, "[onMessage] $customMessage")
        // A null or empty extra ends handling before contentType is read, so even types that never
        // read extra, such as USER.PUBLISH, are dropped when it is empty.
        if (customMessage.extra == null || customMessage.extra?.isEmpty() == true) {
            return
        }
        // A null contentType skips dispatch, and a type not listed matches no branch and is
        // ignored; the three logout types differ only in the toast text passed on.
        customMessage.contentType?.let {
            when (it) { // 系统登出：改密码、被顶、其他端注销
                "SYSTEM.USER_LOGOFF" -> receiveLogoutMsg(customMessage, LanguageUtils.getInstance().getString(R.string.logoff_logout_toast))
                "SYSTEM.USER_PASS_CHANGE" -> receiveLogoutMsg(customMessage, LanguageUtils.getInstance().getString(R.string.modifyPDW_logout_toast))
                "SYSTEM.DEVICE_LOGIN_CHANGE" -> receiveLogoutMsg(customMessage, LanguageUtils.getInstance().getString(R.string.kicked_logout_toast))
                "NOTIFICATION.COUNTER_CHANGE", "NOTIFICATION.ANNOUNCEMENT" -> receiveNotificationCounter(customMessage)
                "USER.PUBLISH" -> EventBus.getDefault().post(SubscribeResourceUpdateEvent())
                "NOTIFICATION.AI_CHOICE" -> EventBus.getDefault().post(AIArticleFeaturedUpdateEvent())
                "NOTIFICATION.AI_CHOICE_READ" -> receiveAiArticleFeaturedRead(customMessage)
            }
        }

    }

    private fun receiveNotificationCounter(customMessage: CustomMessage) {
        // JSONObject throws on text that is not a JSON object, and nothing in this receiver
        // catches it.
        val obj = JSONObject(customMessage.extra)
        if (obj.has("counter")) {
            // getString gives the value's JSON text even when counter holds a nested object, which
            // is what lets Gson parse it into NotificationCountInfo.
            val counter = obj.getString("counter")
            val notificationCountInfo = Gson().fromJson<NotificationCountInfo>(counter, NotificationCountInfo::class.java)
            EventBus.getDefault().post(NotificationCountUpdateEvent(notificationCountInfo))
        } else {
            // Without a counter key, for example on an announcement, an event with no count info
            // is still posted.
            EventBus.getDefault().post(NotificationCountUpdateEvent())
        }
    }

    /**
     * 收到极光透传通知的循环逻辑
     *  1. 获取极光透传通知中的所有token的jti(JWT中的一个标识)
     *  2. 将本地登陆用户对应的token数据进行base64解码, 得到token对应的jti
     *  3. 遍历所有的jti, 检查本地的jti是否存在, 存在则执行发送退出消息到主页的操作
     */
    private fun receiveLogoutMsg(customMessage: CustomMessage, toastMsg: String) {
        if (customMessage.extra == null || customMessage.extra?.isEmpty() == true) {
            return
        }

        val extraJson = JSONObject(customMessage.extra)
        if (!extraJson.has("jtis"))
            return

        val jtis = extraJson.getJSONArray("jtis")
        if (jtis.length() == 0)
            return

        // A null or empty token means no signed-in session here, so there is nothing to log out.
        val token = User.getIfengToken()
        if (token == null || token.isEmpty())
            return

        // 解析Base64编码内容
        val parts = token.split(".")
        // A JWT is header.payload.signature; any other segment count aborts, and only the middle
        // segment is decoded.
        if (parts.size != 3)
            return
        val decode = jwtBase64Decode(parts[1])
        if (decode == null || decode.isEmpty())
            return

        // The decoded payload is parsed as JSON; its jti is compared against each id the message
        // lists.
        val tokenContentJson = JSONObject(decode)
        if (!tokenContentJson.has("jti"))
            return

        // 从token中获取jti
        val localJti = tokenContentJson.get("jti")

        Log.d(TAG, "[receiveLogoutMsg] localJti:$localJti")
        // 遍历所有jti, 如果存在匹配 -> post event, 并告诉它, toast信息
        for (i in 0 until jtis.length()) {
            // Example: jtis ["a","b"] and local jti "b" post one JMsgLogoutEvent with the toast;
            // the return stops a second post.
            if (jtis.getString(i) == localJti) {
                EventBus.getDefault().post(JMsgLogoutEvent(toastMsg))
                return
            }
        }
    }

    private fun receiveAiArticleFeaturedRead(customMessage: CustomMessage) {
        if (customMessage.extra == null || customMessage.extra?.isEmpty() == true) {
            return
        }
        val extraJson = JSONObject(customMessage.extra)
        if (!extraJson.has("resource_id"))
            return

        val resourceId = extraJson.getString("resource_id")
        // A resource_id that is present but empty posts nothing.
        if (!TextUtils.isEmpty(resourceId)) {
            EventBus.getDefault().post(AIArticleFeaturedReadEvent(resourceId))
        }
    }

    /**
     * 自定义jwt对应的base64解码
     */
    private fun jwtBase64Decode(encodeString: String): String? {
        return try {
            // JWT segments use the URL-safe alphabet without '=' padding, hence these flags;
            // malformed input throws, and the null returned makes receiveLogoutMsg stop.
            val decodeByteArray = Base64.decode(encodeString, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            String(decodeByteArray, charset = Charset.defaultCharset())
        } catch (e: Exception) {
            // 捕获异常
            e.printStackTrace()
            null
        }
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage) {
        Log.d(TAG, "[onNotifyMessageArrived] $message")
        if (message.notificationExtras == null || message.notificationExtras?.isEmpty() == true)
            return
        // Extras are parsed and their alert, title, resource id and type read, but nothing is
        // shown or started from this callback.
        val map: HashMap<String, String> = Gson().fromJson(message.notificationExtras, HashMap::class.java) as HashMap<String, String>
        val content = map["cn.jpush.android.ALERT"]
        val title = map["cn.jpush.android.NOTIFICATION_CONTENT_TITLE"]
        val entityId = map["resource_id"]
        val type = map["resource_type"]
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        Log.d(TAG, "[onNotifyMessageOpened] $message")
        // With no extras there is no target to route to, so the splash screen opens; NEW_TASK is
        // needed because this context is not an Activity.
        if (message.notificationExtras == null || message.notificationExtras?.isEmpty() == true) { // 说明，通知内容为空，跳转到主页即可
            val splash = Intent(context, SplashActivity::class.java)
            splash.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(splash)
            return
        }
        // Each value is read as a JSON element: a number or boolean keeps its written form (12345
        // stays "12345"), an object or array becomes its JSON text, and a null value is left out.
        val map: HashMap<String, String> = HashMap(Gson().fromJson<HashMap<String, JsonElement>>(message.notificationExtras, object : TypeToken<HashMap<String, JsonElement>>() {}.type)
                .filterValues { !it.isJsonNull }
                .mapValues { if (it.value.isJsonPrimitive) it.value.asString else it.value.toString() })
        // resource_type picks both the intent action and extra launch flags; a missing type passes
        // null to ReceiverHelper.
        val appTo = ReceiverHelper.getWhere2Go(map["resource_type"])
        val flag = ReceiverHelper.getWhereFlag(map["resource_type"])
        val intent = Intent()
        intent.putExtra("from_notification", true)
        val isForeground = isAppForeground(context)
        val isRunning = isAppRunning(context)
        // Foreground and background-running both use CATEGORY_DEFAULT; only when the process is
        // not running does the intent carry CATEGORY_LAUNCHER.
        if (!isForeground && isRunning) { // 后台运行
            intent.action = appTo
            intent.addCategory(Intent.CATEGORY_DEFAULT)
        } else if (isForeground) {
            intent.action = appTo
            intent.addCategory(Intent.CATEGORY_DEFAULT)
        } else {
            intent.action = appTo
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
        }

        // NEW_TASK is always combined with the flag chosen for this resource type.
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or flag

        // Every extra becomes a string extra, so the target reads for example resource_id with
        // getStringExtra.
        intent.putExtras(hashMapToBundle(map))
        intent.flags = flags
        // Logs the "where" extra, which is present only if the notification's extras carried that
        // key.
        Log.d(TAG, "after fill bundle ${intent.getStringExtra("where")}" + " -> $flags")


        val content = map["cn.jpush.android.ALERT"]
        val title = map["cn.jpush.android.NOTIFICATION_CONTENT_TITLE"]
        val entityId = map["resource_id"]
        val type = map["resource_type"]

        context.startActivity(intent)
    }

    private fun hashMapToBundle(hashMap: HashMap<String, String>): Bundle {
        val bundle = Bundle()
        hashMap.entries.forEach {
            bundle.putString(it.key, it.value)
        }
        return bundle
    }

    /**
     * 判断应用是否在前台运行
     */
    private fun isAppForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns a list of application processes that are running on the device
        val runningAppProcessInfoList = am.runningAppProcesses

        // With no process list available, the app is treated as not in the foreground.
        if (runningAppProcessInfoList == null) {
            Log.d(TAG, "runningAppProcessInfoList is null!")
            return false
        }

        // True only when a process named after this package has foreground importance.
        for (processInfo in runningAppProcessInfoList) {
            // The application process that is currently running in the foreground
            if (processInfo.processName == context.packageName
                    && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }

        return false
    }

    /**
     * 判断应用进程是否正在运行
     */
    private fun isAppRunning(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns a list of application processes that are running on the device
        val runningAppProcessInfoList = am.runningAppProcesses

        //获取包名
        val packageName = context.packageName
        //获取进程号
        val pid = android.os.Process.myPid()
        // Matches this process by its own pid and package name.
        for (processInfo in runningAppProcessInfoList) {
            val processInfoPid = processInfo.pid
            if (processInfoPid == pid && packageName == processInfo.processName) {
                return true
            }
        }
        return false
    }


}
