// Stand-in for coil3's top-level helpers (short name L3.o_2): e(options, key) = Options.getExtra(key), c(drawable) = Drawable.asImage(), handed on to the real functions.
package L3

import android.graphics.drawable.Drawable
import coil3.Extras
import coil3.Image
import coil3.asImage
import coil3.request.Options
import coil3.getExtra

object o_2 {
    /** getExtra(key): the options' value for [key], or the key's default. [options] is real or a O3.e_2 view. */
    @JvmStatic
    fun <T> e(options: Any, key: Extras.Key<T>): T {
        val real = when (options) {
            is Options -> options
            is O3.e_2.DecodeOptions -> options.real
            else -> throw IllegalArgumentException("not coil Options: $options")
        }
        return real.getExtra(key)
    }

    /** asImage(): the drawable as a coil Image. */
    @JvmStatic
    fun c(drawable: Drawable): Image = drawable.asImage()
}
