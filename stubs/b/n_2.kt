// Stand-in for androidx.activity.EdgeToEdgeApi26 (short name b.n_2; EdgeToEdgeImpl N4.p3_2): same window calls as the library, through androidx.core.
package b

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

open class n_2 : N4.p3_2 {
    /** setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark). */
    override fun b(statusBarStyle: Any?, navigationBarStyle: Any?, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        statusBarStyle as A_2
        navigationBarStyle as A_2
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.getScrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.getScrim(navigationBarIsDark)
        val controller = WindowInsetsControllerCompat(window, view)
        controller.isAppearanceLightStatusBars = !statusBarIsDark
        controller.isAppearanceLightNavigationBars = !navigationBarIsDark
    }

    /** adjustLayoutInDisplayCutoutMode: nothing before API 28. */
    override fun a(window: Window) {
    }
}
