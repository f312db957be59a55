/*
 * Gathers unrelated behaviour behind one class whose `type` picks the branch taken in create() and
 * invoke(). The companion holds a piecewise-linear interpolate over sorted key and value tables,
 * and fromDto, which maps a venue response DTO field by field into the tenant, token,
 * blocked-wristband and catalog models of a bootstrap snapshot. create() builds detection or
 * recognition objects from a ComponentContainer, and invoke() reads one value from a measurement
 * flag object. The secondary constructor fixes the type and does its setup once at construction.
 */
package app.runtime

import app.ui2.Memoizer
import app.cart2.Catalog
import app.cart2.Category
import app.cart2.Product
import app.cart2.ProductVariant
import app.cart2.Subcategory
import app.components.ComponentFactory
import app.compat.CharacteristicsCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.detection.DetectorCreator
import app.detection.DetectorOptions
import app.detection.DetectorRegistration
import app.drawing.PathBuilder
import app.events.EventHandler
import app.feature.FeatureProvider
import app.holders.KeyCache
import app.holders.VersionHolder
import app.jobs.CoreTask
import app.logging.LogLevel
import app.recognition.RecognizerFactory
import app.recognition.RecognizerLoader
import app.support.CameraRegistry
import app.support.ComponentContainer
import app.tasks.DeferredTask
import clock.TimeSource
import app.wallet.model.SourceTenant
import app.wallet.model.Token
import venue.dto.VenueDataResponseDto
import app.wallet.model.Wristband
import app.wallet.model.WristbandType
import app.wallet.model.VenueData as BootstrapSnapshot
import venue.model.PriceListData
import venue.model.TenantData
import venue.model.VenueData

import android.hardware.camera2.CameraCharacteristics

import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.S2_2
import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.sign

