// Stand-in for a merged library lambda class (invented name app.tasks.DeferredTask): kind 23 is CameraX's CameraCharacteristicsCompat::get method reference, a CameraCharacteristicsProvider.
package app.tasks

import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.workaround.CameraCharacteristicsProvider

/** [kind] selects the lambda; kind 23 (the only one created) reads each key from [characteristics]. */
class DeferredTask(
    @JvmField val kind: Int,
    private val characteristics: CameraCharacteristicsCompat,
) : CameraCharacteristicsProvider {
    override fun <T> get(key: CameraCharacteristics.Key<T>): T? = when (kind) {
        23 -> characteristics.get(key)
        else -> throw IllegalArgumentException("DeferredTask: unknown kind $kind")
    }
}
