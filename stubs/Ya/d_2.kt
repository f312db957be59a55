// Stand-in for kotlinx.coroutines.internal.ContextScope (short name Ya.d_2): the scope CoroutineScope(context) returns.
package Ya

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class d_2(override val coroutineContext: CoroutineContext) : Ta.A_2 {
    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"

    companion object {
        /** The scope itself when it already is a Ta.A_2, otherwise a scope over the same context. */
        @JvmStatic
        fun of(scope: CoroutineScope): Ta.A_2 = scope as? Ta.A_2 ?: d_2(scope.coroutineContext)
    }
}
