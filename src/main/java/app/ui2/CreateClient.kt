package app.ui2

import android.content.Context
import okhttp3.OkHttpClient

/** The HTTP client for the app's image downloads (OkHttp, the engine the app's other clients run on). */
@Suppress("UNUSED_PARAMETER")
fun createClient(context: Context): OkHttpClient = OkHttpClient()
