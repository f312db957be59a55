// Stand-in for androidx.activity.compose.BackHandlerKt.BackHandler (short name N4.x3_2): a(enabled, onBack, composer, changed), the real composable.
package N4

import androidx.activity.compose.BackHandler

object x3_2 {
    /** While [enabled], system back presses call [onBack] instead of going back. */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic
    fun a(enabled: Boolean, onBack: Function0<*>, composer: K0.s_2, changed: Int) {
        K0.s_2.call(composer) { BackHandler(enabled) { (onBack as () -> Any?).invoke() } }
    }
}
