// Stand-in for okhttp3.internal.Util (short name Ab.c_2): b = closeQuietly(closeable), handed on to the real one.
package Ab

import java.io.Closeable
import okhttp3.internal.closeQuietly

object c_2 {
    /** closeQuietly(): closes, ignoring any non-fatal exception. */
    @JvmStatic
    fun b(closeable: Closeable) = closeable.closeQuietly()
}
