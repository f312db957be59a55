// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (short name T.g_2): wraps the real provider; a = its lifecycle-camera provider, whose f() = unbindAll().
package T

import androidx.camera.lifecycle.ProcessCameraProvider

class g_2(@JvmField val provider: ProcessCameraProvider) {

    /** The provider's LifecycleCameraProvider implementation. */
    @JvmField
    val a: CameraProviderImpl = CameraProviderImpl(provider)

    class CameraProviderImpl(private val provider: ProcessCameraProvider) {
        /** unbindAll: unbinds every use case from its lifecycle. */
        fun f() {
            provider.unbindAll()
        }
    }
}
