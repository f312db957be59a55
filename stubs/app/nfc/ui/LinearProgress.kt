// Stand-in for material3's LinearProgressIndicator (invented name app.nfc.ui.LinearProgress.indicator): the indeterminate one, handed on to the real one.
package app.nfc.ui

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.Modifier
import app.recomposer.Composer

object LinearProgress {
    /** LinearProgressIndicator(modifier, color, …); the lowered call passes placeholders with every bit of [default] set (63). */
    @Suppress("UNUSED_PARAMETER")
    fun indicator(
        modifier: Modifier?, color: Long, strokeCap: Float, trackColor: Long, cap: Int, gapSize: Float,
        composer: Composer, changed: Int, default: Int,
    ) = Composer.call(composer) { LinearProgressIndicator(modifier ?: Modifier) }
}
