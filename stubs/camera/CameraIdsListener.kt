// Stand-in for CameraX's InternalCameraPresenceListener (onCamerasUpdated with the new camera ids): the real interface.
package camera

typealias CameraIdsListener = androidx.camera.core.impl.InternalCameraPresenceListener
