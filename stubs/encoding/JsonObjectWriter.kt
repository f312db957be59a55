// Stand-in for Firebase encoders-json's JsonValueObjectEncoderContext (invented name encoding.JsonObjectWriter): writes values as JSON through android.util.JsonWriter.
package encoding

import android.util.Base64
import android.util.JsonWriter
import java.io.IOException
import java.io.Writer

/**
 * JSON values go to [writer]. Objects of a type in [objectEncoders] become JSON objects whose
 * fields the encoder adds; types in [valueEncoders] are written as the single value their encoder
 * adds; other types go to [fallbackEncoder], and with none registered they fail.
 */
class JsonObjectWriter(
    out: Writer,
    private val objectEncoders: Map<Class<*>, JsonValueEncoder>,
    private val valueEncoders: Map<Class<*>, JsonValueEncoder>,
    private val fallbackEncoder: JsonValueEncoder?,
    private val ignoreNullValues: Boolean,
) {
    @JvmField
    val writer = JsonWriter(out)

    /** Writes one value. */
    @Throws(IOException::class)
    fun add(value: Any?): JsonObjectWriter {
        when (value) {
            null -> writer.nullValue()
            is String -> writer.value(value)
            is Boolean -> writer.value(value)
            is Int, is Long, is Short, is Byte -> writer.value((value as Number).toLong())
            is Double, is Float -> writer.value((value as Number).toDouble())
            is Number -> writer.value(value)
            is ByteArray -> writer.value(Base64.encodeToString(value, Base64.NO_WRAP))
            is Enum<*> -> writer.value(value.name)
            is Array<*> -> {
                writer.beginArray()
                for (element in value) add(element)
                writer.endArray()
            }
            is IntArray -> {
                writer.beginArray()
                for (element in value) writer.value(element.toLong())
                writer.endArray()
            }
            is LongArray -> {
                writer.beginArray()
                for (element in value) writer.value(element)
                writer.endArray()
            }
            is Collection<*> -> {
                writer.beginArray()
                for (element in value) add(element)
                writer.endArray()
            }
            is Map<*, *> -> {
                writer.beginObject()
                for ((key, element) in value) {
                    add(key as? String ?: throw IOException("Only String keys are currently supported in maps, got ${key?.javaClass}"), element)
                }
                writer.endObject()
            }
            else -> {
                val objectEncoder = objectEncoders[value.javaClass]
                val valueEncoder = valueEncoders[value.javaClass]
                when {
                    objectEncoder != null -> {
                        writer.beginObject()
                        objectEncoder(value, this)
                        writer.endObject()
                    }
                    valueEncoder != null -> valueEncoder(value, this)
                    fallbackEncoder != null -> fallbackEncoder.invoke(value, this)
                    else -> throw IOException("Couldn't find encoder for type " + value.javaClass.canonicalName)
                }
            }
        }
        return this
    }

    /** Writes one named field of the current object; a null value is left out when null values are ignored. */
    @Throws(IOException::class)
    fun add(name: String, value: Any?): JsonObjectWriter {
        if (value == null && ignoreNullValues) {
            return this
        }
        writer.name(name)
        return add(value)
    }

    /** Ends the output: everything written so far reaches the underlying writer. */
    @Throws(IOException::class)
    fun finish() {
        writer.flush()
    }
}
