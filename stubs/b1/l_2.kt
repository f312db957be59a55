// Stand-in for androidx.compose.ui.focus.FocusOwnerImpl as a FocusManager (short name b1.l_2): wraps the real focus manager; b(direction, force, refreshFocusEvents) = clearFocus(force), which the real owner runs with focus direction Exit (8) and focus events refreshed.
package b1

import androidx.compose.ui.focus.FocusManager

class l_2(@JvmField val real: FocusManager) {
    /** clearFocus(force): takes focus from the focused child and the owner. */
    @Suppress("UNUSED_PARAMETER")
    fun b(focusDirection: Int, force: Boolean, refreshFocusEvents: Boolean) = real.clearFocus(force)
}
