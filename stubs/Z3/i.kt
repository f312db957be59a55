// Stand-in for coil3.request.ImageRequests_androidKt's Extras keys (short name Z3.i): the real keys, in the library's order.
package Z3

import coil3.Extras
import coil3.request.allowConversionToBitmap
import coil3.request.allowHardware
import coil3.request.allowRgb565
import coil3.request.bitmapConfig
import coil3.request.colorSpace
import coil3.request.lifecycle
import coil3.request.premultipliedAlpha
import coil3.request.transformations
import coil3.request.transitionFactory

object i {
    @JvmField val a: Extras.Key<*> = Extras.Key.transformations
    @JvmField val b: Extras.Key<*> = Extras.Key.transitionFactory
    @JvmField val c = Extras.Key.bitmapConfig
    @JvmField val d = Extras.Key.colorSpace
    @JvmField val e = Extras.Key.premultipliedAlpha
    @JvmField val f: Extras.Key<*> = Extras.Key.lifecycle
    @JvmField val g: Extras.Key<*> = Extras.Key.allowConversionToBitmap
    @JvmField val h: Extras.Key<*> = Extras.Key.allowHardware
    @JvmField val i = Extras.Key.allowRgb565
}
