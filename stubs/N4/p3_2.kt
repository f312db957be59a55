// Stand-in for androidx.activity.EdgeToEdgeImpl (short name N4.p3_2): the interface the per-API edge-to-edge classes (b.m_2..b.q_2) implement.
package N4

import android.view.View
import android.view.Window

interface p3_2 {
    /** setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark); the styles are b.A_2 (SystemBarStyle). */
    fun b(statusBarStyle: Any?, navigationBarStyle: Any?, window: Window, view: View, statusBarIsDark: Boolean, navigationBarIsDark: Boolean)

    /** adjustLayoutInDisplayCutoutMode(window). */
    fun a(window: Window)
}
