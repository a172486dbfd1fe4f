/*
 * Forwards messages to Android's Log at info, debug, warning and error levels, under either a
 * fixed default tag or a caller-given tag. Null or empty messages and tags are dropped. Only the
 * debug methods also check a shared on/off switch, which starts on.
 */
package com.elnonor.log

import android.text.TextUtils
import android.util.Log

object AppLogUtils {
    private const val TAG = "AppLogUtils"
    /**
     * Process-wide switch that only the two d overloads read; i, w and e ignore it.
     */
    private var DEBUG = true

    fun enableLog(enableLog: Boolean) {
        DEBUG = enableLog
    }

    fun isEnable(): Boolean {
        return DEBUG
    }

    fun i(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            // The !! cannot throw, because TextUtils.isEmpty returns true for null and the call is
            // skipped.
            Log.i(TAG, msg!!)
        }
    }

    fun d(msg: String?) {
        if (DEBUG && !TextUtils.isEmpty(msg)) {
            Log.d(TAG, msg!!)
        }
    }

    fun w(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            Log.w(TAG, msg!!)
        }
    }

    fun e(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            Log.e(TAG, msg!!)
        }
    }

    fun i(tag: String?, msg: String?) {
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.i(tag, msg!!)
        }
    }

    fun d(tag: String?, msg: String?) {
        if (DEBUG && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.d(tag, msg!!)
        }
    }

    fun w(tag: String?, msg: String?) {
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.w(tag, msg!!)
        }
    }

    fun e(tag: String?, msg: String?) {
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
            Log.e(tag, msg!!)
        }
    }
}
