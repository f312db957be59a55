// Stand-in for androidx.camera.core.processing.TargetUtils (invented name support.TargetNames): hands on to the real class.
package support

import androidx.camera.core.processing.TargetUtils

/** Names a use-case target bit set for logs, e.g. "PREVIEW|VIDEO_CAPTURE". */
object TargetNames {
    @JvmStatic
    fun describe(targets: Int): String = TargetUtils.getHumanReadableName(targets)
}
