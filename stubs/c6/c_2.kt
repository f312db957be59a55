// Stand-in for an R8-merged class (short name c6.c_2): kind 21 is coil3.memory.MemoryCache.Builder (v = maxSizePercent, m = build), kind 15 is paging's PageFetcher.PagerHintReceiver (accessHint hands the hint to the generation's snapshot); both hand on to the real library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE", "EXPOSED_PROPERTY_TYPE_IN_CONSTRUCTOR")

package c6

import android.content.Context
import androidx.paging.HintReceiver
import androidx.paging.PageFetcherSnapshot
import androidx.paging.ViewportHint
import coil3.memory.MemoryCache

class c_2 private constructor(@JvmField val kind: Int, private val target: Any?) : HintReceiver {

    /** MemoryCache.Builder() (kind 21; the marker byte only selects this constructor). */
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Byte, kind: Int) : this(kind, MemoryCache.Builder())

    /** PagerHintReceiver(snapshot) (kind 15). */
    constructor(kind: Int, snapshot: Q2.q0_2) : this(kind, snapshot.real)

    private fun builder(): MemoryCache.Builder {
        check(kind == 21) { "c6.c_2 kind $kind is not a memory cache builder" }
        return target as MemoryCache.Builder
    }

    /** maxSizePercent(context, percent): the cache may use that share of the app's memory. */
    fun v(percent: Double, context: Context): c_2 {
        builder().maxSizePercent(context, percent)
        return this
    }

    /** build(). */
    fun m(): MemoryCache = builder().build()

    /** accessHint(hint): the UI's viewport hint, handed to the generation's snapshot. */
    override fun accessHint(viewportHint: ViewportHint) {
        check(kind == 15) { "c6.c_2 kind $kind is not a hint receiver" }
        (target as PageFetcherSnapshot<*, *>).accessHint(viewportHint)
    }
}
