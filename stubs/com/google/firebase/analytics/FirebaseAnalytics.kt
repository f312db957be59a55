// Plain stand-in for com.google.firebase.analytics.FirebaseAnalytics (the real SDK needs Google services): logs each event to logcat.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** Logs the event name and its parameters. */
    fun logEvent(name: String, params: Bundle?) {
        val text = if (params == null) "" else params.keySet().sorted().joinToString(", ", " {", "}") { "$it=${params.get(it)}" }
        Log.i(TAG, "event $name$text")
    }

    fun setUserId(id: String?) {
        Log.i(TAG, "userId ${if (id == null) "cleared" else "set"}")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.i(TAG, "userProperty $name=$value")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context): FirebaseAnalytics = instance
    }
}
