// Stand-in for androidx.compose.ui.platform.CompositionLocalsKt (invented name platform.PlatformLocals): LocalHapticFeedback.
package platform

import androidx.compose.ui.platform.LocalHapticFeedback

object PlatformLocals {
    @JvmField
    val feedback = LocalHapticFeedback
}
