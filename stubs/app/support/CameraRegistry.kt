// Stand-in for androidx.camera.camera2.internal.Camera2CameraControlImpl (invented name app.support.CameraRegistry; the camera control Camera2CapturePipeline is built for, see app.runtime.CompositeHelper): hands on to the real class.
package app.support

typealias CameraRegistry = androidx.camera.camera2.internal.Camera2CameraControlImpl
