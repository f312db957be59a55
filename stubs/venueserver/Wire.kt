// Stand-in for the venue's backend HTTP API (test double, not app code): JSON, crypto and byte helpers shared by the venue server.
package venueserver

import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/** An answer of the server: status, JSON body (null for none) and extra headers. */
class Reply(val status: Int, val body: JsonElement?, val headers: Map<String, String> = emptyMap())

/** A request answered with an error reply; thrown by the handlers, turned into [reply] by the router. */
class ApiError(val reply: Reply) : RuntimeException(null, null, false, false)

/**
 * Error bodies, in the shape each of the app's error parsers decodes. Each family carries only the
 * keys its DTO declares, because a parser whose Json does not skip unknown keys would otherwise
 * fail and lose the code.
 */
object Errors {
    /** auth/login, auth/refresh, auth/me: app.auth.login ErrorResponse (error, message, detail). */
    fun login(status: Int, message: String, headers: Map<String, String> = emptyMap()) =
        ApiError(Reply(status, JsonObject(mapOf("error" to JsonPrimitive(message), "message" to JsonPrimitive(message))), headers))

    /** Enrolment, attestation, master secret, balance, session: EnrollErrorDto / InstrumentBalanceErrorDto (code, message). */
    fun coded(status: Int, code: String, message: String, headers: Map<String, String> = emptyMap()) =
        ApiError(Reply(status, JsonObject(mapOf("code" to JsonPrimitive(code), "message" to JsonPrimitive(message))), headers))

    /** Wristband registration: registration.dto.AssignErrorDto (error, code, details). */
    fun assign(status: Int, code: String, message: String, consumerId: String? = null, enrollmentId: String? = null): ApiError {
        val body = LinkedHashMap<String, JsonElement>()
        body["error"] = JsonPrimitive(message)
        body["code"] = JsonPrimitive(code)
        if (consumerId != null || enrollmentId != null) {
            body["details"] = JsonObject(
                buildMap {
                    if (consumerId != null) put("existing_consumer_id", JsonPrimitive(consumerId))
                    if (enrollmentId != null) put("existing_enrollment_id", JsonPrimitive(enrollmentId))
                },
            )
        }
        return ApiError(Reply(status, JsonObject(body)))
    }
}

/** Small builder for response objects; null values are left out. */
fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
    val map = LinkedHashMap<String, JsonElement>()
    for ((key, value) in pairs) {
        if (value == null) continue
        map[key] = toJson(value)
    }
    return JsonObject(map)
}

fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is List<*> -> JsonArray(value.map { toJson(it) })
    else -> throw IllegalArgumentException("not a JSON value: ${value::class.simpleName}")
}

/** The first of [keys] present as a non-null primitive, as text. */
fun JsonObject.text(vararg keys: String): String? {
    for (key in keys) {
        val value = this[key] as? JsonPrimitive ?: continue
        if (value is JsonNull) continue
        return value.contentOrNull
    }
    return null
}

fun JsonObject.long(vararg keys: String): Long? {
    for (key in keys) {
        val value = this[key] as? JsonPrimitive ?: continue
        if (value is JsonNull) continue
        value.longOrNull?.let { return it }
        value.contentOrNull?.toLongOrNull()?.let { return it }
    }
    return null
}

fun JsonObject.int(vararg keys: String): Int? {
    for (key in keys) {
        val value = this[key] as? JsonPrimitive ?: continue
        if (value is JsonNull || value.isString) continue
        value.intOrNull?.let { return it }
    }
    return null
}

fun JsonObject.double(vararg keys: String): Double? {
    for (key in keys) {
        val value = this[key] as? JsonPrimitive ?: continue
        if (value is JsonNull || value.isString) continue
        value.doubleOrNull?.let { return it }
    }
    return null
}

