// Stand-in for CameraX's feature-group validation (CameraInfoInternal.isResolvedFeatureGroupSupported): checks every feature of the group against the camera.
package util

import camera.CameraInfoSource
import config.ConfigState
import feature.Feature
import group.FeatureGroup

object FeatureChecks {
    /** Throws IllegalArgumentException naming the first feature of [group] the camera lacks. */
    @JvmStatic
    fun validateGroup(cameraInfo: CameraInfoSource, config: ConfigState, group: FeatureGroup) {
        for (feature in group.features) {
            require((feature as Feature).isSupported(cameraInfo, config)) {
                "$feature is not supported by camera ${cameraInfo.cameraId}"
            }
        }
    }
}
