// Stand-in for okio.Okio (short name Sb.b_2): c(source) = source.buffer(), the real buffered source.
package Sb

import okio.BufferedSource
import okio.Source
import okio.buffer

object b_2 {
    @JvmStatic
    fun c(source: Source): BufferedSource = source.buffer()
}
