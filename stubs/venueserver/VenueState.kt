// Stand-in for the venue's backend HTTP API (test double, not app code): its records, loaded from venue-data.json and kept in memory.
package venueserver

import java.math.BigDecimal
import java.security.PublicKey
import java.time.Instant
import java.time.ZoneId
import java.util.UUID
import kotlin.math.absoluteValue
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class Settings(
    val appTokenTtl: Long,
    val accessTokenTtl: Long,
    val refreshTokenTtl: Long,
    val nonceTtl: Long,
    val maxFailedLogins: Int,
    val failedLoginWindow: Long,
    val lockout: Long,
    val requireKeyAttestation: Boolean,
)

class Tenant(val id: String, val name: String, val path: String)

class Venue(
    val id: UUID,
    val name: String,
    val path: String,
    val description: String?,
    val zone: ZoneId,
    val startsAt: Instant,
    val endsAt: Instant,
    var active: Boolean,
    val priceListId: String?,
    val masterSecret: ByteArray,
    val keyVersion: Int,
    val secretIssuedAt: Instant,
)

class Terminal(val id: String, val apiKey: String, val name: String, var active: Boolean)

class Operator(val id: String, val email: String, val password: String, val name: String, val role: String, var active: Boolean)

class Consumer(val id: String, val email: String, var name: String, var phone: String?)

/** A wristband. Unassigned ([consumerId] null) when it was first seen in an offline transaction. */
class Instrument(val id: String, val uid: String, var consumerId: String?, var enrollmentId: String?, var enrolledAt: Instant?)

class Preload(val id: String, val instrumentId: String, val tokenId: String, val amount: BigDecimal, var consumedBy: String?)

class EnrolledKey(
    val terminalId: String,
    val spki: ByteArray,
    val publicKey: PublicKey,
    val hashHex: String,
    val securityLevel: String,
    val enrolledAt: Instant,
)

class AttestationNonce(val id: String, val terminalId: String, val challenge: ByteArray, val expiresAt: Instant, var used: Boolean)

class RefreshGrant(val operatorId: String, val expiresAt: Instant)

/** An uploaded transaction the server accepted, keyed by its idempotency key. */
class AcceptedTransaction(
    val id: String,
    val idempotencyKey: String,
    val externalReference: String,
    val signature: String,
    val instrumentId: String,
    val tokenId: String,
    val item: JsonObject,
)

/** The card balance last reported for one instrument and token, with the signing time that reported it. */
class Materialized(val amount: BigDecimal, val signedAtMs: Long)

/**
 * Everything the server knows. Handlers read and change it only while holding its monitor
 * (`synchronized(state)`).
 */
