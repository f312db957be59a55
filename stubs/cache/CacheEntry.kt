// Stand-in for one entry of a library disk cache: plain holder.
package cache

class CacheEntry(val key: CacheKey, val file: java.io.File)
