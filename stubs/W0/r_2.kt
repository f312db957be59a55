// Stand-in for androidx.compose.ui.Modifier (short name W0.r_2) as Java sees it (a typealias would be invisible to Java): a Modifier that hands every call on to the real one it wraps.
package W0

import androidx.compose.ui.Modifier

class r_2(@JvmField val real: Modifier) : Modifier by real {
    override fun equals(other: Any?): Boolean = other is r_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()
}
