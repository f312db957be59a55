// Stand-in for androidx.camera.core.ImageProxy (invented name camera.CameraImage): the real interface.
package camera

typealias CameraImage = androidx.camera.core.ImageProxy
