// Stand-in for androidx.compose.material3.TypographyKt (short name H0.q4_2): `a` is LocalTypography; K0.s_2.j(a) reads the real one (MaterialTheme.typography) as a H0.p4_2.
package H0

import K0.s_2
import androidx.compose.material3.MaterialTheme

object q4_2 {
    /** LocalTypography, as a local K0.s_2.j can consume. */
    @JvmField
    val a: K0.c1_2 = object : K0.c1_2() {
        override fun read(composer: s_2): Any? = p4_2(s_2.call(composer) { MaterialTheme.typography })
    }
}
