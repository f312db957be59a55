// Plain stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (the real SDK needs Google services): logs keys and exceptions to logcat.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun setCustomKey(key: String, value: String) = Log.i(TAG, "key $key=$value").let { }
    fun setCustomKey(key: String, value: Boolean) = setCustomKey(key, value.toString())
    fun setCustomKey(key: String, value: Int) = setCustomKey(key, value.toString())
    fun setCustomKey(key: String, value: Long) = setCustomKey(key, value.toString())
    fun setCustomKey(key: String, value: Float) = setCustomKey(key, value.toString())
    fun setCustomKey(key: String, value: Double) = setCustomKey(key, value.toString())

    fun log(message: String) {
        Log.i(TAG, message)
    }

    /** Logs a non-fatal exception. */
    fun recordException(throwable: Throwable) {
        Log.w(TAG, "non-fatal exception", throwable)
    }

    fun setUserId(id: String) {
        Log.i(TAG, "userId set")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
