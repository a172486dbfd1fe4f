/*
 * Handles taps on notifications delivered through a vendor push channel. The JSON payload is read
 * from the intent data or the JMessageExtra extra, and the open is reported to JPush. When extras
 * are present it starts the action ReceiverHelper gives for resource_type, carrying the extras as
 * string extras. Empty payloads, empty extras and parse errors open SplashActivity, and every path
 * finishes this activity.
 */
package com.tortemex.newvideo.push

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortemex.newvideo.business.main.SplashActivity
import com.tortemex.newvideo.receiver.ReceiverHelper
import com.tortemex.newvideo.utils.hasValue
import java.util.HashMap
import org.json.JSONObject

class PushOpenClickActivity : AppCompatActivity() {


    private val TAG = "OpenClickActivity"
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"

    // 标题
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleOpenClick()
    }

    private fun handleOpenClick() {
        Log.e(TAG, "handleOpenClick ")
        // The intent's data URI is read first; the JMessageExtra extra is only a fallback when the
        // URI is empty.
        var data = intent?.data?.toString()

        if (TextUtils.isEmpty(data)) {
            if (intent.extras != null) {
                data = intent?.extras?.getString("JMessageExtra")
            }
        }

        Log.e(TAG, "msg content is $data")

        if (data == null || data.isEmpty()) {
            startMainActivity()
            finish()
            return
        }

        try {
            val jsonObject = JSONObject(data)
            val msgId = jsonObject.optString(KEY_MSGID)
            // A missing rom_type reads as 0, which getPushSDKName reports as "jpush"; the value is
            // narrowed to Byte for reportNotificationOpened.
            val whichPushSDK = jsonObject.optInt(KEY_WHICH_PUSH_SDK).toByte()
            val title = jsonObject.optString(KEY_TITLE)
            val content = jsonObject.optString(KEY_CONTENT)
            val extra = jsonObject.optString(KEY_EXTRAS)

            val builder = StringBuilder()
            builder.append("msgId:").append(msgId).append("\ntitle:").append(title)
                    .append("\ncontent:").append(content).append("\nextras:").append(extra)
                    .append("\nplatform:").append(getPushSDKName(whichPushSDK.toInt()))
            Log.e(TAG, "msg content is $builder")


            // 上传打开日志
            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK)

            // optString yields "" for a missing n_extras key, so this check also covers extras
            // that are absent.
            if (!extra.hasValue() || extra == "{}") {
                startMainActivity()
            } else {
                // 第三方厂商透传方式的跳转处理
                val map: HashMap<String, String> = Gson().fromJson(extra, object : TypeToken<HashMap<String, String>>() {}.type)
                val appTo = ReceiverHelper.getWhere2Go(map["resource_type"])


                // 封装 intent
                val intent = Intent()
                intent.putExtra("from_notification", true)
                intent.action = appTo
                intent.putExtras(hashMapToBundle(map))
                // Here the flags are fixed to NEW_TASK | CLEAR_TOP with no category, unlike the
                // tap path in JPushMsgReceiver, which adds a per-type flag.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                Log.e(TAG, "after fill bundle ${intent.getStringExtra("where")}" + " -> ${Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP}")


                val entityId = map["resource_id"]
                val type = map["resource_type"]

                startActivity(intent)
            }
        } catch (e: Exception) {
            Log.e(TAG, "parse notification error")
            startMainActivity()
        }
        // Reached after both success and failure, so this activity never stays open.
        finish()
    }


    private fun startMainActivity() {
        val splash = Intent(this, SplashActivity::class.java)
        splash.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(splash)
    }

    private fun hashMapToBundle(hashMap: HashMap<String, String>): Bundle {
        val bundle = Bundle()
        hashMap.entries.forEach {
            bundle.putString(it.key, it.value)
        }
        return bundle
    }

    /**
     * Turns the push-channel code into a name for the log line only; 7 and any other unlisted code
     * give "jpush".
     */
    private fun getPushSDKName(whichPushSDK: Int): String {
        when (whichPushSDK) {
            2 -> {
                return "huawei"
            }
            1 -> {
                return "xiaomi"
            }
            4 -> {
                return "oppo"
            }
            5 -> {
                return "vivo"
            }
            3 -> {
                return "meizu"
            }
            6 -> {
                return "asus"
            }
            8 -> {
                return "fcm"
            }
            else -> {
                return "jpush"
            }
        }
    }

}
