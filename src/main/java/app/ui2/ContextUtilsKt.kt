/*
 * Rebuilds the application context so it matches the given context in two values, each compared
 * only from a given API level. The API 34 step runs first, so the API 30 step builds on its
 * result; launchFuture passes a block with DEFAULT start to two helpers.
 */
package app.ui2

import android.content.Context
import android.os.Build
import java.util.Objects

fun withLocale(context: Context): Context {
    var appContext = context.applicationContext
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 34) {
        val deviceId = F.M_2.g(context)
        if (deviceId != F.M_2.g(appContext)) {
            appContext = F.M_2.a(appContext, deviceId)
        }
    }
    if (sdkInt >= 30) {
        val attributionTag = G.d_2.c(context)
        if (!Objects.equals(attributionTag, G.d_2.c(appContext))) {
            return G.d_2.a(appContext, attributionTag)
        }
    }
    return appContext
}

fun launchFuture(context: va.h_2, block: Ha.e_2?): X1.k_2 {
    val start = Ta.B_2.DEFAULT
    return N4.A2_2.a(F.Y_2(context, start, block))
}
