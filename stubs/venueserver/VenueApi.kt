// Stand-in for the venue's backend HTTP API (test double, not app code): the terminal session, instrument balances and wristband registration.
package venueserver

import java.math.BigDecimal
import java.util.UUID
import kotlinx.serialization.json.JsonObject

// -------------------------------------------------------------------- GET terminals/sessions/current

/**
 * The current session (venue.dto.VenueDataResponseDto): `tenant` (TenantDto: tenantId,
 * tenantName, tenantPath, venue), `commonData` (tokens — TokenDto, priceLists — PriceListDto,
 * blockedWristbands, team) and `roleData` (RoleDataDto: catalog — catalog.dto.CatalogDto, with
 * the variants of the venue's price list). Taken with the terminal's app token or an operator's.
 */
fun Handlers.session(call: Call): Reply = synchronized(state) {
    principal(call) { Errors.coded(401, "UNAUTHORIZED", "Missing, invalid or expired token") }
    val venue = state.venue
    val priceList = state.priceLists.firstOrNull { it.text("id") == venue.priceListId }?.let(::priceListDto)
    val venueDto = obj(
        "id" to venue.id.toString(),
        "name" to venue.name,
        "path" to venue.path,
        "description" to venue.description,
        "timezone" to venue.zone.id,
        "startsAt" to venue.startsAt.toString(),
        "endsAt" to venue.endsAt.toString(),
        "isActive" to venue.active,
        "priceListId" to venue.priceListId,
        "priceList" to priceList,
    )
    val tenant = obj(
        "tenantId" to state.tenant.id,
        "tenantName" to state.tenant.name,
        "tenantPath" to state.tenant.path,
        "venue" to venueDto,
    )
    val commonData = obj(
        "tokens" to state.tokens.map(::tokenDto),
        "priceLists" to state.priceLists.map(::priceListDto),
        "blockedWristbands" to state.blockedWristbands.map {
            obj(
                "cardUid" to it.need("cardUid"),
                "customerId" to it.text("customerId"),
                "reason" to (it.text("reason") ?: "OTHER"),
                "blockedAt" to it.need("blockedAt"),
                "blockedBy" to (it.text("blockedBy") ?: ""),
                "additionalInfo" to it.text("additionalInfo"),
            )
        },
        "team" to state.operators.map {
            obj("id" to it.id, "name" to it.name, "email" to it.email, "role" to it.role, "isActive" to it.active)
        },
    )
    Reply(200, obj("tenant" to tenant, "commonData" to commonData, "roleData" to obj("catalog" to catalogDto(venue.priceListId))))
}

private fun tokenDto(token: JsonObject): JsonObject = obj(
    "id" to token.need("id"),
    "name" to token.need("name"),
    "symbol" to token.need("symbol"),
    "exchangeRate" to token.double("exchangeRate"),
    "iconUrl" to token.text("iconUrl"),
    "isActive" to token.bool("isActive", true),
    "isInherited" to token.bool("isInherited", false),
    "sourceTenant" to (token["sourceTenant"] as? JsonObject)?.let {
        obj("id" to it.need("id"), "name" to it.need("name"), "path" to it.need("path"))
    },
)

private fun priceListDto(list: JsonObject): JsonObject =
    obj("id" to list.need("id"), "name" to list.need("name"), "description" to (list.text("description") ?: ""))

/**
 * catalog.dto.CatalogDto. Products carry the ids of their variants in [priceListId] (ProductDto.
 * variants) and their category's name; the variants themselves (ProductVariantDto: id, productId,
 * variant, variantType, variantName, tokenId, amount, sku) follow under "variants"; a variant's
 * tokenId names its token by symbol, which is what the app matches against the cart's token
 * (e.g. the charge screen's "ARS").
 */
