// Stand-in for Tink's shaded protobuf AbstractMessageLite as the merged code calls it (short name com.google.crypto.tink.shaded.protobuf.a_2: a() = getSerializedSize, d(out) = writeTo, b(type) = the serializing-error message): wraps a real MessageLite.
package com.google.crypto.tink.shaded.protobuf

import java.io.IOException

open class a_2(@JvmField val message: MessageLite) {
    /** The serialized size in bytes. */
    fun a(): Int = message.serializedSize

    @Throws(IOException::class)
    fun d(output: j_2) {
        message.writeTo(output.stream)
    }

    /** The message used when serializing to [target] fails. */
    fun b(target: String): String =
        "Serializing " + message.javaClass.name + " to a " + target + " threw an IOException (should never happen)."
}
