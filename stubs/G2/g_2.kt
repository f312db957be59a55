// Stand-in for an R8-merged onDispose { } result class (short name G2.g_2): a real DisposableEffectResult; kind 1 removes a lifecycle observer from its owner's lifecycle.
package G2

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.DisposableEffectResult

class g_2(@JvmField val owner: Any?, @JvmField val kind: Int, @JvmField val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // DisposableEffect(lifecycleOwner) { ...addObserver(observer); onDispose { lifecycle.removeObserver(observer) } }
            1 -> (owner as LifecycleOwner).lifecycle.removeObserver(target as LifecycleObserver)
            else -> throw IllegalStateException("G2.g_2: unknown kind $kind")
        }
    }
}