private fun Handlers.catalogDto(priceListId: String?): JsonObject {
    val catalog = state.catalog
    val categories = catalog.objects("categories")
    val variants = catalog.objects("variants").filter { variant ->
        val list = variant.text("priceListId")
        list == null || list == priceListId
    }
    val categoryNames = categories.associate { it.need("id") to it.need("name") }
    return obj(
        "categories" to categories.map {
            obj(
                "id" to it.need("id"), "name" to it.need("name"), "description" to it.text("description"),
                "iconUrl" to it.text("iconUrl"), "sortOrder" to (it.int("sortOrder") ?: 0),
                "isActive" to it.bool("isActive", true), "isInherited" to it.bool("isInherited", false),
            )
        },
        "subcategories" to catalog.objects("subcategories").map {
            obj("id" to it.need("id"), "categoryId" to it.need("categoryId"), "name" to it.need("name"), "order" to (it.int("order") ?: 0))
        },
        "products" to catalog.objects("products").map { product ->
            val id = product.need("id")
            val own = variants.filter { it.text("productId") == id }.map { it.need("id") }
            obj(
                "id" to id, "name" to product.need("name"), "description" to product.text("description"),
                "imageUrl" to product.text("imageUrl"), "imageKey" to product.text("imageKey"), "sku" to product.text("sku"),
                "barcode" to product.text("barcode"), "categoryId" to product.need("categoryId"),
                "categoryName" to (categoryNames[product.need("categoryId")] ?: ""), "subcategoryId" to product.text("subcategoryId"),
                "isActive" to product.bool("isActive", true), "hasVariants" to own.isNotEmpty(), "variants" to own,
                "isInherited" to product.bool("isInherited", false),
            )
        },
        "variants" to variants.map {
            val token = state.token(it.need("tokenId")) ?: throw IllegalStateException("variant ${it.text("id")}: unknown token")
            obj(
                "id" to it.need("id"), "productId" to it.need("productId"), "variant" to it.need("variant"),
                "variantType" to it.need("variantType"), "variantName" to it.need("variantName"),
                "tokenId" to token.need("symbol"), "amount" to (it.int("amount") ?: throw IllegalStateException("variant amount")),
                "sku" to it.text("sku"),
            )
        },
    )
}

// -------------------------------------------------------------------- GET events/{eventId}/instruments/{instrumentId}/balance

/**
 * The instrument's balance per token for preload (instrument.balance.dto.
 * InstrumentBalanceResponseDto: event_id, instrument_id, tokens, computed_at_epoch — epoch
 * seconds). Per token (InstrumentBalanceTokenDto): materialized_amount — the balance the latest
 * accepted transaction left on the card, pending_preload_amount — the sum of the preloads not yet
 * written to it, total_amount, preload_ids. Errors {code, message}: 401, 403, 404.
 */
fun Handlers.balance(call: Call, eventId: String, instrumentId: String): Reply = synchronized(state) {
    val who = principal(call) { Errors.coded(401, "UNAUTHORIZED", "Missing, invalid or expired token") }
    if (who !is Principal.App) throw Errors.coded(403, "TERMINAL_NOT_AUTHORIZED", "This endpoint takes the terminal's app token")
    if (runCatching { UUID.fromString(eventId) }.getOrNull() != state.venue.id) throw Errors.coded(404, "EVENT_NOT_FOUND", "No such event")
    val instrument = state.instruments[instrumentId] ?: throw Errors.coded(404, "INSTRUMENT_NOT_FOUND", "No such instrument")
    val tokens = state.tokens.mapNotNull { token ->
        val tokenId = token.need("id")
        val materialized = state.materialized[instrument.id to tokenId.lowercase()]
        val pending = state.preloads.values.filter {
            it.consumedBy == null && it.instrumentId == instrument.id && it.tokenId.equals(tokenId, ignoreCase = true)
        }
        if (materialized == null && pending.isEmpty()) return@mapNotNull null
        val base = materialized?.amount ?: BigDecimal.ZERO
        val preload = pending.fold(BigDecimal.ZERO) { sum, p -> sum + p.amount }
        obj(
            "token_id" to tokenId,
            "token_symbol" to token.need("symbol"),
            "materialized_amount" to Amounts.show(base),
            "pending_preload_amount" to Amounts.show(preload),
            "total_amount" to Amounts.show(base + preload),
            "preload_ids" to pending.map { it.id },
        )
    }
    Reply(
        200,
        obj("event_id" to state.venue.id.toString(), "instrument_id" to instrument.id, "tokens" to tokens, "computed_at_epoch" to now().epochSecond),
    )
}

// -------------------------------------------------------------------- POST events/{eventId}/instruments/atomic-assign

/**
 * Registers a wristband to a consumer in one step ("atomic assign"): finds or creates the consumer
 * (by email) and the instrument (by NFC UID) and enrols one to the other. Request: nfc_uid (also
 * read as instrument_uid / uid), email, name, phone. Response registration.dto.
 * AtomicAssignResponseDto: instrument {id, event_id, nfc_uid, status}, consumer_enrollment {id,
 * event_id, consumer_id, instrument_id, enrolled_at}, consumer {id, email, name, phone},
 * created_consumer, created_instrument, rebound_from_offline_anchor (the wristband was first seen
 * in offline transactions). The same assignment again answers 200 with nothing created. Errors
 * registration.dto.AssignErrorDto {error, code, details {existing_consumer_id,
 * existing_enrollment_id}}: 409 INSTRUMENT_ALREADY_ASSIGNED / EMAIL_ALREADY_HAS_INSTRUMENT, 422
 * INVALID_INSTRUMENT_UID / VALIDATION_ERROR, 404 EVENT_NOT_FOUND, 401.
 */
