// Stand-in for kotlin.collections.CollectionsKt (short name sa.l_2): collection helpers, handed on to the real ones.
package sa

object l_2 {
    /** Iterable.contains(element). */
    @JvmStatic
    fun w(iterable: Iterable<*>, element: Any?): Boolean = iterable.contains(element)

    /** List.lastOrNull(). */
    @JvmStatic
    fun K(list: List<*>): Any? = list.lastOrNull()

    /** List.first(): throws NoSuchElementException on an empty list. */
    @JvmStatic
    fun C(list: List<*>): Any? = list.first()

    /** List.firstOrNull(). */
    @JvmStatic
    fun D(list: List<*>): Any? = list.firstOrNull()

    /** Iterable.drop(1): every element but the first. */
    @JvmStatic
    fun y(iterable: Iterable<*>): List<Any?> = iterable.drop(1)

    /** Collection.plus(Iterable): a new list, this collection's elements first. */
    @JvmStatic
    fun P(first: Collection<*>, second: Iterable<*>): List<Any?> = first.plus(second)
}
