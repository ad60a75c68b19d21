/*
 * Debug, warning and error logging of the channel handler, written to logcat.
 */
package com.miriren.offlineLock

import android.util.Log

object AppDebugLog {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    fun e(tag: String, message: String, error: Throwable? = null) {
        Log.e(tag, message, error)
    }
}
