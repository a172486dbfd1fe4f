/*
 * Connects native Android code to a Flutter IM layer over a MethodChannel. initIM, login and
 * logout each send a named call with an argument map, and IMMethodChannelResult turns Dart's reply
 * into the optional success or error callback. setMethodChannel must be called first, because a
 * null channel makes each call a silent no-op and then neither callback fires. Calls arriving from
 * Dart go through onMethodCall, which answers every method as not implemented.
 */
package com.elnonor.flutter.im

import android.app.Activity
import android.util.Log
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

open class FsIMMethodHelper {
    
    private var methodChannel:MethodChannel? = null
    
    companion object {
        const val ChannelName = "IMMethodChannel"
        const val FsIMInit = "FSMethodImInit"
        const val FsIMLogin = "FSMethodImLogin"
        const val FsIMLogout = "FSMethodImLogout"
    }
    
    fun setMethodChannel(methodChannel: MethodChannel?) {
        this.methodChannel = methodChannel
    }
    
    fun onMethodCall(call: MethodCall, result: MethodChannel.Result, context: Activity){
        Log.d("FsIMMethodHelper", "onMethodCall")
        when (call.method) {
            
            else -> {
                result.notImplemented()
            }
        }
    }
    
    
    fun initIM(appKey:Int,success: (() -> Unit)? = null, error: (() -> Unit)? = null){
        val data = HashMap<String,Any>()
        data["appKey"] = appKey
        methodChannel?.invokeMethod(FsIMInit, data, IMMethodChannelResult(success, error))
    }
    
    fun login(userId:String,success: (() -> Unit)? = null, error: (() -> Unit)? = null){
        val data = HashMap<String,Any>()
        data["userID"] = userId
        methodChannel?.invokeMethod(FsIMLogin, data, IMMethodChannelResult(success, error))
    }
    
    fun logout(success: (() -> Unit)? = null, error: (() -> Unit)? = null){
        methodChannel?.invokeMethod(FsIMLogout, null, IMMethodChannelResult(success, error))
    }
    
    
    class IMMethodChannelResult(private val successCallBack:(() -> Unit)? = null,
                                private val errorCallBack: (() -> Unit)? = null) : MethodChannel.Result {
        
        override fun success(result: Any?) {
            // Only a Map reply whose "result" entry is true counts as success. A map with false or
            // no "result" runs the error callback, and a null or non-map reply runs neither
            // callback.
            if (result != null && result is Map<*, *>) {
                if (result["result"] as Boolean? == true) {
                    successCallBack?.invoke()
                } else {
                    errorCallBack?.invoke()
                }
            }
        }
        
        /**
         * Dart-side errors and unimplemented methods both end in the error callback, but the code,
         * message and details are dropped.
         */
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            errorCallBack?.invoke()
        }
        
        override fun notImplemented() {
            errorCallBack?.invoke()
        }
    }
}
