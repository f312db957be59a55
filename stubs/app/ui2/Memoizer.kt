// Stand-in for androidx.camera.camera2.internal.compat.workaround.FlashAvailabilityChecker (invented name app.ui2.Memoizer): hands on to the real class.
package app.ui2

import androidx.camera.camera2.internal.compat.workaround.CameraCharacteristicsProvider
import androidx.camera.camera2.internal.compat.workaround.FlashAvailabilityChecker

object Memoizer {
    /** FlashAvailabilityChecker.isFlashAvailable: whether the camera whose characteristics [provider] reads has a usable flash unit. */
    @JvmStatic
    fun memoize(provider: CameraCharacteristicsProvider): Boolean = FlashAvailabilityChecker.isFlashAvailable(provider)
}