class VenueState(
    val settings: Settings,
    val tenant: Tenant,
    val venue: Venue,
    val terminals: Map<String, Terminal>,
    val operators: List<Operator>,
    /** TokenDto-shaped objects, in file order. */
    val tokens: List<JsonObject>,
    val priceLists: List<JsonObject>,
    val catalog: JsonObject,
    val blockedWristbands: List<JsonObject>,
    val consumers: MutableMap<String, Consumer>,
    val instruments: MutableMap<String, Instrument>,
    val preloads: MutableMap<String, Preload>,
) {
    val enrolledKeys = HashMap<String, EnrolledKey>()
    val nonces = HashMap<String, AttestationNonce>()
    val refreshGrants = HashMap<String, RefreshGrant>()
    val failedLogins = HashMap<String, ArrayDeque<Instant>>()
    val accepted = LinkedHashMap<String, AcceptedTransaction>()
    /** How often each idempotency key came in a batch upload, accepted or not. */
    val uploads = HashMap<String, Int>()
    /** False while the server is down for maintenance: every request is answered 503. */
    @Volatile var inService = true
    val usedSyncNonces = HashMap<String, String>()
    val materialized = HashMap<Pair<String, String>, Materialized>()

    fun token(uuid: String): JsonObject? = tokens.firstOrNull { it.text("id").equals(uuid, ignoreCase = true) }

    /**
     * The token whose local numeric id is [legacyId]. The app numbers tokens from their UUID: the
     * first eight hex digits, mod 65535, plus one (app.runtime.CompositeHelper.fromDto).
     */
    fun tokenByLegacyId(legacyId: Long): JsonObject? = tokens.firstOrNull { legacyIdOf(it.need("id")) == legacyId }

    fun instrumentByUid(uid: String): Instrument? = instruments.values.firstOrNull { it.uid.equals(uid, ignoreCase = true) }

    fun operatorByEmail(email: String): Operator? = operators.firstOrNull { it.email.equals(email, ignoreCase = true) }

    fun isBlocked(uid: String): Boolean = blockedWristbands.any { it.text("cardUid").equals(uid, ignoreCase = true) }

    companion object {
        fun legacyIdOf(uuid: String): Long = uuid.replace("-", "").take(8).toLong(16).absoluteValue % 65535 + 1L

        fun load(text: String): VenueState {
            val root = Json.parseToJsonElement(text) as? JsonObject ?: throw IllegalArgumentException("venue data must be an object")
            val s = root["settings"] as? JsonObject ?: JsonObject(emptyMap())
            val settings = Settings(
                appTokenTtl = s.long("app_token_ttl_seconds") ?: 3600,
                accessTokenTtl = s.long("access_token_ttl_seconds") ?: 900,
                refreshTokenTtl = s.long("refresh_token_ttl_seconds") ?: 2_592_000,
                nonceTtl = s.long("nonce_ttl_seconds") ?: 120,
                maxFailedLogins = (s.long("max_failed_logins") ?: 5).toInt(),
                failedLoginWindow = s.long("failed_login_window_seconds") ?: 900,
                lockout = s.long("lockout_seconds") ?: 300,
                requireKeyAttestation = s.bool("require_key_attestation", false),
            )
            val t = root["tenant"] as? JsonObject ?: throw IllegalArgumentException("missing 'tenant'")
            val tenant = Tenant(t.need("id"), t.need("name"), t.need("path"))
            val v = root["venue"] as? JsonObject ?: throw IllegalArgumentException("missing 'venue'")
            val secret = Bytes.unb64(v.need("master_secret"))
            require(secret != null && secret.size == 32) { "venue.master_secret must be 32 bytes in Base64" }
            val venue = Venue(
                id = UUID.fromString(v.need("id")),
                name = v.need("name"),
                path = v.need("path"),
                description = v.text("description"),
                zone = ZoneId.of(v.text("timezone") ?: "UTC"),
                startsAt = Instant.parse(v.need("starts_at")),
                endsAt = Instant.parse(v.need("ends_at")),
                active = v.bool("active", true),
                priceListId = v.text("price_list_id"),
                masterSecret = secret,
                keyVersion = (v.long("key_version") ?: 1).toInt(),
                secretIssuedAt = v.text("secret_issued_at")?.let { Instant.parse(it) } ?: Instant.now(),
            )
            val terminals = root.objects("terminals").associate {
                val terminal = Terminal(it.need("terminal_id"), it.need("api_key"), it.text("name") ?: "", it.bool("active", true))
                terminal.id to terminal
            }
            val operators = root.objects("operators").map {
                Operator(it.need("id"), it.need("email"), it.need("password"), it.text("name") ?: "", it.need("role"), it.bool("active", true))
            }
            val tokens = root.objects("tokens")
            for (token in tokens) {
                token.need("id"); token.need("name"); token.need("symbol")
                requireNotNull(token.double("exchangeRate")) { "token ${token.text("id")}: missing 'exchangeRate'" }
            }
            val legacyIds = tokens.map { legacyIdOf(it.need("id")) }
            require(legacyIds.toSet().size == legacyIds.size) { "two tokens share a local numeric id" }
            val consumers = root.objects("consumers").associateTo(LinkedHashMap()) {
                val consumer = Consumer(it.need("id"), it.need("email"), it.text("name") ?: "", it.text("phone"))
                consumer.id to consumer
            }
            val instruments = root.objects("instruments").associateTo(LinkedHashMap()) {
                val instrument = Instrument(
                    it.need("id"), it.need("nfc_uid"), it.text("consumer_id"), it.text("enrollment_id"),
                    it.text("enrolled_at")?.let { at -> Instant.parse(at) },
                )
                instrument.id to instrument
            }
            val preloads = root.objects("preloads").associateTo(LinkedHashMap()) {
                val amount = Amounts.decimalOrNull(it.need("amount")) ?: throw IllegalArgumentException("preload amount must be a decimal string")
                val preload = Preload(it.need("id"), it.need("instrument_id"), it.need("token_id"), amount, it.text("consumed_by"))
                preload.id to preload
            }
            return VenueState(
                settings = settings,
                tenant = tenant,
                venue = venue,
                terminals = terminals,
                operators = operators,
                tokens = tokens,
                priceLists = root.objects("price_lists"),
                catalog = root["catalog"] as? JsonObject ?: JsonObject(emptyMap()),
                blockedWristbands = root.objects("blocked_wristbands"),
                consumers = consumers,
                instruments = instruments,
                preloads = preloads,
            )
        }
    }
}
