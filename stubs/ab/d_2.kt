// Stand-in for kotlinx.coroutines.scheduling.DefaultIoScheduler (short name ab.d_2): b = the real Dispatchers.IO.
package ab

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object d_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
