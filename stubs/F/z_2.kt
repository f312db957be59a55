// Stand-in for androidx.camera.core.CameraControl (short name F.z_2): wraps the real control; h(torch) = enableTorch(torch).
package F

import androidx.camera.core.CameraControl

class z_2(@JvmField val real: CameraControl) {
    /** enableTorch(torch): switches the camera's torch on or off. */
    fun h(torch: Boolean) = real.enableTorch(torch)
}
