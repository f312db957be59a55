// Stand-in for kotlin.collections.CollectionsKt__CollectionsJVMKt (short name M4.M5_2): g = listOf(element), handed on to the real one.
package M4

object M5_2 {
    /** listOf(element): an immutable single-element list. */
    @JvmStatic
    fun g(element: Any?): List<Any?> = listOf(element)
}
