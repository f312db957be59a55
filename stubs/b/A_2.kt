// Stand-in for androidx.activity.SystemBarStyle (short name b.A_2): the auto style (lightScrim, darkScrim, detectDarkMode), also kept as the real SystemBarStyle.auto(...).
package b

import android.content.res.Resources
import androidx.activity.SystemBarStyle

class A_2(
    @JvmField val lightScrim: Int,
    @JvmField val darkScrim: Int,
    @JvmField val detectDarkMode: Ha.c_2,
) {
    /** UiModeManager.MODE_NIGHT_AUTO: the style follows detectDarkMode. */
    @JvmField
    val nightMode: Int = 0

    /** The real style. */
    @JvmField
    val style: SystemBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) { resources: Resources ->
        detectDarkMode.invoke(resources) as Boolean
    }

    /** getScrim(isDark). */
    fun getScrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim

    /** getScrimWithEnforcedContrast(isDark): transparent for auto styles, the system enforcing contrast. */
    fun getScrimWithEnforcedContrast(isDark: Boolean): Int = when {
        nightMode == 0 -> android.graphics.Color.TRANSPARENT
        isDark -> darkScrim
        else -> lightScrim
    }
}
