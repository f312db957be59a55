// Stand-in for coil3.RealImageLoader.Options as lowered code in app.task reads it (`(loader as L3.v_2).a.d`; L3.v_2 is the real ImageLoader): `a` is an extension on the real loader giving its options, whose d is the lazy disk cache.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.task

import coil3.ImageLoader
import coil3.RealImageLoader
import coil3.disk.DiskCache

/** options (RealImageLoader's; the loader the app builds is always one). */
val ImageLoader.a: ImageLoaderOptions
    get() = ImageLoaderOptions(this)

class ImageLoaderOptions(private val loader: ImageLoader) {
    /** diskCacheLazy: the disk cache, created on first use. */
    val d: Lazy<DiskCache?>
        get() = (loader as RealImageLoader).options.diskCacheLazy
}
