// Stand-in for androidx.camera.core.streamsharing.VirtualCameraCaptureResult built without a base result (invented name imageinfo.BasicImageInfo): extends the real class.
package imageinfo

import androidx.camera.core.impl.TagBundle
import androidx.camera.core.streamsharing.VirtualCameraCaptureResult

/** A capture result that only carries [tags] and [timestamp]; the base result is always absent (null). */
class BasicImageInfo : VirtualCameraCaptureResult {
    constructor(base: Nothing?, tags: TagBundle, timestamp: Long) : super(tags, timestamp)
}
