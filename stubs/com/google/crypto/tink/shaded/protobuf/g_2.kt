// Stand-in for Tink's shaded protobuf LiteralByteString constructor (short name com.google.crypto.tink.shaded.protobuf.g_2): a real ByteString with the given bytes.
package com.google.crypto.tink.shaded.protobuf

/** The bytes as a ByteString. */
fun g_2(bytes: ByteArray): ByteString = ByteString.copyFrom(bytes)
