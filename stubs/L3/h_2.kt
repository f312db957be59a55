// Stand-in for coil3.Extras.Builder (short name L3.h_2): a = the key -> value map, copied into the real Extras.Builder at build time.
package L3

import coil3.Extras

class h_2 {
    @JvmField
    val a: MutableMap<Extras.Key<*>, Any?> = LinkedHashMap()

    /** Copies every entry into the real builder. */
    fun copyInto(target: Extras.Builder) {
        for ((key, value) in a) {
            @Suppress("UNCHECKED_CAST")
            target.set(key as Extras.Key<Any?>, value)
        }
    }
}
