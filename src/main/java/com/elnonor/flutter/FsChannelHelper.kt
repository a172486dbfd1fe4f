/*
 * Pushes native state changes to Dart over the event channel whose sink ElnonorFultter stores
 * through setEvent. Each send wraps a map with a "method" key and its payload under a "data" key,
 * except the message-center update, which puts its JSON string there directly. Most senders log
 * and return while no Dart listener is attached; setAppConfigInfo is dropped silently in that
 * case.
 */
package com.elnonor.flutter

import android.util.Log
import com.elnonor.core.bean.User
import com.elnonor.flutter.bean.ThemeMode
import com.google.gson.Gson
import io.flutter.plugin.common.EventChannel

class FsChannelHelper {


    /**
     * Null until Dart calls onListen and again after onCancel.
     */
    private var events: EventChannel.EventSink? = null

    fun setEvent(event: EventChannel.EventSink?) {
        events = event
    }

    fun sendThemeModeChange(mode: ThemeMode) {

        Log.d(TAG, "mode:"+mode)

        if (events == null) {
            Log.d(TAG, "sendThemeModeChange events==null")
            return
        }

        val data = hashMapOf<String, Any?>(
            "method" to FSMethodChangeTheme,
            "themeMode" to mode.value
        )

        // For example, a mode whose value is 1 is sent as {"data": {"method":
        // "FSMethodChangeTheme", "themeMode": 1}}.
        events?.success(hashMapOf("data" to data))
    }

    fun updateLocalizedLanguageData(languageType: String) {
        Log.d(TAG, "updateLocalizedLanguageData:"+languageType)

        if (events == null) {
            Log.d(TAG, "updateLocalizedLanguageData events==null")
            return
        }

        // languageDatas is always sent as an empty map; only the language type carries
        // information.
        val data = hashMapOf<String, Any?>(
            "method" to FSMethodSendLanguageData,
            "language" to  hashMapOf(
                "languageDatas" to hashMapOf<String, String>(),
                "localizableLanguage" to languageType // 当前语言
            )
        )
        events?.success(hashMapOf("data" to data))
    }

    // 登录后更新信息，异常是使用此方法
    fun updateUserInfo() {
        if (events == null) {
            Log.d(TAG, "updateUserInfo events==null")
            return
        }

        // Not being logged in only adds a log line; the user data is still sent.
        if (!User.isLogin()) {
            Log.d(TAG, "未登录")
        }

        // A newly constructed User is serialized with Gson, so "userInfo" carries a JSON string,
        // not a map.
        val user = User()

        val data = hashMapOf<String, Any?>(
            "method" to FSMethodUpdateUserInfo,
            "userInfo" to (Gson().toJson(user))
        )

        events?.success(hashMapOf("data" to data))
    }

    fun updateMessageCenterCounterDidChange(json: String) {
        if (events == null) {
            Log.d(TAG, "updateMessageCenterCounterDidChange events==null")
            return
        }

        // No "method" key here: the caller's JSON string sits directly under "data".
        val data = hashMapOf<String, Any?>(
            "data" to json
        )

        events?.success(data)
    }

    // cdn 切换 无则传null
    fun updateCDN(
        fengshowCdnApi: String?,
        fengshowCdnVideo:String?,
        fengshowCdnAudio:String?,
        fengshowCdnImage: String?,
        fengshowCdnShare: String?
    ) {
        if (events == null) {
            Log.d(TAG, "updateCDN events==null")
            return
        }

        val data = hashMapOf<String, Any?>()
        data["method"] = FSMethodSaveCdnAddress
        val cdnAddress = hashMapOf<String, Any?>()
        // Null or empty addresses are left out: updateCDN("a", null, "", "b", null) sends
        // cdn_address {fengshow_cdn_api: "a", fengshow_cdn_iamge: "b"}; all nulls still sends an
        // empty map.
        if(!fengshowCdnApi.isNullOrEmpty()){
            cdnAddress.put("fengshow_cdn_api", fengshowCdnApi)
        }
        if(!fengshowCdnVideo.isNullOrEmpty()){
            cdnAddress.put("fengshow_cdn_video", fengshowCdnVideo)
        }
        if(!fengshowCdnAudio.isNullOrEmpty()){
            cdnAddress.put("fengshow_cdn_audio", fengshowCdnAudio)
        }
        if(!fengshowCdnImage.isNullOrEmpty()){
            cdnAddress.put("fengshow_cdn_iamge", fengshowCdnImage)
        }
        if(!fengshowCdnShare.isNullOrEmpty()){
            cdnAddress.put("fengshow_cdn_share", fengshowCdnShare)
        }

        data["cdn_address"] = cdnAddress

        events?.success(hashMapOf("data" to data))
    }

    fun setAppConfigInfo(flavor:String){
        // No null check or log here; the safe call drops the message when no sink is set.
        val data = hashMapOf<String, Any?>()
        data.put("method", FSMethodConfigAppInfo)
        data.put("flavor", flavor)
        events?.success(hashMapOf("data" to data))
    }

    /**
     * FSMethodChangeLanguage is declared here but not sent by this class.
     */
    companion object {
        const val TAG = "FsChannelHelper"

        //该属性同 Dart 中 FSEventChannel.channelName 参数，若要调整必须保持一致
        const val ChannelName = "FSBaseEventChannel"

        // channel 内部 method
        // 切换主题，内部通过 type 类型切换
        const val FSMethodChangeTheme = "FSMethodChangeTheme"
        // 切换语言，内部通过 type 类型切换
        const val FSMethodChangeLanguage = "FSMethodChangeLanguage"
        // 切换后发送语言包（异步操作，发起切换后一定会发送，所以传输 切换之后的 type 值，接受后也应按 type 值 ）
        const val FSMethodSendLanguageData = "FSMethodSendLanguageData"
        // 切换后发送用户信息
        const val FSMethodUpdateUserInfo = "FSMethodUpdateUserInfo"

        //app配置信息
        const val FSMethodConfigAppInfo = "FSMethodConfigAppInfo"

        // CDN改变
        const val FSMethodSaveCdnAddress = "FSMethodSaveCdnAddress"
    }
}