fun Handlers.atomicAssign(call: Call, eventId: String): Reply = synchronized(state) {
    principal(call) { Errors.assign(401, "UNAUTHORIZED", "Missing, invalid or expired token") }
    if (runCatching { UUID.fromString(eventId) }.getOrNull() != state.venue.id) throw Errors.assign(404, "EVENT_NOT_FOUND", "No such event")
    val body = call.json { Errors.assign(422, "VALIDATION_ERROR", "Body must be a JSON object") }
    val uid = body.text("nfc_uid", "instrument_uid", "uid")?.trim()?.uppercase().orEmpty()
    if (!UID.matches(uid)) throw Errors.assign(422, "INVALID_INSTRUMENT_UID", "NFC UID must be 4, 7 or 10 bytes in hex")
    val email = body.text("email")?.trim().orEmpty()
    if (!EMAIL.matches(email)) throw Errors.assign(422, "VALIDATION_ERROR", "Invalid email address")
    val name = body.text("name", "user_name", "full_name")?.trim().orEmpty()
    if (name.isEmpty()) throw Errors.assign(422, "VALIDATION_ERROR", "Name is required")
    val phone = body.text("phone")?.trim()?.takeIf { it.isNotEmpty() }
    if (phone != null && !PHONE.matches(phone)) throw Errors.assign(422, "VALIDATION_ERROR", "Invalid phone number")
    if (state.isBlocked(uid)) throw Errors.assign(422, "VALIDATION_ERROR", "This wristband is blocked")

    val existingInstrument = state.instrumentByUid(uid)
    var consumer = state.consumers.values.firstOrNull { it.email.equals(email, ignoreCase = true) }
    if (existingInstrument?.consumerId != null) {
        if (consumer != null && existingInstrument.consumerId == consumer.id) {
            return@synchronized Reply(200, assignment(existingInstrument, consumer, createdConsumer = false, createdInstrument = false, rebound = false))
        }
        throw Errors.assign(
            409, "INSTRUMENT_ALREADY_ASSIGNED", "This wristband is already registered",
            existingInstrument.consumerId, existingInstrument.enrollmentId,
        )
    }
    if (consumer != null) {
        val held = state.instruments.values.firstOrNull { it.consumerId == consumer!!.id }
        if (held != null) {
            throw Errors.assign(409, "EMAIL_ALREADY_HAS_INSTRUMENT", "This email already has a wristband", consumer.id, held.enrollmentId)
        }
    }
    val createdConsumer = consumer == null
    if (consumer == null) {
        consumer = Consumer(UUID.randomUUID().toString(), email, name, phone)
        state.consumers[consumer.id] = consumer
    }
    val instrument = existingInstrument ?: Instrument(UUID.randomUUID().toString(), uid, null, null, null).also {
        state.instruments[it.id] = it
    }
    instrument.consumerId = consumer.id
    instrument.enrollmentId = UUID.randomUUID().toString()
    instrument.enrolledAt = now()
    Reply(201, assignment(instrument, consumer, createdConsumer, createdInstrument = existingInstrument == null, rebound = existingInstrument != null))
}

private fun Handlers.assignment(
    instrument: Instrument,
    consumer: Consumer,
    createdConsumer: Boolean,
    createdInstrument: Boolean,
    rebound: Boolean,
): JsonObject {
    val eventId = state.venue.id.toString()
    return obj(
        "instrument" to obj("id" to instrument.id, "event_id" to eventId, "nfc_uid" to instrument.uid, "status" to "ASSIGNED"),
        "consumer_enrollment" to obj(
            "id" to instrument.enrollmentId, "event_id" to eventId, "consumer_id" to consumer.id,
            "instrument_id" to instrument.id, "enrolled_at" to instrument.enrolledAt?.toString(),
        ),
        "consumer" to obj("id" to consumer.id, "email" to consumer.email, "name" to consumer.name, "phone" to consumer.phone),
        "created_consumer" to createdConsumer,
        "created_instrument" to createdInstrument,
        "rebound_from_offline_anchor" to rebound,
    )
}

private val UID = Regex("^([0-9A-F]{8}|[0-9A-F]{14}|[0-9A-F]{20})$")
private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
private val PHONE = Regex("^\\+?[0-9 ()-]{5,20}$")
