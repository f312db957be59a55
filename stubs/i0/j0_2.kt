// Stand-in for androidx.compose.foundation.layout.RowScopeInstance (short name i0.j0_2): `a` is the instance, a(modifier, weight, fill) = Modifier.weight(weight, fill) in a Row; handed on to the real scope.
package i0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/** The real RowScope (a Row's children get it) as the lowered code calls it. */
class j0_2 private constructor(private val scope: RowScope) {

    /** modifier.weight(weight, fill). */
    fun a(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(scope) { modifier.weight(weight, fill) }

    companion object {
        /** RowScopeInstance. */
        @JvmField
        val a: j0_2 = j0_2(rowScope())

        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        private fun rowScope(): RowScope = androidx.compose.foundation.layout.RowScopeInstance
    }
}
