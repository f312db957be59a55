// Stand-in for androidx.activity.EdgeToEdgeApi30 (short name b.q_2; EdgeToEdgeImpl N4.p3_2): API 29 setup with the always cutout mode.
package b

import android.view.Window
import android.view.WindowManager

class q_2 : p_2() {
    /** adjustLayoutInDisplayCutoutMode. */
    override fun a(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
