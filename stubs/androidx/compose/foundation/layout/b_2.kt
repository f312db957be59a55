// Stand-in for androidx.compose.foundation.layout.BoxScopeInstance (short name b_2 in the real package): a = the box scope as lowered code calls it, a(modifier, alignment) = modifier.align(alignment) in the real BoxScopeInstance.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object b_2 {
    @JvmField
    val a = Scope()

    class Scope {
        /** The real BoxScope. */
        val real: BoxScope get() = BoxScopeInstance

        /** BoxScope.align(alignment): places this child at [alignment] inside the box. */
        fun a(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }
    }
}
