/*
 * Computes certificate pins as "sha256/" followed by the Base64 SHA-256 hash of the certificate's
 * encoded public key. It also fills "%s" placeholders in a message without throwing on a bad
 * argument: lenientFormat first turns every argument into a string, then splices the strings into
 * the template in order.
 */
package app.ui2

import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.security.cert.X509Certificate
import java.util.logging.Level
import java.util.logging.Logger

object CertificatePins {
    fun toPinString(certificate: X509Certificate): String {
        return "sha256/" + certificate.sha256PublicKey().base64()
    }

    fun X509Certificate.sha256PublicKey(): ByteString {
        // The hash covers publicKey.encoded, the key's standard encoded form, not the whole
        // certificate.
        return publicKey.encoded.toByteString().sha256()
    }

    // Replaces each "%s" with the next argument; leftover arguments are appended in brackets.
    fun lenientFormat(template: String, vararg args: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        for (index in values.indices) {
            val arg = values[index]
            // Null becomes "null". If an argument's toString throws, the argument is replaced by
            // its class name, identity hash and the exception class, and a warning is logged
            // instead.
            values[index] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for $objectToString",
                            e,
                        )
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }

        val builder = StringBuilder(template.length + values.size * 16)
        var templateStart = 0
        var argIndex = 0
        // For example, lenientFormat("a %s b", 1, 2) puts 1 into the first %s, finds no second
        // one, appends " b" and gives "a 1 b [2]". When there are more placeholders than
        // arguments, the extra %s stay as literal text.
        while (argIndex < values.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(values[argIndex])
            argIndex++
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)

        if (argIndex < values.size) {
            builder.append(" [")
            builder.append(values[argIndex])
            for (rest in argIndex + 1 until values.size) {
                builder.append(", ")
                builder.append(values[rest])
            }
            builder.append(']')
        }
        return builder.toString()
    }
}
