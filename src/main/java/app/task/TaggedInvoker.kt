/*
 * Runs one of many small tasks behind a single no-argument function, picked by the integer `kind`
 * given at construction. `invoke` casts `payload` to the type that branch expects and returns that
 * branch's result as `Any?`, or `Unit` for branches run only for their effect. A payload of the
 * wrong type for its kind fails with a ClassCastException at the cast. The branches share no state
 * beyond the payload, so one instance can be invoked repeatedly and each call repeats its branch's
 * work, such as a new query, a fresh decode or a rebuilt cache.
 */
package app.task

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import app.lambdas.IndexedLambda
import app.transaction.sync2.TransactionSyncer
import app.runtime.support.TaggedHolder
import app.transactions.PagingKey
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.Callable
import keystore.KeyHandle
import kotlin.coroutines.resume
import kotlin.math.roundToInt

/**
 * `kind` picks the branch in `invoke`; any value not matched from 0 to 28 falls to the last
 * branch, which expects a Z2.N_2 payload.
 */
class TaggedInvoker(val kind: Int, val payload: Any?) : () -> Any? {

    /**
     * Builds a kind 6 invoker holding only `callback`; invoking it runs the callback and returns
     * true.
     */
    constructor(callback: H0.O0_2, extra: w1.N0_2) : this(kind = 6, payload = callback)

