// Stand-in for Compose animation-core's easing constants: hands on to the real curves.
package easing

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

object Easings {
    /** The standard curve (FastOutSlowInEasing). */
    @JvmField
    val standard: Easing = FastOutSlowInEasing
}
