// Stand-in for androidx.compose.runtime.State as lowered code reads it (short name K0.b1_2): wraps the real state; getValue() and value = its value.
package K0

import androidx.compose.runtime.State

class b1_2<T>(@JvmField val real: State<T>) {
    fun getValue(): T = real.value

    /** The same, as the property that Kotlin callers read. */
    val value: T
        @JvmName("value") get() = real.value
}
