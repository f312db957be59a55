// Stand-in for CoreTextField's empty onDispose { } result (short name p0.t_2): a real DisposableEffectResult whose dispose does nothing, as the library's does.
package p0

import androidx.compose.runtime.DisposableEffectResult

class t_2 : DisposableEffectResult {
    override fun dispose() {
        // The effect keeps the input session; nothing is released when it leaves.
    }
}
