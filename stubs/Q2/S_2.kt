// Stand-in for an R8-merged paging suspend lambda class (short name Q2.S_2): kind 2 is PageFetcher's downstream onEach { log(VERBOSE) { "Sent $event" } }.
package Q2

import android.util.Log

@Suppress("UNUSED_PARAMETER")
class S_2(@JvmField val kind: Int, completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        when (kind) {
            // Paging logs each event it sends downstream when verbose logging is on for its tag.
            2 -> if (Log.isLoggable("Paging", Log.VERBOSE)) Log.v("Paging", "Sent $event")
            else -> throw IllegalStateException("Q2.S_2: unknown kind $kind")
        }
    }
}
