// Stand-in for androidx.compose.runtime.ParcelableSnapshotMutableState (short name K0.c0_2): wraps the real MutableState made by mutableStateOf and hands on to it.
package K0

import androidx.compose.runtime.MutableState

class c0_2(@JvmField val real: MutableState<Any?>) : MutableState<Any?> by real {
    /** getValue(), as lowered Kotlin code calls the accessor by its JVM name (Java sees the real accessor). */
    @JvmName("getValueCall")
    fun getValue(): Any? = value

    /** setValue(value), likewise. */
    @JvmName("setValueCall")
    fun setValue(newValue: Any?) {
        value = newValue
    }

    override fun equals(other: Any?): Boolean = other is c0_2 && other.real == real
    override fun hashCode(): Int = real.hashCode()
    override fun toString(): String = real.toString()

    companion object {
        /** The stand-in over a real state of any value type. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun of(state: MutableState<*>): c0_2 = c0_2(state as MutableState<Any?>)
    }
}
