/*
 * Bundles small fixed behaviours behind one class: an analytics logger that only writes a debug
 * line, a factory that starts a background cleaner thread, a zero-length animation spec that snaps
 * to its target, CamcorderProfile pass-throughs and listener callbacks that do nothing. The
 * companion builds linear brush shaders from packed float pairs and a one-item cart for a single
 * token amount. invoke() reads one measurement flag chosen by `type`.
 */
package app.runtime

import android.media.CamcorderProfile
import android.os.Bundle
import android.util.Log

import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.w3_2
import com.google.android.gms.internal.measurement.y3_2

import app.analytics.AnalyticsEventLogger
import app.animation.AnimationVector
import app.animation.TimedAnimationSpec
import app.cart2.CartItem
import app.cart2.PriceOption
import app.cart2.Product
import app.cart2.ProductVariant
import app.components.ComponentFactory
import app.detection.Cleanable
import app.detection.Cleaner
import app.files.FilePath
import app.graphics.BrushShader
import app.layout.ChangeListener
import app.support.CamcorderProfileSource
import app.support.ComponentContainer
import app.workers.QueueWorker

class ModuleRegistrar(val type: Int) :
    ValueSupplier,
    ComponentFactory,
    TimedAnimationSpec,
    ChangeListener,
    AnalyticsEventLogger,
    CamcorderProfileSource {

    /**
     * The bundle is ignored. The only output is a debug message, and only when that tag is
     * loggable at DEBUG.
     */
    override fun logEvent(bundle: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Each call builds a new Cleaner and starts its own worker thread. The Cleanable added first
     * holds the cleaner, its queue, its reference list and a SimpleTask, and the QueueWorker reads
     * the same queue and list. A daemon thread does not keep the process alive.
     */
    override fun create(container: ComponentContainer): Any {
        val cleaner = Cleaner()
        val task = SimpleTask(1)
        val queue = cleaner.queue
        val references = cleaner.references
        references.add(Cleanable(cleaner, queue, references, task))
        val worker = QueueWorker(queue, 19, references)
        val thread = Thread(worker, "MlKitCleaner")
        thread.isDaemon = true
        thread.start()
        return cleaner
    }

    override fun delayMillis(): Int = 0
    override fun durationMillis(): Int = 0
    /**
     * Returns its `next` argument unchanged.
     */
    override fun velocityAt(time: Long, prefs: AnimationVector, now: AnimationVector, next: AnimationVector): AnimationVector = next
    /**
     * Both delegate straight to android.media.CamcorderProfile with the same two arguments.
     */
    override fun hasProfile(freq: Int, profile: Int): Boolean = CamcorderProfile.hasProfile(freq, profile)
    override fun getProfile(freq: Int, profile: Int): CamcorderProfile = CamcorderProfile.get(freq, profile)
    override fun onChanged(start: Int, end: Int, count: Int, immediate: Boolean) {}
    override fun onRangeChanged(i: Int, p: Int, p0: Int, p1: Int) {}
    override fun valueAt(time: Long, prefs: AnimationVector, now: AnimationVector, next: AnimationVector): AnimationVector {
        // No delay: the initial value holds only before time zero, the target after it.
        return if (time < 0 * 1000000L) prefs else now
    }

    companion object {
        /**
         * The suffix check ignores case, so "A.CLASS" also counts as a class file and gives false.
         */
        fun isNotClassFile(path: FilePath): Boolean = !path.name.endsWith(".class", true)

        /**
         * Builds a shader from the origin to positive infinity along the coordinate held in the
         * high 32 bits.
         */
        fun createLocalCopyName(colors: List<Any?>): BrushShader {
            // Start and end points, each packed as two raw float bit patterns.
            val l0 = (java.lang.Float.floatToRawIntBits(0.0f)
                .toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(0.0f)
                        .toLong() and 0xFFFFFFFF)
            val l1 = (java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY)
                .toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(0.0f)
                        .toLong() and 0xFFFFFFFF)
            return BrushShader(colors, l0, l1)
        }

        /**
         * Builds a one-product cart line whose product and variant ids are both "free-charge". The
         * variant's name "default" matches selectedVariant, so the item selects that only variant.
         * The single price mirrors the variant's token symbol and amount, with quantity 1.
         * productName may be null and is stored as prodCard.
         */
        fun createSendCatalogPlan(
            tokenSymbol: String,
            amount: Int,
            productName: String?
        ): CartItem {
            val product = Product(
                productId = "free-charge",
                prodCard = productName,
                prodCardDescription = "",
                prodDescription = "",
                message = "",
                imageUrl = null,
                altText = null,
                categoryId = "",
                subcategoryId = "",
                independent = null,
                needPhoneNumber = true,
                hideInApp = false,
                productVariants = listOf(
                    ProductVariant(
                        productId = "free-charge",
                        productVariantId = "free-charge",
                        productVariantName = "default",
                        productVariantNameEn = "",
                        description = "",
                        tokenSymbol = tokenSymbol,
                        amount = amount,
                        sourceTenantPathSegment = null
                    )
                ),
                hasVariantSubcategory = false
            )

            return CartItem(
                product = product,
                quantity = 1,
                selectedVariant = "default",
                availablePrices = listOf(
                    PriceOption(
                        tokenSymbol = tokenSymbol,
                        amount = amount,
                        iconUrl = null
                    )
                )
            )
        }


        /**
         * Same as createLocalCopyName except the infinity sits in the low 32 bits, so the gradient
         * runs along the other coordinate.
         */
        fun createLiteralRange(colors: List<Any?>): BrushShader {
            // Start and end points, each packed as two raw float bit patterns.
            val l0 = (java.lang.Float.floatToRawIntBits(0.0f)
                .toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(0.0f)
                        .toLong() and 0xFFFFFFFF)
            val l1 = (java.lang.Float.floatToRawIntBits(0.0f)
                .toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY)
                        .toLong() and 0xFFFFFFFF)
            return BrushShader(colors, l0, l1)
        }

    }

    /**
     * Types 1 and 2 share the same get() call and differ only in which field of i4_2 is read. Type
     * 0 narrows a Long to Int, and every type above 2 takes the else branch.
     */
    override fun invoke(): Any {
        when (type) {
            0 -> {
                X2_2.b.get()
                return (Z2_2.a.a() as Long).toInt()
            }
            1 -> {
                g4_2.b.get()
                return i4_2.b.a() as Boolean
            }
            2 -> {
                g4_2.b.get()
                return i4_2.e.a() as Boolean
            }
            else -> {
                w3_2.b.get()
                return y3_2.a.a() as Boolean
            }
        }
    }

}
