// Stand-in for androidx.compose.ui.Modifier.Companion (short name W0.o_2): `a` is the empty Modifier, the real companion.
package W0

import androidx.compose.ui.Modifier

class o_2 private constructor() {
    companion object {
        /** Modifier (the companion object, the modifier with no elements). */
        @JvmField
        val a: Modifier = Modifier
    }
}