    override fun invoke(): Any? = when (kind) {
        // Maps the mode's ordinal to the same number, 0 to 3; an ordinal above 3 throws.
        0 -> when ((payload as ModeProvider).mode().ordinal) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> throw NoWhenBranchMatchedException()
        }
        1 -> {
            val dao = (payload as TransactionSyncer).transactionDao
            // Newest rows come first because the query sorts by timestamp descending; the table
            // list names what the paging key is tied to.
            val query = Z2.L_2("SELECT * FROM business_transactions ORDER BY timestamp DESC", IndexedLambda(14))
            val tables = arrayOf("business_transactions")
            PagingKey(query, dao, dao.database, tables, 0)
        }
        // Each element the payload yields is cast to X509Certificate, so an element of another
        // type fails here.
        2 -> ((payload as zb.n_2).a() as Iterable<*>).map { it as X509Certificate }
        3 -> F2.S_2.f(payload as F2.e0_2)
        4 -> { v1.f_2.m(payload as G0.a_2); Unit }
        5 -> {
            val connection = payload as Gb.q_2
            try {
                // An IOException from this call is not rethrown; it is passed with PROTOCOL_ERROR
                // to `connection.d`, and the branch still returns Unit.
                connection.z.q(2, 0, false)
            } catch (e: IOException) {
                val errorCode = Gb.b_2.PROTOCOL_ERROR
                connection.d(errorCode, errorCode, e)
            }
            Unit
        }
        6 -> { (payload as H0.O0_2).invoke(); true }
        7 -> { (payload as H0.D1_2).d.invoke(); Unit }
        8 -> S1.f_2(N4.s_2.b(I0.v0_2.d, I0.v0_2.e, (payload as I0.u0_2).invoke()))
        9 -> (payload as H0.p3_2).c
        10 -> {
            val recomposer = payload as K0.D0
            // The next continuation is taken while holding `recomposer.b`; resuming it only after
            // the block ends keeps resumed code from running under that lock.
            val continuation = synchronized(recomposer.b) {
                val next = recomposer.w()
                // Any state at or below ShuttingDown throws, so a waiter never receives a
                // continuation that will not be resumed.
                if (recomposer.t.value <= K0.x0_2.ShuttingDown) {
                    throw Ta.C_2.a("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d)
                }
                next
            }
            if (continuation != null) {
                continuation.resume(Unit)
            }
            Unit
        }
        11 -> M4.M5_2.g(payload as Pair<*, *>)
        12 -> {
            val cacheBuilder = TaggedHolder(0.toByte(), 21)
            val context = (payload as l.c1_2).a as Context
            // Default cache share is 0.2 of memory, lowered to 0.15 on a low-RAM device.
            var percent = 0.2
            try {
                // A null service makes `!!` throw, and the catch below then leaves the share at
                // 0.2.
                val activityManager = context.getSystemService(ActivityManager::class.java)!!
                if (activityManager.isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
                // Keep the default share when the service can't be queried.
            }
            cacheBuilder.setPercentMemory(percent, context)
            cacheBuilder.buildCache()
        }
        13 -> {
            val entry = (payload as M2.d_2).h
            // The saved-state handle is only given out between the entry being added (`i` true)
            // and its lifecycle reaching DESTROYED; outside that window this throws.
            if (!entry.i) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            } else {
                if (entry.j.c == F2.o_2.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                (b6.a_2.d(entry.a, entry.m.value as F2.a0_2, 4)
                    .b(P2.b_2::class) as P2.b_2)
                    .b
            }
        }
        14 -> {
            val key = payload as KeyHandle
            // SHA-256 yields 32 bytes, so the result is 64 hex characters.
            val digest = MessageDigest.getInstance("SHA-256").digest(key.publicKeyDerSpki)
            val len = digest.size * 2
            val builder = StringBuilder(len)
            for (value in digest) {
                val hexDigits = KeyHandle.HEX_DIGITS
                // Infix calls bind left to right, so this is `(value and 0xFF) ushr 4`, the high
                // nibble; byte 0xAB (-85 as Int) gives 171, then index 10 here and index 11 on the
                // next line.
                builder.append(hexDigits[value.toInt() and 0xFF ushr 4])
                builder.append(hexDigits[value.toInt() and 0x0F])
            }
            builder.toString()
        }
        15 -> {
            val options = BitmapFactory.Options()
            val decoder = payload as O3.e_2
            val rawSource = decoder.a.Q()
            // `catching` wraps the raw source and keeps any read exception in `catching.b`, which
            // is checked after each pass over the data below.
            val catching = O3.b_2(rawSource)
            val source = Sb.b_2.c(catching)
            // First pass reads only the size and MIME type into `options`, through its own wrapper
            // of `source`.
            options.inJustDecodeBounds = true
            val boundsSource = Sb.b_2.c(Sb.x_2(source))
            BitmapFactory.decodeStream(Sb.z_2(boundsSource), null, options)
            val boundsError = catching.b
            if (boundsError != null) {
                throw boundsError
            }
            options.inJustDecodeBounds = false
            val paint = O3.o_2.a
            val outMimeType: String? = options.outMimeType
            // Mode 0 reads EXIF only for JPEG, WebP, HEIC and HEIF; every other mode always reads
            // it.
            val exifSupported: Int = when (decoder.d.a) {
                0 -> {
                    if (outMimeType != null) {
                        if (outMimeType == "image/jpeg" || outMimeType == "image/webp" || outMimeType == "image/heic" || outMimeType == "image/heif") {
                            1
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                }
                1 -> 1
                else -> 1
            }
            val exifData: O3.l_2
            if (exifSupported != 0) {
                val exifFlag = x2.g_2.m
                val exifSource = Sb.b_2.c(Sb.x_2(source))
                val exifStream = Sb.z_2(exifSource)
                val exifInput = O3.m_2(exifStream)
                val exif = x2.g_2(exifInput)
                val orientation: Int = exif.c(1, "Orientation")
                // EXIF orientations 2, 4, 5 and 7 include a mirror; the `when` below gives 3 and 4
                // 180 degrees, 6 and 7 90 degrees, and 5 and 8 270 degrees.
                val isFlipped: Boolean = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val degrees: Int = when (exif.c(1, "Orientation")) {
                    3 -> 180
                    4 -> 180
                    5 -> 270
                    6 -> 90
                    7 -> 90
                    8 -> 270
                    else -> 0
                }
                exifData = O3.l_2(isFlipped, degrees)
            } else {
                // Without EXIF data the fixed value `O3.l_2.c` is used for flip and rotation.
                exifData = O3.l_2.c
            }
            val exifError = catching.b
            if (exifError != null) {
                throw exifError
            }
            options.inMutable = false
            val sdk: Int = Build.VERSION.SDK_INT
            val decodeOptions = decoder.b
            if (sdk >= 26) {
                val colorSpaceKey = Z3.i.d
                if (L3.o_2.e(decodeOptions, colorSpaceKey) != null) {
                    options.inPreferredColorSpace = L3.o_2.e(decodeOptions, colorSpaceKey)
                }
            }
            options.inPremultiplied = L3.o_2.e(decodeOptions, Z3.i.e)
            var config: Bitmap.Config? = L3.o_2.e(decodeOptions, Z3.i.c)
            val rotation: Int = exifData.b
            val flipped: Boolean = exifData.a
            // A flip or rotation is redrawn later onto a new bitmap, so a null config, or one for
            // which N4.G3_2.a returns true, is replaced with ARGB_8888 first.
            if ((flipped || rotation > 0) && (config == null || N4.G3_2.a(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // When option Z3.i.i is true, an ARGB_8888 request for a JPEG is lowered to RGB_565.
            if (L3.o_2.e(decodeOptions, Z3.i.i) && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // On API 26 and up an RGBA_F16 source stays RGBA_F16 unless HARDWARE was requested.
            options.inPreferredConfig = if (sdk >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
            var outWidth: Int = options.outWidth
            val outHeight: Int = options.outHeight
            if (outWidth > 0 && outHeight > 0) {
                // Swap the source dimensions when the image is rotated by a quarter turn.
                val srcWidth: Int
                if (rotation != 90 && rotation != 270) {
                    srcWidth = outWidth
                } else {
                    srcWidth = outHeight
                }
                // From here `outWidth` holds the source height as seen after rotation, so
                // `srcWidth` and `outWidth` form the oriented width and height.
                if (rotation != 90 && rotation != 270) {
                    outWidth = outHeight
                }
                val maxSize = L3.o_2.e(decodeOptions, Z3.h_2.a)
                val size = decodeOptions.b
                val scale = decodeOptions.c
                // The target size comes back packed in a Long: upper 32 bits are the width, lower
                // 32 bits the height.
                val packedSize = M4.q7_2.a(srcWidth, outWidth, size, scale, maxSize)
                val dstWidth: Int = (packedSize shr 32).toInt()
                val dstHeight: Int = (packedSize and 0xFFFFFFFFL).toInt()
                // Sample sizes are powers of two; with source 3000x2000 and target 1000x500 the
                // ratios 3 and 4 give 2 and 4, and scale ordinal 0 picks the smaller, 2.
                val highestOneBit: Int = Integer.highestOneBit(srcWidth / dstWidth)
                val highestOneBit1: Int = Integer.highestOneBit(outWidth / dstHeight)
                var max: Int = when (scale.ordinal) {
                    0 -> Math.min(highestOneBit, highestOneBit1)
                    1 -> Math.max(highestOneBit, highestOneBit1)
                    else -> throw NoWhenBranchMatchedException()
                }
                if (max < 1) {
                    max = 1
                }
                options.inSampleSize = max
                val sampleSize = max.toDouble()
                // Continuing the example, a sample size of 2 leaves 1500x1000, so the ratios are
                // 0.667 and 0.5; ordinal 0 takes the larger, 0.667.
                val widthRatio = dstWidth / (srcWidth / sampleSize)
                val heightRatio = dstHeight / (outWidth / sampleSize)
                var min: Double = when (scale.ordinal) {
                    0 -> Math.max(widthRatio, heightRatio)
                    1 -> Math.min(widthRatio, heightRatio)
                    else -> throw NoWhenBranchMatchedException()
                }
                // INEXACT requests never upscale: any remaining factor above 1.0 is cut to 1.0.
                if (decodeOptions.d == a4.d_2.INEXACT && min > 1.0) {
                    min = 1.0
                }
                val unscaled = min == 1.0
                options.inScaled = !unscaled
                if (!unscaled) {
                    if (min > 1.0) {
                        // The leftover factor is stored as a ratio of two densities scaled up to
                        // Int.MAX_VALUE; for 0.667 the density is Int.MAX_VALUE and the target
                        // density about 0.667 of it.
                        options.inDensity = (Int.MAX_VALUE / min).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = (Int.MAX_VALUE * min).roundToInt()
                    }
                }
            } else {
                // Unknown bounds (zero or negative) skip sampling and scaling, so the image
                // decodes at full size.
                options.inSampleSize = 1
                options.inScaled = false
            }
            // The full decode reads `source` itself and closes it afterward through `use`.
            var bitmap: Bitmap? = source.use { BitmapFactory.decodeStream(Sb.z_2(it), null, options) }
            val decodeError = catching.b
            if (decodeError != null) {
                throw decodeError
            }
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            } else {
                val context = decodeOptions.a
                // The decoded bitmap is tagged with the display's density from the context in the
                // options.
                bitmap.setDensity(context.resources.displayMetrics.densityDpi)
                if (flipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (flipped) {
                        // Mirroring happens before rotation, both about the bitmap's center.
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val width = bitmap.width.toFloat()
                    val height = bitmap.height.toFloat()
                    val bounds = RectF(0.0f, 0.0f, width, height)
                    // After rotating about the center the mapped bounds can start at negative
                    // coordinates, so the translation moves them back to the origin.
                    matrix.mapRect(bounds)
                    if (bounds.left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-bounds.left, -bounds.top)
                    }
                    // A 90 or 270 degree turn swaps width and height for the new bitmap; a 180
                    // degree turn or a plain mirror keeps them.
                    val transformed: Bitmap = if (rotation != 90 && rotation != 270) {
                        val bitmapWidth = bitmap.width
                        val bitmapHeight = bitmap.height
                        val bitmapConfig = bitmap.config
                        Bitmap.createBitmap(bitmapWidth, bitmapHeight, bitmapConfig ?: Bitmap.Config.ARGB_8888)
                    } else {
                        val bitmapHeight = bitmap.height
                        val bitmapWidth = bitmap.width
                        val bitmapConfig = bitmap.config
                        Bitmap.createBitmap(bitmapHeight, bitmapWidth, bitmapConfig ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, O3.o_2.a)
                    // The source bitmap is recycled once drawn, and only the transformed copy is
                    // kept.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources = context.resources
                val image = L3.o_2.c(BitmapDrawable(resources, bitmap))
                // The flag is true when the image was decoded smaller or rescaled, that is, a
                // sample size above 1 or density scaling was set.
                O3.i(image, options.inSampleSize > 1 || options.inScaled)
            }
        }
        16 -> M2.p_2(payload as String)
        17 -> payload
        18 -> { Ab.c_2.b(payload as Pb.i); Unit }
        19 -> {
            val handle = (payload as Pb.e_2).h
            handle!!
            handle.c()
            Unit
        }
        20 -> {
            val holder = payload as Q1.b_2
            // Null is returned when the size value equals this constant or when `c1.e_2.e` is true
            // for it; only otherwise is it passed to `holder.a.b`.
            if ((holder.c.value as c1.e_2).a != 9205357640488583168L) {
                val sizeState = holder.c
                if (!c1.e_2.e((sizeState.value as c1.e_2).a)) {
                    holder.a.b((sizeState.value as c1.e_2).a)
                } else {
                    null
                }
            } else {
                null
            }
        }
        21 -> {
            val entry = payload as T0.a_2
            val saver = entry.a
            val value = entry.d
            // The saver is only called once `entry.d` holds a value; a null value throws.
            if (value == null) {
                throw IllegalArgumentException("Value should be initialized")
            }
            saver.a(entry, value)
        }
        22 -> {
            val bundle = N4.u4_2.a(*arrayOf<Pair<String, Any?>>())
            (payload as T0.h_2).b.m(bundle)
            // An empty bundle becomes null, so a saver that wrote nothing yields no saved state.
            if (!bundle.isEmpty) bundle else null
        }
        23 -> {
            val fileSystem = payload as Tb.f_2
            val classLoader = fileSystem.c
            // Classpath directories come from the root resource lookup; only `file:` URLs are
            // kept, each paired with the system file system.
            val resources = classLoader.getResources("")
            val list = Collections.list(resources)
            val arrayList = ArrayList<Pair<*, *>>()
            val size: Int = list.size
            var i = 0
            val systemFileSystem = fileSystem.d
            while (i < size) {
                val element = list[i]
                i++
                val url = element as URL
                val root = if (url.protocol == "file") {
                    val uri = url.toURI()
                    Pair(systemFileSystem, R4.z_2.j(File(uri)))
                } else {
                    null
                }
                if (root != null) {
                    arrayList.add(root)
                }
            }
            val resources1 = classLoader.getResources("META-INF/MANIFEST.MF")
            val list2 = Collections.list(resources1)
            val arrayList2 = ArrayList<Pair<*, *>>()
            val size1: Int = list2.size
            var i2 = 0
            while (i2 < size1) {
                val element = list2[i2]
                i2++
                val url = element as URL
                val s = url.toString()
                // For a URL such as "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" the "!" is searched
                // for from index 6, and the part from index 4 up to it, "file:/a/b.jar", names the
                // archive.
                val bangIndex = if (s.startsWith("jar:file:")) Qa.p_2.G(s, 6, "!") else -1
                val root = if (bangIndex != -1) {
                    val substring = s.substring(4, bangIndex)
                    val uri = URI.create(substring)
                    // Each archive is opened as a zip file system on top of the system file
                    // system, paired with the root `Tb.f_2.f`.
                    val zip = Tb.b_2.d(R4.z_2.j(File(uri)), systemFileSystem, IndexedLambda(4))
                    Pair(zip, Tb.f_2.f)
                } else {
                    null
                }
                if (root != null) {
                    arrayList2.add(root)
                }
            }
            // Directory roots come before archive roots in the combined list.
            arrayList + arrayList2
        }
        24 -> {
            val observer = payload as U0.t_2
            do {
                synchronized(observer.g) {
                    // `observer.c` is set during a pass and reset in `finally`, so a nested call
                    // on the same thread under the same lock skips the pass rather than reentering
                    // it.
                    if (!observer.c) {
                        observer.c = true
                        try {
                            val scopeMaps = observer.f
                            val content = scopeMaps.a
                            val count: Int = scopeMaps.c
                            var index = 0
                            while (index < count) {
                                val scopeMap = content[index] as U0.s_2
                                val set = scopeMap.g
                                val elements = set.b
                                val metadata = set.a
                                val lastGroup: Int = metadata.size - 2
                                if (lastGroup >= 0) {
                                    var group = 0
                                    while (true) {
                                        var word = metadata[group]
                                        // Skips a group of eight control bytes when none of them
                                        // marks an occupied slot.
                                        if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // Every group but the last scans 8 slots; for the
                                            // last, `group - lastGroup` is 0, its inverse is -1,
                                            // and `ushr 31` gives 1, so only 7 slots are scanned.
                                            val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                            for (slot in 0 until slots) {
                                                // Control bytes below 0x80 mark occupied slots.
                                                if ((word and 0xFFL) < 128L) {
                                                    val elementIndex: Int = (group shl 3) + slot
                                                    // The slot's index in the element array is the group
                                                    // number times 8 plus the slot within the group.
                                                    scopeMap.a.invoke(elements[elementIndex])
                                                }
                                                word = word shr 8
                                            }
                                            if (slots != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // `set.b()` runs after every element of this scope map has been
                                // passed to `scopeMap.a`.
                                set.b()
                                index = index + 1
                            }
                        } finally {
                            observer.c = false
                        }
                    }
                }
            } while (observer.c())
            Unit
        }
        // Reads the current value of the state held at `a.d`.
        25 -> (payload as L3.v_2).a.d.value
        26 -> (payload as la.a_2<*>).get()
        27 -> { (payload as Runnable).run(); Unit }
        28 -> (payload as Callable<*>).call()
        else -> (payload as Z2.N_2).b()
    }
}
