// Stand-in for androidx.navigation.NavBackStackEntry (short name M2.d_2): wraps the real (final) entry and hands on to it.
package M2

import androidx.navigation.NavBackStackEntry

class d_2(@JvmField val real: NavBackStackEntry) {
    /** destination. */
    val b: s_2 get() = s_2(real.destination)

    override fun equals(other: Any?): Boolean = other is d_2 && other.real == real
    override fun hashCode(): Int = real.hashCode()
    override fun toString(): String = real.toString()
}
