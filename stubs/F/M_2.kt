// Stand-in for androidx.core.content.ContextCompat's API 34 helpers (short name F.M_2): g = Context.getDeviceId(), a = Context.createDeviceContext(deviceId); hands on to the platform calls.
package F

import android.content.Context
import androidx.annotation.RequiresApi

object M_2 {
    /** context.getDeviceId(). */
    @RequiresApi(34)
    @JvmStatic
    fun g(context: Context): Int = context.deviceId

    /** context.createDeviceContext(deviceId). */
    @RequiresApi(34)
    @JvmStatic
    fun a(context: Context, deviceId: Int): Context = context.createDeviceContext(deviceId)
}
