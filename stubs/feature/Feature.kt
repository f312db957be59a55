// Stand-in for CameraX's GroupableFeature (one optional camera feature such as HDR or 60 fps): the support check the resolver makes.
package feature

import camera.CameraInfoSource
import config.ConfigState

interface Feature {
    fun isSupported(cameraInfo: CameraInfoSource, config: ConfigState): Boolean
}
