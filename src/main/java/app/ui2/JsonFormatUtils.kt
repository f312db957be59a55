/*
 * Decodes JSON from a source through a streaming reader. It also formats messages leniently,
 * tolerating missing placeholders, extra arguments and objects whose toString throws;
 * CoroutineUtils uses this for its index errors.
 */
package app.ui2

import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

object JsonFormatUtils {
    /**
     * reader.p() runs only after a successful decode, while reader.E() in finally runs whether
     * decoding returned or threw.
     */
    fun <T> Json.decodeFromSource2(deserializer: DeserializationStrategy<T>, source: mb.j_2): T {
        val reader = vb.s_2.f(this, C3.l_2(source), vb.g_2.c.F(16384))
        try {
            val input = vb.B_2(this, vb.G_2.OBJ, reader, deserializer.descriptor)
            val result = input.m(deserializer)
            reader.p(); return result
        } finally { reader.E() }
    }
    /**
     * Each %s takes the next argument in order. Spare arguments go in brackets at the end, and
     * spare placeholders stay as they are. For example, ("%s=%s", "a") gives "a=%s", and ("x %s",
     * 1, 2) gives "x 1 [2]".
     */
    fun lenientFormat(template: String, vararg args: Any?): String {
        val formatArgs = args.map { it.lenientToString() }.toTypedArray()
        // The capacity is the template length plus 16 characters per argument.
        val builder = StringBuilder(template.length + arrayOfNulls<Any>(formatArgs.size).size * 16)
        var templateStart = 0
        var i = 0
        while (i < formatArgs.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) break
            builder.append(template, templateStart, placeholderStart).append(formatArgs[i++])
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)
        if (i < formatArgs.size) {
            builder.append(" [").append(formatArgs[i++])
            while (i < formatArgs.size) builder.append(", ").append(formatArgs[i++])
            builder.append(']')
        }
        return builder.toString()
    }
    /**
     * Null gives "null". If toString throws, a warning is logged and the result is "<class@hexhash
     * threw ExceptionClass>".
     */
    fun Any?.lenientToString(): String = when {
        this == null -> "null"
        else -> try { toString() } catch (e: Exception) {
            val objectToString = "${this::class.java.name}@${Integer.toHexString(System.identityHashCode(this))}"
            Logger.getLogger("com.google.common.base.Strings").logp(
                Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                "Exception during lenientFormat for $objectToString", e,
            )
            "<" + objectToString + " threw " + e.javaClass.name + ">"
        }
    }
}
