// Stand-in for CameraX's CameraIdentifier (the ids of one camera): wraps the real class, built through CameraIdentifier.create.
package core

import androidx.camera.core.CameraIdentifier
import androidx.camera.core.impl.Identifier

class CameraIdentity(cameraIds: List<String>, compatibilityId: Identifier?) {
    /** The real identifier; equality and hashing follow it. */
    val identifier: CameraIdentifier = CameraIdentifier.create(cameraIds, compatibilityId)

    /** The id CameraX uses inside (the camera id, or the joined ids of a logical camera). */
    fun internalId(): String = identifier.internalId

    override fun equals(other: Any?): Boolean = other is CameraIdentity && other.identifier == identifier

    override fun hashCode(): Int = identifier.hashCode()

    override fun toString(): String = identifier.toString()
}
