// Stand-in for androidx.camera.core.SettableImageProxy (invented name camera.RewrappedImage): the real class (an image with its own size and ImageInfo).
package camera

typealias RewrappedImage = androidx.camera.core.SettableImageProxy
