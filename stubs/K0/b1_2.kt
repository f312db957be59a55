// Stand-in for androidx.compose.runtime.State as lowered code reads it (short name K0.b1_2): wraps the real state; getValue() = value.
package K0

import androidx.compose.runtime.State

class b1_2(@JvmField val real: State<*>) {
    fun getValue(): Any? = real.value
}
