// Stand-in for androidx.activity.EdgeToEdgeApi28 (short name b.o_2; EdgeToEdgeImpl N4.p3_2): API 26 setup plus the short-edges cutout mode.
package b

import android.view.Window
import android.view.WindowManager

open class o_2 : n_2() {
    /** adjustLayoutInDisplayCutoutMode. */
    override fun a(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
