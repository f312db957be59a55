// Stand-in for androidx.compose.runtime.DerivedSnapshotState as a State (short name K0.F_2): wraps the real state; getValue() = value.
package K0

import androidx.compose.runtime.State

class F_2(@JvmField val real: State<*>) {
    fun getValue(): Any? = real.value
}
