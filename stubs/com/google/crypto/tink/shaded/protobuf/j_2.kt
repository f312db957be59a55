// Stand-in for Tink's shaded protobuf CodedOutputStream.ArrayEncoder (short name com.google.crypto.tink.shaded.protobuf.j_2: c = limit, d = position): wraps a real array CodedOutputStream.
package com.google.crypto.tink.shaded.protobuf

/** Writes into [buffer] from offset 0, at most [length] bytes. */
class j_2(buffer: ByteArray, length: Int) {
    @JvmField
    val stream: CodedOutputStream = CodedOutputStream.newInstance(buffer, 0, length)

    /** The limit: how many bytes fit. */
    val c: Int = length

    /** The position: how many bytes were written. */
    val d: Int
        get() = c - stream.spaceLeft()
}
