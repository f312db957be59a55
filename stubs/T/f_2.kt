// Stand-in for SystemBarStyle's default detectDarkMode lambda (short name T.f_2, kind 20): resources -> night mode is on.
package T

import android.content.res.Configuration
import android.content.res.Resources

class f_2(private val kind: Int) : Ha.c_2 {
    override fun invoke(p1: Any?): Any? = when (kind) {
        20 -> ((p1 as Resources).configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        else -> throw IllegalArgumentException("Unknown lambda kind $kind")
    }
}