fun JsonObject.bool(key: String, default: Boolean): Boolean =
    (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.booleanOrNull ?: default

fun JsonObject.objects(key: String): List<JsonObject> =
    (this[key] as? JsonArray)?.map { it as? JsonObject ?: throw IllegalArgumentException("'$key' must hold objects") } ?: emptyList()

fun JsonObject.strings(vararg keys: String): List<String>? {
    for (key in keys) {
        val array = this[key] as? JsonArray ?: continue
        return array.map { (it as? JsonPrimitive)?.takeIf { p -> p.isString }?.content ?: return null }
    }
    return null
}

fun JsonObject.need(key: String): String =
    text(key)?.takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("missing '$key'")

object Bytes {
    private val random = SecureRandom()

    fun random(size: Int): ByteArray = ByteArray(size).also { random.nextBytes(it) }

    fun b64(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    fun b64url(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    /** Standard Base64 first, then URL-safe (padding optional); null when neither decodes. */
    fun unb64(text: String): ByteArray? =
        runCatching { Base64.getDecoder().decode(text) }.getOrNull()
            ?: runCatching { Base64.getUrlDecoder().decode(text) }.getOrNull()

    fun hex(bytes: ByteArray): String {
        val digits = "0123456789abcdef"
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val v = b.toInt() and 0xFF
            out.append(digits[v ushr 4]).append(digits[v and 0x0F])
        }
        return out.toString()
    }

    fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

    fun hmac(key: ByteArray, data: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(data)
    }

    fun same(a: ByteArray, b: ByteArray): Boolean = MessageDigest.isEqual(a, b)

    fun same(a: String, b: String): Boolean = same(a.toByteArray(Charsets.UTF_8), b.toByteArray(Charsets.UTF_8))
}

/**
 * Length-prefixed field encoding of the signed sync payload: each field is its UTF-8 bytes after a
 * 4-byte big-endian length (the encoding the server expects of the app's
 * app.ui2.LengthPrefixedWriter.write(stream, String)).
 */
object LengthPrefixed {
    fun write(out: ByteArrayOutputStream, value: String) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        val n = bytes.size
        out.write(n ushr 24 and 0xFF)
        out.write(n ushr 16 and 0xFF)
        out.write(n ushr 8 and 0xFF)
        out.write(n and 0xFF)
        out.write(bytes)
    }

    fun encode(vararg fields: String): ByteArray {
        val out = ByteArrayOutputStream()
        for (field in fields) write(out, field)
        return out.toByteArray()
    }

    /** The fields of [bytes], or null when the bytes are not a whole sequence of fields. */
    fun decode(bytes: ByteArray): List<String>? {
        val fields = ArrayList<String>()
        var pos = 0
        while (pos < bytes.size) {
            if (bytes.size - pos < 4) return null
            val n = ((bytes[pos].toInt() and 0xFF) shl 24) or ((bytes[pos + 1].toInt() and 0xFF) shl 16) or
                ((bytes[pos + 2].toInt() and 0xFF) shl 8) or (bytes[pos + 3].toInt() and 0xFF)
            pos += 4
            if (n < 0 || n > bytes.size - pos) return null
            fields.add(String(bytes, pos, n, Charsets.UTF_8))
            pos += n
        }
        return fields
    }
}

object Times {
    /**
     * Reads a timestamp as an instant: ISO instant, offset or zoned date-time, or a local
     * date-time taken in [zone]; null when none fits.
     */
    fun parse(text: String, zone: ZoneId): Instant? =
        runCatching { Instant.parse(text) }.getOrNull()
            ?: runCatching { OffsetDateTime.parse(text).toInstant() }.getOrNull()
            ?: runCatching { ZonedDateTime.parse(text).toInstant() }.getOrNull()
            ?: runCatching { LocalDateTime.parse(text).atZone(zone).toInstant() }.getOrNull()
}

object Amounts {
    private val decimal = Regex("^-?\\d+(\\.\\d+)?$")
    private val integer = Regex("^-?\\d+$")

    fun decimalOrNull(text: String?): BigDecimal? = text?.takeIf { decimal.matches(it) }?.let { BigDecimal(it) }

    fun integerOrNull(text: String?): Long? = text?.takeIf { integer.matches(it) }?.toLongOrNull()

    /** Two-decimal plain text, the way the app's amount fields are written ("12.50"). */
    fun show(value: BigDecimal): String = value.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()
}
