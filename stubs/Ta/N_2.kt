// Stand-in for kotlinx.coroutines.Dispatchers (short name Ta.N_2): a = the real Dispatchers.Default.
package Ta

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object N_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
