// Stand-in for CameraX's CameraInfoInternal (what a feature-group check asks about one camera): the real interface.
package camera

typealias CameraInfoSource = androidx.camera.core.impl.CameraInfoInternal
