// Stand-in for kotlinx.io's UTF-8 readers (invented name bytestream.Utf8, kotlinx.io.Utf8Kt) and the Source.buffer / Buffer.getByte accessors: hands on to kotlinx.io.
@file:OptIn(kotlinx.io.InternalIoApi::class)

package bytestream

import kotlinx.io.readCodePointValue

/** Decoding of UTF-8 code points from a source. */
object Utf8 {
    /**
     * Reads one UTF-8 encoded code point; malformed input gives the replacement character
     * U+FFFD, as kotlinx.io does.
     */
    @JvmStatic
    fun readCodePoint(source: Source): Int = source.readCodePointValue()
}

/** The source's own buffer, holding the bytes already read from the underlying stream. */
fun Source.buffer(): Buffer = this.buffer

/** The byte at [pos] of the buffer, without consuming it. */
fun Buffer.getByte(pos: Long): Byte = this[pos]