class CompositeHelper(val type: Int) :
    ValueSupplier,
    ComponentFactory,
    EventHandler,
    FeatureProvider,
    TimeSource {

    companion object {
        /**
         * keys must be sorted ascending for binarySearch, with values of the same length and at
         * least one key. The lookup uses |value| and the sign is put back at the end, so the curve
         * is mirrored around zero. Example: keys [1,2] and values [10,30] give 20 for 1.5, -20 for
         * -1.5, 5 for 0.5 (between the origin and the first key), and 60 for 4 (past the last key,
         * 30/2·4).
         */
        fun interpolate(value: Float, keys: FloatArray, values: FloatArray): Float {
            val absValue = abs(value)
            val signValue = sign(value)
            val index = keys.binarySearch(absValue)

            if (index >= 0) {
                return signValue * values[index]
            }

            // binarySearch encodes a miss as -(insertionPoint) - 1, so 1.5 in [1,2] gives -2,
            // insertion point 1 and previous index 0.
            val insertionPoint = -index - 1
            val prevIndex = insertionPoint - 1

            // Past the last key, the value scales by the last value-to-key ratio. The signed value
            // is used here, so no sign correction is needed.
            if (prevIndex >= keys.size - 1) {
                val lastIndex = keys.size - 1
                val a0 = keys[lastIndex]
                val v0 = values[lastIndex]

                return if (a0 == 0.0f) {
                    0.0f
                } else {
                    // Linear extrapolation.
                    v0 / a0 * value
                }
            }

            // Below the first key, the segment runs from the origin to the first pair.
            val (a0, a1, v0, v1) = if (prevIndex == -1) {
                Quad(0.0f, keys[0], 0.0f, values[0])
            } else {
                Quad(keys[prevIndex], keys[insertionPoint], values[prevIndex], values[insertionPoint])
            }

            // Equal segment ends would divide by zero, so t is set to 0 there. The clamp keeps t
            // inside the segment.
            val tRaw = if (a0 == a1) 0.0f else (absValue - a0) / (a1 - a0)
            val t = tRaw.coerceIn(0.0f, 1.0f)
            val vAbs = v0 + t * (v1 - v0)
            return signValue * vAbs
        }

        /**
         * Lets interpolate destructure the four segment values in one statement.
         */
        private data class Quad<A, B, C, D>(
            val a: A,
            val b: B,
            val c: C,
            val d: D,
        )

        /**
         * Null lists become empty lists and a null catalog becomes an empty Catalog, so the
         * snapshot always has non-null collections. A failure anywhere, such as an unparsable
         * token id, aborts the whole mapping.
         */
        fun fromDto(dto: VenueDataResponseDto): BootstrapSnapshot {
            val tenant = dto.tenant
            val venue = tenant.venue

            val tenantModel = TenantData(
                tenantId = tenant.tenantId,
                tenantName = tenant.tenantName,
                tenantPath = tenant.tenantPath,
                venue = VenueData(
                    id = venue.id,
                    name = venue.name,
                    path = venue.path,
                    description = venue.description,
                    timezone = venue.timezone,
                    startsAt = venue.startsAt,
                    endsAt = venue.endsAt,
                    isActive = venue.isActive,
                    priceListId = venue.priceListId,
                    priceList = venue.priceList?.let { priceList ->
                        PriceListData(
                            id = priceList.id,
                            name = priceList.name,
                            description = priceList.description,
                        )
                    },
                ),
            )

            /**
             * Worked id: a UUID starting "0000000a" parses to 10, giving 10 % 65535 + 1 = 11. Ids
             * always fall in 1..65535. Non-hex characters make toLong throw NumberFormatException.
             */
            val tokens = dto.commonData.tokens?.map { token ->
                val uuid = token.id
                Token(
                    // Numeric id taken from the first eight hex digits of the token UUID.
                    id = (uuid.replace("-", "").take(8).toLong(16).absoluteValue % 65535 + 1L).toInt(),
                    backendUuid = token.id,
                    name = token.name,
                    symbol = token.symbol,
                    // valueOf keeps the decimal form of the rate, e.g. 2.5 and not its binary
                    // expansion.
                    exchangeRate = BigDecimal.valueOf(token.exchangeRate),
                    iconUrl = token.iconUrl,
                    isActive = token.isActive,
                    isInherited = token.isInherited,
                    sourceTenant = token.sourceTenant?.let {
                        SourceTenant(
                            id = it.id,
                            name = it.name,
                            path = it.path,
                        )
                    },
                )
            } ?: emptyList()
            val blocked = dto.commonData.blockedWristbands?.map { item ->
                Wristband(
                    cardUid = item.cardUid,
                    customerId = item.customerId,
                    type = try {
                        // valueOf needs the exact, case-sensitive constant name. Any other reason
                        // is reported to Crashlytics with key where=VENUE and mapped to UNKNOWN
                        // instead of failing the list.
                        WristbandType.valueOf(item.reason)
                    } catch (e: IllegalArgumentException) {
                        val error = IllegalStateException("UnknownBlockedReason")
                        // Errors from the crash reporter are swallowed so that reporting can never
                        // stop the mapping.
                        try {
                            val reporter = CrashReporter.getInstance()
                            reporter.setCustomKey("where", "VENUE")
                            reporter.recordException(error)
                        } catch (ignored: Throwable) {
                        }
                        WristbandType.UNKNOWN
                    },
                    blockedAt = item.blockedAt,
                    blockedBy = item.blockedBy,
                    additionalInfo = item.additionalInfo,
                )
            } ?: emptyList()

            val catalog = dto.roleData.catalog?.let { catalogDto ->
                // Products name their variants by id; an id with no variant in the list is skipped.
                val variantsById = catalogDto.variants.associateBy { it.id }
                Catalog(
                    categories = catalogDto.categories.map { category ->
                        Category(
                            id = category.id,
                            name = category.name,
                            description = category.description.orEmpty(),
                            iconUrl = category.iconUrl.orEmpty(),
                            sortOrder = category.sortOrder,
                            isActive = category.isActive,
                            isInherited = category.isInherited,
                        )
                    },
                    subcategories = catalogDto.subcategories.map { subcategory ->
                        Subcategory(
                            id = subcategory.id,
                            categoryId = subcategory.categoryId,
                            name = subcategory.name,
                            order = subcategory.order,
                        )
                    },
                    products = catalogDto.products.map { product ->
                        Product(
                            id = product.id,
                            name = product.name,
                            description = product.description.orEmpty(),
                            imageUrl = product.imageUrl.orEmpty(),
                            imageKey = product.imageKey.orEmpty(),
                            sku = product.sku,
                            barcode = product.barcode,
                            categoryId = product.categoryId,
                            categoryName = product.categoryName,
                            subcategoryId = product.subcategoryId,
                            isActive = product.isActive,
                            hasVariants = product.hasVariants,
                            variants = product.variants.mapNotNull(variantsById::get).map { variant ->
                                ProductVariant(
                                    id = variant.id,
                                    productId = variant.productId,
                                    variant = variant.variant,
                                    variantType = variant.variantType,
                                    variantName = variant.variantName,
                                    tokenId = variant.tokenId,
                                    amount = variant.amount,
                                    sku = variant.sku,
                                )
                            },
                            isInherited = product.isInherited,
                        )
                    },
                )
            } ?: Catalog(categories = emptyList(), subcategories = emptyList(), products = emptyList())

            return BootstrapSnapshot(
                tenantInfo = tenantModel,
                tokens = tokens,
                wristbands = blocked,
                catalog = catalog,
            )
        }
    }

    /**
     * Fixes type to 16, so create() and invoke() of an instance built this way always take their
     * else branches.
     */
    constructor(
        remoteConfig: CameraRegistry,
        firebaseApps: CharacteristicsCompat,
        application: PathBuilder,
        publicKeyCache: KeyCache,
        appVersionHolder: VersionHolder
    ) : this(
        type = 16
    ) {
        val remoteConfig1 = firebaseApps.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) as Int?
        if (remoteConfig1 != null) {
            remoteConfig1.toInt()
        }
        DeviceQuirks(application)

        Memoizer.memoize(DeferredTask(23, firebaseApps))
    }

    /**
     * Wall-clock milliseconds, which can jump when the device clock is changed.
     */
    override fun now(): Long = System.currentTimeMillis()

    override fun create(container: ComponentContainer): Any {
        when (type) {
            // Type 8 collects the container's full set of DetectorRegistration entries. Type 13
            // needs a loader, creator and options already registered in the container.
            8 -> return DetectorCreator(container.setOf(DetectorRegistration::class.java))
            13 -> {
                val loader = container.get(RecognizerLoader::class.java)
                val creator = container.get(DetectorCreator::class.java)
                val options = container.get(DetectorOptions::class.java)
                return RecognizerFactory(loader, creator, options)
            }
            else -> {
                // Every other type, including 16 from the secondary constructor, delegates to
                // AnalyticsConnectorRegistrar.
                return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
            }
        }
    }

    /**
     * Each branch calls get() on one object and then reads a value from a second one. The cast
     * throws ClassCastException if the stored value has another type. Type 0 narrows a Long with
     * toInt, which keeps only the low 32 bits.
     */
    override fun invoke(): Any {
        when (type) {
            0 -> {
                S2_2.b.get()
                return (U2_2.R.a() as Long).toInt()
            }
            1 -> {
                a4_2.b.get()
                return c4_2.a.a() as Boolean
            }
            2 -> {
                g4_2.b.get()
                return i4_2.a.a() as Boolean
            }
            else -> {
                I3_2.b.get()
                return K3_2.b.a() as Boolean
            }
        }
    }

    fun log(severity: LogLevel, msg: String) {
        // Only the level comparison remains; nothing is written.
        LogLevel.NONE.compareTo(severity)
    }

    fun logDebug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

}
