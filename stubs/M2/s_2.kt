// Stand-in for androidx.navigation.NavDestination (short name M2.s_2): wraps the real destination; `b.e` is its route.
package M2

import androidx.navigation.NavDestination

class s_2(@JvmField val real: NavDestination) {
    /** The destination's route holder: `b.e` = route. */
    @JvmField
    val b = Impl()

    inner class Impl {
        /** route. */
        val e: String? get() = real.route
    }

    override fun equals(other: Any?): Boolean = other is s_2 && other.real == real
    override fun hashCode(): Int = real.hashCode()
}
