// Stand-in for Coil's StrongMemoryCache level (invented name memory.StrongMemoryStore); its size limit is what TwoLevelMemoryCache hands on to the real coil3 MemoryCache.
package memory

interface StrongMemoryStore {
    /** Most bytes the strong level may hold; 0 when it holds nothing. */
    val maxSize: Long
}
