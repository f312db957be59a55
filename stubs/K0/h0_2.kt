// Stand-in for androidx.compose.runtime.ParcelableSnapshotMutableIntState (short name K0.h0_2): wraps the real MutableIntState made by mutableIntStateOf and hands on to it; i(value) = setIntValue.
package K0

import androidx.compose.runtime.MutableIntState

class h0_2(@JvmField val real: MutableIntState) : MutableIntState by real {
    /** setIntValue(value). */
    fun i(value: Int) {
        real.intValue = value
    }

    override fun equals(other: Any?): Boolean = other is h0_2 && other.real == real
    override fun hashCode(): Int = real.hashCode()
    override fun toString(): String = real.toString()

    companion object {
        /** The stand-in over a real int state. */
        @JvmStatic
        fun of(state: MutableIntState): h0_2 = state as? h0_2 ?: h0_2(state)
    }
}
