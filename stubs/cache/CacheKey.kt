// Stand-in for the key of a library disk cache entry: plain key.
package cache

data class CacheKey(val value: String)
