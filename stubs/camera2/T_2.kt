// Stand-in for androidx.camera.core.ImageInfo (short name camera2.T_2): wraps the real ImageInfo; d() = getRotationDegrees().
package camera2

import androidx.camera.core.ImageInfo

class T_2(@JvmField val real: ImageInfo) {
    /** getRotationDegrees(): clockwise rotation that makes the frame upright. */
    fun d(): Int = real.rotationDegrees
}
