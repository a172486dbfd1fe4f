/*
 * Sets up FlutterBoost once for the app and wires its engine to the native helpers. Flutter route
 * pushes start FsFlutterActivity on the shared cached engine. When the engine is ready, three
 * channels are registered: the base method channel goes to fsMethodHelper, the event channel's
 * sink is handed to fsChannelHelper, and the IM channel goes to fsIMMethodHelper. isInitFinish
 * turns true, and the listener is told, on a fixed two-second timer after that callback, not on
 * any signal from Dart.
 */
package com.elnonor.flutter

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.elnonor.flutter.im.FsIMMethodHelper
import com.elnonor.flutter.interfaces.FlutterInitListener
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import android.content.Intent

class ElnonorFultter {

    /**
     * Private, so the only instance is the lazy one in the companion.
     */
    private constructor() {}
    /**
     * A var: the channel handler reads this property on each call, so a subclass assigned here
     * (for example one overriding openPicSelectActivity) takes effect for later calls.
     */
    var fsMethodHelper = FsMethodHelper()
    //isInitFinish 判断flutter是否启动成功
    var isInitFinish = false
        /**
         * Only the init timer sets this.
         */
        private set
    //开启channel事件后返回的界面
    val fsChannelHelper = FsChannelHelper()
    private var fsIMMethodHelper: FsIMMethodHelper = FsIMMethodHelper()
    val fsPageHelper = FsPageHelper()

    fun getFsImMethodHelper(): FsIMMethodHelper {
        return fsIMMethodHelper
    }

    fun init(application: Application, initListener: FlutterInitListener) {

        FlutterBoost.instance().setup(application, object : FlutterBoostDelegate {
            // Native route pushes are ignored.
            override fun pushNativeRoute(options: FlutterBoostRouteOptions) {}
            override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
                // destroyEngineWithActivity(false) keeps the cached engine alive for later pages;
                // the page name and arguments come from the route options, and currentActivity
                // must exist to build and start the intent.
                val intent: Intent = FlutterBoostActivity.CachedEngineIntentBuilder(FsFlutterActivity::class.java)
                    .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                    .destroyEngineWithActivity(false)
                    .uniqueId(options.uniqueId())
                    .url(options.pageName())
                    .urlParams(options.arguments())
                    .build(FlutterBoost.instance().currentActivity())
                FlutterBoost.instance().currentActivity().startActivity(intent)
            }
        }
        ) { engine ->
            //初始化 channel
            MethodChannel(
                engine.dartExecutor as BinaryMessenger,
                FsMethodHelper.ChannelName
            ).setMethodCallHandler { call, result ->
                fsMethodHelper.onMethodCall(call, result,FlutterBoost.instance().currentActivity())
            }

            // The sink is stored while Dart listens and cleared on cancel, so FsChannelHelper
            // sends made with no listener are dropped.
            EventChannel(
                engine.dartExecutor as BinaryMessenger,
                FsChannelHelper.ChannelName
            ).setStreamHandler(object : EventChannel.StreamHandler {
                override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                    fsChannelHelper.setEvent(events)
                }

                override fun onCancel(arguments: Any?) {
                    fsChannelHelper.setEvent(null)
                }
            })

            // The helper also keeps this channel itself, not only its handler.
            val imMethodChannel =
                MethodChannel(engine.dartExecutor as BinaryMessenger, "IMMethodChannel")
            imMethodChannel.setMethodCallHandler { call, result ->
                fsIMMethodHelper.onMethodCall(call, result,FlutterBoost.instance().currentActivity())
            }

            fsIMMethodHelper.setMethodChannel(imMethodChannel)

            //下面这个是判断 flutter启动完成 2秒左右
            Handler(Looper.myLooper()!!).postDelayed({
                isInitFinish = true;
                initListener.onInitFinish()
            }, (2*1000).toLong())
        }
    }

    companion object {
        /**
         * Lazy instance
         */
        @get:JvmName("instanceValue")
        val instance: ElnonorFultter by lazy { ElnonorFultter() }

        @JvmStatic
        fun getInstance() = instance
    }
}
