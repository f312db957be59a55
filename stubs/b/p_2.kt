// Stand-in for androidx.activity.EdgeToEdgeApi29 (short name b.p_2; EdgeToEdgeImpl N4.p3_2): contrast-enforced scrims, same window calls as the library.
package b

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

open class p_2 : o_2() {
    /** setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark). */
    override fun b(statusBarStyle: Any?, navigationBarStyle: Any?, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        statusBarStyle as A_2
        navigationBarStyle as A_2
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.getScrimWithEnforcedContrast(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.getScrimWithEnforcedContrast(navigationBarIsDark)
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = navigationBarStyle.nightMode == 0
        val controller = WindowInsetsControllerCompat(window, view)
        controller.isAppearanceLightStatusBars = !statusBarIsDark
        controller.isAppearanceLightNavigationBars = !navigationBarIsDark
    }
}
