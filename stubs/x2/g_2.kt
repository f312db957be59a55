// Stand-in for androidx.exifinterface.media.ExifInterface (short name x2.g_2): wraps a real ExifInterface read from the stream; c(default, tag) = getAttributeInt(tag, default).
package x2

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

class g_2(stream: InputStream) {
    @JvmField
    val real = ExifInterface(stream)

    /** getAttributeInt(tag, defaultValue). */
    fun c(defaultValue: Int, tag: String): Int = real.getAttributeInt(tag, defaultValue)

    companion object {
        /** The class the decoder makes sure is loaded before it reads EXIF data (it reads a static of it). */
        @JvmField
        val m: Class<ExifInterface> = ExifInterface::class.java
    }
}
