// Stand-in for CameraX's CameraFactory as the presence provider drives it: wraps the real factory.
package cameras

import androidx.camera.core.impl.CameraFactory

class CameraFactoryAdapter(val factory: CameraFactory) {
    /** Tells the factory which camera ids are present now; throws when it cannot take them. */
    fun updateCameraIds(cameraIds: List<Any?>) {
        factory.onCameraIdsUpdated(cameraIds.map { it as String })
    }

    /** The camera ids the factory can open. */
    fun availableCameraIds(): Set<String> = factory.availableCameraIds
}
