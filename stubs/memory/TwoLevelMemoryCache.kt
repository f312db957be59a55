// Stand-in for Coil's RealMemoryCache (invented name memory.TwoLevelMemoryCache): a strong level over a weak level; hands on to a real coil3 MemoryCache built with the same limits.
package memory

import coil3.memory.MemoryCache
import weakcache.WeakStore

class TwoLevelMemoryCache private constructor(
    @JvmField val strongStore: StrongMemoryStore,
    @JvmField val weakStore: WeakStore,
    private val cache: MemoryCache,
) : MemoryCache by cache {

    /** A strong level with a size limit of 0 keeps nothing strongly; the weak level is always on. */
    constructor(strongStore: StrongMemoryStore, weakStore: WeakStore) : this(
        strongStore,
        weakStore,
        MemoryCache.Builder()
            .maxSizeBytes(strongStore.maxSize.coerceAtLeast(0L))
            .strongReferencesEnabled(strongStore.maxSize > 0L)
            .weakReferencesEnabled(true)
            .build(),
    )
}
