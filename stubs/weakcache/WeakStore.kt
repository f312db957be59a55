// Stand-in for Coil's RealWeakMemoryCache (invented name weakcache.WeakStore; kind selects the merged role): the weak level; TwoLevelMemoryCache hands it on to the real coil3 MemoryCache.
package weakcache

class WeakStore(@JvmField val kind: Int)
