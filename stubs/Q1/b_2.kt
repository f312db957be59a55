// Stand-in for a library holder a merged lambda reads (short name Q1.b_2; the library class could not be told from its one call site): c = the size state (a c1.e_2), a = the target that b(size) hands the measured size to.
package Q1

import androidx.compose.runtime.MutableState

class b_2(@JvmField val a: Target, @JvmField val c: MutableState<Any?>) {
    /** Receives a packed, specified and non-empty size. */
    fun interface Target {
        fun b(size: Long): Any?
    }
}
