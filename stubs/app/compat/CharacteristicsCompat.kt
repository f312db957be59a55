// Stand-in for androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat (invented name app.compat.CharacteristicsCompat): hands on to the real class.
package app.compat

typealias CharacteristicsCompat = androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
