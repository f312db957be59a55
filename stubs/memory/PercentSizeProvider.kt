// Stand-in for Coil's maxSizePercent size factory (invented name memory.PercentSizeProvider): a share of the app's memory class, in bytes, as Coil computes it.
package memory

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo

/** Yields [percent] of the memory available to the app (its large-heap class when the app asks for a large heap). */
class PercentSizeProvider(private val percent: Double, private val context: Context) : () -> Long {
    override fun invoke(): Long {
        val activityManager = context.getSystemService(ActivityManager::class.java)
        val memoryClassMegabytes = if (activityManager == null) {
            256
        } else if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
            activityManager.largeMemoryClass
        } else {
            activityManager.memoryClass
        }
        return (percent * memoryClassMegabytes * 1024L * 1024L).toLong()
    }
}
