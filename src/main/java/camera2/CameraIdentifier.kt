package camera2

import compat.CompatibilityId

/**
 * Wrapper class for camera identifiers.
 *
 * A [CameraIdentifier] is made up of one or more [cameraIds] and an optional [compatId].
 */
data class CameraIdentifier(

    /**
     * The IDs that represent one camera device.
     *
     * This should never be empty.
     */
    val cameraIds: ArrayList<String>,

    /**
     * The compatibility identifier, or `null` if this camera has none.
     */
    val compatId: CompatibilityId?
) {

    /**
     * Every identifier names at least one camera ID.
     */
    init {
        require(cameraIds.isNotEmpty()) { "Camera ID set cannot be empty." }
    }

    /**
     * Returns the single ID that represents the camera device.
     *
     * This is only available if this identifier represents a single camera;
     * otherwise an [IllegalStateException] is thrown.
     */
    val internalId: String
        get() {
            // Throws IllegalStateException for multi-camera identifiers; single() is reached only
            // with exactly one ID.
            check(cameraIds.size == 1) {
                "getInternalId() is only available for single-camera identifiers."
            }
            return cameraIds.single()
        }

    /**
     * Creates a string representation of the object.
     */
    override fun toString(): String {
        // For example, IDs ["0","2"] and a null compatId give "CameraIdentifier{cameraIds=0,2}";
        // the compatId part is omitted when null.
        return "CameraIdentifier{cameraIds=" + cameraIds.joinToString(",") +
            (compatId?.let { ", compatId=$it" } ?: "") + "}"
    }
}
