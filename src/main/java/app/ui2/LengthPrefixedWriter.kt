package app.ui2

import java.io.OutputStream

/**
 * Writes the length-prefixed fields of a signed payload (the sync-v1 canonical bytes built by
 * SyncWireProducer, and the context of the sync session key): each field is a 4-byte big-endian
 * length followed by the field's UTF-8 bytes, so no field can run into the next.
 */
object LengthPrefixedWriter {

    /** Writes [value] to [out] as its UTF-8 byte count (4 bytes, big-endian) and then the bytes. */
    fun write(out: OutputStream, value: String) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        val length = bytes.size
        out.write((length ushr 24) and 0xFF)
        out.write((length ushr 16) and 0xFF)
        out.write((length ushr 8) and 0xFF)
        out.write(length and 0xFF)
        out.write(bytes)
    }
}
