// Stand-in for Tink's shaded protobuf ByteString as the merged code calls it (short name com.google.crypto.tink.shaded.protobuf.h_2: size(), h() = toByteArray()): wraps the real ByteString.
package com.google.crypto.tink.shaded.protobuf

class h_2(@JvmField val value: ByteString) {
    fun size(): Int = value.size()

    /** A copy of the bytes. */
    fun h(): ByteArray = value.toByteArray()
}
