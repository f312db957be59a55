// Stand-in for androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState (short name l0.u_2): wraps the real state; getValue() = the item range near the first visible item.
package l0

import androidx.compose.runtime.State

class u_2(@JvmField val real: State<*>) {
    fun getValue(): Any? = real.value
}
