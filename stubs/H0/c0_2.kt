// Stand-in for androidx.compose.material3.ColorSchemeKt (short name H0.c0_2): `a` is LocalColorScheme; K0.s_2.j(a) reads the real one (MaterialTheme.colorScheme) and returns it as a H0.b0_2.
package H0

import K0.s_2
import androidx.compose.material3.MaterialTheme

object c0_2 {
    /** LocalColorScheme, as a local K0.s_2.j can consume. */
    @JvmField
    val a: K0.c1_2 = object : K0.c1_2() {
        override fun read(composer: s_2): Any? = b0_2(s_2.call(composer) { MaterialTheme.colorScheme })
    }
}
