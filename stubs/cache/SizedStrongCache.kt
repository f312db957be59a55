// Stand-in for Coil's RealStrongMemoryCache (invented name cache.SizedStrongCache): the size-bounded strong level over a weak level; TwoLevelMemoryCache hands both on to the real coil3 MemoryCache.
package cache

import memory.StrongMemoryStore
import weakcache.WeakStore

class SizedStrongCache(override val maxSize: Long, @JvmField val weakStore: WeakStore) : StrongMemoryStore
