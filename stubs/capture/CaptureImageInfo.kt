// Stand-in for androidx.camera.core.internal.CameraCaptureResultImageInfo (invented name capture.CaptureImageInfo): the real class.
package capture

typealias CaptureImageInfo = androidx.camera.core.internal.CameraCaptureResultImageInfo
