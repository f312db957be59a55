// Stand-in for androidx.compose.foundation.AbstractClickableNode (short name d0.q_2): wraps the real node; its private interaction source (s), key-press interactions (H) and indication setup (U0) are reached by reflection.
package d0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

class q_2(@JvmField val real: Modifier.Node) {

    /** initializeIndicationAndInteractionSourceIfNeeded(): creates the indication node on first focus. */
    fun U0() {
        reflect.Members.call(real, "initializeIndicationAndInteractionSourceIfNeeded")
    }

    /** The key-input cancel hook run after focus is lost; this runtime's clickable node has none, so nothing is left to cancel. */
    fun V0() {
    }

    /** interactionSource. */
    val s: MutableInteractionSource? get() = reflect.Members.get(real, "interactionSource") as MutableInteractionSource?

    /** coroutineScope: the node's scope, cancelled when it detaches. */
    fun A0(): CoroutineScope = real.coroutineScope

    /** currentKeyPressInteractions, as the scatter map lowered code walks: c = values, a = control bytes, a() = clear(). */
    val H: PressMap
        @Suppress("UNCHECKED_CAST")
        get() = PressMap(reflect.Members.get(real, "currentKeyPressInteractions") as MutableMap<Any?, PressInteraction.Press>)

    /**
     * The real map is a hash map; this view lays its presses out the way a scatter map's scan reads
     * them: slot i holds the i-th press (g0.n_2) and its control byte is 0 (full); every other slot
     * is 0x80 (empty). The scan reads 8 slots per group and 7 in the last one.
     */
    class PressMap(private val map: MutableMap<Any?, PressInteraction.Press>) {
        private val presses = map.values.toList()
        private val lastGroup = if (presses.size <= 7) 0 else (presses.size - 7 + 7) / 8

        val c: Array<Any?> = Array(8 * lastGroup + 8) { i -> presses.getOrNull(i)?.let { g0.n_2(it) } }

        val a: LongArray = LongArray(lastGroup + 2) { group ->
            var word = 0L
            for (slot in 7 downTo 0) {
                val index = group * 8 + slot
                val control = if (group <= lastGroup && index < presses.size) 0x00L else 0x80L
                word = (word shl 8) or control
            }
            word
        }

        /** clear(). */
        fun a() = map.clear()
    }
}
