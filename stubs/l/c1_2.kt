// Stand-in for coil3.ImageLoader.Builder (short name l.c1_2; its fields are private): the fields the app sets, then c() builds through the real builder.
package l

import android.content.Context
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.util.Logger

class c1_2(context: Context, @JvmField val kind: Int) {
    /** The application context. */
    @JvmField
    val a: Context = context.applicationContext ?: context

    /** Lazy memory cache. */
    @JvmField
    var c: Lazy<Any?>? = null

    /** Lazy disk cache. */
    @JvmField
    var d: Lazy<Any?>? = null

    /** Component registry. */
    @JvmField
    var e: L3.d_2? = null

    /** Logger. */
    @JvmField
    var f: Logger? = null

    /** Extras (e.g. the crossfade transition factory). */
    @JvmField
    val g: L3.h_2 = L3.h_2()

    /** build(). */
    fun c(): ImageLoader {
        val builder = ImageLoader.Builder(a)
        c?.let { memory -> builder.memoryCache { memory.value as MemoryCache? } }
        d?.let { disk -> builder.diskCache { disk.value as DiskCache? } }
        e?.let { builder.components(it.toComponentRegistry()) }
        builder.logger(f)
        g.copyInto(builder.extras)
        return builder.build()
    }
}
