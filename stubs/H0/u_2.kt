// Stand-in for androidx.compose.material3.MaterialTheme (short name H0.u_2) as lowered code reads it: x(composer) = typography, v(composer) = colorScheme (as H0.b0_2); the real theme's values.
package H0

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.text.TextStyle

object u_2 {
    /** MaterialTheme.typography. */
    @JvmStatic
    fun x(composer: Any?): Typography = Typography(K0.s_2.call(composer) { MaterialTheme.typography })

    /** MaterialTheme.colorScheme. */
    @JvmStatic
    fun v(composer: Any?): b0_2 = b0_2(K0.s_2.call(composer) { MaterialTheme.colorScheme })

    /** androidx.compose.material3.Typography: its styles under the obfuscated field names (declaration order). */
    class Typography(@JvmField val real: androidx.compose.material3.Typography) {
        @JvmField val a: TextStyle = real.displayLarge
        @JvmField val b: TextStyle = real.displayMedium
        @JvmField val c: TextStyle = real.displaySmall
        @JvmField val d: TextStyle = real.headlineLarge
        @JvmField val e: TextStyle = real.headlineMedium
        @JvmField val f: TextStyle = real.headlineSmall
        @JvmField val g: TextStyle = real.titleLarge
        @JvmField val h: TextStyle = real.titleMedium
        @JvmField val i: TextStyle = real.titleSmall
        @JvmField val j: TextStyle = real.bodyLarge
        @JvmField val k: TextStyle = real.bodyMedium
        @JvmField val l: TextStyle = real.bodySmall
        @JvmField val m: TextStyle = real.labelLarge
        @JvmField val n: TextStyle = real.labelMedium
        @JvmField val o: TextStyle = real.labelSmall
    }
}
