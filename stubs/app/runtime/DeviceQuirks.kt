// Stand-in for androidx.camera.camera2.internal.compat.workaround.UseTorchAsFlash (invented name app.runtime.DeviceQuirks; built from the camera quirks, it tells whether the torch must stand in for the flash): hands on to the real class.
package app.runtime

typealias DeviceQuirks = androidx.camera.camera2.internal.compat.workaround.UseTorchAsFlash
