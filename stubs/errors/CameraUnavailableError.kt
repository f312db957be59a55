// Stand-in for CameraX's CameraUnavailableException: the real class.
package errors

typealias CameraUnavailableError = androidx.camera.core.CameraUnavailableException
