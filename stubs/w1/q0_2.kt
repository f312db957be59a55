// Stand-in for androidx.compose.ui.platform.CompositionLocalsKt (short name w1.q0_2): s = LocalViewConfiguration, the real local.
package w1

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration

object q0_2 {
    /** LocalViewConfiguration. */
    @JvmField
    val s: ProvidableCompositionLocal<ViewConfiguration> = LocalViewConfiguration
}
