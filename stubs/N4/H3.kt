// Stand-in for coil3.util.CollectionsKt.toImmutableList (short name N4.H3): an unmodifiable copy of the list.
package N4

import java.util.Collections

object H3 {
    @JvmStatic
    fun a(list: List<*>): List<Any?> = Collections.unmodifiableList(ArrayList<Any?>(list))
}
