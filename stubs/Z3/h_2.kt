// Stand-in for coil3.request.ImageRequestsKt's Extras keys (short name Z3.h_2): a = maxBitmapSize, b = addLastModifiedToFileCacheKey (the real keys).
package Z3

import coil3.Extras
import coil3.request.addLastModifiedToFileCacheKey
import coil3.request.maxBitmapSize

object h_2 {
    @JvmField val a = Extras.Key.maxBitmapSize
    @JvmField val b: Extras.Key<*> = Extras.Key.addLastModifiedToFileCacheKey
}
