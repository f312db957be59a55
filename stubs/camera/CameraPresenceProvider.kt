// Stand-in for CameraX's CameraPresenceProvider (its state is private in the library): the fields its source observer reads and the add/remove/notify steps, over the real CameraX types.
package camera

import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraPresenceListener
import cameras.CameraFactoryAdapter
import config.ConfigState
import core.CameraIdentity
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class CameraPresenceProvider(
    @JvmField var cameraFactory: CameraFactoryAdapter?,
    @JvmField var cameraRepository: CameraIdsListener?,
    @JvmField var configState: ConfigState?,
) {
    /** True between startup and shutdown; updates arriving outside are ignored. */
    val isRunning = AtomicBoolean(false)

    /** The cameras known now, in the order the factory reported them. */
    @Volatile
    var cameraInfos: List<CameraIdentity> = emptyList()

    /** Internal modules that must accept a new camera list before it is published. */
    val listeners = CopyOnWriteArrayList<CameraIdsListener>()

    private val presentIds: MutableSet<String> = LinkedHashSet()

    private val publicListeners = CopyOnWriteArrayList<Pair<CameraPresenceListener, Executor>>()

    fun addCameraPresenceListener(listener: CameraPresenceListener, executor: Executor) {
        publicListeners.add(listener to executor)
    }

    fun onCameraAdded(cameraId: String) {
        synchronized(presentIds) { presentIds.add(cameraId) }
    }

    fun onCameraRemoved(cameraId: String) {
        synchronized(presentIds) { presentIds.remove(cameraId) }
    }

    /** Tells the public listeners which cameras appeared and which went away. */
    fun notifyChanged(added: Set<*>, removed: Set<*>) {
        val addedIds: Set<CameraIdentifier> = added.mapTo(LinkedHashSet()) { (it as CameraIdentity).identifier }
        val removedIds: Set<CameraIdentifier> = removed.mapTo(LinkedHashSet()) { (it as CameraIdentity).identifier }
        for ((listener, executor) in publicListeners) {
            if (addedIds.isNotEmpty()) executor.execute { listener.onCamerasAdded(addedIds) }
            if (removedIds.isNotEmpty()) executor.execute { listener.onCamerasRemoved(removedIds) }
        }
    }
}
