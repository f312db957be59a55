// Stand-in for kotlinx.coroutines.internal.MainDispatcherLoader (short name Ya.n_2): a = the real Dispatchers.Main.
package Ya

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object n_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
