/*
 * Wraps an enum's constants array as a read-only list that answers membership and position queries
 * from each constant's ordinal instead of scanning the array.
 */
package enums

import java.io.Serializable
import kotlin.enums.EnumEntries

@OptIn(ExperimentalStdlibApi::class)
private class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int
        get() = entries.size

    /**
     * This runs in constant time. The element counts as present only when the slot at its ordinal
     * holds that same constant, so an ordinal past the end gives false.
     */
    override fun contains(element: T) =
        entries.getOrNull(element.ordinal) == element

    override fun get(index: Int): T {
        val length = entries.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) == element) return ordinal
        return -1
    }

    override fun lastIndexOf(element: T): Int {
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) == element) return ordinal
        return -1
    }
}
