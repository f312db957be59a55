// Stand-in for androidx.lifecycle.compose.LifecycleEffectKt.LifecycleEventEffect (short name M4.d6_2): a(event, lifecycleOwner, onEvent, composer, changed), the real composable (a null owner means LocalLifecycleOwner.current).
package M4

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner

object d6_2 {
    /** Runs [onEvent] each time the owner's lifecycle sends [event] (ON_DESTROY is not allowed). */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic
    fun a(event: F2.n_2, lifecycleOwner: LifecycleOwner?, onEvent: Function0<*>, composer: K0.s_2, changed: Int) {
        K0.s_2.call(composer) {
            LifecycleEventEffect(event.event, lifecycleOwner ?: LocalLifecycleOwner.current) { (onEvent as () -> Any?).invoke() }
        }
    }
}
