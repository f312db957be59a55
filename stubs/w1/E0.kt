// Stand-in for androidx.compose.ui.platform.MotionDurationScaleImpl (short name w1.E0): a real MotionDurationScale whose scale factor lives in a real snapshot MutableFloatState (`a`).
package w1

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.MotionDurationScale

class E0 : MotionDurationScale {
    /** The scale factor state; `a.i(v)` sets it (the window's animator duration scale). */
    @JvmField
    val a = FloatState(mutableFloatStateOf(1f))

    override val scaleFactor: Float get() = a.real.floatValue

    /** Stand-in for the snapshot float state's setter (setFloatValue = i). */
    class FloatState(@JvmField val real: MutableFloatState) {
        fun i(value: Float) {
            real.floatValue = value
        }
    }
}
