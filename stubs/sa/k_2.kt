// Stand-in for kotlin.collections.ArraysKt (short name sa.k_2): array helpers, handed on to the real ones.
package sa

object k_2 {
    /** Array.asList(): a fixed-size list view of the array. */
    @JvmStatic
    fun a(array: Array<out Any?>): List<Any?> = array.asList()
}
