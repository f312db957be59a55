// Stand-in for androidx.camera.core.ImageAnalysis (short name camera2.G_2): wraps the real (final) use case; C() = clearAnalyzer().
package camera2

import androidx.camera.core.ImageAnalysis

class G_2(@JvmField val real: ImageAnalysis) {
    /** clearAnalyzer(): removes the analyzer, so no more frames are delivered. */
    fun C() = real.clearAnalyzer()
}
