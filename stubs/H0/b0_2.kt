// Stand-in for androidx.compose.material3.ColorScheme (short name H0.b0_2): wraps the real (final) ColorScheme; its colours are exposed as packed Color values under the obfuscated field names (constructor order).
package H0

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

class b0_2(@JvmField val real: ColorScheme) {
    @JvmField val a: Long = real.primary.packed()
    @JvmField val b: Long = real.onPrimary.packed()
    @JvmField val c: Long = real.primaryContainer.packed()
    @JvmField val d: Long = real.onPrimaryContainer.packed()
    @JvmField val e: Long = real.inversePrimary.packed()
    @JvmField val f: Long = real.secondary.packed()
    @JvmField val g: Long = real.onSecondary.packed()
    @JvmField val h: Long = real.secondaryContainer.packed()
    @JvmField val i: Long = real.onSecondaryContainer.packed()
    @JvmField val j: Long = real.tertiary.packed()
    @JvmField val k: Long = real.onTertiary.packed()
    @JvmField val l: Long = real.tertiaryContainer.packed()
    @JvmField val m: Long = real.onTertiaryContainer.packed()
    /** background. */
    @JvmField val n: Long = real.background.packed()
    @JvmField val o: Long = real.onBackground.packed()
    @JvmField val p: Long = real.surface.packed()
    @JvmField val q: Long = real.onSurface.packed()
    @JvmField val r: Long = real.surfaceVariant.packed()
    @JvmField val s: Long = real.onSurfaceVariant.packed()
    @JvmField val t: Long = real.surfaceTint.packed()
    @JvmField val u: Long = real.inverseSurface.packed()
    @JvmField val v: Long = real.inverseOnSurface.packed()
    @JvmField val w: Long = real.error.packed()
    @JvmField val x: Long = real.onError.packed()
    @JvmField val y: Long = real.errorContainer.packed()
    @JvmField val z: Long = real.onErrorContainer.packed()
    @JvmField val A: Long = real.outline.packed()
    @JvmField val B: Long = real.outlineVariant.packed()
    @JvmField val C: Long = real.scrim.packed()
    @JvmField val D: Long = real.surfaceBright.packed()
    @JvmField val E: Long = real.surfaceContainer.packed()
    @JvmField val F: Long = real.surfaceContainerHigh.packed()
    @JvmField val G: Long = real.surfaceContainerHighest.packed()
    @JvmField val H: Long = real.surfaceContainerLow.packed()
    @JvmField val I: Long = real.surfaceContainerLowest.packed()
    @JvmField val J: Long = real.surfaceDim.packed()

    private companion object {
        fun Color.packed(): Long = value.toLong()
    }
}
