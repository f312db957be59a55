// Stand-in for androidx.compose.runtime.Composer.Companion (short name K0.n_2): `a` is the real Composer.Empty sentinel.
package K0

import androidx.compose.runtime.Composer

object n_2 {
    /** Composer.Empty: what rememberedValue() returns for a slot that holds nothing yet. */
    @JvmField
    val a: X_2 = Composer.Empty
}
