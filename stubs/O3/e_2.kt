// Stand-in for coil3.decode.BitmapFactoryDecoder (short name O3.e_2): wraps the real decoder; a = its image source, b = its options, d = its EXIF orientation strategy (private fields, read by reflection).
package O3

import android.content.Context
import coil3.decode.BitmapFactoryDecoder
import coil3.decode.ExifOrientationStrategy
import coil3.decode.ImageSource
import coil3.request.Options
import coil3.size.Precision
import coil3.size.Scale
import coil3.size.Size
import okio.BufferedSource

class e_2(@JvmField val real: BitmapFactoryDecoder) {
    /** source: Q() = source(). */
    val a: Source get() = Source(reflect.Members.get(real, "source") as ImageSource)

    /** options. */
    val b: DecodeOptions get() = DecodeOptions(reflect.Members.get(real, "options") as Options)

    /** exifOrientationStrategy: a = 0 for RESPECT_PERFORMANCE, 1 for RESPECT_ALL, 2 for any other. */
    val d: Strategy get() = Strategy(reflect.Members.get(real, "exifOrientationStrategy") as ExifOrientationStrategy)

    class Source(@JvmField val real: ImageSource) {
        fun Q(): BufferedSource = real.source()
    }

    /** coil3.request.Options: a = context, b = size, c = scale, d = precision. */
    class DecodeOptions(@JvmField val real: Options) {
        val a: Context get() = real.context
        val b: Size get() = real.size
        val c: Scale get() = real.scale
        val d: Precision get() = real.precision
    }

    class Strategy(@JvmField val real: ExifOrientationStrategy) {
        val a: Int
            get() = when (real) {
                ExifOrientationStrategy.RESPECT_PERFORMANCE -> 0
                ExifOrientationStrategy.RESPECT_ALL -> 1
                else -> 2
            }
    }
}
