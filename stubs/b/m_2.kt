// Stand-in for androidx.activity.EdgeToEdgeApi23 (short name b.m_2; EdgeToEdgeImpl N4.p3_2 for API < 26): same window calls as the library, through androidx.core.
package b

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

open class m_2 : N4.p3_2 {
    /** setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark). */
    override fun b(statusBarStyle: Any?, navigationBarStyle: Any?, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean) {
        statusBarStyle as A_2
        navigationBarStyle as A_2
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.getScrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.darkScrim
        WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = !statusBarIsDark
    }

    /** adjustLayoutInDisplayCutoutMode: nothing before API 28. */
    override fun a(window: Window) {
    }
}
