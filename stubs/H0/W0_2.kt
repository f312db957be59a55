// Stand-in for an R8-merged onDispose { } result class (short name H0.W0_2): a real DisposableEffectResult; kind 5 unregisters an activity-result launcher holder (c.a_2), kind 11 clears a lazy layout's prefetch handle provider (l0.z_2).
package H0

import androidx.compose.runtime.DisposableEffectResult

class W0_2(@JvmField val kind: Int, @JvmField val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // rememberLauncherForActivityResult: onDispose { realLauncher.unregister() }
            5 -> {
                val launcher = (target as c.a_2).a ?: throw IllegalStateException("Launcher has not been initialized")
                launcher.launcher.unregister()
            }
            // LazyLayout: onDispose { prefetchState.prefetchHandleProvider = null }
            11 -> (target as l0.z_2).c = null
            else -> throw IllegalStateException("H0.W0_2: unknown kind $kind")
        }
    }
}
