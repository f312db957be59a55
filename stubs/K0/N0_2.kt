// Stand-in for androidx.compose.runtime.SlotWriter (short name K0.N0_2): wraps the real (library-internal) writer; a(n) = advanceBy(n), c(anchor) = anchorIndex(anchor), t = currentGroup.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package K0

import androidx.compose.runtime.Anchor
import androidx.compose.runtime.SlotWriter

class N0_2(@JvmField val real: Any) {
    private val writer get() = real as SlotWriter

    /** advanceBy(amount): moves the current group forward. */
    fun a(amount: Int) = writer.advanceBy(amount)

    /** anchorIndex(anchor): the group index the anchor points at. */
    fun c(anchor: a_2): Int = writer.anchorIndex(anchor.real as Anchor)

    /** currentGroup. */
    val t: Int get() = writer.currentGroup
}
